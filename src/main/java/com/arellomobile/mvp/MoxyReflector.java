/*
 * Keeps three static lookup tables, filled once by the static initializer when the class is first
 * used and only read after that. The first maps a presenter class to the object that supplies its
 * view state. The second maps a fragment or activity class to the list of binders for its
 * presenter fields. The third maps a strategy class to one strategy instance. Each getter is a
 * single map lookup, so a class with no entry yields null rather than an exception, and callers
 * must handle that null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry of the app's presenter binders, view-state providers and command strategies,
 * in the form its annotation processor gives it. MvpProcessor and ViewCommands look it up.
 */
public final class MoxyReflector {

	/**
	 * Values are typed Object and cast to ViewStateProvider only in getViewState, so an entry of
	 * any other type would fail there with ClassCastException.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Each value is a fixed-size list from Arrays.asList, here always holding one binder, so
	 * adding to or removing from it throws UnsupportedOperationException.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Holds one instance per strategy class, made here, so every caller asking for the same class
	 * gets that same object rather than a new one.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// Ten presenters are registered; any presenter class not put here gets null from
		// getViewState.
		sViewStateProviders = new HashMap<>();
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.ChaptersPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.ChaptersPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.CollectionPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.CollectionPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.CollectionsPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.CollectionsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.DownloadedPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.DownloadedPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.FavouritesPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.FavouritesPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.FullListPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.FullListPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.HistoryPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.HistoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.MangaDescriptionPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.MangaDescriptionPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.PagesPresenters.class, new com.norlavik.manhgasviewer.mvp.presenters.PagesPresenters$$ViewStateProvider());
		sViewStateProviders.put(com.norlavik.manhgasviewer.mvp.presenters.SearchPresenter.class, new com.norlavik.manhgasviewer.mvp.presenters.SearchPresenter$$ViewStateProvider());

		// Keys are matched by exact Class identity, so a subclass of one of these nine views finds
		// no entry.
		sPresenterBinders = new HashMap<>();
		sPresenterBinders.put(com.norlavik.manhgasviewer.ChaptersFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.ChaptersFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.CollectionAboutActivity.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.CollectionAboutActivity$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.CollectionsFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.CollectionsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.DownloadedFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.DownloadedFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.FavouritesFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.FavouritesFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.FullListFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.FullListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.HistoryFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.HistoryFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.MangaDescriptionFragment.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.MangaDescriptionFragment$$PresentersBinder()));
		sPresenterBinders.put(com.norlavik.manhgasviewer.ReadActivity.class, Arrays.<Object>asList(new com.norlavik.manhgasviewer.ReadActivity$$PresentersBinder()));

		// Only these four strategy classes resolve; any other class passed to getStrategy gets
		// null.
		sStrategies = new HashMap<>();
		sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
		sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
	}

	/**
	 * Looks up the provider for the exact presenter class and returns whatever its getViewState
	 * gives; for example, SearchPresenter.class reaches SearchPresenter's provider, while an
	 * unregistered class returns null without calling anything.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list itself, not a copy, or null when the class has no binders
	 * registered.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the shared instance registered for strategyClass, or null for a class outside the
	 * four above.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}

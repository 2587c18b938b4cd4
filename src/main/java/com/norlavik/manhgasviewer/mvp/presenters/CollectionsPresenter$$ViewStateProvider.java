/*
 * Supplies CollectionsPresenter's view state; each getViewState call builds a new
 * CollectionsView$$State instead of reusing one.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.CollectionsView$$State;

public class CollectionsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
    public MvpViewState<? extends MvpView> getViewState() {
		return new CollectionsView$$State();
    }

}

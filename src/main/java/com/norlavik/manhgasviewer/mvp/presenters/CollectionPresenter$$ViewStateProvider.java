/*
 * Supplies CollectionPresenter's view state; each getViewState call builds a new
 * FullListView$$State rather than reusing one.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.FullListView$$State;

public class CollectionPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
    public MvpViewState<? extends MvpView> getViewState() {
		return new FullListView$$State();
    }

}

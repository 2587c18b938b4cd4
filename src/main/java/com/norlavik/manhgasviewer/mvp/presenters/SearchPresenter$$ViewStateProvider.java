/*
 * Supplies a new FullListView$$State whenever the MVP library asks SearchPresenter for its view
 * state.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.FullListView$$State;

public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {

    public SearchPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FullListView$$State();
    }


}

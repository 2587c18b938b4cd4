/*
 * Supplies HistoryPresenter's view state: getViewState returns a new FullListView$$State, matching
 * the FullListView type the presenter is bound to.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.FullListView$$State;

public class HistoryPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FullListView$$State();
  }
}

/*
 * Supplies FullListPresenter's view state: each getViewState call returns a new FullView$$State,
 * matching the FullView type the presenter is bound to.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.FullView$$State;

public class FullListPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FullView$$State();
  }
}

/*
 * Supplies a new PagesView$$State whenever the MVP library asks PagesPresenters for its view
 * state, so that presenter's view commands pass through that state object.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.PagesView$$State;

public class PagesPresenters$$ViewStateProvider extends ViewStateProvider {

    public PagesPresenters$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PagesView$$State();
    }


}

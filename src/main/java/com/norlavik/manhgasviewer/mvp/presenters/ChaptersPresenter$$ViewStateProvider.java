/*
 * Supplies Moxy's view state for the chapters presenter: each getViewState call creates and
 * returns a new ChaptersView$$State object.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.ChaptersView$$State;

public class ChaptersPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChaptersView$$State();
    }
}

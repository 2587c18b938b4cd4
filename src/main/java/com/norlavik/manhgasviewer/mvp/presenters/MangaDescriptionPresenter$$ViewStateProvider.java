/*
 * Supplies the view state used by MangaDescriptionPresenter; each call to getViewState here builds
 * and returns a new MangaDescriptionView$$State instance.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.norlavik.manhgasviewer.mvp.views.MangaDescriptionView$$State;

public class MangaDescriptionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MangaDescriptionView$$State();
    }
}

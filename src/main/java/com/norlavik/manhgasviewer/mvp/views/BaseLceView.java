/*
 * Declares the message and loading calls that ChaptersView and CollectionsView inherit; only
 * showMessage is marked to run once instead of being replayed.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BaseLceView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);

    void onStartLoading();

    void onFinishLoading();
}

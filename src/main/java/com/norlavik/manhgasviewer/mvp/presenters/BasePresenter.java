package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The base of the app's presenters: holds their Rx subscriptions and disposes them when the
 * presenter is destroyed.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}

/*
 * Lets Moxy create DownloadedFragment's presenter and inject it. getPresenterFields returns one
 * field descriptor. That descriptor's providePresenter makes a new DownloadedPresenter, and its
 * bind writes the presenter into the fragment's package-private field.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.DownloadedPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells Moxy which fields of DownloadedFragment hold presenters; the list has a single entry, for
 * mDownloadedPresenter.
 */
public class DownloadedFragment$$PresentersBinder extends PresenterBinder<DownloadedFragment> {

    @Override
    public List<PresenterField<DownloadedFragment>> getPresenterFields() {
        // A capacity of 1 matches the single presenter field.
        List<PresenterField<DownloadedFragment>> list = new ArrayList<>(1);
        list.add(new mDownloadedPresenterBinder());
        return list;
    }

    public class mDownloadedPresenterBinder extends PresenterField<DownloadedFragment> {
        public mDownloadedPresenterBinder() {
            // Names the target field as text and gives the presenter class it holds.
            super("mDownloadedPresenter", null, DownloadedPresenter.class);
        }

        @Override
        public void bind(DownloadedFragment target, MvpPresenter presenter) {
            // The cast is unchecked at compile time; a presenter of another class would throw
            // ClassCastException here.
            target.mDownloadedPresenter = (DownloadedPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadedFragment delegated) {
            // Ignores the fragment argument: every call builds a new presenter with no arguments.
            return new DownloadedPresenter();
        }
    }
}

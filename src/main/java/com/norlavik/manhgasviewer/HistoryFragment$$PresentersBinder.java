/*
 * Tells the MVP library how to create the fragment's single HistoryPresenter and inject it.
 * getPresenterFields returns one descriptor for the mHistoryPresenter field. The library calls
 * providePresenter when it needs an instance and bind to assign that instance into the fragment.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment$$PresentersBinder extends PresenterBinder<HistoryFragment> {

    @Override
    public List<PresenterField<HistoryFragment>> getPresenterFields() {
        List<PresenterField<HistoryFragment>> list = new ArrayList<>(1);
        // The list holds exactly one entry because the fragment declares one injected presenter.
        list.add(new mHistoryPresenterBinder());
        return list;
    }

    public class mHistoryPresenterBinder extends PresenterField<HistoryFragment> {

        public mHistoryPresenterBinder() {
            super(
                    "mHistoryPresenter",
                    null,
                    HistoryPresenter.class);
        }

        @Override
        public void bind(HistoryFragment delegated, MvpPresenter p) {
            // The cast assumes p is a HistoryPresenter, which holds for instances made by
            // providePresenter below.
            delegated.mHistoryPresenter = (HistoryPresenter) p;
        }

        @Override
        public MvpPresenter<?> providePresenter(HistoryFragment delegated) {
            // Each call builds a fresh presenter with no arguments, so nothing from the fragment
            // is passed in.
            return new HistoryPresenter();
        }
    }
}

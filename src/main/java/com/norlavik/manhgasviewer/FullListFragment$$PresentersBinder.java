/*
 * Tells the MVP library which presenter fields FullListFragment holds, how to create each
 * presenter and how to store it back. getPresenterFields returns one descriptor per presenter,
 * FullListPresenter first and then SearchPresenter. In each descriptor, providePresenter builds a
 * new instance and bind casts the presenter it is handed into the fragment's field, so those
 * fields must stay non-private.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.FullListPresenter;
import com.norlavik.manhgasviewer.mvp.presenters.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class FullListFragment$$PresentersBinder extends PresenterBinder<FullListFragment> {
    @Override
    public List<PresenterField<FullListFragment>> getPresenterFields() {
        List<PresenterField<FullListFragment>> presenters = new ArrayList<>(2);
        presenters.add(new mFullListPresenterBinder());
        presenters.add(new mSearchPresenterBinder());
        return presenters;
    }


    public class mFullListPresenterBinder extends PresenterField<FullListFragment> {
        public mFullListPresenterBinder() {
            // The tag given to super is the same string as the field name that bind writes.
            super("mFullListPresenter", null, FullListPresenter.class);
        }

        @Override
        public void bind(FullListFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if this descriptor is ever handed a presenter of
            // another type.
            target.mFullListPresenter = (FullListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FullListFragment delegated) {

            return new FullListPresenter();
        }
    }

    public class mSearchPresenterBinder extends PresenterField<FullListFragment> {
        public mSearchPresenterBinder() {
            super("mSearchPresenter", null, SearchPresenter.class);
        }

        @Override
        public void bind(FullListFragment target, MvpPresenter presenter) {
            target.mSearchPresenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FullListFragment delegated) {

            return new SearchPresenter();
        }
    }
}

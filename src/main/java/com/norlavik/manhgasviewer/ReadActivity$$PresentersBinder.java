/*
 * Connects ReadActivity's pagesPresenters field to the MVP library. getPresenterFields returns a
 * list holding one field descriptor. Its providePresenter creates a new PagesPresenters, and its
 * bind casts the presenter it is given to PagesPresenters and assigns it straight to the
 * activity's field. The constructor passes the field name, a null tag and the presenter class to
 * PresenterField.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.PagesPresenters;

import java.util.ArrayList;
import java.util.List;

public class ReadActivity$$PresentersBinder extends PresenterBinder<ReadActivity> {

    public class pagesPresentersBinder extends PresenterField<ReadActivity> {
        @Override
        public void bind(ReadActivity target, MvpPresenter presenter) {
            target.pagesPresenters = (PagesPresenters) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReadActivity delegated) {
            return new PagesPresenters();
        }

        public pagesPresentersBinder() {
            super("pagesPresenters", null, PagesPresenters.class);
        }
    }

    @Override
    public List<PresenterField<ReadActivity>> getPresenterFields() {
        List<PresenterField<ReadActivity>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new pagesPresentersBinder());
        return presenterFields;
    }

}

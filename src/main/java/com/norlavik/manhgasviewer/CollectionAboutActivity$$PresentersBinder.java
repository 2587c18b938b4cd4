/*
 * Tells the MVP library that CollectionAboutActivity has one presenter field, how to create a
 * CollectionPresenter for it, and how to assign the instance to the field.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.CollectionPresenter;

import java.util.ArrayList;
import java.util.List;

public class CollectionAboutActivity$$PresentersBinder extends PresenterBinder<CollectionAboutActivity> {
    @Override
    public List<PresenterField<CollectionAboutActivity>> getPresenterFields() {
        List<PresenterField<CollectionAboutActivity>> bindings =
                new ArrayList<PresenterField<CollectionAboutActivity>>(1);

        bindings.add(new mCollectionPresenterBinder());

        return bindings;
    }

    public class mCollectionPresenterBinder extends PresenterField<CollectionAboutActivity> {
        public mCollectionPresenterBinder() {
            // The arguments are the field name, a null tag, and the presenter class.
            super("mCollectionPresenter", null, CollectionPresenter.class);
        }

        @Override
        public void bind(CollectionAboutActivity target, MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter below.
            target.mCollectionPresenter = (CollectionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CollectionAboutActivity delegated) {
            // Uses the no-argument constructor, with no arguments taken from the activity.
            return new CollectionPresenter();
        }
    }
}

/*
 * Tells the Moxy presenter machinery how to fill CollectionsFragment's presenter field.
 * getPresenterFields returns a one-element list, and its single binder names the field, builds a
 * fresh CollectionsPresenter when asked, and writes the presenter straight into the fragment.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.CollectionsPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawTypes"})
public class CollectionsFragment$$PresentersBinder extends PresenterBinder<CollectionsFragment> {

    @Override
    public List<PresenterField<CollectionsFragment>> getPresenterFields()
    {
        List<PresenterField<CollectionsFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mCollectionsPresenterBinder());
        return presenters;
    }

    public class mCollectionsPresenterBinder extends PresenterField<CollectionsFragment>
    {
        public mCollectionsPresenterBinder() {
            super(
                    "mCollectionsPresenter",
                    null,
                    CollectionsPresenter.class
            );
        }

        @Override
        public void bind(CollectionsFragment target, MvpPresenter presenter)
        {
            // A plain field write, so mCollectionsPresenter in the fragment must stay non-private
            // and keep the type CollectionsPresenter, or this cast and assignment stop compiling.
            target.mCollectionsPresenter = (CollectionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CollectionsFragment delegated)
        {
            // Ignores the fragment and uses the no-argument constructor, so the presenter gets no
            // fragment state when it is created.
            return new CollectionsPresenter();
        }
    }

}

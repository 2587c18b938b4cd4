/*
 * Tells the Moxy presenter machinery how to supply FavouritesFragment's single presenter field.
 * The one binder in the returned list names mFavouritesPresenter, creates a new
 * FavouritesPresenter on request, and writes it into the fragment.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.FavouritesPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawTypes"})
public class FavouritesFragment$$PresentersBinder extends PresenterBinder<FavouritesFragment> {

    @Override
    public List<PresenterField<FavouritesFragment>> getPresenterFields()
    {
        List<PresenterField<FavouritesFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mFavouritesPresenterBinder());
        return presenters;
    }

    public class mFavouritesPresenterBinder extends PresenterField<FavouritesFragment>
    {
        public mFavouritesPresenterBinder() {
            super(
                    "mFavouritesPresenter",
                    null,
                    FavouritesPresenter.class
            );
        }

        @Override
        public void bind(FavouritesFragment target, MvpPresenter presenter)
        {
            // Direct assignment, so the fragment field must remain non-private and typed as
            // FavouritesPresenter.
            target.mFavouritesPresenter = (FavouritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavouritesFragment delegated)
        {
            // The fragment argument is unused; the presenter starts from its no-argument
            // constructor.
            return new FavouritesPresenter();
        }
    }

}

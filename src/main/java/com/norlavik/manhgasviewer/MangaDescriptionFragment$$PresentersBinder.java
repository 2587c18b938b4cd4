/*
 * Tells the MVP library how to fill the description fragment's one injected presenter field. The
 * binder lists a single field descriptor. That descriptor creates a new MangaDescriptionPresenter
 * and casts it into the fragment's field.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.MangaDescriptionPresenter;

import java.util.ArrayList;
import java.util.List;

public class MangaDescriptionFragment$$PresentersBinder extends PresenterBinder<MangaDescriptionFragment> {
    @Override
    public List<PresenterField<MangaDescriptionFragment>> getPresenterFields() {
        // A capacity of one matches the single presenter field the fragment declares.
        List<PresenterField<MangaDescriptionFragment>> presenters = new ArrayList<>(1);

        presenters.add(new mangaDescriptionPresenterBinder());
        return presenters;
    }



    public class mangaDescriptionPresenterBinder extends PresenterField<MangaDescriptionFragment>{
        public mangaDescriptionPresenterBinder() {
            super("mangaDescriptionPresenter", null, MangaDescriptionPresenter.class);
        }

        @Override
        public void bind(MangaDescriptionFragment target, MvpPresenter presenter) {
            // This writes straight into the fragment's package-visible field, which is why that
            // field cannot be private.
            target.mangaDescriptionPresenter = (MangaDescriptionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MangaDescriptionFragment delegated) {
            // Each call builds a fresh presenter and ignores the fragment passed in.
            return new MangaDescriptionPresenter();
        }
    }




}

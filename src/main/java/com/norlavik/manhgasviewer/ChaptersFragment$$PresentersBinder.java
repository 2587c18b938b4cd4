/*
 * Moxy presenter binder for ChaptersFragment: getPresenterFields returns one field descriptor,
 * which creates a new ChaptersPresenter in providePresenter and writes it into the fragment's
 * mChaptersPresenter in bind.
 */
package com.norlavik.manhgasviewer;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.norlavik.manhgasviewer.mvp.presenters.ChaptersPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChaptersFragment$$PresentersBinder extends PresenterBinder<ChaptersFragment> {
    @Override
    public List<PresenterField<ChaptersFragment>> getPresenterFields() {
        List<PresenterField<ChaptersFragment>> list = new ArrayList<>(1);
        list.add(new mChaptersPresenterBinder());
        return list;
    }

    public class mChaptersPresenterBinder extends PresenterField<ChaptersFragment> {
        public mChaptersPresenterBinder() {
            // The field name, a null tag and ChaptersPresenter.class describe the target field.
            // The cast in bind relies on this class matching the presenter it receives.
            super("mChaptersPresenter", null, ChaptersPresenter.class);
        }

        @Override
        public void bind(ChaptersFragment target, MvpPresenter presenter) {
            target.mChaptersPresenter = (ChaptersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChaptersFragment delegated) {
            return new ChaptersPresenter();
        }
    }
}

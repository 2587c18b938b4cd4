/*
 * Fills the fetch hook of PopularMangasViewModelBase with the editorial-choice list. The supplied
 * observer is subscribed to ParseApi's request, which runs on an IO thread and delivers on the
 * main thread.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.rx.ParseApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EditorialChoiceViewModel extends PopularMangasViewModelBase {
    @Override
    protected void getMangas(DisposableSingleObserver<List<MangaShortInfo>> disposableSingleObserver, ParseApi parseService) {
        // With a null ParseApi the observer is not subscribed at all.
        if (parseService != null){
            parseService.getEditorialChoices().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(disposableSingleObserver);
        }
    }
}

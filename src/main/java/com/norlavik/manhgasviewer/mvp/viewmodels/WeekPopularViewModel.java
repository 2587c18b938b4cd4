/*
 * Concrete popular-manga ViewModel that requests the week's list from the source chosen by the
 * base class and delivers it to the base class's observer.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.rx.ParseApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WeekPopularViewModel extends PopularMangasViewModelBase {

    @Override
    protected void getMangas(DisposableSingleObserver<List<MangaShortInfo>> observable, ParseApi parseApi) {
        // A null source means the base found no matching provider. The observer is then never
        // called, and neither LiveData changes.
        if (parseApi == null) {
            return;
        }

        parseApi.geWeekManga()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observable);
    }
}

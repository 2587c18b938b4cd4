/*
 * Runs a title search through ParseService and shows the results in a FullListView.
 * getSearchedManga shows the loading indicator; each emitted list then hides it, is stored, and is
 * passed to addToList. An error hides the indicator and shows the error text. Search subscriptions
 * are collected and disposed in onDestroy, after which no results reach the view.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullListView;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@InjectViewState
public class SearchPresenter extends BasePresenter<FullListView> {

    private ParseService mParseService = new ParseService();

    private ArrayList<MangaShortInfo> searchedMangaList = new ArrayList<>();

    /**
     * Holds every search subscription; once disposed, any Disposable added later is disposed
     * immediately.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }



    public void getSearchedManga(String nameM){
        getMangaList(nameM);
    }

    private void getMangaList(final String mangaTitile){
        getViewState().onStartLoading();
        // The search runs on the io scheduler and results arrive on the main thread. The
        // Disposable is kept and disposed when the presenter is destroyed.
        mParseService.getSearchResults(mangaTitile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<MangaShortInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered as soon as the subscription starts, so even a search that has not
                // emitted is cancelled on destroy.
                mDisposables.add(d);
            }

            @Override
            public void onNext(ArrayList<MangaShortInfo> searchedGenretList) {
                onLoadingFinished();
                onLoadingSuccess(searchedGenretList);
            }

            @Override
            public void onError(Throwable e) {
                onLoadingFinished();
                onLoadingFailed(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void onLoadingFinished(){
        getViewState().onFinishLoading();
    }


    private void onLoadingSuccess(ArrayList<MangaShortInfo> searchedManga){
        // Keeps the received list itself, so the view and this field share one list object.
        searchedMangaList = searchedManga;
        getViewState().addToList(searchedMangaList);
    }


    private void onLoadingFailed(Throwable e){
        getViewState().showMessage(e.getMessage());
    }

}

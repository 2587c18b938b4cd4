/*
 * Shows downloaded manga from the local database and prunes download records that no longer have
 * chapters. getDownloadedList subscribes to the DAO's downloaded-manga query and rebuilds the list
 * on each delivered result, in reverse of the DAO order; the subscription lives in
 * downloadedDisposable until the next reload or onDestroy. updateDownloaded takes a one-shot
 * snapshot, queries the chapters of each manga on an IO thread, and deletes any manga whose
 * chapter list comes back empty.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullListView;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class DownloadedPresenter extends BasePresenter<FullListView> {

    private AppDatabase database;
    private ArrayList<MangaShortInfo> downloadedManga = new ArrayList<>();
    private Disposable downloadedDisposable;

    public DownloadedPresenter() {
        // Taken from the application object at construction, so the app instance must exist before
        // this presenter is created.
        database = MangaReaderApp.getInstance().getDatabase();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadedDisposable != null) downloadedDisposable.dispose();
    }

    public void getDownloadedMangas() {
        getDownloadedList();
    }

    private void getDownloadedList() {
        getViewState().onStartLoading();
        // Disposing the previous subscription first stops an older query from still pushing
        // results into the view after a reload.
        if (downloadedDisposable != null) downloadedDisposable.dispose();
        // Results move to the main thread before onLoadingFinish runs; errors are only printed.
        downloadedDisposable = database.downloadDao().getDownloadedMangas()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadingFinish, Throwable::printStackTrace);
    }

    private void onLoadingFinish(List<DownloadMangaEntity> downloads) {
        getViewState().onFinishLoading();
        // Clears the buffer so each delivery replaces, rather than extends, what was built before.
        downloadedManga.clear();
        // Walks the entities backwards, so the view receives them reversed: entities A, B, C
        // become C, B, A.
        for (int i = downloads.size() - 1; i >= 0; i--) {
            downloadedManga.add(downloads.get(i).getMangaFromEntity());
        }

        getViewState().addToList(downloadedManga);
    }

    public void updateDownloaded() {
        database.downloadDao()
                .getDownloadedMangasSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableMaybeObserver<List<DownloadMangaEntity>>() {
                    @Override
                    public void onSuccess(List<DownloadMangaEntity> entity) {
                        compareWithDownloadedChapter(entity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void compareWithDownloadedChapter(List<DownloadMangaEntity> mangas) {
        // Starts one independent chapter query per manga; they are neither awaited nor ordered
        // relative to each other.
        for (DownloadMangaEntity manga : mangas) {
            resolveRemoveDownloadedManga(manga);
        }
    }

    private void resolveRemoveDownloadedManga(DownloadMangaEntity manga) {
         database.downloadDao().getDownloadedChapters(manga.mangaLink)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {
                    @Override
                    public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                        // A manga with zero chapter rows is removed; a single remaining chapter
                        // keeps it.
                        if(downloadChapterEntities.size()==0) removeDownloadedManga(manga);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void removeDownloadedManga(DownloadMangaEntity manga) {
        // The DAO delete runs inside Completable.fromAction so it executes on the IO scheduler
        // instead of the main thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.downloadDao().removeDownloadedManga(manga.mangaLink);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Success is only logged; the displayed list is not refreshed here.
                        Log.d("REMOVE DOWN MANGA", "Success remove manga " + manga.mangaTitle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

}

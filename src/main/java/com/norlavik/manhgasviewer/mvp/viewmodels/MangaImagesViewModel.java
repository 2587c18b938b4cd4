/*
 * Loads the image URLs of a manga and then drives a repeating tick for the screen that shows them.
 * The source is chosen from the manga link's provider: the one-argument loadImages covers REMANGA
 * and MANGAPOISK through their API sources, and the overload that takes a Document covers MINT,
 * READ and MANGALIB through HTML parsing. Every branch fetches on the io scheduler and delivers on
 * the main thread to the shared onLoadImagesSuccess. That method publishes the list and then
 * replaces the timer held in subscription. The cleared flag, set in onCleared, stops late results
 * from publishing or starting a new timer.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jsoup.nodes.Document;

public class MangaImagesViewModel extends ViewModel {

    /**
     * Holds only the repeating timer started after a successful load; it is disposed before a new
     * timer starts and again in onCleared.
     */
    Disposable subscription;
    /**
     * Set once in onCleared and checked by onLoadImagesSuccess, so results that arrive after the
     * ViewModel is cleared are dropped.
     */
    private boolean cleared;
    ParseService parseService = new ParseService();
    /**
     * Receives true on every timer tick; observers react to the tick itself, not to the value.
     */
    private MutableLiveData<Boolean> currentImgSrc = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> listImages = new MutableLiveData<>();

    RemangaApiSource remangaApiSource = new RemangaApiSource();
    MangaPoiskApiSource mangaPoiskApiSource = new MangaPoiskApiSource();


    /**
     * A null manga is ignored. Providers other than REMANGA and MANGAPOISK fall through both
     * branches, so nothing loads and no LiveData changes.
     */
    public void loadImages(MangaShortInfo mangaShortInfo) {
        if (mangaShortInfo == null) {
            return;
        }

        ParseExtendedSearch.MangaProvider mangaProvider = Utils.getMangaProviderByUrl(mangaShortInfo.getLinkManga());
        if (mangaProvider == ParseExtendedSearch.MangaProvider.REMANGA) {
            // subscribeOn runs the request on the io pool and observeOn moves the callbacks to the
            // main thread, which onLoadImagesSuccess relies on for setValue.
            remangaApiSource.getImagesToManga(mangaShortInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> images) {
                    onLoadImagesSuccess(images);
                }

                @Override
                public void onError(Throwable e) {
                    // The manga's fallback image is handed to the failure handler together with
                    // the error.
                    onLoadImagesFail(e, mangaShortInfo.getNotPreviewImage());
                }
            });
        } else if (mangaProvider == ParseExtendedSearch.MangaProvider.MANGAPOISK) {
            mangaPoiskApiSource.getImagesToManga(mangaShortInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<String>>() {
                        @Override
                        public void onSuccess(ArrayList<String> images) {
                            onLoadImagesSuccess(images);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onLoadImagesFail(e, mangaShortInfo.getNotPreviewImage());
                        }
                    });
        }
    }

    /**
     * htmlDoc may be null for MINT and READ, in which case the page is fetched again by link; for
     * MANGALIB the images come from the supplied document only.
     */
    public void loadImages(MangaShortInfo mangaShortInfo, Document htmlDoc) {
        if (mangaShortInfo == null) {
            return;
        }

        ParseExtendedSearch.MangaProvider mangaProvider = Utils.getMangaProviderByUrl(mangaShortInfo.getLinkManga());
        if (mangaProvider == ParseExtendedSearch.MangaProvider.MINT ||
                mangaProvider == ParseExtendedSearch.MangaProvider.READ) {
            Single<ArrayList<String>> imagesToManga;
            // With no document, ParseService downloads the page from the link; with one, the
            // already loaded page is parsed and no second download is made.
            if (htmlDoc == null) {
                imagesToManga = parseService.getImagesToManga(mangaShortInfo.getLinkManga());
            } else {
                imagesToManga = parseService.getImagesToManga(htmlDoc);
            }
            imagesToManga
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<String>>() {
                        @Override
                        public void onSuccess(ArrayList<String> images) {
                            onLoadImagesSuccess(images);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onLoadImagesFail(e, mangaShortInfo.getNotPreviewImage());
                        }
                    });
        }  else if (mangaProvider == ParseExtendedSearch.MangaProvider.MANGALIB) {
            // MANGALIB images are read from the document that was passed in; unlike the branch
            // above, this branch has no link-based fallback.
            MangaLibParseService
                    .getInstance().getImages(htmlDoc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<String>>() {
                        @Override
                        public void onSuccess(ArrayList<String> images) {
                            onLoadImagesSuccess(images);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onLoadImagesFail(e, mangaShortInfo.getNotPreviewImage());
                        }
                    });
        }
    }


    private void onLoadImagesFail(Throwable t, String defaultImageUrl) {
        //NOTHING TO DO
    }

    private void onLoadImagesSuccess(ArrayList<String> images) {
        // Without this check, a result arriving after onCleared would publish the list and start a
        // timer that nothing disposes.
        if (cleared) {
            return;
        }
        int i = images.size();
        // setValue is allowed here because every caller delivers through observeOn on the main
        // thread.
        listImages.setValue(images);
        // Disposing first keeps repeated loads from stacking several tickers that would each post
        // ticks.
        disposeSubscription();
        // The interval has an initial delay of 1 and a period of 5 seconds, so ticks come at 1 s,
        // 6 s, 11 s and so on until the timer is disposed.
        subscription = Observable.interval(1, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i_ -> {
                    currentImgSrc.postValue(true);
                });

    }


    @Override
    protected void onCleared() {
        super.onCleared();
        cleared = true;
        // Ends the tick timer so it does not keep posting after the owner is gone.
        disposeSubscription();
        Log.d("SUBSCRIPTION", "subscription dispose");
    }

    /**
     * The null check covers the time before the first successful load, when no timer exists;
     * disposing an already disposed RxJava Disposable does nothing.
     */
    private void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public LiveData<Boolean> getCurrentImgSrc() {
        return currentImgSrc;
    }

    public LiveData<ArrayList<String>> getListImages() {
        return listImages;
    }
}

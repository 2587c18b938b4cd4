/*
 * Shared ViewModel that acts as a message channel between screens. Most methods set or post a
 * LiveData that the other side observes. It also produces a parsed Jsoup Document for a manga
 * page. For MINT and READ, ParseService fetches the page. For MANGALIB, the URL is sent to a
 * WebView through loadUrlWebViewLiveData, and the page's HTML comes back through
 * mangaLibHtmlReady. Both paths publish to htmlDocumentLiveData, with null meaning failure.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ShareDataViewModel extends ViewModel {

    /**
     * Carries any object between screens; observers must cast it to the type they expect.
     */
    private MutableLiveData<Object> sharedData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mangaDescriptionInProgress = new MutableLiveData<>();
    private MutableLiveData<Boolean> collapseAppBarLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> activateFloatingButtonLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> openGoToChapterDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> unityAdsInitialized = new MutableLiveData<>();

    private MutableLiveData<Document> htmlDocumentLiveData = new MutableLiveData<>();
    private MutableLiveData<String> htmlTextLoadedLiveData = new MutableLiveData<>();
    /**
     * The WebView observes this and loads the URL; it is the first step of the MANGALIB path.
     */
    private MutableLiveData<String> loadUrlWebViewLiveData = new MutableLiveData<>();

    /**
     * Replaced on every MINT or READ request; no other method reads it.
     */
    private ParseApi parseApi;

    /**
     * Holds only the MINT and READ page fetches, so they are disposed in onCleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<String> getHtmlTextLoadedLiveData() {
        return htmlTextLoadedLiveData;
    }

    public LiveData<String> getLoadUrlWebViewLiveData() {
        return loadUrlWebViewLiveData;
    }

    public LiveData<Document> getHtmlDocumentLiveData() {
        return htmlDocumentLiveData;
    }

    public LiveData<Boolean> getUnityAdsInitialized() {
        return unityAdsInitialized;
    }

    public LiveData<Object> getSharedLiveData() {
        return sharedData;
    }

    public LiveData<Boolean> getMangaDescriptionInProgress() {
        return mangaDescriptionInProgress;
    }

    public LiveData<Boolean> getOpenGoToChapterDialogLiveData() {
        return openGoToChapterDialogLiveData;
    }

    public LiveData<Boolean> getCollapseAppBarLiveData() {
        return collapseAppBarLiveData;
    }

    public LiveData<Boolean> getActivateFloatingButtonLiveData() {
        return activateFloatingButtonLiveData;
    }

    /**
     * postValue is used so this can be called from any thread.
     */
    public void sendUrlToWebView(String link) {
        loadUrlWebViewLiveData.postValue(link);
    }

    public void onHtmlReady(String html) {
        htmlTextLoadedLiveData.postValue(html);
    }

    /**
     * setValue requires the main thread, unlike the post-based senders in this class.
     */
    public void sendData(Object object) {
        sharedData.setValue(object);
    }

    public void setUnityAdsInitialized(boolean unityAdsInitialized) {
        this.unityAdsInitialized.setValue(unityAdsInitialized);
    }

    public void notifyCollapseAppBar() {
        collapseAppBarLiveData.setValue(true);
    }
    public void notifyActivateFloatingButton(boolean isShow) {
        activateFloatingButtonLiveData.setValue(isShow);
    }

    public void notifyOpenDialogGoToChapter() {
        openGoToChapterDialogLiveData.setValue(true);
    }

    /**
     * Providers other than MINT, READ and MANGALIB do nothing here, so htmlDocumentLiveData is
     * left unchanged.
     */
    public void getHtmlDocumentWithMangaInfo(String mangaUrl) {
        ParseExtendedSearch.MangaProvider mangaProviderByUrl = Utils.getMangaProviderByUrl(mangaUrl);
        if (mangaProviderByUrl == ParseExtendedSearch.MangaProvider.MINT ||
                mangaProviderByUrl == ParseExtendedSearch.MangaProvider.READ) {
            parseApi = new ParseService();
            disposables.add(parseApi
                    .getHtmlDocumentByLink(mangaUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<Document>() {
                        @Override
                        public void onSuccess(Document document) {
                            htmlDocumentLiveData.postValue(document);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Posts null instead of an error, so observers must treat a null
                            // document as a failed load.
                            htmlDocumentLiveData.postValue(null);
                        }
                    }));

        } else if (mangaProviderByUrl == ParseExtendedSearch.MangaProvider.MANGALIB) {
            // Nothing is fetched here; the view loads the URL and returns the HTML through
            // mangaLibHtmlReady.
            sendUrlToWebView(mangaUrl);
        }
    }

    /**
     * Parses the HTML on the io scheduler and publishes it to the same LiveData as the MINT and
     * READ path.
     */
    public void mangaLibHtmlReady(String html) {
        getHtmlDocumentByLink(html)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Document>() {
                    @Override
                    public void onSuccess(Document document) {
                        htmlDocumentLiveData.postValue(document);
                    }

                    @Override
                    public void onError(Throwable e) {
                        htmlDocumentLiveData.postValue(null);
                    }
                });;
    }

    /**
     * Parses the given HTML text, not a link. Single.create defers parsing until subscription, so
     * it runs on the scheduler chosen by the caller.
     */
    private Single<Document> getHtmlDocumentByLink(String html) {
        return Single.create(emitter -> {
            try {
                Document html_content = Jsoup.parse(html);
                emitter.onSuccess(html_content);
            } catch (Exception e) {
                Log.d("[ParseService]", "Error while loading full description!");
                emitter.onError(e);
            }
        });
    }

    public void notifyDescriptionInProgress(boolean inProgress) {
        mangaDescriptionInProgress.postValue(inProgress);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes the pending fetches but leaves the container usable.
        disposables.clear();
    }
}

/*
 * Fetches the list of manga collections for the main provider and feeds it to the collections
 * view. getCollectionsList picks a source from the provider preference, then requests collections
 * for READ and MINT on every call, and for REMANGA only when the call is not scroll-triggered;
 * MANGALIB and MANGAPOISK trigger no request. Results and errors are delivered on the main thread,
 * and an error shows its message and tells the view to block scrolling.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.views.CollectionsView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@InjectViewState
public class CollectionsPresenter extends BasePresenter<CollectionsView> {

    private ParseApi parseApi = new ParseService();
    /**
     * Paging position exposed to callers; it grows by MIN_OFFSET_COLLECTIONS whenever the source
     * is switched back to a ParseService.
     */
    private int offset = 0;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void getCollectionsList(boolean isScrolled) {
        int mainMangaProvider = Integer.parseInt(MangaReaderApp.getInstance().getSharedPreferncesManager().getMainMangaProvider());
        ParseExtendedSearch.MangaProvider provider = ParseExtendedSearch.MangaProvider.values()[mainMangaProvider];

        switch (provider) {
            case READ:
            case MINT:
                // The field starts as a ParseService, so the offset bump happens only after
                // another provider replaced the source; for example REMANGA then READ adds
                // MIN_OFFSET_COLLECTIONS once.
                if (!(parseApi instanceof ParseService)) {
                    parseApi = new ParseService();
                    offset += ParseService.MIN_OFFSET_COLLECTIONS;
                }
                break;
            case MANGALIB:
                parseApi = null;
                break;
            case REMANGA:
                if (!(parseApi instanceof RemangaApiSource)) {
                    parseApi = new RemangaApiSource();
                }
                break;
            case MANGAPOISK:
                parseApi = new MangaPoiskApiSource();
                break;
        }

        // For REMANGA only a non-scroll call loads, so scrolling does not request it again; READ
        // and MINT request on every call.
        if (provider == ParseExtendedSearch.MangaProvider.REMANGA && !isScrolled) {
            getParsedCollectionsList();
        } else if (provider == ParseExtendedSearch.MangaProvider.READ || provider == ParseExtendedSearch.MangaProvider.MINT) {
            getParsedCollectionsList();
        }


    }

    private void getParsedCollectionsList() {
        getViewState().onStartLoading();
        // parseApi is non-null here because only READ, MINT and REMANGA reach this method, and
        // each of them assigns a source above.
        parseApi.getCollections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<CollectionModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<CollectionModel> models) {
                        // Each emitted batch first ends the loading state and is then appended
                        // through addToList.
                        onLoadingFinish();
                        onLoadingSuccess(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadingFinish();
                        onLoadingFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getCollectionsList(false);
    }

    private void onLoadingFailed(Throwable e) {
        getViewState().showMessage(e.getMessage());
        getViewState().blockScroll(true);
    }

    private void onLoadingFinish() {
        getViewState().onFinishLoading();
    }

    private void onLoadingSuccess(ArrayList<CollectionModel> models) {
        getViewState().addToList(models);
    }

    /**
     * Reloads as a non-scroll call, so REMANGA is requested again as well.
     */
    public void resetAndUpdate(){
        getCollectionsList(false);
    }
}

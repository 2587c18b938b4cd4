/*
 * Loads the manga of one collection into a list view, picking a data source from the main manga
 * provider stored in shared preferences. setCollectionModel must run before the view first
 * attaches, because onFirstViewAttach starts the load and both the READ/MINT and REMANGA paths
 * read the model. READ and MINT fetch manga from the model's more-manga URL on an IO thread and
 * deliver on the main thread; REMANGA shows manga already held in the model; MANGALIB and
 * MANGAPOISK only end the loading state. The single subscription is disposed in onDestroy.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullListView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@InjectViewState
public class CollectionPresenter extends BasePresenter<FullListView> {

    private ParseApi parseApi = new ParseService();
    /**
     * Reused buffer: each successful fetch replaces its contents, and this same list object is
     * then passed to the view.
     */
    ArrayList<MangaShortInfo> mangaOfCollection = new ArrayList<>();
    private CollectionModel collectionModel;
    private Disposable collectionDisposable;

    public void getMangaOfCollection(){
        getCollectionInfo();
    }

    private void getCollectionInfo(){
        getViewState().onStartLoading();
        // The stored preference is a number string used as an index into MangaProvider's
        // constants, so it must parse and fall within their range; for example "3" selects the
        // fourth constant.
        int mainMangaProvider = Integer.parseInt(MangaReaderApp.getInstance().getSharedPreferncesManager().getMainMangaProvider());
        ParseExtendedSearch.MangaProvider provider = ParseExtendedSearch.MangaProvider.values()[mainMangaProvider];

        switch (provider){
            case READ:
            case MINT:
                // Keeps an existing ParseService instead of creating a new one on every load.
                if(!(parseApi instanceof ParseService)){
                    parseApi = new ParseService();
                }
                break;
            case MANGALIB:
                // Nulling the source skips the fetch block below, so this provider only ends the
                // loading state.
                parseApi = null;
                getViewState().onFinishLoading();
                break;
            case REMANGA:
                if(!(parseApi instanceof RemangaApiSource)){
                    parseApi = new RemangaApiSource();
                }
                break;
            case MANGAPOISK:
                // MANGAPOISK closes the loading state here; the fetch block below handles only
                // READ, MINT and REMANGA.
                parseApi = new MangaPoiskApiSource();
                getViewState().onFinishLoading();
                break;
        }

        if(parseApi!=null){
            if(provider == ParseExtendedSearch.MangaProvider.READ || provider == ParseExtendedSearch.MangaProvider.MINT) {
                // Stored so onDestroy can cancel the request if the presenter goes away before it
                // finishes.
                collectionDisposable = parseApi.getCollectionMangas(collectionModel.getMoreMangaUrl())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ArrayList<MangaShortInfo>>() {
                            @Override
                            public void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos) {
                                // Clearing first leaves the buffer holding only this fetch's
                                // results.
                                mangaOfCollection.clear();
                                mangaOfCollection.addAll(mangaShortInfos);
                                getViewState().addToList(mangaOfCollection);
                                getViewState().onFinishLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Ends the loading state before showing the error text; getMessage
                                // can return null for some exceptions.
                                getViewState().onFinishLoading();
                                getViewState().showMessage(e.getMessage());
                            }
                        });
            }
            else if(provider == ParseExtendedSearch.MangaProvider.REMANGA){
                // REMANGA needs no request here: the manga list comes straight from the model
                // supplied earlier.
                getViewState().addToList(collectionModel.getCollectionManga());
                getViewState().onFinishLoading();
            }
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getMangaOfCollection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collectionDisposable != null) {
            collectionDisposable.dispose();
        }
    }

    public void setCollectionModel(CollectionModel collectionModel) {
        this.collectionModel = collectionModel;
    }
}

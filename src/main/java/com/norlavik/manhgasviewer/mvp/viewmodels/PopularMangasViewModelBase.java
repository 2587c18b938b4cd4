/*
 * Base ViewModel for popular-manga lists. It reads the main provider from preferences, builds the
 * matching ParseApi and passes it, together with an observer it creates, to the subclass's
 * getMangas. The observer routes results to the list LiveData and errors to the error LiveData.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

public abstract class PopularMangasViewModelBase extends ViewModel {

    private MutableLiveData<List<MangaShortInfo>> listLiveDataMangasMutable = new MutableLiveData<>();
    private MutableLiveData<Throwable> mangaErrorLiveData = new MutableLiveData<>();

    protected ParseService parseService = new ParseService();

    /**
     * The subclass decides which request to make with parseApi, and it may receive null when the
     * provider has no matching source.
     */
    abstract protected void getMangas(DisposableSingleObserver<List<MangaShortInfo>> observable, ParseApi parseApi);

    public void getPopularManga() {
        // The stored preference string is parsed and used as an ordinal into
        // MangaProvider.values(). For example, "0" selects the first constant. A non-numeric value
        // throws NumberFormatException, and an index outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        int providerManga = Integer.parseInt(MangaReaderApp.getInstance().getSharedPreferncesManager().getMainMangaProvider());
        ParseExtendedSearch.MangaProvider mangaProvider = ParseExtendedSearch.MangaProvider.values()[providerManga];

        // Stays null for any provider without a case below, and WeekPopularViewModel then skips
        // the request.
        ParseApi parseApi = null;
        switch (mangaProvider) {
            case MINT:
            case READ:
                parseApi = new ParseService();
                break;
            case REMANGA:
                parseApi = new RemangaApiSource();
                break;
            case MANGAPOISK:
                parseApi = new MangaPoiskApiSource();
                break;
        }


        getMangas(new DisposableSingleObserver<List<MangaShortInfo>>() {
            @Override
            public void onSuccess(List<MangaShortInfo> mangaShortInfos) {
                // postValue is used so that delivery works whatever thread the subclass observes
                // on.
                listLiveDataMangasMutable.postValue(mangaShortInfos);
            }

            @Override
            public void onError(Throwable e) {
                mangaErrorLiveData.postValue(e);
            }
        }, parseApi);
    }


    public LiveData<List<MangaShortInfo>> getLiveDataMangas() {
        return listLiveDataMangasMutable;
    }

    public LiveData<Throwable> getMangaErrorLiveData() {
        return mangaErrorLiveData;
    }
}

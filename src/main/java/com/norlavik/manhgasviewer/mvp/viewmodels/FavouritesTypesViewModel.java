/*
 * Reads and changes the favourite category stored for one manga in the app database.
 * getMangaFavouritesInfo records the manga and subscribes to favourites rows matching its URL,
 * posting the first match or null for each result. updateFavType writes a new category ordinal for
 * that recorded manga, so it relies on getMangaFavouritesInfo having been called first. The single
 * lookup subscription is replaced on each lookup and disposed in onCleared.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mvp.models.FavouriteTypeModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavouritesTypesViewModel extends ViewModel {

    private MutableLiveData<MangaEntity> favEntitiesMutableLiveData;
    private AppDatabase database;
    private MangaShortInfo manga;
    /**
     * Holds the current favourites lookup. It is replaced on each lookup and released in
     * onCleared, so no callback outlives the ViewModel.
     */
    private Disposable disposable;

    public FavouritesTypesViewModel(){
        // The database comes from the application singleton, which is why the no-argument
        // constructor is enough for the default ViewModel factory.
        database = MangaReaderApp.getInstance().getDatabase();
        favEntitiesMutableLiveData = new MutableLiveData<>();
    }

    public LiveData<MangaEntity> getLiveDataFavEntities(){
        return favEntitiesMutableLiveData;
    }

    @Override
    protected void onCleared() {
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.onCleared();
    }

    public void getMangaFavouritesInfo(MangaShortInfo manga){
        this.manga = manga;
        // Disposing the earlier subscription first keeps results for a previously shown manga from
        // posting over the new one.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        disposable = database.mangaDao().getFavouriteByMangaLink(manga.getMangaUrl()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<List<MangaEntity>>() {
                    @Override
                    public void accept(List<MangaEntity> o) throws Exception {
                        // Only the first row is used. An empty result posts null, which clears any
                        // entity posted earlier.
                        if (o.size() > 0){
                            favEntitiesMutableLiveData.postValue(o.get(0));
                        } else {
                            favEntitiesMutableLiveData.postValue(null);
                        }
                    }
                });
    }

    public void updateFavType(FavouriteTypeModel favouriteTypeModel) {
        // subscribeOn runs the DAO write on an IO thread, and the completion or error callback
        // comes back on the main thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The enum ordinal is what gets stored, so reordering the FavouriteType constants
                // would change the meaning of saved rows.
                database.mangaDao().updateFavTypeOfFavourite(favouriteTypeModel.getFavouriteType().ordinal(), manga.getMangaUrl());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d("Update FAV", "Success update fav type");
                        database.mangaDao().getFavouriteByLink(manga.getMangaUrl())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
                            @Override
                            public void onSuccess(List<MangaEntity> mangaEntities) {
                                mangaEntities.size();
                            }
                            @Override
                            public void onComplete() {
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Update FAV", "Error update fav type");
                    }
                });
    }

}

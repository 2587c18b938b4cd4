/*
 * Copies remote bookmarks into the local database in three chained steps. It reads the stored auth
 * entry, fetches the remote bookmarks with that entry's cookie, and inserts them as MangaEntity
 * rows. A failure at any step posts to the error LiveData. The success LiveData receives two
 * status strings, one after the fetch and one after the insert.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SyncBookmarksViewModel extends ViewModel {

    private AppDatabase appDatabase = MangaReaderApp.getInstance().getDatabase();
    private ParseService parseService = new ParseService();
    private MutableLiveData<Throwable> errorRemoteBMarks = new MutableLiveData<>();
    private MutableLiveData<String> successRemoteBMarks = new MutableLiveData<>();

    public LiveData<Throwable> getErrorRemoteBMarksLiveData() {
        return errorRemoteBMarks;
    }
    public LiveData<String> successLiveData() {
        return successRemoteBMarks;
    }


    /**
     * getAuth returns a Maybe. If it completes without a value, the empty onComplete runs and
     * neither LiveData is posted.
     */
    public void getBookmarks() {
        appDatabase
                .authDao()
                .getAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableMaybeObserver<List<UserAuthEntity>>() {
                    @Override
                    public void onSuccess(List<UserAuthEntity> userAuthEntities) {
                        // Only the first auth entry is used, and an empty list is reported as an
                        // error.
                        if (userAuthEntities.size() > 0) {
                            loadBookmarks(userAuthEntities.get(0));
                        } else {
                            errorRemoteBMarks.postValue(new Exception("Error load bookmarks"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorRemoteBMarks.postValue(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void loadBookmarks(UserAuthEntity userAuthEntity) {
        // The stored cookie is the only credential sent with the remote request.
        parseService.getRemoteBookmarks(userAuthEntity.cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ArrayList<MangaShortInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos) {
                        // The count is posted before the insert starts; for example, 12 bookmarks
                        // give "Bookmarks remote = 12".
                        successRemoteBMarks.postValue("Bookmarks remote = " + String.valueOf(mangaShortInfos.size()));
                        loadBookmarksIntoDb(mangaShortInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorRemoteBMarks.postValue(e);
                    }
                });

    }

    /**
     * Copies only the image URL, title and manga URL from each item into a new entity.
     */
    private void loadBookmarksIntoDb(ArrayList<MangaShortInfo> mangaList) {
        // fromAction runs when subscribed, so the mapping and insert happen on the new thread
        // chosen by subscribeOn below.
        Completable.fromAction(() -> {
            List<MangaEntity> entityList = new ArrayList<>();
            for (MangaShortInfo item : mangaList) {
                MangaEntity entity = new MangaEntity();
                entity.imageUrl = item.getImgUrl();
                entity.mangaName = item.getTitleName();
                entity.mangaUrl = item.getMangaUrl();
                entityList.add(entity);
            }

            appDatabase
                    .mangaDao()
                    .insert(entityList);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        successRemoteBMarks.postValue("Success inserted into database");
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorRemoteBMarks.postValue(e);
                    }
                });
    }


}

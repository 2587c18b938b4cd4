/*
 * Rebuilds the state needed to resume the most recently read manga. It loads the last-read entry,
 * fetches that title's chapter list from a source chosen by its URL, merges in stored reading
 * progress and download paths, then finds the remembered chapter. The steps form a chain in which
 * each success handler starts the next, and they share the public fields. The LiveData receives
 * manga when the chain ends with a remembered chapter, and null in the empty and error cases noted
 * at each step.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.ChapterDao;
import com.norlavik.manhgasviewer.database.dao.DownloadDao;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.dao.RememberDao;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LastReadMangaViewModel extends ViewModel {

    public MangaShortInfo manga;
    public ChapterItem currentChapterItem;
    /**
     * Index in chapterItems of the remembered chapter. It keeps its previous value, 0 initially,
     * if no link matches.
     */
    public int currentChapterIndex;
    public ArrayList<ChapterItem> chapterItems;

    /**
     * Final result of the chain: manga when a remembered chapter row exists, otherwise null.
     */
    private MutableLiveData<MangaShortInfo> _lastMangaLiveData = new MutableLiveData<>();
    private MangaDao mangaDao;
    private ChapterDao chapterDao;
    private RememberDao rememberDao;
    private DownloadDao downloadDao;

    private ParseApi parseService;

    /**
     * All four DAOs are taken from the database returned by the application singleton.
     */
    public LastReadMangaViewModel(){
        mangaDao = MangaReaderApp.getInstance().getDatabase().mangaDao();
        chapterDao = MangaReaderApp.getInstance().getDatabase().chapterDao();
        rememberDao = MangaReaderApp.getInstance().getDatabase().rememberDao();
        downloadDao = MangaReaderApp.getInstance().getDatabase().downloadDao();
    }

    public LiveData<MangaShortInfo> getMangaShortInfoLiveData(){
        return _lastMangaLiveData;
    }

    public void getLastMangaInfo(){
        mangaDao.getLastReadManga().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<LastReadMangaEntity>>() {
                    @Override
                    public void onSuccess(List<LastReadMangaEntity> lastReadMangaEntities) {
                        // Only the first row is used. An empty list posts null and ends the chain.
                        if (lastReadMangaEntities.size() > 0){
                            // getRemoteChapters is started before manga is assigned, but its
                            // results arrive later through the main-thread scheduler. By the time
                            // markAsDownloaded and loadLastChapterItemInfo read manga, it has been
                            // set.
                            getRemoteChapters(lastReadMangaEntities.get(0));
                            manga = MangaShortInfo.mapFromEntity(lastReadMangaEntities.get(0));
                        } else {
                            _lastMangaLiveData.postValue(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        _lastMangaLiveData.postValue(null);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getRemoteChapters(LastReadMangaEntity mangaEntity){
        // The provider is derived from the stored link and picks the chapter source. READ and MINT
        // share ParseService.
        ParseExtendedSearch.MangaProvider provider = Utils.getMangaProviderByUrl(mangaEntity.mangaLink);
        // Reset so that a source from an earlier call is not reused for a different provider.
        parseService = null;
        if (provider == ParseExtendedSearch.MangaProvider.READ || provider == ParseExtendedSearch.MangaProvider.MINT){
            parseService = new ParseService();
        } else if (provider == ParseExtendedSearch.MangaProvider.REMANGA){
            parseService = new RemangaApiSource();
        } else if (provider == ParseExtendedSearch.MangaProvider.MANGAPOISK) {
            parseService = new MangaPoiskApiSource();
        }
        if (parseService != null) {
            parseService.getChapters(mangaEntity.mangaLink).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                @Override
                public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                    getCachedChapters(chapterItems);
                }

                @Override
                public void onError(Throwable e) {
                    _lastMangaLiveData.postValue(null);
                }
            });
        } else {
            // MANGALIB goes through a shared singleton instead of the parseService field. Any
            // other provider starts no request and posts nothing.
            if (provider == ParseExtendedSearch.MangaProvider.MANGALIB){
                MangaLibParseService.getInstance().getChapters(mangaEntity.mangaLink).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                    @Override
                    public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                        getCachedChapters(chapterItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        _lastMangaLiveData.postValue(null);
                    }
                });
            }
        }
    }

    private void getCachedChapters(ArrayList<ChapterItem> chapterItems) {
        // The query takes no manga argument, so progress is matched to this manga's chapters
        // purely by chapter link.
        chapterDao.getReadedChapters().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<ChapterEntity>>() {
                    @Override
                    public void onSuccess(List<ChapterEntity> chapterEntities) {
                        // Progress is merged before the list is stored in the field, because the
                        // later steps read the field.
                        compareReadedChapters(chapterItems, chapterEntities);
                        LastReadMangaViewModel.this.chapterItems = chapterItems;
                        markAsDownloaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        _lastMangaLiveData.postValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void markAsDownloaded(){
        // Downloads are looked up by the manga's link. The chain continues to the
        // remembered-chapter step only from this success handler.
        downloadDao.getDownloadedChapters(manga.getLinkManga()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {
            @Override
            public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                checkIsDownloaded(downloadChapterEntities);
                loadLastChapterItemInfo();
            }
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void checkIsDownloaded(List<DownloadChapterEntity> downloadChapterEntities) {
        // For each chapter, the first download row with an equal link sets its folder path, and
        // chapters without a match keep their existing path. The cost is chapters times downloads:
        // for example, 200 chapters and 10 downloads give up to 2000 comparisons.
        for (int i = 0; i < chapterItems.size(); i++) {
            ChapterItem chapterItem = chapterItems.get(i);
            for (int j = 0; j < downloadChapterEntities.size(); j++) {
                DownloadChapterEntity downloadEntity = downloadChapterEntities.get(j);
                if (downloadEntity.chapterLink.equals(chapterItem.getChapterLink())) {
                    chapterItem.setPathToFolder(downloadEntity.chapterPath);
                    break;
                }
            }
        }
    }

    private void loadLastChapterItemInfo(){
        rememberDao.getLastChapter(manga.getMangaUrl()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableMaybeObserver<List<RememberEntity>>() {
            @Override
            public void onSuccess(List<RememberEntity> rememberEntities) {
                // With no remembered chapter row the result is null, even though the chapter list
                // loaded.
                if (rememberEntities.size() > 0){
                    // Runs before posting so that currentChapterIndex and currentChapterItem are
                    // already set when observers receive manga.
                    getLastChapterInfo(rememberEntities);
                    _lastMangaLiveData.postValue(manga);
                } else {
                    _lastMangaLiveData.postValue(null);
                }
            }
            @Override
            public void onError(Throwable e) {
                _lastMangaLiveData.postValue(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getLastChapterInfo(List<RememberEntity> rememberEntities){
        for (int i = 0; i < chapterItems.size(); i++) {
            ChapterItem item = chapterItems.get(i);
            // Only the first remembered row is compared, and the first chapter with an equal link
            // wins. For example, with links a, b, c and remembered b, the index becomes 1.
            if (item.getChapterLink().equals(rememberEntities.get(0).lastChapter)) {
                currentChapterIndex = i;
                currentChapterItem = item;
                break;
            }
        }
    }

    private void compareReadedChapters(ArrayList<ChapterItem> tempChapter, List<ChapterEntity> chapterEntities) {
        // For each chapter, the first stored row with an equal link copies its total pages (as
        // text) and its last page. The items are changed in place, so the list later stored in
        // chapterItems carries the progress.
        for (ChapterItem chapterItem : tempChapter) {
            for (ChapterEntity chapterEntity : chapterEntities) {
                if (chapterItem.getChapterLink().equals(chapterEntity.chapterLink)) {
                    chapterItem.setTotalPages(String.valueOf(chapterEntity.totalPages));
                    chapterItem.setLastReadedPage(chapterEntity.lastPage);
                    break;
                }
            }
        }
    }
}

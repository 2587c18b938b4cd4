/*
 * Drives the chapter list screen. It loads a manga's chapters from the source that matches the
 * URL, keeps them in savedPages, and sends that list and single-row updates to the Moxy view
 * state. Database and network calls run on the io scheduler and deliver results on the Android
 * main thread, where savedPages is changed. A failed online load falls back to loadFromStorage,
 * which sets modeOffline and rebuilds savedPages from downloaded-chapter rows. Marking, download
 * and delete methods match rows to list items by chapter link and write results back into the same
 * ChapterItem objects. Downloads are queued as DownloadChapterTask objects on the binder, so
 * mangaShortInfo and the binder must be set first.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import android.net.Uri;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.downloader.DownloadManager;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.ChaptersComparator;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.ChaptersView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;
import com.norlavik.manhgasviewer.services.DownloadChapterTask;
import com.norlavik.manhgasviewer.services.binders.DownloadChapterBinder;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;

/**
 * Because of Moxy's InjectViewState, getViewState() returns the ChaptersView$$State from the
 * provider class. Every view call here goes through that state object rather than straight to a
 * view.
 */
@InjectViewState
public class ChaptersPresenter extends BasePresenter<ChaptersView> {
    private MangaShortInfo mangaShortInfo;
    private MangaFullDescription mangaFullDescription;
    private DownloadManager downloadManager;
    /**
     * Set by startReadActivity to the savedPages item whose link equals the remembered link; it
     * can also be replaced through the setter.
     */
    private ChapterItem lastReadChapter;
    /**
     * Only loadFromStorage writes this field, and it only sets it to true.
     */
    public boolean modeOffline = false;
    /**
     * Stays -1 until startReadActivity finds a match. It then holds that item's position in
     * savedPages as ordered at that moment, so a later reverseChapters changes what the position
     * points to.
     */
    private int lastReadChapterIndex = -1;
    private boolean showAllMessages = true;

    public ChapterItem getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(ChapterItem lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    /**
     * Read-only holder that pairs a chapter's page URIs with the chapter and its list position. It
     * is an inner class, so each instance keeps a reference to its presenter.
     */
    public class DownloadChapterTuple {
        private List<Uri> pages;
        private ChapterItem chapterItem;
        private int index;

        public DownloadChapterTuple(List<Uri> pages, ChapterItem chapterItem, int index) {
            this.pages = pages;
            this.chapterItem = chapterItem;
            this.index = index;
        }

        public List<Uri> getPages() {
            return pages;
        }

        public ChapterItem getChapterItem() {
            return chapterItem;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Holds the last selected chapter that downloadSeveralChapters passed to downloadChapter.
     */
    private ChapterItem chapterToDownload = null;
    final public static String MODE_OFFLINE = "offline";

    private List<DownloadChapterTuple> chaptersToDownload = new ArrayList<>();

    /**
     * downloadChapter dereferences this field, so setDownloadChapterBinder must run before any
     * download is queued.
     */
    private DownloadChapterBinder downloadChapterBinder;
    /**
     * Starts as ParseService. getChapters and getPages replace it according to the provider, so it
     * keeps whichever source was assigned last.
     */
    private ParseApi mParseService = new ParseService();
    /**
     * The chapter list shared with the view. loadToUI and updateChapters pass this same object,
     * and its positions are the indices sent to updateChapter, so reordering it changes which row
     * an index means.
     */
    private ArrayList<ChapterItem> savedPages = new ArrayList<>();
    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();
    /**
     * Filled by getLastReadChapter(String). The flag below guards the link searches in
     * startReadActivity and getLastReadChapterIndex.
     */
    private String lastChapterLink = "";
    private boolean isLastChapterPresent = false;

    /**
     * Handles REMANGA and MANGAPOISK URLs through their API sources. On success savedPages is
     * refilled but the view is not given the list; loadToUI does that.
     */
    private void getChapters(String url) {
        getViewState().onStartLoading();
        // The provider is worked out from the URL alone. The matching source object is then
        // created fresh for this request.
        ParseExtendedSearch.MangaProvider provider = Utils.getMangaProviderByUrl(url);

        if (provider == ParseExtendedSearch.MangaProvider.REMANGA) {
            mParseService = new RemangaApiSource();
            mParseService.getChapters(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                        @Override
                        public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                            getViewState().onFinishLoading();
                            // Clearing and adding, instead of assigning a new list, keeps the same
                            // list object, so callers holding getSavedPages() see the new
                            // chapters.
                            savedPages.clear();
                            savedPages.addAll(chapterItems);

                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            // A failed request switches to offline mode and rebuilds the list from
                            // downloaded chapters of this manga.
                            loadFromStorage();
                        }
                    });
        } else if (provider == ParseExtendedSearch.MangaProvider.MANGAPOISK) {
            mParseService = new MangaPoiskApiSource();
            mParseService.getChapters(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                        @Override
                        public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                            getViewState().onFinishLoading();
                            savedPages.clear();
                            savedPages.addAll(chapterItems);

                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            loadFromStorage();
                        }
                    });
        }
    }

    /**
     * For READ and MINT sites, ParseService either parses an already fetched page or fetches the
     * URL itself. MANGALIB goes through the MangaLib parser singleton and is always given the
     * document.
     */
    private void getChapters(String url, Document document) {
        getViewState().onStartLoading();
        ParseExtendedSearch.MangaProvider provider = Utils.getMangaProviderByUrl(url);

        if( provider == ParseExtendedSearch.MangaProvider.READ ||
            provider == ParseExtendedSearch.MangaProvider.MINT) {
            mParseService = new ParseService();
            Single<ArrayList<ChapterItem>> single;
            // A null document means nothing was prefetched, so the service loads the page by URL.
            // Otherwise the given HTML is parsed and no second request is made.
            if(document == null) {
                single = mParseService.getChapters(url);
            } else {
                single = mParseService.getChapters(document);
            }
            single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                        @Override
                        public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                            getViewState().onFinishLoading();
                            savedPages.clear();
                            savedPages.addAll(chapterItems);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            loadFromStorage();
                        }
                    });
        } else if(provider == ParseExtendedSearch.MangaProvider.MANGALIB) {
            // Unlike the branch above, this path has no URL fallback; it relies on the caller
            // passing a parsed document.
            MangaLibParseService.getInstance().getChapters(document)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ArrayList<ChapterItem>>() {
                        @Override
                        public void onSuccess(ArrayList<ChapterItem> chapterItems) {
                            getViewState().onFinishLoading();
                            savedPages.clear();
                            savedPages.addAll(chapterItems);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            loadFromStorage();
                        }
                    });
        }
    }

    /**
     * The loaders only fill savedPages, so the list appears in the view only when this is called.
     * It passes the live list, not a copy.
     */
    public void loadToUI() {
        getViewState().addChapters(savedPages);
    }

    /**
     * Needs getLastReadChapter(String) to have found a history row and savedPages to be loaded. It
     * scans by link and stops at the first match, storing the item and its index before telling
     * the view. With no remembered chapter, or no item with that link, nothing happens.
     */
    public void startReadActivity(MangaShortInfo mangaShortInfo) {
        if (isLastChapterPresent) {
            for (int i = 0; i < savedPages.size(); i++) {
                Log.d("CHAPTER!!!!!!!!!", savedPages.get(i).getChapterLink());
                Log.d("CHAPTER LAST LINK", lastChapterLink);
                // Every scanned item must have a non-null chapter link, because equals is called
                // on it.
                if (savedPages.get(i).getChapterLink().equals(lastChapterLink)) {
                    Log.d("CHAPTER TRUE EQUALS", lastChapterLink);
                    lastReadChapter = savedPages.get(i);
                    lastReadChapterIndex = i;
                    getViewState().startReadActivity(lastReadChapter, lastReadChapterIndex);
                    return;
                }
            }
        }
    }

    /**
     * Looks up the reading history by link and uses only the first row returned. An empty result
     * makes the view clear the last-chapter display with two nulls and leaves isLastChapterPresent
     * unchanged. A Maybe that completes with no value does nothing.
     */
    public void getLastReadChapter(String chapterLink) {
        database.rememberDao().getLastChapter(chapterLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableMaybeObserver<List<RememberEntity>>() {
                    @Override
                    public void onSuccess(List<RememberEntity> historyEntities) {
                        if (!historyEntities.isEmpty()) {
                            lastChapterLink = historyEntities.get(0).lastChapter;
                            getViewState().showLastChapter(lastChapterLink, historyEntities.get(0).chapterName);
                            isLastChapterPresent = true;
                        } else {
                            getViewState().showLastChapter(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the position of the remembered chapter, rescanning each time, so it follows
     * reorders. Without a match it falls back to the last position: ten chapters give 9, and an
     * empty list gives -1.
     */
    public int getLastReadChapterIndex() {
        if (isLastChapterPresent) {
            for (int i = 0; i < savedPages.size(); i++) {
                if (savedPages.get(i).getChapterLink().equals(lastChapterLink)) {
                    return i;
                }
            }
        }
        return savedPages.size() - 1;
    }

    public void getAllChapters(String url) {
        getChapters(url);
    }

    /**
     * This overload is for pages already parsed; the MANGALIB path needs the document from it.
     */
    public void getAllChapters(String url, Document document) {
        getChapters(url, document);
    }

    public void updateAllChapters() {
        markChapters();
    }

    /**
     * Loads every read-chapter row and hands it to checkChapters, which copies progress into the
     * list and redraws it.
     */
    public void markChapters() {
        database.chapterDao().
                getReadedChapters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableMaybeObserver<List<ChapterEntity>>() {
                    @Override
                    public void onSuccess(List<ChapterEntity> chapterEntities) {
                        checkChapters(chapterEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Loads this manga's download rows and drops those whose folder has vanished, deleting those
     * rows from the database too. It then flags matching list items as downloaded and updates each
     * matching row in the view.
     */
    public void markAsDownloaded() {
        database.downloadDao().
                getDownloadedChapters(mangaShortInfo.getLinkManga())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {

                        @Override
                        public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                            Log.d("TAG DOWNLOAD COUNT", "Size of downloads " + downloadChapterEntities.size());
                            List<DownloadChapterEntity> chapters =
                                    checkPathsIsExist(downloadChapterEntities);
                            rxCheckLoadedChapters(chapters);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().showMessage(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    // Drops entries whose folder inside the app's external files dir no longer exists
    private List<DownloadChapterEntity> checkPathsIsExist(List<DownloadChapterEntity> chapters) {
        // Only paths under the app's external files dir are pruned; null paths and paths elsewhere
        // are kept. The list is edited in place and returned. The i-- re-checks the element that
        // shifted into slot i: with rows A, B, C and B missing, B goes at i=1, C moves to 1, i
        // drops to 0 and the next pass checks C.
        for (int i = 0; i < chapters.size(); i++) {
            String path = chapters.get(i).chapterPath;
            if (!Utils.folderIsExist(path) && path != null && path.contains(MangaReaderApp.getInstance().getmContext().getExternalFilesDir("").getPath())) {
                removeUselessPathFromDatabase(chapters.get(i).chapterPath);
                chapters.remove(i);
                i--;
            }
        }
        return chapters;
    }

    /**
     * Deletes the download rows for this folder on the io scheduler and only prints a failure.
     * Callers continue at once, without waiting for the delete.
     */
    private void removeUselessPathFromDatabase(String folderPath) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.downloadDao().removeUselessPath(folderPath);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both schedulers are the main thread, so the matching that edits savedPages runs on the same
     * thread as the other callbacks. Each emitted index becomes one updateChapter call with the
     * download-mark payload.
     */
    private void rxCheckLoadedChapters(List<DownloadChapterEntity> downloadChapterEntities) {
        checkDownloadedChapters(downloadChapterEntities)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        getViewState().updateChapter(integer,"MARK DOWNLOAD ACTION");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // Emits the index of every saved chapter that has a downloaded copy
    private Observable<Integer> checkDownloadedChapters(List<DownloadChapterEntity> downloadChapterEntities) {
        // Nested scan. For each list item, the first row with an equal link marks it downloaded,
        // records the folder and emits its index, so indices come out in list order. With
        // savedPages [c1, c2, c3] and rows for c3 and c1, it emits 0 and then 2.
        return Observable.create(emitter -> {
            for (int i = 0; i < savedPages.size(); i++) {
                ChapterItem remoteChapter = savedPages.get(i);
                for(int j = 0; j < downloadChapterEntities.size(); j++ ){
                    DownloadChapterEntity roomChapter = downloadChapterEntities.get(j);
                    if (remoteChapter.getChapterLink().equals(roomChapter.chapterLink)) {
                        Log.d("TAG pres<-->db",remoteChapter.getChapterLink()+"  "+roomChapter.chapterLink);
                        savedPages.get(i).setDownloadFinish(true);
                        savedPages.get(i).setPathToFolder(roomChapter.chapterPath);
                        emitter.onNext(i);
                        break;
                    }
                }
            }
        });

    }

    public void setShowAllMessages(boolean showAllMessages) {
        this.showAllMessages = showAllMessages;
    }

    /**
     * Picks the source from the manga URL and fetches the chapter's page list; on success the
     * chapter is queued for download. The loading indicator ends in both outcomes.
     */
    private void getPages(ChapterItem chapterItem, ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, int index) {
        getViewState().onStartLoading();

        ParseExtendedSearch.MangaProvider provider = Utils.getMangaProviderByUrl(mangaShortInfo.getMangaUrl());

        // For a provider not listed here, mParseService keeps whichever source was last assigned.
        if( provider == ParseExtendedSearch.MangaProvider.READ ||
                provider == ParseExtendedSearch.MangaProvider.MINT)
            mParseService = new ParseService();
        else if (provider == ParseExtendedSearch.MangaProvider.REMANGA)
            mParseService = new RemangaApiSource();
        else if (provider == ParseExtendedSearch.MangaProvider.MANGAPOISK)
            mParseService = new MangaPoiskApiSource();

        mParseService.getPages(chapterItem.getChapterLink())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                    @Override
                    public void onSuccess(List<ReadPageInfo> stringList) {
                        getViewState().onFinishLoading();
                        downloadChapter(new ArrayList<>(), chapterItem, downloadChapterListener, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().onFinishLoading();
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * For each list item, the first read row with the same link supplies the last read page and
     * the total, stored as a string. The whole list is then redrawn once.
     */
    private void checkChapters(List<ChapterEntity> chapterEntities) {
        long nanoStart = System.nanoTime();

        for (int i = 0; i < savedPages.size(); i++) {
            ChapterItem remoteChapter = savedPages.get(i);
            for (int j = 0; j < chapterEntities.size(); j++) {
                ChapterEntity roomChapter = chapterEntities.get(j);
                if (remoteChapter.getChapterLink().equals(roomChapter.chapterLink)) {
                    savedPages.get(i).setLastReadedPage(roomChapter.lastPage);
                    savedPages.get(i).setTotalPages(String.valueOf(roomChapter.totalPages));
                    break;
                }
            }
        }
        getViewState().updateChapters(savedPages);

        long nanoEnd = System.nanoTime();
        // Dividing nanoseconds by 1,000,000 gives whole milliseconds, cut off rather than rounded:
        // 3,500,000 ns logs 3.
        Log.d("NANO time", "Readed nanotime (ms): " + (nanoEnd - nanoStart) / 1000000);
    }

    private void downloadChapter(List<Uri> uris, ChapterItem chapterItem, ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, int index) {
            // StringUtils.remove deletes every occurrence of the manga title from the chapter
            // name. Title "Tower" and chapter name "Tower Vol 1 Ch 3" give " Vol 1 Ch 3", keeping
            // the leading space.
            String mangaTitle = mangaShortInfo.getTitleName();
            String chapterTitle = StringUtils.remove(chapterItem.getChapterName(), mangaShortInfo.getTitleName());
            // The task carries the listener and the list index, so whatever it reports back can be
            // tied to the right row.
            downloadChapterBinder.addDownloadToQueue(
                    new DownloadChapterTask(mangaTitle, chapterTitle, downloadChapterListener,
                            chapterItem.getChapterLink(), mangaShortInfo, mangaFullDescription, chapterItem, index));
            Log.d("MANGA TITLE presenter",mangaTitle);
            Log.d("CHAPTER TITLE presenter",chapterTitle);
    }

    /**
     * Queues the chapter straight away, skipping the page-list request that getPages makes first.
     */
    public void uploadImagesToStorage(ChapterItem chapterItem, ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, int index) {
        downloadChapter(new ArrayList<>(), chapterItem, downloadChapterListener, index);
    }

    /**
     * Queues every selected chapter in the given list and clears its selection flag first. Each
     * task gets the chapter's own listener and its position in this list, which matches view rows
     * when the list is the displayed one.
     */
    public void downloadSeveralChapters(List<ChapterItem> chapters) {
        Log.i("CHAPTERS TO DWN", "Chapters to download:" + chapters.size());
        chaptersToDownload.clear();
        for (int i = 0; i < chapters.size(); i++) {
            ChapterItem chapterItem = chapters.get(i);
            if (chapters.get(i).isSelected()) {
                Log.i("CHAPTERS TO DWN", "Chapter to download: " + chapterItem.getChapterName());
                chapterToDownload = chapterItem;
                chapterItem.setSelected(false);
                downloadChapter(new ArrayList<>(), chapterToDownload, chapterToDownload.getDownloadChapterListener(), i);
            }
        }
    }

    // Offline fallback: builds the chapter list from downloaded chapters
    private void loadFromStorage() {
        // The flag is set before the query, so it is true even when the query then fails or finds
        // nothing. On rows, savedPages is rebuilt in place from each row's ChapterItem and sorted
        // with ChaptersComparator. This method does not push the list to the view.
        modeOffline = true;
        database.downloadDao().getDownloadedChapters(mangaShortInfo.getLinkManga())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {
                    @Override
                    public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                        Log.d("LOADED CHAPTER COUNT-->", downloadChapterEntities.size() + "");
                        // No rows and a failure are handled alike: the same text goes out as a
                        // message and as the no-chapters state.
                        if (downloadChapterEntities.isEmpty()) {
                            getViewState().showMessage("Нет загруженных глав");
                            getViewState().onNoChapters("Нет загруженных глав");
                        } else {
                            savedPages.clear();
                            for (DownloadChapterEntity entity : downloadChapterEntities) {

                                savedPages.add(entity.getChapterItem());
                            }
                            Collections.sort(savedPages, new ChaptersComparator());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getViewState().showMessage("Невозможно загрузить с локального хранилища");
                    getViewState().onNoChapters("Невозможно загрузить с локального хранилища");
                }

                @Override
                public void onComplete() {

                }
            }

        );
    }

    /**
     * Returns the live list, so changes a caller makes affect this presenter directly.
     */
    public ArrayList<ChapterItem> getSavedPages() {
        return savedPages;
    }

    /**
     * Replaces the reference only. Lists handed out earlier by getSavedPages keep pointing at the
     * old object.
     */
    public void setSavedPages(ArrayList<ChapterItem> savedPages) {
        this.savedPages = savedPages;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public MangaShortInfo getMangaShortInfo() {
        return mangaShortInfo;
    }

    public void setMangaShortInfo(MangaShortInfo mangaShortInfo) {
        this.mangaShortInfo = mangaShortInfo;
    }

    public MangaFullDescription getMangaFullDescription() {
        return mangaFullDescription;
    }

    public void setMangaFullDescription(MangaFullDescription mangaFullDescription) {
        this.mangaFullDescription = mangaFullDescription;
    }

    public void setDownloadChapterBinder(DownloadChapterBinder downloadChapterBinder) {
        this.downloadChapterBinder = downloadChapterBinder;
    }
    /**
     * Reverses in place, so [1, 2, 3] becomes [3, 2, 1]. Later index-based calls, such as
     * updateChapter rows or lastReadChapterIndex, then refer to the new order.
     */
    public void reverseChapters() {
        Collections.reverse(savedPages);
        getViewState().updateChapters(savedPages);
    }


    /**
     * For each selected item in the given list that has a download row with the same link, the row
     * and folder are removed, the item's download flag and path are cleared, and that row is
     * redrawn. The index sent is the item's position in chapterItems.
     */
    public void deleteDownloaded(final List<ChapterItem> chapterItems) {
        database.downloadDao().getDownloadedChapters(mangaShortInfo.getLinkManga())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {

                    @Override
                    public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                        // With no download rows for this manga, neither the message nor the
                        // deselect is sent.
                        if ((downloadChapterEntities.size() > 0)) {
                            boolean toasted = false;
                            for (int i = 0; i < chapterItems.size(); i++) {
                                ChapterItem chapterItem = chapterItems.get(i);
                                if (chapterItem.isSelected()) {
                                    // The flag is set for any selected item, even one with no
                                    // download row, so the message can appear when nothing was
                                    // removed.
                                    toasted = true;
                                    for (DownloadChapterEntity chapterEntity : downloadChapterEntities) {
                                        if (chapterEntity.chapterLink.equals(chapterItem.getChapterLink())) {
                                            removeUselessPathFromDatabase(chapterEntity.chapterPath);
                                            removeFolder(chapterEntity.chapterPath);

                                            chapterItem.setDownloadFinish(false);
                                            chapterItem.setPathToFolder("");
                                            getViewState().updateChapter(i,"MARK DOWNLOAD ACTION");
                                            // Only the first row with a matching link is handled
                                            // for each item.
                                            break;
                                        }
                                    }
                                }
                            }
                            if (toasted)
                                getViewState().showMessage("Главы удалены из хранилища");
                            getViewState().onDeselectChapters();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The database delete runs on the io thread. The reset of savedPages and the redraw of the
     * view run on the main thread after the delete finishes.
     */
    public void deleteFromReadChapters(final List<ChapterItem> remoteChapters) {
        // Filled inside the io action and read in onComplete. onComplete runs only after the
        // action has finished, so it sees the full list.
        final List<String> chapterLinkList = new ArrayList<>();
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for(ChapterItem item : remoteChapters) {
                    if (item.isSelected()) {
                        chapterLinkList.add(item.getChapterLink());
                    }
                }

                // Copies into an array sized to the list, the form the DAO's delete takes.
                String[] chapterLinkString = new String[chapterLinkList.size()];
                chapterLinkList.toArray(chapterLinkString);

                database.chapterDao().deleteFromTable(chapterLinkString);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        for (String chapterLink : chapterLinkList) {
                            for (ChapterItem chapterItem : savedPages) {
                                if (chapterLink.equals(chapterItem.getChapterLink())) {
                                    // Resets the progress fields of every list item whose link was
                                    // deleted. If a link appears in several items, all of them are
                                    // reset.
                                    chapterItem.setLastReadedPage(-1);
                                    chapterItem.setTotalPages("0");
                                }
                            }
                        }
                        getViewState().showMessage("Успешно очищенно из прочитанного");
                        getViewState().onDeselectChapters();
                        getViewState().updateChapters(savedPages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage("Произошла ошибка...");
                        getViewState().onDeselectChapters();
                        e.printStackTrace();
                    }
                });
    }

    /**
     * A missing folder is shown as a message rather than thrown. The database delete in
     * deleteDownloaded was already started, so the row goes even when the folder is gone.
     */
    private void removeFolder(String path) {
        try {
            Utils.FolderUtils.removeFolder(path);
        } catch (FileNotFoundException e) {
            getViewState().showMessage(e.getMessage());
        }
    }
}

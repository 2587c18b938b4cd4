/*
 * Drives a chapter reader: getIntentExtras must run first, because every other method reads the
 * chapterItem, mangaShortInfo and chapterItems it sets. getPages loads the current chapter's
 * pages, from a local folder when one exists and otherwise from the online source matching the
 * chapter link, and then hands them to the view. Reading progress goes to the app database on the
 * io scheduler: the last-read manga, each chapter's last page and page count, and the latest
 * chapter per manga. nextChapter and prevChapter move currentChapterIndex, clamp it, and reload
 * through updateChapterItem, which restores the saved page before calling getPages. currentPage,
 * chapterItem and the index are shared state changed by navigation, database callbacks and load
 * callbacks, all of which observe on the main thread.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.downloader.StorageLoader;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.PagesView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@InjectViewState
public class PagesPresenters extends BasePresenter<PagesView> {

    /**
     * Replaced by onLoadingSuccess with the latest loaded list; it is empty until the first load
     * succeeds.
     */
    public List<ReadPageInfo> listPages = new ArrayList<>();
    public boolean isVerticalMode = false;
    /**
     * Position of chapterItem in chapterItems; isPossibleLoad keeps it within 0..size-1 after each
     * one-step move.
     */
    private int currentChapterIndex;

    /**
     * The chapter being read; after a successful move it is always
     * chapterItems.get(currentChapterIndex).
     */
    private ChapterItem chapterItem;

    private MangaShortInfo mangaShortInfo;

    private ParseService mParseService = new ParseService();
    private RemangaApiSource mRemangaApiSource = new RemangaApiSource();
    private MangaPoiskApiSource mangaPoiskApiSource = new MangaPoiskApiSource();

    /**
     * Replaced wholesale by the "chapters" extra in getIntentExtras or by setChapterItems; the
     * initial empty list is not kept.
     */
    private List<ChapterItem> chapterItems = new ArrayList<>();
    /**
     * When true (the default if the intent lacks "reverse"), the list is treated as newest-first,
     * so the next chapter sits at a lower index.
     */
    private boolean isReverseChapters;
    /**
     * Links of every chapter passed to markAsRead while this presenter lives; being a set,
     * repeated marks of one chapter keep a single entry.
     */
    private Set<String> cachedReadedChapters = new HashSet<>();

    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();

    /**
     * currentPage uses -1 for "no saved page", which several paths turn into 0; totalPagesCurrent
     * is the size of the last loaded list and stays 0 until the first load.
     */
    private int currentPage, totalPagesCurrent;
    static final int NO_COMMENTS = 0;

    /**
     * Set synchronously in insertLastMangaRead, so it holds the link even if the database write
     * later fails.
     */
    private String lastReadMangaLink;

    /**
     * Taken from the "offline" extra; when true, updateChapterInfo calls and the translators error
     * path are skipped.
     */
    private boolean isOffline = false;

    /**
     * True when the current pages come from a local folder; getPages resets it to false on every
     * load.
     */
    private boolean isOfflineLoaded = false;

    public PagesPresenters() {
    }

    public String getLastReadMangaLink() {
        return lastReadMangaLink;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Set<String> getCachedReadedChapters() {
        return cachedReadedChapters;
    }

    /**
     * Element order follows the HashSet's iteration order, which is unspecified.
     */
    public String[] getCachedReadedChaptersArray() {
        String[] array = new String[cachedReadedChapters.size()];
        for (int i = 0; i < cachedReadedChapters.size(); i++) {
            array[i] = (String) cachedReadedChapters.toArray()[i];
        }
        return array;
    }

    public int getTotalPagesCurrent() {
        return totalPagesCurrent;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isOfflineLoaded() {
        return isOfflineLoaded;
    }

    public ChapterItem getChapterItem() {
        return chapterItem;
    }

    /**
     * Strips the manga title from the front of the chapter name: title "Title", chapter "Title 2 -
     * 10" gives " 2 - 10"; a name without that prefix comes back unchanged.
     */
    public String getShortChapterName(){
        return StringUtils.removeStart(chapterItem.getChapterName(),mangaShortInfo.getTitleName());
    }

    public String getMangaName() {
        return mangaShortInfo.getTitleName();
    }

    /**
     * Title and chapter name joined by a CRLF line break.
     */
    public String getMangaInfo() {
        return mangaShortInfo.getTitleName() + "\r\n" + chapterItem.getChapterName();
    }

    public MangaShortInfo getMangaShortInfo() {
        return mangaShortInfo;
    }

    /**
     * Fetches translators for the current chapter off the main thread and passes them to the view;
     * on failure while online it calls the no-argument onCommentsLoadedFailed, which does nothing,
     * so the view gets no update.
     */
    public void getTranslatorsInfo() {
        mParseService.getTranslatorsInfo(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<ParseTranslators.TranslatorsInfo>() {
            @Override
            public void onSuccess(ParseTranslators.TranslatorsInfo translatorsInfo) {
                getViewState().setTranslators(translatorsInfo);
            }

            @Override
            public void onError(Throwable e) {
                if (!isOffline) {
                    onCommentsLoadedFailed();
                }
            }
        });
    }

    /**
     * Records the open manga as last read under the fixed id 0, so every call writes with the same
     * key.
     */
    private void insertLastMangaRead() {
        final LastReadMangaEntity lastReadMangaEntity = new LastReadMangaEntity();
        lastReadMangaEntity.id = 0;
        lastReadMangaEntity.mangaName = mangaShortInfo.getTitleName();
        lastReadMangaEntity.mangaImageUrl = mangaShortInfo.getImgUrl();
        lastReadMangaEntity.mangaLink = mangaShortInfo.getMangaUrl();
        lastReadMangaLink = lastReadMangaEntity.mangaLink;
        // The DAO call runs on the io scheduler; observeOn main lets onError reach the view on the
        // UI thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.mangaDao().insertLastManga(lastReadMangaEntity);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                getViewState().showMessage(e.getMessage());
            }
        });
    }


    /**
     * Pulls an index that moved one step past either end back to that end and returns false.
     * Example: 5 chapters, index moved to 5, so it is reset to 4 and false is returned. Only -1
     * and size are checked, because callers move one step at a time.
     */
    private boolean isPossibleLoad(){
        if (currentChapterIndex==-1) {
            currentChapterIndex = 0;
            return false;
        }
        else if (currentChapterIndex == chapterItems.size()) {
            currentChapterIndex = chapterItems.size()-1;
            return false;
        }
        return true;
    }

    /**
     * With reverse order, next means index-1: reverse true at index 0 moves to -1, is clamped back
     * to 0, and shows the "no new chapters" message without reloading.
     */
    public void nextChapter() {
        if (isReverseChapters)
            currentChapterIndex--;
        else currentChapterIndex++;
        if (!isPossibleLoad()){
            getViewState().showMessage("Новых глав нет!");
            return;
        }
        // chapterItem must change before updateChapterItem, because that method queries by
        // chapterItem's link.
        chapterItem = chapterItems.get(currentChapterIndex);
        updateChapterItem();
    }


    /**
     * Mirrors nextChapter in the other direction and shows the same message at either end.
     */
    public void prevChapter(){
        if (isReverseChapters)
            currentChapterIndex++;
        else currentChapterIndex--;
        if (!isPossibleLoad()) {
            getViewState().showMessage("Новых глав нет!");
            return;
        }
        chapterItem = chapterItems.get(currentChapterIndex);
        updateChapterItem();
    }

    /**
     * Repeats the saved-page lookup and page load for the chapter already selected.
     */
    public void reloadCurrentChapter(){
        updateChapterItem();
    }


    /**
     * Looks up saved progress for the chapter, then loads pages. If the query completes without a
     * value, onComplete does nothing and no load starts.
     */
    private void updateChapterItem() {

        database.chapterDao().isChaptersRead(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<ChapterEntity>>() {
            @Override
            public void onSuccess(List<ChapterEntity> chapterEntities) {
                if (!chapterEntities.isEmpty())
                    chapterItem.setLastReadedPage(chapterEntities.get(0).lastPage);
                // A saved page of -1 means the chapter was never opened, so reading starts at page
                // 0.
                currentPage = chapterItem.getLastReadedPage();
                if (currentPage == -1) currentPage = 0;
                // Passing true lets setupPresenter's markAsRead also move currentPage to the page
                // it marks.
                getPages(true);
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

    public List<ChapterItem> getChapterItems() {
        return chapterItems;
    }

    public void setChapterItems(List<ChapterItem> chapterItems) {
        this.chapterItems = chapterItems;
    }

    public int getCurrentChapterIndex() {
        return currentChapterIndex;
    }

    /**
     * Reads the "manga", "chapters", "index", "reverse" and "offline" extras. A non-null
     * savedInstanceState overrides the index and the page, so a recreated screen resumes where it
     * was.
     */
    public void getIntentExtras(Intent intent, Bundle savedInstanceState) {
        mangaShortInfo = intent.getParcelableExtra("manga");
        chapterItems = intent.getParcelableArrayListExtra("chapters");
        currentChapterIndex = intent.getIntExtra("index",0);

        // The saved index must override the intent index before chapterItem is picked, or the
        // restored screen would open the wrong chapter.
        if (savedInstanceState != null){
            currentChapterIndex = savedInstanceState.getInt("chapter_index",currentChapterIndex);
        }

        // Throws if the chapter list is empty or the index is outside it.
        chapterItem = chapterItems.get(currentChapterIndex);
        isReverseChapters = intent.getBooleanExtra("reverse", true);

        currentPage = chapterItem.getLastReadedPage();
        if (savedInstanceState!=null) {
            currentPage = savedInstanceState.getInt("last_page",currentPage);
            Log.d("SAVED STATE","Last read page: -> " + currentPage);
        }else {
            Log.d("SAVED STATE","SAVED NULL");
        }

        isOffline = intent.getBooleanExtra("offline", false);

        // Runs on every entry, so the last-read record always names the manga just opened.
        insertLastMangaRead();
    }

    // Отметка начальной страницы главы как прочитанной

    private void setupPresenter(boolean isChapterChanged) {
        // A chapter with no saved page marks currentPage, with -1 treated as 0. Otherwise the
        // saved page is marked even when currentPage differs. Example: saved page 7 and restored
        // currentPage 3 with isChapterChanged true marks page 7 and moves currentPage to 7.
        if (chapterItem.getLastReadedPage() == -1){
            if (currentPage == 0 || currentPage == -1)
                markAsRead(0,isChapterChanged);
            else { markAsRead(currentPage, isChapterChanged); }
        }
        else {
            markAsRead(chapterItem.getLastReadedPage(),isChapterChanged);
        }
    }

    // Установка текущей страницы

    private void setPage() {
        // With a saved page, currentPage goes to the view unchanged; without one, both -1 and 0
        // become page 0.
        if (chapterItem.getLastReadedPage() != -1) {
            Log.d("SET PAGE","Set page to VP: -> "+ currentPage);
            getViewState().setPage(currentPage);
        } else {
            if (currentPage == -1 || currentPage == 0){
                getViewState().setPage(0);
            }else getViewState().setPage(currentPage);
        }
    }

    // Получение и настройка комментариев

    private void getComments(int page) {
                // Success passes the list to loadComments and failure passes the error text to
                // loadCommentsFailed, both on the main thread.
                mParseService.getCommentsToPage(chapterItem.getChapterLink(), page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<ArrayList<CommentToPage>>() {
            @Override
            public void onSuccess(ArrayList<CommentToPage> commentToPages) {
                onCommentsLoaded(commentToPages);
            }

            @Override
            public void onError(Throwable e) {
                onCommentsLoadedFailed(e.getMessage());
            }
        });
    }

    /**
     * Uses currentPage, so the result depends on which page the last load or markAsRead left
     * there.
     */
    public void fetchCommentsForCurrentPage(){
        getComments(currentPage);
    }

    /**
     * Deliberately empty overload, called only from getTranslatorsInfo's error path.
     */
    private void onCommentsLoadedFailed() {
    }

    private void onCommentsLoadedFailed(String errorMessage){
        getViewState().loadCommentsFailed(errorMessage);
    }

    private void onCommentsLoaded(ArrayList<CommentToPage> commentsList){
        getViewState().loadComments(commentsList);
    }


    /**
     * Order matters: reset the offline flag, show loading, mark progress (which may move
     * currentPage), then start a load with that page. setupPresenter runs before the new list
     * arrives, so its write carries the previous chapter's totalPagesCurrent; markPageCount later
     * stores the right count.
     */
    public void getPages(boolean isChapterChanged) {
        Log.d("LOAD PAGES","Get pages page at start -> " + currentPage);
        isOfflineLoaded = false;
        getViewState().onStartLoading();
        setupPresenter(isChapterChanged);
        Log.d("LOAD PAGES","After setup presenter -> " + currentPage);
            String imgPath = chapterItem.getPathToFolder();
            // Local pages are used only for a non-null folder path that Utils.folderIsExist
            // reports present; isOfflineLoaded is set as soon as the request starts, before it
            // finishes.
            if (imgPath != "" && imgPath != null && Utils.folderIsExist(imgPath)) {
                getOfflinePages(currentPage);
                isOfflineLoaded = true;
            }
            else {
                Log.d("LOAD PAGES","BEFORE GET ONLINE PAGES -> " + currentPage);
                getOnlinePages(currentPage);
            }

    }

    /**
     * Pages are sent to the view before setPage, so the view already holds the list it is asked to
     * move within.
     */
    private void onLoadingSuccess(List<ReadPageInfo> uris){
        Log.d("LOAD SUCCESS","Load success page -> " + currentPage);
        insertLastChapter();
        getViewState().onFinishLoading();
        listPages = uris;
        getViewState().loadPages(uris);
        // totalPagesCurrent is updated only here, so markAsRead calls before a load finishes store
        // the older count.
        totalPagesCurrent = uris.size();
        // Writes the saved page (0 when none), not currentPage, together with the new count.
        markPageCount(totalPagesCurrent);
        // Runs last, after the view has the pages and the count is stored.
        setPage();
            if (!isOffline){
                getViewState().updateChapterInfo();
                Log.i("COMMENTS","Comments loaded");
            }

    }

    /**
     * The source text is prepended directly to the error message shown to the user.
     */
    private void onLoadingFailed(Throwable t, String source){
        getViewState().onFinishLoading();
        t.printStackTrace();
        getViewState().showMessage(source + t.getMessage());
    }

    /**
     * currPage is captured when the request starts and written back on success, so any change to
     * currentPage in between is overwritten.
     */
    private void getOfflinePages(final int currPage) {
        StorageLoader.getImagesFromFolder(chapterItem.getPathToFolder()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
            @Override
            public void onSuccess(List<ReadPageInfo> uris) {
                // Restores the page captured when loading started, before onLoadingSuccess reads
                // currentPage.
                currentPage = currPage;
                isOfflineLoaded = true;
                onLoadingSuccess(uris);
            }

            @Override
            public void onError(Throwable e) {
                onLoadingFailed(e, "Offline pages: ");
            }
        });
    }

    /**
     * Picks a source from the chapter link: MINT and READ both use ParseService, while REMANGA,
     * MANGALIB and MANGAPOISK each use their own source. For any other provider value, no request
     * is made and neither onLoadingSuccess nor onLoadingFailed runs.
     */
    private void getOnlinePages(final int currPage) {
        Log.d("LOAD PAGES","BEFORE SINGLE PAGES -> " + currentPage);
        ParseExtendedSearch.MangaProvider mangaProvider = Utils.getMangaProviderByUrl(chapterItem.getChapterLink());

        // Every branch below has the same shape: load on io, restore currPage on the main thread,
        // then call onLoadingSuccess or onLoadingFailed.
        if (mangaProvider == ParseExtendedSearch.MangaProvider.MINT || mangaProvider == ParseExtendedSearch.MangaProvider.READ) {
            mParseService.getPages(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                @Override
                public void onSuccess(List<ReadPageInfo> uris) {
                    currentPage = currPage;
                    Log.d("LOAD PAGES","BEFORE ON LOADING SUCCESS -> " + currentPage);
                    onLoadingSuccess(uris);
                }

                @Override
                public void onError(Throwable e) {
                    onLoadingFailed(e, "Online pages");
                }
            });
        } else if (mangaProvider == ParseExtendedSearch.MangaProvider.REMANGA) {
            mRemangaApiSource.getPages(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                @Override
                public void onSuccess(List<ReadPageInfo> uris) {
                    currentPage = currPage;
                    Log.d("LOAD PAGES [REMANGA]","BEFORE ON LOADING SUCCESS -> " + currentPage);
                    onLoadingSuccess(uris);
                }

                @Override
                public void onError(Throwable e) {
                    onLoadingFailed(e, "Online pages");
                }
            });
        } else if (mangaProvider == ParseExtendedSearch.MangaProvider.MANGALIB){
            MangaLibParseService.getInstance().getPages(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                @Override
                public void onSuccess(List<ReadPageInfo> uris) {
                    currentPage = currPage;
                    Log.d("LOAD PAGES [REMANGA]","BEFORE ON LOADING SUCCESS -> " + currentPage);
                    onLoadingSuccess(uris);
                }

                @Override
                public void onError(Throwable e) {
                    onLoadingFailed(e, "Online pages");
                }
            });

        }else if (mangaProvider == ParseExtendedSearch.MangaProvider.MANGAPOISK){
            mangaPoiskApiSource.getPages(chapterItem.getChapterLink()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                @Override
                public void onSuccess(List<ReadPageInfo> uris) {
                    currentPage = currPage;
                    Log.d("LOAD PAGES [MANGAPOISK]","BEFORE ON LOADING SUCCESS -> " + currentPage);
                    onLoadingSuccess(uris);
                }

                @Override
                public void onError(Throwable e) {
                    onLoadingFailed(e, "Online pages");
                }
            });

        }
    }

    /**
     * Stores numPage as the chapter's last page, together with the current totalPagesCurrent, adds
     * the link to the cache and writes it asynchronously. Only with withChangePage does
     * currentPage follow the marked page.
     */
    public void markAsRead(int numPage, boolean withChangePage) {
        if (!isOffline) getViewState().updateChapterInfo();
        final ChapterEntity chapterEntity = new ChapterEntity();
        chapterEntity.chapterLink = chapterItem.getChapterLink();
        chapterEntity.lastPage = numPage;
        // Before the first load finishes this is 0, or the previous chapter's count.
        chapterEntity.totalPages = totalPagesCurrent;
        addCachedChapterItem(chapterEntity);
        insertIntoChapters(chapterEntity);
        // The write above has already been queued with numPage, whatever this flag says.
        if (withChangePage) currentPage = numPage;
    }

    private void addCachedChapterItem(ChapterEntity chapterEntity) {
        cachedReadedChapters.add(chapterEntity.chapterLink);
    }

    /**
     * Writes the page count after a load, reusing insertIntoChapters with the chapter's saved
     * page.
     */
    private void markPageCount(int count) {
        final ChapterEntity chapterEntity = new ChapterEntity();
        chapterEntity.chapterLink = chapterItem.getChapterLink();
        // -1 (never opened) is stored as 0.
        chapterEntity.lastPage = chapterItem.getLastReadedPage() == -1 ? 0 : chapterItem.getLastReadedPage();
        chapterEntity.totalPages = count;
        insertIntoChapters(chapterEntity);
    }

    /**
     * Saves the manga with its current chapter as the entry to resume from; the view is involved
     * only if the write fails.
     */
    public void insertLastChapter() {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // These fields are read when the action runs on the io thread, so they reflect
                // chapterItem at that moment rather than at call time.
                String imgUrl = mangaShortInfo.getImgUrl();
                String chapterUrl = chapterItem.getChapterLink();
                String linkManga = mangaShortInfo.getLinkManga();
                String mangaName = mangaShortInfo.getTitleName();
                String chapterName = chapterItem.getChapterName();
                RememberEntity ent = new RememberEntity();
                ent.imageUrl = imgUrl;
                ent.lastChapter = chapterUrl;
                ent.mangaLink = linkManga;
                ent.mangaName = mangaName;
                ent.chapterName = chapterName;
                database.rememberDao().insertManga(ent);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                getViewState().showMessage(e.getMessage());
            }
        });
    }

    /**
     * Shared asynchronous chapter write used by markAsRead and markPageCount; failures are shown
     * as a message on the main thread.
     */
    private void insertIntoChapters(final ChapterEntity chapterEntity) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.chapterDao().insertChapter(chapterEntity);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                getViewState().showMessage(e.getMessage());
            }
        });
    }
}

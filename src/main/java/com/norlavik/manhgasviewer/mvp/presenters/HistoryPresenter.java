/*
 * Shows reading history from the database, filtered by a manga-name query, and can delete all of
 * it or the entries for one manga. getHistory keeps one live subscription to the DAO query, and
 * each list it emits is rebuilt in reverse order into historyManga and sent to the view. The two
 * delete methods run on an io thread and report only a message. Any refresh of the shown list
 * comes from the live query emitting again, not from the delete methods.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.dao.HistoryDao;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullListView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class HistoryPresenter extends BasePresenter<FullListView> {
    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();
    private ArrayList<MangaShortInfo> historyManga = new ArrayList<>();
    /**
     * The single live history query, replaced on each getHistory call and disposed in onDestroy.
     */
    private Disposable historySubscription;

    public void getHistory(String queryMangaName) {
        getHistoryList(queryMangaName);

    }

    @Override
    public void onDestroy() {
        // Null when getHistory was never called.
        if (historySubscription != null) {
            historySubscription.dispose();
        }
        super.onDestroy();
    }

    private void getHistoryList(String queryMangaName) {
        getViewState().onStartLoading();

        // Results are delivered on the main thread. Each emitted list rebuilds the shown history
        // from scratch. The previous query's subscription ends first, or it would still answer
        // every change of the table.
        if (historySubscription != null) {
            historySubscription.dispose();
        }
        historySubscription = database.historyDao().getHistoryWithChapterNames(queryMangaName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onLoadingFinish(list));
    }

    private void onLoadingFinish(List<HistoryDao.HistoryWithChaptersEntity> history) {
        getViewState().onFinishLoading();

        // Cleared first so each emission replaces the shown history instead of appending to it.
        historyManga.clear();
        //Reversed list loop
        for (int i = history.size() - 1; i >= 0; i--) {
            // Walks from the last row to the first, so rows A, B, C reach the view as C, B, A. An
            // empty result still sends an empty list to the view.
            historyManga.add(new MangaShortInfo(history.get(i).mangaName, history.get(i).imageUrl, history.get(i).mangaLink, history.get(i).chapterName));
        }
        getViewState().addToList(historyManga);
    }

    public void deleteHistory() {
        removeFromDatabase();
    }

    private void removeFromDatabase() {
        // subscribeOn puts the DAO delete on an io thread, and observeOn delivers the outcome on
        // the main thread. Their order in the chain does not change this.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.historyDao().removeAllHistory();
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
                        getViewState().showMessage("History cleared");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }

    public void removeMangaFromHistory(MangaShortInfo manga) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Entries are matched by the manga's link, taken from the manga argument captured
                // by this action.
                database.historyDao().removeMangaFromHistory(manga.getLinkManga());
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
                        // The confirmation names the manga by its title, not by the link used for
                        // the delete.
                        getViewState().showMessage(manga.getTitleManga() + " cleared");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }
}

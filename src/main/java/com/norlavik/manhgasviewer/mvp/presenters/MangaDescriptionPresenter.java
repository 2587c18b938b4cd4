/*
 * Loads a manga's full description for the description screen and keeps its favourite,
 * notification and history rows in the local database. getDescription picks a source from the
 * provider that Utils derives from the link: REMANGA and MANGAPOISK go through API sources, READ
 * and MINT through ParseService, and MANGALIB through MangaLibParseService when a parsed Document
 * is supplied. When one of these fails, the presenter falls back to getDescriptionFromStorage,
 * which shows the first downloaded copy kept in the downloads table. Each Rx chain subscribes on
 * the io scheduler and observes on the main thread, so database and network work stays off the UI
 * thread while view-state calls arrive on it.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.HistoryEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.MangaDescriptionView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jsoup.nodes.Document;

/**
 * Presenter whose view commands go through getViewState, so results are delivered to the
 * MangaDescriptionView attached to it.
 */
@InjectViewState
public class MangaDescriptionPresenter extends BasePresenter<MangaDescriptionView> {

    RemangaApiSource remangaApiSource;
    MangaPoiskApiSource mangaPoiskApiSource;
    private MangaLibParseService mangaLibParseService;
    AppDatabase database;
    ParseService mParseService;

    /**
     * Creates every collaborator eagerly; the database is taken from the MangaReaderApp singleton,
     * so the application instance must exist before this presenter is built.
     */
    public MangaDescriptionPresenter() {
        remangaApiSource = new RemangaApiSource();
        mangaPoiskApiSource = new MangaPoiskApiSource();
        mangaLibParseService = MangaLibParseService.getInstance();
        database = MangaReaderApp.getInstance().getDatabase();
        mParseService = new ParseService();
    }


    /**
     * Toggles the favourite: queries favourites by the manga's link, inserts a new row when the
     * list is empty and deletes the matching rows otherwise.
     */
    public void addToFavourite(final MangaShortInfo manga) {
        database.mangaDao().getFavouriteByLink(manga.getLinkManga())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
            @Override
            public void onSuccess(List<MangaEntity> mangaEntities) {
                if (mangaEntities.size() == 0 || mangaEntities == null) {
                    insertIntoDb(manga);
                } else {
                    removeFromDb(manga, mangaEntities);
                }
            }

            @Override
            public void onError(Throwable e) {
                getViewState().showMessage(e.getMessage());
            }

            // If the query completes without emitting a list, nothing is inserted or removed and
            // the button is left as it is.
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Builds a MangaEntity from the image URL, title and manga URL, stores it, and checks the
     * favourite button once the insert succeeds.
     */
    private void insertIntoDb(MangaShortInfo manga) {
        final MangaEntity mE = new MangaEntity();
        mE.imageUrl = manga.getImgUrl();
        mE.mangaName = manga.getTitleName();
        mE.mangaUrl = manga.getMangaUrl();

        // fromAction runs the insert only on subscription, so subscribeOn(io) moves it off the
        // main thread; subscribeOn acts on the source wherever it sits, while the earlier
        // observeOn still routes the callbacks to the main thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.mangaDao().insert(mE);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                        database.mangaDao().getFavouriteByLink(manga.getMangaUrl())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
                                    @Override
                                    public void onSuccess(List<MangaEntity> mangaEntities) {
                                        mangaEntities.size();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                        // The button is checked as soon as the insert completes, without waiting
                        // for the lookup started above.
                        getViewState().checkFavouriteButton(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed insert leaves no row, so the button is set back to unchecked
                        // before the error text is shown.
                        getViewState().checkFavouriteButton(false);
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Deletes every favourite row with this manga's link and unchecks the favourite button when
     * the delete completes.
     */
    private void removeFromDb(final MangaShortInfo manga, List<MangaEntity> mangaEntities) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                database.mangaDao().deleteByLink(manga.getLinkManga());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The delete went through, so the button now shows the manga as not
                        // favourite.
                        getViewState().checkFavouriteButton(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The row is still stored after a failed delete, so the button is
                        // re-checked to match the database.
                        getViewState().checkFavouriteButton(true);
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Sets the favourite button from the database: checked when at least one favourite row has
     * this link, unchecked otherwise.
     */
    public void checkFavourite(final String mangaLink) {
        database.mangaDao().getFavouriteByLink(mangaLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
            @Override
            public void onSuccess(List<MangaEntity> mangaEntities) {
                if (mangaEntities.size() == 0 || mangaEntities == null) {
                    getViewState().checkFavouriteButton(false);
                } else {
                    getViewState().checkFavouriteButton(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                getViewState().showMessage(e.getMessage());
            }

            // A lookup that completes without a list is treated the same as no favourite, so the
            // button is unchecked.
            @Override
            public void onComplete() {
                getViewState().checkFavouriteButton(false);
            }
        });
    }

    /**
     * Loads the description of an API-backed manga; only REMANGA and MANGAPOISK links are
     * requested here, while READ, MINT and MANGALIB links go through the overload that also takes
     * a Document.
     */
    public void getDescription(final String link) {
        getViewState().onStartLoading();
        // The provider is chosen from the URL alone; for example, a link that Utils maps to
        // MANGAPOISK is sent to mangaPoiskApiSource.
        ParseExtendedSearch.MangaProvider currentProvider = Utils.getMangaProviderByUrl(link);
        if (currentProvider == ParseExtendedSearch.MangaProvider.REMANGA) {
            remangaApiSource.getFullDescription(link)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<MangaFullDescription>() {
                        @Override
                        public void onSuccess(MangaFullDescription mangaFullDescription) {
                            getViewState().setMangaDescription(mangaFullDescription);
                            getViewState().onFinishLoading();
                        }

                        // The network failure is not shown to the user; loading is finished, the
                        // stack trace is printed, and the stored download for the same link is
                        // tried instead.
                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            e.printStackTrace();
                            getDescriptionFromStorage(link);
                        }
                    });
        } else if (currentProvider == ParseExtendedSearch.MangaProvider.MANGAPOISK) {
            mangaPoiskApiSource.getFullDescription(link)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<MangaFullDescription>() {
                        @Override
                        public void onSuccess(MangaFullDescription mangaFullDescription) {
                            getViewState().setMangaDescription(mangaFullDescription);
                            getViewState().onFinishLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            e.printStackTrace();
                            getDescriptionFromStorage(link);
                        }
                    });
        }
    }

    /**
     * Loads the description of a parsed-site manga, parsing an already fetched Document when one
     * is given so the page is not downloaded again.
     */
    public void getDescription(String link, Document doc) {
        getViewState().onStartLoading();
        ParseExtendedSearch.MangaProvider currentProvider = Utils.getMangaProviderByUrl(link);
        if (currentProvider == ParseExtendedSearch.MangaProvider.READ || currentProvider == ParseExtendedSearch.MangaProvider.MINT) {
            Single<MangaFullDescription> mangaFullSingle;
            // With no Document, ParseService fetches and parses the page itself from the link;
            // with one, it parses the given Document.
            if (doc == null) {
                mangaFullSingle = mParseService.getFullDescription(link);
            } else {
                mangaFullSingle = mParseService.getFullDescription(doc);
            }
            mangaFullSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<MangaFullDescription>() {
                        @Override
                        public void onSuccess(MangaFullDescription mangaFullDescription) {
                            getViewState().setMangaDescription(mangaFullDescription);
                            getViewState().onFinishLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            getViewState().onFinishLoading();
                            e.printStackTrace();
                            getDescriptionFromStorage(link);
                        }
                    });
        } else if (currentProvider == ParseExtendedSearch.MangaProvider.MANGALIB) {
            // MangaLib descriptions are parsed only from a supplied Document; with a null doc this
            // branch starts no request.
            if (doc != null) {
                mangaLibParseService.getDescription(doc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<MangaFullDescription>() {
                            @Override
                            public void onSuccess(MangaFullDescription mangaFullDescription) {
                                getViewState().setMangaDescription(mangaFullDescription);
                                getViewState().onFinishLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // As in the other branches, a parse failure falls back to the
                                // stored download for this link.
                                getViewState().onFinishLoading();
                                e.printStackTrace();
                                getDescriptionFromStorage(link);
                            }
                        });
            }
        }
    }

    /**
     * Records the manga in reading history on the io scheduler, copying its image, link and title
     * into a new HistoryEntity.
     */
    public void addToHistory(final MangaShortInfo mangaShortInfo) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                String imgUrl = mangaShortInfo.getImgUrl();
                String linkManga = mangaShortInfo.getLinkManga();
                String titleName = mangaShortInfo.getTitleName();

                HistoryEntity entity = new HistoryEntity();
                entity.imageUrl = imgUrl;
                // A new history entry starts with the fixed lastChapter value "NONE" rather than a
                // real chapter.
                entity.lastChapter = "NONE";
                entity.mangaLink = linkManga;
                entity.mangaName = titleName;

                database.historyDao().insertManga(entity);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A successful history insert is not reported to the view; only an error
                    // produces a message.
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
     * Fallback used after a failed fetch or parse: reads the downloaded copies stored for this
     * link and shows the description of the first one.
     */
    private void getDescriptionFromStorage(String linkManga) {
        // Loading is restarted here because every caller has already called onFinishLoading before
        // falling back.
        getViewState().onStartLoading();
        database.downloadDao().getMangaInfoFromDb(linkManga)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableMaybeObserver<List<DownloadMangaEntity>>() {
                    @Override
                    public void onSuccess(List<DownloadMangaEntity> downloadMangaEntities) {
                        getViewState().onFinishLoading();
                        // The list may hold several downloads for the same link; only entry 0
                        // supplies the description, so a list of three entries shows the first.
                        if (!downloadMangaEntities.isEmpty()) {
                            MangaFullDescription mangaFull = downloadMangaEntities.get(0).getMangaFull();
                            getViewState().setMangaDescription(mangaFull);
                        } else {
                            // With no stored copy, the same fixed message goes to both the general
                            // message display and onNoInfo, which lets the view show its
                            // no-information state.
                            getViewState().showMessage("\u041d\u0435\u0442 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438 \u0432 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e\u043c \u0445\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435");
                            getViewState().onNoInfo("\u041d\u0435\u0442 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438 \u0432 \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u043e\u043c \u0445\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435");
                        }
                    }

                    // A database error is both shown as text and passed to onDescriptionError as
                    // the Throwable.
                    @Override
                    public void onError(Throwable e) {
                        getViewState().onFinishLoading();
                        getViewState().showMessage(e.getMessage());
                        getViewState().onDescriptionError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Flips the new-chapter notification flag of a favourite; a manga with no favourite row is
     * ignored.
     */
    public void switchNotifyManga(final MangaShortInfo manga) {
        database.mangaDao().getFavouriteByLink(manga.getLinkManga())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
            @Override
            public void onSuccess(List<MangaEntity> mangaEntities) {
                // Only the first matching row is read to decide the new value, though the update
                // in switchMangaNotification applies to the link.
                if (mangaEntities != null && mangaEntities.size() != 0) {
                    MangaEntity entity = mangaEntities.get(0);
                    // The flag is inverted: a row with notifications on, for example, leads to
                    // switchMangaNotification(false, link), which stores 0 and unchecks the notify
                    // button.
                    if (entity.isNotifyNewChapter()) {
                        switchMangaNotification(false, entity.getLinkManga());

                    } else {
                        switchMangaNotification(true, entity.getLinkManga());
                    }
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
     * Writes the notification flag for this link and updates the notify button once the write
     * succeeds.
     */
    private void switchMangaNotification(final boolean notify, final String linkManga) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The flag is stored as an integer, 1 for notify and 0 for not, as
                // updateIsNotifyFavourite takes.
                database.mangaDao().updateIsNotifyFavourite(linkManga, notify ? 1 : 0);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The button is updated only after a successful write; on failure it keeps
                        // its previous state and the error text is shown.
                        getViewState().checkNotifyButton(notify);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }
}

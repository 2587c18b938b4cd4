/*
 * Loads favourites from the Room database on an io thread, keeps those with notifications on and
 * checks them strictly one after another. Each check loads the title's chapter list from the
 * provider chosen by its URL and compares it with the link set stored under that URL in a private
 * SharedPreferences file, which every successful check then overwrites. checkMangas wraps the run
 * in checkStart and checkEnd, while checkConcreteManga reports one title with neither.
 */
package com.norlavik.manhgasviewer.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks for new chapters of the favourites that have notifications on. Each title's chapter links
 * are remembered; a link that was not there at the previous check is a new chapter. The first
 * check of a title only remembers its chapters. Results come on the main thread.
 */
public class NewChapterChecker {

    /**
     * For each title, exactly one of newChapterExist or noNewChapters is called; checkStart runs
     * synchronously on the thread that calls checkMangas, before any query starts.
     */
    public interface CheckChapterResult {
        void newChapterExist(MangaShortInfo manga);

        void checkStart();

        void checkEnd();

        void noNewChapters(MangaShortInfo manga);
    }

    /**
     * In this file the key is a manga URL and the value is the link set from that title's last
     * successful check.
     */
    private static final String PREFS = "new_chapter_checker";

    private final CheckChapterResult checkChapterResult;
    private final SharedPreferences knownChapters;

    public NewChapterChecker(CheckChapterResult checkChapterResult) {
        this.checkChapterResult = checkChapterResult;
        // MangaReaderApp must already be set up when this is constructed, since its context is
        // read here.
        knownChapters = MangaReaderApp.getInstance().getmContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Checks every favourite whose new-chapter notifications are on. */
    public void checkMangas() {
        checkChapterResult.checkStart();
        // An empty query result becomes an empty list, so the stream completes and checkEnd runs
        // with no title reported. onErrorReturnItem(false) turns one title's failure into a
        // noNewChapters report without ending the run, while a failed favourites query goes
        // straight to checkEnd.
        MangaReaderApp.getInstance().getDatabase().mangaDao().getAllFavouritesCheck()
                .toSingle(new ArrayList<>())
                .flatMapObservable(favourites -> {
                    List<MangaShortInfo> mangas = new ArrayList<>();
                    for (MangaEntity favourite : favourites) {
                        if (favourite.isNotifyNewChapter()) {
                            mangas.add(favourite.getMangaInfo());
                        }
                    }
                    return Observable.fromIterable(mangas);
                })
                .concatMapSingle(manga -> check(manga).onErrorReturnItem(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(found -> report(manga, found)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> { }, error -> checkChapterResult.checkEnd(), checkChapterResult::checkEnd);
    }

    /** Checks one title, whatever its notification setting. */
    public void checkConcreteManga(MangaShortInfo manga) {
        // A failed load is reported as noNewChapters for this title.
        check(manga).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> report(manga, found), error -> checkChapterResult.noNewChapters(manga));
    }

    private void report(MangaShortInfo manga, boolean found) {
        if (found) {
            checkChapterResult.newChapterExist(manga);
        } else {
            checkChapterResult.noNewChapters(manga);
        }
    }

    /** True when the title's chapter list holds a link that the previous check did not see. */
    private Single<Boolean> check(MangaShortInfo manga) {
        // When the load fails, map never runs and the stored set for the title stays as it was.
        return loadChapters(manga.getMangaUrl()).map(chapters -> {
            Set<String> links = new HashSet<>();
            for (ChapterItem chapter : chapters) {
                links.add(chapter.getChapterLink());
            }
            Set<String> known = knownChapters.getStringSet(manga.getMangaUrl(), null);
            // The fresh set replaces the stored one before comparing, so links that disappeared
            // are forgotten and an unchanged repeat check returns false.
            knownChapters.edit().putStringSet(manga.getMangaUrl(), links).apply();
            // Example: stored {a, b} with fetched {a, b, c} gives true; fetched {a} gives false;
            // no stored set (the first check) gives false.
            return known != null && !known.containsAll(links);
        });
    }

    private Single<ArrayList<ChapterItem>> loadChapters(String mangaUrl) {
        // Any provider other than these three falls to ParseService.
        switch (Utils.getMangaProviderByUrl(mangaUrl)) {
            case REMANGA:
                return new RemangaApiSource().getChapters(mangaUrl);
            case MANGAPOISK:
                return new MangaPoiskApiSource().getChapters(mangaUrl);
            case MANGALIB:
                return MangaLibParseService.getInstance().getChapters(mangaUrl);
            default:
                return new ParseService().getChapters(mangaUrl);
        }
    }
}

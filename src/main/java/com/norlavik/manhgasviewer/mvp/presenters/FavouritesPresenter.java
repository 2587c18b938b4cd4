/*
 * Lists the favourite manga of one favourite type from the local database and reacts to
 * new-chapter checks. setFavouriteTypeModel must be called before getFavourites, since the query
 * uses the model's type ordinal. Each load clears earlier subscriptions, rebuilds favouriteMangas
 * and, for the PROCESS type when requested, starts a NewChapterChecker run whose callbacks move
 * manga with new chapters to the top and relay start, end and no-new results to the view.
 * updateBadge sends an app-scoped broadcast that shows or removes a badge.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import android.content.Intent;
import android.util.Log;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.common.NewChapterChecker;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mvp.models.FavouriteTypeModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FavouritesView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class FavouritesPresenter extends BasePresenter<FavouritesView> {
    private AppDatabase database;
    private FavouriteTypeModel favouriteTypeModel;
    private NewChapterChecker newChapterChecker;
    /**
     * Public and mutated in place: callbacks reorder it, and the view is handed this same list
     * object.
     */
    public ArrayList<MangaShortInfo> favouriteMangas = new ArrayList<MangaShortInfo>();
    /**
     * Set by callers to the manga last opened; checkLastVisitedManga rechecks it, and
     * noNewChapters reports only while it is non-null.
     */
    private MangaShortInfo lastVisitedManga = null;

    public void setLastVisitedManga(MangaShortInfo manga) {
        this.lastVisitedManga = manga;
    }

    public MangaShortInfo getLastVisitedManga() {
        return lastVisitedManga;
    }

    private NewChapterChecker.CheckChapterResult checkChapterResult = new NewChapterChecker.CheckChapterResult() {
        @Override
        public void newChapterExist(MangaShortInfo manga) {
            // Finds the manga by URL, marks it and moves it to index 0, while position keeps its
            // old index; a match at index 3 moves to the front and the view gets position 3 with
            // target 0. With no match, position ends at -1 and the list is unchanged.
            int position = -1;
            for(int i = 0; i<favouriteMangas.size(); i++){
                if(manga.getMangaUrl().equals(favouriteMangas.get(i).getMangaUrl())){
                    MangaShortInfo chM = favouriteMangas.get(i);
                    chM.setHasNewChapter(true);
                    favouriteMangas.remove(chM);
                    favouriteMangas.add(0, chM);
                    position = i;
                    break;
                } else {
                    position = -1;
                }
            }

            getViewState().newChapterFound(manga, favouriteMangas, position, 0);
        }

        @Override
        public void checkStart() {
            Log.d("FAV PRESENTER", "checkStart: ");
            getViewState().checkNewChapterStart();
        }

        @Override
        public void checkEnd() {
            Log.d("FAV PRESENTER", "checkEnd: ");
            getViewState().checkNewChapterEnd();
        }

        @Override
        public void noNewChapters(MangaShortInfo manga) {
            // Clears the flag and notifies the view only after a last-visited manga has been set.
            if(lastVisitedManga!=null) {
                manga.setHasNewChapter(false);
                getViewState().noNewChapterFound(manga);
            }
        }
    };

    public FavouritesPresenter() {
        database = MangaReaderApp.getInstance().getDatabase();
        newChapterChecker = new NewChapterChecker(checkChapterResult);
    }

    public void checkNewChapters() {
        newChapterChecker.checkMangas();
    }

    public void checkLastVisitedManga() {
        this.newChapterChecker.checkConcreteManga(lastVisitedManga);
    }

    public void getFavourites(boolean checkForNewChapters) {
        getFavouritesList(checkForNewChapters);
    }

    private void getFavouritesList(boolean checkForNewChapters) {
        // Clearing first drops any earlier favourites subscription, so only the current type's
        // query feeds the view.
        compositeDisposable.clear();
        getViewState().onStartLoading();
        compositeDisposable.add(database.mangaDao().getAllFavourites(favouriteTypeModel.getFavouriteType().ordinal())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mangaEntities -> onLoadingFinish(mangaEntities, checkForNewChapters)));
    }

    private void onLoadingFinish(List<MangaEntity> favs, boolean checkForNewChapters) {
        getViewState().onFinishLoading();
        favouriteMangas.clear();
        // The emptied list is sent before refilling, then the same list object is sent again once
        // filled.
        getViewState().addToList(favouriteMangas);
        for (int i = 0; i < favs.size(); i++) {
            MangaEntity manga = favs.get(i);
            favouriteMangas.add(new MangaShortInfo(manga.getTitleManga(), manga.getImageManga(), manga.getLinkManga()));

        }
        getViewState().addToList(favouriteMangas);
        // A check starts only when requested, at least one favourite exists, and the type is
        // PROCESS.
        if (checkForNewChapters && favs.size() > 0) {
            if (favouriteTypeModel != null
                    && favouriteTypeModel.getFavouriteType() == Constants.FAVOURITE_TYPE.PROCESS) {
                checkNewChapters();
            }
        }
    }

    public void updateBadge(int number){
        // -1 sends remove_badge, any other number sends create_badge; the number itself is not put
        // into the intent.
        Intent badgeIntent = (number == -1) ? new Intent("remove_badge") : new Intent("create_badge");
        // Setting the package limits delivery of the broadcast to this app's own package.
        badgeIntent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(badgeIntent);
    }

    public void onPause() {
        // Stops the favourites query while paused; getFavourites must be called again to resume
        // updates.
        this.compositeDisposable.clear();
    }

    public void setFavouriteTypeModel(FavouriteTypeModel favouriteTypeModel) {
        this.favouriteTypeModel = favouriteTypeModel;
    }
}

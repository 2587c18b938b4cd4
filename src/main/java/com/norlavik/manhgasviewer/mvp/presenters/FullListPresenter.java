/*
 * Loads pages of manga summaries from ParseService for the selected genre, sort type and filter,
 * and adds them to mangaShortInfos, which the view receives whole after each page. The sort,
 * filter and genre-position setters do not load anything themselves. When the value actually
 * changes, they mark a reset and advance resetGeneration. The next load then passes resetOffset to
 * the service and clears the saved list before adding the result. A page whose request began
 * before a reset is dropped when it arrives. loadGenres replaces genresList, and selectedIndexPos
 * indexes into it.
 */
package com.norlavik.manhgasviewer.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullView;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@InjectViewState
public class FullListPresenter extends BasePresenter<FullView> {
    /**
     * Set when the next load must start over. It is passed to getMangasList and cleared only in
     * onLoadingSuccess, so a failed or discarded load leaves it set for the next try.
     */
    private boolean resetOffset = false;
    // Advanced whenever a reset is requested; loads started before that are not applied.
    private int resetGeneration = 0;
    /**
     * Index into genresList. Position 0 is the single entry from the constructor until loadGenres
     * replaces the list.
     */
    private int selectedIndexPos = 0;
    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();
    private ParseService mParseService = new ParseService();

    private ArrayList<MangaShortInfo> mangaShortInfos = new ArrayList<>();
    private ArrayList<Genre> genresList = new ArrayList<>();
    private SortType sortType;
    private Filter filter;

    public FullListPresenter() {
        // Seeds one entry so genresList.get(0) works before loadGenres has returned.
        genresList.add(new Genre("", "All"));
        sortType = SortType.RATE;
        filter = Filter.ALL;
    }

    /**
     * Returns the accumulated list itself, so later pages and resets also change what the caller
     * holds.
     */
    public ArrayList<MangaShortInfo> getSavedList() {
        return mangaShortInfos;
    }

    public void getMangaList() {
        getParsedMangaList();
    }

    private void getParsedMangaList() {

        getViewState().onStartLoading();
        // Captures the generation at request time. Example: generation 3 is captured, the filter
        // changes to make it 4, and the page for 3 is then ignored in onNext.
        final int generation = resetGeneration;

        mParseService.getMangasList(genresList.get(selectedIndexPos), sortType, filter, resetOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<MangaShortInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<MangaShortInfo> manga) {
                        // The loading indicator is finished even when the page is stale and not
                        // applied.
                        onLoadingFinish();
                        if (generation == resetGeneration) {
                            onLoadingSuccess(manga);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported without the generation check that onNext makes.
                        onLoadingFinish();
                        onLoadingFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The whole list is swapped for the service's result, and selectedIndexPos is not adjusted, so
     * it now points at whatever genre sits at that position.
     */
    public void loadGenres() {
        mParseService.getGenres()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<ArrayList<Genre>>() {
                    @Override
                    public void onSuccess(ArrayList<Genre> genres) {
                        genresList.clear();
                        genresList.addAll(genres);
                        getViewState().setGenresList(genresList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, genresList keeps its earlier contents.
                        getViewState().showMessage(e.getMessage());
                    }
                });
    }

    private void onLoadingSuccess(MangaShortInfo manga) {
        getViewState().addToList(manga);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    private void onLoadingFailed(Throwable e) {
        getViewState().showMessage(e.getMessage());
    }

    private void onLoadingFinish() {
        getViewState().onFinishLoading();
    }

    /**
     * On a reset, the saved list is cleared before appending; otherwise pages accumulate. The view
     * always gets the full list, not just the new page.
     */
    private void onLoadingSuccess(ArrayList<MangaShortInfo> mangaList) {
        if (resetOffset) {
            resetOffset = false;
            mangaShortInfos.clear();
        }
        mangaShortInfos.addAll(mangaList);
        getViewState().addToList(mangaShortInfos);
    }

    /**
     * Wraps a new MangaShortInfo, built from the title, image and link of the given one, in a
     * one-item Observable.
     */
    private ObservableSource<?> showMangaSingle(MangaShortInfo manga) {
        return Observable.just(new MangaShortInfo(manga.getTitleName(), manga.getImgUrl(), manga.getMangaUrl()));
    }

    public SortType getSortType() {
        return sortType;
    }

    /**
     * Values are compared by getValue. If the value is unchanged, any reset already pending is
     * kept. A real change requests a reset and invalidates loads still in flight. The caller must
     * then call getMangaList to fetch.
     */
    public void setSortType(SortType sortType) {
        if (sortType.getValue().equals(this.sortType.getValue())) {
            if (!resetOffset) {
                resetOffset = false;
            }
        } else {
            resetOffset = true;
            resetGeneration++;
        }
        this.sortType = sortType;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Same rule as setSortType, applied to the filter.
     */
    public void setFilter(Filter filter) {
        if (filter.getValue().equals(this.filter.getValue())) {
            if (!resetOffset) {
                resetOffset = false;
            }
        } else {
            resetOffset = true;
            resetGeneration++;
        }
        this.filter = filter;
    }

    /**
     * Forces a reset even with unchanged settings, then starts the load right away.
     */
    public void resetAndUpdate() {
        resetOffset = true;
        resetGeneration++;
        getMangaList();
    }

    /**
     * Positions are compared as ints; a different index requests a reset like the other setters.
     */
    public void setSelectedIndexPos(int selectedIndexPos) {
        if (this.selectedIndexPos == selectedIndexPos) {
            if (!resetOffset) {
                resetOffset = false;
            }
        } else {
            resetOffset = true;
            resetGeneration++;
        }
        this.selectedIndexPos = selectedIndexPos;
    }

    public int getSelectedIndexPos() {
        return selectedIndexPos;
    }

    /**
     * Hands the saved list back to the view so it can be shown again once search closes.
     */
    public void searchFinished() {
        getViewState().onSearchCollapsed(mangaShortInfos);
    }
}

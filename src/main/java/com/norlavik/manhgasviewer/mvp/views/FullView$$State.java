/*
 * Records each call made on a FullView (genre list, search expand and collapse, list adds,
 * messages and loading) and forwards it to every attached view. Each method queues a ViewCommand
 * through mViewCommands.beforeApply, runs the call on the views in mViews, then calls afterApply,
 * which is skipped when no view is attached. The strategy class passed to each command's
 * constructor decides what a view attaching later gets replayed: AddToEnd keeps every call,
 * AddToEndSingle keeps only the latest of a kind, and OneExecution keeps a call only until it has
 * been shown.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

public class FullView$$State extends MvpViewState<FullView> implements FullView {
    /**
     * Genre lists are queued with AddToEndStrategy, so each call stays in the queue and all of
     * them are replayed, in order, to a newly attached view.
     */
    public void setGenresList(ArrayList<Genre> genresList) {
        SetGenresListCommand command = new SetGenresListCommand(genresList);
        mViewCommands.beforeApply(command);
        // This early exit leaves the queued command for replay and skips afterApply. Only the
        // OneExecution strategy used for showMessage does any work there.
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.setGenresList(genresList);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Expanded and collapsed searches use different strategies. Every expand call stays queued,
     * while only the latest collapse call is kept.
     */
    public void onSearchExpanded(ArrayList<MangaShortInfo> list) {
        OnSearchExpandedCommand command = new OnSearchExpandedCommand(list);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.onSearchExpanded(list);
        }
        mViewCommands.afterApply(command);
    }

    public void onSearchCollapsed(ArrayList<MangaShortInfo> list) {
        OnSearchCollapsedCommand command = new OnSearchCollapsedCommand(list);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.onSearchCollapsed(list);
        }
        mViewCommands.afterApply(command);
    }

    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {
        AddToListCommand command = new AddToListCommand(mangaShortInfoList);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.addToList(mangaShortInfoList);
        }
        mViewCommands.afterApply(command);
    }

    public void addToList(MangaShortInfo mangaShortInfoSingle) {
        AddToList1Command command = new AddToList1Command(mangaShortInfoSingle);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.addToList(mangaShortInfoSingle);
        }
        mViewCommands.afterApply(command);
    }

    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        mViewCommands.beforeApply(command);
        // A message sent with no view attached is not lost. It stays queued until a view attaches,
        // and afterApply then removes it once it has been shown.
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.showMessage(message);
        }
        mViewCommands.afterApply(command);
    }

    public void onStartLoading() {
        OnStartLoadingCommand command = new OnStartLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.onStartLoading();
        }
        mViewCommands.afterApply(command);
    }

    public void onFinishLoading() {
        OnFinishLoadingCommand command = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullView view : mViews) {
            view.onFinishLoading();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the genre list by reference for replay. With AddToEndStrategy, three calls mean three
     * replays to a view that attaches later.
     */
    public class SetGenresListCommand extends ViewCommand<FullView> {
        public final ArrayList<Genre> genresList;

        SetGenresListCommand(ArrayList<Genre> genresList) {
            super("setGenresList", AddToEndStrategy.class);
            this.genresList = genresList;
        }

        public void apply(FullView mvpView) {
            mvpView.setGenresList(this.genresList);
        }
    }

    /**
     * AddToEndStrategy here means expand events accumulate in the queue rather than replacing each
     * other.
     */
    public class OnSearchExpandedCommand extends ViewCommand<FullView> {
        public final ArrayList<MangaShortInfo> mangas;

        OnSearchExpandedCommand(ArrayList<MangaShortInfo> mangas) {
            super("onSearchExpanded", AddToEndStrategy.class);
            this.mangas = mangas;
        }

        public void apply(FullView mvpView) {
            mvpView.onSearchExpanded(this.mangas);
        }
    }

    /**
     * AddToEndSingleStrategy replaces an earlier queued collapse command. After collapsing with
     * list A and then list B, only B is replayed.
     */
    public class OnSearchCollapsedCommand extends ViewCommand<FullView> {
        public final ArrayList<MangaShortInfo> mangas;

        OnSearchCollapsedCommand(ArrayList<MangaShortInfo> mangas) {
            super("onSearchCollapsed", AddToEndSingleStrategy.class);
            this.mangas = mangas;
        }

        public void apply(FullView mvpView) {
            mvpView.onSearchCollapsed(this.mangas);
        }
    }

    /**
     * The newest batch added replaces the batch queued before it, so a view that attaches later is
     * replayed only the last list passed in.
     */
    public class AddToListCommand extends ViewCommand<FullView> {
        public final ArrayList<MangaShortInfo> mangaShortInfoList;

        AddToListCommand(ArrayList<MangaShortInfo> mangaShortInfoList) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoList = mangaShortInfoList;
        }

        public void apply(FullView mvpView) {
            mvpView.addToList(this.mangaShortInfoList);
        }
    }

    /**
     * This is a separate class from AddToListCommand although both use the "addToList" tag, so a
     * single-item add and a batch add are tracked as different kinds of command.
     */
    public class AddToList1Command extends ViewCommand<FullView> {
        public final MangaShortInfo mangaShortInfoSingle;

        AddToList1Command(MangaShortInfo mangaShortInfoSingle) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoSingle = mangaShortInfoSingle;
        }

        public void apply(FullView mvpView) {
            mvpView.addToList(this.mangaShortInfoSingle);
        }
    }

    /**
     * Uses the "showMessage" tag with OneExecutionStateStrategy, so the message is replayed at
     * most until one view has shown it.
     */
    public class ShowMessageCommand extends ViewCommand<FullView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(FullView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Loading start and finish use AddToEndStrategy, so every start and finish call is replayed in
     * sequence. The last one decides the loading state a new view ends up in.
     */
    public class OnStartLoadingCommand extends ViewCommand<FullView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        public void apply(FullView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<FullView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        public void apply(FullView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

/*
 * Queues each FavouritesView call as a command and forwards it to every attached view, so state
 * can be replayed to a view that attaches later. Each method passes its command to beforeApply and
 * returns if no view is attached; otherwise it calls the method on each view in mViews and then
 * afterApply. Several strategies are mixed here: newChapterFound clears the queue,
 * noNewChapterFound is not queued at all, each addToList overload replaces an earlier command of
 * its own class, showMessage runs once, and the rest are appended.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;
import java.util.List;

public class FavouritesView$$State extends MvpViewState<FavouritesView> implements FavouritesView {
    /**
     * SingleStateStrategy empties the queue before adding this command. Everything queued earlier,
     * such as lists from addToList, loading calls and check start and end calls, is dropped, and a
     * newly attached view receives only this call and what follows it.
     */
    @Override
    public void newChapterFound(MangaShortInfo manga, List<MangaShortInfo> mangas, int from, int to) {
        NewChapterFoundCommand newChapterFoundCommand = new NewChapterFoundCommand(manga, mangas, from, to);
        mViewCommands.beforeApply(newChapterFoundCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.newChapterFound(manga, mangas, from, to);
        }

        mViewCommands.afterApply(newChapterFoundCommand);
    }

    @Override
    public void noNewChapterFound(MangaShortInfo manga) {
        // Not kept, so the queued commands stay as they are.
        NoNewChapterFoundCommand noNewChapterFoundCommand = new NoNewChapterFoundCommand(manga);
        mViewCommands.beforeApply(noNewChapterFoundCommand);


        // Because nothing was queued, a missing view means this call is lost entirely rather than
        // deferred.
        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.noNewChapterFound(manga);
        }

        mViewCommands.afterApply(noNewChapterFoundCommand);
    }

    /**
     * Appended on each call; a later newChapterFound clears these along with the rest of the
     * queue.
     */
    @Override
    public void checkNewChapterStart() {
        CheckNewChapterStartCommand checkNewChapterStartCommand = new CheckNewChapterStartCommand();
        mViewCommands.beforeApply(checkNewChapterStartCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.checkNewChapterStart();
        }

        mViewCommands.afterApply(checkNewChapterStartCommand);
    }

    /**
     * After a start and end pair, both commands stay queued, so a replay runs start then end in
     * that order unless newChapterFound has cleared them.
     */
    @Override
    public void checkNewChapterEnd() {
        CheckNewChapterEndCommand checkNewChapterEndCommand = new CheckNewChapterEndCommand();
        mViewCommands.beforeApply(checkNewChapterEndCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.checkNewChapterEnd();
        }

        mViewCommands.afterApply(checkNewChapterEndCommand);
    }

    /**
     * With AddToEndSingleStrategy, an earlier queued command of this same class is taken out
     * before this one is added. After three calls, only the last list is replayed to a new view.
     */
    @Override
    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {
        AddToListCommand addToListCommand = new AddToListCommand(mangaShortInfoList);
        mViewCommands.beforeApply(addToListCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.addToList(mangaShortInfoList);
        }

        mViewCommands.afterApply(addToListCommand);
    }

    /**
     * Builds AddToList1Command, a separate class from the list overload's command, even though
     * both are tagged addToList.
     */
    @Override
    public void addToList(MangaShortInfo mangaShortInfoSingle) {
        AddToList1Command addToList1Command = new AddToList1Command(mangaShortInfoSingle);
        mViewCommands.beforeApply(addToList1Command);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.addToList(mangaShortInfoSingle);
        }

        mViewCommands.afterApply(addToList1Command);
    }

    /**
     * Runs once. If newChapterFound arrives while this message is still waiting for a view, the
     * message is cleared with the rest of the queue.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * Loading commands are appended and kept until a newChapterFound call clears the queue.
     */
    @Override
    public void onStartLoading() {
        OnStartLoadingCommand onStartLoadingCommand = new OnStartLoadingCommand();
        mViewCommands.beforeApply(onStartLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.onStartLoading();
        }

        mViewCommands.afterApply(onStartLoadingCommand);
    }

    @Override
    public void onFinishLoading() {
        OnFinishLoadingCommand onFinishLoadingCommand = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(onFinishLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (FavouritesView view : mViews) {
            view.onFinishLoading();
        }

        mViewCommands.afterApply(onFinishLoadingCommand);
    }

    /**
     * Holds the single manga, the list and the from and to values, so one replay gives a new view
     * everything this call carried.
     */
    public class NewChapterFoundCommand extends ViewCommand<FavouritesView> {
        public final MangaShortInfo manga;
        public final List<MangaShortInfo> mangas;
        public final int from;
        public final int to;

        NewChapterFoundCommand(MangaShortInfo manga, List<MangaShortInfo> mangas, int from, int to) {
            super("newChapterFound", SingleStateStrategy.class);
            this.manga = manga;
            this.mangas = mangas;
            this.from = from;
            this.to = to;
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.newChapterFound(manga, mangas, from, to);
        }
    }

    /**
     * SkipStrategy keeps nothing, so this command is never replayed from the queue; it only passes
     * through beforeApply and afterApply.
     */
    public class NoNewChapterFoundCommand extends ViewCommand<FavouritesView> {
        public final MangaShortInfo manga;

        NoNewChapterFoundCommand(MangaShortInfo manga) {
            super("noNewChapterFound", SkipStrategy.class);
            this.manga = manga;
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.noNewChapterFound(manga);
        }
    }

    public class CheckNewChapterStartCommand extends ViewCommand<FavouritesView> {
        CheckNewChapterStartCommand() {
            super("checkNewChapterStart", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.checkNewChapterStart();
        }
    }

    public class CheckNewChapterEndCommand extends ViewCommand<FavouritesView> {
        CheckNewChapterEndCommand() {
            super("checkNewChapterEnd", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.checkNewChapterEnd();
        }
    }

    /**
     * Stores the list by reference, so a replay passes the caller's own list object.
     */
    public class AddToListCommand extends ViewCommand<FavouritesView> {
        public final ArrayList<MangaShortInfo> mangaShortInfoList;

        AddToListCommand(ArrayList<MangaShortInfo> mangaShortInfoList) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoList = mangaShortInfoList;
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.addToList(mangaShortInfoList);
        }
    }

    /**
     * Carries one item instead of a list, with the same AddToEndSingleStrategy as the list
     * overload.
     */
    public class AddToList1Command extends ViewCommand<FavouritesView> {
        public final MangaShortInfo mangaShortInfoSingle;

        AddToList1Command(MangaShortInfo mangaShortInfoSingle) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoSingle = mangaShortInfoSingle;
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.addToList(mangaShortInfoSingle);
        }
    }

    public class ShowMessageCommand extends ViewCommand<FavouritesView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OnStartLoadingCommand extends ViewCommand<FavouritesView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<FavouritesView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(FavouritesView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

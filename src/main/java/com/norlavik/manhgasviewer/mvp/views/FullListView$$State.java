/*
 * Records each call made on a FullListView and forwards it to every attached view, so views that
 * attach later can be brought up to date. Each method wraps its arguments in a ViewCommand and
 * hands it to mViewCommands.beforeApply, which queues it according to the command's strategy
 * class. It then runs the call on each view in mViews, and only after that calls afterApply. When
 * a view attaches later, the queued commands are replayed through each command's apply method,
 * which repeats the original call.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

public class FullListView$$State extends MvpViewState<FullListView> implements FullListView {
    /**
     * The list is stored in the command by reference, so a replay gives the view the same
     * ArrayList object, including any changes made to it after this call.
     */
    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {
        AddToListCommand command = new AddToListCommand(mangaShortInfoList);
        mViewCommands.beforeApply(command);
        // Returning here skips afterApply, so whatever beforeApply queued stays in place for the
        // next view that attaches.
        if(hasNotView()) return;
        for (FullListView view : mViews) {
            view.addToList(mangaShortInfoList);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The single-item overload gets its own command class, AddToList1Command, even though it
     * shares the "addToList" tag with the list version.
     */
    public void addToList(MangaShortInfo mangaShortInfoSingle) {
        AddToList1Command command = new AddToList1Command(mangaShortInfoSingle);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullListView view : mViews) {
            view.addToList(mangaShortInfoSingle);
        }
        mViewCommands.afterApply(command);
    }

    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        mViewCommands.beforeApply(command);
        // OneExecutionStateStrategy drops the message only in afterApply. Because of this early
        // return, a message sent while no view is attached waits in the queue and is shown once
        // when a view attaches.
        if(hasNotView()) return;
        for (FullListView view : mViews) {
            view.showMessage(message);
        }
        mViewCommands.afterApply(command);
    }

    public void onStartLoading() {
        OnStartLoadingCommand command = new OnStartLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullListView view : mViews) {
            view.onStartLoading();
        }
        mViewCommands.afterApply(command);
    }

    public void onFinishLoading() {
        OnFinishLoadingCommand command = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (FullListView view : mViews) {
            view.onFinishLoading();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy, a new command of this kind replaces the one already queued.
     * After calls with list A and then list B, a view that attaches later is replayed only B.
     */
    public class AddToListCommand extends ViewCommand<FullListView> {
        public final ArrayList<MangaShortInfo> mangaShortInfoList;

        AddToListCommand(ArrayList<MangaShortInfo> mangaShortInfoList) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoList = mangaShortInfoList;
        }

        public void apply(FullListView mvpView) {
            mvpView.addToList(this.mangaShortInfoList);
        }
    }

    public class AddToList1Command extends ViewCommand<FullListView> {
        public final MangaShortInfo mangaShortInfoSingle;

        AddToList1Command(MangaShortInfo mangaShortInfoSingle) {
            super("addToList", AddToEndSingleStrategy.class);
            this.mangaShortInfoSingle = mangaShortInfoSingle;
        }

        public void apply(FullListView mvpView) {
            mvpView.addToList(this.mangaShortInfoSingle);
        }
    }

    public class ShowMessageCommand extends ViewCommand<FullListView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(FullListView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * AddToEndStrategy appends every call. Start and finish events therefore build up in order and
     * are all replayed, so a late view ends in whichever loading state came last.
     */
    public class OnStartLoadingCommand extends ViewCommand<FullListView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        public void apply(FullListView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<FullListView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        public void apply(FullListView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

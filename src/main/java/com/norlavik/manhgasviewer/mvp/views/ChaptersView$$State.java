/*
 * Records each call made on a ChaptersView as a command object and forwards it to every attached
 * view, so that a view attaching later can be brought up to date. Each public method builds its
 * command and hands it to mViewCommands.beforeApply, which files it in the queue according to the
 * command's strategy. If no view is attached, the method returns at that point. Otherwise it calls
 * the same method on each view in mViews and finishes with afterApply. The nested command classes
 * hold the call's arguments and replay them through apply. Most commands use AddToEndStrategy and
 * pile up in call order; startReadActivity and showMessage use OneExecutionStateStrategy.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every method of ChaptersView and BaseLceView, so it can stand wherever a ChaptersView
 * is expected, whether or not a real view is attached.
 */
public class ChaptersView$$State extends MvpViewState<ChaptersView> implements ChaptersView {
    /**
     * The command stores the list reference itself rather than a copy. If the caller later changes
     * that list, a replay to a new view shows the changed contents.
     */
    @Override
    public void addChapters(ArrayList<ChapterItem> chapterItems) {
        AddChaptersCommand addChaptersCommand = new AddChaptersCommand(chapterItems);
        // beforeApply runs before the no-view check, so the call is remembered even when nothing
        // is attached. With AddToEndStrategy each call appends, so two calls queue two commands
        // and a new view receives both lists in order.
        mViewCommands.beforeApply(addChaptersCommand);


        // Without a view the method stops here and skips afterApply. The queued command reaches
        // the next view when that view attaches and the state is replayed.
        if (hasNotView()) {
            return;
        }

        // mViews may hold more than one view, and each one receives the same arguments in turn.
        for (ChaptersView view : mViews) {
            view.addChapters(chapterItems);
        }

        // afterApply lets the strategy act once the call has run: an AddToEndStrategy command
        // stays queued, while a OneExecutionStateStrategy command is removed.
        mViewCommands.afterApply(addChaptersCommand);
    }

    /**
     * Like addChapters, this is appended instead of replacing older list commands. A replay
     * therefore runs every earlier addChapters and updateChapters call in order before this one.
     */
    @Override
    public void updateChapters(ArrayList<ChapterItem> chapterItems) {
        UpdateChaptersCommand updateChaptersCommand = new UpdateChaptersCommand(chapterItems);
        mViewCommands.beforeApply(updateChaptersCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.updateChapters(chapterItems);
        }

        mViewCommands.afterApply(updateChaptersCommand);
    }

    /**
     * Each call queues a separate command, even for the same position. Calling it twice for
     * position 3 leaves two commands, and a replay applies both, ending with the later action.
     */
    @Override
    public void updateChapter(int position, String action) {
        UpdateChapterCommand updateChapterCommand = new UpdateChapterCommand(position, action);
        mViewCommands.beforeApply(updateChapterCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.updateChapter(position, action);
        }

        mViewCommands.afterApply(updateChapterCommand);
    }

    /**
     * Every call stays queued, so a replay calls showLastChapter once per earlier call, with the
     * most recent link and name applied last.
     */
    @Override
    public void showLastChapter(String lastChapterLink, String chapterName) {
        ShowLastChapterCommand showLastChapterCommand = new ShowLastChapterCommand(lastChapterLink, chapterName);
        mViewCommands.beforeApply(showLastChapterCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.showLastChapter(lastChapterLink, chapterName);
        }

        mViewCommands.afterApply(showLastChapterCommand);
    }

    @Override
    public void startReadActivity(ChapterItem chapterItem, int pos) {
        StartReadActivityCommand startReadActivityCommand = new StartReadActivityCommand(chapterItem, pos);
        // Queued until it runs once and then dropped, so a view attaching later does not receive
        // this call again.
        mViewCommands.beforeApply(startReadActivityCommand);


        // If no view is attached, afterApply is never reached, so this one-run command stays
        // queued and the next attaching view still receives it once.
        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.startReadActivity(chapterItem, pos);
        }

        mViewCommands.afterApply(startReadActivityCommand);
    }

    /**
     * Keeps the image list by reference together with the chapter. Because it is appended and
     * kept, a view attaching later is handed these pages again.
     */
    @Override
    public void onPagesLoaded(List<String> listImages, ChapterItem chapterItem) {
        OnPagesLoadedCommand onPagesLoadedCommand = new OnPagesLoadedCommand(listImages, chapterItem);
        mViewCommands.beforeApply(onPagesLoadedCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.onPagesLoaded(listImages, chapterItem);
        }

        mViewCommands.afterApply(onPagesLoadedCommand);
    }

    /**
     * Queued like the list commands, so a replay shows this message in its place among any earlier
     * chapter-list calls.
     */
    @Override
    public void onNoChapters(String message) {
        OnNoChaptersCommand onNoChaptersCommand = new OnNoChaptersCommand(message);
        mViewCommands.beforeApply(onNoChaptersCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.onNoChapters(message);
        }

        mViewCommands.afterApply(onNoChaptersCommand);
    }

    /**
     * Takes no arguments, so its command carries no fields and a replay only repeats the call.
     */
    @Override
    public void onDeselectChapters() {
        OnDeselectChaptersCommand onDeselectChaptersCommand = new OnDeselectChaptersCommand();
        mViewCommands.beforeApply(onDeselectChaptersCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.onDeselectChapters();
        }

        mViewCommands.afterApply(onDeselectChaptersCommand);
    }

    /**
     * OneExecutionStateStrategy comes from the annotation on BaseLceView. Once afterApply has run,
     * the message is gone and later views do not see it.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * onStartLoading and onFinishLoading are each appended and are not paired or removed here.
     * After start, finish, start the queue holds three commands, and a new view replays them in
     * that order to end in the loading state.
     */
    @Override
    public void onStartLoading() {
        OnStartLoadingCommand onStartLoadingCommand = new OnStartLoadingCommand();
        mViewCommands.beforeApply(onStartLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.onStartLoading();
        }

        mViewCommands.afterApply(onStartLoadingCommand);
    }

    /**
     * Replayed after any earlier onStartLoading, so a new view ends out of the loading state only
     * if this was the last loading call queued.
     */
    @Override
    public void onFinishLoading() {
        OnFinishLoadingCommand onFinishLoadingCommand = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(onFinishLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (ChaptersView view : mViews) {
            view.onFinishLoading();
        }

        mViewCommands.afterApply(onFinishLoadingCommand);
    }

    /**
     * Each command class passes super the name of the view method and the strategy class that
     * decides how the command is kept; apply repeats the stored arguments on one view.
     */
    public class AddChaptersCommand extends ViewCommand<ChaptersView> {
        public final ArrayList<ChapterItem> chapterItems;

        AddChaptersCommand(ArrayList<ChapterItem> chapterItems) {
            super("addChapters", AddToEndStrategy.class);
            this.chapterItems = chapterItems;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.addChapters(chapterItems);
        }
    }

    public class UpdateChaptersCommand extends ViewCommand<ChaptersView> {
        public final ArrayList<ChapterItem> chapterItems;

        UpdateChaptersCommand(ArrayList<ChapterItem> chapterItems) {
            super("updateChapters", AddToEndStrategy.class);
            this.chapterItems = chapterItems;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.updateChapters(chapterItems);
        }
    }

    public class UpdateChapterCommand extends ViewCommand<ChaptersView> {
        public final int position;
        public final String action;

        UpdateChapterCommand(int position, String action) {
            super("updateChapter", AddToEndStrategy.class);
            this.position = position;
            this.action = action;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.updateChapter(position, action);
        }
    }

    public class ShowLastChapterCommand extends ViewCommand<ChaptersView> {
        public final String lastChapterLink;
        public final String chapterName;

        ShowLastChapterCommand(String lastChapterLink, String chapterName) {
            super("showLastChapter", AddToEndStrategy.class);
            this.lastChapterLink = lastChapterLink;
            this.chapterName = chapterName;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.showLastChapter(lastChapterLink, chapterName);
        }
    }

    /**
     * This and ShowMessageCommand are the only commands here built with OneExecutionStateStrategy,
     * matching the annotation on ChaptersView.startReadActivity.
     */
    public class StartReadActivityCommand extends ViewCommand<ChaptersView> {
        public final ChapterItem chapterItem;
        public final int pos;

        StartReadActivityCommand(ChapterItem chapterItem, int pos) {
            super("startReadActivity", OneExecutionStateStrategy.class);
            this.chapterItem = chapterItem;
            this.pos = pos;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.startReadActivity(chapterItem, pos);
        }
    }

    public class OnPagesLoadedCommand extends ViewCommand<ChaptersView> {
        public final List<String> listImages;
        public final ChapterItem chapterItem;

        OnPagesLoadedCommand(List<String> listImages, ChapterItem chapterItem) {
            super("onPagesLoaded", AddToEndStrategy.class);
            this.listImages = listImages;
            this.chapterItem = chapterItem;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.onPagesLoaded(listImages, chapterItem);
        }
    }

    public class OnNoChaptersCommand extends ViewCommand<ChaptersView> {
        public final String message;

        OnNoChaptersCommand(String message) {
            super("onNoChapters", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.onNoChapters(message);
        }
    }

    public class OnDeselectChaptersCommand extends ViewCommand<ChaptersView> {
        OnDeselectChaptersCommand() {
            super("onDeselectChapters", AddToEndStrategy.class);
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.onDeselectChapters();
        }
    }

    /**
     * One of the commands here that are removed after they run.
     */
    public class ShowMessageCommand extends ViewCommand<ChaptersView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * BaseLceView.onStartLoading has no strategy annotation, and this command is built with
     * AddToEndStrategy, as are all the other unannotated methods in this class.
     */
    public class OnStartLoadingCommand extends ViewCommand<ChaptersView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<ChaptersView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ChaptersView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

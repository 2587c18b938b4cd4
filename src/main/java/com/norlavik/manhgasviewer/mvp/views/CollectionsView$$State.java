/*
 * Queues each CollectionsView call as a command and forwards it to every attached view, so a later
 * view can replay the state. Each method hands its command to beforeApply and stops if no view is
 * attached; otherwise it calls the method on each view in mViews and then afterApply. addToList,
 * blockScroll and the loading calls are appended and kept, while showMessage is removed once it
 * has run.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;

import java.util.ArrayList;

public class CollectionsView$$State extends MvpViewState<CollectionsView> implements CollectionsView {
    /**
     * Each call appends another command holding the list reference. After two calls, a new view
     * receives both lists in call order.
     */
    @Override
    public void addToList(ArrayList<CollectionModel> collectionModels) {
        AddToListCommand addToListCommand = new AddToListCommand(collectionModels);
        mViewCommands.beforeApply(addToListCommand);


        if (hasNotView()) {
            return;
        }

        for (CollectionsView view : mViews) {
            view.addToList(collectionModels);
        }

        mViewCommands.afterApply(addToListCommand);
    }

    /**
     * Both true and false calls are kept, so a replay steps through every change and ends on the
     * last value. For example, true then false replays as blocked, then unblocked.
     */
    @Override
    public void blockScroll(boolean blocked) {
        BlockScrollCommand blockScrollCommand = new BlockScrollCommand(blocked);
        mViewCommands.beforeApply(blockScrollCommand);


        if (hasNotView()) {
            return;
        }

        for (CollectionsView view : mViews) {
            view.blockScroll(blocked);
        }

        mViewCommands.afterApply(blockScrollCommand);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        mViewCommands.beforeApply(showMessageCommand);


        // With no view attached, afterApply is skipped, so the message stays queued and is shown
        // once to the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (CollectionsView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void onStartLoading() {
        OnStartLoadingCommand onStartLoadingCommand = new OnStartLoadingCommand();
        mViewCommands.beforeApply(onStartLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (CollectionsView view : mViews) {
            view.onStartLoading();
        }

        mViewCommands.afterApply(onStartLoadingCommand);
    }

    /**
     * Kept alongside onStartLoading, so a replay leaves the loading state only if the last queued
     * loading call was this one.
     */
    @Override
    public void onFinishLoading() {
        OnFinishLoadingCommand onFinishLoadingCommand = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(onFinishLoadingCommand);


        if (hasNotView()) {
            return;
        }

        for (CollectionsView view : mViews) {
            view.onFinishLoading();
        }

        mViewCommands.afterApply(onFinishLoadingCommand);
    }

    /**
     * AddToEndStrategy here comes from the explicit annotation on CollectionsView.addToList, not
     * from a default.
     */
    public class AddToListCommand extends ViewCommand<CollectionsView> {
        public final ArrayList<CollectionModel> collectionModels;

        AddToListCommand(ArrayList<CollectionModel> collectionModels) {
            super("addToList", AddToEndStrategy.class);
            this.collectionModels = collectionModels;
        }

        @Override
        public void apply(CollectionsView mvpView) {
            mvpView.addToList(collectionModels);
        }
    }

    /**
     * Stores the flag so that apply passes the same value to each view the command is replayed on.
     */
    public class BlockScrollCommand extends ViewCommand<CollectionsView> {
        public final boolean blocked;

        BlockScrollCommand(boolean blocked) {
            super("blockScroll", AddToEndStrategy.class);
            this.blocked = blocked;
        }

        @Override
        public void apply(CollectionsView mvpView) {
            mvpView.blockScroll(blocked);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CollectionsView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CollectionsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class OnStartLoadingCommand extends ViewCommand<CollectionsView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(CollectionsView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<CollectionsView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(CollectionsView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

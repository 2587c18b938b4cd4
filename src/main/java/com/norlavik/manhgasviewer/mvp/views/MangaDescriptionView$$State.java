/*
 * Records each call made on a MangaDescriptionView and forwards it to every attached view, so one
 * that attaches later can rebuild its screen. Each method wraps its arguments in a ViewCommand,
 * queues it through mViewCommands.beforeApply, calls the same method on each view in mViews, then
 * calls afterApply. Every command except ShowMessageCommand uses AddToEndStrategy, so those calls
 * pile up and are replayed in full order. The message command alone is removed once a view has
 * shown it.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;

public class MangaDescriptionView$$State extends MvpViewState<MangaDescriptionView> implements MangaDescriptionView {
    /**
     * Every favourite-toggle call is queued. Calls of true, false, true are replayed in that
     * order, so a new view ends in the checked state.
     */
    public void checkFavouriteButton(boolean isChecked) {
        CheckFavouriteButtonCommand command = new CheckFavouriteButtonCommand(isChecked);
        mViewCommands.beforeApply(command);
        // Without a view the method returns before afterApply, so the command stays queued for
        // replay.
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.checkFavouriteButton(isChecked);
        }
        mViewCommands.afterApply(command);
    }

    public void checkNotifyButton(boolean isChecked) {
        CheckNotifyButtonCommand command = new CheckNotifyButtonCommand(isChecked);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.checkNotifyButton(isChecked);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The description object is held by reference in the command and passed as-is to each view,
     * both now and on replay.
     */
    public void setMangaDescription(MangaFullDescription manga) {
        SetMangaDescriptionCommand command = new SetMangaDescriptionCommand(manga);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.setMangaDescription(manga);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The href argument is stored in OnNoInfoCommand's field named message and passed back to
     * onNoInfo on replay.
     */
    public void onNoInfo(String href) {
        OnNoInfoCommand command = new OnNoInfoCommand(href);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.onNoInfo(href);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The Throwable is queued with AddToEndStrategy, so every error passed here is replayed to a
     * view that attaches later.
     */
    public void onDescriptionError(Throwable e) {
        OnDescriptionErrorCommand command = new OnDescriptionErrorCommand(e);
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.onDescriptionError(e);
        }
        mViewCommands.afterApply(command);
    }

    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        mViewCommands.beforeApply(command);
        // OneExecutionStateStrategy removes the message in afterApply. If no view is attached, the
        // return above skips that step, and the message stays until a view shows it.
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.showMessage(message);
        }
        mViewCommands.afterApply(command);
    }

    public void onStartLoading() {
        OnStartLoadingCommand command = new OnStartLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.onStartLoading();
        }
        mViewCommands.afterApply(command);
    }

    public void onFinishLoading() {
        OnFinishLoadingCommand command = new OnFinishLoadingCommand();
        mViewCommands.beforeApply(command);
        if(hasNotView()) return;
        for (MangaDescriptionView view : mViews) {
            view.onFinishLoading();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the checked flag for replay. A boolean is copied by value, so a replay uses the value
     * given at call time.
     */
    public class CheckFavouriteButtonCommand extends ViewCommand<MangaDescriptionView> {
        public final boolean checked;

        CheckFavouriteButtonCommand(boolean checked) {
            super("checkFavouriteButton", AddToEndStrategy.class);
            this.checked = checked;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.checkFavouriteButton(this.checked);
        }
    }

    public class CheckNotifyButtonCommand extends ViewCommand<MangaDescriptionView> {
        public final boolean checked;

        CheckNotifyButtonCommand(boolean checked) {
            super("checkNotifyButton", AddToEndStrategy.class);
            this.checked = checked;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.checkNotifyButton(this.checked);
        }
    }

    public class SetMangaDescriptionCommand extends ViewCommand<MangaDescriptionView> {
        public final MangaFullDescription manga;

        SetMangaDescriptionCommand(MangaFullDescription manga) {
            super("setMangaDescription", AddToEndStrategy.class);
            this.manga = manga;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.setMangaDescription(this.manga);
        }
    }

    /**
     * Holds the string passed to onNoInfo, queued with AddToEndStrategy like the other description
     * calls.
     */
    public class OnNoInfoCommand extends ViewCommand<MangaDescriptionView> {
        public final String message;

        OnNoInfoCommand(String message) {
            super("onNoInfo", AddToEndStrategy.class);
            this.message = message;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.onNoInfo(this.message);
        }
    }

    /**
     * Keeps the error object queued for replay, so each attached view receives the same Throwable
     * instance.
     */
    public class OnDescriptionErrorCommand extends ViewCommand<MangaDescriptionView> {
        public final Throwable e;

        OnDescriptionErrorCommand(Throwable e) {
            super("onDescriptionError", AddToEndStrategy.class);
            this.e = e;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.onDescriptionError(this.e);
        }
    }

    /**
     * This is the only command here that is not AddToEnd. It stays queued only until one view has
     * shown it.
     */
    public class ShowMessageCommand extends ViewCommand<MangaDescriptionView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    public class OnStartLoadingCommand extends ViewCommand<MangaDescriptionView> {
        OnStartLoadingCommand() {
            super("onStartLoading", AddToEndStrategy.class);
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.onStartLoading();
        }
    }

    public class OnFinishLoadingCommand extends ViewCommand<MangaDescriptionView> {
        OnFinishLoadingCommand() {
            super("onFinishLoading", AddToEndStrategy.class);
        }

        public void apply(MangaDescriptionView mvpView) {
            mvpView.onFinishLoading();
        }
    }
}

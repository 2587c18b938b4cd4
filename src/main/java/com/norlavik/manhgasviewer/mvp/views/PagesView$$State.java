/*
 * Records every PagesView call as a ViewCommand and forwards it to each attached view. Each method
 * follows the same order: it builds a command holding the call's arguments and passes it to
 * mViewCommands.beforeApply first, so the call is recorded even when no view is attached. It then
 * calls the same method on every view in mViews, and only then calls afterApply. When no view is
 * attached, the method returns after beforeApply and never reaches afterApply. The strategy class
 * given to each command's super constructor decides how MvpViewState keeps that command for
 * replay.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * mViews and mViewCommands are inherited from MvpViewState; this class only wraps the calls around
 * them.
 */
public class PagesView$$State extends MvpViewState<PagesView> implements PagesView {

  /**
   * Replay object for loadPages; apply repeats the call on a view using the list captured at call
   * time.
   */
  public class LoadPagesCommand extends ViewCommand<PagesView> {
    /**
     * Holds the caller's list reference as given, so changes the caller later makes to that list
     * are seen when the command is replayed.
     */
    public final List<ReadPageInfo> pages;

    LoadPagesCommand(List<ReadPageInfo> pages) {
      super("loadPages", AddToEndStrategy.class);
      this.pages = pages;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.loadPages(pages);
    }
  }

  @Override
  public void loadPages(List<ReadPageInfo> pages) {
    LoadPagesCommand loadPagesCommand = new LoadPagesCommand(pages);
    // Recording comes before the view check so a call made with no attached view is still kept in
    // the command state.
    mViewCommands.beforeApply(loadPagesCommand);

    // With no attached view only the recorded command remains; afterApply is skipped for this
    // call.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.loadPages(pages);
    }

    // Runs only after every attached view has received the call.
    mViewCommands.afterApply(loadPagesCommand);
  }

  public class SetPageCommand extends ViewCommand<PagesView> {
    /**
     * Holds the page passed to setPage; the field name differs from the parameter but carries the
     * same value.
     */
    public final int index;

    SetPageCommand(int page) {
      super("setPage", AddToEndStrategy.class);
      this.index = page;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.setPage(index);
    }
  }

  @Override
  public void setPage(int page) {
    SetPageCommand setPageCommand = new SetPageCommand(page);
    mViewCommands.beforeApply(setPageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.setPage(page);
    }

    mViewCommands.afterApply(setPageCommand);
  }

  public class LoadCommentsCommand extends ViewCommand<PagesView> {
    public final ArrayList<CommentToPage> comments;

    LoadCommentsCommand(ArrayList<CommentToPage> comments) {
      super("loadComments", AddToEndStrategy.class);
      this.comments = comments;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.loadComments(comments);
    }
  }

  @Override
  public void loadComments(ArrayList<CommentToPage> comments) {
    LoadCommentsCommand loadCommentsCommand = new LoadCommentsCommand(comments);
    mViewCommands.beforeApply(loadCommentsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.loadComments(comments);
    }

    mViewCommands.afterApply(loadCommentsCommand);
  }

  public class SetTranslatorsCommand extends ViewCommand<PagesView> {
    public final ParseTranslators.TranslatorsInfo translatorsInfo;

    SetTranslatorsCommand(ParseTranslators.TranslatorsInfo translatorsInfo) {
      super("setTranslators", AddToEndStrategy.class);
      this.translatorsInfo = translatorsInfo;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.setTranslators(translatorsInfo);
    }
  }

  @Override
  public void setTranslators(ParseTranslators.TranslatorsInfo translatorsInfo) {
    SetTranslatorsCommand setTranslatorsCommand = new SetTranslatorsCommand(translatorsInfo);
    mViewCommands.beforeApply(setTranslatorsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.setTranslators(translatorsInfo);
    }

    mViewCommands.afterApply(setTranslatorsCommand);
  }

  /**
   * Carries no data, so replaying it just repeats the call.
   */
  public class UpdateChapterInfoCommand extends ViewCommand<PagesView> {
    UpdateChapterInfoCommand() {
      super("updateChapterInfo", AddToEndStrategy.class);
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.updateChapterInfo();
    }
  }

  @Override
  public void updateChapterInfo() {
    UpdateChapterInfoCommand updateChapterInfoCommand = new UpdateChapterInfoCommand();
    mViewCommands.beforeApply(updateChapterInfoCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.updateChapterInfo();
    }

    mViewCommands.afterApply(updateChapterInfoCommand);
  }

  public class LoadCommentsFailedCommand extends ViewCommand<PagesView> {
    public final String message;

    LoadCommentsFailedCommand(String message) {
      super("loadCommentsFailed", AddToEndStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.loadCommentsFailed(message);
    }
  }

  @Override
  public void loadCommentsFailed(String message) {
    LoadCommentsFailedCommand loadCommentsFailedCommand = new LoadCommentsFailedCommand(message);
    mViewCommands.beforeApply(loadCommentsFailedCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.loadCommentsFailed(message);
    }

    mViewCommands.afterApply(loadCommentsFailedCommand);
  }

  public class ShowMessageCommand extends ViewCommand<PagesView> {
    public final String message;

    ShowMessageCommand(String message) {
      // Unlike the other commands here, showMessage uses OneExecutionStateStrategy instead of
      // AddToEndStrategy.
      super("showMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.showMessage(message);
    }
  }

  @Override
  public void showMessage(String message) {
    ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
    mViewCommands.beforeApply(showMessageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.showMessage(message);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  public class OnStartLoadingCommand extends ViewCommand<PagesView> {
    OnStartLoadingCommand() {
      super("onStartLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.onStartLoading();
    }
  }

  @Override
  public void onStartLoading() {
    OnStartLoadingCommand onStartLoadingCommand = new OnStartLoadingCommand();
    mViewCommands.beforeApply(onStartLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.onStartLoading();
    }

    mViewCommands.afterApply(onStartLoadingCommand);
  }

  public class OnFinishLoadingCommand extends ViewCommand<PagesView> {
    OnFinishLoadingCommand() {
      super("onFinishLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(PagesView mvpView) {
      mvpView.onFinishLoading();
    }
  }

  @Override
  public void onFinishLoading() {
    OnFinishLoadingCommand onFinishLoadingCommand = new OnFinishLoadingCommand();
    mViewCommands.beforeApply(onFinishLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for(PagesView view: mViews) {
      view.onFinishLoading();
    }

    mViewCommands.afterApply(onFinishLoadingCommand);
  }
}

/*
 * Assigns CollectionAboutActivity's five view fields by ID lookup and clears them again in unbind.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectionAboutActivity_ViewBinding implements Unbinder {
  private CollectionAboutActivity target;

  /**
   * Uses the window's decor view as the root, so IDs anywhere in the activity's layout are found.
   */
  @UiThread
  public CollectionAboutActivity_ViewBinding(CollectionAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the ID is missing or the view has a different type.
   */
  @UiThread
  public CollectionAboutActivity_ViewBinding(CollectionAboutActivity target, View source) {
    this.target = target;

    target.mRecyclerViewManga = Utils.findRequiredViewAsType(source, R.id.recyclerManga, "field 'mRecyclerViewManga'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshManga, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tvCollectionTitleAbout, "field 'mTextViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nulls the fields so the activity stops referencing its views. A second call throws because the
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewManga = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mTextViewTitle = null;
    target.toolbar = null;
  }
}

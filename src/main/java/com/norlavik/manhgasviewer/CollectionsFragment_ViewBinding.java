/*
 * Looks up the fragment's four annotated views in the inflated layout and writes them into its
 * fields. unbind clears those fields, so the fragment holds no view references after teardown.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectionsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and so serves as the already-unbound
   * marker.
   */
  private CollectionsFragment target;

  @UiThread
  public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only feeds that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerCollections, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshCollections, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarCollections, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionsFragment target = this.target;
    // A second unbind fails at once instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches every later call.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mToolbar = null;
  }
}

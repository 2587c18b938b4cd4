/*
 * Holds typed references to the five required children of the collections-screen layout, whose
 * root is a RelativeLayout. Both inflate methods end in bind, which looks up the progress bar,
 * list, swipe-refresh container, toolbar and app bar in that order. It builds the holder only if
 * all five are found; the first missing one ends the lookups with a NullPointerException naming
 * its resource.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCollectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarCollections;

  @NonNull
  public final RecyclerView recyclerCollections;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCollections;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  /**
   * Reachable only from bind, after all five lookups have returned non-null views.
   */
  private FragmentCollectionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarCollections, @NonNull RecyclerView recyclerCollections,
      @NonNull SwipeRefreshLayout swipeRefreshCollections, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarAppLay) {
    this.rootView = rootView;
    this.progressBarCollections = progressBarCollections;
    this.recyclerCollections = recyclerCollections;
    this.swipeRefreshCollections = swipeRefreshCollections;
    this.toolbar = toolbar;
    this.toolbarAppLay = toolbarAppLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned root is the layout's own
    // RelativeLayout; attaching, when asked for, is a separate addView on a parent that must then
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so when a break leaves the block it identifies the view that was
    // not found. For example, a missing toolbar leaves id at R.id.toolbar, and toolbarAppLay is
    // never looked up.
    missingId: {
      id = R.id.progressBarCollections;
      ProgressBar progressBarCollections = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollections == null) {
        break missingId;
      }

      id = R.id.recyclerCollections;
      RecyclerView recyclerCollections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollections == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCollections;
      SwipeRefreshLayout swipeRefreshCollections = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCollections == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarAppLay;
      AppBarLayout toolbarAppLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppLay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentCollectionsBinding((RelativeLayout) rootView, progressBarCollections,
          recyclerCollections, swipeRefreshCollections, toolbar, toolbarAppLay);
    }
    // Converts the numeric ID back to its resource name so the error message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

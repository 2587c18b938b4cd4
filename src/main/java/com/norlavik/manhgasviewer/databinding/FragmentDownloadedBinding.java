/*
 * Gives typed access to the six required children of the downloaded-items layout, including the
 * project's AutofitRecyclerView list and an empty-list message view. A caller inflates the layout
 * through either inflate method or hands an existing root to bind. bind looks up each child by ID
 * in declaration order, returns a holder only when all six exist, and otherwise throws a
 * NullPointerException naming the first missing resource.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutofitRecyclerView recyclerManga;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshManga;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  @NonNull
  public final TextView tvListIsEmpty;

  /**
   * Private, so every instance comes from bind with all six references already checked for null.
   */
  private FragmentDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AutofitRecyclerView recyclerManga,
      @NonNull SwipeRefreshLayout swipeRefreshManga, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarAppLay, @NonNull TextView tvListIsEmpty) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerManga = recyclerManga;
    this.swipeRefreshManga = swipeRefreshManga;
    this.toolbar = toolbar;
    this.toolbarAppLay = toolbarAppLay;
    this.tvListIsEmpty = tvListIsEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout parameters from XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    // Attaching afterwards with addView requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID survives the break and reaches the error
    // path.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManga;
      // The generic lookup casts its result to AutofitRecyclerView. A view with this ID but of
      // another class fails with a ClassCastException rather than returning null.
      AutofitRecyclerView recyclerManga = ViewBindings.findChildViewById(rootView, id);
      if (recyclerManga == null) {
        break missingId;
      }

      id = R.id.swipeRefreshManga;
      SwipeRefreshLayout swipeRefreshManga = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshManga == null) {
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

      id = R.id.tvListIsEmpty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast expects the layout's root to be a
      // RelativeLayout.
      return new FragmentDownloadedBinding((RelativeLayout) rootView, progressBar, recyclerManga,
          swipeRefreshManga, toolbar, toolbarAppLay, tvListIsEmpty);
    }
    // Looks up the resource name of the ID that failed so the exception message shows which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

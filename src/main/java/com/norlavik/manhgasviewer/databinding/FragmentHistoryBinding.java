/*
 * Gives typed references to the views of the history fragment layout: a search input and its
 * layout wrapper, a refreshable recycler list, a progress bar, an empty-list label and a toolbar,
 * all under a RelativeLayout root. Both inflate overloads end in bind, which resolves each child
 * in declaration order and throws on the first missing one. After construction the fields are
 * final, so a new binding is needed for any re-inflated tree.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind only accepts roots of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editSearchHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutofitRecyclerView recyclerManga;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshManga;

  @NonNull
  public final TextInputLayout textLayoutSearchHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  @NonNull
  public final TextView tvListIsEmpty;

  /**
   * Private and called only from bind, after every view has been checked for null.
   */
  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editSearchHistory, @NonNull ProgressBar progressBar,
      @NonNull AutofitRecyclerView recyclerManga, @NonNull SwipeRefreshLayout swipeRefreshManga,
      @NonNull TextInputLayout textLayoutSearchHistory, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarAppLay, @NonNull TextView tvListIsEmpty) {
    this.rootView = rootView;
    this.editSearchHistory = editSearchHistory;
    this.progressBar = progressBar;
    this.recyclerManga = recyclerManga;
    this.swipeRefreshManga = swipeRefreshManga;
    this.textLayoutSearchHistory = textLayoutSearchHistory;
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
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done below, so the returned view is the layout root. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    // Order matters only for reporting. If several views are missing, the message names the first
    // one in this sequence, starting with editSearchHistory.
    missingId: {
      id = R.id.editSearchHistory;
      TextInputEditText editSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (editSearchHistory == null) {
        break missingId;
      }

      // The progressBar and recyclerManga ids are also used by the full list binding. Each binding
      // searches only under its own root, so the shared names do not collide.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManga;
      // The result is cast to AutofitRecyclerView. A different class under this id throws a
      // ClassCastException at this assignment.
      AutofitRecyclerView recyclerManga = ViewBindings.findChildViewById(rootView, id);
      if (recyclerManga == null) {
        break missingId;
      }

      id = R.id.swipeRefreshManga;
      SwipeRefreshLayout swipeRefreshManga = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshManga == null) {
        break missingId;
      }

      id = R.id.textLayoutSearchHistory;
      TextInputLayout textLayoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSearchHistory == null) {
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

      // Needs a RelativeLayout root, otherwise the cast throws a ClassCastException after all
      // lookups have passed.
      return new FragmentHistoryBinding((RelativeLayout) rootView, editSearchHistory, progressBar,
          recyclerManga, swipeRefreshManga, textLayoutSearchHistory, toolbar, toolbarAppLay,
          tvListIsEmpty);
    }
    // Reached only by a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_remember_fragments layout, which holds a search field inside a text-input
 * layout, a toolbar inside an app bar, a list under a swipe-refresh container, a progress bar and
 * an empty-list message. The inflate methods build the tree and hand its root to bind. bind checks
 * eight IDs in a fixed order, throws on the first missing one, and otherwise returns a binding
 * with every field non-null. No listeners, adapter or visibility are set here; callers wire the
 * refresh gesture, list contents and search text themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRememberFragmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * editSearchHistory and textLayoutSearchHistory are found separately by their own IDs, so the
   * binding does not rely on one sitting inside the other.
   */
  @NonNull
  public final TextInputEditText editSearchHistory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerManga;

  /**
   * Only the container is referenced; an OnRefreshListener has to be attached by the caller for
   * the pull gesture to do anything.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshManga;

  @NonNull
  public final TextInputLayout textLayoutSearchHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  /**
   * Nothing here switches this view or recyclerManga between visible and hidden; each keeps
   * whatever visibility the layout XML gives it until the caller changes it.
   */
  @NonNull
  public final TextView tvListIsEmpty;

  private FragmentRememberFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editSearchHistory, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerManga, @NonNull SwipeRefreshLayout swipeRefreshManga,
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
  public static FragmentRememberFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent LayoutParams; the caller attaches getRoot where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRememberFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remember_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberFragmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it identifies exactly the view that
      // was not found.
      id = R.id.editSearchHistory;
      TextInputEditText editSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (editSearchHistory == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManga;
      RecyclerView recyclerManga = ViewBindings.findChildViewById(rootView, id);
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

      // The IDs toolbar and toolbarAppLay are also used by the settings layout. Each binding looks
      // them up only below its own root, so the shared names don't collide.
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

      // Reached only after all eight views were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentRememberFragmentsBinding((RelativeLayout) rootView, editSearchHistory,
          progressBar, recyclerManga, swipeRefreshManga, textLayoutSearchHistory, toolbar,
          toolbarAppLay, tvListIsEmpty);
    }
    // The message uses the resource name rather than the raw integer, so the failing ID can be
    // read directly, for example one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

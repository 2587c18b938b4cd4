/*
 * Gives typed references to the views of the full_list fragment layout, whose root is a
 * MotionLayout. Three of its children are included sub-layouts, and those are wrapped in their own
 * binding classes instead of being stored as plain views. One bind call therefore builds a small
 * tree of bindings. As in the other bindings, both inflate overloads end in bind, which resolves
 * every child in order and throws on the first missing one.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFullListBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so bind only accepts roots of that class.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Holds a child binding rather than a view. The views inside the included layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final DisableAdsItemBinding lytDisableAds;

  @NonNull
  public final StartSearchActivityItemBinding lytStartSearch;

  @NonNull
  public final ItemLastReadMangaBinding lytlastManga;

  @NonNull
  public final NestedScrollView nestedScrollPopularListsView;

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
  public final TextView tvLastReadMainLabel;

  @NonNull
  public final TextView tvNoLastReadMainLabel;

  @NonNull
  public final TextView tvTextInfo;

  private FragmentFullListBinding(@NonNull MotionLayout rootView,
      @NonNull DisableAdsItemBinding lytDisableAds,
      @NonNull StartSearchActivityItemBinding lytStartSearch,
      @NonNull ItemLastReadMangaBinding lytlastManga,
      @NonNull NestedScrollView nestedScrollPopularListsView, @NonNull ProgressBar progressBar,
      @NonNull AutofitRecyclerView recyclerManga, @NonNull SwipeRefreshLayout swipeRefreshManga,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarAppLay,
      @NonNull TextView tvLastReadMainLabel, @NonNull TextView tvNoLastReadMainLabel,
      @NonNull TextView tvTextInfo) {
    this.rootView = rootView;
    this.lytDisableAds = lytDisableAds;
    this.lytStartSearch = lytStartSearch;
    this.lytlastManga = lytlastManga;
    this.nestedScrollPopularListsView = nestedScrollPopularListsView;
    this.progressBar = progressBar;
    this.recyclerManga = recyclerManga;
    this.swipeRefreshManga = swipeRefreshManga;
    this.toolbar = toolbar;
    this.toolbarAppLay = toolbarAppLay;
    this.tvLastReadMainLabel = tvLastReadMainLabel;
    this.tvNoLastReadMainLabel = tvNoLastReadMainLabel;
    this.tvTextInfo = tvTextInfo;
  }

  /**
   * Returns the MotionLayout root, so callers can drive its transitions without casting.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, as in the other bindings.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so the returned view is the layout
    // root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_full_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // This lookup only yields a plain View. Its contents are checked when the View is passed to
      // DisableAdsItemBinding.bind on the next step.
      id = R.id.lytDisableAds;
      View lytDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (lytDisableAds == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw its own missing-view exception, naming
      // an id inside the included layout. That happens before any of the later lookups here run.
      DisableAdsItemBinding binding_lytDisableAds = DisableAdsItemBinding.bind(lytDisableAds);

      id = R.id.lytStartSearch;
      View lytStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (lytStartSearch == null) {
        break missingId;
      }
      StartSearchActivityItemBinding binding_lytStartSearch = StartSearchActivityItemBinding.bind(lytStartSearch);

      // The id keeps the lower-case spelling of lytlastManga, matching the field.
      id = R.id.lytlastManga;
      View lytlastManga = ViewBindings.findChildViewById(rootView, id);
      if (lytlastManga == null) {
        break missingId;
      }
      ItemLastReadMangaBinding binding_lytlastManga = ItemLastReadMangaBinding.bind(lytlastManga);

      id = R.id.nestedScrollPopularListsView;
      NestedScrollView nestedScrollPopularListsView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollPopularListsView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManga;
      // The result is cast to AutofitRecyclerView. If the layout declared a different class under
      // this id, the assignment throws a ClassCastException.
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

      // Layout ids tvLastRead_MainLabel and tvNoLastRead_MainLabel lose their underscores in the
      // field names. Renaming them in the layout means editing these lines.
      id = R.id.tvLastRead_MainLabel;
      TextView tvLastReadMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReadMainLabel == null) {
        break missingId;
      }

      id = R.id.tvNoLastRead_MainLabel;
      TextView tvNoLastReadMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLastReadMainLabel == null) {
        break missingId;
      }

      id = R.id.tvTextInfo;
      TextView tvTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextInfo == null) {
        break missingId;
      }

      // The root cast needs the view given to bind to be a MotionLayout. The three child bindings
      // are passed in the same order as the constructor parameters.
      return new FragmentFullListBinding((MotionLayout) rootView, binding_lytDisableAds,
          binding_lytStartSearch, binding_lytlastManga, nestedScrollPopularListsView, progressBar,
          recyclerManga, swipeRefreshManga, toolbar, toolbarAppLay, tvLastReadMainLabel,
          tvNoLastReadMainLabel, tvTextInfo);
    }
    // Reached only by a break in this method. A failure inside a nested bind throws from that
    // class instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

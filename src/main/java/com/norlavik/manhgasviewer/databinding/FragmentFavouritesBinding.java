/*
 * Collects typed references to the eleven required children of the favourites layout. These
 * include a Lottie loading animation, a progress group, a floating action button, two lists and a
 * toolbar inside an app bar. Both inflate methods funnel into bind, which looks the children up by
 * ID in a fixed order and constructs the holder only when none is missing. The first absent ID
 * stops the lookups, and bind throws a NullPointerException naming that resource, so a caller
 * never gets a holder with null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final ConstraintLayout checkNewChaptersProgress;

  @NonNull
  public final FloatingActionButton fabReadMangaSite;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutofitRecyclerView recyclerManga;

  @NonNull
  public final RecyclerView rvFavTypes;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshManga;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  @NonNull
  public final TextView tvListIsEmpty;

  /**
   * Private; the only caller is bind, which passes eleven views it has already confirmed to be
   * non-null.
   */
  private FragmentFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animLoading,
      @NonNull ConstraintLayout checkNewChaptersProgress,
      @NonNull FloatingActionButton fabReadMangaSite, @NonNull ProgressBar progressBar,
      @NonNull AutofitRecyclerView recyclerManga, @NonNull RecyclerView rvFavTypes,
      @NonNull SwipeRefreshLayout swipeRefreshManga, @NonNull TextView textView3,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarAppLay,
      @NonNull TextView tvListIsEmpty) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.checkNewChaptersProgress = checkNewChaptersProgress;
    this.fabReadMangaSite = fabReadMangaSite;
    this.progressBar = progressBar;
    this.recyclerManga = recyclerManga;
    this.rvFavTypes = rvFavTypes;
    this.swipeRefreshManga = swipeRefreshManga;
    this.textView3 = textView3;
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
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; attachment is
    // handled by the separate step below.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    // With attachToParent true, parent must be non-null for this addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Each lookup runs only if every earlier one succeeded. For example, if fabReadMangaSite is
      // missing, animLoading and checkNewChaptersProgress are found, id stays at
      // R.id.fabReadMangaSite, and the eight later lookups are skipped.
      id = R.id.animLoading;
      // Searches the descendants of rootView for the ID and casts the result to the declared type.
      // It returns null when no descendant matches, which triggers the break.
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.checkNewChaptersProgress;
      ConstraintLayout checkNewChaptersProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkNewChaptersProgress == null) {
        break missingId;
      }

      id = R.id.fabReadMangaSite;
      FloatingActionButton fabReadMangaSite = ViewBindings.findChildViewById(rootView, id);
      if (fabReadMangaSite == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerManga;
      // The result is cast to the project's AutofitRecyclerView, so a view with this ID but of
      // another class raises a ClassCastException here instead of the missing-view error.
      AutofitRecyclerView recyclerManga = ViewBindings.findChildViewById(rootView, id);
      if (recyclerManga == null) {
        break missingId;
      }

      id = R.id.rvFavTypes;
      RecyclerView rvFavTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvFavTypes == null) {
        break missingId;
      }

      id = R.id.swipeRefreshManga;
      SwipeRefreshLayout swipeRefreshManga = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshManga == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentFavouritesBinding((RelativeLayout) rootView, animLoading,
          checkNewChaptersProgress, fabReadMangaSite, progressBar, recyclerManga, rvFavTypes,
          swipeRefreshManga, textView3, toolbar, toolbarAppLay, tvListIsEmpty);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends every failed lookup here, so bind either returns a complete holder or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_manga_description layout, so callers never look
 * children up by ID themselves. The inflate methods build the view tree from that layout and pass
 * its root to bind. bind finds every required child by ID, stops at the first one absent, and
 * otherwise hands them all to the private constructor. The resulting object keeps no other state:
 * each field is final and set once, and getRoot returns the same root that bind received. No text,
 * adapter or listener is set here; callers fill the views after binding.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads reach
 * the constructor through bind as well.
 */
public final class FragmentMangaDescriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is fixed by the cast in bind, so a
   * layout whose root is not a RelativeLayout fails there rather than here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout bottomBannerView;

  @NonNull
  public final MaterialButton btnFindInSearch;

  @NonNull
  public final CheckBox cbFavourite;

  @NonNull
  public final CheckBox cbNotificationNewChapters;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final LinearLayout engNameLayout;

  @NonNull
  public final TextView genres;

  @NonNull
  public final LinearLayout layoutFavType;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * The field name drops the underscore of its ID nestedSV_Description, so a text search for the
   * ID will not find the field.
   */
  @NonNull
  public final NestedScrollView nestedSVDescription;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView ratingTextVal;

  @NonNull
  public final RatingBar rbRateManga;

  @NonNull
  public final TextView release;

  /**
   * rvFavTypes, rvGenresDesc and rvSameTitles are handed over bare; nothing here gives them an
   * adapter or layout manager, so they show no items until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvFavTypes;

  @NonNull
  public final RecyclerView rvGenresDesc;

  @NonNull
  public final RecyclerView rvSameTitles;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView tvComicType;

  @NonNull
  public final TextView tvDescriptionManga;

  @NonNull
  public final TextView tvFavs;

  @NonNull
  public final TextView tvMangaEngName;

  @NonNull
  public final TextView tvMangaGenres;

  @NonNull
  public final TextView tvMangaName;

  @NonNull
  public final TextView tvMangaRelease;

  @NonNull
  public final TextView tvMangaResultMessage;

  @NonNull
  public final TextView tvMangaYear;

  @NonNull
  public final TextView tvSameTitles;

  @NonNull
  public final TextView year;

  /**
   * Parameter order matches both the field order and the argument order in bind. Most parameters
   * share the type TextView, so swapping two of them would still compile but wire each field to
   * the wrong view.
   */
  private FragmentMangaDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout bottomBannerView,
      @NonNull MaterialButton btnFindInSearch, @NonNull CheckBox cbFavourite,
      @NonNull CheckBox cbNotificationNewChapters, @NonNull TextView desc,
      @NonNull RelativeLayout descriptionContainer, @NonNull LinearLayout engNameLayout,
      @NonNull TextView genres, @NonNull LinearLayout layoutFavType,
      @NonNull LinearLayout layoutRating, @NonNull NestedScrollView nestedSVDescription,
      @NonNull TextView rating, @NonNull TextView ratingTextVal, @NonNull RatingBar rbRateManga,
      @NonNull TextView release, @NonNull RecyclerView rvFavTypes,
      @NonNull RecyclerView rvGenresDesc, @NonNull RecyclerView rvSameTitles,
      @NonNull TextView textType, @NonNull TextView tvComicType,
      @NonNull TextView tvDescriptionManga, @NonNull TextView tvFavs,
      @NonNull TextView tvMangaEngName, @NonNull TextView tvMangaGenres,
      @NonNull TextView tvMangaName, @NonNull TextView tvMangaRelease,
      @NonNull TextView tvMangaResultMessage, @NonNull TextView tvMangaYear,
      @NonNull TextView tvSameTitles, @NonNull TextView year) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomBannerView = bottomBannerView;
    this.btnFindInSearch = btnFindInSearch;
    this.cbFavourite = cbFavourite;
    this.cbNotificationNewChapters = cbNotificationNewChapters;
    this.desc = desc;
    this.descriptionContainer = descriptionContainer;
    this.engNameLayout = engNameLayout;
    this.genres = genres;
    this.layoutFavType = layoutFavType;
    this.layoutRating = layoutRating;
    this.nestedSVDescription = nestedSVDescription;
    this.rating = rating;
    this.ratingTextVal = ratingTextVal;
    this.rbRateManga = rbRateManga;
    this.release = release;
    this.rvFavTypes = rvFavTypes;
    this.rvGenresDesc = rvGenresDesc;
    this.rvSameTitles = rvSameTitles;
    this.textType = textType;
    this.tvComicType = tvComicType;
    this.tvDescriptionManga = tvDescriptionManga;
    this.tvFavs = tvFavs;
    this.tvMangaEngName = tvMangaEngName;
    this.tvMangaGenres = tvMangaGenres;
    this.tvMangaName = tvMangaName;
    this.tvMangaRelease = tvMangaRelease;
    this.tvMangaResultMessage = tvMangaResultMessage;
    this.tvMangaYear = tvMangaYear;
    this.tvSameTitles = tvSameTitles;
    this.year = year;
  }

  /**
   * Meets the ViewBinding contract with a covariant RelativeLayout return, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the inflater has nothing to build the root's
   * LayoutParams from, so whichever container later adds getRoot supplies them.
   */
  @NonNull
  public static FragmentMangaDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMangaDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive the root's LayoutParams from it.
    // attachToRoot is always false, and any attaching happens through addView just below.
    View root = inflater.inflate(R.layout.fragment_manga_description, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. With false,
    // the caller must add getRoot to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree came from this layout, not only one from inflate, so a view tree
   * that is already inflated can be wrapped without inflating again.
   */
  @NonNull
  public static FragmentMangaDescriptionBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // lookup that failed, and the message below reports that ID.
    int id;
    // The label names a plain block, not a loop: break missingId skips the return and lands on the
    // throw. The String missingId further down lives in a separate namespace from the label, so
    // the two names don't clash.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both
      // animation_view and bottomBannerView are absent, only animation_view is named in the
      // exception.
      id = R.id.animation_view;
      // findChildViewById searches below rootView and returns null when nothing matches. The cast
      // to the declared local type is applied at this assignment, so a view with this ID but
      // another class throws ClassCastException instead of taking the missing-ID path.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottomBannerView;
      LinearLayout bottomBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerView == null) {
        break missingId;
      }

      id = R.id.btnFindInSearch;
      MaterialButton btnFindInSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnFindInSearch == null) {
        break missingId;
      }

      id = R.id.cbFavourite;
      CheckBox cbFavourite = ViewBindings.findChildViewById(rootView, id);
      if (cbFavourite == null) {
        break missingId;
      }

      id = R.id.cbNotificationNewChapters;
      CheckBox cbNotificationNewChapters = ViewBindings.findChildViewById(rootView, id);
      if (cbNotificationNewChapters == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      RelativeLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.engNameLayout;
      LinearLayout engNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (engNameLayout == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.layoutFavType;
      LinearLayout layoutFavType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavType == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.nestedSV_Description;
      NestedScrollView nestedSVDescription = ViewBindings.findChildViewById(rootView, id);
      if (nestedSVDescription == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingTextVal;
      TextView ratingTextVal = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextVal == null) {
        break missingId;
      }

      id = R.id.rbRateManga;
      RatingBar rbRateManga = ViewBindings.findChildViewById(rootView, id);
      if (rbRateManga == null) {
        break missingId;
      }

      id = R.id.release;
      TextView release = ViewBindings.findChildViewById(rootView, id);
      if (release == null) {
        break missingId;
      }

      id = R.id.rvFavTypes;
      RecyclerView rvFavTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvFavTypes == null) {
        break missingId;
      }

      id = R.id.rvGenresDesc;
      RecyclerView rvGenresDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvGenresDesc == null) {
        break missingId;
      }

      id = R.id.rvSameTitles;
      RecyclerView rvSameTitles = ViewBindings.findChildViewById(rootView, id);
      if (rvSameTitles == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.tvComicType;
      TextView tvComicType = ViewBindings.findChildViewById(rootView, id);
      if (tvComicType == null) {
        break missingId;
      }

      id = R.id.tvDescriptionManga;
      TextView tvDescriptionManga = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionManga == null) {
        break missingId;
      }

      id = R.id.tvFavs;
      TextView tvFavs = ViewBindings.findChildViewById(rootView, id);
      if (tvFavs == null) {
        break missingId;
      }

      id = R.id.tvMangaEngName;
      TextView tvMangaEngName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaEngName == null) {
        break missingId;
      }

      id = R.id.tvMangaGenres;
      TextView tvMangaGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaGenres == null) {
        break missingId;
      }

      id = R.id.tvMangaName;
      TextView tvMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaName == null) {
        break missingId;
      }

      id = R.id.tvMangaRelease;
      TextView tvMangaRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaRelease == null) {
        break missingId;
      }

      id = R.id.tvMangaResultMessage;
      TextView tvMangaResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaResultMessage == null) {
        break missingId;
      }

      id = R.id.tvMangaYear;
      TextView tvMangaYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMangaYear == null) {
        break missingId;
      }

      id = R.id.tvSameTitles;
      TextView tvSameTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvSameTitles == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned a view. The lookups never check the root's own
      // class, so a root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentMangaDescriptionBinding((RelativeLayout) rootView, animationView,
          bottomBannerView, btnFindInSearch, cbFavourite, cbNotificationNewChapters, desc,
          descriptionContainer, engNameLayout, genres, layoutFavType, layoutRating,
          nestedSVDescription, rating, ratingTextVal, rbRateManga, release, rvFavTypes,
          rvGenresDesc, rvSameTitles, textType, tvComicType, tvDescriptionManga, tvFavs,
          tvMangaEngName, tvMangaGenres, tvMangaName, tvMangaRelease, tvMangaResultMessage,
          tvMangaYear, tvSameTitles, year);
    }
    // Turns the numeric ID into its full resource name for the message, for example a name ending
    // in id/desc when desc is absent. getResourceName throws Resources.NotFoundException if
    // rootView's resources don't know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames any of these IDs therefore fails on the first bind, with
    // the ID named, rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

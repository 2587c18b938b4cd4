/*
 * Looks up each widget of the description fragment by id in the inflated view and assigns it to
 * the matching fragment field; unbind sets them all back to null. The constructor binds at once
 * and keeps the fragment so that unbind can clear it. Calling unbind a second time throws, because
 * the kept reference is already gone.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public class MangaDescriptionFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private MangaDescriptionFragment target;

  /**
   * Every lookup is required. A missing id, or a view of another class, throws with the quoted
   * field name in the message, so the layout must contain all twenty-two ids.
   */
  public MangaDescriptionFragment_ViewBinding(MangaDescriptionFragment target, View source) {
    this.target = target;

    // These fields are package-visible in the fragment so that this class, in the same package,
    // can assign them.
    target.mCheckBoxFavourite = Utils.findRequiredViewAsType(source, R.id.cbFavourite, "field 'mCheckBoxFavourite'", CheckBox.class);
    target.mCheckBoxNotify = Utils.findRequiredViewAsType(source, R.id.cbNotificationNewChapters, "field 'mCheckBoxNotify'", CheckBox.class);
    target.mDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.descriptionContainer, "field 'mDescriptionContainer'", RelativeLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mTvMangaName = Utils.findRequiredViewAsType(source, R.id.tvMangaName, "field 'mTvMangaName'", TextView.class);
    target.mTvEngMangaName = Utils.findRequiredViewAsType(source, R.id.tvMangaEngName, "field 'mTvEngMangaName'", TextView.class);
    target.mBtnSearchInBar = Utils.findRequiredViewAsType(source, R.id.btnFindInSearch, "field 'mBtnSearchInBar'", MaterialButton.class);
    target.mTvMangaDesc = Utils.findRequiredViewAsType(source, R.id.tvDescriptionManga, "field 'mTvMangaDesc'", TextView.class);
    target.mTvMangaFavs = Utils.findRequiredViewAsType(source, R.id.tvFavs, "field 'mTvMangaFavs'", TextView.class);
    target.mTvMangaRelease = Utils.findRequiredViewAsType(source, R.id.tvMangaRelease, "field 'mTvMangaRelease'", TextView.class);
    target.mTvMangaYear = Utils.findRequiredViewAsType(source, R.id.tvMangaYear, "field 'mTvMangaYear'", TextView.class);
    target.mRbMangRating = Utils.findRequiredViewAsType(source, R.id.rbRateManga, "field 'mRbMangRating'", RatingBar.class);
    target.mTvRatingText = Utils.findRequiredViewAsType(source, R.id.ratingTextVal, "field 'mTvRatingText'", TextView.class);
    target.mTextViewInfoResult = Utils.findRequiredViewAsType(source, R.id.tvMangaResultMessage, "field 'mTextViewInfoResult'", TextView.class);
    target.mRecyclerViewSameTitles = Utils.findRequiredViewAsType(source, R.id.rvSameTitles, "field 'mRecyclerViewSameTitles'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedSV_Description, "field 'nestedScrollView'", NestedScrollView.class);
    target.mTextViewGenres = Utils.findRequiredViewAsType(source, R.id.tvMangaGenres, "field 'mTextViewGenres'", TextView.class);
    target.mTextViewComicType = Utils.findRequiredViewAsType(source, R.id.tvComicType, "field 'mTextViewComicType'", TextView.class);
    target.mRvFavTypes = Utils.findRequiredViewAsType(source, R.id.rvFavTypes, "field 'mRvFavTypes'", RecyclerView.class);
    target.mLayFavTypes = Utils.findRequiredViewAsType(source, R.id.layoutFavType, "field 'mLayFavTypes'", LinearLayout.class);
    target.mRvGenres = Utils.findRequiredViewAsType(source, R.id.rvGenresDesc, "field 'mRvGenres'", RecyclerView.class);
    target.bottomBannerView = Utils.findRequiredViewAsType(source, R.id.bottomBannerView, "field 'bottomBannerView'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it so the fragment's fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MangaDescriptionFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a failure partway through
    // leaves the binding marked as cleared.
    this.target = null;

    // Nulling the fields releases the old views. After this the fragment must not use any widget
    // field until it is bound again.
    target.mCheckBoxFavourite = null;
    target.mCheckBoxNotify = null;
    target.mDescriptionContainer = null;
    target.mLottieAnimationView = null;
    target.mTvMangaName = null;
    target.mTvEngMangaName = null;
    target.mBtnSearchInBar = null;
    target.mTvMangaDesc = null;
    target.mTvMangaFavs = null;
    target.mTvMangaRelease = null;
    target.mTvMangaYear = null;
    target.mRbMangRating = null;
    target.mTvRatingText = null;
    target.mTextViewInfoResult = null;
    target.mRecyclerViewSameTitles = null;
    target.nestedScrollView = null;
    target.mTextViewGenres = null;
    target.mTextViewComicType = null;
    target.mRvFavTypes = null;
    target.mLayFavTypes = null;
    target.mRvGenres = null;
    target.bottomBannerView = null;
  }
}

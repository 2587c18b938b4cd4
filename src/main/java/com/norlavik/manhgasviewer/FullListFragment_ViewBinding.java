/*
 * Connects the fragment's view fields to views inside an inflated layout and later releases them.
 * The constructor looks up each id under the given source view, checks its class and stores the
 * result on the target fragment. unbind nulls the same sixteen fields and works once per instance:
 * it clears the stored target first, so a second call throws instead of touching the fragment
 * again.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the binding between one fragment instance and one layout; create it after the layout
 * exists and unbind it before the views are discarded.
 */
public class FullListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private FullListFragment target;

  /**
   * source must be the root that contains every id below; a missing id or a view of another class
   * fails the lookup, and the quoted text names the field in that failure.
   */
  public FullListFragment_ViewBinding(FullListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerManga, "field 'mRecyclerView'", AutofitRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshManga, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageViewLastManga = Utils.findRequiredViewAsType(source, R.id.ivLastReadMangaImage, "field 'mImageViewLastManga'", ImageView.class);
    target.mTextViewLastManga = Utils.findRequiredViewAsType(source, R.id.tvLastReadMangaName, "field 'mTextViewLastManga'", TextView.class);
    // Only this last-read container is typed as CardView; the three card fields below are
    // ConstraintLayout, so the layout must use those classes for those ids.
    target.mLayoutLastManga = Utils.findRequiredViewAsType(source, R.id.lytlastManga, "field 'mLayoutLastManga'", CardView.class);
    target.mImageBackLastRead = Utils.findRequiredViewAsType(source, R.id.ivLastReadMangaBack, "field 'mImageBackLastRead'", ImageView.class);
    target.mButtonReadlLast = Utils.findRequiredViewAsType(source, R.id.btnReadLastMangaButton, "field 'mButtonReadlLast'", MaterialButton.class);
    target.mTextViewNoRead = Utils.findRequiredViewAsType(source, R.id.tvTextNoRead, "field 'mTextViewNoRead'", TextView.class);
    // Despite the card names, these three ids must be ConstraintLayout views in the layout.
    target.mCardViewFastRead = Utils.findRequiredViewAsType(source, R.id.cardFastRead, "field 'mCardViewFastRead'", ConstraintLayout.class);
    target.mCardViewDisableAds = Utils.findRequiredViewAsType(source, R.id.cardDisableAds, "field 'mCardViewDisableAds'", ConstraintLayout.class);
    target.mCardViewStartSearch = Utils.findRequiredViewAsType(source, R.id.cardStartSearch, "field 'mCardViewStartSearch'", ConstraintLayout.class);
    target.mTextViewDisableAdsSubtitle = Utils.findRequiredViewAsType(source, R.id.tvDisableAdsSubtitle, "field 'mTextViewDisableAdsSubtitle'", TextView.class);
    target.mTextViewDisableAdsTitle = Utils.findRequiredViewAsType(source, R.id.tvDisableAdsTitle, "field 'mTextViewDisableAdsTitle'", TextView.class);
    target.mTextViewNoLastReadTitle = Utils.findRequiredViewAsType(source, R.id.tvNoLastRead_MainLabel, "field 'mTextViewNoLastReadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FullListFragment target = this.target;
    // A second unbind on the same binding lands here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so even if a later step fails this
    // binding can never be unbound twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mImageViewLastManga = null;
    target.mTextViewLastManga = null;
    target.mLayoutLastManga = null;
    target.mImageBackLastRead = null;
    target.mButtonReadlLast = null;
    target.mTextViewNoRead = null;
    target.mCardViewFastRead = null;
    target.mCardViewDisableAds = null;
    target.mCardViewStartSearch = null;
    target.mTextViewDisableAdsSubtitle = null;
    target.mTextViewDisableAdsTitle = null;
    target.mTextViewNoLastReadTitle = null;
  }
}

/*
 * Binds FavouritesFragment's four own views after the parent binding has run for the fields
 * declared in BaseListFragment. On unbind it clears them, then hands over to the parent so both
 * sets of references are released.
 */
package com.norlavik.manhgasviewer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FavouritesFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference; null means this class's unbind has already run.
   */
  private FavouritesFragment target;

  @UiThread
  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    // The parent binding runs first, then this class's own fields are looked up.
    super(target, source);

    this.target = target;

    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fabReadMangaSite, "field 'floatingActionButton'", FloatingActionButton.class);
    target.mConstraintLayoutProgressCheckChapters = Utils.findRequiredViewAsType(source, R.id.checkNewChaptersProgress, "field 'mConstraintLayoutProgressCheckChapters'", ConstraintLayout.class);
    target.mRvFavTypes = Utils.findRequiredViewAsType(source, R.id.rvFavTypes, "field 'mRvFavTypes'", RecyclerView.class);
    target.mLavCheckChapters = Utils.findRequiredViewAsType(source, R.id.animLoading, "field 'mLavCheckChapters'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FavouritesFragment target = this.target;
    // A repeat unbind throws here, before super.unbind can run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingActionButton = null;
    target.mConstraintLayoutProgressCheckChapters = null;
    target.mRvFavTypes = null;
    target.mLavCheckChapters = null;

    // Called last, so the parent clears its fields only after this class has released its own.
    super.unbind();
  }
}

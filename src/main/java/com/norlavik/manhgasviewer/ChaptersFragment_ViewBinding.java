/*
 * Looks up each of the ChaptersFragment's view fields by ID in a given root view, casts it to the
 * expected widget type and assigns it. unbind then clears the fields. The constructor must run
 * after the fragment's layout exists, and unbind can succeed only once, because the stored target
 * is cleared on the first call.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public class ChaptersFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding. A null value means the bindings were already
   * cleared.
   */
  private ChaptersFragment target;

  /**
   * source is the root of the fragment's layout. Each findRequiredViewAsType call throws if the ID
   * is absent or the view has another type, naming the field in the message.
   */
  @UiThread
  public ChaptersFragment_ViewBinding(ChaptersFragment target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must not be private in ChaptersFragment.
    target.mRvChapters = Utils.findRequiredViewAsType(source, R.id.rvChapters, "field 'mRvChapters'", RecyclerView.class);
    target.mCheckBoxReverse = Utils.findRequiredViewAsType(source, R.id.cbReverse, "field 'mCheckBoxReverse'", CheckBox.class);
    target.mButtonReadLastChapter = Utils.findRequiredViewAsType(source, R.id.btnReadLastChapter, "field 'mButtonReadLastChapter'", MaterialButton.class);
    target.mTvLastChapterName = Utils.findRequiredViewAsType(source, R.id.tvLastChapterName, "field 'mTvLastChapterName'", TextView.class);
    target.mButtonClearSelection = Utils.findRequiredViewAsType(source, R.id.btnCancelSelection, "field 'mButtonClearSelection'", ImageButton.class);
    target.mButtonDownloadSelection = Utils.findRequiredViewAsType(source, R.id.btnDownloadSelected, "field 'mButtonDownloadSelection'", ImageButton.class);
    target.mButtonDeleteSelected = Utils.findRequiredViewAsType(source, R.id.btnDeleteSelected, "field 'mButtonDeleteSelected'", ImageButton.class);
    target.mButtonMarkNoReadSelection = Utils.findRequiredViewAsType(source, R.id.btnMarkNoRead, "field 'mButtonMarkNoReadSelection'", ImageButton.class);
    target.mCheckBoxChooseAll = Utils.findRequiredViewAsType(source, R.id.cbChooseAll, "field 'mCheckBoxChooseAll'", CheckBox.class);
    // The selection buttons above sit inside this container.
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.btnsChapters, "field 'mLayoutButtons'", ConstraintLayout.class);
    target.mTextViewChaptersResult = Utils.findRequiredViewAsType(source, R.id.tvChaptersResultMessage, "field 'mTextViewChaptersResult'", TextView.class);
    target.mProgressBarChapters = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarChapters'", ProgressBar.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mButtonScrollToTop = Utils.findRequiredViewAsType(source, R.id.btnGoToTop, "field 'mButtonScrollToTop'", MaterialButton.class);
    target.mButtonScrollToBottom = Utils.findRequiredViewAsType(source, R.id.btnGoToBottom, "field 'mButtonScrollToBottom'", MaterialButton.class);
  }

  /**
   * Nulling every field drops the fragment's references to its views so the old hierarchy is not
   * kept alive. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChaptersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the null check above.
    this.target = null;

    target.mRvChapters = null;
    target.mCheckBoxReverse = null;
    target.mButtonReadLastChapter = null;
    target.mTvLastChapterName = null;
    target.mButtonClearSelection = null;
    target.mButtonDownloadSelection = null;
    target.mButtonDeleteSelected = null;
    target.mButtonMarkNoReadSelection = null;
    target.mCheckBoxChooseAll = null;
    target.mLayoutButtons = null;
    target.mTextViewChaptersResult = null;
    target.mProgressBarChapters = null;
    target.shimmerFrameLayout = null;
    target.mButtonScrollToTop = null;
    target.mButtonScrollToBottom = null;
  }
}

/*
 * Connects a ReadRecyclerAdapter.ReadViewHolder to the four views of its item layout. The
 * constructor looks up each view by id under the given root and stores it in the holder's fields,
 * and unbind clears those fields again. Binding must happen once, before the holder's views are
 * used.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ReadRecyclerAdapter$ReadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null on unbind, which is how a second unbind call is
   * detected.
   */
  private ReadRecyclerAdapter.ReadViewHolder target;

  @UiThread
  public ReadRecyclerAdapter$ReadViewHolder_ViewBinding(ReadRecyclerAdapter.ReadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails here rather than as a later null.
    target.mIbUpdate = Utils.findRequiredViewAsType(source, R.id.pageUpdateItem, "field 'mIbUpdate'", ImageButton.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.pageImageView, "field 'mImageView'", SubsamplingScaleImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pageProgress, "field 'mProgress'", ProgressBar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.layoutPageRead, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRecyclerAdapter.ReadViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbUpdate = null;
    target.mImageView = null;
    target.mProgress = null;
    target.constraintLayout = null;
  }
}

/*
 * Binds the refresh button, progress bar and photo view of one reading page by resource id onto a
 * Vp2ReadAdapter.ReadViewHolder, and clears those fields again on unbind.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.ui.MyPhotoView;

public class Vp2ReadAdapter$ReadViewHolder_ViewBinding implements Unbinder {
  private Vp2ReadAdapter.ReadViewHolder target;

  @UiThread
  public Vp2ReadAdapter$ReadViewHolder_ViewBinding(Vp2ReadAdapter.ReadViewHolder target,
      View source) {
    this.target = target;

    target.ibRefresh = Utils.findRequiredViewAsType(source, R.id.refreshPageButton, "field 'ibRefresh'", ImageButton.class);
    target.pbRefreshing = Utils.findRequiredViewAsType(source, R.id.pbPage, "field 'pbRefreshing'", ProgressBar.class);
    target.pvPageImg = Utils.findRequiredViewAsType(source, R.id.ivPage, "field 'pvPageImg'", MyPhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Vp2ReadAdapter.ReadViewHolder target = this.target;
    // The target is nulled before the view fields are cleared, so unbind works only once and a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRefresh = null;
    target.pbRefreshing = null;
    target.pvPageImg = null;
  }
}

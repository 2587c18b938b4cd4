/*
 * Connects the views of one chapter row to the fields of a ChapterViewHolder, and later
 * disconnects them. The constructor looks up each view in the row by id, checks its type, and
 * stores it in the matching holder field. unbind sets every one of those fields back to null so
 * the holder stops referencing the views. The constructor must run first; unbind then clears the
 * link.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.ui.ChatProgressView;
import com.google.android.material.checkbox.MaterialCheckBox;

public class ChaptersAdapter$ChapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private ChaptersAdapter.ChapterViewHolder target;

  /**
   * Runs on the UI thread, as the annotation states, because it reads views from the row.
   */
  @UiThread
  public ChaptersAdapter$ChapterViewHolder_ViewBinding(ChaptersAdapter.ChapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or the view has another type.
    // The quoted field name identifies the field in that error.
    target.mRlChapter = Utils.findRequiredViewAsType(source, R.id.rlChapter, "field 'mRlChapter'", RelativeLayout.class);
    target.mTvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'mTvChapterName'", TextView.class);
    target.mTvTotalReaded = Utils.findRequiredViewAsType(source, R.id.tvTotalReaded, "field 'mTvTotalReaded'", TextView.class);
    target.mIvReaded = Utils.findRequiredViewAsType(source, R.id.ivIsReaded, "field 'mIvReaded'", ImageView.class);
    target.mIvNewChapter = Utils.findRequiredViewAsType(source, R.id.ivNewChapter, "field 'mIvNewChapter'", ImageView.class);
    target.mImageButtonDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'mImageButtonDownload'", ImageButton.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarDownload, "field 'downloadProgressBar'", ProgressBar.class);
    target.downloadProgressBarInter = Utils.findRequiredViewAsType(source, R.id.progressBarDownload_Inter, "field 'downloadProgressBarInter'", ProgressBar.class);
    target.checkBoxSelected = Utils.findRequiredViewAsType(source, R.id.checkboxSelected, "field 'checkBoxSelected'", MaterialCheckBox.class);
    target.progressBarReadChapter = Utils.findRequiredViewAsType(source, R.id.progressReadChapter, "field 'progressBarReadChapter'", ProgressBar.class);
    target.textViewReleaseDate = Utils.findRequiredViewAsType(source, R.id.tvReleaseDate, "field 'textViewReleaseDate'", TextView.class);
    target.mIvIsDowloaded = Utils.findRequiredViewAsType(source, R.id.ivIsDownloaded, "field 'mIvIsDowloaded'", ImageView.class);
    target.mChatProgressView = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadV2, "field 'mChatProgressView'", ChatProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaptersAdapter.ChapterViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the check above rejects any later call.
    this.target = null;

    target.mRlChapter = null;
    target.mTvChapterName = null;
    target.mTvTotalReaded = null;
    target.mIvReaded = null;
    target.mIvNewChapter = null;
    target.mImageButtonDownload = null;
    target.downloadProgressBar = null;
    target.downloadProgressBarInter = null;
    target.checkBoxSelected = null;
    target.progressBarReadChapter = null;
    target.textViewReleaseDate = null;
    target.mIvIsDowloaded = null;
    target.mChatProgressView = null;
  }
}

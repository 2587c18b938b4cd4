/*
 * Binds one row of the chapter_item layout: a RelativeLayout holding download controls, read and
 * download indicators, progress bars and text labels. inflate creates the tree and delegates to
 * bind. bind looks up fifteen children in a fixed order and builds the binding only if all of them
 * are present. The result holds direct references, so callers can update the row without repeating
 * id searches.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.ui.ChatProgressView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ChapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final MaterialCheckBox checkboxSelected;

  @NonNull
  public final ImageView ivIsDownloaded;

  @NonNull
  public final ImageView ivIsReaded;

  @NonNull
  public final ImageView ivNewChapter;

  @NonNull
  public final ConstraintLayout layoutDownloadButton;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final ProgressBar progressBarDownloadInter;

  /**
   * A custom ChatProgressView rather than a platform ProgressBar. If the view under this id has
   * another class, the generic assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ChatProgressView progressBarDownloadV2;

  @NonNull
  public final ProgressBar progressReadChapter;

  /**
   * Not a child but the root layout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlChapter;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvIsDownloaded;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvTotalReaded;

  /**
   * The root arrives twice, as rootView and as rlChapter, because the root layout is also exposed
   * under its own field name.
   */
  private ChapterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnDownload,
      @NonNull MaterialCheckBox checkboxSelected, @NonNull ImageView ivIsDownloaded,
      @NonNull ImageView ivIsReaded, @NonNull ImageView ivNewChapter,
      @NonNull ConstraintLayout layoutDownloadButton, @NonNull ImageView pic,
      @NonNull ProgressBar progressBarDownload, @NonNull ProgressBar progressBarDownloadInter,
      @NonNull ChatProgressView progressBarDownloadV2, @NonNull ProgressBar progressReadChapter,
      @NonNull RelativeLayout rlChapter, @NonNull TextView tvChapterName,
      @NonNull TextView tvIsDownloaded, @NonNull TextView tvReleaseDate,
      @NonNull TextView tvTotalReaded) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.checkboxSelected = checkboxSelected;
    this.ivIsDownloaded = ivIsDownloaded;
    this.ivIsReaded = ivIsReaded;
    this.ivNewChapter = ivNewChapter;
    this.layoutDownloadButton = layoutDownloadButton;
    this.pic = pic;
    this.progressBarDownload = progressBarDownload;
    this.progressBarDownloadInter = progressBarDownloadInter;
    this.progressBarDownloadV2 = progressBarDownloadV2;
    this.progressReadChapter = progressReadChapter;
    this.rlChapter = rlChapter;
    this.tvChapterName = tvChapterName;
    this.tvIsDownloaded = tvIsDownloaded;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTotalReaded = tvTotalReaded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the explicit addView. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only the earliest missing child
      // is reported. If pic and tvChapterName were both absent, the message would name pic,
      // because the lookup for tvChapterName never runs.
      id = R.id.btnDownload;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.checkboxSelected;
      MaterialCheckBox checkboxSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelected == null) {
        break missingId;
      }

      id = R.id.ivIsDownloaded;
      ImageView ivIsDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivIsDownloaded == null) {
        break missingId;
      }

      id = R.id.ivIsReaded;
      ImageView ivIsReaded = ViewBindings.findChildViewById(rootView, id);
      if (ivIsReaded == null) {
        break missingId;
      }

      id = R.id.ivNewChapter;
      ImageView ivNewChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChapter == null) {
        break missingId;
      }

      id = R.id.layoutDownloadButton;
      ConstraintLayout layoutDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadButton == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      // The resource id is progressBarDownload_Inter, with an underscore, while the field drops
      // it. Search for both spellings when renaming.
      id = R.id.progressBarDownload_Inter;
      ProgressBar progressBarDownloadInter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownloadInter == null) {
        break missingId;
      }

      id = R.id.progressBarDownloadV2;
      ChatProgressView progressBarDownloadV2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownloadV2 == null) {
        break missingId;
      }

      id = R.id.progressReadChapter;
      ProgressBar progressReadChapter = ViewBindings.findChildViewById(rootView, id);
      if (progressReadChapter == null) {
        break missingId;
      }

      // The root fills the rlChapter role, so it is cast rather than searched for, and it needs no
      // null check. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout rlChapter = (RelativeLayout) rootView;

      id = R.id.tvChapterName;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tvIsDownloaded;
      TextView tvIsDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDownloaded == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tvTotalReaded;
      TextView tvTotalReaded = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReaded == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The root is cast again for rootView, so rootView and
      // rlChapter refer to one object.
      return new ChapterItemBinding((RelativeLayout) rootView, btnDownload, checkboxSelected,
          ivIsDownloaded, ivIsReaded, ivNewChapter, layoutDownloadButton, pic, progressBarDownload,
          progressBarDownloadInter, progressBarDownloadV2, progressReadChapter, rlChapter,
          tvChapterName, tvIsDownloaded, tvReleaseDate, tvTotalReaded);
    }
    // id holds the first id whose lookup returned null. getResourceName turns it into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

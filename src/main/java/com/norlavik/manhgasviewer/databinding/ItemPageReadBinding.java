/*
 * Inflates or wraps the item_page_read layout and holds its guideline, zoomable page image,
 * progress bar and update button. inflate always routes through bind, which resolves the children
 * in a fixed order and throws, naming the first one that is missing. Unlike the other references,
 * layoutPageRead is not searched for: it is the root ConstraintLayout itself, so it and getRoot()
 * return the same object.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ItemPageReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Same object as rootView, exposed publicly under the layout's own id name.
   */
  @NonNull
  public final ConstraintLayout layoutPageRead;

  /**
   * bind needs a SubsamplingScaleImageView under this id. A view of another class there fails with
   * ClassCastException when it is assigned.
   */
  @NonNull
  public final SubsamplingScaleImageView pageImageView;

  @NonNull
  public final ProgressBar pageProgress;

  @NonNull
  public final ImageButton pageUpdateItem;

  private ItemPageReadBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutPageRead,
      @NonNull SubsamplingScaleImageView pageImageView, @NonNull ProgressBar pageProgress,
      @NonNull ImageButton pageUpdateItem) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutPageRead = layoutPageRead;
    this.pageImageView = pageImageView;
    this.pageProgress = pageProgress;
    this.pageUpdateItem = pageUpdateItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here. When attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_page_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The guideline is checked first, so a missing guideline is reported even if later children
      // are also missing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it can never trigger a break. If the root is
      // not a ConstraintLayout, it throws ClassCastException instead.
      ConstraintLayout layoutPageRead = (ConstraintLayout) rootView;

      // A missing pageImageView hides any missing progress bar or button, because the lookups stop
      // at the first null.
      id = R.id.pageImageView;
      SubsamplingScaleImageView pageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageImageView == null) {
        break missingId;
      }

      id = R.id.pageProgress;
      ProgressBar pageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pageProgress == null) {
        break missingId;
      }

      id = R.id.pageUpdateItem;
      ImageButton pageUpdateItem = ViewBindings.findChildViewById(rootView, id);
      if (pageUpdateItem == null) {
        break missingId;
      }

      return new ItemPageReadBinding((ConstraintLayout) rootView, guideline, layoutPageRead,
          pageImageView, pageProgress, pageUpdateItem);
    }
    // id still holds the failed lookup. It is reported as package:id/entry, for example ending in
    // id/pageProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

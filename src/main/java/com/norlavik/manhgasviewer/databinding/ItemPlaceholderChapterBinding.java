/*
 * Inflates or wraps the item_placeholder_chapter layout, which is rooted at a CardView, and keeps
 * references to piccc, rlChapter and text111. bind resolves these in that order and throws, naming
 * the first one missing. Only a complete set is passed to the private constructor.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

public final class ItemPlaceholderChapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView piccc;

  @NonNull
  public final RelativeLayout rlChapter;

  @NonNull
  public final TextView text111;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemPlaceholderChapterBinding(@NonNull CardView rootView, @NonNull ImageView piccc,
      @NonNull RelativeLayout rlChapter, @NonNull TextView text111) {
    this.rootView = rootView;
    this.piccc = piccc;
    this.rlChapter = rlChapter;
    this.text111 = text111;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_placeholder_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // piccc is checked first. When several children are missing, the error names piccc before
      // rlChapter or text111.
      id = R.id.piccc;
      ImageView piccc = ViewBindings.findChildViewById(rootView, id);
      if (piccc == null) {
        break missingId;
      }

      id = R.id.rlChapter;
      RelativeLayout rlChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlChapter == null) {
        break missingId;
      }

      id = R.id.text111;
      TextView text111 = ViewBindings.findChildViewById(rootView, id);
      if (text111 == null) {
        break missingId;
      }

      // The CardView cast runs only after all three children are found. A root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new ItemPlaceholderChapterBinding((CardView) rootView, piccc, rlChapter, text111);
    }
    // getResourceName gives the full package:id/entry name of whichever lookup broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

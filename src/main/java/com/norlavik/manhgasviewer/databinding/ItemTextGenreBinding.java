/*
 * Inflates or wraps the item_text_genre layout, which is rooted at a LinearLayout, and exposes its
 * single tvGenreName text view. inflate always delegates to bind, which throws naming the view
 * when it cannot be found.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

public final class ItemTextGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGenreName;

  /**
   * Private so that instances come only from bind, with tvGenreName already resolved.
   */
  private ItemTextGenreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGenreName) {
    this.rootView = rootView;
    this.tvGenreName = tvGenreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_text_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextGenreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvGenreName;
      // A null result skips construction and falls through to the exception below.
      TextView tvGenreName = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemTextGenreBinding((LinearLayout) rootView, tvGenreName);
    }
    // The error names the view as package:id/tvGenreName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_last_search layout, whose root must be a ConstraintLayout, and
 * exposes its single tvLastSearchName text view. Both inflate overloads pass through bind, which
 * throws with the missing view's resource name when that child is absent.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

public final class ItemLastSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLastSearchName;

  /**
   * Private so that instances come only from bind, after the text view has been found.
   */
  private ItemLastSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLastSearchName) {
    this.rootView = rootView;
    this.tvLastSearchName = tvLastSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as a source of LayoutParams here. When attachToParent is true the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_last_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvLastSearchName;
      // This is the only required child. If it is absent, control skips the constructor and falls
      // through to the exception below.
      TextView tvLastSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSearchName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLastSearchBinding((ConstraintLayout) rootView, tvLastSearchName);
    }
    // getResourceName renders id as package:id/entry, so the message ends in id/tvLastSearchName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

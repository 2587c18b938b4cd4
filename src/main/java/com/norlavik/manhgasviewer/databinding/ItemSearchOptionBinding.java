/*
 * Inflates or wraps the item_search_option layout, which is rooted at a LinearLayout, and exposes
 * its one text view, tvTitleSearchOption. Both inflate overloads funnel into bind, which throws
 * with the view's resource name when it is absent.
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

public final class ItemSearchOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleSearchOption;

  /**
   * Private so that instances come only from bind, after the text view has been found.
   */
  private ItemSearchOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleSearchOption) {
    this.rootView = rootView;
    this.tvTitleSearchOption = tvTitleSearchOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_search_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTitleSearchOption;
      // This is the only required child. A null result skips construction and leads to the
      // exception below.
      TextView tvTitleSearchOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSearchOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSearchOptionBinding((LinearLayout) rootView, tvTitleSearchOption);
    }
    // The message carries the full resource name, of the form package:id/tvTitleSearchOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

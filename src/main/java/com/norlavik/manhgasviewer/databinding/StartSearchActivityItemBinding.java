/*
 * Binds the views of the start_search_activity_item layout. inflate creates the layout and hands
 * its root to bind, which finds the cardStartSearch child by id and wraps both in one object. The
 * root is cast to CardView. If the child is missing, bind throws an exception that names the id
 * instead of returning a half-filled binding.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

/**
 * Holds the views of R.layout.start_search_activity_item: a CardView root with the
 * ConstraintLayout cardStartSearch that opens the extended search.
 */
public final class StartSearchActivityItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardStartSearch;

  private StartSearchActivityItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardStartSearch) {
    this.rootView = rootView;
    this.cardStartSearch = cardStartSearch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSearchActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSearchActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, only for layout parameters, so the returned
    // View is the item root that bind expects. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.start_search_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSearchActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the child lookup failed. The code after it builds the
    // error from the id left in id.
    missingId: {
      id = R.id.cardStartSearch;
      ConstraintLayout cardStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardStartSearch == null) {
        break missingId;
      }

      return new StartSearchActivityItemBinding((CardView) rootView, cardStartSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

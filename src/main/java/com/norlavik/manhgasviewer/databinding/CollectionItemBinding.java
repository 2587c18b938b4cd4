/*
 * Binds the collection_item layout: a RelativeLayout with a title, a rating bar, a button and a
 * nested RecyclerView. inflate builds the tree and passes it to bind. bind checks the four
 * children in order and throws on the first one absent; otherwise it returns a binding whose final
 * fields keep pointing at those views.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class CollectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnMoreInfoCollection;

  @NonNull
  public final RatingBar rbRateCollection;

  /**
   * Only the view reference is exposed. No adapter or layout manager is set here, so the caller
   * must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvCollectionMangas;

  @NonNull
  public final TextView tvCollectionTitle;

  /**
   * Private, so instances come only from bind after each child was found.
   */
  private CollectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnMoreInfoCollection, @NonNull RatingBar rbRateCollection,
      @NonNull RecyclerView rvCollectionMangas, @NonNull TextView tvCollectionTitle) {
    this.rootView = rootView;
    this.btnMoreInfoCollection = btnMoreInfoCollection;
    this.rbRateCollection = rbRateCollection;
    this.rvCollectionMangas = rvCollectionMangas;
    this.tvCollectionTitle = tvCollectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the layout parameters. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // Order matters for error reporting. If both the rating bar and the title are missing, the
      // exception names rbRateCollection, because the search stops there.
      id = R.id.btnMoreInfoCollection;
      MaterialButton btnMoreInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfoCollection == null) {
        break missingId;
      }

      id = R.id.rbRateCollection;
      RatingBar rbRateCollection = ViewBindings.findChildViewById(rootView, id);
      if (rbRateCollection == null) {
        break missingId;
      }

      id = R.id.rvCollectionMangas;
      RecyclerView rvCollectionMangas = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionMangas == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitle;
      TextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new CollectionItemBinding((RelativeLayout) rootView, btnMoreInfoCollection,
          rbRateCollection, rvCollectionMangas, tvCollectionTitle);
    }
    // id still holds the lookup that returned null, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the manga_item_collection layout: a ConstraintLayout root holding a cardManga
 * card and a mangaTitle text. inflate always delegates to bind, which searches for cardManga and
 * then mangaTitle and throws, naming the first one missing. Only when both are found is the
 * private constructor called.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

public final class MangaItemCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardManga;

  @NonNull
  public final TextView mangaTitle;

  /**
   * Private so that instances come only from bind, with both children already non-null.
   */
  private MangaItemCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardManga, @NonNull TextView mangaTitle) {
    this.rootView = rootView;
    this.cardManga = cardManga;
    this.mangaTitle = mangaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MangaItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MangaItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.manga_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MangaItemCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardManga;
      // Lookups stop at the first null. With both children missing, only cardManga is named in the
      // error.
      CardView cardManga = ViewBindings.findChildViewById(rootView, id);
      if (cardManga == null) {
        break missingId;
      }

      id = R.id.mangaTitle;
      TextView mangaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mangaTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new MangaItemCollectionBinding((ConstraintLayout) rootView, cardManga, mangaTitle);
    }
    // getResourceName turns the failed id into package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

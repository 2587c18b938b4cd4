/*
 * Inflates or wraps the manga_item layout: a ConstraintLayout root holding a cardManga card and a
 * mangaTitle text. Both inflate overloads end in bind, which looks up cardManga and then
 * mangaTitle and throws, naming the first one missing.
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

public final class MangaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardManga;

  @NonNull
  public final TextView mangaTitle;

  /**
   * Private so that instances come only from bind, with both children resolved.
   */
  private MangaItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardManga,
      @NonNull TextView mangaTitle) {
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
  public static MangaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MangaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.manga_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MangaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardManga;
      // cardManga is checked first. If both children are missing, only cardManga is reported.
      CardView cardManga = ViewBindings.findChildViewById(rootView, id);
      if (cardManga == null) {
        break missingId;
      }

      id = R.id.mangaTitle;
      TextView mangaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mangaTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MangaItemBinding((ConstraintLayout) rootView, cardManga, mangaTitle);
    }
    // The message gives the full name of the failed id, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the manga_item_base layout: a ConstraintLayout holding a bookmark image, the
 * manga cover image, a new-chapter badge image and a badge text. bind finds the four children in
 * declaration order and throws, naming the first one absent. The instance is built only when all
 * four are found.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;

public final class MangaItemBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView despite its btn prefix. bind accepts only an ImageView, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final ImageView btnAddBookmarks;

  @NonNull
  public final ImageView mangaImage;

  @NonNull
  public final ImageView newChapterBadge;

  @NonNull
  public final TextView textBadge;

  /**
   * Private so that instances come only from bind, which passes four non-null children.
   */
  private MangaItemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddBookmarks, @NonNull ImageView mangaImage,
      @NonNull ImageView newChapterBadge, @NonNull TextView textBadge) {
    this.rootView = rootView;
    this.btnAddBookmarks = btnAddBookmarks;
    this.mangaImage = mangaImage;
    this.newChapterBadge = newChapterBadge;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MangaItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MangaItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.manga_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MangaItemBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with both newChapterBadge and textBadge
      // missing, the error names newChapterBadge and textBadge is never searched.
      id = R.id.btnAddBookmarks;
      ImageView btnAddBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBookmarks == null) {
        break missingId;
      }

      id = R.id.mangaImage;
      ImageView mangaImage = ViewBindings.findChildViewById(rootView, id);
      if (mangaImage == null) {
        break missingId;
      }

      id = R.id.newChapterBadge;
      ImageView newChapterBadge = ViewBindings.findChildViewById(rootView, id);
      if (newChapterBadge == null) {
        break missingId;
      }

      id = R.id.textBadge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MangaItemBaseBinding((ConstraintLayout) rootView, btnAddBookmarks, mangaImage,
          newChapterBadge, textBadge);
    }
    // id holds the lookup that broke out, rendered as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_last_read_manga layout and keeps direct references to its seven child
 * views, so callers need no repeated lookups. Both inflate overloads end in bind, which searches
 * for each required child by id and throws on the first one that is absent. Only a fully resolved
 * set reaches the private constructor, so every public field is non-null once an instance exists.
 * The root must be a CardView because bind casts it, and all fields are final, so an instance
 * stays tied to one inflated view tree.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class ItemLastReadMangaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnReadLastMangaButton;

  @NonNull
  public final ConstraintLayout cardFastRead;

  @NonNull
  public final ImageView ivLastReadMangaBack;

  @NonNull
  public final ImageView ivLastReadMangaImage;

  /**
   * Typed as plain View, so any view class carrying the scream id satisfies the lookup in bind.
   */
  @NonNull
  public final View scream;

  @NonNull
  public final TextView tvLastReadMangaName;

  @NonNull
  public final TextView tvTextNoRead;

  /**
   * Private so that instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private ItemLastReadMangaBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnReadLastMangaButton, @NonNull ConstraintLayout cardFastRead,
      @NonNull ImageView ivLastReadMangaBack, @NonNull ImageView ivLastReadMangaImage,
      @NonNull View scream, @NonNull TextView tvLastReadMangaName,
      @NonNull TextView tvTextNoRead) {
    this.rootView = rootView;
    this.btnReadLastMangaButton = btnReadLastMangaButton;
    this.cardFastRead = cardFastRead;
    this.ivLastReadMangaBack = ivLastReadMangaBack;
    this.ivLastReadMangaImage = ivLastReadMangaImage;
    this.scream = scream;
    this.tvLastReadMangaName = tvLastReadMangaName;
    this.tvTextNoRead = tvTextNoRead;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastReadMangaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastReadMangaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment stays false, so the inflater can still build
    // LayoutParams that suit the parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_last_read_manga, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastReadMangaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if
      // ivLastReadMangaImage and tvTextNoRead are both missing, only ivLastReadMangaImage is
      // reported and tvTextNoRead is never searched.
      id = R.id.btnReadLastMangaButton;
      MaterialButton btnReadLastMangaButton = ViewBindings.findChildViewById(rootView, id);
      if (btnReadLastMangaButton == null) {
        break missingId;
      }

      id = R.id.cardFastRead;
      ConstraintLayout cardFastRead = ViewBindings.findChildViewById(rootView, id);
      if (cardFastRead == null) {
        break missingId;
      }

      id = R.id.ivLastReadMangaBack;
      ImageView ivLastReadMangaBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLastReadMangaBack == null) {
        break missingId;
      }

      id = R.id.ivLastReadMangaImage;
      ImageView ivLastReadMangaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLastReadMangaImage == null) {
        break missingId;
      }

      id = R.id.scream;
      View scream = ViewBindings.findChildViewById(rootView, id);
      if (scream == null) {
        break missingId;
      }

      id = R.id.tvLastReadMangaName;
      TextView tvLastReadMangaName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReadMangaName == null) {
        break missingId;
      }

      id = R.id.tvTextNoRead;
      TextView tvTextNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNoRead == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView. Another root type throws
      // ClassCastException here, even after every child was found.
      return new ItemLastReadMangaBinding((CardView) rootView, btnReadLastMangaButton, cardFastRead,
          ivLastReadMangaBack, ivLastReadMangaImage, scream, tvLastReadMangaName, tvTextNoRead);
    }
    // Reached only after a break, so id still holds the failed lookup. getResourceName turns it
    // into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

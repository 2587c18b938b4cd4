/*
 * Binds the disable_ads_item layout, whose root is a CardView, to six fields: an inner
 * ConstraintLayout, two ImageViews, a plain View named scream and two TextViews. inflate creates
 * the layout and hands it to bind. bind resolves each id in turn and constructs the binding only
 * if all six exist. The first missing one ends in a NullPointerException carrying its resource
 * name.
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

public final class DisableAdsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An inner ConstraintLayout, distinct from the CardView root returned by getRoot. Callers that
   * need the card's content area use this field, not getRoot.
   */
  @NonNull
  public final ConstraintLayout cardDisableAds;

  @NonNull
  public final ImageView ivDisableAdsBackground;

  @NonNull
  public final ImageView ivNoAds;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View scream;

  @NonNull
  public final TextView tvDisableAdsSubtitle;

  @NonNull
  public final TextView tvDisableAdsTitle;

  private DisableAdsItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardDisableAds, @NonNull ImageView ivDisableAdsBackground,
      @NonNull ImageView ivNoAds, @NonNull View scream, @NonNull TextView tvDisableAdsSubtitle,
      @NonNull TextView tvDisableAdsTitle) {
    this.rootView = rootView;
    this.cardDisableAds = cardDisableAds;
    this.ivDisableAdsBackground = ivDisableAdsBackground;
    this.ivNoAds = ivNoAds;
    this.scream = scream;
    this.tvDisableAdsSubtitle = tvDisableAdsSubtitle;
    this.tvDisableAdsTitle = tvDisableAdsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisableAdsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisableAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the CardView itself is returned and can be cast in
    // bind. It is added to parent only when attachToParent is true, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.disable_ads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisableAdsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order with id updated first. If ivNoAds is missing, the message names
    // ivNoAds and the checks for scream and the two TextViews never run.
    missingId: {
      id = R.id.cardDisableAds;
      ConstraintLayout cardDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (cardDisableAds == null) {
        break missingId;
      }

      id = R.id.ivDisableAdsBackground;
      ImageView ivDisableAdsBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDisableAdsBackground == null) {
        break missingId;
      }

      id = R.id.ivNoAds;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.scream;
      View scream = ViewBindings.findChildViewById(rootView, id);
      if (scream == null) {
        break missingId;
      }

      id = R.id.tvDisableAdsSubtitle;
      TextView tvDisableAdsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAdsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDisableAdsTitle;
      TextView tvDisableAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAdsTitle == null) {
        break missingId;
      }

      // Every child was found by this point. The cast demands a CardView root and throws a
      // ClassCastException for any other view type.
      return new DisableAdsItemBinding((CardView) rootView, cardDisableAds, ivDisableAdsBackground,
          ivNoAds, scream, tvDisableAdsSubtitle, tvDisableAdsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_attention_dmca layout: one MaterialButton and
 * two MaterialTextViews under a ConstraintLayout root. Either inflate overload creates the layout
 * and passes it to bind, or a caller hands an already inflated view straight to bind. bind
 * resolves every id before it calls the private constructor, so a returned instance never holds a
 * null view. Any absent id ends in a NullPointerException whose message names that id.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogAttentionDmcaBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts whatever view it is given to ConstraintLayout, so a
   * root of any other type fails with a ClassCastException after all three child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOkAttention;

  @NonNull
  public final MaterialTextView tvAttentionContent;

  @NonNull
  public final MaterialTextView tvAttentionTitle;

  private DialogAttentionDmcaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOkAttention, @NonNull MaterialTextView tvAttentionContent,
      @NonNull MaterialTextView tvAttentionTitle) {
    this.rootView = rootView;
    this.btnOkAttention = btnOkAttention;
    this.tvAttentionContent = tvAttentionContent;
    this.tvAttentionTitle = tvAttentionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttentionDmcaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttentionDmcaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so this call returns the layout's
    // own root rather than parent, while parent still supplies layout parameters. Attaching is
    // then done by hand below, which means attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_attention_dmca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttentionDmcaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnOkAttention;
      MaterialButton btnOkAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnOkAttention == null) {
        break missingId;
      }

      id = R.id.tvAttentionContent;
      MaterialTextView tvAttentionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionContent == null) {
        break missingId;
      }

      id = R.id.tvAttentionTitle;
      MaterialTextView tvAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitle == null) {
        break missingId;
      }

      return new DialogAttentionDmcaBinding((ConstraintLayout) rootView, btnOkAttention,
          tvAttentionContent, tvAttentionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

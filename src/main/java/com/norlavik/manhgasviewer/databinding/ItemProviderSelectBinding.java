/*
 * Wraps the single provider-select item layout. inflate builds it without letting the inflater
 * attach it, and adds it to the parent only on request. bind finds the MaterialButton child by ID
 * and pairs it with the root ConstraintLayout, or throws a NullPointerException carrying the
 * missing ID's resource name.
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

public final class ItemProviderSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelectProvider;

  private ItemProviderSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelectProvider) {
    this.rootView = rootView;
    this.btnSelectProvider = btnSelectProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_provider_select, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, so control skips the return and falls to the throw
    // below with id still set.
    missingId: {
      id = R.id.btnSelectProvider;
      MaterialButton btnSelectProvider = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProvider == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new ItemProviderSelectBinding((ConstraintLayout) rootView, btnSelectProvider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

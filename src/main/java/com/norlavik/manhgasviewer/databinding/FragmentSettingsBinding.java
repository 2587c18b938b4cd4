/*
 * Binds the fragment_settings layout: the inflate methods build it and pass the root to bind. bind
 * fetches a night-mode switch, a toolbar and its app bar by ID, in that order. If any is missing
 * it throws a NullPointerException naming the first absent ID; otherwise every field is non-null.
 * Listeners on the switch and toolbar setup are left to the caller.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as SwitchCompat, so the cast in bind throws ClassCastException if the layout uses a
   * different widget class under swNightMode.
   */
  @NonNull
  public final SwitchCompat swNightMode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat swNightMode, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarAppLay) {
    this.rootView = rootView;
    this.swNightMode = swNightMode;
    this.toolbar = toolbar;
    this.toolbarAppLay = toolbarAppLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swNightMode;
      SwitchCompat swNightMode = ViewBindings.findChildViewById(rootView, id);
      if (swNightMode == null) {
        break missingId;
      }

      // Reached only after swNightMode was found; if both it and toolbar are missing, only
      // swNightMode is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarAppLay;
      AppBarLayout toolbarAppLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppLay == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is cast to RelativeLayout, matching the return type
      // of getRoot.
      return new FragmentSettingsBinding((RelativeLayout) rootView, swNightMode, toolbar,
          toolbarAppLay);
    }
    // Resolves the last assigned id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the library fragment layout: a tab strip, a view pager, a toolbar and
 * its app bar, under a RelativeLayout root. Callers inflate through either overload, or pass an
 * inflated tree to bind. bind resolves the four children in order and throws on the first missing
 * one.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout libsTabs;

  @NonNull
  public final ViewPager libsViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  /**
   * Private and reached only through bind, which guarantees all four views are present.
   */
  private FragmentLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout libsTabs, @NonNull ViewPager libsViewpager, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarAppLay) {
    this.rootView = rootView;
    this.libsTabs = libsTabs;
    this.libsViewpager = libsViewpager;
    this.toolbar = toolbar;
    this.toolbarAppLay = toolbarAppLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching is done by hand and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The tabs are resolved before the pager, so a layout missing both reports libsTabs.
      id = R.id.libsTabs;
      TabLayout libsTabs = ViewBindings.findChildViewById(rootView, id);
      if (libsTabs == null) {
        break missingId;
      }

      id = R.id.libsViewpager;
      // Resolved as the ViewPager class itself. A layout that uses a different pager class under
      // this id throws a ClassCastException here.
      ViewPager libsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (libsViewpager == null) {
        break missingId;
      }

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

      // Needs a RelativeLayout root, otherwise the cast throws a ClassCastException.
      return new FragmentLibraryBinding((RelativeLayout) rootView, libsTabs, libsViewpager, toolbar,
          toolbarAppLay);
    }
    // Reached only by a break. It reports the id that was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

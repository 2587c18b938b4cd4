/*
 * Binds the fragment_read layout: inflate builds the tree, and bind looks up the image view,
 * progress bar and refresh button by ID and wraps them with the root. The first missing view ends
 * bind with a NullPointerException that names its ID. Otherwise a binding is returned whose final
 * fields all hold views and whose getRoot returns the FrameLayout it was given.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class FragmentReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as SubsamplingScaleImageView, so a plain ImageView under this ID would fail the cast in
   * bind.
   */
  @NonNull
  public final SubsamplingScaleImageView vp2IvPage;

  @NonNull
  public final ProgressBar vp2PbPage;

  @NonNull
  public final ImageButton vp2RefreshPageButton;

  private FragmentReadBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView vp2IvPage, @NonNull ProgressBar vp2PbPage,
      @NonNull ImageButton vp2RefreshPageButton) {
    this.rootView = rootView;
    this.vp2IvPage = vp2IvPage;
    this.vp2PbPage = vp2PbPage;
    this.vp2RefreshPageButton = vp2RefreshPageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and only uses parent for LayoutParams. Adding to parent is left
    // to the attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with vp2IvPage and vp2PbPage both absent, only
      // vp2IvPage is named.
      id = R.id.vp2IvPage;
      SubsamplingScaleImageView vp2IvPage = ViewBindings.findChildViewById(rootView, id);
      if (vp2IvPage == null) {
        break missingId;
      }

      id = R.id.vp2PbPage;
      ProgressBar vp2PbPage = ViewBindings.findChildViewById(rootView, id);
      if (vp2PbPage == null) {
        break missingId;
      }

      id = R.id.vp2RefreshPageButton;
      ImageButton vp2RefreshPageButton = ViewBindings.findChildViewById(rootView, id);
      if (vp2RefreshPageButton == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root element is a FrameLayout; any other root
      // throws ClassCastException here.
      return new FragmentReadBinding((FrameLayout) rootView, vp2IvPage, vp2PbPage,
          vp2RefreshPageButton);
    }
    // id still holds the failed lookup, because each lookup assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

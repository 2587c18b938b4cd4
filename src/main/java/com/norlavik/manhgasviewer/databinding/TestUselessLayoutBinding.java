/*
 * View binding for a layout whose root is a MotionLayout and which exposes no other views. Both
 * inflate overloads end in bind, and bind can also wrap a view that is already inflated; getRoot
 * returns that root.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.norlavik.manhgasviewer.R;

public final class TestUselessLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  private TestUselessLayoutBinding(@NonNull MotionLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestUselessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestUselessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so the root passed to bind is
    // always the inflated view, never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_useless_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestUselessLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a MotionLayout.
    return new TestUselessLayoutBinding((MotionLayout) rootView);
  }
}

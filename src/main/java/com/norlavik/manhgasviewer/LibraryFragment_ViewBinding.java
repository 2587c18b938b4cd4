/*
 * Puts the library screen's pager and its tab strip into the fragment's fields and clears them
 * once on unbind. The constructor looks both ids up under the source view. A second unbind throws
 * because the stored target is already null.
 */
package com.norlavik.manhgasviewer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // Both lookups must succeed; a missing or mistyped view stops the binding from being created.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.libsViewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.libsTabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

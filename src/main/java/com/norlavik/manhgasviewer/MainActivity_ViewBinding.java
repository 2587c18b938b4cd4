/*
 * Assigns MainActivity's bottom navigation and main pager fields from a view tree, and sets them
 * back to null on unbind; each instance can be unbound only once.
 */
package com.norlavik.manhgasviewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds MainActivity's bottom navigation and main pager. Each lookup throws if an id is missing or
 * its view has a different type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.pagerMain, "field 'mViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.mBottomNavigationView = null;
    target.mViewPagerMain = null;
  }
}

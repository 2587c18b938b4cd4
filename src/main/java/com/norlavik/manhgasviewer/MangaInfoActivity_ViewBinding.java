/*
 * Assigns MangaInfoActivity's eight view fields from views found by ID, and nulls them again on
 * unbind. The one-argument constructor searches from the window's decor view and hands off to the
 * two-argument one. unbind may run only once per instance.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MangaInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private MangaInfoActivity target;

  public MangaInfoActivity_ViewBinding(MangaInfoActivity target) {
    // The decor view holds the whole window content, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MangaInfoActivity_ViewBinding(MangaInfoActivity target, View source) {
    this.target = target;

    // A missing ID under source, or a view of another class, raises an exception that names the
    // field from the quoted text. A layout lacking any of these views therefore fails here rather
    // than on first use.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.htab_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.htab_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.htab_tabs, "field 'mTabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPagerImages, "field 'viewPager2'", ViewPager2.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.htab_collapse_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.fabOpenChooseChapterNumber = Utils.findRequiredViewAsType(source, R.id.fabOpenChooseChapterNumber, "field 'fabOpenChooseChapterNumber'", FloatingActionButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewInfo, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MangaInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above. After this, reads
    // of the fields give null.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.viewPager2 = null;
    target.mCollapsingToolbarLayout = null;
    target.fabOpenChooseChapterNumber = null;
    target.webView = null;
  }
}

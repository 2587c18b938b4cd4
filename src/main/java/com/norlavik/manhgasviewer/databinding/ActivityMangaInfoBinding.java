/*
 * Holds typed references to the views of the activity_manga_info layout: a CoordinatorLayout root
 * with an app bar, a collapsing toolbar, tabs, a toolbar, two pagers, a floating action button and
 * a WebView. The inflate overloads load the layout and pass the root to bind, which fills every
 * field or throws. bind checks the children in a fixed order and stops at the first one that is
 * absent. Its exception message names that resource, so if several views are absent only the
 * earliest in the order is reported. After construction each field is final and refers to a view
 * inside the tree under getRoot.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMangaInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fabOpenChooseChapterNumber;

    @NonNull
    public final AppBarLayout htabAppbar;

    @NonNull
    public final CollapsingToolbarLayout htabCollapseToolbar;

    @NonNull
    public final TabLayout htabTabs;

    @NonNull
    public final Toolbar htabToolbar;

    @NonNull
    public final ViewPager htabViewpager;

    @NonNull
    public final CoordinatorLayout parallaxMaincontent;

    @NonNull
    public final ViewPager2 viewPagerImages;

    @NonNull
    public final WebView webViewInfo;

    private ActivityMangaInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabOpenChooseChapterNumber,
            @NonNull AppBarLayout htabAppbar,
            @NonNull CollapsingToolbarLayout htabCollapseToolbar, @NonNull TabLayout htabTabs,
            @NonNull Toolbar htabToolbar, @NonNull ViewPager htabViewpager,
            @NonNull CoordinatorLayout parallaxMaincontent, @NonNull ViewPager2 viewPagerImages,
            @NonNull WebView webViewInfo) {
        this.rootView = rootView;
        this.fabOpenChooseChapterNumber = fabOpenChooseChapterNumber;
        this.htabAppbar = htabAppbar;
        this.htabCollapseToolbar = htabCollapseToolbar;
        this.htabTabs = htabTabs;
        this.htabToolbar = htabToolbar;
        this.htabViewpager = htabViewpager;
        this.parallaxMaincontent = parallaxMaincontent;
        this.viewPagerImages = viewPagerImages;
        this.webViewInfo = webViewInfo;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMangaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means no layout params come from a container, and the
        // caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMangaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added explicitly when attachToParent is true.
        // In that case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_manga_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMangaInfoBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the ID being looked for, so breaking out of this block
        // leaves id pointing at the view that was not found. If the first four lookups succeed but
        // htab_toolbar is absent, the exception names htab_toolbar.
        missingId: {
            id = R.id.fabOpenChooseChapterNumber;
            FloatingActionButton fabOpenChooseChapterNumber = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabOpenChooseChapterNumber);
            if (fabOpenChooseChapterNumber == null) {
                break missingId;
            }

            id = R.id.htab_appbar;
            AppBarLayout htabAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.htab_appbar);
            if (htabAppbar == null) {
                break missingId;
            }

            id = R.id.htab_collapse_toolbar;
            CollapsingToolbarLayout htabCollapseToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.htab_collapse_toolbar);
            if (htabCollapseToolbar == null) {
                break missingId;
            }

            id = R.id.htab_tabs;
            TabLayout htabTabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.htab_tabs);
            if (htabTabs == null) {
                break missingId;
            }

            id = R.id.htab_toolbar;
            Toolbar htabToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.htab_toolbar);
            if (htabToolbar == null) {
                break missingId;
            }

            id = R.id.htab_viewpager;
            ViewPager htabViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.htab_viewpager);
            if (htabViewpager == null) {
                break missingId;
            }

            // parallaxMaincontent is not looked up. It is the root itself cast to
            // CoordinatorLayout, so it cannot fail the null check, and it is the same object that
            // getRoot returns.
            CoordinatorLayout parallaxMaincontent = (CoordinatorLayout) rootView;

            id = R.id.viewPagerImages;
            ViewPager2 viewPagerImages = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPagerImages);
            if (viewPagerImages == null) {
                break missingId;
            }

            id = R.id.webViewInfo;
            WebView webViewInfo = (WebView) ViewBindings.findChildViewById(rootView, R.id.webViewInfo);
            if (webViewInfo == null) {
                break missingId;
            }

            // The root is cast twice, once here and once for parallaxMaincontent; both casts
            // require the layout's top-level view to be a CoordinatorLayout.
            return new ActivityMangaInfoBinding((CoordinatorLayout) rootView, fabOpenChooseChapterNumber, htabAppbar,
                    htabCollapseToolbar, htabTabs, htabToolbar, htabViewpager, parallaxMaincontent, viewPagerImages,
                    webViewInfo);
        }
        // getResourceName gives the full package:type/entry name, which makes the message identify
        // the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

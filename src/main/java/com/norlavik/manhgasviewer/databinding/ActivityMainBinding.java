/*
 * Holds typed references to the views of the activity_main layout: a ConstraintLayout root, a
 * bottom navigation view and a ViewPager. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind looks up each required child by ID and builds the
 * object only when all of them are found; otherwise it throws, naming the first ID that failed.
 * The fields are final and are set once, in the private constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final ViewPager pagerMain;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView navView, @NonNull ViewPager pagerMain) {
        this.rootView = rootView;
        this.navView = navView;
        this.pagerMain = pagerMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand afterwards, so the parent still
        // supplies layout params. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the
        // failed lookup. For example, if nav_view is found but pagerMain is not, id is
        // R.id.pagerMain and the message names that resource.
        missingId: {
            id = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
            if (navView == null) {
                break missingId;
            }

            id = R.id.pagerMain;
            ViewPager pagerMain = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pagerMain);
            if (pagerMain == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMainBinding((ConstraintLayout) rootView, navView, pagerMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the collection-detail layout, rooted at a RelativeLayout, to typed references for its
 * progress bar, manga grid, swipe-to-refresh container, toolbar, app bar and title text. Either
 * inflate overload loads the layout detached, optionally adds it to the parent, then hands it to
 * bind. bind checks each required id in turn and builds the binding only when all six views are
 * found.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every reference is final and set once in the private constructor, so a binding can only come
 * from bind.
 */
public final class ActivityCollectionAboutBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final AutofitRecyclerView recyclerManga;

	@NonNull
	public final SwipeRefreshLayout swipeRefreshManga;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppBarLayout toolbarAppLay;

	@NonNull
	public final TextView tvCollectionTitleAbout;

	private ActivityCollectionAboutBinding(@NonNull RelativeLayout rootView,
	                                       @NonNull ProgressBar progressBar, @NonNull AutofitRecyclerView recyclerManga,
	                                       @NonNull SwipeRefreshLayout swipeRefreshManga, @NonNull Toolbar toolbar,
	                                       @NonNull AppBarLayout toolbarAppLay,
	                                       @NonNull TextView tvCollectionTitleAbout) {
		this.rootView = rootView;
		this.progressBar = progressBar;
		this.recyclerManga = recyclerManga;
		this.swipeRefreshManga = swipeRefreshManga;
		this.toolbar = toolbar;
		this.toolbarAppLay = toolbarAppLay;
		this.tvCollectionTitleAbout = tvCollectionTitleAbout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityCollectionAboutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityCollectionAboutBinding inflate(@NonNull LayoutInflater inflater,
	                                                     @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflater from attaching, so the parent receives the view only
		// once, through addView below; with attachToParent true a non-null parent is required.
		View root = inflater.inflate(R.layout.activity_collection_about, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityCollectionAboutBinding bind(@NonNull View rootView) {
		// id always holds the last id looked up, so when a check fails it names exactly the view
		// that was missing.
		int id;
		// Any break leaves this labeled block and falls through to the throw below; only the
		// return inside ends the method normally.
		missingId: {
			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.recyclerManga;
			AutofitRecyclerView recyclerManga = ViewBindings.findChildViewById(rootView, id);
			if (recyclerManga == null) {
				break missingId;
			}

			id = R.id.swipeRefreshManga;
			SwipeRefreshLayout swipeRefreshManga = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefreshManga == null) {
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

			id = R.id.tvCollectionTitleAbout;
			TextView tvCollectionTitleAbout = ViewBindings.findChildViewById(rootView, id);
			if (tvCollectionTitleAbout == null) {
				break missingId;
			}

			// The cast requires the inflated root to be a RelativeLayout; a different root type
			// throws ClassCastException here, after all lookups have succeeded.
			return new ActivityCollectionAboutBinding((RelativeLayout) rootView, progressBar,
					recyclerManga, swipeRefreshManga, toolbar, toolbarAppLay, tvCollectionTitleAbout);
		}
		// getResourceName turns the int id into its package:type/name form so the message is
		// readable, for example ending in id/toolbar.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

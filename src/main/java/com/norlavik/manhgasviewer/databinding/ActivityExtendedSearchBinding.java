/*
 * Binds the extended-search layout, rooted at a ConstraintLayout, to typed references for its
 * query input and buttons, a nested filter menu, five source radio buttons in a radio group, the
 * results grid, tip and empty-state texts, toolbar, progress bar and a WebView. inflate loads the
 * layout detached and passes it to bind. bind looks up all nineteen ids in a fixed order and
 * returns a binding only when every one is found; otherwise it throws with the name of the first
 * missing id.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityExtendedSearchBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageButton btnClearInput;

	@NonNull
	public final MaterialButton btnStartSearch;

	@NonNull
	public final AutoCompleteTextView editExtQuery;

	/**
	 * This field is not a view but a nested binding for the included filter menu. It is built by
	 * ComponentMenuFiltersBinding.bind from the view found under extSearchMenuFilter.
	 */
	@NonNull
	public final ComponentMenuFiltersBinding extSearchMenuFilter;

	@NonNull
	public final FloatingActionButton fabShowFilters;

	@NonNull
	public final ProgressBar progressBarExtSearch;

	@NonNull
	public final RadioGroup radioGroup;

	/**
	 * The five RadioButton fields are looked up by their own ids from the root, separately from
	 * radioGroup, and each one must be present.
	 */
	@NonNull
	public final RadioButton rbMangalib;

	@NonNull
	public final RadioButton rbMangapoisk;

	@NonNull
	public final RadioButton rbMintManga;

	@NonNull
	public final RadioButton rbReadManga;

	@NonNull
	public final RadioButton rbRemanga;

	@NonNull
	public final AutofitRecyclerView rvExtMangas;

	@NonNull
	public final TextView textNoInfo;

	@NonNull
	public final TextView textTip;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final AppBarLayout toolbarAppLay;

	@NonNull
	public final TextView tvTipSource;

	/**
	 * The WebView is the last id checked, so if several views are absent the error names the
	 * earliest one in bind's order, not this one.
	 */
	@NonNull
	public final WebView webView;

	/**
	 * The constructor takes the nineteen references in the same order bind finds them; because it
	 * is private, it can only be reached through bind.
	 */
	private ActivityExtendedSearchBinding(@NonNull ConstraintLayout rootView,
	                                      @NonNull ImageButton btnClearInput, @NonNull MaterialButton btnStartSearch,
	                                      @NonNull AutoCompleteTextView editExtQuery,
	                                      @NonNull ComponentMenuFiltersBinding extSearchMenuFilter,
	                                      @NonNull FloatingActionButton fabShowFilters,
	                                      @NonNull ProgressBar progressBarExtSearch, @NonNull RadioGroup radioGroup,
	                                      @NonNull RadioButton rbMangalib, @NonNull RadioButton rbMangapoisk,
	                                      @NonNull RadioButton rbMintManga, @NonNull RadioButton rbReadManga,
	                                      @NonNull RadioButton rbRemanga, @NonNull AutofitRecyclerView rvExtMangas,
	                                      @NonNull TextView textNoInfo, @NonNull TextView textTip,
	                                      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarAppLay,
	                                      @NonNull TextView tvTipSource, @NonNull WebView webView) {
		this.rootView = rootView;
		this.btnClearInput = btnClearInput;
		this.btnStartSearch = btnStartSearch;
		this.editExtQuery = editExtQuery;
		this.extSearchMenuFilter = extSearchMenuFilter;
		this.fabShowFilters = fabShowFilters;
		this.progressBarExtSearch = progressBarExtSearch;
		this.radioGroup = radioGroup;
		this.rbMangalib = rbMangalib;
		this.rbMangapoisk = rbMangapoisk;
		this.rbMintManga = rbMintManga;
		this.rbReadManga = rbReadManga;
		this.rbRemanga = rbRemanga;
		this.rvExtMangas = rvExtMangas;
		this.textNoInfo = textNoInfo;
		this.textTip = textTip;
		this.toolbar = toolbar;
		this.toolbarAppLay = toolbarAppLay;
		this.tvTipSource = tvTipSource;
		this.webView = webView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityExtendedSearchBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityExtendedSearchBinding inflate(@NonNull LayoutInflater inflater,
	                                                    @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false and adding the view by hand means bind receives the
		// layout root itself rather than the parent, which the ConstraintLayout cast in bind
		// relies on.
		View root = inflater.inflate(R.layout.activity_extended_search, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityExtendedSearchBinding bind(@NonNull View rootView) {
		// id is reassigned before every lookup so that, when a check breaks out, it still holds
		// the id of the view that was not found.
		int id;
		missingId: {
			id = R.id.btnClearInput;
			ImageButton btnClearInput = ViewBindings.findChildViewById(rootView, id);
			if (btnClearInput == null) {
				break missingId;
			}

			id = R.id.btnStartSearch;
			MaterialButton btnStartSearch = ViewBindings.findChildViewById(rootView, id);
			if (btnStartSearch == null) {
				break missingId;
			}

			id = R.id.editExtQuery;
			AutoCompleteTextView editExtQuery = ViewBindings.findChildViewById(rootView, id);
			if (editExtQuery == null) {
				break missingId;
			}

			id = R.id.extSearchMenuFilter;
			// Found as a plain View because its contents are bound separately in the next step.
			View extSearchMenuFilter = ViewBindings.findChildViewById(rootView, id);
			if (extSearchMenuFilter == null) {
				break missingId;
			}
			// Created right after the include root is found and before the remaining lookups; the
			// constructor stores this binding, not the raw View.
			ComponentMenuFiltersBinding binding_extSearchMenuFilter = ComponentMenuFiltersBinding.bind(extSearchMenuFilter);

			id = R.id.fabShowFilters;
			FloatingActionButton fabShowFilters = ViewBindings.findChildViewById(rootView, id);
			if (fabShowFilters == null) {
				break missingId;
			}

			id = R.id.progressBarExtSearch;
			ProgressBar progressBarExtSearch = ViewBindings.findChildViewById(rootView, id);
			if (progressBarExtSearch == null) {
				break missingId;
			}

			// The group itself is required in addition to the five buttons, so removing it from
			// the layout makes bind fail even if every button remains.
			id = R.id.radioGroup;
			RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
			if (radioGroup == null) {
				break missingId;
			}

			id = R.id.rbMangalib;
			RadioButton rbMangalib = ViewBindings.findChildViewById(rootView, id);
			if (rbMangalib == null) {
				break missingId;
			}

			id = R.id.rbMangapoisk;
			RadioButton rbMangapoisk = ViewBindings.findChildViewById(rootView, id);
			if (rbMangapoisk == null) {
				break missingId;
			}

			id = R.id.rbMintManga;
			RadioButton rbMintManga = ViewBindings.findChildViewById(rootView, id);
			if (rbMintManga == null) {
				break missingId;
			}

			id = R.id.rbReadManga;
			RadioButton rbReadManga = ViewBindings.findChildViewById(rootView, id);
			if (rbReadManga == null) {
				break missingId;
			}

			id = R.id.rbRemanga;
			RadioButton rbRemanga = ViewBindings.findChildViewById(rootView, id);
			if (rbRemanga == null) {
				break missingId;
			}

			// The results grid uses the app's AutofitRecyclerView type, so the layout must declare
			// that class for this id, or this assignment fails with ClassCastException.
			id = R.id.rvExtMangas;
			AutofitRecyclerView rvExtMangas = ViewBindings.findChildViewById(rootView, id);
			if (rvExtMangas == null) {
				break missingId;
			}

			id = R.id.textNoInfo;
			TextView textNoInfo = ViewBindings.findChildViewById(rootView, id);
			if (textNoInfo == null) {
				break missingId;
			}

			id = R.id.textTip;
			TextView textTip = ViewBindings.findChildViewById(rootView, id);
			if (textTip == null) {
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

			id = R.id.tvTipSource;
			TextView tvTipSource = ViewBindings.findChildViewById(rootView, id);
			if (tvTipSource == null) {
				break missingId;
			}

			// This is the last required lookup; passing it means all nineteen views exist.
			id = R.id.webView;
			WebView webView = ViewBindings.findChildViewById(rootView, id);
			if (webView == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout only here, after every lookup, so a wrong root
			// type shows up as ClassCastException rather than as a missing id.
			return new ActivityExtendedSearchBinding((ConstraintLayout) rootView, btnClearInput,
					btnStartSearch, editExtQuery, binding_extSearchMenuFilter, fabShowFilters,
					progressBarExtSearch, radioGroup, rbMangalib, rbMangapoisk, rbMintManga, rbReadManga,
					rbRemanga, rvExtMangas, textNoInfo, textTip, toolbar, toolbarAppLay, tvTipSource,
					webView);
		}
		// Reached only through a break from the block above; getResourceName converts the int id
		// to its full resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

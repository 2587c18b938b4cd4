/*
 * Binds the account layout, rooted at a ConstraintLayout, to its toolbar and app bar layout.
 * inflate loads the layout detached, adds it to the parent when asked, and calls bind. bind looks
 * up the toolbar and then the app bar, returning a binding only when both exist; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFirebaseAccountBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Toolbar accountToolbar;

	@NonNull
	public final AppBarLayout appBarLayoutAccount;

	private ActivityFirebaseAccountBinding(@NonNull ConstraintLayout rootView,
	                                       @NonNull Toolbar accountToolbar, @NonNull AppBarLayout appBarLayoutAccount) {
		this.rootView = rootView;
		this.accountToolbar = accountToolbar;
		this.appBarLayoutAccount = appBarLayoutAccount;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityFirebaseAccountBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityFirebaseAccountBinding inflate(@NonNull LayoutInflater inflater,
	                                                     @Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is done by hand below so the returned root is the layout's own root, which
		// bind then casts; a null parent with attachToParent true fails at addView.
		View root = inflater.inflate(R.layout.activity_firebase_account, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityFirebaseAccountBinding bind(@NonNull View rootView) {
		// id tracks the id currently being checked, so the message after the labeled block names
		// the view that failed.
		int id;
		missingId: {
			id = R.id.accountToolbar;
			Toolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
			if (accountToolbar == null) {
				break missingId;
			}

			id = R.id.appBarLayoutAccount;
			AppBarLayout appBarLayoutAccount = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayoutAccount == null) {
				break missingId;
			}

			return new ActivityFirebaseAccountBinding((ConstraintLayout) rootView, accountToolbar,
					appBarLayoutAccount);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

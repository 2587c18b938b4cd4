/*
 * Binds the account screen's layout, whose root is a DrawerLayout, to typed fields. inflate loads
 * the layout and passes it to bind, which looks up the navigation view by id. bind then either
 * returns a binding that holds the root twice, as rootView and drawerLayout, or throws an
 * exception that names the missing id.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityAccountBinding implements ViewBinding {
	@NonNull
	private final DrawerLayout rootView;

	@NonNull
	public final DrawerLayout drawerLayout;

	@NonNull
	public final NavigationView navView;

	private ActivityAccountBinding(@NonNull DrawerLayout rootView,
	                               @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
		this.rootView = rootView;
		this.drawerLayout = drawerLayout;
		this.navView = navView;
	}

	@Override
	@NonNull
	public DrawerLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
	                                             @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view itself; the view is added only when attachToParent
		// is true, so passing true with a null parent throws a NullPointerException.
		View root = inflater.inflate(R.layout.activity_account, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAccountBinding bind(@NonNull View rootView) {
		// The root must itself be a DrawerLayout, or this cast throws ClassCastException before
		// any lookup.
		DrawerLayout drawerLayout = (DrawerLayout) rootView;

		int id;
		missingId: {
			NavigationView navView = ViewBindings.findChildViewById(rootView, id = R.id.nav_view);
			if (navView == null) {
				break missingId;
			}

			return new ActivityAccountBinding((DrawerLayout) rootView, drawerLayout, navView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

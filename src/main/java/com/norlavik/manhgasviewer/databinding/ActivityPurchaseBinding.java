/*
 * Holds a typed reference to the single required button of the activity_purchase layout, under a
 * ConstraintLayout root. The inflate overloads load the layout and delegate to bind. bind returns
 * a binding when the button is present and otherwise throws with the button's resource name.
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

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnRemoveAds;

    private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnRemoveAds) {
        this.rootView = rootView;
        this.btnRemoveAds = btnRemoveAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment leaves the root detached; the caller attaches getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        // With only one required view, bind needs no labelled block. missingId is assigned only on
        // the branch that falls through to the throw.
        String missingId;
        MaterialButton btnRemoveAds = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnRemoveAds);
        if (btnRemoveAds == null) {
            missingId = rootView.getResources().getResourceName(R.id.btnRemoveAds);
        } else {
            // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
            return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnRemoveAds);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

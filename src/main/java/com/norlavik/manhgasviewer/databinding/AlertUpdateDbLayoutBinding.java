/*
 * Binds the alert_update_db_layout layout, a ConstraintLayout root holding a ProgressBar and a
 * MaterialTextView, to typed final fields. It follows the same path: inflate builds the tree, and
 * bind looks up both views by id in field order. The first view that is missing is reported by
 * resource name in a NullPointerException.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.textview.MaterialTextView;

public final class AlertUpdateDbLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBarUpdateDb;

    @NonNull
    public final MaterialTextView tvUpdateDatabase;

    private AlertUpdateDbLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBarUpdateDb, @NonNull MaterialTextView tvUpdateDatabase) {
        this.rootView = rootView;
        this.progressBarUpdateDb = progressBarUpdateDb;
        this.tvUpdateDatabase = tvUpdateDatabase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertUpdateDbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertUpdateDbLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned, and it is added to parent only
        // on request. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.alert_update_db_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertUpdateDbLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its resource name.
        int id;
        // Lookup stops at the first null, so if both views are missing, only progressBarUpdateDb's
        // id is reported.
        missingId: {
            id = R.id.progressBarUpdateDb;
            ProgressBar progressBarUpdateDb = ViewBindings.findChildViewById(rootView, id);
            if (progressBarUpdateDb == null) {
                break missingId;
            }

            id = R.id.tvUpdateDatabase;
            MaterialTextView tvUpdateDatabase = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDatabase == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when both
            // views were found.
            return new AlertUpdateDbLayoutBinding((ConstraintLayout) rootView, progressBarUpdateDb,
                    tvUpdateDatabase);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

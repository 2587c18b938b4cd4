/*
 * Binds the custom_login_dialog layout: a ConstraintLayout with username and password fields,
 * submit and cancel buttons and a text view. inflate builds the tree and passes it to bind. bind
 * resolves five children in order and either returns a binding or throws, naming the first missing
 * id. The binding only holds references; reading the entered text and handling the buttons is up
 * to the caller.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class CustomLoginDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancelLogin;

    @NonNull
    public final MaterialButton btnSubmitLogin;

    @NonNull
    public final EditText editTextPassword;

    @NonNull
    public final EditText editTextUsername;

    @NonNull
    public final TextView textView;

    /**
     * Private, so a binding exists only after bind has found all five children, and none of these
     * fields is null.
     */
    private CustomLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancelLogin, @NonNull MaterialButton btnSubmitLogin, @NonNull EditText editTextPassword, @NonNull EditText editTextUsername, @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnCancelLogin = btnCancelLogin;
        this.btnSubmitLogin = btnSubmitLogin;
        this.editTextPassword = editTextPassword;
        this.editTextUsername = editTextUsername;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters; addView attaches
        // it when requested. attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.custom_login_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoginDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child can be reported by name.
        int id;
        missingId: {
            // Lookups stop at the first null. If both edit texts are missing, the message names
            // editTextPassword, because it is searched before editTextUsername.
            id = R.id.btnCancelLogin;
            MaterialButton btnCancelLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelLogin == null) {
                break missingId;
            }

            id = R.id.btnSubmitLogin;
            MaterialButton btnSubmitLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitLogin == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editTextUsername;
            EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
            if (editTextUsername == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // After every lookup succeeds, the root is cast. A root of another type throws
            // ClassCastException instead of the missing-view exception.
            return new CustomLoginDialogBinding((ConstraintLayout) rootView, btnCancelLogin, btnSubmitLogin,
                    editTextPassword, editTextUsername, textView);
        }
        // id still holds the failed lookup, and getResourceName turns it into the readable name
        // placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

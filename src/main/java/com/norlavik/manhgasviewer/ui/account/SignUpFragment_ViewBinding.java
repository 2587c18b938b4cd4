/*
 * Connects SignUpFragment's seven view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each view by id in source and assigns it, cast to the
 * field's type, to the target. unbind drops the target reference and sets those same fields to
 * null. A binding can be unbound only once; a second call throws.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SignUpFragment target;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, raises an error that names
    // the field given in the quoted description.
    target.mButtonSignUp = Utils.findRequiredViewAsType(source, R.id.btnSign_up, "field 'mButtonSignUp'", MaterialButton.class);
    target.textInputEditTextDisplayName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'textInputEditTextDisplayName'", TextInputEditText.class);
    target.textInputEditTextEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'textInputEditTextEmail'", TextInputEditText.class);
    target.textInputEditTextEmailConfirm = Utils.findRequiredViewAsType(source, R.id.etEmailConfirm, "field 'textInputEditTextEmailConfirm'", TextInputEditText.class);
    target.textInputEditTextPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'textInputEditTextPassword'", TextInputEditText.class);
    target.textInputEditTextRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'textInputEditTextRepeatPassword'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarSignUp, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above fails on every later call.
    this.target = null;

    target.mButtonSignUp = null;
    target.textInputEditTextDisplayName = null;
    target.textInputEditTextEmail = null;
    target.textInputEditTextEmailConfirm = null;
    target.textInputEditTextPassword = null;
    target.textInputEditTextRepeatPassword = null;
    target.progressBar = null;
  }
}

/*
 * Binds SignInFragment's seven views by id from the given root view, casting each to its declared
 * type, and clears them all on unbind. findRequiredViewAsType throws when an id is missing or has
 * the wrong type, so the layout must contain every listed id.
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

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * Receives the fragment's inflated view, which SignInFragment.onViewCreated passes through
   * ButterKnife.bind(this, view).
   */
  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", TextInputEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", TextInputEditText.class);
    target.mButtonSignIn = Utils.findRequiredViewAsType(source, R.id.btnSign_in, "field 'mButtonSignIn'", MaterialButton.class);
    target.mButtonSignUp = Utils.findRequiredViewAsType(source, R.id.btnSign_up, "field 'mButtonSignUp'", MaterialButton.class);
    target.mProgressBarSignIn = Utils.findRequiredViewAsType(source, R.id.progressBarSignIn, "field 'mProgressBarSignIn'", ProgressBar.class);
    target.mGoogleSignIn = Utils.findRequiredViewAsType(source, R.id.btnGoogleSignIn, "field 'mGoogleSignIn'", MaterialButton.class);
    target.mRepairPasswordButton = Utils.findRequiredViewAsType(source, R.id.btnRepairPassword, "field 'mRepairPasswordButton'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind throws, which is why SignInFragment.onDestroyView nulls its Unbinder after
    // calling it. target is cleared before the fields, so the binding stops referencing the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mButtonSignIn = null;
    target.mButtonSignUp = null;
    target.mProgressBarSignIn = null;
    target.mGoogleSignIn = null;
    target.mRepairPasswordButton = null;
  }
}

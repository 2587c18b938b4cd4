/*
 * Implements Unbinder for FireAccountFragment by assigning each @BindView field from the inflated
 * view. unbind clears those fields again so the fragment drops its view references.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public class FireAccountFragment_ViewBinding implements Unbinder {
  private FireAccountFragment target;

  public FireAccountFragment_ViewBinding(FireAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away, naming the field in its message, if the id is
    // missing or the view has the wrong type, rather than leaving a null field.
    target.mTextViewUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTextViewUserName'", TextView.class);
    target.mTextViewUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'mTextViewUserEmail'", TextView.class);
    target.materialButtonSignOut = Utils.findRequiredViewAsType(source, R.id.btnSign_out, "field 'materialButtonSignOut'", MaterialButton.class);
    target.materialButtonLoadToFirestore = Utils.findRequiredViewAsType(source, R.id.btnLoadToFirestore, "field 'materialButtonLoadToFirestore'", MaterialButton.class);
    target.mButtonMakeBackup = Utils.findRequiredViewAsType(source, R.id.btnMakeBackup, "field 'mButtonMakeBackup'", MaterialButton.class);
    target.mButtonDeleteAccount = Utils.findRequiredViewAsType(source, R.id.btnDeleteAccount, "field 'mButtonDeleteAccount'", MaterialButton.class);
    target.mProgressBarSync = Utils.findRequiredViewAsType(source, R.id.progressBarFireAccount, "field 'mProgressBarSync'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FireAccountFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewUserName = null;
    target.mTextViewUserEmail = null;
    target.materialButtonSignOut = null;
    target.materialButtonLoadToFirestore = null;
    target.mButtonMakeBackup = null;
    target.mButtonDeleteAccount = null;
    target.mProgressBarSync = null;
  }
}

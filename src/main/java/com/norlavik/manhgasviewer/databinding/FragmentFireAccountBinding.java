/*
 * Gives typed, final references to the views of the fire_account fragment layout: its buttons,
 * e-mail and password input fields, labels, progress bar and toolbar. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated tree to bind. Both paths
 * end in bind, which looks up every required child by id in a fixed order and stops at the first
 * one it cannot find. Once built, the object only holds references into the single tree whose root
 * getRoot returns; it never looks views up again.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFireAccountBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is exposed only through getRoot, whose return
   * type ties it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final MaterialButton btnLoadToFirestore;

  @NonNull
  public final MaterialButton btnMakeBackup;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final ConstraintLayout dialogReAuthEmailPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressBarFireAccount;

  @NonNull
  public final TextView textBackupGuide;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextInputLayout textLayoutEmailReAuth;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textUserSyncManual;

  @NonNull
  public final AppBarLayout toolbarAppLay;

  @NonNull
  public final Toolbar toolbarFireAccount;

  @NonNull
  public final TextView tvSyncEnabled;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument order in the call at the end of bind.
   */
  private FragmentFireAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull MaterialButton btnLoadToFirestore,
      @NonNull MaterialButton btnMakeBackup, @NonNull MaterialButton btnSignOut,
      @NonNull ConstraintLayout dialogReAuthEmailPassword, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull ProgressBar progressBarFireAccount,
      @NonNull TextView textBackupGuide, @NonNull TextView textEmail,
      @NonNull TextInputLayout textLayoutEmailReAuth, @NonNull TextInputLayout textLayoutPassword,
      @NonNull TextView textNickname, @NonNull TextView textUserSyncManual,
      @NonNull AppBarLayout toolbarAppLay, @NonNull Toolbar toolbarFireAccount,
      @NonNull TextView tvSyncEnabled, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLoadToFirestore = btnLoadToFirestore;
    this.btnMakeBackup = btnMakeBackup;
    this.btnSignOut = btnSignOut;
    this.dialogReAuthEmailPassword = dialogReAuthEmailPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.progressBarFireAccount = progressBarFireAccount;
    this.textBackupGuide = textBackupGuide;
    this.textEmail = textEmail;
    this.textLayoutEmailReAuth = textLayoutEmailReAuth;
    this.textLayoutPassword = textLayoutPassword;
    this.textNickname = textNickname;
    this.textUserSyncManual = textUserSyncManual;
    this.toolbarAppLay = toolbarAppLay;
    this.toolbarFireAccount = toolbarFireAccount;
    this.tvSyncEnabled = tvSyncEnabled;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the View declared by ViewBinding to ConstraintLayout, so callers can use that type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against.
   * Use the three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentFireAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFireAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // always false here so that the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fire_account, parent, false);
    // Attaching is done by hand after inflation. A caller that passes true must also pass a
    // non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind, so the lookup and the missing-view check exist in one place
    // only.
    return bind(root);
  }

  @NonNull
  public static FragmentFireAccountBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    // Each step assigns id before its lookup, so on a break id holds exactly the view that was
    // missing. For example, if btnMakeBackup is absent, id equals R.id.btnMakeBackup at the break
    // and the later lookups never run. A successful pass returns from inside the block and skips
    // the throw.
    missingId: {
      id = R.id.btnDeleteAccount;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLoadToFirestore;
      MaterialButton btnLoadToFirestore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadToFirestore == null) {
        break missingId;
      }

      id = R.id.btnMakeBackup;
      MaterialButton btnMakeBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBackup == null) {
        break missingId;
      }

      // The layout id is btnSign_out while the field is btnSignOut. Renaming the id in the layout
      // means changing this line, not the field.
      id = R.id.btnSign_out;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.dialogReAuthEmailPassword;
      // findChildViewById returns its result cast to whatever type is declared here. If the view
      // with this id is not a ConstraintLayout, assigning it throws a ClassCastException instead
      // of taking the missing-view path.
      ConstraintLayout dialogReAuthEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogReAuthEmailPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progressBarFireAccount;
      ProgressBar progressBarFireAccount = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireAccount == null) {
        break missingId;
      }

      id = R.id.textBackupGuide;
      TextView textBackupGuide = ViewBindings.findChildViewById(rootView, id);
      if (textBackupGuide == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textLayoutEmailReAuth;
      TextInputLayout textLayoutEmailReAuth = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmailReAuth == null) {
        break missingId;
      }

      id = R.id.textLayoutPassword;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textNickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textUserSyncManual;
      TextView textUserSyncManual = ViewBindings.findChildViewById(rootView, id);
      if (textUserSyncManual == null) {
        break missingId;
      }

      id = R.id.toolbarAppLay;
      AppBarLayout toolbarAppLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppLay == null) {
        break missingId;
      }

      id = R.id.toolbarFireAccount;
      Toolbar toolbarFireAccount = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFireAccount == null) {
        break missingId;
      }

      id = R.id.tvSyncEnabled;
      TextView tvSyncEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncEnabled == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root needs the view given to bind to be a ConstraintLayout itself. Any other
      // root type fails here with a ClassCastException after all child lookups have passed.
      return new FragmentFireAccountBinding((ConstraintLayout) rootView, btnDeleteAccount,
          btnLoadToFirestore, btnMakeBackup, btnSignOut, dialogReAuthEmailPassword, etEmail,
          etPassword, progressBarFireAccount, textBackupGuide, textEmail, textLayoutEmailReAuth,
          textLayoutPassword, textNickname, textUserSyncManual, toolbarAppLay, toolbarFireAccount,
          tvSyncEnabled, tvUserEmail, tvUserName);
    }
    // Reached only through a break. Turns the numeric id into its full resource name so that the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to catch binding
    // failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the required toolbar by id for FirebaseAccountActivity and assigns it to its mToolbar
 * field, then sets that field back to null on unbind. The one-argument constructor searches from
 * the activity window's decor view, and a second unbind throws IllegalStateException.
 */
package com.norlavik.manhgasviewer.ui.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;

public class FirebaseAccountActivity_ViewBinding implements Unbinder {
  private FirebaseAccountActivity target;

  @UiThread
  public FirebaseAccountActivity_ViewBinding(FirebaseAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirebaseAccountActivity_ViewBinding(FirebaseAccountActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.accountToolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirebaseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

package com.norlavik.manhgasviewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SettingsFragment's night-mode switch; the lookup throws if the id is missing or its view
 * has a different type.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.mSwitchCompatNightMode = Utils.findRequiredViewAsType(source, R.id.swNightMode, "field 'mSwitchCompatNightMode'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchCompatNightMode = null;
  }
}

/*
 * Extends the base list binding with the search field. The constructor lets the parent bind its
 * views first, then finds editSearchHistory. unbind clears this class's field and target before
 * delegating to the parent's unbind.
 */
package com.norlavik.manhgasviewer;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class RememberFragments_ViewBinding extends BaseListFragment_ViewBinding {
  private RememberFragments target;

  public RememberFragments_ViewBinding(RememberFragments target, View source) {
    super(target, source);

    this.target = target;

    target.editSearchHistory = Utils.findRequiredViewAsType(source, R.id.editSearchHistory, "field 'editSearchHistory'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    RememberFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchHistory = null;

    super.unbind();
  }
}

/*
 * Adds the history screen's two search views to the base list bindings. The constructor lets the
 * base class bind the shared views first, then binds the search field and its layout. unbind
 * clears these two fields and then calls the base unbind, so both levels are released in one call.
 */
package com.norlavik.manhgasviewer;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class HistoryFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    // Base bindings first, so the inherited list and toolbar fields are set before the subclass
    // fields.
    super(target, source);

    this.target = target;

    target.editSearchHistory = Utils.findRequiredViewAsType(source, R.id.editSearchHistory, "field 'editSearchHistory'", TextInputEditText.class);
    target.searchInputLayout = Utils.findRequiredViewAsType(source, R.id.textLayoutSearchHistory, "field 'searchInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws here before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchHistory = null;
    target.searchInputLayout = null;

    // Base fields are released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Binds the component_menu_filters layout: a ConstraintLayout with confirm and cancel buttons, a
 * NestedScrollView, three RecyclerViews and three text labels. inflate creates the tree and
 * delegates to bind. bind resolves nine children in order and casts the root for the menuFilters
 * field, throwing on the first child that cannot be found. The binding only holds references; it
 * attaches no listeners or adapters.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class ComponentMenuFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Not a child but the root layout itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout menuFilters;

  @NonNull
  public final NestedScrollView nestedScrollFilters;

  @NonNull
  public final RecyclerView rvExtCategory;

  @NonNull
  public final RecyclerView rvExtFilters;

  @NonNull
  public final RecyclerView rvExtGenres;

  @NonNull
  public final TextView textCategoryExt;

  @NonNull
  public final TextView textFiltersExt;

  @NonNull
  public final TextView textGenresExt;

  /**
   * rootView and menuFilters are both passed in, yet both come from the same root view in bind.
   */
  private ComponentMenuFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout menuFilters, @NonNull NestedScrollView nestedScrollFilters,
      @NonNull RecyclerView rvExtCategory, @NonNull RecyclerView rvExtFilters,
      @NonNull RecyclerView rvExtGenres, @NonNull TextView textCategoryExt,
      @NonNull TextView textFiltersExt, @NonNull TextView textGenresExt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.menuFilters = menuFilters;
    this.nestedScrollFilters = nestedScrollFilters;
    this.rvExtCategory = rvExtCategory;
    this.rvExtFilters = rvExtFilters;
    this.rvExtGenres = rvExtGenres;
    this.textCategoryExt = textCategoryExt;
    this.textFiltersExt = textFiltersExt;
    this.textGenresExt = textGenresExt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMenuFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMenuFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters; addView then attaches
    // explicitly. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.component_menu_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMenuFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null. If btnConfirm and rvExtGenres are
      // both missing, only btnConfirm is reported, and the later lookups never run.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root fills this role, so it is cast rather than looked up, with no null check. A root
      // of another type throws ClassCastException here, before nestedScrollFilters is searched.
      ConstraintLayout menuFilters = (ConstraintLayout) rootView;

      id = R.id.nestedScrollFilters;
      NestedScrollView nestedScrollFilters = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollFilters == null) {
        break missingId;
      }

      id = R.id.rvExtCategory;
      RecyclerView rvExtCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvExtCategory == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so each RecyclerView may sit at any depth,
      // including inside the scroll view.
      id = R.id.rvExtFilters;
      RecyclerView rvExtFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvExtFilters == null) {
        break missingId;
      }

      id = R.id.rvExtGenres;
      RecyclerView rvExtGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvExtGenres == null) {
        break missingId;
      }

      id = R.id.textCategoryExt;
      TextView textCategoryExt = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryExt == null) {
        break missingId;
      }

      id = R.id.textFiltersExt;
      TextView textFiltersExt = ViewBindings.findChildViewById(rootView, id);
      if (textFiltersExt == null) {
        break missingId;
      }

      id = R.id.textGenresExt;
      TextView textGenresExt = ViewBindings.findChildViewById(rootView, id);
      if (textGenresExt == null) {
        break missingId;
      }

      // All nine lookups succeeded. The second cast of the root makes rootView and menuFilters one
      // object.
      return new ComponentMenuFiltersBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          menuFilters, nestedScrollFilters, rvExtCategory, rvExtFilters, rvExtGenres,
          textCategoryExt, textFiltersExt, textGenresExt);
    }
    // id holds the value from the failed lookup, so the message gives that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

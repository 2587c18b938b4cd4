/*
 * Gives typed access to the eighteen views of the dialog_item layout under a RelativeLayout root:
 * three MaterialButtons, two RadioGroups, nine RadioButtons, a Spinner and three TextViews.
 * inflate builds the tree and passes it to bind. bind resolves all eighteen ids one after another
 * and builds the object only when none is missing; otherwise it throws a NullPointerException
 * naming the first absent id. The fields are final and set once in the private constructor, so
 * callers can read and configure the views but cannot replace them.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptFilterManga;

  @NonNull
  public final MaterialButton btnCancelFilterManga;

  @NonNull
  public final MaterialButton btnExtendedSearch;

  /**
   * Each filter and sort RadioButton has its own field beside the two RadioGroup fields. bind
   * looks up every button by its own id, so a layout that keeps a group but drops any single
   * button still fails to bind.
   */
  @NonNull
  public final RadioButton rbFilterAll;

  @NonNull
  public final RadioButton rbFilterCompleted;

  @NonNull
  public final RadioButton rbFilterHighRate;

  @NonNull
  public final RadioButton rbFilterMature;

  @NonNull
  public final RadioButton rbFilterSingle;

  @NonNull
  public final RadioGroup rbGroupFilter;

  @NonNull
  public final RadioGroup rbGroupSort;

  @NonNull
  public final RadioButton rbSortCreated;

  @NonNull
  public final RadioButton rbSortPopular;

  @NonNull
  public final RadioButton rbSortUpdated;

  @NonNull
  public final RadioButton rbSortVotes;

  @NonNull
  public final Spinner spinnerGenres;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textGenres;

  @NonNull
  public final TextView textSort;

  /**
   * Takes the views in the same order bind finds them, which is alphabetical by field name. Every
   * argument is positional and most share a type, so swapping two RadioButton arguments here or in
   * bind would compile yet attach the wrong views to the fields.
   */
  private DialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAcceptFilterManga, @NonNull MaterialButton btnCancelFilterManga,
      @NonNull MaterialButton btnExtendedSearch, @NonNull RadioButton rbFilterAll,
      @NonNull RadioButton rbFilterCompleted, @NonNull RadioButton rbFilterHighRate,
      @NonNull RadioButton rbFilterMature, @NonNull RadioButton rbFilterSingle,
      @NonNull RadioGroup rbGroupFilter, @NonNull RadioGroup rbGroupSort,
      @NonNull RadioButton rbSortCreated, @NonNull RadioButton rbSortPopular,
      @NonNull RadioButton rbSortUpdated, @NonNull RadioButton rbSortVotes,
      @NonNull Spinner spinnerGenres, @NonNull TextView textFilter, @NonNull TextView textGenres,
      @NonNull TextView textSort) {
    this.rootView = rootView;
    this.btnAcceptFilterManga = btnAcceptFilterManga;
    this.btnCancelFilterManga = btnCancelFilterManga;
    this.btnExtendedSearch = btnExtendedSearch;
    this.rbFilterAll = rbFilterAll;
    this.rbFilterCompleted = rbFilterCompleted;
    this.rbFilterHighRate = rbFilterHighRate;
    this.rbFilterMature = rbFilterMature;
    this.rbFilterSingle = rbFilterSingle;
    this.rbGroupFilter = rbGroupFilter;
    this.rbGroupSort = rbGroupSort;
    this.rbSortCreated = rbSortCreated;
    this.rbSortPopular = rbSortPopular;
    this.rbSortUpdated = rbSortUpdated;
    this.rbSortVotes = rbSortVotes;
    this.spinnerGenres = spinnerGenres;
    this.textFilter = textFilter;
    this.textGenres = textGenres;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, so bind receives the
    // RelativeLayout it casts. The manual addView afterwards requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id still
    // names the view that failed. For example, a layout lacking both rbSortVotes and textSort is
    // reported as rbSortVotes, because that lookup comes first.
    missingId: {
      id = R.id.btnAcceptFilterManga;
      MaterialButton btnAcceptFilterManga = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptFilterManga == null) {
        break missingId;
      }

      id = R.id.btnCancelFilterManga;
      MaterialButton btnCancelFilterManga = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFilterManga == null) {
        break missingId;
      }

      id = R.id.btnExtendedSearch;
      MaterialButton btnExtendedSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnExtendedSearch == null) {
        break missingId;
      }

      id = R.id.rbFilterAll;
      RadioButton rbFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterAll == null) {
        break missingId;
      }

      id = R.id.rbFilterCompleted;
      RadioButton rbFilterCompleted = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterCompleted == null) {
        break missingId;
      }

      id = R.id.rbFilterHighRate;
      RadioButton rbFilterHighRate = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterHighRate == null) {
        break missingId;
      }

      id = R.id.rbFilterMature;
      RadioButton rbFilterMature = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterMature == null) {
        break missingId;
      }

      id = R.id.rbFilterSingle;
      RadioButton rbFilterSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterSingle == null) {
        break missingId;
      }

      id = R.id.rbGroupFilter;
      RadioGroup rbGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupFilter == null) {
        break missingId;
      }

      id = R.id.rbGroupSort;
      RadioGroup rbGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupSort == null) {
        break missingId;
      }

      id = R.id.rbSortCreated;
      RadioButton rbSortCreated = ViewBindings.findChildViewById(rootView, id);
      if (rbSortCreated == null) {
        break missingId;
      }

      id = R.id.rbSortPopular;
      RadioButton rbSortPopular = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPopular == null) {
        break missingId;
      }

      id = R.id.rbSortUpdated;
      RadioButton rbSortUpdated = ViewBindings.findChildViewById(rootView, id);
      if (rbSortUpdated == null) {
        break missingId;
      }

      id = R.id.rbSortVotes;
      RadioButton rbSortVotes = ViewBindings.findChildViewById(rootView, id);
      if (rbSortVotes == null) {
        break missingId;
      }

      // Only located here. Nothing in this class sets the spinner's adapter or entries, so the
      // holder of the binding has to supply them.
      id = R.id.spinnerGenres;
      Spinner spinnerGenres = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGenres == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.textGenres;
      TextView textGenres = ViewBindings.findChildViewById(rootView, id);
      if (textGenres == null) {
        break missingId;
      }

      id = R.id.textSort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast requires the view
      // passed to bind to be a RelativeLayout; any other type throws a ClassCastException here
      // instead of the NullPointerException below.
      return new DialogItemBinding((RelativeLayout) rootView, btnAcceptFilterManga,
          btnCancelFilterManga, btnExtendedSearch, rbFilterAll, rbFilterCompleted, rbFilterHighRate,
          rbFilterMature, rbFilterSingle, rbGroupFilter, rbGroupSort, rbSortCreated, rbSortPopular,
          rbSortUpdated, rbSortVotes, spinnerGenres, textFilter, textGenres, textSort);
    }
    // getResourceName turns the stored id into its full resource name, so the exception message
    // shows the view's id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

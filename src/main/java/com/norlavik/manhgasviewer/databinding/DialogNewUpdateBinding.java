/*
 * Wraps the dialog_new_update layout in typed fields under a ConstraintLayout root: a
 * MaterialButton, a ScrollView and six MaterialTextViews whose names come in Title and Content
 * pairs. Callers either inflate the layout through inflate or pass an existing view to bind. Both
 * paths end in bind, which finds the eight child views and then builds the instance. If one is
 * missing, bind throws a NullPointerException naming the first id it could not find.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogNewUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOkNewFeatures;

  /**
   * Held alongside the text views. bind looks it up by its own id, just as it does each text view.
   * ViewBindings.findChildViewById searches the whole subtree below the root, so views nested
   * inside the scroll view are still found.
   */
  @NonNull
  public final ScrollView scrollWhatNew;

  @NonNull
  public final MaterialTextView tvDisclaimerContent;

  @NonNull
  public final MaterialTextView tvDisclaimerTitle;

  @NonNull
  public final MaterialTextView tvWhatFixedContent;

  @NonNull
  public final MaterialTextView tvWhatFixedTitle;

  @NonNull
  public final MaterialTextView tvWhatNewContent;

  @NonNull
  public final MaterialTextView tvWhatNewTitle;

  /**
   * Arguments follow the alphabetical order that bind uses for its lookups. Six of them are
   * MaterialTextView, so swapping, say, the title and content arguments of one pair would compile
   * but fill the wrong fields.
   */
  private DialogNewUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOkNewFeatures, @NonNull ScrollView scrollWhatNew,
      @NonNull MaterialTextView tvDisclaimerContent, @NonNull MaterialTextView tvDisclaimerTitle,
      @NonNull MaterialTextView tvWhatFixedContent, @NonNull MaterialTextView tvWhatFixedTitle,
      @NonNull MaterialTextView tvWhatNewContent, @NonNull MaterialTextView tvWhatNewTitle) {
    this.rootView = rootView;
    this.btnOkNewFeatures = btnOkNewFeatures;
    this.scrollWhatNew = scrollWhatNew;
    this.tvDisclaimerContent = tvDisclaimerContent;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvWhatFixedContent = tvWhatFixedContent;
    this.tvWhatFixedTitle = tvWhatFixedTitle;
    this.tvWhatNewContent = tvWhatNewContent;
    this.tvWhatNewTitle = tvWhatNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs to cast to
    // ConstraintLayout. Attaching is done separately with addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup and the block is left on the first null. With
    // tvDisclaimerTitle and tvWhatNewTitle both absent, the message names tvDisclaimerTitle, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.btnOkNewFeatures;
      MaterialButton btnOkNewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnOkNewFeatures == null) {
        break missingId;
      }

      id = R.id.scrollWhatNew;
      ScrollView scrollWhatNew = ViewBindings.findChildViewById(rootView, id);
      if (scrollWhatNew == null) {
        break missingId;
      }

      id = R.id.tvDisclaimerContent;
      MaterialTextView tvDisclaimerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerContent == null) {
        break missingId;
      }

      id = R.id.tvDisclaimerTitle;
      MaterialTextView tvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatFixedContent;
      MaterialTextView tvWhatFixedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatFixedContent == null) {
        break missingId;
      }

      id = R.id.tvWhatFixedTitle;
      MaterialTextView tvWhatFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatFixedTitle == null) {
        break missingId;
      }

      id = R.id.tvWhatNewContent;
      MaterialTextView tvWhatNewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNewContent == null) {
        break missingId;
      }

      id = R.id.tvWhatNewTitle;
      MaterialTextView tvWhatNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNewTitle == null) {
        break missingId;
      }

      // Runs only when all eight views were found. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException rather than the missing-view error.
      return new DialogNewUpdateBinding((ConstraintLayout) rootView, btnOkNewFeatures,
          scrollWhatNew, tvDisclaimerContent, tvDisclaimerTitle, tvWhatFixedContent,
          tvWhatFixedTitle, tvWhatNewContent, tvWhatNewTitle);
    }
    // Converts the id of the failed lookup into its resource name, so the exception text shows the
    // view's id name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

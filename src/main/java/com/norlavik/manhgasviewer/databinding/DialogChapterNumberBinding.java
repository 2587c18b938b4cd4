/*
 * Binds the dialog_chapter_number layout to typed fields for its button, EditText and TextView,
 * with a ConstraintLayout root. inflate creates the view tree and forwards it to bind. bind looks
 * up the three ids in declaration order and only then calls the private constructor. A missing id
 * makes bind throw a NullPointerException whose message carries the resource name of the first
 * view not found.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public final class DialogChapterNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToChapterNum;

  @NonNull
  public final EditText editChapterNumber;

  @NonNull
  public final TextView tvMaxChapterNumber;

  private DialogChapterNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToChapterNum, @NonNull EditText editChapterNumber,
      @NonNull TextView tvMaxChapterNumber) {
    this.rootView = rootView;
    this.btnGoToChapterNum = btnGoToChapterNum;
    this.editChapterNumber = editChapterNumber;
    this.tvMaxChapterNumber = tvMaxChapterNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChapterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChapterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root instead of parent, which bind needs as its
    // argument. When attachToParent is set, the root is added with addView afterwards, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chapter_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChapterNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnGoToChapterNum;
      MaterialButton btnGoToChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToChapterNum == null) {
        break missingId;
      }

      id = R.id.editChapterNumber;
      EditText editChapterNumber = ViewBindings.findChildViewById(rootView, id);
      if (editChapterNumber == null) {
        break missingId;
      }

      id = R.id.tvMaxChapterNumber;
      TextView tvMaxChapterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxChapterNumber == null) {
        break missingId;
      }

      return new DialogChapterNumberBinding((ConstraintLayout) rootView, btnGoToChapterNum,
          editChapterNumber, tvMaxChapterNumber);
    }
    // Turns the numeric id left by the break into its resource name for the message. For example,
    // with btnGoToChapterNum present but editChapterNumber absent, id holds R.id.editChapterNumber
    // and the lookup of tvMaxChapterNumber never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated chapters-screen layout so callers reach its sixteen child views through typed
 * final fields instead of repeated lookups. A caller can inflate the layout with one of the two
 * inflate methods, or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by ID in a fixed order. It builds the holder only when every lookup
 * succeeds; the first ID with no matching view stops the lookups and raises a NullPointerException
 * naming that resource.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.manhgasviewer.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentChaptersBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy stays private and is reached only through getRoot. Each
   * child view below is a public final field that the constructor sets once.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCancelSelection;

  @NonNull
  public final ImageButton btnDeleteSelected;

  @NonNull
  public final ImageButton btnDownloadSelected;

  @NonNull
  public final MaterialButton btnGoToBottom;

  @NonNull
  public final MaterialButton btnGoToTop;

  @NonNull
  public final ConstraintLayout btnLastChaptersGroup;

  @NonNull
  public final ImageButton btnMarkNoRead;

  @NonNull
  public final MaterialButton btnReadLastChapter;

  @NonNull
  public final ConstraintLayout btnsChapters;

  @NonNull
  public final CheckBox cbChooseAll;

  @NonNull
  public final CheckBox cbReverse;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvChaptersResultMessage;

  @NonNull
  public final TextView tvLastChapterName;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   * The constructor itself runs no checks and just stores what it is given.
   */
  private FragmentChaptersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCancelSelection, @NonNull ImageButton btnDeleteSelected,
      @NonNull ImageButton btnDownloadSelected, @NonNull MaterialButton btnGoToBottom,
      @NonNull MaterialButton btnGoToTop, @NonNull ConstraintLayout btnLastChaptersGroup,
      @NonNull ImageButton btnMarkNoRead, @NonNull MaterialButton btnReadLastChapter,
      @NonNull ConstraintLayout btnsChapters, @NonNull CheckBox cbChooseAll,
      @NonNull CheckBox cbReverse, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvChapters, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvChaptersResultMessage, @NonNull TextView tvLastChapterName) {
    this.rootView = rootView;
    this.btnCancelSelection = btnCancelSelection;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnDownloadSelected = btnDownloadSelected;
    this.btnGoToBottom = btnGoToBottom;
    this.btnGoToTop = btnGoToTop;
    this.btnLastChaptersGroup = btnLastChaptersGroup;
    this.btnMarkNoRead = btnMarkNoRead;
    this.btnReadLastChapter = btnReadLastChapter;
    this.btnsChapters = btnsChapters;
    this.cbChooseAll = cbChooseAll;
    this.cbReverse = cbReverse;
    this.progressBar = progressBar;
    this.rvChapters = rvChapters;
    this.shimmerLayout = shimmerLayout;
    this.tvChaptersResultMessage = tvChaptersResultMessage;
    this.tvLastChapterName = tvLastChapterName;
  }

  /**
   * Declared to return RelativeLayout rather than plain View, which narrows ViewBinding.getRoot so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to resolve the root's XML layout parameters
   * against, and nothing is attached.
   */
  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the parent only shapes the layout parameters.
    // Attaching happens separately below, because inflating with attachment would return the
    // parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument inflate passes false, so
    // that path never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChaptersBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, id still holds the ID of the
    // lookup that failed, which the error path turns into a name.
    int id;
    // The labelled block is the single exit for every missing view: a failed lookup breaks out to
    // the throw at the end, while full success returns from inside.
    missingId: {
      id = R.id.btnCancelSelection;
      // Searches the views beneath rootView, not rootView itself, and yields null when none
      // carries the ID. The generic result is cast to the declared local type.
      ImageButton btnCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelection == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      ImageButton btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnDownloadSelected;
      ImageButton btnDownloadSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadSelected == null) {
        break missingId;
      }

      id = R.id.btnGoToBottom;
      MaterialButton btnGoToBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBottom == null) {
        break missingId;
      }

      id = R.id.btnGoToTop;
      MaterialButton btnGoToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTop == null) {
        break missingId;
      }

      id = R.id.btnLastChaptersGroup;
      ConstraintLayout btnLastChaptersGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnLastChaptersGroup == null) {
        break missingId;
      }

      id = R.id.btnMarkNoRead;
      ImageButton btnMarkNoRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkNoRead == null) {
        break missingId;
      }

      id = R.id.btnReadLastChapter;
      MaterialButton btnReadLastChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadLastChapter == null) {
        break missingId;
      }

      id = R.id.btnsChapters;
      ConstraintLayout btnsChapters = ViewBindings.findChildViewById(rootView, id);
      if (btnsChapters == null) {
        break missingId;
      }

      id = R.id.cbChooseAll;
      CheckBox cbChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseAll == null) {
        break missingId;
      }

      // If the layout lacked cbReverse, the first ten lookups would succeed and id would be left
      // at R.id.cbReverse. The break would skip the constructor, and the exception would name that
      // resource; progressBar and the views after it would never be looked up.
      id = R.id.cbReverse;
      CheckBox cbReverse = ViewBindings.findChildViewById(rootView, id);
      if (cbReverse == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvChapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvChaptersResultMessage;
      TextView tvChaptersResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChaptersResultMessage == null) {
        break missingId;
      }

      id = R.id.tvLastChapterName;
      TextView tvLastChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChapterName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentChaptersBinding((RelativeLayout) rootView, btnCancelSelection,
          btnDeleteSelected, btnDownloadSelected, btnGoToBottom, btnGoToTop,
          btnLastChaptersGroup, btnMarkNoRead, btnReadLastChapter, btnsChapters, cbChooseAll,
          cbReverse, progressBar, rvChapters, shimmerLayout, tvChaptersResultMessage,
          tvLastChapterName);
    }
    // Turns the numeric ID into its resource name, such as
    // "com.norlavik.manhgasviewer:id/rvChapters", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind never returns a partly filled holder. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

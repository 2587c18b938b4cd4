/*
 * Binds the two last-chapter TextViews of a history row on top of the six views the base binding
 * looks up, and on unbind clears its own two fields before handing off to the base unbind, which
 * clears the rest. Because this.target is nulled on the first unbind, a second unbind call throws
 * IllegalStateException.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;

public class MangaListAdapter$MangaHistoryViewHolder_ViewBinding extends MangaListAdapter$MangaViewHolder_ViewBinding {
  private MangaListAdapter.MangaHistoryViewHolder target;

  public MangaListAdapter$MangaHistoryViewHolder_ViewBinding(MangaListAdapter.MangaHistoryViewHolder target,
      View source) {
    // The base constructor runs first and fills the card, image, title, badge and bookmark fields,
    // so only the history-specific views are looked up here.
    super(target, source);
    this.target = target;

    target.textViewLastChapterName = Utils.findRequiredViewAsType(source, R.id.lastChapterName_History, "field 'textViewLastChapterName'", TextView.class);
    target.textViewLastChapterName_Label = Utils.findRequiredViewAsType(source, R.id.lastChapterName_History_Label, "field 'textViewLastChapterName_Label'", TextView.class);
  }

  @Override
  public void unbind() {
    MangaListAdapter.MangaHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLastChapterName = null;
    target.textViewLastChapterName_Label = null;

    super.unbind();
  }
}

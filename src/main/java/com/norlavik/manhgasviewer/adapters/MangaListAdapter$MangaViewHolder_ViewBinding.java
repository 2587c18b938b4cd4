/*
 * Looks up six views of a manga row by id and stores them into the view holder's fields, and
 * unbind later nulls those fields. Each lookup is a required one, so an item layout missing any of
 * these ids fails while the holder is being constructed. The subclass binding for history rows
 * relies on this constructor running first and on unbind being chained through super.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;

public class MangaListAdapter$MangaViewHolder_ViewBinding implements Unbinder {
  private MangaListAdapter.MangaViewHolder target;

  public MangaListAdapter$MangaViewHolder_ViewBinding(MangaListAdapter.MangaViewHolder target,
      View source) {
    this.target = target;

    target.mangaCardView = Utils.findRequiredViewAsType(source, R.id.cardManga, "field 'mangaCardView'", CardView.class);
    target.mangaImageView = Utils.findRequiredViewAsType(source, R.id.mangaImage, "field 'mangaImageView'", ImageView.class);
    target.mangaTextView = Utils.findRequiredViewAsType(source, R.id.mangaTitle, "field 'mangaTextView'", TextView.class);
    target.chpaterBadge = Utils.findRequiredViewAsType(source, R.id.newChapterBadge, "field 'chpaterBadge'", ImageView.class);
    target.textBadge = Utils.findRequiredViewAsType(source, R.id.textBadge, "field 'textBadge'", TextView.class);
    target.btnAddBookmark = Utils.findRequiredViewAsType(source, R.id.btnAddBookmarks, "field 'btnAddBookmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    MangaListAdapter.MangaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above instead of
    // nulling fields twice.
    this.target = null;

    target.mangaCardView = null;
    target.mangaImageView = null;
    target.mangaTextView = null;
    target.chpaterBadge = null;
    target.textBadge = null;
    target.btnAddBookmark = null;
  }
}

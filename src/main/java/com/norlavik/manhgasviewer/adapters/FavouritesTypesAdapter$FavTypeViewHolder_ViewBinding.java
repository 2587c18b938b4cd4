/*
 * Fills the title and count text fields of a favourite type row holder by ID lookup in the row
 * view, and nulls them on unbind. A second unbind throws.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;

public class FavouritesTypesAdapter$FavTypeViewHolder_ViewBinding implements Unbinder {
  private FavouritesTypesAdapter.FavTypeViewHolder target;

  public FavouritesTypesAdapter$FavTypeViewHolder_ViewBinding(
      FavouritesTypesAdapter.FavTypeViewHolder target, View source) {
    this.target = target;

    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleFavType, "field 'tvTitleType'", TextView.class);
    // The count view is required even when the adapter hides it, so the row layout must always
    // include it.
    target.tvCountFavs = Utils.findRequiredViewAsType(source, R.id.tvCountFav, "field 'tvCountFavs'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouritesTypesAdapter.FavTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleType = null;
    target.tvCountFavs = null;
  }
}

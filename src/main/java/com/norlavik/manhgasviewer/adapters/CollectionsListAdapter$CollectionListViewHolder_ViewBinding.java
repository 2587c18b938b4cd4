/*
 * Fills the four view fields of a collection row holder by looking each one up by ID in the row
 * view, and clears them again on unbind. The constructor does every lookup at once. Unbind drops
 * the holder reference first, so a second unbind call fails.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;
import com.google.android.material.button.MaterialButton;

public class CollectionsListAdapter$CollectionListViewHolder_ViewBinding implements Unbinder {
  private CollectionsListAdapter.CollectionListViewHolder target;

  public CollectionsListAdapter$CollectionListViewHolder_ViewBinding(
      CollectionsListAdapter.CollectionListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row or the view has another type. The
    // quoted field name is used in that error message.
    target.mTvCollectionTitle = Utils.findRequiredViewAsType(source, R.id.tvCollectionTitle, "field 'mTvCollectionTitle'", TextView.class);
    target.mBtnMoreCollectionInfo = Utils.findRequiredViewAsType(source, R.id.btnMoreInfoCollection, "field 'mBtnMoreCollectionInfo'", MaterialButton.class);
    target.mRbCollectionRate = Utils.findRequiredViewAsType(source, R.id.rbRateCollection, "field 'mRbCollectionRate'", RatingBar.class);
    target.mRvCollectionMangas = Utils.findRequiredViewAsType(source, R.id.rvCollectionMangas, "field 'mRvCollectionMangas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionsListAdapter.CollectionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCollectionTitle = null;
    target.mBtnMoreCollectionInfo = null;
    target.mRbCollectionRate = null;
    target.mRvCollectionMangas = null;
  }
}

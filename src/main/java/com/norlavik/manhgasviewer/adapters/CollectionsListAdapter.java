/*
 * Shows a vertical list of manga collections. Each row holds a title, a star rating, a more-info
 * button and a horizontal inner list of that collection's manga. Callers add or clear collections,
 * and either call refreshes the whole list. Binding a row builds a new inner MangaListAdapter and
 * forwards its item clicks to the listener set here. The more-info button opens
 * CollectionAboutActivity with the collection as an extra, so the stored context must be able to
 * start activities.
 */
package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.CollectionAboutActivity;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class CollectionsListAdapter extends RecyclerView.Adapter<CollectionsListAdapter.CollectionListViewHolder> {

    private Context mContext;
    private ArrayList<CollectionModel> collectionModels;
    /**
     * Receives clicks on manga inside any row. It is read at click time, not at bind time, so
     * setting it later still takes effect for rows already shown.
     */
    private MangaListAdapter.OnItemClickListener onItemClickListener;

    public MangaListAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MangaListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CollectionsListAdapter(Context context){
        this.mContext = context;
        collectionModels = new ArrayList<>();
    }


    /**
     * Appends to the existing items rather than replacing them. Call clearCollections first to
     * start a fresh list.
     */
    public void addCollections(ArrayList<CollectionModel> collModels){
        collectionModels.addAll(collModels);
        notifyDataSetChanged();
    }

    public void clearCollections(){
        collectionModels.clear();
        notifyDataSetChanged();
    }


    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CollectionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item, parent, false);
        return new CollectionListViewHolder(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionListViewHolder holder, int position) {
        holder.bind(collectionModels.get(position));
    }

    @Override
    public int getItemCount() {
        return collectionModels.size();
    }

    class CollectionListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.btnMoreInfoCollection) MaterialButton mBtnMoreCollectionInfo;
        @BindView(R.id.tvCollectionTitle) TextView mTvCollectionTitle;
        @BindView(R.id.rbRateCollection) RatingBar mRbCollectionRate;
        @BindView(R.id.rvCollectionMangas) RecyclerView mRvCollectionMangas;

        public CollectionListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CollectionModel collectionModel){
            mTvCollectionTitle.setText(collectionModel.getCollectionTitle());
            try {
                // If the rate text is not a number, such as "n/a", Float.valueOf throws and the
                // bar shows zero stars. A value like "4.5" shows four and a half stars.
                mRbCollectionRate.setRating(Float.valueOf(collectionModel.getCollectionRate()));
            } catch (NumberFormatException e){
                mRbCollectionRate.setRating(0);
            }


            // A fresh inner adapter is built on every bind, so a recycled row shows the new
            // collection's manga rather than the previous one's.
            MangaListAdapter adapter = new MangaListAdapter(collectionModel.getCollectionManga(), MangaItemTypes.COLLECTION_MANGA, mContext, "collection adapter");
            adapter.setOnItemClickListener(new MangaListAdapter.OnItemClickListener() {
                @Override
                public void onClick(MangaShortInfo manga, Pair<View, String>... pairs) {
                    // Relays the manga and the same shared-element pairs to the outer listener.
                    // That listener is whatever setOnItemClickListener last stored.
                    onItemClickListener.onClick(manga, pairs);
                }
            });
            // A horizontal, non-reversed layout makes the collection's manga scroll sideways
            // inside the vertical list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRvCollectionMangas.setAdapter(adapter);
            mRvCollectionMangas.setLayoutManager(linearLayoutManager);

            mBtnMoreCollectionInfo.setOnClickListener(view -> {
                Intent i = new Intent(mContext, CollectionAboutActivity.class);
                // Passes the whole model as the extra, so CollectionModel must be Serializable or
                // Parcelable for this putExtra overload to apply.
                i.putExtra("collection",collectionModel);
                mContext.startActivity(i);
            });
        }
    }
}

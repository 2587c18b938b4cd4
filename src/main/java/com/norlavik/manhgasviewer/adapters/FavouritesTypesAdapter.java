/*
 * Shows a fixed list of four favourite categories. Each row has a label, an icon for its category,
 * an optional count and a checked or plain background. With the counter enabled, addCountFromDb
 * runs one database count query per category on an IO thread and writes each result back on the
 * main thread, refreshing only that row. Selection is held in the models: setChecked marks one
 * category and getCheckedType reads it back. Row taps only report the tapped model to the
 * registered callback.
 */
package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.mvp.models.FavouriteTypeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavouritesTypesAdapter extends RecyclerView.Adapter<FavouritesTypesAdapter.FavTypeViewHolder> {

    private List<FavouriteTypeModel> types;
    private Context mContext;
    /**
     * Set once at construction. When false, counts are neither loaded nor shown.
     */
    private boolean useCounter;
    /**
     * Taken from the application singleton when the adapter is created, so that instance must
     * already exist.
     */
    private AppDatabase database = MangaReaderApp.getInstance().getDatabase();
    /**
     * Holds the subscriptions from the latest addCountFromDb call.
     */
    private List<Disposable> disposableLists = new ArrayList<>();
    private OnFavouriteTypeClicked onFavouriteTypeClicked;

    /**
     * Used for choose FAVOURITE TYPE.
     */
    public void setOnFavouriteTypeClicked(OnFavouriteTypeClicked onFavouriteTypeClicked) {
        this.onFavouriteTypeClicked = onFavouriteTypeClicked;
    }

    public FavouritesTypesAdapter(Context context, boolean needCount){
        mContext = context;
        useCounter = needCount;
        types = new ArrayList<>();

        // The order here sets the row order. addCountFromDb looks rows up by ordinal, so each
        // entry's index must equal its type's ordinal.
        types.add(new FavouriteTypeModel(Constants.FAVOURITE_TYPE.PROCESS, "В процессе"));
        types.add(new FavouriteTypeModel(Constants.FAVOURITE_TYPE.PLANED, "В планах"));
        types.add(new FavouriteTypeModel(Constants.FAVOURITE_TYPE.AWAY, "Отложено"));
        types.add(new FavouriteTypeModel(Constants.FAVOURITE_TYPE.FINISH, "Завершено"));
    }


    /**
     * Does nothing when counts are off. Each query result arrives on its own, so rows may update
     * in any order. Until its result arrives, a row shows whatever count its model already held.
     */
    public void addCountFromDb(){
        if(useCounter) {
            disposableLists.clear();
            for (final FavouriteTypeModel favouriteTypeModel : types) {
                Disposable d = database.mangaDao().getCountFavouritesOfType(favouriteTypeModel.getFavouriteType().ordinal()).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer count) throws Exception {
                                // Indexes by ordinal: a type with ordinal 2 updates the third row.
                                // notifyItemChanged then rebinds only that row.
                                types.get(favouriteTypeModel.getFavouriteType().ordinal()).setCount(count);
                                notifyItemChanged(favouriteTypeModel.getFavouriteType().ordinal());
                            }
                        });
                disposableLists.add(d);

            }
        }
    }

    @NonNull
    @Override
    public FavTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_favourite_type, parent, false);
        return new FavTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavTypeViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    /**
     * Marks the type whose ordinal equals the argument and unchecks all the others. An ordinal
     * that matches no type leaves every row unchecked.
     */
    public void setChecked(int favouriteType){
        for(FavouriteTypeModel favType : types){
            if(favType.getFavouriteType().ordinal() == favouriteType){
                favType.setChecked(true);
            } else {
                favType.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked model, or null when none is checked.
     */
    public FavouriteTypeModel getCheckedType(){
        for(FavouriteTypeModel favouriteTypeModel : types){
            if(favouriteTypeModel.isChecked()){
                return favouriteTypeModel;
            }
        }
        return null;
    }

    public interface OnFavouriteTypeClicked{
        /**
         * Method perform when something in this recycle view is clicked
         * @param _favouriteTypeModel Current FavoriteTypeModel, clicked view binds with
         */
        public void onTypeClicked(FavouriteTypeModel _favouriteTypeModel);
    }

    class FavTypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTitleFavType) TextView tvTitleType;
        @BindView(R.id.tvCountFav) TextView tvCountFavs;

        public FavTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position){
            final FavouriteTypeModel favouriteTypeModel = types.get(position);
            tvTitleType.setText(favouriteTypeModel.getDisplayName());
            // Both branches set visibility because a recycled row may have shown or hidden the
            // count before.
            if(useCounter) {
                tvCountFavs.setText(String.valueOf(favouriteTypeModel.getCount()));
                tvCountFavs.setVisibility(View.VISIBLE);
            } else {
                tvCountFavs.setVisibility(View.GONE);
            }

            // Puts the category icon at the start of the label. The zeros mean no drawable on the
            // other three sides.
            switch (favouriteTypeModel.getFavouriteType()){
                case PROCESS:
                    tvTitleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_process,0,0,0);
                    break;
                case PLANED:
                    tvTitleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_planned,0,0,0);
                    break;
                case AWAY:
                    tvTitleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_watch_later_24,0,0,0);
                    break;
                case FINISH:
                    tvTitleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_ready,0,0,0);
                    break;
            }
            tvTitleType.refreshDrawableState();

            // The background follows the model's checked flag, so a setChecked call and the full
            // refresh it triggers redraw every row.
            if(favouriteTypeModel.isChecked()) {
                itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.fav_type_round_filled));
            } else {
                itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.fav_type_round_default));
            }

            // Tapping only reports the model and does not change which type is checked. The
            // highlight moves only if the listener calls setChecked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFavouriteTypeClicked != null){
                        onFavouriteTypeClicked.onTypeClicked(favouriteTypeModel);
                    }
                }
            });
        }

        private void setCheckedAndUncheckOther(FavouriteTypeModel favouriteTypeModel){
            favouriteTypeModel.setChecked(true);
            for(FavouriteTypeModel favType : types){
                if(favouriteTypeModel.getFavouriteType() != favType.getFavouriteType()){
                    favType.setChecked(false);
                }
            }
            FavouritesTypesAdapter.this.notifyDataSetChanged();
        }

    }



}

/*
 * Renders a list of provider models as buttons in a RecyclerView, outlining the selected button in
 * a highlight color and every other one in a neutral color. Selection is a single index shared by
 * all rows. setItems resets it to the first item. A click moves it, rebinds the old and new rows
 * so their outlines swap, then passes the newly selected model to the listener if one is set.
 * getSelectedProvider reads the list at that index.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.rx.selfapi.models.providers.MangaProviderModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SelectProviderAdapter extends RecyclerView.Adapter<SelectProviderAdapter.ViewHolder> {
    public interface OnProviderChooseListener {
        void selectProvider(MangaProviderModel provider);
    }

    private List<MangaProviderModel> items;
    private OnProviderChooseListener onProviderChooseListener;
    /**
     * Index into items of the outlined button; it is 0 until a click, so the first item counts as
     * selected before the user chooses anything.
     */
    private int selectedPosition = 0;

    public OnProviderChooseListener getOnProviderChooseListener() {
        return onProviderChooseListener;
    }

    public void setOnProviderChooseListener(OnProviderChooseListener onProviderChooseListener) {
        this.onProviderChooseListener = onProviderChooseListener;
    }

    public SelectProviderAdapter() {
        this.items = new ArrayList<>();
        selectedPosition = 0;
    }

    /**
     * Keeps the given list itself and leaves selection at the field's initial 0.
     */
    public SelectProviderAdapter(List<MangaProviderModel> items, OnProviderChooseListener onProviderChooseListener) {
        this.items = items;
        this.onProviderChooseListener = onProviderChooseListener;
    }

    /**
     * On an empty list this throws IndexOutOfBoundsException, since index 0 does not exist.
     */
    public MangaProviderModel getSelectedProvider() {
        return items.get(selectedPosition);
    }

    public void setItems(List<MangaProviderModel> items) {
        this.items = items;
        // Reset because the old index may point past the end of the new list, for example 2 after
        // a three-item list is replaced by a one-item list.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provider_select, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean isSelected = position == selectedPosition;

        holder.button.setText(items.get(position).getName());

        if (isSelected) {
            holder.button.setStrokeColor(ContextCompat.getColorStateList(holder.button.getContext(), R.color.colorDownloadAllChapters));
        } else {
            holder.button.setStrokeColor(ContextCompat.getColorStateList(holder.button.getContext(), R.color.chat_progress_bg));
        }

        holder.button.setOnClickListener(v -> {
            // Position is read at click time rather than captured at bind, because rows can shift
            // after binding. NO_POSITION means the row is being removed or laid out, so the click
            // is ignored.
            int clickedPosition = holder.getBindingAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int previousPosition = selectedPosition;
            selectedPosition = clickedPosition;

            // Tapping the already selected button changes nothing and does not call the listener.
            if (previousPosition != selectedPosition) {
                if (previousPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previousPosition);
                }
                notifyItemChanged(selectedPosition);

                if (onProviderChooseListener != null) {
                    onProviderChooseListener.selectProvider(getSelectedProvider());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialButton button;

        ViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btnSelectProvider);
        }
    }
}

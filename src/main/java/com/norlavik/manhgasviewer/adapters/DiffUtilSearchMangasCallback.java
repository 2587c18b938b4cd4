/*
 * Tells DiffUtil how an old and a new manga search result list differ, matching items by their
 * manga URL.
 */
package com.norlavik.manhgasviewer.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.List;

public class DiffUtilSearchMangasCallback extends DiffUtil.Callback {

    private List<MangaShortInfo> oldMangas;
    private List<MangaShortInfo> newMangas;


    public DiffUtilSearchMangasCallback(List<MangaShortInfo> oldMangas, List<MangaShortInfo> newMangas){
        this.oldMangas = oldMangas;
        this.newMangas = newMangas;
    }

    @Override
    public int getOldListSize() {
        return oldMangas.size();
    }

    @Override
    public int getNewListSize() {
        return newMangas.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the URL: two entries with equal URLs count as the same item, wherever they
        // sit in the lists.
        return oldMangas.get(oldItemPosition).getMangaUrl().equals(newMangas.get(newItemPosition).getMangaUrl());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses the same URL test, so an item whose URL is unchanged counts as unchanged even if
        // its other fields differ, and it is not rebound.
        return oldMangas.get(oldItemPosition).getMangaUrl().equals(newMangas.get(newItemPosition).getMangaUrl());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, so changed items get a full rebind.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}

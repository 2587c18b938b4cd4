package com.norlavik.manhgasviewer.mvp.models;

import com.norlavik.manhgasviewer.common.Constants;

/**
 * One favourite list (tab) with its shown name, the number of titles in it and whether it is
 * the selected one.
 */
public class FavouriteTypeModel {
    private final Constants.FAVOURITE_TYPE favouriteType;
    private final String displayName;
    private int count;
    private boolean checked;

    public FavouriteTypeModel(Constants.FAVOURITE_TYPE favouriteType, String displayName) {
        this.favouriteType = favouriteType;
        this.displayName = displayName;
    }

    public Constants.FAVOURITE_TYPE getFavouriteType() {
        return favouriteType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

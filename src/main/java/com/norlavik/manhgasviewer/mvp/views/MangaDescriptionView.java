/*
 * Declares the calls a manga description screen receives: the full description, the case where no
 * information is found for an href, a load error, and the checked state of the favourite and
 * notify buttons.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;

public interface MangaDescriptionView extends BaseLceView {
    void setMangaDescription(MangaFullDescription manga);
    void onNoInfo(String href);
    void onDescriptionError(Throwable e);
    void checkFavouriteButton(boolean isChecked);
    void checkNotifyButton(boolean isChecked);
}

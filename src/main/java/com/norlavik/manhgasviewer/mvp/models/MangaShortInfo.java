/*
 * Describes a listing entry: title, image URL and link, plus favourite and new-chapter flags, a
 * last chapter name and a comic type. It implements MangaShortBase by returning those same three
 * fields. The comic type is held twice, as the enum and as its ordinal in decimal text. Only the
 * text crosses a Parcel, and getComicType rebuilds the enum from it on first use.
 */
package com.norlavik.manhgasviewer.mvp.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;

import org.apache.commons.lang3.StringUtils;

public class MangaShortInfo implements Parcelable, MangaShortBase {

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    private String lastChapterName;

    public MangaShortInfo() {
    }

    public MangaShortInfo(String titleName, String imgUrl, String mangaUrl) {
        this.titleName = titleName;
        this.imgUrl = imgUrl;
        this.mangaUrl = mangaUrl;
    }

    public MangaShortInfo(String titleName, String imgUrl, String mangaUrl, String lastChapterName) {
        this.titleName = titleName;
        this.imgUrl = imgUrl;
        this.mangaUrl = mangaUrl;
        this.lastChapterName = lastChapterName;
    }

    public Constants.FAVOURITE_TYPE getFavouriteType() {
        return favouriteType;
    }

    public void setFavouriteType(Constants.FAVOURITE_TYPE favouriteType) {
        this.favouriteType = favouriteType;
    }

    private Constants.FAVOURITE_TYPE favouriteType;

    /**
     * Stores the ordinal as text, for example MANGA gives "5". A null type throws.
     */
    public void setComicType(MangaFullDescription.ComicType type) {
        comicType = type;
        comicTypeName = Integer.toString(type.ordinal());
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    private String titleName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }

    private String mangaUrl;

    public boolean isHasNewChapter() {
        return hasNewChapter;
    }

    public boolean isInFavourites() {
        return inFavourites;
    }

    public void setInFavourites(boolean inFavourites) {
        this.inFavourites = inFavourites;
    }

    /**
     * Replaces every "_p." with ".", so "a/b_p.jpg" gives "a/b.jpg". A null URL is returned as
     * null.
     */
    public String getNotPreviewImage() {
        if (imgUrl != null && StringUtils.contains(imgUrl, "_p."))
            return imgUrl.replace("_p.", ".");
        else {
            return imgUrl;
        }
    }

    private boolean inFavourites;

    public void setHasNewChapter(boolean hasNewChapter) {
        this.hasNewChapter = hasNewChapter;
    }

    private boolean hasNewChapter;
    private MangaFullDescription.ComicType comicType;
    private String comicTypeName;

    /**
     * Restores only title, image URL, link and comic type text, in writeToParcel's order. The
     * favourite and new-chapter flags, favouriteType and lastChapterName come back as defaults.
     */
    protected MangaShortInfo(Parcel in) {
        this.titleName = in.readString();
        this.imgUrl = in.readString();
        this.mangaUrl = in.readString();
        this.comicTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.mangaUrl);
        dest.writeString(this.comicTypeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MangaShortInfo> CREATOR = new Creator<MangaShortInfo>() {
        @Override
        public MangaShortInfo createFromParcel(Parcel in) {
            return new MangaShortInfo(in);
        }

        @Override
        public MangaShortInfo[] newArray(int size) {
            return new MangaShortInfo[size];
        }
    };

    @Override
    public String getTitleManga() {
        return titleName;
    }

    @Override
    public String getImageManga() {
        return imgUrl;
    }

    @Override
    public String getLinkManga() {
        return mangaUrl;
    }

    @Override
    public String toString() {
        return String.format("%s %s %s", titleName, mangaUrl, imgUrl);
    }

    /**
     * Copies only name, image URL and link from the entity.
     */
    public static MangaShortInfo mapFromEntity(LastReadMangaEntity lastReadMangaEntity) {
        return new MangaShortInfo(lastReadMangaEntity.mangaName, lastReadMangaEntity.mangaImageUrl, lastReadMangaEntity.mangaLink);
    }

    public String getComicTypeName() {
        return comicTypeName;
    }

    /**
     * Does not reset the cached enum, so once getComicType has resolved it, later text changes
     * have no effect.
     */
    public void setComicTypeName(String comicTypeName) {
        this.comicTypeName = comicTypeName;
    }

    /**
     * Resolves the enum lazily by using comicTypeName as an index into values(), so "4" gives
     * MANHUA. Null, non-numeric or out-of-range text gives NONE. The result is cached in the
     * field, and every call writes a debug log line.
     */
    public MangaFullDescription.ComicType getComicType() {
        if (comicType == null) {
            Log.d("Short info", "Comic type is null");
            try {
                comicType = MangaFullDescription.ComicType.values()[Integer.parseInt(comicTypeName)];
            } catch (Exception e) {
                comicType = MangaFullDescription.ComicType.NONE;
            }
        }
        Log.d("Short info", "Comic changed type is " + comicType);
        return comicType;
    }
}

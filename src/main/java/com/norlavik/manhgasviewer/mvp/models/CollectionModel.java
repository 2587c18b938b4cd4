/*
 * Bundles a collection title, a list of short manga entries, a URL and a rate string, and carries
 * them across Android Parcels. The list is written behind a one-byte flag, so a null list stays
 * null after the round trip instead of becoming empty. The reading order in the Parcel constructor
 * must match the writing order in writeToParcel.
 */
package com.norlavik.manhgasviewer.mvp.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CollectionModel implements Parcelable{

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public ArrayList<MangaShortInfo> getCollectionManga() {
        return collectionManga;
    }

    public void setCollectionManga(ArrayList<MangaShortInfo> collectionManga) {
        this.collectionManga = collectionManga;
    }

    public String getMoreMangaUrl() {
        return moreMangaUrl;
    }

    public void setMoreMangaUrl(String moreMangaUrl) {
        this.moreMangaUrl = moreMangaUrl;
    }

    public String getCollectionRate() {
        return collectionRate;
    }

    public void setCollectionRate(String collectionRate) {
        this.collectionRate = collectionRate;
    }

    private String collectionTitle;
    /**
     * May be null, and stays null after a Parcel round trip.
     */
    private ArrayList<MangaShortInfo> collectionManga;
    private String moreMangaUrl;
    private String collectionRate;

    public CollectionModel(String collectionTitle, ArrayList<MangaShortInfo> collectionManga, String moreMangaUrl, String collectionRate) {
        this.collectionTitle = collectionTitle;
        this.collectionManga = collectionManga;
        this.moreMangaUrl = moreMangaUrl;
        this.collectionRate = collectionRate;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A flag byte of 0x01 means a list
     * follows, and the list is read with MangaShortInfo's class loader. Each element goes through
     * MangaShortInfo's own Parcel code, so only the fields that class writes survive.
     */
    protected CollectionModel(Parcel in) {
        collectionTitle = in.readString();
        if (in.readByte() == 0x01) {
            collectionManga = new ArrayList<MangaShortInfo>();
            in.readList(collectionManga, MangaShortInfo.class.getClassLoader());
        } else {
            collectionManga = null;
        }
        moreMangaUrl = in.readString();
        collectionRate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collectionTitle);
        // The flag byte tells the reader whether a list follows; without it, a null list could not
        // be told apart from one that is present.
        if (collectionManga == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(collectionManga);
        }
        dest.writeString(moreMangaUrl);
        dest.writeString(collectionRate);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CollectionModel> CREATOR = new Parcelable.Creator<CollectionModel>() {
        @Override
        public CollectionModel createFromParcel(Parcel in) {
            return new CollectionModel(in);
        }

        @Override
        public CollectionModel[] newArray(int size) {
            return new CollectionModel[size];
        }
    };
}

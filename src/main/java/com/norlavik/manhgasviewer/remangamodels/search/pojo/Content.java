package com.norlavik.manhgasviewer.remangamodels.search.pojo;

import com.google.gson.annotations.SerializedName;
import com.norlavik.manhgasviewer.remangamodels.details.pojo.Img;

/**
 * One title of a remanga search page: its Russian name, its directory (the title's URL part)
 * and its cover.
 */
public class Content {
    @SerializedName("rus_name")
    private String rusName;

    @SerializedName("dir")
    private String dir;

    @SerializedName("img")
    private Img img;

    public String getRusName() {
        return rusName;
    }

    public String getDir() {
        return dir;
    }

    public Img getImg() {
        return img;
    }
}

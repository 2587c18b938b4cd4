package com.norlavik.manhgasviewer.parse;

import android.net.Uri;

public class ReadPageInfo {

    public Uri uri;
    public int height;
    public int width;

    /**
     * Height comes before width, so keep the argument order in mind.
     */
    public ReadPageInfo(Uri uri, int height, int width) {
        this.uri = uri;
        this.height = height;
        this.width = width;
    }

}

package com.norlavik.manhgasviewer.parse;

import android.net.Uri;

import java.util.Map;

public class ReadPageInfo {

    public Uri uri;
    public int height;
    public int width;
    public Map<String, String> headers;
    public Uri altUri;

    /**
     * Height comes before width, so keep the argument order in mind.
     */
    public ReadPageInfo(Uri uri, int height, int width) {
        this.uri = uri;
        this.height = height;
        this.width = width;
    }

    /**
     * A page whose image needs request headers, with an alternative address to try.
     */
    public ReadPageInfo(Uri uri, int height, int width, Map<String, String> headers, Uri altUri) {
        this(uri, height, width);
        this.headers = headers;
        this.altUri = altUri;
    }

}

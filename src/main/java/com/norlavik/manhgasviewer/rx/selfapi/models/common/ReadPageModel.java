/*
 * Describes one page to read: its image address, size, optional request headers and an alternate
 * address, which toPageInfo turns into a ReadPageInfo.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.common;

import android.net.Uri;

import com.norlavik.manhgasviewer.parse.ReadPageInfo;

import java.util.Map;

public class ReadPageModel {
    public String uri;
    public int height;
    public int width;
    public Map<String, String> headers;
    public String altUri;

    public ReadPageModel(String uri, int height, int width, Map<String, String> headers, String altUri) {
        this.uri = uri;
        this.height = height;
        this.width = width;
        this.headers = headers;
        this.altUri = altUri;
    }

    /**
     * altUri is parsed only when headers is non-null. Without headers, the three-argument
     * ReadPageInfo is built and altUri is ignored.
     */
    public ReadPageInfo toPageInfo() {
        if (headers == null)
            return new ReadPageInfo(Uri.parse(uri), height, width);
        else
            return new ReadPageInfo(Uri.parse(uri), height, width, headers, Uri.parse(altUri));
    }
}

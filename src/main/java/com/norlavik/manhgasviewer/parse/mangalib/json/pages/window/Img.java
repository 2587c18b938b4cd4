/*
 * Image url, server name and whether webp is supported.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.pages.window;

public class Img {
    public String url;
    public String server;
    public boolean supportWebp;
}

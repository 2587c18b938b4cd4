/*
 * Chapter reading info that pairs the image settings with the server list.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.pages.window;

public class JsonMangalibWindowChapterInfo {

    public Img img;
    public Servers servers;
}

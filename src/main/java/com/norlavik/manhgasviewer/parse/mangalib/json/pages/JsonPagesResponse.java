/*
 * Wraps the list of Page entries for a chapter.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.pages;

import java.util.ArrayList;

public class JsonPagesResponse {
    public ArrayList<Page> pages;
}

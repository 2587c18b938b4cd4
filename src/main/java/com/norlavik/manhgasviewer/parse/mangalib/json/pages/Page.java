package com.norlavik.manhgasviewer.parse.mangalib.json.pages;

/**
 * One page entry; p defaults to 0 and u to null.
 */
public class Page {

    public int p; // page number
    public String u; //page link guid
}

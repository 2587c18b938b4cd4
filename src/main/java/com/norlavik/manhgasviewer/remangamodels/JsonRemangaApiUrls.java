/*
 * Public holder for one new URL and a list of old URLs.
 */
package com.norlavik.manhgasviewer.remangamodels;

import java.util.ArrayList;

public class JsonRemangaApiUrls {
    public String newUrl;
    public ArrayList<String> oldUrls;
}

/*
 * Four server strings named main, secondary, compress and fourth.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.pages.window;

public class Servers {
    public String main;
    public String secondary;
    public String compress;
    public String fourth;
}

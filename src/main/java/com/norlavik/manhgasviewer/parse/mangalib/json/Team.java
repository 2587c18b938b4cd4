/*
 * One team: id, names, slug, link, cover, its Pivot to a manga, and a sale value.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

public class Team {

    public int id;
    public String name;
    public String alt_name;
    public String slug;
    public String href;
    public String cover;
    public Pivot pivot;
    public Object branch_id;
    public int sale;
}

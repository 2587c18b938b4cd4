/*
 * Holds a manga's chapter listing: chapter entries, teams, and untyped branch and paid lists.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

import java.util.ArrayList;

public class Chapters {

    public ArrayList<List> list;
    public ArrayList<Team> teams;
    public ArrayList<Object> branches;
    public ArrayList<Object> is_paid;
}

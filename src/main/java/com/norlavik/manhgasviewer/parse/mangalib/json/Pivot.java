/*
 * Pairs a team id with a manga id, as held by Team.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

public class Pivot {

    public int team_id;
    public int manga_id;
}

/*
 * One chapter entry with its uploader, scanlator, moderation state, timestamps, slug, name, id,
 * volume and price; the chapter number is a string while the volume is an int.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

public class List {

    public String username;
    public int chapter_user_id;
    public int chapter_scanlator_id;
    public Object branch_id;
    public Object status;
    public int chapter_moderated;
    public String chapter_created_at;
    public String chapter_expired_at;
    public String chapter_slug;
    public String chapter_name;
    public int chapter_id;
    public String chapter_number;
    public int chapter_volume;
    public int price;
}

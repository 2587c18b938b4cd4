/*
 * Top-level chapters response combining the Manga, the User, an auth flag, Chapters and a
 * bookmark.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

public class MangalibJsonChaptersResponse {

   public String comments_version;
   public Manga manga;
   public User user;
   public boolean auth;
   public Chapters chapters;
   public Object bookmark;
   public boolean hasStickyPermission;
}

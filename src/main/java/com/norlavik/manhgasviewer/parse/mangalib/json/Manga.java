/*
 * Basic manga details: titles, alternate names, slug, id, numeric status and chapter count.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

import java.util.ArrayList;

public class Manga {

   public String rusName;
   public String engName;
   public String name;
   public ArrayList<String> altNames;
   public String slug;
   public int id;
   public int status;
   public int chapters_count;
}

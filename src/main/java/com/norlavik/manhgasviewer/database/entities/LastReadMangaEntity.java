/*
 * Plain holder for a last-read manga's id, name, image URL and link.
 */
package com.norlavik.manhgasviewer.database.entities;

public class LastReadMangaEntity {

	public int id;
	public String mangaName;
	public String mangaImageUrl;
	public String mangaLink;

	public LastReadMangaEntity() {
	}
}

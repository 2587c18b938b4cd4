/*
 * Plain holder for a manga's name, image URL, link and last chapter.
 */
package com.norlavik.manhgasviewer.database.entities;

public class HistoryEntity {
	public String mangaName;
	public String imageUrl;
	public String lastChapter;
	public String mangaLink;

	public HistoryEntity() {
	}
}

package com.norlavik.manhgasviewer.database.entities;

/**
 * A chapter the user opened (table chapters_read): the page reached and the chapter's page count.
 */
public class ChapterEntity {
	public String chapterLink;
	public int lastPage;
	public int totalPages;

	public ChapterEntity() {
	}
}

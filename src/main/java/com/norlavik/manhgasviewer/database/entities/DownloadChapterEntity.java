/*
 * Holds one downloaded chapter's data: a numeric id, the chapter's link, local path and title, and
 * the link of the manga it belongs to. getChapterItem turns the title, link and path into a
 * ChapterItem and leaves id and mangaLink out.
 */
package com.norlavik.manhgasviewer.database.entities;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;

public class DownloadChapterEntity {
	public int id;

	public String chapterLink;
	public String chapterPath;
	public String chapterTitle;
	public String mangaLink;

	public DownloadChapterEntity() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getChapterLink() {
		return chapterLink;
	}

	public void setChapterLink(String chapterLink) {
		this.chapterLink = chapterLink;
	}

	public String getChapterPath() {
		return chapterPath;
	}

	public void setChapterPath(String chapterPath) {
		this.chapterPath = chapterPath;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public String getMangaLink() {
		return mangaLink;
	}

	public void setMangaLink(String mangaLink) {
		this.mangaLink = mangaLink;
	}

	/**
	 * The arguments go in the order title, link, path; swapping them would put the wrong strings
	 * into the item.
	 */
	public ChapterItem getChapterItem() {
		return new ChapterItem(chapterTitle, chapterLink, chapterPath);
	}
}

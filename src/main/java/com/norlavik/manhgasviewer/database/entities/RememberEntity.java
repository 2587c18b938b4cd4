/*
 * Holds a remembered manga and its chapter. getMangaFromEntity passes chapterName, not
 * lastChapter, as the fourth MangaShortInfo argument.
 */
package com.norlavik.manhgasviewer.database.entities;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

public class RememberEntity {

	public String mangaName;
	public String imageUrl;
	public String lastChapter;
	public String mangaLink;
	public String chapterName;

	public RememberEntity() {
	}

	public MangaShortInfo getMangaFromEntity() {
		return new MangaShortInfo(mangaName, imageUrl, mangaLink, chapterName);
	}
}

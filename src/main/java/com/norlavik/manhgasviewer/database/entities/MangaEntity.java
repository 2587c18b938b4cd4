/*
 * Stores a saved manga's id, name, image and link plus two int flags, and exposes them through the
 * MangaShortBase getters and as a MangaShortInfo.
 */
package com.norlavik.manhgasviewer.database.entities;

import com.norlavik.manhgasviewer.mvp.models.MangaShortBase;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

public class MangaEntity implements MangaShortBase {
	public long id;

	public String mangaName;
	public String imageUrl;
	public String mangaUrl;

	public int favType;
	/**
	 * Starts at 1, so new entities notify by default; isNotifyNewChapter treats any nonzero value
	 * as on.
	 */
	public int notifyNewChapters = 1;

	public MangaEntity() {
	}

	@Override
	public String getTitleManga() {
		return mangaName;
	}

	@Override
	public String getImageManga() {
		return imageUrl;
	}

	@Override
	public String getLinkManga() {
		return mangaUrl;
	}

	public boolean isNotifyNewChapter() {
		return notifyNewChapters != 0;
	}

	public MangaShortInfo getMangaInfo() {
		return new MangaShortInfo(mangaName, imageUrl, mangaUrl);
	}
}

/*
 * Holds a downloaded manga's stored fields and converts them into two model types: a short card
 * with title, image and link, and a full description built through MangaFullDescription.Builder.
 * comicType is kept as an int and mapped back to the ComicType enum by its position.
 */
package com.norlavik.manhgasviewer.database.entities;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

public class DownloadMangaEntity {
	public int comicType;

	public String mangaImg;
	public String mangaTitle;
	public String mangaLink;
	public String mangaDescription;
	public float mangaRate;
	public String mangaYear;
	public String mangaTomes;

	public DownloadMangaEntity() {
	}

	public int getComicType() {
		return comicType;
	}

	public void setComicType(int comicType) {
		this.comicType = comicType;
	}

	public String getMangaImg() {
		return mangaImg;
	}

	public void setMangaImg(String mangaImg) {
		this.mangaImg = mangaImg;
	}

	public String getMangaLink() {
		return mangaLink;
	}

	public void setMangaLink(String mangaLink) {
		this.mangaLink = mangaLink;
	}

	public String getMangaDescription() {
		return mangaDescription;
	}

	public void setMangaDescription(String mangaDescription) {
		this.mangaDescription = mangaDescription;
	}

	public float getMangaRate() {
		return mangaRate;
	}

	public void setMangaRate(float mangaRate) {
		this.mangaRate = mangaRate;
	}

	public String getMangaYear() {
		return mangaYear;
	}

	public void setMangaYear(String mangaYear) {
		this.mangaYear = mangaYear;
	}

	public String getMangaTomes() {
		return mangaTomes;
	}

	public void setMangaTomes(String mangaTomes) {
		this.mangaTomes = mangaTomes;
	}

	public String getMangaTitle() {
		return mangaTitle;
	}

	public void setMangaTitle(String mangaTitle) {
		this.mangaTitle = mangaTitle;
	}

	public MangaShortInfo getMangaFromEntity() {
		return new MangaShortInfo(mangaTitle, mangaImg, mangaLink);
	}

	/**
	 * The int comicType is used as an index into ComicType.values(), so it must lie between zero
	 * and the number of constants minus one, or the call throws ArrayIndexOutOfBoundsException.
	 * Reordering the enum changes which constant an existing value maps to. The float rate becomes
	 * text through String.valueOf, so 4.5f yields "4.5" and 5f yields "5.0".
	 */
	public MangaFullDescription getMangaFull() {
		return new MangaFullDescription.Builder()
				.withName(mangaTitle)
				.withDescription(mangaDescription)
				.withTomes(mangaTomes)
				.withYear(mangaYear)
				.withRating(String.valueOf(mangaRate))
				.withComicType(MangaFullDescription.ComicType.values()[comicType])
				.build();
	}
}

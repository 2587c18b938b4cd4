/*
 * Declares the reactive data source the app uses to read manga content: manga lists, chapters,
 * full descriptions, page images, genres, collections, bookmarks, translators and page comments.
 * Three methods return Observable, which may emit more than one list; all the others return
 * Single, which yields one value or an error. Several lookups come in pairs, one taking a link or
 * chapter id and one taking a jsoup Document. A caller can load a page once with
 * getHtmlDocumentByLink and hand the same Document to getChapters, getFullDescription or
 * getImagesToManga.
 */
package com.norlavik.manhgasviewer.rx;

import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch;
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public interface ParseApi {
    Single<List<MangaShortInfo>> getEditorialChoices();
    Observable<ArrayList<MangaShortInfo>> getSearchResults(String params);
    Single<List<MangaShortInfo>> geWeekManga();
    Single<ArrayList<ChapterItem>> getChapters(String link);
    /**
     * Lets a caller pass a page it has already loaded instead of a link.
     */
    Single<ArrayList<ChapterItem>> getChapters(Document document);
    Single<String> getChapterId(String link);
    Single<MangaFullDescription> getFullDescription(String link);
    Single<MangaFullDescription> getFullDescription(Document document);
    Single<ExtendedSearch> getExtendedSearchParams(ParseExtendedSearch.MangaProvider mangaProvider);
    Observable<ArrayList<MangaShortInfo>> getMangasList(Genre genre, SortType sortType, Filter filter, boolean dESCENDING);
    /**
     * Runs one extended search for the given provider from the chosen options;
     * getAllExtSearchResults takes the search parameters already joined into one string.
     */
    Single<ArrayList<MangaShortInfo>> getExtendedSearchResults(ParseExtendedSearch.MangaProvider mangaProvider, List<SearchOption> searchOptionList, String adultqQParams);
    Single<ArrayList<MangaShortInfo>> getAllExtSearchResults(String extSearchParams, ParseExtendedSearch.MangaProvider mangaProvider);
    Single<Document> getHtmlDocumentByLink(String link);
    Single<ArrayList<String>> getImagesToManga(String chapterId);
    Single<ArrayList<String>> getImagesToManga(Document body);
    Single<ArrayList<MangaShortInfo>> getCollectionMangas(String linkManga);
    Observable<ArrayList<CollectionModel>> getCollections();
    Single<List<ReadPageInfo>> getPages(String chapterId);
    Single<ParseTranslators.TranslatorsInfo> getTranslatorsInfo(String chapterId);
    Single<ArrayList<Genre>> getGenres();
    Single<ArrayList<MangaShortInfo>> getRemoteBookmarks(String linkManga);
    Single<List<MangaShortInfo>> getHotNewsManga();
    Single<ArrayList<CommentToPage>> getCommentsToPage(String mangaLink, int page);
}

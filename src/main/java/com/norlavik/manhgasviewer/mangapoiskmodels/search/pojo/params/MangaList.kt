/*
 * Declares an empty MangaList class with no fields or members.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

class MangaList

/*
 * Declares an empty Manga class with no fields or members.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

class Manga

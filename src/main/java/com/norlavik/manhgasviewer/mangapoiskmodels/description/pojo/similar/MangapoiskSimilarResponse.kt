/*
 * Gives Gson a concrete list type for a JSON array of similar items, so the array can be read
 * straight into this class. Every override only forwards to ArrayList, so it behaves like a plain
 * list.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar

class MangapoiskSimilarResponse : ArrayList<MangapoiskSimilarItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: MangapoiskSimilarItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MangapoiskSimilarItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MangapoiskSimilarItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MangapoiskSimilarItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): MangapoiskSimilarItem {
        return super.removeAt(index)
    }
}

/*
 * Maps a SearchOption to its id, so it fits the transform parameter of joinToString.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption

object SearchOptionIdConverter : Function1<SearchOption, CharSequence>{

    override fun invoke(option: SearchOption): CharSequence {
        return option.id
    }
}

/*
 * Receives a page's HTML once it has been extracted.
 */
package com.norlavik.manhgasviewer.common

interface OnPageLoadedCallback {
    fun onPageLoaded(html: String)
}

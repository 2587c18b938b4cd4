/*
 * Lets page JavaScript in a WebView hand over HTML, which is reposted through the given Handler so
 * onPageLoaded runs on that handler's thread instead of the WebView's binder thread.
 */
package com.norlavik.manhgasviewer.common

import android.content.Context
import android.os.Handler
import android.webkit.JavascriptInterface

internal class MyJavaScriptInterface (context: Context, private val handlerForJavascriptInterface: Handler, private val onPageLoadedCallback: OnPageLoadedCallback) {
    private val ctx: Context = context

    @JavascriptInterface
    fun showHTML(html: String) {
        handlerForJavascriptInterface.post {
            onPageLoadedCallback.onPageLoaded(html)
        }
    }
}

/*
 * Logs the result of an Rx Completable under the tag INSERT DB, adding the error message on
 * failure.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import android.util.Log

import io.reactivex.observers.DisposableCompletableObserver

class AddLastSearchQueryObserver() : DisposableCompletableObserver() {
    override fun onComplete() {
        Log.d("INSERT DB", "Insert success")
    }

    override fun onError(e: Throwable) {
        Log.d("INSERT DB", "Insert error\n" + e.message)
    }
}

/*
 * Prints the given throwable's stack trace and ignores a null argument.
 */
package com.norlavik.manhgasviewer.ui.extsearch

object RxFetchParamsErrorPrinter : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        error?.printStackTrace()
    }

}

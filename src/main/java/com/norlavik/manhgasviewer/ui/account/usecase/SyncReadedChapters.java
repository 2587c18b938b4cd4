/*
 * Declares an empty class with no fields or methods.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

public class SyncReadedChapters {

}

/*
 * Reuses FullListView's list, loading and message calls unchanged, and adds no methods of its own.
 */
package com.norlavik.manhgasviewer.mvp.views;

public interface HistoryView extends FullListView {
}

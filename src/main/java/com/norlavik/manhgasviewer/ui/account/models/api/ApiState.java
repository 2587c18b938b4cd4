/*
 * Marker type for the loading, success and failure states of requests.
 */
package com.norlavik.manhgasviewer.ui.account.models.api;

public interface ApiState {
}

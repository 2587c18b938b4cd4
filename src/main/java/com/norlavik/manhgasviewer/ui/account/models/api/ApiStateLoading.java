/*
 * Marker state with no fields, meaning a request has started and is waiting.
 */
package com.norlavik.manhgasviewer.ui.account.models.api;

public class ApiStateLoading implements ApiState {
}

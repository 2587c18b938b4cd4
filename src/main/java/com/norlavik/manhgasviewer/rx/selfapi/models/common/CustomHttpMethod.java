/*
 * Lists the two HTTP methods a request may use.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.common;

public enum CustomHttpMethod {
    GET,
    POST,
}

package com.norlavik.manhgasviewer.common;

/**
 * Thrown by the collection parsers when a page holds no more collections.
 */
public class CollectionOutOfRangeException extends Exception {
    public CollectionOutOfRangeException(String message) {
        super(message);
    }
}

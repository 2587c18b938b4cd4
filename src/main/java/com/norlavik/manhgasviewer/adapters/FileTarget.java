/*
 * Declares an empty class with no fields or methods.
 */
package com.norlavik.manhgasviewer.adapters;

public class FileTarget {}

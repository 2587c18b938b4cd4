/*
 * Plain holder that pairs a numeric id with one search query string.
 */
package com.norlavik.manhgasviewer.database.entities;

public class LastSearchQueryEntity {

	public int id;
	public String query;

	public LastSearchQueryEntity() {
	}
}

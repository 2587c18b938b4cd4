/*
 * Sort orders for listings, each mapped to the string value that getValue returns for requests.
 */
package com.norlavik.manhgasviewer.common;

public enum SortType {
    RATE("rate"),
    VOTES("votes"),
    UPDATED("updated"),
    CREATED("created");

    String value;

    SortType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

/*
 * Listing filter options, each mapped to the string value that getValue returns for requests.
 */
package com.norlavik.manhgasviewer.common;

public enum Filter {
    ALL(""),
    HIGH_RATE("high_rate"),
    SINGLE("single"),
    MATURE("mature"),
    COMPLETED("completed");

    String value;

    Filter(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}

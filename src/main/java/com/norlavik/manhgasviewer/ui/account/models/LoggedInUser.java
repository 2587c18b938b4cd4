/*
 * An immutable value whose three strings are set once in the constructor; this class declares no
 * getters.
 */
package com.norlavik.manhgasviewer.ui.account.models;

/**
 * The signed-in cloud account.
 */
public class LoggedInUser {
    private final String userId;
    private final String displayName;
    private final String email;

    public LoggedInUser(String userId, String displayName, String email) {
        this.userId = userId;
        this.displayName = displayName;
        this.email = email;
    }
}

/*
 * An immutable holder for three profile strings set once in the constructor; null values are kept
 * as given.
 */
package com.norlavik.manhgasviewer.account;

/**
 * The site account's profile read after a login.
 */
public class UserInfo {
    private final String username;
    private final String email;
    private final String avatar;

    public UserInfo(String username, String email, String avatar) {
        this.username = username;
        this.email = email;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }
}

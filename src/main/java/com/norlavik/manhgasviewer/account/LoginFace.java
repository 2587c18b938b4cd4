/*
 * Contract for signing a user in with a username and password, and for signing out.
 */
package com.norlavik.manhgasviewer.account;

public interface LoginFace {
    public void login(String username, String password);

    public void logout();

}

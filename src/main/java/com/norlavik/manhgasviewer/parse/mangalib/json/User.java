/*
 * The user's id, avatar, and admin, access and paid flags.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json;

public class User {
    public int id;
    public String avatar;
    public boolean isAdmin;
    public boolean access;
    public boolean paid;
}

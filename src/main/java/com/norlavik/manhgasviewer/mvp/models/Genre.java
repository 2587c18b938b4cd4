package com.norlavik.manhgasviewer.mvp.models;

/**
 * A catalogue genre: the path part used in list URLs ("" for all genres) and its shown name.
 */
public class Genre {
    private final String genrePath;
    private final String name;

    public Genre(String genrePath, String name) {
        this.genrePath = genrePath;
        this.name = name;
    }

    public String getGenrePath() {
        return genrePath;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

package com.norlavik.manhgasviewer.common;

/**
 * App-wide constants. The readmanga base URL and its domain-rewrite rule are mutable: remote
 * config (MainActivity) replaces them for the whole process.
 */
public class Constants {

    /** Base URL of readmanga; MainActivity replaces it with the host from remote config. */
    public static String BASE_URL_READMANGA_Static = "https://readmanga.live/";

    /**
     * Domain-rewrite rule "old1=old2=...;newBase", or null until ParseService loads the stored
     * one from SharedPreferncesManager.getReadmangaNewUrls().
     */
    public static String READMANGA_BASE_PART = null;

    /** Minimum interval between two remote config fetches, in seconds. */
    public static final long DEFAULT_REMOTE_CONFIG_FETCH_INTERVAL = 3600;

    /** Characters that may not stand in a file or folder name. */
    public static final String[] reservedAndroidSymbols = {"|", "\\", "?", "*", "<", "\"", ":", ">", "+", "[", "]", "/", "'"};

    /** Genre names (lower case) whose titles the parsers drop. */
    public static final String[] blackListGenres = {"эротика", "яой", "хентай", "юри", "этти", "сёнэн-ай", "сёдзё-ай"};

    /**
     * Favourite list of a title. The ordinal is stored in favourites.fav_type, so the order must
     * not change; PROCESS (0) is the default.
     */
    public enum FAVOURITE_TYPE {
        PROCESS,
        PLANED,
        AWAY,
        FINISH
    }
}

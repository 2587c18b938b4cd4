/*
 * Each getter reads one key with a fixed fallback, which it returns while the key was never
 * written. Each setter writes one key through edit().apply(), which updates the in-memory values
 * at once and writes the file in the background, so a get right after a set already sees the new
 * value. Keys are the private constants below, except for notification priorities, whose key the
 * caller passes in. Instances keep no state of their own beyond the preferences object, so two
 * instances on the same context read and write the same values.
 */
package com.norlavik.manhgasviewer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.preference.PreferenceManager;

/**
 * The app's settings and markers, on the default SharedPreferences (the file the preference
 * screens write, so the notification priorities chosen there are read here).
 */
public class SharedPreferncesManager {

    /**
     * Stored as its ordinal, so reordering or inserting constants changes what already stored
     * numbers mean.
     */
    public enum ReadDirectionType {
        AUTO,
        MANUAL
    }

    /**
     * These strings are the stored keys: renaming one leaves earlier saved values unreachable, and
     * its getter then falls back to its default.
     */
    private static final String INTRO_SHOWN = "intro_shown";
    private static final String NEW_RELEASE_INFO = "new_release_info";
    private static final String UPDATE_DB_SHOWED = "update_db_showed";
    private static final String MAIN_MANGA_PROVIDER = "main_manga_provider";
    private static final String MANGA_PROVIDERS = "manga_providers";
    private static final String WIDTH_HEIGHT_ORDER_FOR_READ = "width_height_order_for_read";
    private static final String READMANGA_NEW_URLS = "readmanga_new_urls";
    private static final String ADS_PROVIDER = "ads_provider";
    private static final String ADS_REMOVED = "ads_removed";
    private static final String NIGHT_MODE = "night_mode_key";
    private static final String PATH_DOWNLOAD = "path_download";
    private static final String DOWNLOADED_IMAGES_PATH = "downloaded_images_path";
    private static final String NAVIGATE_CHAPTERS_BY_LONG_CLICK = "navigate_chapters_by_long_click";
    private static final String NAVIGATE_PAGES_BY_SCREEN_CLICK = "navigate_pages_by_screen_click";
    private static final String NAVIGATE_PAGES_BY_VOLUME_BUTTONS = "navigate_pages_by_volume_buttons";
    private static final String READ_DIRECTION_TYPE = "read_direction_type";
    private static final String VP_READ_ORIENTATION = "vp_read_orientation";
    private static final String BACKUP_COUNT = "backup_count";
    private static final String BACKUP_DATE = "backup_date";
    private static final String NEW_FIREDB_INFO = "new_firedb_info";

    private final SharedPreferences preferences;

    public SharedPreferncesManager(Context context) {
        // Every key here, including the caller-supplied priority keys, lives in this one default
        // file.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getIntroShown() {
        return preferences.getBoolean(INTRO_SHOWN, false);
    }

    public void setIntroIsShown() {
        preferences.edit().putBoolean(INTRO_SHOWN, true).apply();
    }

    /**
     * Returns 0 while the marker was never set.
     */
    public int getNewReleaseInfo() {
        return preferences.getInt(NEW_RELEASE_INFO, 0);
    }

    public void setNewReleaseInfo(int versionMarker) {
        preferences.edit().putInt(NEW_RELEASE_INFO, versionMarker).apply();
    }

    public boolean getUpdateDbShowed() {
        return preferences.getBoolean(UPDATE_DB_SHOWED, false);
    }

    public void setUpdateDbShowed(boolean showed) {
        preferences.edit().putBoolean(UPDATE_DB_SHOWED, showed).apply();
    }

    /** Index into ParseExtendedSearch.MangaProvider, as text; "2" (REMANGA) by default. */
    public String getMainMangaProvider() {
        return preferences.getString(MAIN_MANGA_PROVIDER, "2");
    }

    public void setMainMangaProvider(String provider) {
        preferences.edit().putString(MAIN_MANGA_PROVIDER, provider).apply();
    }

    /** Provider ordinals by the extended search's picker position, as "2,2,0,0,2". */
    public String getMangaProviders() {
        // The string is stored and returned as is; splitting the five comma-separated entries
        // happens in the caller.
        return preferences.getString(MANGA_PROVIDERS, "2,2,0,0,2");
    }

    public void setMangaProviders(String providers) {
        preferences.edit().putString(MANGA_PROVIDERS, providers).apply();
    }

    public boolean getWidthHeightOrderForRead() {
        // Defaults to true, unlike most boolean flags here, which default to false.
        return preferences.getBoolean(WIDTH_HEIGHT_ORDER_FOR_READ, true);
    }

    public void setWidthHeightOrderForRead(boolean widthHeightOrder) {
        preferences.edit().putBoolean(WIDTH_HEIGHT_ORDER_FOR_READ, widthHeightOrder).apply();
    }

    /** The stored readmanga rewrite rule, or null when remote config never changed it. */
    public String getReadmangaNewUrls() {
        return preferences.getString(READMANGA_NEW_URLS, null);
    }

    public void setReadmangaNewUrls(String urls) {
        preferences.edit().putString(READMANGA_NEW_URLS, urls).apply();
    }

    /** "-1" while no provider was chosen. */
    public String getAdsProvider() {
        return preferences.getString(ADS_PROVIDER, "-1");
    }

    public void setAdsProvider(String provider) {
        preferences.edit().putString(ADS_PROVIDER, provider).apply();
    }

    public boolean getAdsRemoved() {
        // Stays false until setAdsRemoved(true) is called.
        return preferences.getBoolean(ADS_REMOVED, false);
    }

    public void setAdsRemoved(boolean removed) {
        preferences.edit().putBoolean(ADS_REMOVED, removed).apply();
    }

    public boolean getNightMode() {
        // Night mode is off unless it was set to true.
        return preferences.getBoolean(NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        preferences.edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    public String getPathDownload() {
        return preferences.getString(PATH_DOWNLOAD, "");
    }

    public void setDefaultDownloadsPath(String path) {
        preferences.edit().putString(PATH_DOWNLOAD, path).apply();
    }

    public String getDownloadedImagesPath() {
        return preferences.getString(DOWNLOADED_IMAGES_PATH, "");
    }

    public void setDownloadedImagesPath(String path) {
        preferences.edit().putString(DOWNLOADED_IMAGES_PATH, path).apply();
    }

    /** A NotificationCompat priority as text; "0" until the defaults are written. */
    public String getNotificationPriority(String key) {
        return preferences.getString(key, "0");
    }

    public void setNotificationPriority(String key, int priority) {
        // The int is stored as its decimal text, the same form getNotificationPriority returns;
        // for example, 2 is written as "2" and reads back as "2".
        preferences.edit().putString(key, String.valueOf(priority)).apply();
    }

    public boolean getNavigateChaptersByLongClick() {
        return preferences.getBoolean(NAVIGATE_CHAPTERS_BY_LONG_CLICK, false);
    }

    public void setNavigateChaptersByLongClick(boolean value) {
        preferences.edit().putBoolean(NAVIGATE_CHAPTERS_BY_LONG_CLICK, value).apply();
    }

    public boolean getNavigatePagesByScreenClick() {
        // Screen-tap page navigation defaults to on, while long-click chapter navigation and
        // volume-button navigation default to off.
        return preferences.getBoolean(NAVIGATE_PAGES_BY_SCREEN_CLICK, true);
    }

    public void setNavigatePagesByScreenClick(boolean value) {
        preferences.edit().putBoolean(NAVIGATE_PAGES_BY_SCREEN_CLICK, value).apply();
    }

    public boolean getNavigatePagesByVolumeButtons() {
        return preferences.getBoolean(NAVIGATE_PAGES_BY_VOLUME_BUTTONS, false);
    }

    public void setNavigatePagesByVolumeButtons(boolean value) {
        preferences.edit().putBoolean(NAVIGATE_PAGES_BY_VOLUME_BUTTONS, value).apply();
    }

    public ReadDirectionType getReadDirectionType() {
        // The stored int indexes values() directly: 0 gives AUTO and 1 gives MANUAL. Any other
        // stored number throws ArrayIndexOutOfBoundsException here, because setReadDirectionType
        // writes whatever int it receives.
        return ReadDirectionType.values()[preferences.getInt(READ_DIRECTION_TYPE, ReadDirectionType.AUTO.ordinal())];
    }

    /** 0 = AUTO, 1 = MANUAL. */
    public void setReadDirectionType(int type) {
        // Takes the ordinal rather than the enum, so it must follow the declaration order of
        // ReadDirectionType.
        preferences.edit().putInt(READ_DIRECTION_TYPE, type).apply();
    }

    /** A ViewPager2 orientation; horizontal (0) by default. */
    public int getVpReadOrientation() {
        return preferences.getInt(VP_READ_ORIENTATION, 0);
    }

    public void setVpReadOrientation(int orientation) {
        preferences.edit().putInt(VP_READ_ORIENTATION, orientation).apply();
    }

    /** Backups made on a day: (count, date). */
    public Pair<Integer, String> getBackupInfo() {
        // Returns a count of 0 and an empty date when no backup was ever recorded.
        return new Pair<>(preferences.getInt(BACKUP_COUNT, 0), preferences.getString(BACKUP_DATE, ""));
    }

    public void setBackupCountInfo(String date, int count) {
        // The date and the count go in one edit, so they are applied together and a reader never
        // sees one updated without the other.
        preferences.edit().putString(BACKUP_DATE, date).putInt(BACKUP_COUNT, count).apply();
    }

    public int getNewFiredbInfo() {
        // Returns 0 while the marker was never set, the same as getNewReleaseInfo.
        return preferences.getInt(NEW_FIREDB_INFO, 0);
    }

    public void setNewFiredbInfo(int marker) {
        preferences.edit().putInt(NEW_FIREDB_INFO, marker).apply();
    }
}

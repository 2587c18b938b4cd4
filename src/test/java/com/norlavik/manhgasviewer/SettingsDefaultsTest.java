/*
 * Checks the preferences the app holds from its start with no setup by the test. These are the two
 * notification priorities at "-1", the ads provider, remanga as the main provider, and AUTO
 * reading direction, and setting direction type 1 must read back as MANUAL. It also checks that
 * Utils.getMangaProviderByUrl picks each of four providers from a title URL's host.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings the app writes and reads at start, and the provider a title's URL names. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDefaultsTest {

    @Test
    public void startWritesDefaultPrioritiesAndRemangaIsTheMainProvider() {
        MangaReaderApp app = MangaReaderApp.getInstance();
        SharedPreferncesManager prefs = app.getSharedPreferncesManager();
        assertEquals("-1", prefs.getNotificationPriority(app.getString(R.string.key_notification_priority_downloads)));
        assertEquals("-1", prefs.getNotificationPriority(app.getString(R.string.key_notification_priority_make_backup)));
        assertEquals("unity", prefs.getAdsProvider());
        // The main provider is kept as a string index: it is parsed and used to look up
        // MangaProvider.values().
        assertEquals(ParseExtendedSearch.MangaProvider.REMANGA,
                ParseExtendedSearch.MangaProvider.values()[Integer.parseInt(prefs.getMainMangaProvider())]);
        assertEquals(SharedPreferncesManager.ReadDirectionType.AUTO, prefs.getReadDirectionType());
        // The direction is written as an int and read back as the enum: 1 gives MANUAL.
        prefs.setReadDirectionType(1);
        assertEquals(SharedPreferncesManager.ReadDirectionType.MANUAL, prefs.getReadDirectionType());
    }

    @Test
    public void providerIsChosenFromTheUrl() {
        assertEquals(ParseExtendedSearch.MangaProvider.READ, Utils.getMangaProviderByUrl("https://readmanga.live/one"));
        assertEquals(ParseExtendedSearch.MangaProvider.REMANGA, Utils.getMangaProviderByUrl("https://api.remanga.org/api/titles/one"));
        // newmanga's API host maps to MANGAPOISK, the provider's name in the enum.
        assertEquals(ParseExtendedSearch.MangaProvider.MANGAPOISK, Utils.getMangaProviderByUrl("https://api.newmanga.org/v2/projects/one"));
        assertEquals(ParseExtendedSearch.MangaProvider.MINT, Utils.getMangaProviderByUrl("https://mintmanga.live/one"));
    }
}

/*
 * Builds the main activity before each test, after the library initialisers, and idles so start-up
 * work finishes. It then checks jobs that need no stub server: the start-up dialog, the stored
 * release info and the chapter-checker service. It also checks the favourites badge driven by
 * broadcasts, the settings preferences and a push message turned into a notification.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.services.CheckNewChaptersService;
import com.norlavik.manhgasviewer.services.FirebaseNotificationTest;
import com.norlavik.manhgasviewer.ui.account.FirebaseAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the main screen that need no outside site. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * Set anew by setUp before each test method.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.runLibraryInitializers();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup lets posted start-up work, such as the dialogs and the service start,
        // run before any assertion.
        AppTestSupport.idle();
    }

    @Test
    public void startShowsDialogsAndStartsTheChapterChecker() {
        assertNotNull(ShadowDialog.getLatestDialog());
        // Start-up stores 84 as the release info read back here.
        assertEquals(84, MangaReaderApp.getInstance().getSharedPreferncesManager().getNewReleaseInfo());
        // The first service the application asked to start is the new-chapter checker.
        Intent service = shadowOf(MangaReaderApp.getInstance()).getNextStartedService();
        assertEquals(CheckNewChaptersService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void favouritesBadgeFollowsBroadcasts() {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The broadcast is limited to the app's own package, and idling delivers it before the
        // badge is checked.
        main.sendBroadcast(new Intent(MainActivity.ACTION_BADGE_CREATE).setPackage(main.getPackageName()));
        AppTestSupport.idle();
        assertNotNull(nav.getBadge(R.id.navigation_favorites));
        main.sendBroadcast(new Intent(MainActivity.ACTION_BADGE_REMOVE).setPackage(main.getPackageName()));
        AppTestSupport.idle();
        // The remove broadcast takes the badge off entirely, so getBadge returns null.
        assertNull(nav.getBadge(R.id.navigation_favorites));
    }

    @Test
    public void settingsOpenAccountAndNotificationSettings() {
        // Found by scanning the attached fragments; if none matched, settings would stay null and
        // the calls below would throw.
        SettingsFragment_test settings = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment_test) {
                settings = (SettingsFragment_test) fragment;
            }
        }
        Preference account = settings.findPreference(main.getString(R.string.key_app));
        // Each click starts an activity, and the shadow returns those starts in order, account
        // first.
        account.performClick();
        assertEquals(FirebaseAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Preference notifications = settings.findPreference(main.getString(R.string.key_notification_settings));
        notifications.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), intent.getComponent().getClassName());

        // The intent captured from the click is used to build the notification settings screen
        // itself.
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class, intent).setup().get();
        NotificationSettingsActivity.NotificationSettingsFragment fragment = (NotificationSettingsActivity.NotificationSettingsFragment)
                screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment sits in the content container; finding the backup priority preference shows
        // that its preferences were loaded.
        assertNotNull(fragment.findPreference(main.getString(R.string.key_notification_priority_make_backup)));
    }

    @Test
    public void settingsChooseDownloadFolderAndCopyTelegramLink() {
        SettingsFragment_test settings = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment_test) {
                settings = (SettingsFragment_test) fragment;
            }
        }
        // The folder preference opens a chooser dialog. Its positive button confirms a choice,
        // which is saved to preferences and then expected as the summary.
        settings.findPreference(main.getString(R.string.key_path_to_download)).performClick();
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String chosen = MangaReaderApp.getInstance().getSharedPreferncesManager().getPathDownload();
        assertEquals(chosen, settings.findPreference(main.getString(R.string.key_path_to_download)).getSummary().toString());
        assertFalse(chosen.isEmpty());

        // Without Telegram installed, the channel link is copied.
        settings.findPreference(main.getString(R.string.key_telegram)).performClick();
        // The copied text is read from the first item of the clipboard's primary clip.
        assertEquals(main.getString(R.string.my_telegram_chanel),
                MangaReaderApp.getInstance().getClipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void nightModeSwitchIsKeptForTheNextStart() {
        SettingsFragment_test settings = AppTestSupport.find(main.getSupportFragmentManager(), SettingsFragment_test.class);
        // What the switch stores on a tap (the tap would also recreate every activity left by the
        // JVM's earlier tests); the next start reads it.
        ((TwoStatePreference) settings.findPreference(main.getString(R.string.night_mode_key))).setChecked(true);
        // setChecked writes the flag through at once, so the stored night mode reads true without
        // recreating any activity.
        assertTrue(MangaReaderApp.getInstance().getSharedPreferncesManager().getNightMode());
    }

    @Test
    public void developerMessageBecomesANotification() {
        Bundle bundle = new Bundle();
        // The gcm.n. keys are where a RemoteMessage reads its notification fields from: "e" set to
        // "1" marks a notification message, and the title and body keys fill it.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Обновление");
        bundle.putString("gcm.n.body", "Вышла новая версия");
        // The service is created by Robolectric and its handler called directly, in place of a
        // delivery by the messaging library.
        Robolectric.buildService(FirebaseNotificationTest.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Only a non-empty title is required, not its exact text.
        assertFalse(shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title").isEmpty());
    }
}

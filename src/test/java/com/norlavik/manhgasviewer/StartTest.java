/*
 * Follows the app's start. On a first run IntroActivity shows, and its done handler sets the
 * intro-shown flag and starts MainActivity. MainActivity is then built from that intent, and its
 * pager must have five pages, with FullListFragment's presenter injected. On a later run, with the
 * flag already set, the intro finishes during setup and starts MainActivity straight away. setUp
 * runs the library initializers before each test so the activities can be built.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norlavik.manhgasviewer.base.MangaReaderApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start as a user makes it: the launcher intro on a first run, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity setup.
        AppTestSupport.runLibraryInitializers();
    }

    @Test
    public void firstRunShowsIntroAndDoneOpensMainScreenWithInjectedPresenters() {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        AppTestSupport.idle();
        // The done handler is called directly, as the intro's done button would call it.
        intro.get().onDonePressed(null);
        assertTrue(MangaReaderApp.getInstance().getSharedPreferncesManager().getIntroShown());
        Intent next = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent, so MainActivity is built from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestSupport.idle();
        ViewPager pager = main.findViewById(R.id.pagerMain);
        assertEquals(5, pager.getAdapter().getCount());
        // The loop keeps the last FullListFragment among the fragments, and home stays null if
        // there is none.
        FullListFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullListFragment) {
                home = (FullListFragment) fragment;
            }
        }
        // Moxy found the presenter through MoxyReflector and injected it.
        assertNotNull(home.mFullListPresenter);
    }

    @Test
    public void laterRunGoesStraightToMainScreen() {
        // The flag is set before the intro is built, so its setup already sees a later run.
        MangaReaderApp.getInstance().getSharedPreferncesManager().setIntroIsShown();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}

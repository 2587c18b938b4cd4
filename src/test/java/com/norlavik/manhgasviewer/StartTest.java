package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import androidx.startup.InitializationProvider;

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
    public void runLibraryInitializers() {
        // Android runs the manifest's content providers before the app starts; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.norlavik.manhgasviewer.androidx-startup");
    }

    @Test
    public void firstRunShowsIntroAndDoneOpensMainScreen() {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        intro.get().onDonePressed(null);
        assertTrue(MangaReaderApp.getInstance().getSharedPreferncesManager().getIntroShown());
        Intent next = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.pagerMain));
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pagerMain)).getAdapter().getCount());
    }
}

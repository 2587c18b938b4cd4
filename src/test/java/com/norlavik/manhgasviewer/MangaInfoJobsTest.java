package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/** A remanga title's page: its description and chapters, and the reader that a chapter opens. */
@RunWith(RobolectricTestRunner.class)
public class MangaInfoJobsTest {

    static MangaInfoActivity open(String name, String url) throws Exception {
        ReplacementServer.start();
        AppTestSupport.runLibraryInitializers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaInfoActivity.class);
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), new MangaShortInfo(name, "", url));
        return Robolectric.buildActivity(MangaInfoActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T fragment(MangaInfoActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void descriptionAndChaptersOfATitle() throws Exception {
        MangaInfoActivity activity = open("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad");
        MangaDescriptionFragment description = fragment(activity, MangaDescriptionFragment.class);
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText()));
        assertEquals("Лунный сад", description.mTvMangaName.getText().toString());
        assertEquals("Moon Garden", description.mTvEngMangaName.getText().toString());
        assertTrue(description.mTvMangaDesc.getText().toString().startsWith("Лунный сад — "));
        AppTestSupport.waitFor(() -> description.mRecyclerViewSameTitles.getAdapter().getItemCount() == 2);
        assertEquals(2, description.mRecyclerViewSameTitles.getAdapter().getItemCount());

        ChaptersFragment chapters = fragment(activity, ChaptersFragment.class);
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 2);
        assertEquals(2, chapters.mChaptersAdapter.getItemCount());
    }

    @Test
    public void aChapterOpensTheReaderWithItsPages() throws Exception {
        MangaInfoActivity activity = open("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad");
        ChaptersFragment chapters = fragment(activity, ChaptersFragment.class);
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 2);
        AppTestSupport.layOut(chapters.mRvChapters);
        chapters.mRvChapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlChapter).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        AppTestSupport.waitFor(() -> reader.viewPager.getAdapter() != null && reader.viewPager.getAdapter().getItemCount() == 3);
        assertEquals(3, reader.viewPager.getAdapter().getItemCount());
    }
}

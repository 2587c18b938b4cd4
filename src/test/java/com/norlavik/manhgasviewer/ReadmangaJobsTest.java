/*
 * Covers the readmanga and mintmanga sites, which the app reads with Jsoup parsers. The tests run
 * search by words and by genre, a title's description, chapters, reader and translators, the
 * collections tab when readmanga is the main provider, logging in from favourites, sending a page
 * comment that needs the login, and a chapter download. searchOn builds the extended-search screen
 * for a given site. loginDialog finds the site's login dialog among the dialogs Robolectric has
 * seen shown. Title tests reuse MangaInfoJobsTest and ChaptersJobsTest, and one test reads a site
 * page back with Jsoup to see a sent comment.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.adapters.multipleselect.MultipleSelectionAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.ui.extsearch.ExtendedSearchActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ReplacementServer;

/** The readmanga and mintmanga sites through the app's Jsoup parsers: search, a title, its reader, collections. */
@RunWith(RobolectricTestRunner.class)
public class ReadmangaJobsTest {

    /**
     * The radio button id picks the site. Any provider-list change must come before this call,
     * since the activity is built here.
     */
    private static ExtendedSearchActivity searchOn(int site) throws Exception {
        ReplacementServer.start();
        ExtendedSearchActivity activity = Robolectric.buildActivity(ExtendedSearchActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.radioGroup)).check(site);
        AppTestSupport.idle();
        return activity;
    }

    /** The site's login dialog, once it shows. */
    private static Dialog loginDialog() {
        // getShownDialogs keeps dialogs after they close, so only one still showing with a
        // username field counts. Null means none yet, which the waits poll on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.editTextUsername) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The extended-search result list, shared by the search tests.
     */
    private static RecyclerView results(ExtendedSearchActivity activity) {
        return activity.findViewById(R.id.rvExtMangas);
    }

    @Test
    public void searchReadmangaByWords() throws Exception {
        ExtendedSearchActivity activity = searchOn(R.id.rbReadManga);
        ((EditText) activity.findViewById(R.id.editExtQuery)).setText("сад");
        activity.findViewById(R.id.btnStartSearch).performClick();
        RecyclerView results = results(activity);
        // The query "сад" must match exactly one readmanga title.
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
        AppTestSupport.layOut(results);
        // The card click starts the title screen, and its MangaShortInfo carries the readmanga
        // URL.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://readmanga.live/lunnyi_sad",
                ((MangaShortInfo) opened.getParcelableExtra(MangaShortInfo.class.getCanonicalName())).getMangaUrl());
    }

    @Test
    public void searchReadmangaByAGenre() throws Exception {
        ExtendedSearchActivity activity = searchOn(R.id.rbReadManga);
        RecyclerView genres = activity.findViewById(R.id.rvExtGenres);
        // The site's own options replace remanga's, which the screen opens with.
        MultipleSelectionAdapter options = (MultipleSelectionAdapter) genres.getAdapter();
        // readmanga's option ids begin with "el_", which tells its list apart from remanga's
        // numbered one.
        AppTestSupport.waitFor(() -> options.getItemCount() > 0 && options.listSearchOptions.get(0).getId().startsWith("el_"));
        AppTestSupport.layOut(genres);
        // "спорт" included.
        genres.findViewHolderForAdapterPosition(7).itemView.performClick();
        // After one include, btnConfirm runs the search, which must return one title.
        activity.findViewById(R.id.btnConfirm).performClick();
        RecyclerView results = results(activity);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void searchMintmangaByWords() throws Exception {
        // Remote config gives the picker's fourth place to mintmanga.
        MangaReaderApp.getInstance().getSharedPreferncesManager().setMangaProviders("2,2,0,1,2");
        // The provider list is written above, before searchOn builds the screen, so the mintmanga
        // button is available when it is checked.
        ExtendedSearchActivity activity = searchOn(R.id.rbMintManga);
        ((EditText) activity.findViewById(R.id.editExtQuery)).setText("Dragon");
        activity.findViewById(R.id.btnStartSearch).performClick();
        RecyclerView results = results(activity);
        // The query "Dragon" must match one mintmanga title, whose card then opens it by URL.
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        AppTestSupport.layOut(results);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mintmanga.live/bumazhnyi_drakon",
                ((MangaShortInfo) opened.getParcelableExtra(MangaShortInfo.class.getCanonicalName())).getMangaUrl());
    }

    @Test
    public void aReadmangaTitleItsChaptersAndItsReaderWithTranslators() throws Exception {
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", "https://readmanga.live/lunnyi_sad");
        MangaDescriptionFragment description = AppTestSupport.find(info.getSupportFragmentManager(), MangaDescriptionFragment.class);
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText()));
        assertEquals("Лунный сад", description.mTvMangaName.getText().toString());
        // 9.6 of 10 is 4.8 of the five stars.
        assertEquals(4.8f, description.mRbMangRating.getRating(), 0.01f);
        // Similar titles are waited for separately, after the name has loaded.
        AppTestSupport.waitFor(() -> description.mRecyclerViewSameTitles.getAdapter().getItemCount() == 2);
        assertEquals(2, description.mRecyclerViewSameTitles.getAdapter().getItemCount());

        ReadActivity reader = ChaptersJobsTest.readNewest(info);
        assertEquals(3, reader.viewPager.getAdapter().getItemCount());
        // The info item opens the chapter panel, where the translators' name appears once the
        // chapter page is parsed.
        reader.mToolbar.getMenu().performIdentifierAction(R.id.actionOpenInfo, 0);
        AppTestSupport.waitFor(() -> "Лунная команда".contentEquals(reader.mTvTranslators.getText()));
        assertEquals("Лунная команда", reader.mTvTranslators.getText().toString());
    }

    @Test
    public void aMintmangaTitlesChapters() throws Exception {
        MangaInfoActivity info = MangaInfoJobsTest.open("Бумажный дракон", "https://mintmanga.live/bumazhnyi_drakon");
        ChaptersFragment chapters = AppTestSupport.find(info.getSupportFragmentManager(), ChaptersFragment.class);
        // Three chapters are listed, and the first, the newest, links to the third chapter of the
        // first volume.
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 3);
        assertEquals(3, chapters.mChaptersAdapter.getItemCount());
        assertEquals("https://mintmanga.live/bumazhnyi_drakon/vol1/3?mtr=1", chapters.mChaptersAdapter.getChapterItems().get(0).getChapterLink());
    }

    @Test
    public void collectionsTabWhenReadmangaIsTheMainSite() throws Exception {
        // The main provider is stored as an index into MangaProvider.values(), the way
        // SettingsDefaultsTest reads it. It is set before MainActivity is built.
        ReplacementServer.start();
        MangaReaderApp.getInstance().getSharedPreferncesManager().setMainMangaProvider("0");
        // The library initializers must run before MainActivity is set up.
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CollectionsFragment tab = AppTestSupport.find(main.getSupportFragmentManager(), CollectionsFragment.class);
        // The collections tab must list four collections.
        AppTestSupport.waitFor(() -> tab.mCollectionsListAdapter.getItemCount() == 4);
        assertEquals(4, tab.mCollectionsListAdapter.getItemCount());
        AppTestSupport.layOut(tab.mRecyclerView);
        // The first collection's more-info button starts an activity that Robolectric only
        // records. Its intent is then used to build CollectionAboutActivity by hand.
        tab.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreInfoCollection).performClick();
        CollectionAboutActivity about = Robolectric.buildActivity(CollectionAboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The collection's page must list three titles.
        AppTestSupport.waitFor(() -> about.mangaListAdapter.getItemCount() == 3);
        assertEquals(3, about.mangaListAdapter.getItemCount());
    }

    @Test
    public void loginToTheSiteFromFavouritesImportsItsBookmarks() throws Exception {
        ReplacementServer.start();
        // No login is stored here, so the favourites button leads to the site's login dialog.
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouritesFragment favourites = AppTestSupport.find(main.getSupportFragmentManager(), FavouritesFragment.class);
        // Not signed in yet: the button asks for the site's login.
        favourites.floatingActionButton.performClick();
        AppTestSupport.waitFor(() -> loginDialog() != null);
        Dialog login = loginDialog();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("reader");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("wrong");
        // A wrong password leaves the dialog open and raises the site's error toast.
        login.findViewById(R.id.btnSubmitLogin).performClick();
        AppTestSupport.waitFor(login::isShowing);
        assertEquals("User not found. Sorry...", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret1");
        // With the right password, the login goes through and the site's bookmarks are imported,
        // giving two favourites.
        login.findViewById(R.id.btnSubmitLogin).performClick();
        AppTestSupport.waitFor(() -> favourites.mangaListAdapter.getItemCount() == 2);
        assertEquals(2, favourites.mangaListAdapter.getItemCount());
        // Only the session cookie is stored, not the password.
        assertEquals("", MangaReaderApp.getInstance().getDatabase().authDao().getAuth().blockingGet().get(0).password);
    }

    @Test
    public void aCommentToAPageIsSentWithTheSiteLogin() throws Exception {
        // The comment test opens the same readmanga title and reads its newest chapter.
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", "https://readmanga.live/lunnyi_sad");
        ReadActivity reader = ChaptersJobsTest.readNewest(info);
        // The second page, which has a comment on the site already.
        reader.viewPager.setCurrentItem(1, false);
        reader.mEdtComment.setText("Спасибо");
        // Sending with no login first shows the login dialog. Once it is submitted, the comment is
        // sent and the moderation toast follows.
        reader.mBtnSendComment.performClick();
        AppTestSupport.waitFor(() -> loginDialog() != null);
        Dialog login = loginDialog();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("reader");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret1");
        login.findViewById(R.id.btnSubmitLogin).performClick();
        AppTestSupport.waitFor(() -> "Ваш комментарий отправлен на модерацию".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ваш комментарий отправлен на модерацию", ShadowToast.getTextOfLatestToast());
        // The site shows it on the chapter's page.
        assertEquals("Спасибо", Jsoup.connect("https://readmanga.live/lunnyi_sad/vol1/2").get().select("#twitts .mess").last().text());
        // The comments button lists the comments of the page on screen, the earlier one and the sent one, with their times.
        reader.mFabOpenComments.performClick();
        AppTestSupport.waitFor(() -> reader.mRecyclerViewComments.getAdapter().getItemCount() == 2);
        assertEquals(2, reader.mRecyclerViewComments.getAdapter().getItemCount());
        AppTestSupport.layOut(reader.mRecyclerViewComments);
        // The earlier comment carries a fixed time from the site, so its date is compared exactly.
        assertEquals("01.04.2024 12:00", ((TextView) reader.mRecyclerViewComments.getChildAt(0).findViewById(R.id.tvCommentDate)).getText().toString());
        assertEquals("Спасибо", ((TextView) reader.mRecyclerViewComments.getChildAt(1).findViewById(R.id.tvCommentText)).getText().toString());
        // The sent comment's time depends on when it was sent, so only its dd.MM.yyyy HH:mm shape
        // is checked.
        assertTrue(((TextView) reader.mRecyclerViewComments.getChildAt(1).findViewById(R.id.tvCommentDate)).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
    }

    @Test
    public void aReadmangaChapterDownloads() throws Exception {
        // As in the newmanga download test: bind the services, download the newest chapter, count
        // its .jpg pages.
        ChaptersJobsTest.bindDownloadServices();
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", "https://readmanga.live/lunnyi_sad");
        File folder = ChaptersJobsTest.downloadNewest(info, "https://readmanga.live/lunnyi_sad");
        assertEquals(3, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }
}

/*
 * Drives the app's mangalib search, title page, reader and download against the stub server.
 * pageLoads waits for the URL the app gave its WebView, fetches it with Jsoup and hands the HTML
 * to the "HtmlViewer" interface. The title tests reuse MangaInfoJobsTest.open and the
 * ChaptersJobsTest helpers for reading and downloading the newest chapter.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.adapters.multipleselect.MultipleSelectionAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.MyJavaScriptInterface;
import com.norlavik.manhgasviewer.ui.extsearch.ExtendedSearchActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import stubserver.ReplacementServer;

/**
 * mangalib, whose search and title pages the app reads through a WebView. Robolectric's WebView
 * loads nothing, so each test fetches the page that the app asked for and hands it to the app's
 * JavaScript interface, as the page's script does; the rest is the app's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class MangalibJobsTest {

    /**
     * The mangalib title URL used by both the reading test and the download test.
     */
    private static final String TITLE = "https://mangalib.me/lunnyi-sad";

    /** What the page's script does in the app's WebView once the page has loaded. */
    private static void pageLoads(WebView webView) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        // The app issues the load after a click or at start-up, so the test polls until the
        // WebView has a URL.
        AppTestSupport.waitFor(() -> shadow.getLastLoadedUrl() != null);
        // Jsoup fetches the same URL the app loaded and keeps only the response body as HTML.
        String html = Jsoup.connect(shadow.getLastLoadedUrl()).execute().body();
        ((MyJavaScriptInterface) shadow.getJavascriptInterface("HtmlViewer")).showHTML(html);
    }

    /**
     * Starts the stub server and stores the provider order before the extended search screen is
     * built, so the screen sees that order when it is created.
     */
    private static ExtendedSearchActivity search() throws Exception {
        ReplacementServer.start();
        // Remote config gives the picker's first place to mangalib.
        MangaReaderApp.getInstance().getSharedPreferncesManager().setMangaProviders("3,2,0,0,2");
        return Robolectric.buildActivity(ExtendedSearchActivity.class).setup().get();
    }

    @Test
    public void searchByName() throws Exception {
        ExtendedSearchActivity activity = search();
        ((EditText) activity.findViewById(R.id.editExtQuery)).setText("сад");
        // The search click makes the app load a mangalib search URL into its WebView, which
        // pageLoads then answers.
        activity.findViewById(R.id.btnStartSearch).performClick();
        pageLoads(activity.findViewById(R.id.webView));
        RecyclerView results = activity.findViewById(R.id.rvExtMangas);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void searchByAnIncludedGenre() throws Exception {
        ExtendedSearchActivity activity = search();
        RecyclerView genres = activity.findViewById(R.id.rvExtGenres);
        MultipleSelectionAdapter options = (MultipleSelectionAdapter) genres.getAdapter();
        // The genre options arrive asynchronously; all eight must be present before the rows are
        // laid out and tapped.
        AppTestSupport.waitFor(() -> options.getItemCount() == 8);
        AppTestSupport.layOut(genres);
        // "спорт" included.
        genres.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Confirming the filter starts the search with the included genre.
        activity.findViewById(R.id.btnConfirm).performClick();
        pageLoads(activity.findViewById(R.id.webView));
        RecyclerView results = activity.findViewById(R.id.rvExtMangas);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void aTitleItsChaptersAndItsPages() throws Exception {
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", TITLE);
        pageLoads(info.findViewById(R.id.webViewInfo));
        MangaDescriptionFragment description = AppTestSupport.find(info.getSupportFragmentManager(), MangaDescriptionFragment.class);
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText()));
        assertEquals("Лунный сад", description.mTvMangaName.getText().toString());
        // The rating bar is compared to 4.8 with a 0.01 tolerance for float rounding.
        assertEquals(4.8f, description.mRbMangRating.getRating(), 0.01f);
        assertEquals(2, description.mRecyclerViewSameTitles.getAdapter().getItemCount());

        ReadActivity reader = ChaptersJobsTest.readNewest(info);
        // The reader's pager holds one item per page, and the newest chapter has three.
        assertEquals(3, reader.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void aChapterDownloads() throws Exception {
        // The download services are bound before the title opens.
        ChaptersJobsTest.bindDownloadServices();
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", TITLE);
        pageLoads(info.findViewById(R.id.webViewInfo));
        File folder = ChaptersJobsTest.downloadNewest(info, TITLE);
        // The folder for the newest chapter must hold three .jpg files; the filter ignores any
        // other files in it.
        assertEquals(3, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }
}

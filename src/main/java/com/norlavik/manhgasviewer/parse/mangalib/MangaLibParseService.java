/*
 * Wraps the parsers of this package in RxJava Singles, so parsing and any network access run only
 * when a caller subscribes. Exceptions that escape parsing or fetching reach the subscriber
 * through onError, while failed page probes are only logged. Chapters come either from an already
 * loaded Document or from a url fetched with jsoup. getPages fetches a reader page, takes page
 * file names from the script with id pg and server base urls from window.__info, then probes
 * candidate urls one by one to keep a working url per page. No scheduler is chosen here, so the
 * blocking network calls run on whatever thread subscribes.
 */
package com.norlavik.manhgasviewer.parse.mangalib;

import android.net.Uri;
import android.util.Log;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.parse.mangalib.json.pages.JsonPagesResponse;
import com.norlavik.manhgasviewer.parse.mangalib.json.pages.Page;
import com.norlavik.manhgasviewer.parse.mangalib.json.pages.window.JsonMangalibWindowChapterInfo;
import com.google.gson.Gson;

import io.reactivex.Single;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MangaLibParseService {

    /**
     * Created on the first getInstance call; the service holds no other state, so its methods
     * don't depend on each other or on call order.
     */
    private static MangaLibParseService instance;

    public static MangaLibParseService getInstance() {
        if (instance == null) {
            instance = new MangaLibParseService();
        }
        return instance;
    }


    /**
     * htmlDoc is raw html text; a page without an element with id manga-list makes the parser
     * throw, and that arrives as onError.
     */
    public Single<ArrayList<MangaShortInfo>> searchMangas(final String htmlDoc) {
        return Single.create(emitter -> {
            try {
                MangalibParseSearch mangalibParseSearch = new MangalibParseSearch(htmlDoc);
                ArrayList<MangaShortInfo> searchList = mangalibParseSearch.searchMangas();
                emitter.onSuccess(searchList);
            } catch (Exception err) {
                emitter.onError(err);
            }
        });
    }

    /**
     * Each subscription builds a new parser and parses the document again.
     */
    public Single<MangaFullDescription> getDescription(final Document document) {
        return Single.create(emitter -> {
            try {
                MangaLibParseDescription parseDescription = new MangaLibParseDescription(document);
                MangaFullDescription desctipton = parseDescription.getDescription();
                emitter.onSuccess(desctipton);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    public Single<ArrayList<String>> getImages(final Document document) {
        return Single.create(emitter -> {
            try {
                MangaLibParseDescription parseDescription = new MangaLibParseDescription(document);
                ArrayList<String> imagesList = parseDescription.getImagesManga();
                emitter.onSuccess(imagesList);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * Works on an already loaded Document with no network access; getChapters(String) runs the
     * same parser after fetching.
     */
    public Single<ArrayList<ChapterItem>> getChapters(final Document document) {
        return Single.create(emitter -> {
            try {
                MangaLibParseChapters mangalibParseChapters = new MangaLibParseChapters(document);
                ArrayList<ChapterItem> chaptersList = mangalibParseChapters.getChapters();
                emitter.onSuccess(chaptersList);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    /**
     * The page is fetched with a desktop browser user agent. By default jsoup's execute throws
     * HttpStatusException on error statuses, and the catch turns that into onError.
     */
    public Single<ArrayList<ChapterItem>> getChapters(final String mangaLink) {
        return Single.create(emitter -> {
            try {
                Connection.Response response = Jsoup.connect(mangaLink)
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                        .method(Connection.Method.GET)
                        .execute();
                if (response.statusCode() == 200 || response.statusCode() == 302) {
                    Document document = response.parse();
                    MangaLibParseChapters mangalibParseChapters = new MangaLibParseChapters(document);
                    ArrayList<ChapterItem> chaptersList = mangalibParseChapters.getChapters();
                    emitter.onSuccess(chaptersList);
                }
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }


    public Single<ArrayList<ReadPageInfo>> getPages(final String chapterReadLink) {
        return Single.create(emitter -> {
            try {
                Document document;
                ArrayList<ReadPageInfo> readPagesInfo = new ArrayList<>();
                Connection.Response response = Jsoup.connect(chapterReadLink)
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                        .method(Connection.Method.GET)
                        .execute();
                if (response.statusCode() == 200 || response.statusCode() == 302) {
                    document = response.parse();
                } else {
                    // Returning here stops the code below from also emitting a result.
                    emitter.onError(new HttpStatusException("No connect to " + chapterReadLink, response.statusCode(), chapterReadLink));
                    return;
                }
                // Only reader pages with ".__pg" in their html are processed; other pages, and
                // pages without an element with id pg, end in an empty list.
                if (document.html().contains(".__pg")) {
                    Log.d("MANGALIB", "Chapter html has .__pg!");

                    String visibleHtml = document.html();

                    Element pgElement = document.getElementById("pg");
                    if (pgElement != null) {
                        // data() gives the raw content of the script.
                        String data = pgElement.data();
                        data = data.trim();
                        // Cuts from the first "[{" through the "]" of the first "];", which is the
                        // array literal. It is then wrapped as {"pages": ...} so Gson fills
                        // JsonPagesResponse.pages.
                        String finalJsonString = data.substring(data.indexOf("[{"), data.indexOf("];") + 1).trim();

                        finalJsonString = "{\"pages\":" + finalJsonString + "}";
                        JsonPagesResponse mangaLibPages = new Gson().fromJson(finalJsonString, JsonPagesResponse.class);
                        Log.d("MANGALIB", "Script final json content: " + finalJsonString);

                        final String jsonDateName = "window.__info";
                        // Takes window.__info through the "}" of the first "};" after it, then
                        // strips the name, the first "=" and every backslash. Example:
                        // window.__info = {"a":"x\/y"}; becomes {"a":"x/y"}.
                        int dateStart = visibleHtml.indexOf(jsonDateName);
                        int dateEnd = visibleHtml.indexOf("};", dateStart);
                        visibleHtml = visibleHtml.substring(dateStart, dateEnd + 1).trim();
                        visibleHtml = visibleHtml.replaceFirst(jsonDateName, "").trim();
                        visibleHtml = visibleHtml.replaceFirst("=", "").trim();
                        visibleHtml = visibleHtml.replace("\\", "").trim();

                        Log.d("MANGALIB", "Windows info json content: " + visibleHtml);

                        JsonMangalibWindowChapterInfo windowPageInfo = new Gson().fromJson(visibleHtml, JsonMangalibWindowChapterInfo.class);
                        // This order, main, secondary, compress, fourth, is the order in which the
                        // candidates for each page are probed.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(windowPageInfo.servers.main);
                        urls.add(windowPageInfo.servers.secondary);
                        urls.add(windowPageInfo.servers.compress);
                        urls.add(windowPageInfo.servers.fourth);
                        ArrayList<ArrayList<String>> allUrlsList = new ArrayList<>();

                        for (Page pageItem : mangaLibPages.pages) {
                            ArrayList<String> urlsList = new ArrayList<>();
                            for (String urlItem : urls) {
                                // Plain concatenation of server, image path and page file name, so
                                // any separating slashes must already be in the parts.
                                String urlFinal = urlItem + windowPageInfo.img.url + pageItem.u;
                                urlsList.add(urlFinal);
                            }
                            allUrlsList.add(urlsList);
                        }
                        // Built only for the log line below; nothing else reads it.
                        String debugText = "";
                        for (ArrayList<String> urlsList : allUrlsList) {
                            for (String str : urlsList) {
                                debugText += str + "\n";
                            }
                            debugText += "\n\n\n\n";
                        }
                        Log.d("MANGALIB", "Debug list: " + debugText);

                        // For every page keep the first server url that answers
                        for (ArrayList<String> urlsList : allUrlsList) {
                            for (String urlItem : urlsList) {
                                HttpURLConnection connection = null;
                                try {
                                    // Candidates are probed one at a time with 5 s connect and
                                    // read timeouts. The first 200 or 302 wins. A page where no
                                    // server answers is dropped, so the result can be shorter
                                    // than the page list and later pages shift forward.
                                    connection = (HttpURLConnection) new URL(urlItem).openConnection();
                                    connection.setConnectTimeout(5000);
                                    connection.setReadTimeout(5000);
                                    connection.connect();
                                    if (connection.getResponseCode() == 200 || connection.getResponseCode() == 302) {
                                        readPagesInfo.add(new ReadPageInfo(Uri.parse(urlItem), -999, -999));
                                        Log.d("MANGALIB", "Final url : " + urlItem + "  is ACCEPTED");
                                        break;
                                    } else {
                                        Log.d("MANGALIB", "Final url : " + urlItem + "  is NOT ACCEPTED");
                                    }
                                } catch (Exception ex) {
                                    Log.d("MANGALIB", "Final url : " + urlItem + "  is NOT ACCEPTED + EX " + ex.getMessage());
                                } finally {
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                }
                            }
                        }
                        Log.d("MANGALIB", "Final urls length: " + readPagesInfo.size());
                    }
                }
                emitter.onSuccess(readPagesInfo);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }
}

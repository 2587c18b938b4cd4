/*
 * Wraps blocking Jsoup page fetches and bundled asset files in RxJava Observable and Single
 * sources that parse the result with the parse helpers and emit model objects. Each source does
 * its work on the thread it is subscribed on, since no scheduler is chosen here. One instance
 * keeps shared state: reused parser objects whose document is swapped by setDocument right before
 * each read, and paging counters for the manga list and collections, so callers must keep one
 * instance across page requests and avoid overlapping subscriptions on it. Readmanga-style links
 * pass through getNewReadmangaLink, which rewrites an old host from a stored mapping. Extended
 * searches run through the private getSearchResults, which reports to a callback that the public
 * Single wrappers relay to their emitters.
 */
package com.norlavik.manhgasviewer.rx;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.CollectionOutOfRangeException;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
import com.norlavik.manhgasviewer.mangapoiskmodels.extsearch.ParseExtendedMangapoiskParams;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch;
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;
import com.norlavik.manhgasviewer.parse.ParseBase;
import com.norlavik.manhgasviewer.parse.ParseChapterMeta;
import com.norlavik.manhgasviewer.parse.ParseChapters;
import com.norlavik.manhgasviewer.parse.ParseCollections;
import com.norlavik.manhgasviewer.parse.ParseCommentToPage;
import com.norlavik.manhgasviewer.parse.ParseDescriptions;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseGenres;
import com.norlavik.manhgasviewer.parse.ParseHotNews;
import com.norlavik.manhgasviewer.parse.ParseMangaList;
import com.norlavik.manhgasviewer.parse.ParsePages;
import com.norlavik.manhgasviewer.parse.ParsePopularChoices;
import com.norlavik.manhgasviewer.parse.ParseRemoteBmarks;
import com.norlavik.manhgasviewer.parse.ParseSearch;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ParseWeekManga;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.parse.mangalib.json.search.ParseExtenededMangalibParams;
import com.norlavik.manhgasviewer.remangamodels.ParseExtenededRemangaParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Implements ParseApi; besides the interface methods it adds getChaptersObservable and a paged
 * overload of getExtendedSearchResults.
 */
public class ParseService implements ParseApi
{
    public static int COUNT_TO_LOAD = 10;
    /**
     * Step added to currentOffset for each manga-list page after the first, so successive pages
     * request offsets 70, 140, 210 and so on.
     */
    public static int MIN_OFFSET = 70;
    public static int MAX_OFFSET = 16730;
    /**
     * Upper bound on how many collections one getCollections emission asks the parser for.
     */
    public static int COUNT_TO_LOAD_COLLECTIONS = 4;
    /**
     * Used two ways in getCollections: as the index at which the current collections page counts
     * as used up, and as the offset step to the next page.
     */
    public static int MIN_OFFSET_COLLECTIONS = 20;

    /**
     * Offset of the most recent manga-list page; reset to 0 by a new search and advanced by
     * MIN_OFFSET per later page.
     */
    int currentOffset = 0;
    /**
     * Offset of the collections page being read; it grows by MIN_OFFSET_COLLECTIONS each time the
     * index inside a page reaches that value.
     */
    int currentOffsetCollections = 0;

    /**
     * Last manga-list page; kept in a field and replaced on every getMangasList call.
     */
    Document doc = null;

    Document docCollections = null;

    /**
     * Field initializers run in textual order, so this parser starts with a null document;
     * getMangasList sets a real one before reading. Its loadedTimesYet counter is what decides
     * whether an offset is appended, and this class only resets it to 0.
     */
    ParseMangaList parseMangaList = new ParseMangaList(doc);
    /**
     * Shared collections parser whose currentCollectionIndex and loadedTimesYet drive paging in
     * getCollections; it also starts with a null document.
     */
    ParseCollections parseCollections = new ParseCollections(docCollections);

    /**
     * The parsers below start without a document and are reused across calls; each method calls
     * setDocument before reading, so two subscriptions running at once would overwrite each
     * other's document.
     */
    ParseSearch parseSearch = new ParseSearch(null);

    ParseDescriptions parseDescriptions = new ParseDescriptions(null);

    ParseChapters parseChapters = new ParseChapters(null);

    ParsePages parsePages = new ParsePages(null);

    ParseCommentToPage parseCommentToPage = new ParseCommentToPage(null);

    ParseRemoteBmarks parseRemoteBmarks = new ParseRemoteBmarks(null);

    @Override
    public Observable<ArrayList<MangaShortInfo>> getMangasList(Genre genre, SortType sortType, Filter filter, boolean newSearch) {
        Observable<ArrayList<MangaShortInfo>> observable = Observable.create(
                (ObservableEmitter<ArrayList<MangaShortInfo>> emitter) -> {
                    String url = "";
                    try
                    {
                        // Resetting both counters means the request below goes out with no offset
                        // parameter, that is, the first page.
                        if(newSearch)
                        {
                            parseMangaList.loadedTimesYet = 0;
                            currentOffset = 0;
                        }

                        // Builds "list", an optional "/genre/<path>", then "?" followed by the
                        // sort and filter parts joined by "&". Example: genre path "fantasy",
                        // sortType value "rate", null filter gives
                        // "list/genre/fantasy?sortType=rate&"; an empty path with null sort and
                        // filter gives "list?&". Any offset is appended below.
                        url = Constants.BASE_URL_READMANGA_Static + String.format("list%s?%s&%s",
                                genre.getGenrePath().equals("") ? "" : String.format("/genre/%s", genre.getGenrePath()),
                                sortType == null ? "" : String.format("%s%s", "sortType=", sortType.getValue()),
                                filter == null || "".equals(filter) ? "" : String.format("%s%s", "filter=", filter.getValue()),
                                String.valueOf(currentOffset));

                        // After the parser has loaded at least once, the offset moves forward
                        // before it is added. Example: offset 0 with loadedTimesYet 1 yields
                        // "&offset=70", and the next call yields "&offset=140".
                        if(parseMangaList.loadedTimesYet > 0)
                        {
                            currentOffset += MIN_OFFSET;

                            url += String.format("&offset=%s", String.valueOf(currentOffset));
                        }

                        Log.d("GET URL PATH--->>>", url);

                        // Blocking GET with a desktop browser user agent and the extra headers
                        // ParseBase.createMap builds for the URL's host; redirects are followed.
                        doc = Jsoup.connect(url)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .headers(ParseBase.createMap(new URL(url).getHost()))
                                .followRedirects(true)
                                .get();

                        // The page goes both to the doc field and to the shared parser, which then
                        // produces the list.
                        parseMangaList.setDocument(doc);

                        emitter.onNext(parseMangaList.getMangaList());
                    }
                    catch (IOException e)
                    {
                        // Only IOException is caught here; any other exception thrown by the
                        // lambda is turned into onError by Observable.create itself.
                        emitter.onError(e);
                    }
                    finally
                    {
                        // Runs on both paths; after onError the emitter is already disposed, so
                        // RxJava drops this onComplete, and on success it ends the stream after
                        // its single item.
                        emitter.onComplete();
                    }
                });
        return observable;
    }

    @Override
    public Observable<ArrayList<CollectionModel>> getCollections() {
        Observable<ArrayList<CollectionModel>> observable = Observable.create(
                (ObservableEmitter<ArrayList<CollectionModel>> emitter) -> {
                    String url = "";
                    try
                    {
                        // Default is the first page with no offset, which is what the very first
                        // call requests.
                        url = Constants.BASE_URL_READMANGA_Static + "collection?sort=BEST";
                        // When the index inside the page reaches 20, that page is used up: the
                        // index restarts at 1, the load counter rises, and the next page is
                        // requested. Example: offset 0 with index 20 gives index 1, offset 20 and
                        // "collection?sort=BEST&offset=20". Otherwise, once something has loaded
                        // before, the current offset page is fetched again.
                        if(parseCollections.currentCollectionIndex >= MIN_OFFSET_COLLECTIONS)
                        {
                            parseCollections.currentCollectionIndex = 1;

                            parseCollections.loadedTimesYet = parseCollections.loadedTimesYet + 1;
                            currentOffsetCollections += MIN_OFFSET_COLLECTIONS;

                            url = Constants.BASE_URL_READMANGA_Static + String.format("collection?sort=BEST&offset=%s",
                                    String.valueOf(currentOffsetCollections));
                        }
                        else if(parseCollections.loadedTimesYet != 0)
                            url = Constants.BASE_URL_READMANGA_Static + String.format("collection?sort=BEST&offset=%s",
                                    String.valueOf(currentOffsetCollections));

                        // The fetched page is kept in docCollections and then handed to the shared
                        // collections parser.
                        docCollections = Jsoup.connect(url)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .headers(ParseBase.createMap(new URL(url).getHost()))
                                .followRedirects(true)
                                .get();

                        parseCollections.setDocument(docCollections);

                        // How many collections remain on this page, capped at
                        // COUNT_TO_LOAD_COLLECTIONS. Example: index 18 gives 20 - 18 = 2, which
                        // stays 2; index 1 gives 19, capped to 4.
                        int sizeToLoad = MIN_OFFSET_COLLECTIONS - parseCollections.currentCollectionIndex;

                        sizeToLoad = Math.min(sizeToLoad, COUNT_TO_LOAD_COLLECTIONS);

                        emitter.onNext(parseCollections.getCollections(sizeToLoad));
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                    catch (CollectionOutOfRangeException e)
                    {
                        // The parser's range error is reported to the subscriber like a network
                        // failure, and then the finally block runs.
                        emitter.onError(e);
                    }
                    finally {
                        emitter.onComplete();
                    }
                });
        return observable;
    }

    @Override
    public Observable<ArrayList<MangaShortInfo>> getSearchResults(String params) {
        Observable<ArrayList<MangaShortInfo>> observable = Observable.create(
                (ObservableEmitter<ArrayList<MangaShortInfo>> emitter) -> {
                    try
                    {
                        String url = Constants.BASE_URL_READMANGA_Static + "search";
                        Document docSearch =
                                Jsoup.connect(url)
                                .data("q", params)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .followRedirects(true)
                                        .post();
                        // Uses the shared search parser; getSearchResults for extended search
                        // builds its own ParseSearch instead.
                        parseSearch.setDocument(docSearch);

                        emitter.onNext(parseSearch.getSearchedMangas());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                    finally {
                        emitter.onComplete();
                    }
                });
        return observable;
    }

    @Override
    public Single<MangaFullDescription> getFullDescription(String urlPart) {
        Single<MangaFullDescription> observable = Single.create(
                (SingleEmitter<MangaFullDescription> emitter) -> {
                    String url = "";
                    try
                    {
                        // Old links are mapped to the current host first; when no mapping applies,
                        // the link is used unchanged.
                        url = getNewReadmangaLink(urlPart);

                        Document docDescription =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .followRedirects(true)
                                        .get();

                        // Logs the whole page HTML, which can be large.
                        Log.d("[ParseService]", "URL CONTENT: " + docDescription.html());

                        parseDescriptions.setDocument(docDescription);
                        MangaFullDescription fullDescription = parseDescriptions.getDescription();
                        // The related-titles list inside the description is filtered in place, so
                        // the object emitted below holds the pruned list.
                        ArrayList<MangaShortInfo> sameMangas = fullDescription.getSameTitles();
                        if(sameMangas != null)
                        {
                            ArrayList<MangaShortInfo> disallowedSame = new ArrayList<>();

                            for(MangaShortInfo title : sameMangas)
                            {
                                Log.d("PARSE SAME TITLES", String.valueOf(title.getMangaUrl()));
                                // Only related links containing "readmanga" or "mintmanga" are
                                // checked. Each one is fetched and parsed, and it is kept only if
                                // its own description reports isAllowed; links with other hosts,
                                // with a null URL, or whose fetch or parse throws are dropped.
                                if(title.getMangaUrl() != null && (title.getMangaUrl().contains("readmanga")
                                    || title.getMangaUrl().contains("mintmanga")))
                                {
                                    // Each checked related title costs one more blocking request,
                                    // so a page with N such titles makes N + 1 requests before
                                    // emitting.
                                    try
                                    {
                                        Document docSameTitle = Jsoup.connect(title.getMangaUrl())
                                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                                .headers(ParseBase.createMap(new URL(title.getMangaUrl()).getHost()))
                                                .get();

                                        // This overwrites the shared parser's document; it works
                                        // because fullDescription was already extracted from the
                                        // main page before the loop.
                                        parseDescriptions.setDocument(docSameTitle);
                                        MangaFullDescription fullSameDescription = parseDescriptions.getDescription();
                                        if(!fullSameDescription.isAllowed())
                                            disallowedSame.add(title);
                                    }
                                    catch (Exception ignored)
                                    {
                                        disallowedSame.add(title);
                                    }
                                }
                                else
                                    disallowedSame.add(title);
                            }

                            // Removals are collected during iteration and applied afterwards,
                            // since removing from sameMangas inside its own for-each loop throws
                            // ConcurrentModificationException.
                            for(MangaShortInfo disallowed : disallowedSame)
                            {
                                // List.remove takes out the first element equal to the given
                                // title, judged by MangaShortInfo's equals.
                                sameMangas.remove(disallowed);
                            }
                        }

                        Log.d("[ParseService]", "Manga full description: " + fullDescription);

                        emitter.onSuccess(fullDescription);
                    }
                    catch (IOException e)
                    {
                        Log.d("[ParseService]", "Error while loading full description!");
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<String>> getImagesToManga(String urlPart) {
        Single<ArrayList<String>> observable = Single.create(
                (SingleEmitter<ArrayList<String>> emitter) -> {
                    String url = "";
                    try
                    {
                        url = getNewReadmangaLink(urlPart);

                        Document docDescription =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();

                        parseDescriptions.setDocument(docDescription);
                        emitter.onSuccess(parseDescriptions.getImagesMangaHeader());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<ChapterItem>> getChapters(String urlPart) {
        Single<ArrayList<ChapterItem>> observable = Single.create(
                (SingleEmitter<ArrayList<ChapterItem>> emitter) -> {
                    String url = "";
                    try
                    {
                        url = getNewReadmangaLink(urlPart);

                        Document docDescription =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();

                        parseChapters.setDocument(docDescription);
                        emitter.onSuccess(parseChapters.getChapters());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    /**
     * Like getChapters but as an Observable, and it takes a full URL as given with no host
     * rewriting; it emits one list and then completes.
     */
    public Observable<ArrayList<ChapterItem>> getChaptersObservable(String urlPart) {
        Observable<ArrayList<ChapterItem>> observable = Observable.create(
                (ObservableEmitter<ArrayList<ChapterItem>> emitter) -> {
                    String url = urlPart;
                    try
                    {
                        Document docDescription =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();

                        parseChapters.setDocument(docDescription);
                        emitter.onNext(parseChapters.getChapters());
                        emitter.onComplete();
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<List<ReadPageInfo>> getPages(String urlPart) {
        Single<List<ReadPageInfo>> observable = Single.create(
                (SingleEmitter<List<ReadPageInfo>> emitter) -> {
                    String url = urlPart;
                    try
                    {
                        Document docRead =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();

                        parsePages.setDocument(docRead);
                        emitter.onSuccess(parsePages.getPages());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<CommentToPage>> getCommentsToPage(String urlPart, int page) {
        Single<ArrayList<CommentToPage>> observable = Single.create(
                (SingleEmitter<ArrayList<CommentToPage>> emitter) -> {
                    String url = urlPart;
                    // Waits one second before each request; it sits outside the try, so an
                    // InterruptedException goes to Single.create, which reports it as an error.
                    Thread.sleep(1000);
                    try
                    {
                        // Page 0 leaves the URL unchanged; any other page adds a fragment.
                        // Example: page 3 turns "<url>" into "<url>#page=3". The same number is
                        // also passed to the parser.
                        if(page != 0)
                            url += "#page=" + page;

                        Document docPage =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();
                        parseCommentToPage.setDocument(docPage);
                        emitter.onSuccess(parseCommentToPage.getCommentsToPage(page));
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getCollectionMangas(String urlPart) {
        Single<ArrayList<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<ArrayList<MangaShortInfo>> emitter) -> {
                    String url = urlPart;
                    try
                    {
                        Document docCollection =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .get();
                        // A fresh ParseMangaList is used, so this does not touch the paging
                        // counters of the shared list parser.
                        emitter.onSuccess(new ParseMangaList(docCollection).getMangaList());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<Genre>> getGenres() {
        Single<ArrayList<Genre>> observable = Single.create(
                (SingleEmitter<ArrayList<Genre>> emitter) -> {
                    String url = "genres.html";
                    InputStream ims = null;
                    try
                    {
                        ims = MangaReaderApp.getInstance().getApplicationContext().getAssets().open(url);
                        Document docPage = Jsoup.parse(ims, "UTF-8", Constants.BASE_URL_READMANGA_Static);
                        emitter.onSuccess(new ParseGenres(docPage).getGenres());
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                    finally
                    {
                        // The asset stream is closed on every path; an IOException from close
                        // escapes the lambda, and Single.create passes it to onError, which RxJava
                        // drops if a success was already sent.
                        if(ims != null)
                            ims.close();
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getRemoteBookmarks(String cookies) {
        Single<ArrayList<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<ArrayList<MangaShortInfo>> emitter) -> {
                    String url = "https://grouple.co/private/bookmarks?status=WATCHING";
                    try
                    {
                        Connection.Response response = Jsoup.connect(url)
                                .header("Cookie", cookies)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();

                        // Accepts 200 and 302. Jsoup's execute throws HttpStatusException (an
                        // IOException) for error statuses by default, so those reach the catch
                        // below rather than this branch.
                        if (response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Get bookmarks info bad!", response.statusCode(), url));
                        else
                        {
                            Document document = response.parse();
                            parseRemoteBmarks.setDocument(document);
                            emitter.onSuccess(parseRemoteBmarks.getRemoteBookmarks());
                        }
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ExtendedSearch> getExtendedSearchParams(ParseExtendedSearch.MangaProvider mangaProvider) {
        Single<ExtendedSearch> observable = Single.create(
                (SingleEmitter<ExtendedSearch> emitter) -> {
                    String url = "";

                    InputStream ims = null;
                    try
                    {
                        if(mangaProvider == ParseExtendedSearch.MangaProvider.MINT ||
                                mangaProvider == ParseExtendedSearch.MangaProvider.READ)
                        {
                            // READ and MINT share one HTML parser; only the asset name and the
                            // base URL used for relative links differ.
                            if(mangaProvider == ParseExtendedSearch.MangaProvider.READ)
                                url = "search_readmanga.html";
                            else
                                url = "search_mintmanga.html";

                            ims = MangaReaderApp.getInstance().getApplicationContext().getAssets().open(url);
                            Document docPage = Jsoup.parse(ims, "UTF-8", mangaProvider == ParseExtendedSearch.MangaProvider.READ ? Constants.BASE_URL_READMANGA_Static :
                                    "https://mintmanga.live/");

                            emitter.onSuccess(new ParseExtendedSearch(docPage).getExtendedParams(mangaProvider));
                        }
                        else if(mangaProvider == ParseExtendedSearch.MangaProvider.REMANGA)
                        {
                            // The JSON providers read the whole asset into one string: the buffer
                            // is sized from available() and filled with a single read, then
                            // decoded as UTF-8 and handed to that provider's parser.
                            url = "remanga_options.json";
                            ims = MangaReaderApp.getInstance().getApplicationContext().getAssets().open(url);

                            int size = ims.available();
                            byte[] buffer = new byte[size];

                            ims.read(buffer);
                            String fileJson = new String(buffer, "UTF-8");

                            emitter.onSuccess(new ParseExtenededRemangaParams(fileJson).getExtSearchResult());
                        }
                        else if(mangaProvider == ParseExtendedSearch.MangaProvider.MANGALIB)
                        {
                            url = "mangalib_options.json";
                            ims = MangaReaderApp.getInstance().getApplicationContext().getAssets().open(url);

                            int size = ims.available();
                            byte[] buffer = new byte[size];

                            ims.read(buffer);
                            String fileJson = new String(buffer, "UTF-8");

                            emitter.onSuccess(new ParseExtenededMangalibParams(fileJson).getExtSearchResult());
                        }
                        else if(mangaProvider == ParseExtendedSearch.MangaProvider.MANGAPOISK)
                        {
                            url = "mangapoisk_options.json";
                            ims = MangaReaderApp.getInstance().getApplicationContext().getAssets().open(url);

                            int size = ims.available();
                            byte[] buffer = new byte[size];

                            ims.read(buffer);
                            String fileJson = new String(buffer, "UTF-8");

                            emitter.onSuccess(new ParseExtendedMangapoiskParams(fileJson).getExtSearchResult());
                        }
                    }
                    catch (IOException e)
                    {
                        emitter.onError(e);
                    }
                    finally
                    {
                        // Shared cleanup for the HTML and JSON branches; the stream stays null
                        // when no asset was opened.
                        if(ims != null)
                            ims.close();
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getAllExtSearchResults(String query, ParseExtendedSearch.MangaProvider mangaProvider) {
        Single<ArrayList<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<ArrayList<MangaShortInfo>> emitter) -> {

                    // getSearchResults runs its request synchronously and calls the callback
                    // before returning, so the list is already filled when the success below is
                    // sent.
                    ArrayList<MangaShortInfo> allSearches = new ArrayList<>();
                    getSearchResults(mangaProvider, new ArrayList<SearchOption>(), query, new ExtendedSearchResultCallback() {
                        @Override
                        public void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos) {
                            allSearches.addAll(mangaShortInfos);
                        }

                        @Override
                        public void onError(Throwable error) {
                            Log.d("READ ERROR SEARCH", "MINT ERROR SEARCH " + error.getMessage());
                            // When the search fails, this error is the Single's first terminal
                            // signal and the later onSuccess is dropped by RxJava.
                            emitter.onError(error);
                        }
                    }, 1);

                    emitter.onSuccess(allSearches);
                });
        return observable;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getExtendedSearchResults(ParseExtendedSearch.MangaProvider mangaProvider,
                                                                      List<SearchOption> paramsSearch,
                                                                      String query) {
        Single<ArrayList<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<ArrayList<MangaShortInfo>> emitter) -> {

                    getSearchResults(mangaProvider,
                            paramsSearch,
                            query,
                            new ExtendedSearchResultCallback() {
                        @Override
                        public void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos) {
                            emitter.onSuccess(mangaShortInfos);
                        }

                        @Override
                        public void onError(Throwable error) {
                            emitter.onError(error);
                        }
                    }, 1);
                });
        return observable;
    }

    /**
     * Same as the interface method but with an explicit results page; page values below 2 request
     * the first page.
     */
    public Single<ArrayList<MangaShortInfo>> getExtendedSearchResults(ParseExtendedSearch.MangaProvider mangaProvider,
                                                                      List<SearchOption> paramsSearch,
                                                                      String query,
                                                                      int page) {
        Single<ArrayList<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<ArrayList<MangaShortInfo>> emitter) -> {

                    getSearchResults(mangaProvider,
                            paramsSearch,
                            query,
                            new ExtendedSearchResultCallback() {
                                @Override
                                public void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos) {
                                    emitter.onSuccess(mangaShortInfos);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    emitter.onError(error);
                                }
                            }, page);
                });
        return observable;
    }

    /**
     * Performs one blocking advanced-search request and reports through the callback on the
     * calling thread. READ goes to the readmanga base and every other provider value goes to the
     * mint host, with options from getMapSearchOptions sent as query parameters.
     */
    private void getSearchResults(ParseExtendedSearch.MangaProvider mangaProvider,
                                  List<SearchOption> paramsSearch,
                                  String query,
                                  ExtendedSearchResultCallback extendedSearchResultCallback,
                                  int page) {
        try
        {
            String url = mangaProvider == ParseExtendedSearch.MangaProvider.READ ?
                    Constants.BASE_URL_READMANGA_Static :
                    "https://mintmanga.live/";

            url += "search/advancedResults";
            Connection.Response response = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                    .data(getMapSearchOptions(paramsSearch, query, mangaProvider, page))
                    .method(Connection.Method.GET)
                    .followRedirects(true)
                    .execute();
            Log.d("Filters search","Filters extended search");
            Log.d("ADVANCED RESULT URL","ADVANCED RESULT URL " + response.url().toString());


            // Accepts 200, 302 and 301; any other status that gets this far is reported as an
            // HttpStatusException carrying the request URL.
            if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP && response.statusCode() != HttpURLConnection.HTTP_MOVED_PERM)
                extendedSearchResultCallback.onError(new HttpStatusException("Get extended search error", response.statusCode(), url));
            else
            {
                Document document = response.parse();
                extendedSearchResultCallback.onSuccess(new ParseSearch(document).getSearchedMangas());
            }
        }
        catch (Exception e)
        {
            // Catches every exception, including parse errors, so failures reach the caller only
            // through the callback.
            extendedSearchResultCallback.onError(e);
        }
    }

    @Override
    public Single<ParseTranslators.TranslatorsInfo> getTranslatorsInfo(String chapterUrl) {
        Single<ParseTranslators.TranslatorsInfo> observable = Single.create(
                (SingleEmitter<ParseTranslators.TranslatorsInfo> emitter) -> {
                    try
                    {
                        Connection.Response response = Jsoup.connect(chapterUrl)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();


                        if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Get translators error", response.statusCode(), chapterUrl));
                        else
                        {
                            Document document = response.parse();
                            emitter.onSuccess(new ParseTranslators(document).getTranslatorsInfo());
                        }
                    }
                    catch (Exception e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<String> getChapterId(String chapterUrl) {
        Single<String> observable = Single.create(
                (SingleEmitter<String> emitter) -> {
                    try
                    {
                        Connection.Response response = Jsoup.connect(chapterUrl)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();


                        if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Get translators error", response.statusCode(), chapterUrl));
                        else
                        {
                            Document document = response.parse();
                            emitter.onSuccess(new ParseChapterMeta(document).getChapterId());
                        }
                    }
                    catch (Exception e)
                    {
                        // Every failure is replaced by a Throwable with a fixed message, so the
                        // original exception and its status code are not passed on.
                        emitter.onError(new Throwable("Ошибка соединения"));
                    }
                });
        return observable;
    }

    @Override
    public Single<List<MangaShortInfo>> getEditorialChoices() {
        Single<List<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<List<MangaShortInfo>> emitter) -> {
                    try
                    {
                        Connection.Response response = Jsoup.connect(Constants.BASE_URL_READMANGA_Static)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();


                        if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Ошибка соединения", response.statusCode(), Constants.BASE_URL_READMANGA_Static));
                        else
                        {
                            Document document = response.parse();
                            // The argument true is the one difference from the hot-news and weekly
                            // calls, which pass false to their parsers.
                            emitter.onSuccess(new ParsePopularChoices(document).getMangas(true));
                        }
                    }
                    catch (Exception e)
                    {
                        emitter.onError(new Throwable("Ошибка соединения"));
                    }
                });
        return observable;
    }

    @Override
    public Single<List<MangaShortInfo>> getHotNewsManga() {
        Single<List<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<List<MangaShortInfo>> emitter) -> {
                    try
                    {
                        Connection.Response response = Jsoup.connect(Constants.BASE_URL_READMANGA_Static)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();


                        if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Ошибка соединения",
                                    response.statusCode(), Constants.BASE_URL_READMANGA_Static));
                        else
                        {
                            Document document = response.parse();
                            emitter.onSuccess(new ParseHotNews(document).getMangas(false));
                        }
                    }
                    catch (Exception e)
                    {
                        emitter.onError(new Throwable("Ошибка соединения"));
                    }
                });
        return observable;
    }

    @Override
    public Single<List<MangaShortInfo>> geWeekManga() {
        Single<List<MangaShortInfo>> observable = Single.create(
                (SingleEmitter<List<MangaShortInfo>> emitter) -> {
                    try
                    {
                        Connection.Response response = Jsoup.connect(Constants.BASE_URL_READMANGA_Static)
                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                .method(Connection.Method.GET)
                                .execute();


                        if(response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                            emitter.onError(new HttpStatusException("Ошибка соединения",
                                    response.statusCode(), Constants.BASE_URL_READMANGA_Static));
                        else
                        {
                            Document document = response.parse();
                            emitter.onSuccess(new ParseWeekManga(document).getMangas(false));
                        }
                    }
                    catch (Exception e)
                    {
                        emitter.onError(new Throwable("Ошибка соединения"));
                    }
                });
        return observable;
    }

    @Override
    public Single<MangaFullDescription> getFullDescription(Document document) {
        Single<MangaFullDescription> observable = Single.create(
                (SingleEmitter<MangaFullDescription> emitter) -> {
                    try
                    {
                        Log.d("[ParseService]", "URL CONTENT: " + document.html());

                        parseDescriptions.setDocument(document);
                        MangaFullDescription fullDescription = parseDescriptions.getDescription();
                        ArrayList<MangaShortInfo> sameMangas = fullDescription.getSameTitles();
                        if(sameMangas != null)
                        {
                            ArrayList<MangaShortInfo> disallowedSame = new ArrayList<>();

                            for(MangaShortInfo title : sameMangas)
                            {
                                // The URL is logged before the null check below, unlike the URL
                                // overload, which wraps it in String.valueOf.
                                Log.d("PARSE SAME TITLES", title.getMangaUrl());
                                if(title.getMangaUrl() != null && (title.getMangaUrl().contains("readmanga")
                                        || title.getMangaUrl().contains("mintmanga")))
                                {
                                    try
                                    {
                                        Document docSameTitle = Jsoup.connect(title.getMangaUrl())
                                                .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                                .headers(ParseBase.createMap(new URL(title.getMangaUrl()).getHost()))
                                                .get();

                                        // Reuses the shared parser, overwriting the caller's
                                        // document in it; the main description was already read on
                                        // the line above the loop.
                                        parseDescriptions.setDocument(docSameTitle);
                                        MangaFullDescription fullSameDescription = parseDescriptions.getDescription();
                                        if(!fullSameDescription.isAllowed())
                                            disallowedSame.add(title);
                                    }
                                    catch (Exception ignored)
                                    {
                                        disallowedSame.add(title);
                                    }
                                }
                                else
                                    disallowedSame.add(title);
                            }

                            // Applied after the loop for the same reason as in the URL overload:
                            // removing inside the for-each would break the iteration.
                            for(MangaShortInfo disallowed : disallowedSame)
                            {
                                sameMangas.remove(disallowed);
                            }
                        }

                        Log.d("[ParseService]", "Manga full description: " + fullDescription);

                        emitter.onSuccess(fullDescription);
                    }
                    catch (Exception e)
                    {
                        Log.d("[ParseService]", "Error while loading full description!");
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<String>> getImagesToManga(Document document) {
        Single<ArrayList<String>> observable = Single.create(
                (SingleEmitter<ArrayList<String>> emitter) -> {
                    try
                    {
                        parseDescriptions.setDocument(document);
                        emitter.onSuccess(parseDescriptions.getImagesMangaHeader());
                    }
                    catch (Exception e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<ArrayList<ChapterItem>> getChapters(Document document) {
        Single<ArrayList<ChapterItem>> observable = Single.create(
                (SingleEmitter<ArrayList<ChapterItem>> emitter) -> {
                    try
                    {
                        parseChapters.setDocument(document);
                        emitter.onSuccess(parseChapters.getChapters());
                    }
                    catch (Exception e)
                    {
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    @Override
    public Single<Document> getHtmlDocumentByLink(String urlPart) {
        Single<Document> observable = Single.create(
                (SingleEmitter<Document> emitter) -> {
                    String url = "";
                    Document docDescription = null;
                    try
                    {
                        url = getNewReadmangaLink(urlPart);

                        Connection.Response response =
                                Jsoup.connect(url)
                                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                                        .headers(ParseBase.createMap(new URL(url).getHost()))
                                        .followRedirects(true)
                                        .execute();

                        // Accepts 200 and 302; other statuses that do not make Jsoup throw become
                        // an HttpStatusException with a fixed message.
                        if (response.statusCode() != HttpURLConnection.HTTP_OK && response.statusCode() != HttpURLConnection.HTTP_MOVED_TEMP)
                        {
                            emitter.onError(new HttpStatusException("Ошибка соединения",
                                    response.statusCode(), url));
                        }
                        else
                        {
                            docDescription = response.parse();
                            emitter.onSuccess(docDescription);
                        }

                        emitter.onSuccess(docDescription);
                    }
                    catch (IOException e)
                    {
                        Log.d("[ParseService]", "Error while loading full description!");
                        emitter.onError(e);
                    }
                });
        return observable;
    }

    /**
     * Builds the query parameters for an advanced search: the text, an optional offset, every
     * option the user included, then fixed per-provider filters and a years range.
     */
    private Map<String, String> getMapSearchOptions(List<SearchOption> paramsSearch,
                                                    String query,
                                                    ParseExtendedSearch.MangaProvider mangaProvider,
                                                    int page) {
        Map<String, String> mapOptions = new HashMap<>();
        mapOptions.put("q", query);

        // Results come in pages of 50
        String offset = null;
        // Pages are numbered from 1. Example: page 3 gives offset (3 - 1) * 50 = 100; page 1, 0 or
        // a negative page adds no offset.
        if(page - 1 > 0)
            offset = String.valueOf((page - 1) * 50);

        if(offset != null)
            mapOptions.put("offset", offset);

        // Only options marked as included are sent, keyed by their id. The fixed filters are put
        // into the same map afterwards, so for any shared key they replace the user's value.
        for (SearchOption paramSearch : paramsSearch)
        {
            if(paramSearch.isInclude())
                mapOptions.put(paramSearch.getId(), paramSearch.getValue());
        }

        // Fixed filters added to every search, per provider
        if(mangaProvider == ParseExtendedSearch.MangaProvider.MINT)
        {
            // Keys put with the value "ex" exclude those filters for MINT.
            List<String> genresToIgnore = new ArrayList<>();

            genresToIgnore.add("el_1340");
            genresToIgnore.add("el_1315");
            genresToIgnore.add("el_1332");

            for(String keyGenreToIgnore : genresToIgnore)
            {
                mapOptions.put(keyGenreToIgnore, "ex");
            }

            List<String> genresToInclude = new ArrayList<>();

            // The key put with the value "in" forces that filter to be included for MINT.
            genresToInclude.add("el_1874");

            for(String keyTypeToInclude : genresToInclude)
            {
                mapOptions.put(keyTypeToInclude, "in");
            }
        }
        else
        {
            // Every provider other than MINT, READ included, gets these three keys with the value
            // "ex".
            List<String> genresToIgnore = new ArrayList<>();

            genresToIgnore.add("el_2123");

            genresToIgnore.add("el_2141");

            genresToIgnore.add("s_mature");

            for(String ignoreKey : genresToIgnore)
            {
                mapOptions.put(ignoreKey, "ex");
            }
        }

        // Every request carries the same fixed years value, whatever options were chosen.
        mapOptions.put("years", "1950,2026");

        return mapOptions;
    }

    /**
     * Maps a link on an old host to the current one using a mapping stored in shared preferences.
     * Any failure, a missing mapping, or a mapping without a ";" returns the link unchanged.
     */
    private String getNewReadmangaLink(String oldLink) {
        try
        {
            // The mapping is read from preferences once and cached in the static Constants field;
            // later calls reuse that cached value.
            if (Constants.READMANGA_BASE_PART == null) {
                Constants.READMANGA_BASE_PART = MangaReaderApp
                        .getInstance()
                        .getSharedPreferncesManager()
                        .getReadmangaNewUrls();

                Log.d("READMANGA_BASE_PART", "READMANGA_BASE_PART: " + Constants.READMANGA_BASE_PART);
            }

            if (Constants.READMANGA_BASE_PART == null) {
                return oldLink;
            }

            // Format: "old1=old2=...;newBase"
            String[] parts = Constants.READMANGA_BASE_PART.split(";");
            if (parts.length > 1)
            {
                // Example: mapping "oldA=oldB;newHost" gives fragments "oldA" and "oldB". For a
                // link containing "oldB", that fragment becomes "newHost"; String.replace changes
                // every occurrence of it in the link.
                String[] oldParts = parts[0].split("=");

                String newBaseUrl = null;
                for (String part : oldParts)
                {
                    // Fragments are tried in the stored order and the first one found in the link
                    // wins; anything after a second ";" is ignored.
                    if(oldLink.contains(part))
                    {
                        newBaseUrl = oldLink.replace(part, parts[1].trim());
                        break;
                    }
                }

                // No fragment matched, so the link is returned as it was.
                if (newBaseUrl == null)
                {
                    newBaseUrl = oldLink;
                }

                return newBaseUrl;
            }
            else
            {
                return oldLink;
            }
        }
        catch (Exception ignore)
        {
        }

        return oldLink;
    }

    /**
     * Receives the result of getSearchResults: either a list of found titles or an error, called
     * on the thread that ran the request.
     */
    public interface ExtendedSearchResultCallback
    {
        void onSuccess(ArrayList<MangaShortInfo> mangaShortInfos);

        void onError(Throwable error);
    }
}

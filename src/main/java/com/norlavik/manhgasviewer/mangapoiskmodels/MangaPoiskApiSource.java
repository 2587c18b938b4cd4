/*
 * Adapts a remote JSON manga API to the app's ParseApi interface by turning Retrofit responses
 * into the app's description, chapter and page models. Implemented methods wrap blocking Retrofit
 * execute() calls in RxJava Singles, so each request runs on whatever thread subscribes. A manga
 * is identified by its API URL. getFullDescription and getChapters both fetch the description
 * endpoint, and getChapters builds chapter page URLs that getPages later reads. Genre titles are
 * screened by a substring filter, and a title with a matching genre is rejected as a whole,
 * including when it appears among the similar titles.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels;

import android.net.Uri;
import android.util.Log;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
import com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo.Items;
import com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo.MangapoiskChaptersResponse;
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.Branches;
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.Genres;
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.MangapoiskDescriptionResponse;
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar.MangapoiskSimilarItem;
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar.MangapoiskSimilarResponse;
import com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo.MangapoiskPagesResponse;
import com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo.NewMangaPages_Pages;
import com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo.NewMangaPages_Slices;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch;
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.rx.ParseApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no fields, so each call builds its own requests through the shared MangapoiskApiService
 * instance and keeps no state between calls.
 */
public class MangaPoiskApiSource implements ParseApi {
    @Override
    public Observable<ArrayList<MangaShortInfo>> getSearchResults(String request) {
        return null;
    }

    @Override
    public Observable<ArrayList<MangaShortInfo>> getMangasList(Genre itemGenre, SortType sortBy, Filter searchFilter, boolean isRenew) {
        return null;
    }

    @Override
    public Single<List<MangaShortInfo>> geWeekManga() {
        return null;
    }

    @Override
    public Single<List<MangaShortInfo>> getEditorialChoices() {
        return null;
    }

    @Override
    public Single<List<MangaShortInfo>> getHotNewsManga() {
        return null;
    }

    @Override
    public Single<ArrayList<Genre>> getGenres() {
        return null;
    }

    @Override
    public Single<Document> getHtmlDocumentByLink(String link) {
        return null;
    }

    /**
     * Fetches the description and the similar-titles list for one manga URL and emits a single
     * MangaFullDescription, or an error when the description request fails or a genre is filtered
     * out.
     */
    @Override
    public Single<MangaFullDescription> getFullDescription(String mangaUrl) {
        return Single.create(emitter -> {
            try {
                Log.d("MANGASHORTLINK", "Manga link: " + mangaUrl);
                // If the service instance is null, requireNonNull throws here; the catch below
                // turns that into onError.
                Call<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseCall = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getFullDescription(mangaUrl);
                Call<MangapoiskSimilarResponse> mangapoiskSimilarResponseCall = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getSimilar(mangaUrl + "/similar");
                // Both requests run one after the other before either result is checked, so the
                // similar request is made even when the description later fails. An IOException
                // from either call goes to onError.
                Response<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseResponse = mangapoiskDescriptionResponseCall.execute();
                Response<MangapoiskSimilarResponse> mangapoiskSimilarResponseResponse = mangapoiskSimilarResponseCall.execute();
                if (mangapoiskDescriptionResponseResponse.isSuccessful()) {
                    MangaFullDescription.Builder builder = new MangaFullDescription.Builder();
                    boolean isForbiddenGenreContains = false;
                    // When the body or its description text is null, no fields are set and the
                    // flag stays false, so the emitted description is built from an empty builder
                    // plus any similar titles.
                    if (mangapoiskDescriptionResponseResponse.body() != null && mangapoiskDescriptionResponseResponse.body().getDescription() != null) {
                        builder.withDescription(mangapoiskDescriptionResponseResponse.body().getDescription());
                        // A missing title object falls back to a fixed placeholder, and a missing
                        // type is treated as "manga" before the switch so the switch never sees
                        // null.
                        builder.withName(mangapoiskDescriptionResponseResponse.body().getTitle() == null ? "Неизвестно" : mangapoiskDescriptionResponseResponse.body().getTitle().getRu());
                        builder.withComicType(getComicTypeByStr(mangapoiskDescriptionResponseResponse.body().getType() == null ? "manga" : mangapoiskDescriptionResponseResponse.body().getType()));
                        ArrayList<String> genres = new ArrayList<>();
                        // An empty genre list sets the flag to true before the loop, so a title
                        // with no genres ends in the error branch below.
                        isForbiddenGenreContains = mangapoiskDescriptionResponseResponse.body().getGenres().isEmpty();
                        for (Genres currGenre : mangapoiskDescriptionResponseResponse.body().getGenres()) {
                            if (currGenre.getTitle() == null) continue;
                            genres.add(currGenre.getTitle().getRu());
                            // The flag is overwritten on each genre but the loop stops at the
                            // first match, so after the loop it is true exactly when some genre
                            // matched. Example: genres A, B, C where only B matches gives false,
                            // then true, then a break.
                            isForbiddenGenreContains = checkForbiddenGenreContains(currGenre.getTitle().getRu());
                            if (isForbiddenGenreContains) {
                                break;
                            }
                        }
                        // The remaining fields are only filled for an accepted title, and the
                        // builder is discarded anyway when the flag is true.
                        if (!isForbiddenGenreContains) {
                            builder.withGenres(genres);
                            builder.withEngName(mangapoiskDescriptionResponseResponse.body().getTitle() == null ? "Unknown" : mangapoiskDescriptionResponseResponse.body().getTitle().getEn());
                            builder.withTomes((mangapoiskDescriptionResponseResponse.body().getStatus() == null ? "Неизвестно" : mangapoiskDescriptionResponseResponse.body().getStatus()));
                            builder.withYear(mangapoiskDescriptionResponseResponse.body().getReleaseDate() == null ? "Неизвестно" : mangapoiskDescriptionResponseResponse.body().getReleaseDate());
                            // A missing rating is replaced by the string "5" before it reaches the
                            // builder.
                            builder.withRating(mangapoiskDescriptionResponseResponse.body().getRating() == null ? "5" : mangapoiskDescriptionResponseResponse.body().getRating().toString(), 1);
                        }
                    }

                    // Similar titles are optional: a failed or empty similar response just leaves
                    // same titles unset without affecting success.
                    if (mangapoiskSimilarResponseResponse.isSuccessful() && mangapoiskSimilarResponseResponse.body() != null && !isForbiddenGenreContains) {
                        ArrayList<MangaShortInfo> similarTitles = new ArrayList<>();
                        int limit = mangapoiskSimilarResponseResponse.body().size();
                        // Caps the list at its first five items. Example: 12 similar entries mean
                        // only indices 0 to 4 are examined, and a list of 3 is used whole.
                        limit = limit > 5 ? 5 : limit;
                        for (int j = 0; j < limit; j++) {
                            MangapoiskSimilarItem item = mangapoiskSimilarResponseResponse.body().get(j);
                            String mangaName = item.getTitle() != null ? item.getTitle().getRu() : "Неизвестно";
                            // A missing image yields only the image host prefix with no file name.
                            String link = "https://img.newmanga.org/ProjectCardSmall/webp/" + (item.getImage() != null ? item.getImage().getName() : "");
                            String mangaLink = "https://api.newmanga.org/v2/projects/" + item.getSlug();
                            Log.d("Similar link", "Sim link: " + mangaLink);
                            // Each kept similar title costs one more blocking description request,
                            // so up to five extra calls happen here. A lookup that returns a
                            // non-success response counts as forbidden and drops the entry.
                            if (!isContainsForbiddenGenres(mangaLink, null)) {
                                similarTitles.add(new MangaShortInfo(Objects.requireNonNull(mangaName), link, mangaLink));
                            }
                        }
                        builder.withSameTitles(similarTitles);
                    }
                    // Checked after the similar block, so a forbidden main title never emits a
                    // partial description.
                    if (isForbiddenGenreContains) {
                        emitter.onError(new Exception("Can't fetch details because genres forbidden!"));
                    } else {
                        emitter.onSuccess(builder.build());
                    }
                } else {
                    emitter.onError(new Exception("Can't load description, response code: " + mangapoiskDescriptionResponseResponse.code()));
                }
            } catch (Exception ex) {
                // Catches any exception from the calls or from building the result, so no
                // exception escapes the Single.
                Log.d("[MangapoiskApiSource]", "Error while loading full description [Mangapoisk]!");
                emitter.onError(ex);
            }
        });
    }

    @Override
    public Single<MangaFullDescription> getFullDescription(Document document) {
        return null;
    }

    @Override
    public Single<ArrayList<String>> getImagesToManga(String mangaUrl) {
        return null;
    }

    /**
     * Emits a one-element list holding the image URL already stored on the given MangaShortInfo,
     * without any network request.
     */
    public Single<ArrayList<String>> getImagesToManga(MangaShortInfo mangaShortInfo) {
        return Single.create(emitter -> {
            try {
                ArrayList<String> images = new ArrayList<>();
                images.add(mangaShortInfo.getImgUrl());
                emitter.onSuccess(images);
            } catch (Exception e) {
                Log.d("[RemangaApiSource]", "Error while loading full description [Remanga]!");
                emitter.onError(e);
            }
        });
    }

    @Override
    public Single<ArrayList<String>> getImagesToManga(Document document) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getAllExtSearchResults(String mangaLink, ParseExtendedSearch.MangaProvider provider) {
        return null;
    }

    @Override
    public Single<ExtendedSearch> getExtendedSearchParams(ParseExtendedSearch.MangaProvider provider) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getExtendedSearchResults(ParseExtendedSearch.MangaProvider mangaProvider, List<SearchOption> selectedParams, String request) {
        return null;
    }

    @Override
    public Single<ParseTranslators.TranslatorsInfo> getTranslatorsInfo(String chapterUrl) {
        return null;
    }

    /**
     * Reads the chapter list of a manga in two steps: the description request yields its branches,
     * then the first branch's chapter endpoint is queried. Any failure at either step that is not
     * an exception results in an empty list rather than an error.
     */
    @Override
    public Single<ArrayList<ChapterItem>> getChapters(String mangaUrl) {
        return Single.create(emitter -> {
            try {
                ArrayList<ChapterItem> chapters = new ArrayList<>();
                Call<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseCall = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getFullDescription(mangaUrl);
                Response<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseResponse = mangapoiskDescriptionResponseCall.execute();
                if (mangapoiskDescriptionResponseResponse.isSuccessful() && mangapoiskDescriptionResponseResponse.body() != null) {
                    ArrayList<Branches> branches = mangapoiskDescriptionResponseResponse.body().getBranches();
                    if (!branches.isEmpty()) {
                        // Only the first branch is used. The query asks for page 1 with a size of
                        // 10000, so one request is meant to return the whole chapter list in
                        // reversed order.
                        String updatedUrl = "https://api.newmanga.org/v2/branches/" + Objects.requireNonNull(branches.get(0).getId()).toString() + "/chapters?reverse=true&page=1&size=10000";
                        Call<MangapoiskChaptersResponse> getChapters = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getChapters(updatedUrl);
                        Response<MangapoiskChaptersResponse> chaptersResponse = getChapters.execute();
                        // A null body or an empty items list leaves the chapter list empty, and
                        // the empty list is still emitted as success below.
                        if (chaptersResponse.isSuccessful() && chaptersResponse.body() != null && !chaptersResponse.body().getItems().isEmpty()) {
                            for (Items item : chaptersResponse.body().getItems()) {
                                // Only an explicit FALSE for availability skips an item; a null
                                // availability is kept. Items without an id are skipped because
                                // the page URL is built from it.
                                if (Boolean.FALSE.equals(item.isAvailable()) || item.getId() == null) continue;
                                // This chapter pages URL is the one getPages later splits, and the
                                // id placed before "pages" is the segment it extracts.
                                String chapterUrl = "https://api.newmanga.org/v3/chapters/" + item.getId().toString() + "/pages";
                                // Example: tom 1, number 5, name "Start" gives "1 - 5 Start". A
                                // null name leaves a trailing space, as in "1 - 5 ".
                                String fullChapterName = String.format("%s - %s %s", item.getTom(), item.getNumber(), item.getName() != null ? item.getName() : "");
                                // A null creation date throws here, and the catch turns that into
                                // an error for the whole chapter list.
                                String pubOnlyDate = Utils.TimeUtils.removeTimeFromDate(Objects.requireNonNull(item.getCreatedAt()));
                                // Marks chapters whose date is within 3 whole days of now. The
                                // marker is appended to the displayed name, and the date is stored
                                // separately on the item.
                                boolean isNewChapter = isChapterIsNew(pubOnlyDate, 3);
                                fullChapterName += isNewChapter ? " новое" : "";
                                ChapterItem ci = new ChapterItem(fullChapterName, chapterUrl, -1);
                                ci.setReleaseDate(pubOnlyDate);
                                chapters.add(ci);
                            }
                        }
                    }
                }
                emitter.onSuccess(chapters);
            } catch (Exception e) {
                Log.d("[MangapoiskApiSource]", "Error while loading chapters [Mangapoisk]!");
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    @Override
    public Single<ArrayList<ChapterItem>> getChapters(Document document) {
        return null;
    }

    /**
     * Returns true when the date lies within daysCount whole days of now in either direction, and
     * false when the date cannot be parsed.
     */
    private boolean isChapterIsNew(String pubOnlyDate, int daysCount) {
        // A new formatter is made on each call, and parsing uses the default time zone, so the
        // date is read as midnight local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date mDate = sdf.parse(pubOnlyDate);
            long timeInMilliseconds = mDate.getTime();
            Date now = Calendar.getInstance().getTime();
            // The absolute value makes a future date count as new just like a past one.
            long diffDays = Math.abs(now.getTime() - timeInMilliseconds); // вернет в мс
            // convert truncates toward zero. Example: 3 days 23 hours becomes 3 and passes a limit
            // of 3, while exactly 4 days becomes 4 and fails.
            long converted = TimeUnit.DAYS.convert(diffDays, TimeUnit.MILLISECONDS);
            return converted <= daysCount;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, so an unreadable date is treated as not new.
        return false;
    }

    @Override
    public Single<String> getChapterId(String chapterUrl) {
        return null;
    }

    /**
     * Loads the image slices of one chapter from its pages URL. Exceptions from execute() or URI
     * parsing here are not caught locally; RxJava's Single.create routes an exception thrown in
     * the lambda to onError.
     */
    @Override
    public Single<List<ReadPageInfo>> getPages(String chapterUrl) {
        return Single.create(emitter -> {
            ArrayList<ReadPageInfo> pages = new ArrayList<>();
            Call<MangapoiskPagesResponse> mangapoiskPagesResponseCall = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getPages(chapterUrl);
            Response<MangapoiskPagesResponse> mangapoiskPagesResponseResponse = mangapoiskPagesResponseCall.execute();
            // Example: the path "/v3/chapters/123/pages" splits into "", "v3", "chapters", "123",
            // "pages", so index length-2 gives "123". Trailing empty segments are dropped by
            // split, so a trailing slash gives the same id.
            String[] pathParts = new URI(chapterUrl).getPath().split("/");
            String chapterId = null;
            try {
                // the chapter id is the path segment right before "pages"
                chapterId = pathParts[pathParts.length - 2];
            } catch (Exception ignored) { }
            Log.d("NewMangaPages", "Newmanga chapter id from URL: " + chapterId);
            // Both a missing id and a non-success response end in the same error, because the
            // image links below cannot be built without the id.
            if (chapterId == null || !mangapoiskPagesResponseResponse.isSuccessful()) {
                Log.d("MANGAPOISK PAGES", "chapterId: " + chapterId + "   mangapoiskPagesResponseResponse: " + mangapoiskPagesResponseResponse.code());
                emitter.onError(new Exception("Can't load pages"));
            } else {
                // A successful response with a null body or no pages still succeeds, with an empty
                // list.
                if (mangapoiskPagesResponseResponse.body() != null && !mangapoiskPagesResponseResponse.body().getPages().isEmpty()) {
                    for (NewMangaPages_Pages page : mangapoiskPagesResponseResponse.body().getPages()) {
                        for (NewMangaPages_Slices slice : page.getSlices()) {
                            // Each link joins the storage prefix, the response's origin, the
                            // chapter id and the slice path with slashes. Slices are added in page
                            // order and then slice order, which is the reading order passed on.
                            String link = "https://storage.newmanga.org/origin_proxy/" + mangapoiskPagesResponseResponse.body().getOrigin() + "/" + chapterId + "/" + slice.getPath();
                            int height, width;
                            // -999 marks an unknown dimension. It stays in place when the size
                            // object is missing, because the resulting NullPointerException is
                            // swallowed.
                            height = -999;
                            width = -999;
                            try {
                                height = slice.getSize().getHeight();
                            } catch (Exception ignored) { }
                            try {
                                width = slice.getSize().getWidth();
                            } catch (Exception ignored) { }
                            pages.add(new ReadPageInfo(Uri.parse(link), height, width));
                        }
                    }
                }
                emitter.onSuccess(pages);
            }
        });
    }

    @Override
    public Single<ArrayList<CommentToPage>> getCommentsToPage(String chapterUrl, int page) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getRemoteBookmarks(String baseUrl) {
        return null;
    }

    @Override
    public Observable<ArrayList<CollectionModel>> getCollections() {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getCollectionMangas(String collectionUrl) {
        return null;
    }

    /**
     * Returns true when the manga at this URL has a filtered genre, or when its description cannot
     * be read. Only an IOException yields false, and other exceptions propagate to the caller.
     */
    public boolean isContainsForbiddenGenres(String mangaUrl, MangaShortInfo mangaShortInfo) {
        try {
            Call<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseCall = Objects.requireNonNull(MangapoiskApiService.Companion.getInstance()).getFullDescription(mangaUrl);
            Response<MangapoiskDescriptionResponse> mangapoiskDescriptionResponseResponse = mangapoiskDescriptionResponseCall.execute();
            if (mangapoiskDescriptionResponseResponse.isSuccessful()) {
                MangaFullDescription.Builder builder = new MangaFullDescription.Builder();
                boolean isForbiddenGenreContains = false;
                // A null body or an empty genre list skips this block and falls through to return
                // true.
                if (mangapoiskDescriptionResponseResponse.body() != null && !mangapoiskDescriptionResponseResponse.body().getGenres().isEmpty()) {
                    ArrayList<String> genres = new ArrayList<>();
                    for (Genres currGenre : mangapoiskDescriptionResponseResponse.body().getGenres()) {
                        if (currGenre.getTitle() != null) {
                            genres.add(currGenre.getTitle().getRu());
                            isForbiddenGenreContains = checkForbiddenGenreContains(currGenre.getTitle().getRu());
                        }
                        if (isForbiddenGenreContains) {
                            break;
                        }
                        // When an info object is passed, its image URL is reset from the
                        // description image on each genre that did not stop the loop. Passing
                        // null, as getFullDescription does, skips this.
                        if (mangaShortInfo != null) {
                            if (mangapoiskDescriptionResponseResponse.body().getImage() != null && mangapoiskDescriptionResponseResponse.body().getImage().getName() != null) {
                                mangaShortInfo.setImgUrl("https://img.newmanga.org/ProjectCardSmall/webp/" + (mangapoiskDescriptionResponseResponse.body().getImage() != null ? mangapoiskDescriptionResponseResponse.body().getImage().getName() : ""));
                            }
                        }
                    }
                    // As in getFullDescription, the loop breaks on the first match, so this is
                    // true only when some genre matched.
                    return isForbiddenGenreContains;
                }
            }
            // Reached for a non-success response, a null body or no genres, all treated as
            // forbidden.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure lets the title through instead of filtering it.
            return false;
        }
    }

    /**
     * Maps the API's type string to ComicType. Matching is exact and case-sensitive, and any
     * unlisted value maps to NONE.
     */
    private MangaFullDescription.ComicType getComicTypeByStr(String type) {
        switch (type) {
            case "manga": {
                return MangaFullDescription.ComicType.MANGA;
            }
            case "manhwa":
                return MangaFullDescription.ComicType.MANHVA;
            case "manhya":
                return MangaFullDescription.ComicType.MANHUA;
            // Four different type strings share the COMICS result.
            case "single":
            case "comics":
            case "russian":
            case "oel":
                return MangaFullDescription.ComicType.COMICS;
            default: {
                return MangaFullDescription.ComicType.NONE;
            }
        }
    }
    /**
     * Tests one genre title against a fixed list of substrings. A null title is never forbidden.
     */
    private boolean checkForbiddenGenreContains(String genreTitle) {
        if (genreTitle != null) {
            // Trimming and lowercasing with the default locale lets titles with different case or
            // surrounding spaces still match.
            genreTitle = genreTitle.trim().toLowerCase();
            // contains is used instead of equals, so a compound genre title that includes one of
            // the listed words also counts as forbidden.
            if (genreTitle.contains("эротика")
                    || genreTitle.contains("яой")
                    || genreTitle.contains("хентай")
                    || genreTitle.contains("юри")
                    || genreTitle.contains("додзинси")
                    || genreTitle.contains("этти")
                    || genreTitle.contains("сёдзё-ай")
                    || genreTitle.contains("сёнэн-ай")) {
                return true;
            }
        }
        return false;
    }

}

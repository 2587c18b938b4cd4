package com.norlavik.manhgasviewer.remangamodels;

import android.net.Uri;
import android.text.Html;
import android.util.Log;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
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
import com.norlavik.manhgasviewer.remangamodels.chapters.pojo.RemangaChaptersResponse;
import com.norlavik.manhgasviewer.remangamodels.details.pojo.Branches;
import com.norlavik.manhgasviewer.remangamodels.details.pojo.Genres;
import com.norlavik.manhgasviewer.remangamodels.details.pojo.RemangaDetailsResponse;
import com.norlavik.manhgasviewer.remangamodels.details.pojo.similar.RemangaSimilarResponse;
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.Pages;
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.RemangaPagesResponse;
import com.norlavik.manhgasviewer.remangamodels.search.pojo.RemangaQuerySearchResponse;
import com.norlavik.manhgasviewer.rx.ParseApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Response;

public class RemangaApiSource implements ParseApi {


    @Override
    public Single<ArrayList<String>> getImagesToManga(String link) {
        return null;
    }

    @Override
    public Single<ArrayList<String>> getImagesToManga(Document document) {
        return null;
    }

    @Override
    public Observable<ArrayList<MangaShortInfo>> getMangasList(Genre genre, SortType sortType, Filter filter, boolean resetOffset) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getExtendedSearchResults(ParseExtendedSearch.MangaProvider mangaProvider, List<SearchOption> searchOptions, String query) {
        return null;
    }

    @Override
    public Single<ExtendedSearch> getExtendedSearchParams(ParseExtendedSearch.MangaProvider mangaProvider) {
        return null;
    }

    @Override
    public Observable<ArrayList<MangaShortInfo>> getSearchResults(String query) {
        return null;
    }

    /**
     * Nothing is fetched: this returns the cover URL of the given title as a one-element list.
     */
    public Single<ArrayList<String>> getImagesToManga(MangaShortInfo mangaShortInfo) {
        return Single.create(emitter -> {
            ArrayList<String> images;
            try {
                images = new ArrayList<>();
                images.add(mangaShortInfo.getImgUrl());
                emitter.onSuccess(images);
            } catch (Exception ex) {
                Log.d("[RemangaApiSource]", "Error while loading full description [Remanga]!");
                emitter.onError(ex);
            }
        });
    }

    @Override
    public Single<MangaFullDescription> getFullDescription(Document document) {
        return null;
    }

    @Override
    public Single<ArrayList<ChapterItem>> getChapters(Document doc) {
        return null;
    }

    @Override
    public Single<ArrayList<CommentToPage>> getCommentsToPage(String link, int page) {
        return null;
    }

    @Override
    public Single<MangaFullDescription> getFullDescription(String link) {
        // Loads the title details and up to five similar titles. It emits an error when the
        // details request fails, or when the title has a forbidden genre or no genres at all.
        // Similar titles are dropped if their link matches a forbidden path or they have forbidden
        // genres.
        return Single.create(emitter -> {
            try {
                Log.d("REMANGA", "Full description link: " + link);
                Call<RemangaDetailsResponse> call = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getFullDescription(link);
                // Both requests run synchronously on the emitting thread. The similar-titles call
                // runs even when the details call then fails.
                Call<RemangaSimilarResponse> call2 = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getSameTitles(link + "/similar/?count=5");
                Response<RemangaDetailsResponse> response = call.execute();
                Response<RemangaSimilarResponse> resp2 = call2.execute();
                if (response.isSuccessful()) {
                    MangaFullDescription.Builder builder = new MangaFullDescription.Builder();
                    boolean isContainsForbiddenGenresInDetails = false;
                    // With a missing body or content the flag stays false, so a builder with no
                    // fields set is still emitted as success.
                    if ((response.body() != null) && (response.body().getContent() != null)) {
                        // Html.fromHtml turns the HTML description into plain text with the markup
                        // removed.
                        String desc = Html.fromHtml(response.body().getContent().getDescription()).toString();
                        builder.withDescription(desc);
                        builder.withName(response.body().getContent().getRusName());
                        builder.withComicType(getComicTypeByStr(response.body().getContent().getType().getName()));

                        ArrayList<String> genres = new ArrayList<>();
                        // A title without genres is treated as forbidden
                        isContainsForbiddenGenresInDetails = response.body().getContent().getGenres().isEmpty();
                        for (Genres g : response.body().getContent().getGenres()) {
                            genres.add(g.getName());
                            // The flag is overwritten on every pass, but the loop stops at the
                            // first match, so it ends true only when some genre matched. The true
                            // set for an empty genre list survives only because then the loop
                            // never runs.
                            isContainsForbiddenGenresInDetails = checkForbiddenGenreContains(g.getName());
                            if (isContainsForbiddenGenresInDetails) {
                                break;
                            }
                        }
                        // Only a title that passed the genre check gets the remaining fields. A
                        // forbidden title ends in onError below, so the partly filled builder is
                        // dropped.
                        if (!isContainsForbiddenGenresInDetails) {
                            builder.withGenres(genres);
                            builder.withEngName(response.body().getContent().getEnName());
                            builder.withTomes(response.body().getContent().getStatus().getName());
                            builder.withYear(response.body().getContent().getIssueYear().toString());
                            builder.withRating(response.body().getContent().getAvgRating(), 2.0f);
                        }
                    }

                    if (resp2.isSuccessful() && (resp2.body() != null)) {
                        if (!isContainsForbiddenGenresInDetails) {
                            if (resp2.body().getContent() != null) {
                                ArrayList<MangaShortInfo> sameTitles = new ArrayList<>();
                                for (com.norlavik.manhgasviewer.remangamodels.details.pojo.similar.Content c : resp2.body().getContent()) {
                                    MangaShortInfo manga = new MangaShortInfo(Objects.requireNonNull(c.getTitle()).getRusName(),
                                            "https://api.remanga.org" + Objects.requireNonNull(c.getTitle().getImg()).getMid(),
                                            "https://api.remanga.org/api/titles/" + c.getTitle().getDir());
                                    boolean isContainsForbiddenNames = Utils.isMangaLinkContainsForbiddenNames(manga.getMangaUrl(), Utils.forbiddenUrlsPaths_Remanga());
                                    // The genre check costs one more blocking details request per
                                    // similar title, so up to five extra calls with count=5. The
                                    // && order skips that request for titles already rejected by
                                    // name.
                                    boolean isContainsForbiddenGenres = !isContainsForbiddenNames && isContainsForbiddenGenres(manga.getMangaUrl());
                                    if (!isContainsForbiddenNames && !isContainsForbiddenGenres) {
                                        sameTitles.add(manga);
                                    }
                                }
                                builder.withSameTitles(sameTitles);
                            }
                        }
                    }
                    if (!isContainsForbiddenGenresInDetails) {
                        emitter.onSuccess(builder.build());
                    } else {
                        emitter.onError(new Exception("Can't fetch details because genres forbidden!"));
                    }
                } else {
                    emitter.onError(new Exception("Can't fetch details"));
                }
            } catch (Exception ex) {
                Log.d("[RemangaApiSource]", "Error while loading full description [Remanga]!");
                emitter.onError(ex);
            }
        });
    }

    /**
     * Runs a blocking network request, so call it only off the main thread. It returns true for an
     * age limit of 2 or an empty genre list. It returns false when the response is unsuccessful or
     * an IOException is thrown, so a title that could not be loaded is not filtered out.
     */
    public boolean isContainsForbiddenGenres(String link) {
        boolean isForbiddenGenresExists = false;
        try {
            Call<RemangaDetailsResponse> call = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getFullDescription(link);
            Response<RemangaDetailsResponse> response = call.execute();
            if (response.isSuccessful()) {
                MangaFullDescription.Builder builder = new MangaFullDescription.Builder();
                if ((response.body() != null) && (response.body().getContent() != null)) {
                    if ((response.body().getContent().getAgeLimit() != null) && (response.body().getContent().getAgeLimit() == 2)) {
                        return true;
                    }
                    ArrayList<String> genres = new ArrayList<>();
                    if (response.body().getContent().getGenres().isEmpty()) {
                        return true;
                    }
                    for (Genres g : response.body().getContent().getGenres()) {
                        genres.add(g.getName());
                        isForbiddenGenresExists = checkForbiddenGenreContains(g.getName());
                        if (isForbiddenGenresExists) {
                            break;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isForbiddenGenresExists;
    }

    /**
     * Matches substrings of the trimmed, lower-cased name, so a compound genre name that contains
     * a listed word also matches. A null name never matches.
     */
    private boolean checkForbiddenGenreContains(String genre) {
        if (genre == null) {
            return false;
        }
        String genreInLowerCastTrim = genre.trim().toLowerCase();
        if (genreInLowerCastTrim.contains("эротика")
                || genreInLowerCastTrim.contains("яой")
                || genreInLowerCastTrim.contains("хентай")
                || genreInLowerCastTrim.contains("юри")
                || genreInLowerCastTrim.contains("этти")
                || genreInLowerCastTrim.contains("сёнэн-ай")
                || genreInLowerCastTrim.contains("сёдзё-ай")
        ) {
            return true;
        }
        return false;
    }

    @Override
    public Single<List<MangaShortInfo>> getHotNewsManga() {
        return Single.create(emitter -> {
            try {
                // One request for the top 20 by rating feeds three sections through fixed slices:
                // editorial choices take 0-6, hot news 6-12 and week 12-18, so the sections never
                // overlap. This slice needs at least 12 results left after name filtering, or
                // subList throws IndexOutOfBoundsException.
                List<MangaShortInfo> result = getMangasHot("-rating", 6, 12, 20, new ArrayList<>(), new ArrayList<>()).subList(6, 12);
                emitter.onSuccess(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public Single<List<MangaShortInfo>> geWeekManga() {
        return Single.create(emitter -> {
            try {
                // This slice needs at least 18 results left after name filtering, or subList
                // throws IndexOutOfBoundsException.
                List<MangaShortInfo> result = getMangasHot("-rating", 12, 18, 20, new ArrayList<>(), new ArrayList<>()).subList(12, 18);
                emitter.onSuccess(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public Single<List<MangaShortInfo>> getEditorialChoices() {
        return Single.create(emitter -> {
            try {
                // This slice needs at least 6 results left after name filtering, or subList throws
                // IndexOutOfBoundsException.
                List<MangaShortInfo> result = getMangasHot("-rating", 0, 6, 20, new ArrayList<>(), new ArrayList<>()).subList(0, 6);
                emitter.onSuccess(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public Observable<ArrayList<CollectionModel>> getCollections() {
        return Observable.create(emitter -> {
            ArrayList<CollectionModel> result = new ArrayList<>();
            try {
                List<RemangaCollectionInfo> info = new ArrayList<>();

                info.add(new RemangaCollectionInfo("Для леди",
                        new ArrayList<>(Arrays.asList("11", "13", "25")),
                        new ArrayList<>(),
                        20, 0, 20));
                info.add(new RemangaCollectionInfo("Культивация",
                        new ArrayList<>(Arrays.asList("2", "3", "23")),
                        new ArrayList<>(),
                        20, 0, 20));
                info.add(new RemangaCollectionInfo("Школьная жизнь",
                        new ArrayList<>(Arrays.asList("39", "2")),
                        new ArrayList<>(),
                        20, 0, 20));
                info.add(new RemangaCollectionInfo("Гг имба",
                        new ArrayList<>(Arrays.asList("2", "23", "30")),
                        new ArrayList<>(Collections.singletonList("110")),
                        20, 0, 20));
                info.add(new RemangaCollectionInfo("Реинкарнация",
                        new ArrayList<>(),
                        new ArrayList<>(Collections.singletonList("13")),
                        20, 0, 20));

                // All collections go out together in one onNext. A failure in any request errors
                // the whole stream, and no partial list is emitted.
                for (RemangaCollectionInfo rci : info) {
                    ArrayList<MangaShortInfo> mangas = new ArrayList<>(getMangasHot(
                            "-rating",
                            rci.start,
                            rci.stop,
                            rci.count,
                            rci.genres,
                            rci.tags
                    ));
                    CollectionModel collection = new CollectionModel(rci.name, mangas, "", "5");
                    result.add(collection);
                    // Collections are fetched one after another, with a one-second pause after
                    // each request. Five collections therefore take at least five seconds before
                    // anything is emitted.
                    Thread.sleep(1000);
                }

                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    @Override
    public Single<String> getChapterId(String chapteUrl) {
        return null;
    }

    @Override
    public Single<ArrayList<Genre>> getGenres() {
        return null;
    }

    /**
     * Lists the free chapters of the first branch by paging through the chapter endpoint. A title
     * with no branches yields an empty list.
     */
    @Override
    public Single<ArrayList<ChapterItem>> getChapters(String link) {
        return Single.create(emitter -> {
            try {
                ArrayList<ChapterItem> result = new ArrayList<>();

                Call<RemangaDetailsResponse> call = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getFullDescription(link);
                Response<RemangaDetailsResponse> response = call.execute();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<Branches> firstBranches = Objects.requireNonNull(response.body().getContent()).getBranches();
                        if (firstBranches.size() > 0) {
                            int currentPageNumber = 1;
                            // Only chapters of the first branch are listed; other branches are
                            // ignored.
                            String currentBranch = Objects.requireNonNull(firstBranches.get(0).getId()).toString();
                            // Request chapter pages one by one until an empty page comes back
                            while (true) {
                                Call<RemangaChaptersResponse> chaptersReq = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getChapters(currentBranch, String.valueOf(currentPageNumber));
                                Response<RemangaChaptersResponse> chaptersRespnse = chaptersReq.execute();
                                if (chaptersRespnse.isSuccessful() && (chaptersRespnse.body() != null)) {
                                    if (chaptersRespnse.body().getContent().size() > 0) {
                                        for (com.norlavik.manhgasviewer.remangamodels.chapters.pojo.Content content : chaptersRespnse.body().getContent()) {
                                            // Paid chapters are left out. A null paid flag counts
                                            // as free.
                                            if (Boolean.TRUE.equals(content.isPaid())) {
                                                continue;
                                            }
                                            String chapterId = "https://api.remanga.org/api/titles/chapters/" + Objects.requireNonNull(content.getId()).toString();
                                            // For tome 2, index 15 and name X this gives "2 - 15
                                            // X".
                                            String chapterName = String.format("%s - %s %s", content.getTome(), content.getIndex(), content.getName());
                                            String chapterDate = Utils.TimeUtils.removeTimeFromDate(Objects.requireNonNull(content.getUploadDate()));
                                            // Marks chapters uploaded within 3 whole days of now.
                                            if (isRemangaChapterIsNew(chapterDate, 3)) {
                                                chapterName += " новое";
                                            }
                                            ChapterItem chapterItem = new ChapterItem(chapterName, chapterId, -1);
                                            chapterItem.setReleaseDate(chapterDate);
                                            result.add(chapterItem);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // Page numbers start at 1 and advance even when a page request is
                                // unsuccessful, so that page is skipped rather than retried.
                                currentPageNumber++;
                            }
                        }
                    }
                    Log.d("[REMANGA CHAPTERS]", "Remanga chapters count: " + result.size());
                    emitter.onSuccess(result);
                } else {
                    emitter.onError(new Exception("Can't fetch full info!"));
                }
            } catch (Exception ex) {
                Log.d("[RemangaApiSource]", "Error while loading full description [Remanga]!");
                emitter.onError(ex);
            }
        });
    }

    /**
     * Parses chapterDate as yyyy-MM-dd in local time, and an unparsable date gives false.
     * DAYS.convert truncates and the difference is taken as absolute, so future dates count too.
     * For example, midnight three days ago seen at 20:00 today is 3 days 20 hours, which truncates
     * to 3 and counts as new with needDiffInDay 3. A date four days back does not.
     */
    private boolean isRemangaChapterIsNew(String chapterDate, int needDiffInDay) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        boolean result = false;
        try {
            Date d = dateFormat.parse(chapterDate);
            long diff = Calendar.getInstance().getTime().getTime() - d.getTime();
            long diffDays = Math.abs(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            result = (diffDays <= needDiffInDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Single<List<ReadPageInfo>> getPages(String chapterUrl) {
        return Single.create(emitter -> {
            try {
                ArrayList<ReadPageInfo> pages = new ArrayList<>();

                Call<RemangaPagesResponse> call = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).getPages(chapterUrl);
                Response<RemangaPagesResponse> response = call.execute();
                if (response.isSuccessful()) {
                    if ((response.body() != null) && (response.body().getContent() != null)) {
                        // The API returns pages in one of two shapes. A list of lists is flattened
                        // here in order, with null or empty inner lists skipped; otherwise the
                        // flat list is used as is.
                        if (response.body().getContent().isPagesAsArray()) {
                            for (ArrayList<Pages> arrPage : Objects.requireNonNull(response.body().getContent().getPagesAsArrayItems())) {
                                if ((arrPage != null) && (arrPage.size() > 0)) {
                                    for (Pages page : arrPage) {
                                        ReadPageInfo rpi = new ReadPageInfo(Uri.parse(page.getLink()), page.getHeight(), page.getWidth());
                                        pages.add(rpi);
                                    }
                                }
                            }
                        } else {
                            for (Pages page : Objects.requireNonNull(response.body().getContent().getPagesAsPagesItems())) {
                                ReadPageInfo rpi = new ReadPageInfo(Uri.parse(page.getLink()), page.getHeight(), page.getWidth());
                                pages.add(rpi);
                            }
                        }
                    }
                } else {
                    emitter.onError(new Exception("Can't load pages"));
                }
                emitter.onSuccess(pages);
            } catch (Exception ex) {
                Log.d("[RemangaApiSource]", "Error while loading pages [Remanga]!");
                emitter.onError(ex);
            }
        });
    }

    @Override
    public Single<Document> getHtmlDocumentByLink(String link) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getRemoteBookmarks(String data) {
        return null;
    }

    @Override
    public Single<ParseTranslators.TranslatorsInfo> getTranslatorsInfo(String chapterUrl) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getCollectionMangas(String collectionLink) {
        return null;
    }

    @Override
    public Single<ArrayList<MangaShortInfo>> getAllExtSearchResults(String line, ParseExtendedSearch.MangaProvider mangaProvider) {
        return null;
    }

    /**
     * Search parameters for one collection: the genre and tag ids sent with the request, and count
     * as the number of results asked for. As a non-static inner class, each instance holds a
     * reference to the enclosing source.
     */
    public class RemangaCollectionInfo {
        public String name;
        public ArrayList<String> genres;
        public ArrayList<String> tags;
        public int count;
        public int start;
        public int stop;

        public RemangaCollectionInfo(String name, ArrayList<String> genres, ArrayList<String> tags, int count, int start, int stop) {
            this.name = name;
            this.genres = genres;
            this.tags = tags;
            this.count = count;
            this.start = start;
            this.stop = stop;
        }
    }

    /**
     * Blocking request whose IOException propagates to the caller. It asks for the first result
     * page sorted by sort, with count items, fixed type and category filters, and the given genre
     * and tag ids. An unsuccessful response gives an empty list. Null entries and titles whose
     * link matches a forbidden path are dropped, so the list can be shorter than count.
     */
    private List<MangaShortInfo> getMangasHot(String sort, int start, int stop, int count, ArrayList<String> genres, ArrayList<String> tags) throws IOException {
        List<MangaShortInfo> tmpMangas = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();

        ArrayList<String> cats = new ArrayList<>();
        types.add("12");
        cats.add("40");
        cats.add("41");
        cats.add("42");
        cats.add("43");

        Call<RemangaQuerySearchResponse> call = Objects.requireNonNull(RemangaApiService.Companion.getInstance()).searchByParams_TopRating("1", tags, genres, new ArrayList<>(), types, cats, new ArrayList<>(), sort, count);
        Response<RemangaQuerySearchResponse> response = call.execute();
        if (response.isSuccessful() && (response.body() != null)) {
            for (com.norlavik.manhgasviewer.remangamodels.search.pojo.Content content : response.body().getContent()) {
                if (content != null) {
                    String title = content.getRusName();
                    String bookmarkUrl = "https://api.remanga.org/api/titles/" + content.getDir();
                    // A title without a mid-size cover keeps an empty image URL instead of null.
                    String imageUrl = "";
                    if ((content.getImg() != null) && (content.getImg().getMid() != null)) {
                        imageUrl = "https://api.remanga.org" + content.getImg().getMid();
                    }
                    boolean isContainsForbiddenNames = Utils.isMangaLinkContainsForbiddenNames(bookmarkUrl, Utils.forbiddenUrlsPaths_Remanga());
                    if (!isContainsForbiddenNames) {
                        tmpMangas.add(new MangaShortInfo(title, imageUrl, bookmarkUrl));
                    }
                }
            }
        }
        return tmpMangas;
    }

    /**
     * Matches on the lower-cased type name. Three of the listed names map to COMICS explicitly,
     * and any unlisted name also falls back to COMICS.
     */
    private MangaFullDescription.ComicType getComicTypeByStr(String str) {
        MangaFullDescription.ComicType result;
        switch (str.toLowerCase()) {
            case "западный комикс": {
                result = MangaFullDescription.ComicType.COMICS;
                break;
            }
            case "индонезийский комикс": {
                result = MangaFullDescription.ComicType.COMICS;
                break;
            }
            case "маньхуа": {
                result = MangaFullDescription.ComicType.MANHUA;
                break;
            }
            case "манга": {
                result = MangaFullDescription.ComicType.MANGA;
                break;
            }
            case "рукомикс": {
                result = MangaFullDescription.ComicType.COMICS;
                break;
            }
            case "манхва": {
                result = MangaFullDescription.ComicType.MANHVA;
                break;
            }
            default: {
                result = MangaFullDescription.ComicType.COMICS;
                break;
            }
        }
        return result;
    }
}

/*
 * Static helpers that turn jsoup elements from the site's pages into MangaShortInfo objects. Each
 * extractor reads a link, an image and a title with selectors. It drops the entry by returning
 * null when urlIsBlocked finds a listed fragment in the link. One getMangaShorInfo variant can
 * also download the linked page and drop entries whose page lists no genres.
 */
package com.norlavik.manhgasviewer.parse;

import android.util.Log;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseUtils {

    /**
     * Fragments that urlIsBlocked matches as plain substrings, so an entry also blocks any longer
     * URL that contains it; the double-brace initialiser creates an anonymous ArrayList subclass.
     */
    public final static ArrayList<String> blockedURL = new ArrayList<String>() {{
        add("naruto");
        add("golaia_pravda");
        add("seinaru_usotsuki");
        add("kuklofon");
        add("podniatie_urovnia_v_odinochku");
        add("nachalo_posle_konca");
        add("krutoi_uchitel_onidzuka");
        add("fairytail");
        add("berserk");
        add("nevesta_na_gilotine");
        add("shkolnaia_medsestra__kotoraia_hochet_uchit");
    }};

    /**
     * A missing link, image or title leaves the matching field null instead of failing; the image
     * address comes from the data-original attribute, which jsoup returns as an empty string when
     * it is absent.
     */
    public static MangaShortInfo getMangaShorInfo(Element inElement, String titleSelector, String imageSelector, String urlSelector)
    {
        if(inElement == null) {
            Log.d("Manga Short", "Container NULL");
            return null;
        }

        Element url = inElement.selectFirst(urlSelector);
        Element image = inElement.selectFirst(imageSelector);
        Element title = inElement.selectFirst(titleSelector);

        String urlText = null;
        String imageUrlText = null;
        String titleText = null;

        if(url != null){
            urlText = url.absUrl("href");
            if(urlIsBlocked(urlText)){
                return null;
            }
        }

        if(image != null)
            imageUrlText = image.attr("data-original");

        if(title != null)
            titleText = title.text();

        return new MangaShortInfo(titleText, imageUrlText, urlText);
    }

    /**
     * Same extraction as the four-argument version, plus a genre check on the linked page when
     * requireGenres is true and a link was found.
     */
    public static MangaShortInfo getMangaShorInfo(Element inElement, String titleSelector, String imageSelector, String urlSelector, boolean requireGenres)
    {
        if(inElement == null)
            return null;

        Element url = inElement.selectFirst(urlSelector);
        Element image = inElement.selectFirst(imageSelector);
        Element title = inElement.selectFirst(titleSelector);

        String urlText = null;
        String imageUrlText = null;
        String titleText = null;

        if(url != null){
            urlText = url.absUrl("href");
            if(urlIsBlocked(urlText)){
                return null;
            }

            if(requireGenres)
            {
                // Loads the manga page and skips the entry when it has no genres
                try {
                    ParseDescriptions parseDescriptions = new ParseDescriptions(null);
                    // Jsoup's get() makes a blocking HTTP request with a fixed user-agent header,
                    // so this path must run off Android's main thread.
                    parseDescriptions.setDocument(Jsoup.connect(urlText).userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36").get());

                    if(parseDescriptions.getTitleGenres() == null)
                        return null;

                } catch (IOException e) {
                    // A failed download only prints the stack trace; the entry is then returned
                    // without the genre check.
                    e.printStackTrace();
                }

            }
        }

        if(image != null)
            imageUrlText = image.attr("data-original");

        if(title != null)
            titleText = title.text();

        return new MangaShortInfo(titleText, imageUrlText, urlText);
    }

    public static Elements getPopularFromMainPage(Document document)
    {
        // Returns every element with class "tiles-row"; jsoup gives an empty list, not null, when
        // there are none.
        return document.getElementsByClass("tiles-row");
    }

    public static MangaShortInfo getPopularMangaInfo(Element element, boolean useFullUrl)
    {
        if(element == null)
            return null;

        Element mangaUrl = element.selectFirst("a");
        Element mangaImage = element.selectFirst("a > img");
        Elements mangaTitles = element.getElementsByClass("title");

        String cuttedUrl;

        String href = null;

        if(mangaUrl != null) {
            href = mangaUrl.absUrl("href");
            // Strips the volume/chapter part so the link points to the manga itself
            int idx = StringUtils.lastIndexOf(href, "/vol");
            // Example: an href ending in /title/vol2/5 has idx at "/vol2/5", which replace
            // removes, leaving the href ending in /title; an href without "/vol" is kept as is.
            if (idx != -1) {
                cuttedUrl = StringUtils.substring(href, idx);
                href = StringUtils.replace(href, cuttedUrl, "");
            }

            // The blocked check runs on the stripped href.
            if(urlIsBlocked(href))
                return null;

        }

        String imgUrl = null;

        if(mangaImage != null)
            imgUrl = mangaImage.attr("data-original");

        String name = null;

        if(!mangaTitles.isEmpty())
        {
            Element titleElem = mangaTitles.first();

            // The name is the title attribute of the first element with class "title", not its
            // text.
            if(titleElem != null)
                name = titleElem.attr("title");
        }

        return new MangaShortInfo(name, imgUrl, href);
    }

    /**
     * Returns true on the first listed fragment found anywhere in url; the check is
     * case-sensitive, and a null url throws.
     */
    public static boolean urlIsBlocked(String url)
    {
        boolean isBlocked = false;

        for(String blockedUrl: blockedURL)
        {
            if(url.contains(blockedUrl)) {
                isBlocked = true;
                break;
            }
        }

        return isBlocked;
    }

}

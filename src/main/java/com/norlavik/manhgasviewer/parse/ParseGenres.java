/*
 * Lists genres from the items of the first list directly under the body. Each item gives a slug
 * taken from its link path, paired with the link's display text.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.Genre;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseGenres extends ParseBase {

    public ParseGenres(Document document) {
        super(document);
    }

    public ArrayList<Genre> getGenres() {
        ArrayList<Genre> genres = new ArrayList<>();
        Elements elements = document.selectFirst("body > ul").children();

        for(Element element : elements) {
            Genre g = getGenreFromElement(element);
            genres.add(g);
        }
        return genres;
    }

    private Genre getGenreFromElement(Element element) {
        String subPageLink = element.selectFirst("a").attr("href");
        String rusGenreName = element.selectFirst("a").text();
        // The slug is the last path segment before any query, e.g. "/list/genre/drama?x=1" gives
        // "list/genre/drama" and then "drama". A one-segment link such as "/drama" leaves no
        // slash, so the slug is empty.
        String[] parts = StringUtils.substringsBetween(subPageLink, "/", "?");
        String firstSubstring = parts != null ? parts[0] : StringUtils.substringAfter(subPageLink, "/");
        int l = firstSubstring.lastIndexOf("/");
        String genreName = "";
        if(l != -1)
            genreName = firstSubstring.substring(l+1);

        return new Genre(genreName, rusGenreName);
    }
}

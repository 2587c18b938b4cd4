/*
 * Builds the options of an extended search form from a parsed page. getExtendedParams chooses the
 * base URL for the provider, then turns the rows of the first table body into option groups
 * through getOptionsGroup. Each group is named by its row's info column and holds one option per
 * child of the row's third cell.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch;
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOptionsGroup;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseExtendedSearch extends ParseBase {

    public enum MangaProvider {
        READ,
        MINT,
        REMANGA,
        MANGALIB,
        MANGAPOISK
    }

    public ParseExtendedSearch(Document document) {
        super(document);
    }

    public ExtendedSearch getExtendedParams(MangaProvider mangaProvider) {
        ExtendedSearch extendedSearch = null;
        // Only READ, MINT and REMANGA have a case. MANGALIB and MANGAPOISK leave extendedSearch
        // null, so their rows are parsed and dropped and the method returns null.
        switch (mangaProvider) {
            case MINT:
                extendedSearch = new ExtendedSearch("https://mintmanga.live/");
                break;
            case READ:
                extendedSearch = new ExtendedSearch(Constants.BASE_URL_READMANGA_Static);
                break;
            case REMANGA:
                extendedSearch = new ExtendedSearch("https://api.remanga.org/api/");
                break;
        }


        Element elements_name = document.selectFirst("table > tbody");

        if(elements_name != null) {
            Elements searchGroups = elements_name.children();

            if(searchGroups != null && searchGroups.size() > 0) {
                // The last two rows are left out, e.g. six rows give groups from rows 0 to 3; with
                // two rows or fewer the loop does not run.
                for (int i = 0; i < searchGroups.size() - 2; i++) {
                   SearchOptionsGroup searchOptionsGroup = getOptionsGroup(searchGroups.get(i));
                   if(searchOptionsGroup != null && extendedSearch != null)
                       extendedSearch.addSearchGroup(searchOptionsGroup);
                }
            }
        }

        return extendedSearch;
    }

    private SearchOptionsGroup getOptionsGroup(Element elGroup) {
        SearchOptionsGroup searchOptionsGroup = null;
        Element groupNameEl = elGroup.selectFirst("td.info-column > p");
        if(groupNameEl != null) {
            String groupName = groupNameEl.text();
            searchOptionsGroup = new SearchOptionsGroup(groupName);
        }

        // Rows handed here need at least three cells. A row without an info column paragraph
        // yields a null group, whose options are read and then discarded.
        Element optionsGroupEl = elGroup.child(2);
        if(optionsGroupEl != null) {
            Elements optionsEls = optionsGroupEl.children();
            for(Element singleOptionEl : optionsEls) {
                String optionName = "none";
                String optionId = "none";
                Element optionNameEl = singleOptionEl.selectFirst("label > span");
                // An option's id is the id of its first child and its name is the text of its
                // first label span; a missing name stays "none".
                Element inputEl = singleOptionEl.child(0);
                if(optionNameEl != null)
                    optionName = optionNameEl.text();

                if(inputEl != null) {
                    optionId = inputEl.id();
                }

                if(searchOptionsGroup != null)
                    searchOptionsGroup.addSearchOption(new SearchOption(optionName, optionId));
            }
        }
        return searchOptionsGroup;
    }
}

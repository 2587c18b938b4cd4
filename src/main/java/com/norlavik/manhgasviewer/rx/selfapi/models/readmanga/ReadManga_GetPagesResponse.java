/*
 * A ReadManga pages response holding the manga URL, the page models of a chapter and the
 * translator info. The fields are public and also reached through getters and setters that read
 * and write the same fields.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.ReadPageModel;

import java.util.List;

public class ReadManga_GetPagesResponse {
    public String mangaUrl;
    public List<ReadPageModel> pages;
    /**
     * Translator details use the nested info type of the ParseTranslators parser rather than a
     * model from this package.
     */
    public ParseTranslators.TranslatorsInfo translators;

    /**
     * The arguments come in the order manga URL, pages, translators, and each is stored as given
     * without copying.
     */
    public ReadManga_GetPagesResponse(String mangaUrl, List<ReadPageModel> pages, ParseTranslators.TranslatorsInfo translators) {
        this.mangaUrl = mangaUrl;
        this.pages = pages;
        this.translators = translators;
    }

    public ParseTranslators.TranslatorsInfo getTranslators() {
        return translators;
    }

    public void setTranslators(ParseTranslators.TranslatorsInfo translators) {
        this.translators = translators;
    }

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }

    public List<ReadPageModel> getPages() {
        return pages;
    }

    public void setPages(List<ReadPageModel> pages) {
        this.pages = pages;
    }
}

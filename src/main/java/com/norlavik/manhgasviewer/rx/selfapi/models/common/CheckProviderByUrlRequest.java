package com.norlavik.manhgasviewer.rx.selfapi.models.common;

/**
 * Нужно для того, чтобы проверить, каким провайдером поддерживается переданная ссылка
 */
public class CheckProviderByUrlRequest {
    private String mangaUrl;

    /**
     * The URL is stored as given. No format check happens here.
     */
    public CheckProviderByUrlRequest(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }
}

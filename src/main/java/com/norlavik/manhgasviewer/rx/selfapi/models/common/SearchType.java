package com.norlavik.manhgasviewer.rx.selfapi.models.common;

/**
 * Типы поиска. Некоторые принимают поисковые параметры, другие только текст запроса
 */
public enum SearchType {
    PARAMS,
    QUERY,
}

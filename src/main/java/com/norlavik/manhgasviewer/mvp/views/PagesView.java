/*
 * Declares the reader screen's view calls for pages, current page, comments, translators and
 * chapter info; PagesView$$State records and forwards each one.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;

import java.util.ArrayList;
import java.util.List;

public interface PagesView extends BaseLceView {
    void loadPages(List<ReadPageInfo> pages);
    void setPage(int page);
    void loadComments(ArrayList<CommentToPage> comments);
    void setTranslators(ParseTranslators.TranslatorsInfo currentChapterTranslatorsInfo);
    void updateChapterInfo();
    void loadCommentsFailed(String message);
}

/*
 * Collects the comments for one page into a flat list. It takes the children of the #twitts block
 * with class cm_<page> and walks each comment and its replies depth-first. Each reply follows its
 * parent directly and is marked with isChild true.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.CommentToPage;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ParseCommentToPage extends ParseBase {
    public ParseCommentToPage(Document document) {
        super(document);
    }

    public ArrayList<CommentToPage> getCommentsToPage(int page){
        ArrayList<CommentToPage> res = new ArrayList<>();

        // For example, page 3 gives the selector "#twitts > div.cm_3.cm". A missing block gives an
        // empty list.
        String selector = String.format("#twitts > div.cm_%s.cm", String.valueOf(page));
        Element container = document.selectFirst(selector);

        if(container != null){
            for (Element comment: container.children()) {
                res.addAll(getCommentWithChildrenComments(comment, false));
            }
        }

        return res;
    }

    private ArrayList<CommentToPage> getCommentWithChildrenComments(Element _container, boolean isChild){
        ArrayList<CommentToPage> res = new ArrayList<>();


        Element _authorBlock    = _container.selectFirst("a");
        String  _author         = (_authorBlock != null) ? _authorBlock.text() : "NO DATA";

        Element _prevLikesBlock    = _container.selectFirst("div.contr > span.votes.small");
        // Holds the votes text, or "0" when absent. Unlike the other fields, it is passed on
        // without trim.
        String  _previousComment   = (_prevLikesBlock != null) ? _prevLikesBlock.text() : "0";

        Element _timeBlock      = _container.selectFirst("div.comm__header > span.info.ml-3.comm__time > span");
        String  _time           = (_timeBlock != null) ? _timeBlock.text() : "NO DATA";

        Element _commentBlock   = _container.selectFirst("div.mess");
        String  _comment        = (_commentBlock != null) ? _commentBlock.text() : "NO DATA";

        res.add(
                new CommentToPage(_author.trim(), _time.trim(), _comment.trim(),
                        _previousComment, isChild)
        );

        Element _childrenContainer = _container.selectFirst("div.children");
        if(_childrenContainer != null){
            for (Element children:_childrenContainer.children()) {
                // Replies at any depth are marked true; the flat list keeps no deeper nesting
                // level.
                res.addAll(getCommentWithChildrenComments(children, true));
            }
        }

        return res;
    }
}

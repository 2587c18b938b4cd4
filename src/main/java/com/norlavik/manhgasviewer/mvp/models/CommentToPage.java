package com.norlavik.manhgasviewer.mvp.models;

/**
 * A reader's comment to a chapter page; child comments are replies.
 */
public class CommentToPage {
    private final String nickname;
    private final String date;
    private final String text;
    private final String votesStr;
    private final boolean child;

    public CommentToPage(String nickname, String date, String text, String votesStr, boolean child) {
        this.nickname = nickname;
        this.date = date;
        this.text = text;
        this.votesStr = votesStr;
        this.child = child;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getVotesStr() {
        return votesStr;
    }

    public boolean isChild() {
        return child;
    }

    /** False only for a vote count that starts with a minus sign. */
    public boolean isPositiveVotesCount() {
        return votesStr == null || !votesStr.trim().startsWith("-");
    }
}

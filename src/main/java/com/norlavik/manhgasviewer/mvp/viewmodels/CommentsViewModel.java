/*
 * Sends a chapter comment in two steps. It first resolves the chapter id from the chapter URL on
 * an IO thread, then passes the id, text, parent id and URL to CommentsApi, whose state LiveData
 * reports the outcome. The id is kept in a field between the two steps.
 */
package com.norlavik.manhgasviewer.mvp.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.common.CommentsApi;
import com.norlavik.manhgasviewer.rx.ParseService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class CommentsViewModel extends ViewModel {

    private CommentsApi commentsApi;
    /**
     * Overwritten by each successful lookup just before proceedSendComment reads it.
     */
    private String chapterId = "";

    private ParseService parseService;

    public CommentsViewModel(){
        commentsApi = new CommentsApi();
        parseService = new ParseService();
    }

    private void loadChapterId(String text, int parentId, String currentChapterUrl){
        // subscribeOn runs the lookup on an IO thread and observeOn brings the result back to the
        // main thread, where chapterId is written and the send is started.
        parseService.getChapterId(currentChapterUrl).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                chapterId = s;
                proceedSendComment(text, parentId, currentChapterUrl);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void sendComment(String text, int parentId, String currentChapterUrl) {
        Log.d("SEND_COMMENT_VM", String.format("Text: %s   for page: %s", text, parentId));
        loadChapterId(text, parentId, currentChapterUrl);
    }

    /**
     * Relies on loadChapterId having just stored chapterId, and is called only from that lookup's
     * success callback.
     */
    private void proceedSendComment(String text, int parentId, String currentChapterUrl){
        commentsApi.sendComment(chapterId, text, parentId, currentChapterUrl);
    }

    public LiveData<CommentsApi.CommentSendState> getMutableLiveDataComment(){
        return commentsApi.getCommentState();
    }
}

/*
 * Posts a user comment on a manga chapter to the readmanga site and reports the outcome through
 * LiveData. sendComment reads the stored auth rows from the app database on a new thread, takes
 * the first row's cookie and hands it to proceedSendComment, which runs the HTTP GET on the io
 * scheduler. Each outcome is posted to one LiveData as SUCCESS or ERROR, so callers observe
 * getCommentState() and then call sendComment; an empty auth table or any exception ends in ERROR.
 * getNewCookie builds a separate Single that fetches the root page of a chapter's site and returns
 * the response cookies as a string.
 */
package com.norlavik.manhgasviewer.common;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

public class CommentsApi {
    /**
     * One status stream per instance, shared by every send; observers see only the latest state,
     * and each send posts a fresh value even if it equals the previous one.
     */
    private MutableLiveData<CommentSendState> liveDataCommentStatus = new MutableLiveData<>();
    /**
     * Format slots are filled in order: chapter id, URL-encoded message, page number; parentId is
     * fixed at 0. For example, id "123", text "hi there" and page 2 give
     * ...saveTwitt?id=123&message=hi+there&parentId=0&page=2.
     */
    private String tweetString = "https://readmanga.live/internal/modal/saveTwitt?id=%s&message=%s&parentId=0&page=%s";


    public enum CommentSendState {
        SUCCESS,
        ERROR
    }

    /**
     * Lazy Single: no request is made until it is subscribed, and each subscription sends the
     * comment again.
     */
    private Single<String> sendCommentToApiSingle(String chapterId, String commentText, int page, String cookie) {
        return Single.create(emitter -> {
            Connection.Response res = null;
            try {
                // URLEncoder turns spaces into "+" and escapes "&" and "=", so the text cannot
                // break the query string.
                String commentUrl = String.format(tweetString, chapterId, URLEncoder.encode(commentText, "UTF-8"), page);
                Log.d("COMMENT_URL", commentUrl);

                res = Jsoup.connect(commentUrl).header("Cookie", cookie)
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                        .method(Connection.Method.GET)
                        .execute();

                Log.d("EXEC SEND", "Comment send executed");

                // Both 200 and 302 count as success; any other status that reaches this check
                // becomes an HttpStatusException carrying the URL.
                if (res.statusCode() != 200 && res.statusCode() != 302)
                    emitter.onError(new HttpStatusException("Ошибка отправки. Повторите позже...", res.statusCode(), commentUrl));
                 else
                    emitter.onSuccess("Успешно отправлено");

            } catch (Exception e) {
                // The body is logged only when a response was received before the failure.
                if (res != null)
                    Log.d("COMMENT_RES_BODY", res.body());
                // tryOnError, unlike onError, does not pass the exception to RxJava's global error
                // handler when the subscriber has already disposed.
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Only chapterUrl and cookie shape the request; the base URL is the chapter URL's scheme and
     * host with a trailing slash.
     */
    private Single<String> getNewCookie(String chapterId, String commentText, int page, String chapterUrl, String cookie) {
        return Single.create(emitter -> {
            try {
                URL realUrl = new URL(chapterUrl);
                String baseUrl = realUrl.getProtocol() + "://" + realUrl.getHost() + "/";
                Log.d("NEW COOKIE", "Base url: " + baseUrl);

                // Every "{" is removed from the cookie before it is sent as the Cookie header.
                Connection.Response res = Jsoup.connect(baseUrl)
                        .header("Cookie", cookie.replace("{", ""))
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36")
                        .method(Connection.Method.GET)
                        .execute();

                if (res.statusCode() != 200 && res.statusCode() != 302)
                    emitter.onError(new HttpStatusException("Ошибка получения новых кук", res.statusCode(), baseUrl));
                else {
                    // The cookies the server set on this response are turned into the stored
                    // string form by UserAuthEntity.cookieToString.
                    emitter.onSuccess(UserAuthEntity.cookieToString(res.cookies()));
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                emitter.onError(exc);
            }
        });
    }

    //Send comment section
    public void sendComment(String chapterId, String commentText, int page, String chapterUrl) {
        // The database query runs on a new thread and its result is delivered on the main thread,
        // where the send is chained.
        MangaReaderApp.getInstance().getDatabase().authDao().getAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DisposableMaybeObserver<List<UserAuthEntity>>() {
                    @Override
                    public void onSuccess(List<UserAuthEntity> userAuthEntities) {
                        // Only the first stored auth row is used; with none, ERROR is posted and
                        // no request is made.
                        if (userAuthEntities.size() > 0) {
                            proceedSendComment(userAuthEntities.get(0).cookie, chapterId, commentText, page);
                        } else
                            sendCommentError(true, "API: Database empty", "Database auth == 0");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed database read ends the flow with ERROR; the message is only
                        // logged.
                        sendCommentError(true, e.getMessage(), "Database auth EXCEPTION");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * postValue is safe from any thread and delivers later on the main thread; setValue must be
     * called on the main thread and updates at once.
     */
    private void sendCommentError(boolean postValue, String errorText, String fromWhere) {
        Log.d("SEND_COMMENT_API", String.format("Message: %s    FROM %s", errorText, fromWhere));
        if (postValue)
            this.liveDataCommentStatus.postValue(CommentSendState.ERROR);
        else
            this.liveDataCommentStatus.setValue(CommentSendState.ERROR);
    }

    /**
     * The network call runs on the io scheduler; the result is handled on the main thread and
     * written to the shared status LiveData.
     */
    private void proceedSendComment(String oldCookie, String chapterId, String commentText, int page) {
        sendCommentToApiSingle(chapterId, commentText, page, oldCookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        liveDataCommentStatus.postValue(CommentSendState.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendCommentError(true, e.getMessage(), " API SEND");
                    }
                });
    }

    public LiveData<CommentSendState> getCommentState() {
        return this.liveDataCommentStatus;
    }
}

/*
 * Follows one chapter's download queue as a FileDownloader listener. Each finished page becomes a
 * progress broadcast and a notification update, and the download is wrapped up once every page is
 * in or any page fails. completed and error both lead to finishLoading, which sends a finish
 * broadcast. On success it saves the manga and then the chapter to the app database; on failure it
 * shows an error toast and removes the partial folder. Either way it then notifies the
 * DownloadChapterTaskListener. setData, setPathToChapter and setDownloadChapterTaskListener must
 * be called before the first callback, because finishing reads those fields.
 */
package com.norlavik.manhgasviewer.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.norlavik.manhgasviewer.MainActivity;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.services.binders.DownloadChapterBinder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;

public class QueueDownloadListener extends FileDownloadListener {

    /**
     * Notification channel id passed to the builder on Android 8.0 and later.
     */
    public static String DOWNLOAD_CHANEL = "CHANEL DOWNLOAD";

    private Context appContext;
    private String titleNotification;
    private String subtitleNotification;
    private String errorMessage = "";
    /**
     * Set by a failing task; finishLoading and the notification read it to choose between saving
     * and cleanup.
     */
    private boolean error = false;
    /**
     * finishLoading runs again for every failing task, so this flag keeps the toast to one per
     * listener.
     */
    private boolean errorMessageShown = false;
    /**
     * Cleared by finishLoading, which switches the notification from a progress bar to the final
     * done or failed text.
     */
    private boolean showProgress = true;
    private int totalPagesToLoad;
    private int id;
    private DownloadChapterBinder.DownloadChapterTaskListener downloadChapterTaskListener;
    /**
     * Number of pages finished so far, starting from the value given to the constructor.
     */
    private int currentProgress;
    private String pathToChapter;
    private MangaShortInfo mangaShortInfo;
    private MangaFullDescription mangaFullDescription;
    private ChapterItem chapterItem;
    private AppDatabase database;
    private String chapterLink;
    private SharedPreferncesManager sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
    private NotificationManager nm;
    private ChaptersAdapter.OnDownloadChapterListener downloadChapterListener;
    /**
     * One builder is reused for every update, and each update is posted under the same id, so it
     * replaces the previous notification.
     */
    NotificationCompat.Builder builder;

    public QueueDownloadListener(int totalProgress,
                                 int currentProgress, int uniqueId, String titleNotification,
                                 String subtitleNotification, ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, String chapterLink) {
        super();

        this.totalPagesToLoad = totalProgress;
        this.titleNotification = titleNotification;
        this.subtitleNotification = subtitleNotification;
        this.downloadChapterListener = downloadChapterListener;
        this.id = uniqueId;
        this.currentProgress = currentProgress;
        appContext = MangaReaderApp.getInstance().getmContext();
        nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        this.chapterLink = chapterLink;

        // Channels exist from Android 8.0 on. Older versions instead get lights and a priority
        // parsed from the user's notification priority setting, which must hold an integer string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(),
                    QueueDownloadListener.DOWNLOAD_CHANEL);
        } else
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                    .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setPriority(Integer.parseInt(sharedPreferncesManager
                            .getNotificationPriority(appContext
                                    .getString(R.string.key_notification_priority_downloads))));

        database = MangaReaderApp.getInstance().getDatabase();
    }

    /**
     * The manga row is inserted on an io thread, and the chapter row is inserted only after that
     * insert completes. If the manga insert fails, the chapter is not stored and only a log line
     * records the failure.
     */
    private void loadMangaToDatabase(final ChapterItem chapterItem) {
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("START LOAD TO DB", "load to db startted");
                        DownloadMangaEntity downloadedManga = new DownloadMangaEntity();
                        downloadedManga.setMangaDescription(mangaFullDescription.getFullDescription());
                        downloadedManga.setMangaLink(mangaShortInfo.getLinkManga());
                        downloadedManga.setMangaImg(mangaShortInfo.getImgUrl());
                        downloadedManga.setMangaRate(mangaFullDescription.getTitleRating());
                        downloadedManga.setMangaTitle(mangaFullDescription.getFullTitleName());
                        downloadedManga.setMangaTomes(mangaFullDescription.getTitleTomesStr());
                        downloadedManga.setMangaYear(mangaFullDescription.getTitleYearStr());
                        // The comic type is stored as its enum ordinal, so reordering that enum
                        // changes what stored values mean.
                        downloadedManga.setComicType(mangaFullDescription.getComicType().ordinal());
                        database.downloadDao().insertDownloadManga(downloadedManga);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // pathToChapter is read here, at completion time, so it must already hold
                        // the chapter folder.
                        loadChapterToDatabase(chapterItem, pathToChapter);
                        Log.d("STOP LOAD TO DB", "load to db COMPLETED");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ERROR LOAD TO DB", "load to db ERROR");
                    }
                });
    }

    /**
     * chapterPath is the folder set through setPathToChapter; insert errors are logged with their
     * stack trace.
     */
    private void loadChapterToDatabase(final ChapterItem chapterItem, final String chapterPath) {
        Completable
                .fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        DownloadChapterEntity downloadedChapter = new DownloadChapterEntity();
                        downloadedChapter.setChapterLink(chapterItem.getChapterLink());
                        downloadedChapter.setChapterPath(chapterPath);
                        downloadedChapter.setChapterTitle(chapterItem.getChapterName());
                        downloadedChapter.setMangaLink(mangaShortInfo.getLinkManga());

                        database.downloadDao().insertDownloadChapter(downloadedChapter);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ERROR LOAD TO DB", "load chapter to db ERROR", e);
                    }
                });
    }

    public void sendIntentToBroadcastDownloadStart() {
        // setPackage limits delivery of this and the other broadcasts to receivers in this app's
        // own package.
        Intent intent = new Intent("down start");

        intent.putExtra("down chapter", chapterLink);
        intent.putExtra("down progress max", this.totalPagesToLoad);

        intent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(intent);
    }

    public void sendIntentToBroadcastDownloadFinish() {
        Intent intent = new Intent("down finish");
        intent.putExtra("down chapter", chapterLink);
        intent.putExtra("down path", pathToChapter);
        // Receivers learn both the folder and whether the download failed, since finish is sent on
        // success and on error alike.
        intent.putExtra("down error", error);
        intent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(intent);
    }

    public void sendIntentToBroadcastDownloadGoing(int currentPosition) {
        Intent intent = new Intent("down going");

        intent.putExtra("down chapter", chapterLink);
        intent.putExtra("down progress max", this.totalPagesToLoad);
        intent.putExtra("down progress current", currentPosition);

        intent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(intent);
    }

    public void setData(MangaShortInfo mangaShortInfo,
                        MangaFullDescription mangaFullDescription,
                        ChapterItem chapterItem) {
        this.mangaShortInfo = mangaShortInfo;
        this.mangaFullDescription = mangaFullDescription;
        this.chapterItem = chapterItem;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * Each completed page raises the count before broadcasting it. With totalPagesToLoad 10, the
     * tenth completion broadcasts 10 and then finishes. Because finishLoading clears showProgress
     * first, the notification pushed next shows the done state.
     */
    @Override
    protected void completed(BaseDownloadTask task) {
        sendIntentToBroadcastDownloadGoing(++currentProgress);
        if (currentProgress == totalPagesToLoad){
            finishLoading();
        }
        pushNotificationProgressUpdate();
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * One failing task marks the whole chapter as failed and finishes at once; a null message
     * falls back to the exception's toString.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        error = true;
        errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        finishLoading();
        pushNotificationProgressUpdate();
    }

    /**
     * showProgress is cleared first, so the notification pushed right after by the caller shows
     * the final state. downloadChapterTaskListener must be set before this runs.
     */
    private void finishLoading() {
        showProgress = false;
        sendIntentToBroadcastDownloadFinish();
        if (!error) {
            loadMangaToDatabase(chapterItem);
        } else {
            showMessageError();
            // Deletes the chapter folder so a failed chapter leaves no partial pages; a
            // FileNotFoundException is only printed.
            removeUnsavedFolder();
        }
        downloadChapterTaskListener.onFinish();
    }

    private void removeUnsavedFolder() {
        try {
            Utils.FolderUtils.removeFolder(pathToChapter);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showMessageError() {
        Log.e("ERROR DOWN", errorMessage);
        if (!errorMessageShown) {
            Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
            errorMessageShown = true;
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    public int getTotalPagesToLoad() {
        return totalPagesToLoad;
    }

    public void setTotalPagesToLoad(int totalPagesToLoad) {
        this.totalPagesToLoad = totalPagesToLoad;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * Rebuilds the whole notification from the shared builder on each call; currentProgress 3 and
     * totalPagesToLoad 10 give the text "3 из 10". Tapping it opens MainActivity through an
     * immutable PendingIntent.
     */
    public void pushNotificationProgressUpdate() {
        String textProgress = String.format("%s из %s",
                currentProgress,
                totalPagesToLoad);
        Intent resultIntent = new Intent(appContext, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(appContext, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(resultPendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setContentText(textProgress);
        builder.setContentTitle(String.format("Загрузка %s (%s)", titleNotification, subtitleNotification));
        builder.setAutoCancel(true);
        builder.setVibrate(null);
        builder.setOngoing(false);
        // While loading, the bar shows currentProgress out of totalPagesToLoad. Afterwards
        // setProgress(0, 0) removes the bar, and the text becomes a done or a failure message
        // depending on error.
        if (showProgress)
            builder.setProgress(totalPagesToLoad, currentProgress, false);
        else {
            // Below Android 7.0 a different drawable is used for the finished icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                builder.setSmallIcon(R.drawable.icon_notify);
            else
                builder.setSmallIcon(R.drawable.ic_down_notify);
            builder.setOngoing(false);
            builder.setProgress(0, 0, false);
            if (!error)
                builder.setContentText("Завершено");
            else
                builder.setContentText("Сбой загрузки");
        }
        Notification notif = builder.build();
        nm.notify(this.id, notif);
    }

    public void setPathToChapter(String pathToChapter) {
        this.pathToChapter = pathToChapter;
    }

    public DownloadChapterBinder.DownloadChapterTaskListener getDownloadChapterTaskListener() {
        return downloadChapterTaskListener;
    }

    public void setDownloadChapterTaskListener(DownloadChapterBinder.DownloadChapterTaskListener downloadChapterTaskListener) {
        this.downloadChapterTaskListener = downloadChapterTaskListener;
    }

    private void setProgressUI() {
    }
}

/*
 * Queues chapter download tasks and works through them in order, with a flag marking whether a
 * chain of downloads is running. addDownloadToQueue enqueues a task, broadcasts that it is
 * prepared and starts a poll only when idle. pollTaskAndDownload picks a page source from the
 * manga URL, fetches the page list on the io scheduler and passes it on the main thread to
 * downloadChapter. downloadChapter builds a progress listener and download manager for that
 * chapter and starts the image download. Its finish callback, a page-list error and an existing
 * folder each lead to detectQueueIsEmpty, which polls again or clears the flag.
 */
package com.norlavik.manhgasviewer.services.binders;

import android.content.Intent;
import android.os.Binder;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.downloader.DownloadManagerV2;
import com.norlavik.manhgasviewer.downloader.QueueDownloadListener;
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch.MangaProvider;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService;
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource;
import com.norlavik.manhgasviewer.rx.ParseApi;
import com.norlavik.manhgasviewer.rx.ParseService;
import com.norlavik.manhgasviewer.services.DownloadChapterTask;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Runs queued chapter downloads one at a time, first in, first out; the next one starts when the
 * current listener reports onFinish, its pages fail to load or its folder is already there.
 */
public class DownloadChapterBinder extends Binder{

    /**
     * Replaced for each chapter in downloadChapter, so these hold only the most recently started
     * download's manager and listener.
     */
    private DownloadManagerV2 downloadManagerV2;
    private QueueDownloadListener pushNotificationDownloadChapterListener;
    /**
     * Cleared and chosen anew on each poll from the current task's manga URL.
     */
    private ParseApi parseService;
    /**
     * FIFO order: poll takes the task that was added earliest.
     */
    private Queue<DownloadChapterTask> chapterTaskQueue = new LinkedList<>();
    /**
     * True from the first poll until a finished, failed or skipped download finds the queue empty;
     * while true, new tasks are only queued.
     */
    private boolean queueInProcess = false;

    /**
     * A task added while a download runs only waits in the queue and is started later by
     * detectQueueIsEmpty, not here.
     */
    public void addDownloadToQueue(final DownloadChapterTask chapterTask) {
        chapterTaskQueue.add(chapterTask);
        sendBroadcastDownloadPrepared(chapterTask);
        if (!queueInProcess) {
            pollTaskAndDownload();
        }
    }

    /**
     * Sends the prepared broadcast with the chapter link as an extra; setPackage limits delivery
     * to receivers in this app's own package.
     */
    private void sendBroadcastDownloadPrepared(DownloadChapterTask chapterTask) {
        Intent intent = new Intent("down prepar");
        intent.putExtra("down chapter", chapterTask.getChapterLink());
        intent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(intent);
    }

    /**
     * Only reached with at least one queued task, because addDownloadToQueue adds before calling
     * and detectQueueIsEmpty checks first; on an empty queue poll would return null and the next
     * line would throw.
     */
    private void pollTaskAndDownload() {
        // Set before the asynchronous fetch so tasks added meanwhile are queued rather than
        // started in parallel.
        queueInProcess = true;
        final DownloadChapterTask chapterTask = chapterTaskQueue.poll();

        ParseExtendedSearch.MangaProvider mangaProvider = Utils.getMangaProviderByUrl(chapterTask.getMangaShortInfo().getMangaUrl());
        // Cleared so that a provider outside the next three branches falls to the MangaLib branch
        // instead of reusing the previous task's source.
        parseService = null;
        if (mangaProvider == MangaProvider.READ || mangaProvider == MangaProvider.MINT) {
            parseService = new ParseService();
        } else if (mangaProvider == MangaProvider.REMANGA) {
            parseService = new RemangaApiSource();
        } else if (mangaProvider == MangaProvider.MANGAPOISK) {
            parseService = new MangaPoiskApiSource();
        }

        if (parseService != null) {
            // The page list is fetched on the io scheduler and delivered on the main thread, where
            // the queue and flag are then updated.
            Single<List<ReadPageInfo>> singleObservable = parseService.getPages(chapterTask.getChapterItem().getChapterLink());
            singleObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                        @Override
                        public void onSuccess(List<ReadPageInfo> strings) {
                            downloadChapter(strings, chapterTask.getMangaTitleName(), chapterTask.getChapterName(), chapterTask.getDownloadChapterListener(), chapterTask.getChapterLink(), chapterTask.getMangaShortInfo(), chapterTask.getMangaFullDescription(), chapterTask.getChapterItem(), chapterTask.getPosition());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed page list skips this chapter and moves the queue on.
                            detectQueueIsEmpty();
                        }
                    });
        } else {
            // MangaLib goes through its shared instance rather than a ParseApi object, so it gets
            // its own subscription with the same success and error handling.
            if (mangaProvider == MangaProvider.MANGALIB) {
                MangaLibParseService.getInstance().getPages(chapterTask.getChapterItem().getChapterLink())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<List<ReadPageInfo>>() {
                            @Override
                            public void onSuccess(List<ReadPageInfo> strings) {
                                downloadChapter(strings, chapterTask.getMangaTitleName(), chapterTask.getChapterName(), chapterTask.getDownloadChapterListener(), chapterTask.getChapterLink(), chapterTask.getMangaShortInfo(), chapterTask.getMangaFullDescription(), chapterTask.getChapterItem(), chapterTask.getPosition());
                            }

                            @Override
                            public void onError(Throwable e) {
                                detectQueueIsEmpty();
                            }
                        });
            }
        }
    }

    /**
     * Returns the download manager's result, or "folder exist" when the chapter folder is already
     * present and nothing is downloaded.
     */
    public String downloadChapter(List<ReadPageInfo> imagesUrls, String mangaFolderName, String chapterFolderName, final ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, String chapterLink, MangaShortInfo mangaShortInfo, MangaFullDescription mangaFullDescription, ChapterItem chapterItem, int position) {
        pushNotificationDownloadChapterListener = new QueueDownloadListener(imagesUrls.size(), 0, chapterFolderName.hashCode(), chapterFolderName, mangaFolderName, downloadChapterListener, chapterLink);
        pushNotificationDownloadChapterListener.setData(mangaShortInfo, mangaFullDescription, chapterItem);

        downloadManagerV2 = new DownloadManagerV2(pushNotificationDownloadChapterListener);
        downloadManagerV2.setFinalFolderPath(mangaFolderName, chapterFolderName, position);
        // The finish callback is what advances the queue after a real download.
        pushNotificationDownloadChapterListener.setDownloadChapterTaskListener(new DownloadChapterTaskListener() {
            @Override
            public void onFinish() {
                detectQueueIsEmpty();
            }
        });
        // An existing chapter folder means no download starts and no onFinish will come, so the
        // queue is advanced here directly.
        if (downloadManagerV2.hasThisFolder()) {
            detectQueueIsEmpty();
            return "folder exist";
        }

        pushNotificationDownloadChapterListener.setPathToChapter(downloadManagerV2.getFinalPath());
        pushNotificationDownloadChapterListener.sendIntentToBroadcastDownloadStart();
        pushNotificationDownloadChapterListener.pushNotificationProgressUpdate();

        MangaProvider mangaProvider = Utils.getMangaProviderByUrl(mangaShortInfo.getMangaUrl());
        Map<String, String> headers = new HashMap<>();
        // Only Remanga image requests get a Referer header; other providers pass an empty map.
        if (mangaProvider == MangaProvider.REMANGA) {
            headers.put("Referer", "https://remanga.org/");
        }

        return downloadManagerV2.downloadImages(imagesUrls, mangaFolderName, chapterFolderName, headers);
    }

    /**
     * Example: tasks A and B are added back to back; A is polled and B waits; when A ends, B is
     * polled; when B ends the queue is empty, the flag clears and the next added task starts at
     * once.
     */
    private void detectQueueIsEmpty() {
        if (chapterTaskQueue.isEmpty()) {
            queueInProcess = false;
        } else {
            pollTaskAndDownload();
        }
    }

    /**
     * Implemented inline in downloadChapter to advance the queue when a chapter's download reports
     * it is done.
     */
    public interface DownloadChapterTaskListener {
        void onFinish();
    }

}

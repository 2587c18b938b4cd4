/*
 * Queues the page images of one chapter for download with the FileDownloader library, into a
 * folder per manga and chapter under the app's data directory. downloadImages first resolves and
 * creates the target folder through getFinalFolderPath. Only when that gives back a newly created
 * folder does it build one task per image URL and start them all as one sequential queue. That
 * queue reports to the listener given to the constructor.
 */
package com.norlavik.manhgasviewer.downloader;

import android.net.Uri;
import android.util.Log;

import com.norlavik.manhgasviewer.ChaptersFragment;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DownloadManager {
    private FileDownloadNotificationListener fileDownloadListener;
    /**
     * Resolved once per instance; every chapter folder is created below this files subfolder.
     */
    final String downloadFolderPath = MangaReaderApp
            .getInstance()
            .getmContext()
            .getApplicationInfo()
            .dataDir + "/files";
    private FileDownloadQueueSet queueSet;

    public DownloadManager(FileDownloadNotificationListener fileDownloadListener) {
        this.fileDownloadListener = fileDownloadListener;
        queueSet = new FileDownloadQueueSet(fileDownloadListener);
    }

    public String downloadImages(List<Uri> imagesUrls, String nameTitleManga, String nameChapter) {
        String finalFolderPath = getFinalFolderPath(nameTitleManga, nameChapter);
        // Nothing is queued in that case, and the same empty string goes back to the caller as the
        // sign that no download started.
        if (finalFolderPath.equals("")) {
            return finalFolderPath;
        }

        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < imagesUrls.size(); ++i) {
            // Page files are numbered from 1
            String fileName = (i + 1) + ".jpg";
            // Example: the third URL (i = 2) is saved as <folder>/3.jpg.
            String filePathName = finalFolderPath + "/" + fileName;

            Log.d("CHAPTER HASHCODE --- >", nameChapter.hashCode() + "");
            BaseDownloadTask task = FileDownloader
                    .getImpl()
                    .create(imagesUrls.get(i).toString())
                    .setTag(new ChaptersFragment.CustomTag(i, nameChapter))
                    .setPath(filePathName);
            tasks.add(task);
        }

        // Progress callbacks are turned off, each task gets one automatic retry, and tasks run one
        // after another in list order; this setup has to come before start.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadSequentially(tasks);
        queueSet.start();
        return finalFolderPath;
    }

    // Empty result when the folder already exists or cannot be created
    private String getFinalFolderPath(String nameTitleManga, String nameChapter) {
        // Slashes are stripped so each name stays a single path segment; title "A/B" with chapter
        // "Ch 1" gives <data>/files/AB/Ch 1.
        String mangaFolderName = StringUtils.remove(nameTitleManga, "/");
        String chapterFolderName = StringUtils.remove(nameChapter, "/");
        String pathMangaFolder = downloadFolderPath + "/" + mangaFolderName + "/" + chapterFolderName;
        if (!Utils.folderIsExist(pathMangaFolder)) {
            if (Utils.createFolder(pathMangaFolder))
                return pathMangaFolder;
            else
                return "";
        }
        return "";
    }
}

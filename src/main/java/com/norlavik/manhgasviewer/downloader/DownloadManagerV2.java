/*
 * Queues a chapter's page images for sequential download with FileDownloader into a folder under
 * the download path taken from preferences. setFinalFolderPath must be called before
 * downloadImages. The target path lives in a field that starts empty, and both folder creation and
 * every page file name are built from it. downloadImages builds one task per page, each with a
 * fixed browser User-Agent plus any extra headers. It then starts them as one queue that reports
 * to the listener passed to the constructor. hasThisFolder and getFinalPath read the same stored
 * path.
 */
package com.norlavik.manhgasviewer.downloader;

import android.util.Log;

import com.norlavik.manhgasviewer.ChaptersFragment;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DownloadManagerV2 {
    private FileDownloadListener fileDownloadListener;
    /**
     * Read from preferences once, when the instance is created.
     */
    private String downloadFolderPath = MangaReaderApp
            .getInstance()
            .getSharedPreferncesManager()
            .getPathDownload();
    private String finalFolderPath = "";
    private FileDownloadQueueSet queueSet;

    public DownloadManagerV2(FileDownloadListener fileDownloadListener) {
        this.fileDownloadListener = fileDownloadListener;
        queueSet = new FileDownloadQueueSet(fileDownloadListener);
    }

    public String downloadImages(List<ReadPageInfo> imagesUrls, String nameTitleManga, String nameChapter, Map<String, String> additionalHeaders) {
        // The folder is created from the stored path and the result is not checked, so tasks are
        // queued even when the folder already exists.
        createFolder();

        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < imagesUrls.size(); ++i) {
            // Page files are numbered from 1
            String fileName = (i + 1) + ".jpg";
            // With a stored path "/dl/Title/(3) Ch", the first page (i = 0) is saved as
            // "/dl/Title/(3) Ch/1.jpg".
            String filePathName = finalFolderPath + "/" + fileName;

            Log.d("CHAPTER HASHCODE --- >", nameChapter.hashCode() + "");
            BaseDownloadTask task =
                    FileDownloader
                            .getImpl()
                            .create(imagesUrls.get(i).uri.toString())
                            .setTag(new ChaptersFragment.CustomTag(i, nameChapter))
                            .setPath(filePathName)
                            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Safari/537.36 OPR/66.0.3515.111");
            if (additionalHeaders.size() > 0) {
                Log.d("ADDIT HEADERS", "Additional headers detected!");
            }
            // Extra headers are added after the User-Agent. The map must not be null; an empty map
            // adds nothing.
            for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                task.addHeader(entry.getKey(), entry.getValue());
            }
            tasks.add(task);
        }

        // Progress callbacks off, one automatic retry per task, tasks run in list order; start
        // comes after this setup.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadSequentially(tasks);
        queueSet.start();
        return finalFolderPath;
    }

    public boolean hasThisFolder() {
        return Utils.folderIsExist(finalFolderPath);
    }

    public void createFolder() {
        Utils.createFolder(finalFolderPath, true);
    }

    public void setFinalFolderPath(String nameTitleManga, String nameChapter, int currentChapter) {
        // Example: title "One/Two", chapter "Ch. 5" and currentChapter 4 give <download
        // path>/OneTwo/(4) Ch. 5, and correctFileName is then applied to that whole path. The
        // number prefix keeps chapters with equal names in separate folders.
        String currentChapterStr = "(" + currentChapter + ") ";
        finalFolderPath = downloadFolderPath + "/" + StringUtils.remove(nameTitleManga, "/") +
                "/" + currentChapterStr + StringUtils.remove(nameChapter, "/");
        finalFolderPath= Utils.correctFileName(finalFolderPath);
    }

    public String getFinalPath() {
        return finalFolderPath;
    }

    /**
     * Returns the path of a newly created folder, or a fixed message string when the folder exists
     * or cannot be created; it does not change finalFolderPath.
     */
    private String getFinalFolderPath(String nameTitleManga, String nameChapter) {
        String mangaFolderName = StringUtils.remove(nameTitleManga, "/");
        String chapterFolderName = StringUtils.remove(nameChapter, "/");
        String pathMangaFolder = downloadFolderPath + "/" + mangaFolderName + "/" + chapterFolderName;
        if (!Utils.folderIsExist(pathMangaFolder)) {
            if (Utils.createFolder(pathMangaFolder))
                return pathMangaFolder;
            else
                return "folder tree create error";
        }
        return "folder exist";
    }
}

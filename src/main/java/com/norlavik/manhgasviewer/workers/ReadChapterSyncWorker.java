/*
 * Runs on WorkManager's background thread, so blocking calls such as blockingGet are allowed
 * there. The chapter differences the repository reports are filtered down to the links passed in,
 * and those are sent. The local last-read entry that matches the given title link is sent after
 * them. Any exception makes WorkManager run the whole method again.
 */
package com.norlavik.manhgasviewer.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireChaptersRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireLastMangaRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * After a reading session, sends the chapters read in it ("cached_chapters", where they differ
 * from the cloud) and the last read title ("last_manga_link") to the signed-in cloud account.
 */
public class ReadChapterSyncWorker extends Worker {

    public ReadChapterSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] cachedChapters = getInputData().getStringArray("cached_chapters");
        String lastMangaLink = getInputData().getString("last_manga_link");
        try {
            // A missing array becomes an empty set, so no chapter passes the filter and an empty
            // list is sent. The set keeps each contains check constant-time.
            Set<String> readLinks = new HashSet<>(Arrays.asList(cachedChapters == null ? new String[0] : cachedChapters));
            FireChaptersRepository chaptersRepository = new FireChaptersRepository();
            List<ChapterEntity> changed = new ArrayList<>();
            for (ChapterEntity chapter : chaptersRepository.getDiff()) {
                // For example, input links A and B with diff entries for B and C send only B.
                if (readLinks.contains(chapter.chapterLink)) {
                    changed.add(chapter);
                }
            }
            chaptersRepository.sendToFirestore(changed);

            // Without a title link the last-read update is skipped, and the run still succeeds.
            if (lastMangaLink != null) {
                List<LastReadMangaEntity> lastManga = new ArrayList<>();
                // blockingGet with a default gives the empty list when the query completes with no
                // value, so the loop simply finds no match.
                for (LastReadMangaEntity entity : MangaReaderApp.getInstance().getDatabase().mangaDao().getLastReadManga().blockingGet(new ArrayList<>())) {
                    if (lastMangaLink.equals(entity.mangaLink)) {
                        lastManga.add(entity);
                    }
                }
                new FireLastMangaRepository().updateLastMangaAtFirestore(lastManga);
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            // A retry reruns the whole method, so chapters sent before the failure are sent again.
            return Result.retry();
        }
    }
}

/*
 * Deletes expired cache entries from the app database when WorkManager runs this worker. The DAO
 * is fetched from AppDatabase in the constructor. doWork then blocks the worker thread until the
 * deletion finishes.
 */
package com.norlavik.manhgasviewer.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.rx.selfapi.cache.dao.CacheDao;

public class CacheCleanupWorker extends Worker {

    public static final String TAG = "CacheCleanupWorker";

    private final CacheDao cacheDao;

    public CacheCleanupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        AppDatabase appDb = AppDatabase.getInstance(context);
        cacheDao = appDb.cacheSelfApiDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            long now = System.currentTimeMillis();
            // The current epoch time in milliseconds is the cutoff, and blockingAwait rethrows any
            // failure so the catch below can handle it.
            cacheDao.deleteExpired(now).blockingAwait();

            return Result.success();
        } catch (Throwable e) {
            e.printStackTrace();
            return Result.retry();
        }
    }

}

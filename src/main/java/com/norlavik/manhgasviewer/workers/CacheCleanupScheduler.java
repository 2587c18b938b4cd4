/*
 * Queues CacheCleanupWorker through WorkManager, either once right away through runOnce or as a
 * daily periodic job through schedule. The periodic job is registered under a fixed unique name
 * with KEEP. Calling schedule again, for example at every app start, leaves an existing job and
 * its timing untouched instead of adding a duplicate.
 */
package com.norlavik.manhgasviewer.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class CacheCleanupScheduler {

    private static final String UNIQUE_WORK_NAME = "cache_cleanup_work";

    public static void runOnce(Context context) {
        OneTimeWorkRequest oneTime = new OneTimeWorkRequest.Builder(CacheCleanupWorker.class).build();
        WorkManager.getInstance(context)
                .enqueue(oneTime);
    }

    public static void schedule(Context context) {
        // The daily job runs only while the battery is not low; runOnce sets no constraints at
        // all.
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build();

        PeriodicWorkRequest cleanupRequest =
                new PeriodicWorkRequest.Builder(CacheCleanupWorker.class, 1, TimeUnit.DAYS)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        UNIQUE_WORK_NAME,
                        ExistingPeriodicWorkPolicy.KEEP,
                        cleanupRequest
                );
    }
}

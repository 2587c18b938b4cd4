/*
 * Calls RemindToMakeBackupWorker.doWork directly with hand-built WorkerParameters, then checks
 * that it returns success and that the first notification posted uses the backup channel.
 */
package com.norlavik.manhgasviewer.workers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.norlavik.manhgasviewer.base.MangaReaderApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.UUID;

/** The backup reminder that MainActivity schedules posts its notification on the backup channel. */
@RunWith(RobolectricTestRunner.class)
public class RemindToMakeBackupWorkerTest {

    @Test
    public void reminderIsPostedOnTheBackupChannel() throws Exception {
        Context app = MangaReaderApp.getInstance();
        // Random id, no input data, the remind_to_backup tag and zero run attempts. Runnable::run
        // is the background executor, running each task on the calling thread. The task executor,
        // worker factory, progress updater and foreground updater are left null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("remind_to_backup"),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new RemindToMakeBackupWorker(app, parameters).doWork());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getChannelId returns a String, so NOTIFICATION_MAKE_BACKUP_ID is used here as the
        // channel's id.
        assertEquals(MangaReaderApp.NOTIFICATION_MAKE_BACKUP_ID, shadowOf(nm).getAllNotifications().get(0).getChannelId());
    }
}

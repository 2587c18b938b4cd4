/*
 * Builds and posts one notification each time WorkManager runs it, then reports success; the
 * worker makes no backup itself. The notification's priority comes from the user's preferences,
 * and a tap opens the account activity.
 */
package com.norlavik.manhgasviewer.workers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.ui.account.FirebaseAccountActivity;

/**
 * Reminds the user to back the library up to the cloud account; MainActivity schedules it every
 * 48 hours. A tap opens the account screen.
 */
public class RemindToMakeBackupWorker extends Worker {

    public RemindToMakeBackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, FirebaseAccountActivity.class);
        // Starting an activity from an application context needs NEW_TASK, because there is no
        // existing task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Newer Android versions require a mutability flag on a PendingIntent. Request code 0 with
        // an equal intent makes repeated runs reuse the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MangaReaderApp.NOTIFICATION_MAKE_BACKUP_ID);
        builder.setSmallIcon(R.drawable.ic_info_notify);
        builder.setContentTitle("Резервная копия");
        builder.setContentText("Сохраните библиотеку в облаке, чтобы не потерять закладки");
        builder.setContentIntent(pendingIntent);
        // The preference is stored as a string holding an integer priority. A value that is not a
        // number makes parseInt throw, and the run fails.
        builder.setPriority(Integer.parseInt(MangaReaderApp.getInstance().getSharedPreferncesManager()
                .getNotificationPriority(context.getString(R.string.key_notification_priority_make_backup))));
        builder.setAutoCancel(true);
        Notification notification = builder.build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The hash of the channel id serves as a fixed notification id, so each reminder replaces
        // the one before instead of stacking.
        nm.notify(MangaReaderApp.NOTIFICATION_MAKE_BACKUP_ID.hashCode(), notification);
        return Result.success();
    }
}

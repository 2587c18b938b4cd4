/*
 * Runs in the foreground and asks NewChapterChecker to check manga, once at start and then every
 * two hours; the checker reports back through the CheckChapterResult callbacks implemented here.
 * onCreate creates the notification channel, fetches the NotificationManager and shows the ongoing
 * notification before any onStartCommand, which (re)starts the timer. For each manga with a new
 * chapter, newChapterExist posts a notification that opens MangaInfoActivity and broadcasts
 * create_badge within the app. The timer disposable is replaced on each start and released in
 * onDestroy.
 */
package com.norlavik.manhgasviewer.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.norlavik.manhgasviewer.MangaInfoActivity;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.NewChapterChecker;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CheckNewChaptersService extends Service implements NewChapterChecker.CheckChapterResult {

    final String LOG_TAG = "LOG SERVICE";
    private SharedPreferncesManager sharedPreferncesManager;

    public static final String CHANEL_APP_RUN = "app_run";
    public static final String CHANEL_CHECK_UPDATES_CHAPTERS = "chanel check chapters";
    /**
     * Id of the foreground notification; startForeground requires a non-zero id.
     */
    static final int ONGOING_NOTIFICATION_ID = 1;

    NotificationManager nm;
    TaskStackBuilder stackBuilder;

    NewChapterChecker newChapterChecker;
    private Disposable intervalDisposable;

    /**
     * Runs before onCreate, so it uses the app singleton rather than this service's context;
     * passing this makes the service the checker's result listener.
     */
    public CheckNewChaptersService() {
        sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
        newChapterChecker = new NewChapterChecker(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before the ongoing notification is built, because on Android 8
        // and later a notification on an unknown channel is not shown.
        Utils.createNotificationChannel(CHANEL_APP_RUN, CHANEL_APP_RUN, MangaReaderApp.getInstance().getmContext());
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        stackBuilder = TaskStackBuilder.create(this);
        Log.d(LOG_TAG, "onCreate");
        creeateOngoingNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand");
        someTask();
        // START_STICKY asks the system to recreate the service after killing it and to call
        // onStartCommand again, possibly with a null intent; that is harmless here because the
        // intent is never read.
        return Service.START_STICKY;
    }

    // Builds the ongoing notification and keeps the service in the foreground with it, so the
    // system does not stop the service while the app is in the background.
    private void creeateOngoingNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANEL_APP_RUN)
                .setContentTitle("\u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442");
        if (Build.VERSION.SDK_INT < 24) {
            builder.setSmallIcon(R.drawable.icon_notify);
        } else {
            builder.setSmallIcon(R.drawable.ic_info_notify);
        }
        builder.setPriority(Notification.PRIORITY_HIGH);

        try {
            startForeground(ONGOING_NOTIFICATION_ID, builder.build());
        } catch (IllegalStateException e) {
            // Android 12 and later refuse it while the app is in the background, as when the
            // system restarts this sticky service; the service then runs in the background.
            Log.d(LOG_TAG, "startForeground refused", e);
        }
    }

    /**
     * Disposes any earlier timer first, so repeated onStartCommand calls keep one timer rather
     * than several. interval(0, 2, HOURS) ticks at 0 h, 2 h, 4 h and so on, on a background
     * scheduler, and observeOn moves each checkMangas call to the main thread.
     */
    private void someTask() {
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
        intervalDisposable = Observable.interval(0, 2, TimeUnit.HOURS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(l -> {
                    newChapterChecker.checkMangas();
                });
    }

    /**
     * Both the PendingIntent request code and the notification id are the manga URL's hashCode. A
     * second alert for the same manga therefore replaces the first one and its intent, while
     * different manga keep separate notifications.
     */
    public void pushNotificationNewChapter(String title, String message, MangaShortInfo mangaShortInfo) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANEL_CHECK_UPDATES_CHAPTERS);
        Intent intent = new Intent(this, MangaInfoActivity.class);
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), mangaShortInfo);
        Log.d("LOG FROM PUSH", mangaShortInfo.getLinkManga());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mangaShortInfo.getMangaUrl().hashCode(), intent
                ,PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT < 24) {
            builder.setSmallIcon(R.drawable.icon_notify);
        } else {
            builder.setSmallIcon(R.drawable.ic_new_notify);
        }
        builder.setContentText(message);
        builder.setContentTitle(title);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        builder.setVibrate(new long[]{});
        // The stored priority is a string parsed to an int, e.g. "1" for PRIORITY_HIGH; a
        // non-numeric value throws NumberFormatException and no notification is posted.
        builder.setPriority(Integer.parseInt(sharedPreferncesManager.getNotificationPriority(getString(R.string.key_notification_priority_check_chapters))));
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setAutoCancel(true);

        Notification notification = builder.build();

        nm.notify(mangaShortInfo.getMangaUrl().hashCode(), notification);

        Log.d("LOG FROM PUSH (END)", mangaShortInfo.getLinkManga());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the two-hour timer so no check runs after the service is gone.
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
        Log.d(LOG_TAG, "onDestroy");
    }

    @Override
    public void checkStart() {

    }

    @Override
    public void checkEnd() {

    }

    @Override
    public void noNewChapters(MangaShortInfo mangaShortInfo) {
    }

    @Override
    public void newChapterExist(MangaShortInfo mangaShortInfo) {
        // The title is a fixed string and the text is the manga's title.
        pushNotificationNewChapter("\u041d\u043e\u0432\u0430\u044f \u0433\u043b\u0430\u0432\u0430", mangaShortInfo.getTitleManga(), mangaShortInfo);

        Intent intent = new Intent("create_badge");
        // setPackage limits delivery of the broadcast to this app's own receivers.
        intent.setPackage(MangaReaderApp.getInstance().getmContext().getPackageName());
        MangaReaderApp.getInstance().getmContext().sendBroadcast(intent);
    }
}

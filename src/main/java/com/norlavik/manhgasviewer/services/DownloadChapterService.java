package com.norlavik.manhgasviewer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norlavik.manhgasviewer.services.binders.DownloadChapterBinder;

/**
 * Keeps the chapter download queue alive while chapters download. Started and bound by the
 * chapters screen; its binder takes the downloads.
 */
public class DownloadChapterService extends Service {

    private final DownloadChapterBinder binder = new DownloadChapterBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

/*
 * Turns download broadcasts into listener calls: onReceive reads the intent's action and extras
 * and calls one of the four OnReceiveFromServiceListener methods. The constructor fills an
 * IntentFilter with the four DOWNLOAD_* actions, and callers fetch it through getIntentFilter to
 * register the receiver. The listener must be set before any matching broadcast arrives, because
 * onReceive calls it directly.
 */
package com.norlavik.manhgasviewer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held, so each call to the setter replaces the previous one.
     */
    private OnReceiveFromServiceListener onReceiveFromServiceListener;

    public void setOnReceiveFromServiceListener(OnReceiveFromServiceListener listener){
        onReceiveFromServiceListener = listener;
    }

    private IntentFilter intentFilter;

    /**
     * Action strings; the constructor's filter matches these four.
     */
    public static final String DOWNLOAD_PREPARED = "down prepar";
    public static final String DOWNLOAD_FINISH = "down finish";
    public static final String DOWNLOAD_GOING = "down going";
    public static final String DOWNLOAD_START = "down start";

    /**
     * Extra keys, not actions: the chapter number, the saved path and the error flag.
     */
    public static final String CHAPTER_DOWNLOAD = "down chapter";
    public static final String PATH_DOWNLOAD = "down path";
    public static final String ERROR_DOWNLOAD = "down error";

    /**
     * Integer extras for progress; both default to 0 when the sender leaves them out.
     */
    public static final String PROGRESS_DOWNLOAD_MAX = "down progress max";
    public static final String PROGRESS_DOWNLOAD_CURRENT = "down progress current";

    public MyBroadcastReceiver(){
        intentFilter = new IntentFilter();
        intentFilter.addAction(DOWNLOAD_PREPARED);
        intentFilter.addAction(DOWNLOAD_START);
        intentFilter.addAction(DOWNLOAD_FINISH);
        intentFilter.addAction(DOWNLOAD_GOING);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String chapterNumber = intent.getStringExtra(CHAPTER_DOWNLOAD);
        // Read for every action but passed on only for start and going.
        int max = intent.getIntExtra(PROGRESS_DOWNLOAD_MAX,0);

        // Actions outside the four cases do nothing, which matters if a wider filter is set.
        switch (action) {

            case DOWNLOAD_PREPARED:
                onReceiveFromServiceListener.onReceiveDownloadPrepared(chapterNumber);
                break;

            case DOWNLOAD_START:
                onReceiveFromServiceListener.onReceiveDownloadStart(chapterNumber,max);
                break;

            case DOWNLOAD_GOING:
                int current = intent.getIntExtra(PROGRESS_DOWNLOAD_CURRENT,0);
                onReceiveFromServiceListener.onReceiveDownloadGoing(chapterNumber,current,max);
                break;

            case DOWNLOAD_FINISH:
                String chapterPath = intent.getStringExtra(PATH_DOWNLOAD);
                // A missing flag reads as false, so the finish is reported as having no error.
                boolean errorDownload = intent.getBooleanExtra(ERROR_DOWNLOAD,false);
                onReceiveFromServiceListener.onReceiveDownloadFinish(chapterNumber,chapterPath,errorDownload);
                break;
        }
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public interface OnReceiveFromServiceListener {

        void onReceiveDownloadPrepared(String chapterNumber);
        void onReceiveDownloadStart(String chapterNumber,int max );
        void onReceiveDownloadGoing(String chapterNumber,int current,int max);
        void onReceiveDownloadFinish(String chapterNumber,String chapterPath,boolean error);
    }
}

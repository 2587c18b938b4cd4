/*
 * Application subclass that builds the app-wide services once in onCreate and hands them out
 * through getters on a static instance. It sets up Firebase auth, Firestore and Remote Config,
 * Google sign-in, AdMob, the file downloader, preferences, night mode, download paths,
 * notification priorities and channels, and a Room database. Then it starts a background pass that
 * drops a .nomedia file into each downloaded chapter folder. The order of steps in onCreate
 * matters: later steps read fields that earlier steps assign.
 */
package com.norlavik.manhgasviewer.base;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.HistoryEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.downloader.QueueDownloadListener;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.norlavik.manhgasviewer.unityads.UnityAdsTimeLimiter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MangaReaderApp extends Application {

    /**
     * Channel ids and display names used when creating notification channels at startup; the
     * non-final download and check channel names are read in restoreNotificationsChannels.
     */
    public static final String NOTIFICATION_MAKE_BACKUP_ID = "make_backup_chanel";
    public static final String NOTIFICATION_MAKE_BACKUP_ID_CHANNEL_NAME = "Уведомления о бэкапе";

    public static final String NOTIFICATION_UPDATE_APP_ID = "app_update";
    public static final String NOTIFICATION_UPDATE_APP_NAME = "Update app";
    public static final String NOTIFICATION_UPDATE_APP_NAME_CHANNEL_NAME = "Уведомления разработчика";

    public static String DOWNLOAD_CHANNEL_NAME = "Текущие загрузки";
    public static String CHECK_NEW_CHAPTERS_CHANNEL_NAME = "Проверка новых глав";



    /**
     * Set as the first step of onCreate, so getInstance returns null for any code that runs before
     * the Application is created.
     */
    public static MangaReaderApp instance;
    private Context mContext;
    private SharedPreferncesManager sharedPreferncesManager;
    private AppDatabase database;
    private ClipboardManager clipboard;
    private UnityAdsTimeLimiter unityAdsTimeLimiter;
    //for firebase
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firestore;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private FirebaseAuthRepository firebaseAuthRepository;
    private GoogleSignInOptions googleSignInOptions;
    private GoogleSignInClient googleSignInClient;

    public FirebaseAuthRepository getFirebaseAuthRepository() {
        return firebaseAuthRepository;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else because createGlobalNotificateChanel and
        // restoreNotificationsChannels reach the context through getInstance().getmContext().
        instance = this;
        mContext = getApplicationContext();

        // Relies on mContext, so it must stay after the assignment above.
        testExternalDirs();

        // Firebase must be initialized before the getInstance calls below, which return objects
        // bound to the default FirebaseApp.
        FirebaseApp.initializeApp(mContext);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuthRepository = new FirebaseAuthRepository();
        firestore = FirebaseFirestore.getInstance();

        // firebase remote config stuff
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The minimum fetch interval limits how often Remote Config may fetch fresh values from
        // the server; cached values are reused in between.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(Constants.DEFAULT_REMOTE_CONFIG_FETCH_INTERVAL)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // In-app defaults for Remote Config keys, returned by getters until fetched values are
        // activated. The values are kept exactly as written, since other code parses them.
        Map<String,Object> defaultConfigVariables = new HashMap<>();
        defaultConfigVariables.put("ads_provider", "unity");

        defaultConfigVariables.put("mangas_providers", "2,2,0,0,2");
        defaultConfigVariables.put("readm_base_new", "readmanga.live=1.readmanga.io=2.readmanga.io=zx.readmanga.io;zt.readmanga.io");
        defaultConfigVariables.put("x_inert_ver", "48ec7d3f817f94a74279650dfa169030");
        defaultConfigVariables.put("use_w_h_o", true);

        firebaseRemoteConfig.setDefaultsAsync(defaultConfigVariables);

        // Limiter shared through getUnityAdsTimeLimiter; its arguments are passed to the unshown
        // class as given, with a minutes unit.
        unityAdsTimeLimiter = new UnityAdsTimeLimiter(1, 2, TimeUnit.MINUTES);

        initGoogleSignIn();
        initAdmob();
        FileDownloader.setup(mContext);
        // Preferences must exist before the ads-provider check, the night mode choice, the path
        // setters and setupDefaultNotificatonPriority, all of which read or write through it.
        sharedPreferncesManager = new SharedPreferncesManager(mContext);
        // A stored "-1" is treated as no provider chosen yet and is replaced with "unity"; any
        // other stored value is kept.
        if(sharedPreferncesManager.getAdsProvider().equals("-1")){
            sharedPreferncesManager.setAdsProvider("unity");
        }
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Applying the global night mode here, before any activity is created, lets the first
        // screen already use the saved theme.
        if(sharedPreferncesManager.getNightMode()){
            AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_YES );
        }else{
            AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO);
        }

        //установить путь загрузки по умолчанию
        sharedPreferncesManager.setDefaultDownloadsPath(mContext.getExternalFilesDir("")
                .getPath() + "/Downloads");

        sharedPreferncesManager.setDownloadedImagesPath(mContext.getExternalFilesDir("")
                .getPath() + "/MangaBest");

        // Runs after the preferences manager exists, since it reads and writes priorities through
        // it.
        setupDefaultNotificatonPriority();

        /** Specify the database migration (version x to version y)*/
        database = Room.databaseBuilder(this, AppDatabase.class, "database")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .addMigrations(AppDatabase.MIGRATION_2_3)
                .addMigrations(AppDatabase.MIGRATION_3_4)
                .addMigrations(AppDatabase.MIGRATION_4_5)
                .addMigrations(AppDatabase.MIGRATION_5_6)
                .addMigrations(AppDatabase.MIGRATION_6_7_new)
                .addMigrations(AppDatabase.MIGRATION_7_8)
                .addMigrations(AppDatabase.MIGRATION_8_9)
                .addMigrations(AppDatabase.MIGRATION_9_10)
                .addMigrations(AppDatabase.MIGRATION_10_11)

                .allowMainThreadQueries()
                .build();

        // Needs the database built above, since it queries the download table.
        addNomediaToFolders();

        createGlobalNotificateChanel();

        restoreNotificationsChannels();
    }

    /**
     * Logs the app-specific external files path for debugging; it reads mContext, so it only works
     * after onCreate assigns it.
     */
    private void testExternalDirs() {
        Log.d("EXTERNAL_DIR_PATH", "EXTERNAL_DIR_PATH  " + mContext.getExternalFilesDir("")
                .getAbsolutePath());
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Requesting the ID token with the web client id from resources lets the Google account be
     * exchanged for a Firebase credential; the client is exposed through getGoogleSignInClient.
     */
    private void initGoogleSignIn() {
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
    }

    /**
     * Starts the AdMob SDK asynchronously; the callback only logs and does not inspect the status
     * it receives.
     */
    private void initAdmob() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("INIT ADMOB","Init admob success");
            }
        });
    }

    /**
     * Reads all downloaded chapters on the io scheduler and delivers them on the main thread. An
     * empty Maybe ends in onComplete and an error in onError, and both do nothing, so in those
     * cases no .nomedia files are written.
     */
    private void addNomediaToFolders() {
            database.downloadDao().getDownloadedChaptersAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableMaybeObserver<List<DownloadChapterEntity>>() {

                        @Override
                        public void onSuccess(List<DownloadChapterEntity> downloadChapterEntities) {
                            markAllDownloadedMangasChapters(downloadChapterEntities);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    /**
     * Switches back to the io scheduler to create the files, keeping disk work off the main thread
     * where the list arrived. An empty list makes the loop do nothing and completes at once.
     */
    private void markAllDownloadedMangasChapters(final List<DownloadChapterEntity> downloadChaptersEntities) {

        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for (DownloadChapterEntity downloadChapterEntity : downloadChaptersEntities) {
                    // A .nomedia file marks a folder so the media scanner skips it, which keeps
                    // chapter images out of gallery apps.
                    Utils.createFileInFolder(downloadChapterEntity.chapterPath, ".nomedia");
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d("MangaAPP", "onComplete: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in any folder stops the loop, so chapters after it get no
                        // .nomedia file on this launch.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Inserts one sample manga and the matching history row through the DAOs; both rows use the
     * same name, page link and cover link.
     */
    private void addTestValues() {
        MangaEntity mangaEntity = new MangaEntity();
        mangaEntity.mangaName = "Ванпанчмен";
        mangaEntity.mangaUrl = "https://readmanga.me/one_punch_man__A1bc88e";
        mangaEntity.imageUrl = "https://static.readmanga.live/uploads/pics/01/04/997_p.jpg";
        database.mangaDao().insert(mangaEntity);

        HistoryEntity history = new HistoryEntity();
        history.imageUrl = "https://static.readmanga.live/uploads/pics/01/04/997_p.jpg";
        history.mangaLink ="https://readmanga.me/one_punch_man__A1bc88e";
        history.mangaName = "Ванпанчмен";
        database.historyDao().insertManga(history);
    }

    /**
     * Calls the update queries of each DAO one after another on the calling thread.
     */
    private void upgradeDatabaseValues() {
        database.mangaDao().updateFavourites();
        database.mangaDao().updateLastMangas();
        database.historyDao().updateHistory();
        database.downloadDao().updateDownChapters();
        database.downloadDao().updateDownMangas();
        database.chapterDao().updateChaptersRead();
        database.rememberDao().updateRemember();
    }

    /**
     * The downloads priority acts as the marker: when it reads "0", all four priorities are set to
     * -1; e.g. stored "0" gives downloads, check chapters, developer and backup each -1. Any other
     * stored value leaves all four untouched.
     */
    private void setupDefaultNotificatonPriority() {
        if ((sharedPreferncesManager.getNotificationPriority(getString(R.string.key_notification_priority_downloads))).equals((String.valueOf(0)))){
            sharedPreferncesManager.setNotificationPriority(getString(R.string.key_notification_priority_downloads), -1);
            sharedPreferncesManager.setNotificationPriority(getString(R.string.key_notification_priority_check_chapters), -1);
            sharedPreferncesManager.setNotificationPriority(getString(R.string.key_notification_priority_developer), -1);
            sharedPreferncesManager.setNotificationPriority(getString(R.string.key_notification_priority_make_backup), -1);
        }
    }

    /**
     * The update channel uses maximum importance so developer notices can show as heads-up; the
     * backup channel keeps default importance.
     */
    private void createGlobalNotificateChanel() {
        Utils.createNotificationChannel(NOTIFICATION_UPDATE_APP_ID, NOTIFICATION_UPDATE_APP_NAME_CHANNEL_NAME, MangaReaderApp.getInstance().getmContext(), NotificationManager.IMPORTANCE_MAX);
        Utils.createNotificationChannel(NOTIFICATION_MAKE_BACKUP_ID, NOTIFICATION_MAKE_BACKUP_ID_CHANNEL_NAME, MangaReaderApp.getInstance().getmContext(), NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The download and check-chapters channels are each deleted and then created again with low
     * importance, while the file downloader's own channel is only deleted.
     */
    private void restoreNotificationsChannels(){
        Utils.deleteNotificationChannel(QueueDownloadListener.DOWNLOAD_CHANEL, MangaReaderApp.getInstance().getmContext());
        Utils.createNotificationChannel(QueueDownloadListener.DOWNLOAD_CHANEL, DOWNLOAD_CHANNEL_NAME, MangaReaderApp.getInstance().getmContext(), NotificationManager.IMPORTANCE_LOW);
        Utils.deleteNotificationChannel("chanel check chapters",  MangaReaderApp.getInstance().getmContext());
        Utils.createNotificationChannel("chanel check chapters", CHECK_NEW_CHAPTERS_CHANNEL_NAME, MangaReaderApp.getInstance().getmContext(), NotificationManager.IMPORTANCE_LOW);
        Utils.deleteNotificationChannel("filedownloader_channel",  MangaReaderApp.getInstance().getmContext());
    }

    /**
     * Returns the instance set in onCreate; callers that run before it get null.
     */
    public static MangaReaderApp getInstance() {
        return instance;
    }

    /**
     * Built with main-thread queries allowed, so DAO calls through this database may run on the UI
     * thread.
     */
    public AppDatabase getDatabase() {
        return database;
    }

    public Context getmContext() {
        return mContext;
    }

    public SharedPreferncesManager getSharedPreferncesManager() {
        return sharedPreferncesManager;
    }

    public ClipboardManager getClipboard() {
        return clipboard;
    }

    public UnityAdsTimeLimiter getUnityAdsTimeLimiter() {
        return unityAdsTimeLimiter;
    }

    public FirebaseAuth getFirebaseAuth() {
        return firebaseAuth;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

}

/*
 * Hosts the main screen: a five-page ViewPager driven by a bottom navigation bar, plus the work
 * that runs at start-up. onCreate wires the views, view models, dialogs and pages, then starts the
 * chapter-check service, registers a badge broadcast receiver and schedules a periodic backup
 * reminder. Menu taps switch pages through the navigation listener, and page changes check the
 * matching menu item through setPageSelected, which tracks the checked item in mPrevMenuItem. Each
 * resume fetches and activates Firebase Remote Config and copies its values into shared
 * preferences and static Constants fields. An in-app update check runs at creation, and
 * installStateUpdatedListener completes an immediate update once it has downloaded.
 */
package com.norlavik.manhgasviewer;


import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.adapters.ViewPagerAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.BadgeDataListener;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.mvp.viewmodels.UpdateDatabaseViewModel;
import com.norlavik.manhgasviewer.services.CheckNewChaptersService;
import com.norlavik.manhgasviewer.ui.FadePageTransformer;
import com.norlavik.manhgasviewer.ui.account.FireAccountViewModel;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateLoading;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;
import com.norlavik.manhgasviewer.workers.RemindToMakeBackupWorker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Broadcast action strings that the receiver built in createBroadcastReceiverBadges listens
     * for; they are public so other components can send them to add or remove the favorites badge.
     */
    public static final String ACTION_BADGE_REMOVE = "remove_badge";
    public static final String ACTION_BADGE_CREATE = "create_badge";

    /**
     * Request code passed to startUpdateFlowForResult so the result of the in-app update flow can
     * be told apart from other activity results.
     */
    private static final int UPDATE_REQUEST_CODE = 1933;

    private AppUpdateManager appUpdateManager;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Non-cancelable progress dialog, built once in setupUpdateDbDialog and shown or dismissed by
     * the database update state observer in onCreate.
     */
    AlertDialog.Builder dialogUpdateDatabaseBuilder;
    AlertDialog mAlertDialogDatabaseUpdate;

    /**
     * Taken from the application singleton when the activity is constructed, so the application
     * must already be initialised before this field is read.
     */
    SharedPreferncesManager sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();

    private UpdateDatabaseViewModel updateDatabaseViewModel;

    AlertDialog mAlertDialogNewFeatures;
    AlertDialog.Builder dialogBuilderNewFeatures;

    @BindView(R.id.nav_view)
    BottomNavigationView mBottomNavigationView;

    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.pagerMain)
    ViewPager mViewPagerMain;

    /**
     * The menu item checked by the last setPageSelected call, so that the next call can uncheck
     * it; it is null until the first call.
     */
    private MenuItem mPrevMenuItem;
    /**
     * Passed to every setCurrentItem call made from the navigation listener, so menu taps animate
     * the page switch.
     */
    private boolean smoothViewPager = true;

    private AlertDialog attentionDialog;
    private AlertDialog.Builder attentionDialogBuilder;

    private FireAccountViewModel fireAccountViewModel;

    /**
     * Request code for the notification permission request; onRequestPermissionsResult only
     * handles results that carry this code.
     */
    private static final int RC_NOTIFICATION = 9999;

    /**
     * Reacts to install progress of an update started in checkUpdate; it is registered there and
     * unregistered in onDestroy.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState state) {
            // Only the DOWNLOADED status is handled; completeUpdate then installs the downloaded
            // package and restarts the app.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d(TAG, "An update downloading has been completed!");
                appUpdateManager.completeUpdate()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Log.d(TAG, "UpdateInstalled");
                                } else {
                                    // On failure the user gets a long toast, the store page opens
                                    // through a chooser, and the stack trace is printed;
                                    // requireNonNull throws if the failed task carries no
                                    // exception.
                                    Log.d(TAG, "Update NOT Installed");
                                    Toast.makeText(MainActivity.this, "Не получилось обновить. Посетите страницу приложения!", Toast.LENGTH_LONG).show();
                                    intentStartGooglePlay();
                                    Objects.requireNonNull(task.getException())
                                            .printStackTrace();
                                }
                            }
                        });
            }
        }
    };

    /**
     * Opens the app's store listing through an ACTION_VIEW intent wrapped in a chooser, so the
     * user picks which app handles the link.
     */
    private void intentStartGooglePlay() {
        Log.d("GPLAY CLICK", "Gplay pref clicked");
        String url = String.format("https://play.google.com/store/apps/details?id=%s", "com.norlavik.manhgasviewer");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(Intent.createChooser(intent, "Choose..."));
    }

    /**
     * Asks the update manager for update info without blocking; the listeners below run later when
     * the task finishes.
     */
    private void checkUpdate() {

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The flow starts only when an update exists and the immediate, full-screen type
                // is allowed; in every other case the check just logs.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    Log.d(TAG, "Update available");

                    try {
                        // Unregistering before registering keeps the listener from being added
                        // twice if this check runs more than once.
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                        appUpdateManager.registerListener(installStateUpdatedListener);

                       appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, UPDATE_REQUEST_CODE);

                    } catch (IntentSender.SendIntentException e) {
                        Log.d(TAG, "Update checking ERROR");
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "No Update available");
                }
            }
        });

        // A failed lookup is only logged, so the app keeps running on its current version.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d(TAG, "Can't get update info");
                e.printStackTrace();
            }
        });
    }

    /**
     * Maps each bottom navigation item to a page index in the order the fragments are added in
     * onCreate: list 0, collections 1, favorites 2, history 3, settings 4.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_list_full:
                // The page switch is posted to the pager's message queue, so it runs after this
                // selection callback returns rather than inside it.
                mViewPagerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerMain.setCurrentItem(0, smoothViewPager);
                    }
                });

                return true;
            case R.id.navigation_collections:

                mViewPagerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerMain.setCurrentItem(1, smoothViewPager);
                    }
                });
                return true;
            case R.id.navigation_favorites:
                mViewPagerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerMain.setCurrentItem(2, smoothViewPager);
                    }
                });
                return true;
            case R.id.navigation_history:

                mViewPagerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerMain.setCurrentItem(3, smoothViewPager);
                    }
                });
                return true;
            case R.id.navigation_settings:
                mViewPagerMain.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPagerMain.setCurrentItem(4, smoothViewPager);
                    }
                });
                return true;


        }
        // Unknown item ids return false, which tells the navigation view not to mark that item as
        // selected.
        return false;
    };

    /**
     * Tapping the item that is already selected does nothing, so the current page is left as it
     * is.
     */
    private BottomNavigationView.OnNavigationItemReselectedListener mOnNavigationItemReselectedListener
            = new BottomNavigationView.OnNavigationItemReselectedListener() {
        @Override
        public void onNavigationItemReselected(@NonNull MenuItem item) {

        }
    };

    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the bottom bar in step when the user swipes between pages instead of tapping
            // the menu.
            setPageSelected(i);


        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Unchecks the previously checked menu item, or item 0 on the first call, then checks item i
     * and remembers it; i must be a valid menu index, 0 to 4 here.
     */
    private void setPageSelected(int i) {
        if (mPrevMenuItem != null) {
            mPrevMenuItem.setChecked(false);
        } else {
            mBottomNavigationView.getMenu().getItem(0).setChecked(false);
        }
        Log.d("page", "onPageSelected: " + i);

        mBottomNavigationView.getMenu().getItem(i).setChecked(true);
        mPrevMenuItem = mBottomNavigationView.getMenu().getItem(i);
    }

    /**
     * Given to LibraryFragment in onCreate; a count of -1 removes the favorites badge, and any
     * other count only makes sure a badge exists, without setting a number on it.
     */
    BadgeDataListener badgeDataListener = new BadgeDataListener() {
        @Override
        public void updateBadge(int count) {
            if (count == -1) {
                mBottomNavigationView.removeBadge(R.id.navigation_favorites);
            } else {
                BadgeDrawable badgeDrawable = mBottomNavigationView.getBadge(R.id.navigation_favorites);
                if (badgeDrawable == null) {
                    mBottomNavigationView.getOrCreateBadge(R.id.navigation_favorites);
                }
            }
        }
    };

    private void showInfo(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The update manager is created first because checkUpdate, called a few lines later, uses
        // it.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        setContentView(R.layout.activity_main);
        // Binds the @BindView fields; nothing that touches mBottomNavigationView or mViewPagerMain
        // may run before this call.
        ButterKnife.bind(this);

        checkUpdate();

        updateDatabaseViewModel = ViewModelProviders.of(this).get(UpdateDatabaseViewModel.class);
        fireAccountViewModel = ViewModelProviders.of(this).get(FireAccountViewModel.class);


        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        LibraryFragment libraryFragment = new LibraryFragment();

        // The dialogs are built before the observer below and before resolveShowNewFeaturesDialog,
        // both of which use the dialog fields.
        setupNewFeaturesDialog();

        setupAttentionDialog();
        setupUpdateDbDialog();

        updateDatabaseViewModel.getDatabaseUpdateState().observe(this, new Observer<ApiState>() {
            @Override
            public void onChanged(@Nullable ApiState apiState) {
                // Success and failure both close the blocking dialog; the stored flag becomes true
                // only on success, and a failure also shows a long toast.
                if (apiState instanceof ApiStateSuccess) {
                    mAlertDialogDatabaseUpdate.dismiss();
                    sharedPreferncesManager.setUpdateDbShowed(true);
                } else if (apiState instanceof ApiStateFail) {
                    mAlertDialogDatabaseUpdate.dismiss();
                    sharedPreferncesManager.setUpdateDbShowed(false);
                    showInfo("Произошла ошибка при обновлении базы данных");
                } else if (apiState instanceof ApiStateLoading) {
                    mAlertDialogDatabaseUpdate.show();
                }
            }
        });

        resolveShowUpdateDbDialog();


        // The listener is set before the fragment is added to the adapter, so the fragment has it
        // from its first use.
        libraryFragment.setBadgeDataListener(badgeDataListener);

        mViewPagerAdapter.addFragment(new FullListFragment());
        mViewPagerAdapter.addFragment(new CollectionsFragment());
        mViewPagerAdapter.addFragment(libraryFragment);
        mViewPagerAdapter.addFragment(new HistoryFragment());
        mViewPagerAdapter.addFragment(new SettingsFragment_test());

        // A limit of 5 with five pages keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        mViewPagerMain.setOffscreenPageLimit(5);
        mViewPagerMain.setPageTransformer(false, new FadePageTransformer());
        mViewPagerMain.setAdapter(mViewPagerAdapter);

        mBottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        mBottomNavigationView.setOnNavigationItemReselectedListener(mOnNavigationItemReselectedListener);

        // Only a fresh start selects page 0; setPageSelected is called directly because the page
        // change listener is attached only afterwards.
        if (savedInstanceState == null) {
            mViewPagerMain.setCurrentItem(0);
            setPageSelected(0);
        }

        mViewPagerMain.addOnPageChangeListener(mOnPageChangeListener);

        // Starts the chapter-check service on every creation of this activity.
        startService(new Intent(this, CheckNewChaptersService.class));

        createBroadcastReceiverBadges();
        resolveShowNewFeaturesDialog();
        resolveShowBackupNotify();
    }

    /**
     * Schedules RemindToMakeBackupWorker every 48 hours under a unique work name.
     */
    private void resolveShowBackupNotify() {

            PeriodicWorkRequest sendNotReadyBooksReferencesWorkRequest = new PeriodicWorkRequest
                    .Builder(RemindToMakeBackupWorker.class, 48, TimeUnit.HOURS)
                    .addTag("remind_to_backup")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, TimeUnit.SECONDS.toMillis(10), TimeUnit.MILLISECONDS)
                    .build();

            // KEEP leaves an already scheduled reminder in place, so running onCreate again
            // neither replaces nor restarts its 48-hour period; if the worker asks for a retry,
            // linear backoff waits 10 seconds times the attempt number.
            WorkManager.getInstance(getApplicationContext())
                    .enqueueUniquePeriodicWork("remind_to_backup_work", ExistingPeriodicWorkPolicy.KEEP, sendNotReadyBooksReferencesWorkRequest);



    }


    /**
     * Fetches remote config with a 30-second minimum interval, activates it, then copies the
     * provider list, the width-height read flag and the base address values into preferences and
     * static Constants fields.
     */
    private void getRemoteMangaProvidersConfigData() {
        FirebaseRemoteConfig firebaseRemoteConfig = MangaReaderApp.getInstance().getFirebaseRemoteConfig();

        firebaseRemoteConfig.fetch(30)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            MangaReaderApp.getInstance().getFirebaseRemoteConfig().activate()
                                    .addOnCompleteListener(MainActivity.this, new OnCompleteListener<Boolean>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Boolean> task) {
                                            if (task.isSuccessful()) {
                                                // The activate result is true only when newly
                                                // fetched values replaced the active ones; it gates
                                                // the stored-address change below.
                                                boolean updated = task.getResult();
                                                Log.d(TAG, "Config params updated: " + updated);

                                                String remoteMangaProvidersString = MangaReaderApp.getInstance().getFirebaseRemoteConfig().getString("mangas_providers");

                                                boolean useWidthHeightOrder = MangaReaderApp.getInstance().getFirebaseRemoteConfig().getBoolean("use_w_h_o");

                                                String readmanga_new = MangaReaderApp.getInstance().getFirebaseRemoteConfig().getString("readm_base_new");

                                                Log.d("LOAD REMOTE", "Load remote string === " + remoteMangaProvidersString);
                                                Log.d("LOAD REMOTE", "Load remote useWidthHeightOrderForRead === " + useWidthHeightOrder);
                                                Log.d("LOAD REMOTE", "Load remote readmangaBaseUrl_Remote === " + readmanga_new);

                                                MangaReaderApp.getInstance().getSharedPreferncesManager().setMangaProviders(remoteMangaProvidersString);
                                                MangaReaderApp.getInstance().getSharedPreferncesManager().setWidthHeightOrderForRead(useWidthHeightOrder);


                                                // The value is split on semicolons and only its
                                                // second element is used; for a value "p;q" the new
                                                // base becomes "q" trimmed, with the https scheme in
                                                // front and a trailing slash, while a value with no
                                                // semicolon leaves the base unchanged.
                                                String[] redmangaUrls = readmanga_new.split(";");

                                                if (redmangaUrls.length > 1) {
                                                    String changedBaseReadManga = redmangaUrls[1];

                                                    Constants.BASE_URL_READMANGA_Static = String.format("https://%s/", changedBaseReadManga.trim());
                                                    Log.d("LOAD REMOTE", "Changing readmanga base url: " + Constants.BASE_URL_READMANGA_Static);

                                                    // The raw value is stored, and copied to
                                                    // Constants.READMANGA_BASE_PART, only when
                                                    // activation changed the config and the value
                                                    // differs from the stored one, so an unchanged value
                                                    // writes nothing.
                                                    if (updated) {
                                                        Log.d("LOAD REMOTE", "Changing database...");
                                                        if (!readmanga_new.equals(MangaReaderApp.getInstance().getSharedPreferncesManager().getReadmangaNewUrls())) {
                                                            MangaReaderApp.getInstance().getSharedPreferncesManager().setReadmangaNewUrls(readmanga_new);
                                                            Constants.READMANGA_BASE_PART = readmanga_new;
                                                        }
                                                    }

                                                }

                                                // Проверка какой источник выбрать как изначальный
                                                // Если список не пустой выбираем последний источник, иначе источник "2" по умолчанию.
                                                String[] mangaProvidersArray = remoteMangaProvidersString.split(",");
                                                // The isEmpty check is needed because splitting an
                                                // empty string still yields one empty element; for
                                                // "1,3,5" the last entry "5" is chosen, and for ""
                                                // the default "2" is stored.
                                                if (!remoteMangaProvidersString.isEmpty() && mangaProvidersArray.length > 0) {
                                                    String mangaProviderName = mangaProvidersArray[mangaProvidersArray.length - 1];
                                                    MangaReaderApp.getInstance().getSharedPreferncesManager().setMainMangaProvider(mangaProviderName);
                                                } else {
                                                    MangaReaderApp.getInstance().getSharedPreferncesManager().setMainMangaProvider("2");
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the activity fetches the config again, subject to
        // the 30-second minimum interval.
        getRemoteMangaProvidersConfigData();
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installStateUpdatedListener);
        // The receiver is unregistered from the same application context it was registered on in
        // createBroadcastReceiverBadges.
        MangaReaderApp.getInstance().getmContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * The attention dialog is shown on every creation; the new-features dialog shows only while
     * the stored release value differs from 84, and storing 84 keeps it from showing again.
     */
    private void resolveShowNewFeaturesDialog() {

        //Alert dialog info
        attentionDialog.show();
        if (sharedPreferncesManager.getNewReleaseInfo() != 84) {
            mAlertDialogNewFeatures.show();
            sharedPreferncesManager.setNewReleaseInfo(84);
        }
    }

    private void resolveShowUpdateDbDialog() {
        sharedPreferncesManager.getUpdateDbShowed();
    }

    /**
     * Builds a receiver that adds or removes the favorites badge by action and registers it on the
     * application context; RECEIVER_NOT_EXPORTED means only broadcasts from this app reach it.
     */
    private void createBroadcastReceiverBadges() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case ACTION_BADGE_CREATE:
                        createBadge();
                        break;
                    case ACTION_BADGE_REMOVE:
                        removeBadge();
                        break;
                }
            }

            private void removeBadge() {
                Log.i("LOG MAIN ACT", "BADGE REMOVE");
                mBottomNavigationView.removeBadge(R.id.navigation_favorites);

            }

            private void createBadge() {
                Log.i("LOG MAIN ACT", "BADGE CREATE");
                mBottomNavigationView.getOrCreateBadge(R.id.navigation_favorites);

            }
        };


        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BADGE_CREATE);
        filter.addAction(ACTION_BADGE_REMOVE);
        ContextCompat.registerReceiver(MangaReaderApp.getInstance().getmContext(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Set by the first back press on page 0, so a later back press on that page closes the
     * activity.
     */
    private boolean repeatBack = false;
    @Override
    public void onBackPressed() {
        // On page 0 the first press shows a toast and the next one exits; on any other page back
        // moves one page left, so from page 3 it goes 2, 1, 0 before the exit prompt.
        if (repeatBack && mViewPagerMain.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if (!repeatBack && mViewPagerMain.getCurrentItem() == 0) {
            showInfo("Нажмите еще раз для выхода");
            repeatBack = true;
        } else {
            mViewPagerMain.setCurrentItem(mViewPagerMain.getCurrentItem() - 1);
        }
    }

    /**
     * Builds the disclaimer dialog whose dismissal triggers the notification permission request;
     * resolveShowNewFeaturesDialog shows it.
     */
    private void setupAttentionDialog()
    {
        attentionDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View dialogViewAttention = getLayoutInflater().inflate(R.layout.dialog_attention_dmca, null);
        attentionDialogBuilder.setView(dialogViewAttention);

        MaterialButton btnOkAttention = dialogViewAttention.findViewById(R.id.btnOkAttention);
        MaterialTextView materialTextView = dialogViewAttention.findViewById(R.id.tvAttentionContent);
        // The string resource is parsed as HTML, and LinkMovementMethod makes the links in it
        // tappable.
        materialTextView.setText(Html.fromHtml(getString(R.string.disclaimerAttention)));
        materialTextView.setMovementMethod(LinkMovementMethod.getInstance());
        attentionDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // after dialog dismissed, ask for the notification permission
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, RC_NOTIFICATION);
                }
            }
        });

        btnOkAttention.setOnClickListener(view -> {
            attentionDialog.dismiss();
        });

        attentionDialog = attentionDialogBuilder.create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RC_NOTIFICATION) {
            // An empty results array, as when the request is cancelled, is treated the same as a
            // denial and shows the settings hint toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("NOTIFICATION", "Уведомления разрешены");
            } else {
                // permission denied
                Toast.makeText(this, "Вы можете включить уведомления через настройки!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    /**
     * Builds the new-features dialog once; its OK button dismisses it, and
     * resolveShowNewFeaturesDialog decides whether it is shown.
     */
    private void setupNewFeaturesDialog() {

        dialogBuilderNewFeatures = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View dialogViewNewUpdate = getLayoutInflater().inflate(R.layout.dialog_new_update, null);
        dialogBuilderNewFeatures.setView(dialogViewNewUpdate);

        MaterialButton btnOkNewFeatures = dialogViewNewUpdate.findViewById(R.id.btnOkNewFeatures);

        btnOkNewFeatures.setOnClickListener(view -> {
            mAlertDialogNewFeatures.dismiss();
        });

        mAlertDialogNewFeatures = dialogBuilderNewFeatures.create();
    }

    private void setupUpdateDbDialog() {

        dialogUpdateDatabaseBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        View dialogViewNewUpdate = getLayoutInflater().inflate(R.layout.alert_update_db_layout, null);
        dialogUpdateDatabaseBuilder.setView(dialogViewNewUpdate);
        // Not cancelable, so the user cannot close the dialog while the database update runs; only
        // the state observer in onCreate dismisses it.
        dialogUpdateDatabaseBuilder.setCancelable(false);

        mAlertDialogDatabaseUpdate = dialogUpdateDatabaseBuilder.create();
    }

}

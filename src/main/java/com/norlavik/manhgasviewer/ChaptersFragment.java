/*
 * Shows a manga's chapter list in a RecyclerView and runs chapter reading, multi-select actions
 * and downloads through ChaptersPresenter, which answers through the ChaptersView methods such as
 * addChapters and showLastChapter. onCreate builds the adapter from the "manga" argument that
 * newInstance stores. onViewCreated binds the views, observes the activity-scoped
 * ShareDataViewModel, starts and binds DownloadChapterService and asks the presenter for chapters.
 * Download progress reaches the adapter through a broadcast receiver that doOnResume registers
 * again on each call; onDestroyView unbinds the service and unregisters the receiver. The last
 * visible row is saved in onPause and scrolled back to after resume and reloads.
 */
package com.norlavik.manhgasviewer;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.ChaptersPresenter;
import com.norlavik.manhgasviewer.mvp.viewmodels.ShareDataViewModel;
import com.norlavik.manhgasviewer.mvp.views.ChaptersView;
import com.norlavik.manhgasviewer.receivers.MyBroadcastReceiver;
import com.norlavik.manhgasviewer.services.DownloadChapterService;
import com.norlavik.manhgasviewer.services.binders.DownloadChapterBinder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;

public class ChaptersFragment extends MvpAppCompatFragment implements ChaptersView {

    /**
     * Passed to each NotificationListener through its constructor, so all listeners built from
     * this fragment add their NotificationItem objects to this one helper.
     */
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper = new FileDownloadNotificationHelper<>();

    /**
     * Moxy fills this field through the generated binder during super.onCreate, so it can't be
     * used before that call has run.
     */
    @InjectPresenter
    ChaptersPresenter mChaptersPresenter;

    @BindView(R.id.rvChapters)
    RecyclerView mRvChapters;

    @BindView(R.id.cbReverse)
    CheckBox mCheckBoxReverse;

    @BindView(R.id.cbChooseAll)
    CheckBox mCheckBoxChooseAll;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBarChapters;

    @BindView(R.id.btnReadLastChapter)
    MaterialButton mButtonReadLastChapter;

    @BindView(R.id.tvLastChapterName)
    TextView mTvLastChapterName;

    @BindView(R.id.btnGoToBottom)
    MaterialButton mButtonScrollToBottom;

    @BindView(R.id.btnGoToTop)
    MaterialButton mButtonScrollToTop;

    /**
     * requestPermission sends this code, and onRequestPermissionsResult acts only on results that
     * carry it.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @BindView(R.id.btnsChapters)
    ConstraintLayout mLayoutButtons;

    @BindView(R.id.btnMarkNoRead)
    ImageButton mButtonMarkNoReadSelection;

    @BindView(R.id.btnDeleteSelected)
    ImageButton mButtonDeleteSelected;

    @BindView(R.id.btnDownloadSelected)
    ImageButton mButtonDownloadSelection;

    @BindView(R.id.btnCancelSelection)
    ImageButton mButtonClearSelection;

    @BindView(R.id.tvChaptersResultMessage)
    TextView mTextViewChaptersResult;

    /**
     * Stays null until the shared LiveData delivers a description; addChapters and
     * startIntentActivity check for null before using it.
     */
    MangaFullDescription mangaFullDescription;
    /**
     * Read from the arguments in onCreate. startIntentActivity sets its comic type before putting
     * it into the reader intent.
     */
    MangaShortInfo manga;

    ChaptersAdapter mChaptersAdapter;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * The "manga" key must match the getParcelable call in onCreate. Without these arguments,
     * getArguments() is null there and onCreate throws.
     */
    public static ChaptersFragment newInstance(MangaShortInfo manga) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putParcelable("manga", manga);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manga = getArguments().getParcelable("manga");

        // Built in onCreate rather than onCreateView, so the adapter and its selection state
        // outlive view re-creation; setupRecycler attaches it to each new RecyclerView.
        mChaptersAdapter = new ChaptersAdapter(manga);
        mChaptersAdapter.setOnChapterClickListener(new ChaptersAdapter.OnChapterClickListener() {
            @Override
            public void onClick(ChapterItem chapter, int pos, boolean isReverse) {
                // The chapter is recorded as last read before the reader opens, so the presenter
                // has it on return.
                mChaptersPresenter.setLastReadChapter(chapter);
                startIntentActivity(chapter, pos, isReverse);
            }

            @Override
            public void onLongClick(int position) {
                // A long press only shows the selection bar; the adapter handles the selection
                // itself.
                showSelectedButton(true);
            }
        });

        mChaptersAdapter.setOnButtonDownloadClickListener(new ChaptersAdapter.OnButtonDownloadClickListener() {
            @Override
            public void OnButtonDownloadClick(ChapterItem chapterItem, ChaptersAdapter.OnDownloadChapterListener onDownloadChapterListener, int pos) {
                // Stored in chapterToDownload, which checkPermissionAndDownload also reads. The
                // adapter's callback and position go on to the presenter unchanged.
                chapterToDownload = chapterItem;
                mChaptersPresenter.uploadImagesToStorage(chapterToDownload, onDownloadChapterListener, pos);
            }
        });
    }

    /**
     * Keeps the fragment through a WeakReference, but the constructor dereferences it, so the
     * fragment must still be reachable when the listener is built.
     */
    private static class NotificationListener extends FileDownloadNotificationListener {

        private final WeakReference<ChaptersFragment> wFragment;
        private final String channelId;

        public NotificationListener(final WeakReference<ChaptersFragment> wFragment,
                                    final String channelId) {
            super(wFragment.get().notificationHelper);
            this.wFragment = wFragment;
            this.channelId = channelId;
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // Every task that reaches this listener must carry a CustomTag as its tag, or the cast
            // throws. The two ids are only logged; the notification is keyed by the task id.
            int idTagTask = ((CustomTag) task.getTag()).Id;
            int idTask = (task.getId());
            Log.d("ID FROM TAG _---> ", "" + idTagTask);
            Log.d("ID FROM TASK _---> ", "" + idTask );

            // The description starts empty because show() writes its own status text on each
            // update; channelId is used only on API 26 and above.
            return new ChaptersFragment.NotificationItem(task.getId(), task.getFilename(),
                    "", channelId);
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
        }

        @Override
        protected boolean disableNotification(final BaseDownloadTask task) {
            return super.disableNotification(task);
        }

        @Override
        public void destroyNotification(final BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        @Override
        protected boolean interceptCancel(final BaseDownloadTask task,
                                          final BaseNotificationItem n) {
            // Returning true tells the base listener to intercept cancellation, so it does not
            // remove the notification when the task ends.
            return true;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so sibling fragments share the same LiveData. It is fetched
        // before inflation because onViewCreated observes it immediately.
        shareDataViewModel = new ViewModelProvider(requireActivity()).get(ShareDataViewModel.class);
        return inflater.inflate(R.layout.fragment_chapters, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Creates dialogBuilderChapterNum and tvChaptersCount, which the go-to-chapter observer
        // and setChaptersCountText use later.
        setupDialog();

        shareDataViewModel.getSharedLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object data) {
                // The observer is raw, so any value can arrive. Only a MangaFullDescription is
                // used: it goes to the presenter and triggers a reload through doOnResume, and all
                // other values are ignored.
                if (data instanceof MangaFullDescription) {
                    mangaFullDescription = (MangaFullDescription) data;
                    mChaptersPresenter.setMangaFullDescription(mangaFullDescription);
                    doOnResume();
                    Log.d("MANGA FULL FROM CHAPT", mangaFullDescription.getFullTitleName());
                }
            }
        });

        shareDataViewModel.getMangaDescriptionInProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the waiting text over the list; false clears it and reloads, so the
                // chapter list is rebuilt once the description has loaded.
                if (aBoolean) {
                    setTextChaptersResult("Подождите...");
                } else {
                    setTextChaptersResult("");
                    doOnResume();
                }
            }
        });

        shareDataViewModel.getOpenGoToChapterDialogLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any emitted value, true or false, opens the dialog.
                dialogBuilderChapterNum.show();
            }
        });

        // setupRecycler must install the LinearLayoutManager before the reverse checkbox listener
        // casts it.
        setupRecycler();
        setupReverseCheckbox();
        setupChooseAllCheckbox();
        // The binder reaches the presenter asynchronously in onServiceConnected, not when this
        // call returns.
        setupService();

        // The manga is set first so the presenter knows which title getAllChapters loads for.
        mChaptersPresenter.setMangaShortInfo(manga);
        mChaptersPresenter.getAllChapters(manga.getLinkManga());

        // Like the observers above, this one is tied to the view lifecycle and stops with the
        // view.
        shareDataViewModel.getHtmlDocumentLiveData().observe(getViewLifecycleOwner(), new Observer<Document>() {
            @Override
            public void onChanged(Document htmlDocument) {
                // Reloads the chapters whenever a parsed page is published, passing the Document
                // along with the manga link.
                mChaptersPresenter.getAllChapters(manga.getLinkManga(), htmlDocument);
            }
        });

        mButtonReadLastChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChaptersPresenter.startReadActivity(manga);
            }
        });

        mButtonClearSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectedButton(false);
                mChaptersAdapter.setSelectedMode(false);
                mCheckBoxChooseAll.setChecked(false);
            }
        });

        mButtonDownloadSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 11 chapters selected, a confirmation dialog appears and its
                // positive button calls downloadChapters; with 10 or fewer, the download starts at
                // once.
                if (mChaptersAdapter.getChaptersToDownload().size() > DEFAULT_ALERT_CHAPTERS_COUNT) {
                    showAlert("Внимание!",
                            String.format("Вы пытаетесь скачать больше %s глав. Этот процесс займёт время и место во внутренней памяти устройства. Продолжить?", DEFAULT_ALERT_CHAPTERS_COUNT),
                            "Да", "Нет", R.drawable.ic_arrow_downward_24dp, dialogPositiveOnClickListenerDownloadLimit);
                } else {
                    downloadChapters();
                }
            }
        });

        mButtonDeleteSelected.setOnClickListener(view1 -> {
            // Passes the adapter's whole item list to the presenter. Unchecking choose-all fires
            // setupChooseAllCheckbox's listener only if the box was checked, which then calls
            // setSelectedAll(false).
            mChaptersPresenter.deleteDownloaded(mChaptersAdapter.getChapterItems());
            showSelectedButton(false);
            mCheckBoxChooseAll.setChecked(false);
        });

        mButtonMarkNoReadSelection.setOnClickListener(view1 -> {
            mChaptersPresenter.deleteFromReadChapters(mChaptersAdapter.getChapterItems());
            showSelectedButton(false);
            mCheckBoxChooseAll.setChecked(false);
        });

        mButtonScrollToTop.setOnClickListener(view1 -> mRvChapters.scrollToPosition(0));

        // Scrolls to the last saved-page index only when there are at least two entries; with 25
        // entries it scrolls to position 24.
        mButtonScrollToBottom.setOnClickListener(view1 -> {
            if (mChaptersPresenter.getSavedPages() != null
                    && mChaptersPresenter.getSavedPages().size() > 1) {
                mRvChapters.scrollToPosition(mChaptersPresenter.getSavedPages().size() - 1);
            }
        });
    }

    private void setupDialog() {
        // Created once per view; the custom layout is attached with setView at the end of
        // setupDialog.
        dialogBuilderChapterNum = new androidx.appcompat.app.AlertDialog.Builder(requireContext()).create();

        View view = getLayoutInflater().inflate(R.layout.dialog_chapter_number, null);
        EditText editText = view.findViewById(R.id.editChapterNumber);
        MaterialButton materialButton = view.findViewById(R.id.btnGoToChapterNum);
        tvChaptersCount = view.findViewById(R.id.tvMaxChapterNumber);

        materialButton.setOnClickListener(goToChapterView -> {
            String chapterToView = editText.getText().toString();
            try {
                int chapterToViewInt = Integer.parseInt(chapterToView);
                if (chapterToViewInt > 0) {
                    // The chapter number counts back from the end of the list. With 120 saved
                    // chapters, entering 1 scrolls to index 119 and entering 120 scrolls to index
                    // 0. Zero or negative input leaves the dialog open, and text that isn't a
                    // number lands in the catch block below.
                    int index = mChaptersPresenter.getSavedPages().size() - chapterToViewInt;
                    shareDataViewModel.notifyCollapseAppBar();
                    mRvChapters.scrollToPosition(index);

                    dialogBuilderChapterNum.dismiss();
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "Введите корректное число", Toast.LENGTH_LONG).show();
            }
        });

        dialogBuilderChapterNum.setView(view);
    }

    private void downloadChapters() {
        // Checks the same threshold again to pick the messaging. With more than 10 chapters the
        // presenter is told not to show every message and a single start toast appears; otherwise
        // every message is allowed.
        if (mChaptersAdapter.getChaptersToDownload().size() > DEFAULT_ALERT_CHAPTERS_COUNT) {
            mChaptersPresenter.setShowAllMessages(false);
            showMessage("Загрузка глав началась");
        } else {
            mChaptersPresenter.setShowAllMessages(true);
        }
        mChaptersPresenter.downloadSeveralChapters(mChaptersAdapter.getChapterItems());
        showSelectedButton(false);
        // Afterwards the selection bar, the adapter's selection UI and choose-all are reset, so a
        // download always leaves selection mode.
        mChaptersAdapter.setSelectedModeUi(false);
        mCheckBoxChooseAll.setChecked(false);
    }

    private AlertDialog dialogBuilderChapterNum;
    private TextView tvChaptersCount;

    /**
     * The selection size above which a confirmation is asked before downloading; downloadChapters
     * uses it too to limit messages.
     */
    private static final int DEFAULT_ALERT_CHAPTERS_COUNT = 10;

    /**
     * Runs downloadChapters on "yes"; the negative button has no listener and only closes the
     * dialog.
     */
    DialogInterface.OnClickListener dialogPositiveOnClickListenerDownloadLimit = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            downloadChapters();
        }
    };

    private void showAlert(String title,
                           String message,
                           String textYes,
                           String textNo,
                           int icon,
                           DialogInterface.OnClickListener onClickListener) {

        android.app.AlertDialog alert = new android.app.AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setMessage(message)
                .setTitle(title)
                .setIcon(icon)
                .setPositiveButton(textYes, onClickListener)
                .setNegativeButton(textNo, null).create();

        // An AlertDialog creates its buttons only when shown, so getButton must come after show()
        // to return them.
        alert.show();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(
                R.color.cancelColor));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(
                R.color.acceptColor));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
    }


    private void setupChooseAllCheckbox() {
        mCheckBoxChooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Forwards the checked state to the adapter, including when the state is changed
                // from code, such as the setChecked(false) calls after bulk actions.
                mChaptersAdapter.setSelectedAll(b);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
    }

    /**
     * Runs from onResume and from both ViewModel observers. Each call registers a new receiver,
     * hides the list behind the shimmer and asks the presenter to reload; addChapters later hides
     * the shimmer and shows the list again.
     */
    private void doOnResume(){
        setupReceiver();
        hideRv();
        showShimmer();
        mChaptersPresenter.loadToUI();
        // -1 means no scroll position was saved yet. onPause stores the last visible row, and it
        // is restored here and again once addChapters has new items.
        if (lastVisibleItem != -1) {
            Log.d("RESTORED SCROLL", "restored scroll => " + lastVisibleItem);
            shareDataViewModel.notifyCollapseAppBar();
            mRvChapters.scrollToPosition(lastVisibleItem);
        }
    }

    private void showShimmer() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    private void hideShimmer() {
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmer();
    }

    private void showRv() {
        mRvChapters.setVisibility(View.VISIBLE);
        mRvChapters.animate().alpha(1f).setDuration(1000);
    }

    private void hideRv() {
        mRvChapters.setVisibility(View.GONE);
        mRvChapters.animate().alpha(0f).setDuration(1000);
    }

    @BindView(R.id.shimmerLayout)
    ShimmerFrameLayout shimmerFrameLayout;

    private void showSelectedButton(boolean show) {
        mLayoutButtons.setVisibility(show ? View.VISIBLE : View.GONE);
        mLayoutButtons.animate().alpha(show ? 1f : 0f);
    }

    /**
     * The old receiver is unregistered first, so repeated doOnResume calls leave only one receiver
     * registered. It is registered on the application context with RECEIVER_NOT_EXPORTED, so other
     * apps can't send to it.
     */
    private void setupReceiver() {
        if (myBroadcastReceiver != null) {
            MangaReaderApp.getInstance().getmContext().unregisterReceiver(myBroadcastReceiver);
        }
        myBroadcastReceiver = new MyBroadcastReceiver();
        myBroadcastReceiver.setOnReceiveFromServiceListener(onReceiveFromServiceListener);
        ContextCompat.registerReceiver(MangaReaderApp.getInstance().getmContext(), myBroadcastReceiver,
                myBroadcastReceiver.getIntentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private ShareDataViewModel shareDataViewModel;

    /**
     * Forwards each service broadcast to the adapter, which finds the row by the chapter URL.
     */
    MyBroadcastReceiver.OnReceiveFromServiceListener onReceiveFromServiceListener
            = new MyBroadcastReceiver.OnReceiveFromServiceListener(){

        @Override
        public void onReceiveDownloadPrepared(String url) {
            Log.i("DWN PREPARED", "Download prepared for chapter: " + url);
            mChaptersAdapter.downloadPrepared(url);
        }

        @Override
        public void onReceiveDownloadStart(String url, int amount) {
            mChaptersAdapter.downloadStart(url, amount);
        }
        @Override
        public void onReceiveDownloadGoing(String url, int progress, int max) {
            mChaptersAdapter.downloadGoing(url, progress, max);
        }
        @Override
        public void onReceiveDownloadFinish(String url, String path, boolean error) {
            mChaptersAdapter.downloadFinish(url, path, error);
        }
    };

    private ChapterItem chapterToDownload = null;

    /**
     * Dexter asks for both storage permissions. The upload of chapterToDownload runs only when all
     * of them are granted, a permanent denial opens the settings dialog, and a rationale request
     * simply continues the prompt.
     */
    private void checkPermissionAndDownload(ChaptersAdapter.OnDownloadChapterListener onDownloadChapterListener, int pos) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            mChaptersPresenter.uploadImagesToStorage(chapterToDownload, onDownloadChapterListener, pos);
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread()
                .check();
    }

    private void showSettingsDialog() {
        // Either button closes the dialog; only the positive one goes on to the app's system
        // settings page.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI scheme points the details screen at this app's own entry.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void requestPermission() {
        // Asks only for write storage, under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Check the request code matches the requested request code
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The outcome is reported in a Snackbar on the list. On denial with API 23 and above,
            // a dialog can ask for ACCESS_FINE_LOCATION under the same code, so its result comes
            // back into this method.
            if (grantResults.length > 0) {

                boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (locationAccepted && cameraAccepted)
                    Snackbar.make(mRvChapters, "Permission Granted, Now you can access location data and camera.", Snackbar.LENGTH_LONG).show();
                else {
                    Snackbar.make(mRvChapters, "Permission Denied, You cannot access location data and camera.", Snackbar.LENGTH_LONG).show();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }
            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void setupReverseCheckbox() {
        mCheckBoxReverse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked means normal order and unchecked means reversed, the inverse of the box
            // state. Example: with 50 items, unchecking reverses the layout and scrolls to
            // position 49; checking scrolls to 0.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ((LinearLayoutManager) mRvChapters.getLayoutManager()).setReverseLayout(!b);
                if (((LinearLayoutManager) mRvChapters.getLayoutManager()).getReverseLayout()) {
                    ((LinearLayoutManager) mRvChapters.getLayoutManager()).scrollToPosition(mChaptersAdapter.getItemCount() - 1);
                } else {
                    ((LinearLayoutManager) mRvChapters.getLayoutManager()).scrollToPosition(0);
                }
                Log.i("CHECK STATE", b ? "CHECKED" : "UNCHECKED");
            }
        });
    }

    private void setupRecycler() {
        // Without an item animator, notifyItemChanged calls such as those in updateChapter redraw
        // rows without a change animation.
        mRvChapters.setItemAnimator(null);
        mRvChapters.setAdapter(mChaptersAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvChapters.setLayoutManager(linearLayoutManager);

        mRvChapters.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while a fling settles. dy below zero means the user scrolled up,
                // which is passed as true.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    shareDataViewModel.notifyActivateFloatingButton(dy < 0);
                }
            }
        });
    }

    private void setupService() {
        Intent intent = new Intent(getContext(), DownloadChapterService.class);
        // Starting the service before binding keeps it running after this fragment unbinds.
        // serviceBound keeps bindService's result, so onDestroyView unbinds only a binding that
        // succeeded.
        getContext().startService(intent);
        serviceBound = getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private boolean serviceBound;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service must return a DownloadChapterBinder, or this cast throws. Disconnection
            // only logs, so the presenter keeps the old binder.
            mChaptersPresenter.setDownloadChapterBinder(((DownloadChapterBinder) iBinder));
            Log.d("SERVICE BOUND", "service bound");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("SERVICE BOUND", "service bound");
        }
    };

    /**
     * The reader receives the clicked chapter, the full list, the position, the reverse flag, the
     * offline flag and the manga with its comic type.
     */
    private void startIntentActivity(ChapterItem chapterItem, int pos, boolean isReverse) {
        Intent intent = new Intent(getContext(), ReadActivity.class);
        intent.putExtra("chapter", chapterItem);
        intent.putExtra("chapters", mChaptersAdapter.getChapterItems());
        intent.putExtra("index", pos);
        intent.putExtra("reverse", isReverse);

        if (mangaFullDescription != null
                && mangaFullDescription.getComicType() != null) {
            manga.setComicType(mangaFullDescription.getComicType());
            Log.d("Chapters click", "Manga type: " + mangaFullDescription.getComicType());
        } else {
            // Until the full description has loaded, or when it has no type, the reader gets
            // ComicType.NONE.
            manga.setComicType(MangaFullDescription.ComicType.NONE);
        }
        intent.putExtra("manga", manga);
        intent.putExtra("offline", mChaptersPresenter.modeOffline);

        startActivity(intent);
    }

    private int lastVisibleItem = -1;

    /**
     * Does the same as the shared-data observer in onViewCreated, but without the reload through
     * doOnResume.
     */
    protected void onRecieveData(Object obj) {
        if (obj instanceof MangaFullDescription) {
            mangaFullDescription = (MangaFullDescription) obj;
            mChaptersPresenter.setMangaFullDescription(mangaFullDescription);
            Log.d("MANGA FULL FROM CHAPT", mangaFullDescription.getFullTitleName());
        }
    }

    /**
     * One builder is kept per download, and show() updates it and posts it again under the same
     * id. The PendingIntent launches both intents together as an activity stack; FLAG_IMMUTABLE is
     * required on recent Android versions.
     */
    public static class NotificationItem extends BaseNotificationItem {
        private final NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc, String channelId) {
            super(id, title, desc);

            Intent[] intents = new Intent[]{
                    Intent.makeMainActivity(new ComponentName(MangaReaderApp.getInstance().getmContext(), MainActivity.class)),
                    new Intent(MangaReaderApp.getInstance().getmContext(), ChaptersFragment.class),
            };
            PendingIntent pendingIntent = PendingIntent.getActivities(MangaReaderApp.getInstance().getmContext(), 0, intents,
                    PendingIntent.FLAG_IMMUTABLE);

            // From API 26 a notification needs a channel. Older versions use default lights and
            // high priority instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);
            } else {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                ;
            }

            builder.setContentTitle(getTitle())
                    .setContentText(desc)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = "";
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " pending";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
                case FileDownloadStatus.started:
                    desc += " started";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
                case FileDownloadStatus.progress:
                    desc += " progress";
                    builder.setProgress(getTotal(), getSofar(), getTotal() <= 0);
                    break;
                case FileDownloadStatus.blockComplete:
                    // do nothing
                    break;
                case FileDownloadStatus.completed:
                    desc += " completed";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.paused:
                    desc += " paused";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.error:
                    desc += " error";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    builder.setProgress(0, 0, true);
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
            }

            builder.setContentTitle(getTitle())
                    .setContentText(desc);
            final Notification notification = builder.build();
            // Posting under the item's id replaces the previous notification for this download
            // instead of adding a new one.
            getManager().notify(getId(), notification);
        }
    }

    /**
     * Tag class that NotificationListener.create casts every task tag to; only Id is read there.
     */
    public static class CustomTag {
        public int Id;
        public String TagName;

        public CustomTag(int id, String tagName) {
            Id = id;
            TagName = tagName;
        }
    }

    @Override
    public void addChapters(ArrayList<ChapterItem> chapterItemArrayList) {
        Log.i("CHAP FRAG", "ADD CHAPTERS ACTION");
        this.mChaptersAdapter.addChapters(chapterItemArrayList);
        mChaptersPresenter.updateAllChapters();
        mChaptersPresenter.markAsDownloaded();
        mChaptersPresenter.getLastReadChapter(manga.getLinkManga());


        hideShimmer();
        showRv();
        setChaptersCountText();

        if (lastVisibleItem != -1) {
            shareDataViewModel.notifyCollapseAppBar();
            // Posting delays the scroll until the RecyclerView has laid out the new items.
            mRvChapters.post(new Runnable() {
                @Override
                public void run() {
                    mRvChapters.scrollToPosition(lastVisibleItem);
                }
            });
        }

        Log.d("DebPoint", "In progress: "
                + String.valueOf(shareDataViewModel.getMangaDescriptionInProgress().getValue()));
        Log.d("DebPoint", "mangaFullDescription == null: " + (mangaFullDescription == null ? "null" : "NOT null"));
        Log.d("DebPoint", "mangaFullDescription in chapter presenter == null" + (mChaptersPresenter.getMangaFullDescription() != null ? "not null" : "null"));
        // && binds tighter than ||, so the second branch hides the list when the description is
        // loaded but not allowed, or whenever the presenter has no description. Example:
        // description not loaded yet and not in progress gives the no-chapters text.
        if (shareDataViewModel.getMangaDescriptionInProgress().getValue() != null
                && shareDataViewModel.getMangaDescriptionInProgress().getValue()) {
            mRvChapters.setVisibility(View.GONE);
            mRvChapters.animate().alpha(0f).setDuration(100).start();
            setTextChaptersResult("Подождите...");
        } else if (mangaFullDescription != null && !mangaFullDescription.isAllowed()
                || mChaptersPresenter.getMangaFullDescription() == null) {
            mRvChapters.setVisibility(View.GONE);
            mRvChapters.animate().alpha(0f).setDuration(100).start();
            onNoChapters("-");
        } else {
            showRv();
            onNoChapters(null);
            Log.d("ChaptersFragment", "SHOW RV!!!");
        }
    }

    private void setChaptersCountText() {
        // Fills the go-to-chapter dialog's count label with the saved page count, the same count
        // that dialog uses to convert chapter numbers.
        tvChaptersCount.setText(String.format(getString(R.string.chapters_count_info), mChaptersPresenter.getSavedPages().size()));
    }

    @Override
    public void updateChapters(ArrayList<ChapterItem> chapterItemArrayList) {
        Log.i("CHAP FRAG", "UPDATE CHAPTERS ACTION");
        // Replaces the adapter's items without the presenter follow-ups or visibility changes that
        // addChapters makes.
        this.mChaptersAdapter.setChapterItems(chapterItemArrayList);
    }

    @Override
    public void updateChapter(int position, String action) {
        Log.d("TAG CHAPTER FRAGMENT", String.format("Position: %s Action: %s", position, action));
        // Only this action string redraws the row; any other action is only logged.
        if (action.equals("MARK DOWNLOAD ACTION")) {
            this.mChaptersAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showLastChapter(String link, String chapterName) {
        // With a null link the button keeps its current state. An empty or null name still shows
        // the label, with empty text.
        if (link != null) {
            mButtonReadLastChapter.setVisibility(View.VISIBLE);
            mButtonReadLastChapter.animate().alpha(1f).setDuration(1000);

            if (chapterName != null && !chapterName.isEmpty()) {
                mTvLastChapterName.setVisibility(View.VISIBLE);
                mTvLastChapterName.setText("Последнее прочитанное: " + chapterName);
            } else {
                mTvLastChapterName.setVisibility(View.VISIBLE);
                mTvLastChapterName.setText("");
            }
        }
        Log.d("Last ch name", "Last chapter name: " + chapterName);
        // Runs even when link is null, so every call collapses the app bar and scrolls to the
        // presenter's last read index after layout.
        shareDataViewModel.notifyCollapseAppBar();

        mRvChapters.post(new Runnable() {
            @Override
            public void run() {
                mRvChapters.scrollToPosition(mChaptersPresenter.getLastReadChapterIndex());
            }
        });
    }

    @Override
    public void startReadActivity(ChapterItem chapterItem, int pos) {
        startIntentActivity(chapterItem, pos, mChaptersAdapter.isReverse());
    }

    @Override
    public void onNoChapters(String mess) {
        // Null clears the message. Any other string, whatever its content, shows
        // R.string.no_chapters; addChapters passes "-".
        if (mess == null) {
            this.mTextViewChaptersResult.setText("");
        } else {
            this.mTextViewChaptersResult.setText(getString(R.string.no_chapters));
        }
    }

    public void setTextChaptersResult(String s) {
        this.mTextViewChaptersResult.setText(s);
    }

    @Override
    public void onDeselectChapters() {
        mChaptersAdapter.setSelectedMode(false);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onFinishLoading() {

    }

    @Override
    public void onPagesLoaded(List<String> list, ChapterItem chapterItem) {

    }

    @Override
    public void onPause() {
        // findLastVisibleItemPosition returns -1 when no row is visible, which keeps the restore
        // steps in doOnResume and addChapters switched off.
        lastVisibleItem = ((LinearLayoutManager) mRvChapters.getLayoutManager()).findLastVisibleItemPosition();
        Log.d("SAVE SCROLL", "Saved scroll pos => " + lastVisibleItem);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both are released before super.onDestroyView, and the flag and the reference are reset,
        // so the next view's setupService and setupReceiver start from a clean state.
        if (serviceBound) {
            requireContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        if (myBroadcastReceiver != null) {
            MangaReaderApp.getInstance().getmContext().unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
        super.onDestroyView();
    }
}

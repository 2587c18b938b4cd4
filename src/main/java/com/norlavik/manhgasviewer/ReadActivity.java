/*
 * Shows one chapter's pages, either paged sideways in a ViewPager2 or scrolled vertically in a
 * RecyclerView, and acts as the PagesView that PagesPresenters drives. onCreate binds views, wires
 * view models, restores reader settings and asks the presenter for the chapter. The presenter
 * answers through loadPages, setPage, loadComments and the loading callbacks. Swipes, scrolling,
 * the seek bar, screen-side taps and volume keys all go through selectPage, which keeps the read
 * mark and the progress widgets in step. Pages are shared or saved by copying their cached image
 * file on an IO thread, and a bottom sheet holds per-page comments.
 */
package com.norlavik.manhgasviewer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.CommentsToPageAdapter;
import com.norlavik.manhgasviewer.adapters.ReadRecyclerAdapter;
import com.norlavik.manhgasviewer.adapters.ViewPagerReadAdapter;
import com.norlavik.manhgasviewer.adapters.vp2read.ViewPager2ReadAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.presenters.PagesPresenters;
import com.norlavik.manhgasviewer.mvp.viewmodels.AccountViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.CommentsViewModel;
import com.norlavik.manhgasviewer.mvp.views.PagesView;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ParseTranslators;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.vp2fragments.ShareImageClickViewModel;
import com.norlavik.manhgasviewer.workers.ReadChapterSyncWorker;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.shawnlin.numberpicker.NumberPicker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements the adapters' touch and download/share callbacks, so the adapters built in onCreate
 * and in loadPages can take this activity as their listener.
 */
public class ReadActivity extends MvpAppCompatActivity implements PagesView, ViewPagerReadAdapter.OnItemTouchListener, ViewPagerReadAdapter.OnItemDownloadOrShare {
    private static final String TAG = "ReadActivity";
    /**
     * Filled by ReadActivity$$PresentersBinder, which creates a PagesPresenters and assigns it
     * directly, so this field must stay visible within the package.
     */
    @InjectPresenter
    PagesPresenters pagesPresenters;
    /**
     * Used for horizontal reading. This pager and mRvRead are shown one at a time, and
     * pagesPresenters.isVerticalMode records which one is active.
     */
    @BindView(R.id.vpRead)
    ViewPager2 viewPager;
    @BindView(R.id.rvReadPages)
    RecyclerView mRvRead;
    @BindView(R.id.toolbarRead)
    Toolbar mToolbar;
    @BindView(R.id.seekPages)
    SeekBar mSeekPages;
    @BindView(R.id.progressRead)
    ProgressBar mProgressBarRead;
    @BindView(R.id.textProgress)
    TextView mTextProgress;
    @BindView(R.id.textViewMode)
    TextView mTextOrientationText;

    /**
     * mViewDetectNext only serves as a showcase target; the page and chapter tap handlers sit on
     * mLayoutNext and mLayoutPrev.
     */
    @BindView(R.id.detectNext)
    View mViewDetectNext;
    @BindView(R.id.detectPrev)
    View mViewDetectPrev;
    @BindView(R.id.layoutNextPage)
    View mLayoutNext;
    @BindView(R.id.layoutPrevPage)
    View mLayoutPrev;
    @BindView(R.id.btnNextChapter)
    ImageButton mButtonNext;
    @BindView(R.id.btnPrevChapter)
    ImageButton mButtonPrev;
    @BindView(R.id.btnExpandBottomSheet)
    ImageButton mImageButtonExpandBS;

    @BindView(R.id.textViewMangaName)
    TextView mTvMangaName;
    @BindView(R.id.textViewChapterName)
    TextView mTvChapterName;
    @BindView(R.id.textViewTranslators)
    TextView mTvTranslators;
    @BindView(R.id.textViewTranslatorsLink)
    TextView mTvTranslatorsLink;
    @BindView(R.id.layoutChapterInfo)
    ConstraintLayout mLayoutChapterInfo;
    /**
     * Shows the current page counting from 1, while the seek bar and the presenter use 0-based
     * indices.
     */
    @BindView(R.id.number_picker)
    NumberPicker numberPicker;

    @BindView(R.id.rvComments)
    RecyclerView mRecyclerViewComments;
    @BindView(R.id.tvNoComments)
    TextView mTextViewNoComments;

    @BindView(R.id.relativeLoad)
    RelativeLayout relativeLayoutLoad;
    @BindView(R.id.animLoadPages)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    @BindView(R.id.parentLayout)
    RelativeLayout mRelativeLayout;

    /**
     * These checkboxes mirror preferences that are read again on every tap or key press, so a
     * change takes effect at once.
     */
    @BindView(R.id.cbNavChaptersScreenSides)
    CheckBox mCheckBoxChaptersScreenSide;
    @BindView(R.id.cbNavPagesScreenSides)
    CheckBox mCheckBoxPagesScreenSide;
    @BindView(R.id.cbNavPagesVolumeButtons)
    CheckBox mCheckBoxPagesVolumeButtons;
    @BindView(R.id.cbSaveOrientation)
    CheckBox mCheckBoxSaveOrientation;

    /**
     * Orientation choice; hideOrientationSettings shows it only in manual direction mode.
     */
    @BindView(R.id.rbGrOrientation)
    RadioGroup mGroupOrientation;
    @BindView(R.id.rbManualChange)
    RadioButton mRbManualChangeDirection;
    @BindView(R.id.rbAutoChange)
    RadioButton mRbAutomaticChangeDirection;
    @BindView(R.id.rbGrDirectionChangeType)
    RadioGroup mGroupDirectionChangeType;

    @BindView(R.id.btnSendComment)
    ImageButton mBtnSendComment;
    @BindView(R.id.edtComment)
    EditText mEdtComment;

    @BindView(R.id.seekBrightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.layoutSettingRead)
    ConstraintLayout layoutSettingsMenu;
    @BindView(R.id.fabOpenComments)
    FloatingActionButton mFabOpenComments;

    MaterialShowcaseSequence materialShowcaseSequence;
    CommentsToPageAdapter commentsToPageAdapter;
    /**
     * Recreated in loadPages for each chapter; the instance built in onCreate starts with an empty
     * list.
     */
    private ViewPager2ReadAdapter viewPagerReadAdapter;
    private ShareImageClickViewModel shareImageClickViewModel;

    private ReadRecyclerAdapter readRecyclerAdapter;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Taken from the application singleton when the activity object is constructed, before
     * onCreate runs.
     */
    private SharedPreferncesManager sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
    /**
     * Set while hideUi has faded out the toolbar and seek bar. hideUi flips it, and
     * openReaderSettings reads it to decide whether the chapter buttons come back.
     */
    boolean isUiHidden = false;
    /**
     * Disposed in onPause when it is non-null.
     */
    private Disposable disposablePreCacheImages = null;
    MaterialShowcaseSequence commentsShowcaseSequence;
    ArrayList<FutureTarget<Drawable>> pagesFutureTargets = new ArrayList<>();

    /**
     * Receives a page's cached image file and copies it into a share folder under the app's files
     * directory. The copy is named with the manga name plus the current milliseconds and a .jpg
     * suffix, then offered through a share chooser. A current page of -1 means no page is
     * selected, so the method shows a failure toast and stops before the progress overlay appears.
     */
    @Override
    public void onItemShare(File fileFromMemory) {
        if (pagesPresenters.getCurrentPage() == -1) {
            showMessage("Не удалось сохранить файл");
            return;
        }
        showMainProgress(true);
        // The copy runs on the IO scheduler. Completion and errors come back on the main thread,
        // and both of them hide the progress overlay, so it is not left on screen.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // copy to share directory
                String sharePath = getFilesDir().getAbsolutePath() + "/share";
                String newName = pagesPresenters.getMangaName() + System.currentTimeMillis();
                if (sharePath == null) return;
                // A null result means no copy was made, so nothing is shared and a cache-access
                // toast is shown.
                File sharedFile = Utils.copyFileToFolder(fileFromMemory, sharePath, true, newName, ".jpg");
                if (sharedFile != null) {
                    // FileProvider builds a content URI whose authority is the package name, so
                    // the manifest's provider must use that authority and cover the share folder.
                    // Otherwise getUriForFile throws and onError reports it.
                    Uri sharedUri = FileProvider.getUriForFile(MangaReaderApp.getInstance().getmContext(), MangaReaderApp.getInstance().getmContext().getPackageName(), sharedFile);
                    intentToShare(sharedUri);
                } else {
                    showMessage("Не удалось получить доступ к кешу");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        showMainProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("Не удалось получить доступ к кешу");
                        showMainProgress(false);
                    }
                });
    }

    /**
     * Saves a page's cached image into the folder chosen in preferences. Files get the same name
     * pattern of manga name, milliseconds and .jpg as shared ones, and there is the same -1 guard
     * as in onItemShare.
     */
    @Override
    public void onItemDownload(File fileFromMemory) {
        if (pagesPresenters.getCurrentPage() == -1) {
            showMessage("Не удалось сохранить файл");
            return;
        }
        showMainProgress(true);
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {

                // The target folder comes from preferences; a null path fails the save.
                String downloadsPath = sharedPreferncesManager.getDownloadedImagesPath();
                // Throwing here sends a missing folder setting to onError, which shows the
                // save-failure toast and hides the overlay.
                if (downloadsPath == null) {
                    throw new IllegalStateException("Downloads path is not set");
                } else {
                    File file = Utils.copyFileToFolder(fileFromMemory, downloadsPath, false, pagesPresenters.getMangaName() + System.currentTimeMillis(), ".jpg");
                    if (file == null) showMessage("Не удалось сохранить файл");
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    // Runs when the copy action returns without throwing.
                    @Override
                    public void onComplete() {
                        showMessage("Файл успешно сохранен");
                        showMainProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("Не удалось сохранить файл");
                        showMainProgress(false);
                    }
                });
    }

    /**
     * Stores the 0-based current page and the chapter index. onCreate passes the restored bundle
     * to pagesPresenters.getIntentExtras.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("last_page", pagesPresenters.getCurrentPage());
        outState.putInt("chapter_index", pagesPresenters.getCurrentChapterIndex());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // Must run before any @BindView field is used, because every setup call below works with
        // bound views.
        ButterKnife.bind(this);
        // The view models are created before setupViewModels, because that method registers
        // observers on them straight away.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        commentsViewModel = ViewModelProviders.of(this).get(CommentsViewModel.class);
        shareImageClickViewModel = new ViewModelProvider(this).get(ShareImageClickViewModel.class);
        // Image taps reported through the shared view model toggle the reader chrome in the same
        // way as adapter touches that arrive through onTouch.
        shareImageClickViewModel.getLiveDataImageClick().observe(this, b -> onImageTouch());
        setupViewModels();
        // Creates the login dialog that the account observers show, so the dialog exists before
        // those observers can fire.
        setupDialog();

        setupCommentsComponents();
        View decorView = getWindow().getDecorView();
        // Keep the screen on and hide the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Immersive sticky mode keeps the status and navigation bars hidden; an edge swipe shows
        // them briefly, and then they hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setupBrightness();
        setupMenu();
        setupFabComments();
        // Loads the manga, chapter and page from the intent or the restored bundle. Every later
        // call to getMangaShortInfo or getChapterItem depends on this having run.
        pagesPresenters.getIntentExtras(getIntent(), savedInstanceState);
        pagesPresenters.getTranslatorsInfo();
        // The direction type is restored before the orientation group, so in auto mode the
        // orientation controls are already hidden.
        setGroupChangeDirectionType();
        setupGroupOrientation();
        setupNavigationSetting();
        // Keeps one page on each side of the current page attached to the pager.
        viewPager.setOffscreenPageLimit(1);
        // Asks the presenter for the chapter's pages; they arrive in loadPages, which builds fresh
        // adapters.
        pagesPresenters.getPages(false);
        // Empty starter adapters give both views an adapter before any pages arrive.
        viewPagerReadAdapter = new ViewPager2ReadAdapter(this, new ArrayList<>(), this);
        readRecyclerAdapter = new ReadRecyclerAdapter(this, new ArrayList<>(), pagesPresenters.getMangaShortInfo(), this);
        commentsToPageAdapter = new CommentsToPageAdapter();
        mRecyclerViewComments.setAdapter(commentsToPageAdapter);
        viewPagerReadAdapter.setOnItemTouchListener(this);
        viewPagerReadAdapter.setOnItemDownloadOrShare(this);
        readRecyclerAdapter.onItemDownloadOrShare = this;
        viewPager.setAdapter(viewPagerReadAdapter);
        mRvRead.setAdapter(readRecyclerAdapter);
        // Each swipe selects the page, which updates the read mark and the widgets, and collapses
        // the comments sheet so the previous page's comments are not left open.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPage(position);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        mRvRead.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops. The last visible item counts as the current
                // page, so when two pages are partly visible the lower one is selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemPosition = ((LinearLayoutManager) mRvRead.getLayoutManager()).findLastVisibleItemPosition();
                    selectPage(visibleItemPosition);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // Preload the next page
                    try {
                        // Fetches the page after the visible one to warm Glide's cache. On the
                        // last page this index is past the end, so get throws and the catch skips
                        // the preload.
                        ReadPageInfo readPageInfo = pagesPresenters.listPages.get(visibleItemPosition + 1);
                        ParseExtendedSearch.MangaProvider mangaProvider = Utils.getMangaProviderByUrl(pagesPresenters.getMangaShortInfo().getMangaUrl());
                        GlideUrl uri;
                        // Sources other than READ and MINT are sent a browser user agent plus
                        // referer and content-type headers; READ and MINT are sent only the user
                        // agent.
                        if (mangaProvider != ParseExtendedSearch.MangaProvider.READ && mangaProvider != ParseExtendedSearch.MangaProvider.MINT) {
                            uri = new GlideUrl(readPageInfo.uri.toString(),
                                    new LazyHeaders.Builder()
                                            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                                            .addHeader("referer", "https://remanga.org/")
                                            .addHeader("Content-Type", "application/xml")
                                            .build());
                        } else {
                            uri = new GlideUrl(readPageInfo.uri.toString(),
                                    new LazyHeaders.Builder()
                                            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                                            .build());
                        }
                        // Offline chapters load the stored uri directly, without headers. submit
                        // starts a background load with a 10 second timeout, and the returned
                        // target is not kept.
                        GlideApp
                                .with((Context) ReadActivity.this)
                                .load(pagesPresenters.isOffline()
                                        ? readPageInfo.uri
                                        : uri)
                                .timeout(10000).submit();

                    } catch (Exception e) {

                    }
                }
            }
        });

        // A top-to-bottom layout for the vertical list. Choosing vertical mode later installs an
        // equivalent new manager.
        LinearLayoutManager llr = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvRead.setLayoutManager(llr);
        setupNextPrevLayouts();
        setupNumPicker();
        setupSeekBarPages();
        setupShowcase();
        // The chapter arrow buttons always change the chapter, unlike the screen-side long press,
        // which checks a preference first.
        mButtonNext.setOnClickListener(v -> {
            pagesPresenters.nextChapter();
        });
        mButtonPrev.setOnClickListener(v -> {
            pagesPresenters.prevChapter();
        });
        setupBottomSheet();
        setupMangaInfo();
        // Set after getIntentExtras, so the manga info is already loaded when it is handed over.
        shareImageClickViewModel.mangaShortInfo = pagesPresenters.getMangaShortInfo();
        // Runs last so that, in auto mode, the comic type can override the orientation restored
        // above.
        setupOrientationBasedOnComicType();
    }

    /**
     * Acts only in auto direction mode. NONE, COMICS, MANGA and ENKMA get horizontal paging, and
     * MANHUA and MANHVA get vertical scrolling. A null comic type makes the switch throw, and the
     * catch falls back to horizontal.
     */
    private void setupOrientationBasedOnComicType() {
        if (MangaReaderApp.getInstance().getSharedPreferncesManager().getReadDirectionType() != SharedPreferncesManager.ReadDirectionType.AUTO)
            return;
        try {
            MangaFullDescription.ComicType comicType = pagesPresenters.getMangaShortInfo().getComicType();
            switch (comicType) {
                case NONE:
                case COMICS:
                case MANGA:
                case ENKMA:
                    // 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL, the
                    // values setViewPagerOrientation compares against.
                    setViewPagerOrientation(0);
                    pagesPresenters.isVerticalMode = false;
                    break;
                case MANHUA:
                case MANHVA:
                    setViewPagerOrientation(1);
                    pagesPresenters.isVerticalMode = true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pagesPresenters.isVerticalMode = false;
            setViewPagerOrientation(0);
        }
    }

    /**
     * The login dialog, built once in setupDialog and reused by both account observers.
     */
    private AlertDialog dialogBuilder;
    private AccountViewModel accountViewModel;
    private CommentsViewModel commentsViewModel;

    /**
     * Sending starts with an account check. The answer arrives through getAuthSuccessLiveData,
     * whose observer either sends the comment or asks the user to log in.
     */
    private void setupCommentsComponents() {
        mBtnSendComment.setOnClickListener(v -> {
            accountViewModel.load();
        });
    }

    /**
     * Trimming means that text made only of spaces counts as empty. The comment is tied to the
     * 0-based current page and the chapter link.
     */
    private void proceedSendComment() {
        String commentContent = mEdtComment.getText().toString().trim();
        if (commentContent.length() > 0) {
            commentsViewModel.sendComment(commentContent, pagesPresenters.getCurrentPage(), pagesPresenters.getChapterItem().getChapterLink());
        } else {
            Toast.makeText(this, "Комментарий не должен быть пустым!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An auth failure and a null auth result both open the login dialog, and a non-null result
     * sends the comment. Comment states other than SUCCESS and ERROR show nothing.
     */
    private void setupViewModels() {
        accountViewModel.getAuthErrorLiveData().observe(this, err -> {
            Toast.makeText(this, "Вход не удался. Попробуйте позже...", Toast.LENGTH_LONG).show();
            dialogBuilder.show();
        });
        accountViewModel.getAuthSuccessLiveData().observe(this, authInfo -> {
            if (authInfo != null) {
                proceedSendComment();
            } else {
                Toast.makeText(this, "Сперва войдите в аккаунт", Toast.LENGTH_LONG).show();
                dialogBuilder.show();
            }
        });
        commentsViewModel.getMutableLiveDataComment().observe(this, commentSendState -> {
            switch (commentSendState) {
                case SUCCESS:
                    showMessage("Ваш комментарий отправлен на модерацию");
                    break;
                case ERROR:
                    showMessage("Не удалось отправить комментарий. Попробуйте позже...");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds the login dialog from a custom layout. Submit passes the raw username and password to
     * accountViewModel.login and closes the dialog at once, without waiting for the result.
     */
    private void setupDialog() {
        dialogBuilder = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_login_dialog, null);

        EditText editTextUsername = (EditText) dialogView.findViewById(R.id.editTextUsername);
        EditText editTextPassword = (EditText) dialogView.findViewById(R.id.editTextPassword);
        Button mBtnCancelLogin = dialogView.findViewById(R.id.btnCancelLogin);
        Button mBtnSubmitLogin = dialogView.findViewById(R.id.btnSubmitLogin);

        mBtnCancelLogin.setOnClickListener((View.OnClickListener) v -> {
            dialogBuilder.dismiss();
        });
        mBtnSubmitLogin.setOnClickListener((View.OnClickListener) v -> {
            String username = editTextUsername.getText().toString();
            String password = editTextPassword.getText().toString();
            accountViewModel.login(username, password);
            dialogBuilder.dismiss();
        });
        dialogBuilder.setView(dialogView);
    }

    /**
     * Fills the chapter info panel; updateChapterInfo calls it again whenever the presenter asks
     * for a refresh.
     */
    private void setupMangaInfo() {
        mTvMangaName.setText(pagesPresenters.getMangaShortInfo().getTitleName());
        mTvChapterName.setText(pagesPresenters.getChapterItem().getChapterName());
    }

    /**
     * Each checkbox gets its saved state before its listener is attached, so restoring the state
     * does not write the preference back.
     */
    private void setupNavigationSetting() {
        mCheckBoxChaptersScreenSide.setChecked(sharedPreferncesManager.getNavigateChaptersByLongClick());
        mCheckBoxChaptersScreenSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferncesManager.setNavigateChaptersByLongClick(isChecked);
            }
        });
        mCheckBoxPagesScreenSide.setChecked(sharedPreferncesManager.getNavigatePagesByScreenClick());
        mCheckBoxPagesScreenSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferncesManager.setNavigatePagesByScreenClick(isChecked);
            }
        });
        mCheckBoxPagesVolumeButtons.setChecked(sharedPreferncesManager.getNavigatePagesByVolumeButtons());
        mCheckBoxPagesVolumeButtons.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferncesManager.setNavigatePagesByVolumeButtons(isChecked);
            }
        });
    }

    /**
     * The listener is attached before the saved type is restored, so calling check() runs it.
     * RadioGroup.check does nothing when that button is already checked, so those branches store
     * the type and toggle the controls themselves. Auto is stored as 0 and manual as 1.
     */
    private void setGroupChangeDirectionType() {

        mGroupDirectionChangeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAutoChange:
                        MangaReaderApp.getInstance().getSharedPreferncesManager().setReadDirectionType(0);
                        hideOrientationSettings(true);
                        break;
                    case R.id.rbManualChange:
                        MangaReaderApp.getInstance().getSharedPreferncesManager().setReadDirectionType(1);
                        hideOrientationSettings(false);
                        break;
                }
            }
        });
        SharedPreferncesManager.ReadDirectionType prefview = MangaReaderApp.getInstance().getSharedPreferncesManager().getReadDirectionType();
        switch (prefview) {
            case MANUAL:
                if (mGroupDirectionChangeType.getCheckedRadioButtonId() == R.id.rbManualChange) {
                    MangaReaderApp.getInstance().getSharedPreferncesManager().setReadDirectionType(1);
                    hideOrientationSettings(false);
                } else
                    mGroupDirectionChangeType.check(R.id.rbManualChange);
                break;
            case AUTO:
                if (mGroupDirectionChangeType.getCheckedRadioButtonId() == R.id.rbAutoChange) {
                    MangaReaderApp.getInstance().getSharedPreferncesManager().setReadDirectionType(0);
                    hideOrientationSettings(true);
                } else
                    mGroupDirectionChangeType.check(R.id.rbAutoChange);
                break;
        }
    }

    /**
     * Orientation controls only matter in manual mode, so auto mode hides them together with their
     * label.
     */
    private void hideOrientationSettings(boolean isHidden) {
        mGroupOrientation.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        mTextOrientationText.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Picking an orientation swaps which view is visible, stores the choice and reloads the
     * current chapter to fill the view now shown. The saved orientation is restored only in manual
     * mode. The check() calls there run this listener when they change the selection, which saves
     * and reloads again.
     */
    private void setupGroupOrientation() {
        mGroupOrientation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbHorizontalView:
                        viewPager.setVisibility(View.VISIBLE);
                        mRvRead.setVisibility(View.GONE);
                        pagesPresenters.isVerticalMode = false;
                        MangaReaderApp.getInstance().getSharedPreferncesManager().setVpReadOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                        pagesPresenters.reloadCurrentChapter();
                        break;
                    case R.id.rbVerticalView:
                        viewPager.setVisibility(View.GONE);
                        mRvRead.setVisibility(View.VISIBLE);
                        pagesPresenters.isVerticalMode = true;
                        mRvRead.setLayoutManager(new LinearLayoutManager(ReadActivity.this, RecyclerView.VERTICAL, false));
                        MangaReaderApp.getInstance().getSharedPreferncesManager().setVpReadOrientation(ViewPager2.ORIENTATION_VERTICAL);
                        pagesPresenters.reloadCurrentChapter();
                        break;
                }
            }
        });

        if (MangaReaderApp.getInstance().getSharedPreferncesManager().getReadDirectionType() == SharedPreferncesManager.ReadDirectionType.MANUAL) {
            int prefview = MangaReaderApp.getInstance().getSharedPreferncesManager().getVpReadOrientation();
            // The pager's own orientation is set to the saved value, even though only horizontal
            // mode shows the pager.
            viewPager.setOrientation(prefview);
            if (prefview == ViewPager2.ORIENTATION_HORIZONTAL) {
                pagesPresenters.isVerticalMode = false;
                viewPager.setVisibility(View.VISIBLE);
                mRvRead.setVisibility(View.GONE);
                mGroupOrientation.check(R.id.rbHorizontalView);
            }
            if (prefview == ViewPager2.ORIENTATION_VERTICAL) {
                pagesPresenters.isVerticalMode = true;
                viewPager.setVisibility(View.GONE);
                mRvRead.setVisibility(View.VISIBLE);
                mGroupOrientation.check(R.id.rbVerticalView);
                mRvRead.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            }
        }
    }

    /**
     * Used by auto mode. Besides switching views, it checks the matching radio button; if that
     * changes the selection, the listener from setupGroupOrientation also saves the orientation
     * and reloads the chapter. Any value other than the two ViewPager2 constants does nothing.
     */
    private void setViewPagerOrientation(int orientation) {
        if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            pagesPresenters.isVerticalMode = true;
            viewPager.setVisibility(View.GONE);
            mRvRead.setVisibility(View.VISIBLE);
            mRvRead.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            Toast.makeText(this, "Вертикальный режим включен", Toast.LENGTH_SHORT).show();
            mGroupOrientation.check(R.id.rbVerticalView);
        } else if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            pagesPresenters.isVerticalMode = false;
            viewPager.setVisibility(View.VISIBLE);
            mRvRead.setVisibility(View.GONE);
            Toast.makeText(this, "Горизонтальный режим включен", Toast.LENGTH_SHORT).show();
            mGroupOrientation.check(R.id.rbHorizontalView);
        }
    }

    /**
     * Only user drags move the reader. setProgress calls from selectPage and setPage pass fromUser
     * as false and are ignored, which prevents a feedback loop. In vertical mode a drag updates
     * the read mark but does not scroll the list.
     */
    private void setupSeekBarPages() {
        mSeekPages.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    pagesPresenters.markAsRead(progress, true);
                    if (pagesPresenters.isVerticalMode == false) {
                        viewPager.setCurrentItem(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The starting value is set before the listener is attached, so restoring it does not trigger
     * a brightness change.
     */
    private void setupBrightness() {
        setupSeekbarBrightValue();
        setupSeekbarChangeListener();
    }

    private void setupSeekbarChangeListener() {
        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Window brightness is overridden only while system auto-brightness is off.
                if (checkBrightnessManualMode()) {
                    changeBrightness(progress, 2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!checkBrightnessManualMode()) {
                    showMessage("Сперва выключите авто-яркость");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Reads the system brightness setting, which runs from 0 to 255, as the seek bar's starting
     * value. If the setting is missing, the bar keeps its layout default.
     */
    private void setupSeekbarBrightValue() {
        try {
            float cur_brightness_value = android.provider.Settings.System.getFloat(this.getContentResolver(), "screen_brightness");
            seekBarBrightness.setProgress((int) cur_brightness_value);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets this window's brightness as a fraction of 255, never below f/255. With f = 2, progress
     * 0 gives 2/255 ≈ 0.008 and progress 128 gives 128/255 ≈ 0.50. Only this window changes; the
     * system setting stays as it is.
     */
    private void changeBrightness(int progress, float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        float curBrightnessValue = progress;
        lp.screenBrightness = (curBrightnessValue > f ? curBrightnessValue : f) / 255f;
        getWindow().setAttributes(lp);
    }

    /**
     * Mode 0 is Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL. Automatic mode or an unreadable
     * setting returns false.
     */
    private boolean checkBrightnessManualMode() {
        try {
            int mode = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == 0) {
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Switches between collapsed and expanded. While the sheet is dragging, settling or hidden, a
     * tap does nothing.
     */
    private void collapseExpandBottomSheet() {
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The arrow points down while the sheet is expanded or settling and up when it is collapsed;
     * other states keep the last icon.
     */
    private void setupBottomSheet() {
        // init the bottom sheet behavior
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // set callback for changes
        mImageButtonExpandBS.setOnClickListener(v -> {
            collapseExpandBottomSheet();
        });
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_SETTLING:
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mImageButtonExpandBS.setBackground(getDrawable(R.drawable.ic_arrow_down_dp));
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mImageButtonExpandBS.setBackground(getDrawable(R.drawable.ic_arrow_up_24dp));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

    }

    /**
     * Records a page change in one place. It marks the 0-based page as read and mirrors it into
     * the widgets, where the picker and progress bar count from 1. For page 4 of a 20-page
     * chapter, the picker shows 5, the seek bar sits at 4, the progress bar at 5, and the text
     * reads 5/20.
     */
    private void selectPage(int page) {
        Log.d("PAGE SELECTED", "Page number = " + page);
        pagesPresenters.markAsRead(page, true);
        numberPicker.setValue(page + 1);
        mSeekPages.setProgress(page);
        mProgressBarRead.setProgress(page + 1);
        mTextProgress.setText(String.format("%s/%s", (page + 1), pagesPresenters.getTotalPagesCurrent()));
    }

    /**
     * Works only with the pager; vertical mode shows a toast instead. Past the last page it asks
     * for the next chapter. With 10 pages and the pager on index 9, nextItem is 10, which is not
     * below 10, so nextChapter runs.
     */
    private void selectNextPage() {
        if (pagesPresenters.isVerticalMode) {
            Log.d("Read Activity", "Vertical mode ON");
            Toast.makeText(this, "Отключено для вертикального режима", Toast.LENGTH_SHORT).show();
            return;
        }
        int nextItem;
        nextItem = viewPager.getCurrentItem() + 1;
        if (nextItem >= viewPagerReadAdapter.getItemCount()) {
            pagesPresenters.nextChapter();
            return;
        }
        viewPager.setCurrentItem(nextItem);
        selectPage(nextItem);
    }

    /**
     * Mirrors selectNextPage: going back from index 0 moves to the previous chapter.
     */
    private void selectPrevPage() {
        if (pagesPresenters.isVerticalMode) {
            Toast.makeText(this, "Отключено для вертикального режима", Toast.LENGTH_SHORT).show();
            return;
        }
        int prevItem = viewPager.getCurrentItem() - 1;
        if (prevItem < 0) {
            pagesPresenters.prevChapter();
            return;
        }
        viewPager.setCurrentItem(prevItem);
        selectPage(prevItem);
    }

    /**
     * Short taps on the side areas turn pages and long taps change chapters, each gated by its own
     * preference; when one is off, a toast says how to turn it on. The long-press handlers return
     * true, so a click does not also fire.
     */
    private void setupNextPrevLayouts() {
        mLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferncesManager.getNavigatePagesByScreenClick())
                    selectNextPage();
                else
                    Toast.makeText(ReadActivity.this, "Включите возможность перехода по кликам по бокам экрана", Toast.LENGTH_LONG).show();
            }
        });
        mLayoutPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferncesManager.getNavigatePagesByScreenClick())
                    selectPrevPage();
                else
                    Toast.makeText(ReadActivity.this, "Включите возможность перехода по кликам по бокам экрана", Toast.LENGTH_LONG).show();
            }
        });
        mLayoutNext.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (sharedPreferncesManager.getNavigateChaptersByLongClick())
                    pagesPresenters.nextChapter();
                else
                    Toast.makeText(ReadActivity.this, "Включите возможность перехода по кликам по бокам экрана", Toast.LENGTH_LONG).show();
                return true;
            }
        });
        mLayoutPrev.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (sharedPreferncesManager.getNavigateChaptersByLongClick())
                    pagesPresenters.prevChapter();
                else
                    Toast.makeText(ReadActivity.this, "Включите возможность перехода по кликам по бокам экрана", Toast.LENGTH_LONG).show();
                return true;
            }
        });

    }

    /**
     * Reached only because onKeyDown calls startTracking on volume keys. A long press changes the
     * chapter, backward with volume down and forward with volume up, after onKeyDown has already
     * turned one page.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (sharedPreferncesManager.getNavigatePagesByVolumeButtons()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    pagesPresenters.prevChapter();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    pagesPresenters.nextChapter();
                    return true;
                default:
                    return super.onKeyLongPress(keyCode, event);
            }
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * With volume navigation on, volume down turns back a page and volume up turns forward.
     * Returning true keeps the system volume unchanged, and startTracking lets the framework later
     * deliver onKeyLongPress for the same press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (sharedPreferncesManager.getNavigatePagesByVolumeButtons()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                Log.w("LightWriter", "VOLUME DOWN PREV PAGE");
                event.startTracking();
                selectPrevPage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                event.startTracking();
                selectNextPage();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Two onboarding sequences share one config. The first points at the chapter buttons and the
     * side tap area, and the second at the comments button. loadPages starts both.
     */
    private void setupShowcase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(1);
        config.setRenderOverNavigationBar(true);
        config.setMaskColor(ContextCompat.getColor(this, R.color.colorPrimaryBottNav));

        String buttonText = getString(R.string.dismiss_text_showcase);
        materialShowcaseSequence = new MaterialShowcaseSequence(ReadActivity.this, "15");
        materialShowcaseSequence.setConfig(config);
        materialShowcaseSequence.addSequenceItem(mButtonNext, "Переходите к следующей главе", buttonText);
        materialShowcaseSequence.addSequenceItem(mButtonPrev, "Переходите к предыдущей главе", buttonText);
        materialShowcaseSequence.addSequenceItem(mViewDetectNext, "Тап по правой/левой части-переход по страницам", buttonText);
        materialShowcaseSequence.addSequenceItem(mViewDetectNext, "Долгий тап по правой/левой-части переход по главам", buttonText);

        commentsShowcaseSequence = new MaterialShowcaseSequence(ReadActivity.this, "show_comments2");
        commentsShowcaseSequence.setConfig(config);
        commentsShowcaseSequence.addSequenceItem(mImageButtonExpandBS, "Читайте комментарии к страницам", buttonText);
    }

    /**
     * The picker counts from 1, so value n maps to page index n-1. It moves only the pager and the
     * read mark, so the vertical list does not scroll from here.
     */
    private void setupNumPicker() {
        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.valueOf(value);
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pagesPresenters.markAsRead(newVal - 1, true);
                viewPager.setCurrentItem(newVal - 1);
            }
        });
    }

    /**
     * Toggles the reader chrome and closes the settings panel first in both directions. Hiding
     * also hides the chapter info panel, but showing does not bring it back; that panel reopens
     * only from the info menu item.
     */
    private void hideUi() {
        layoutSettingsMenu.setVisibility(View.GONE);
        if (!isUiHidden) {
            mToolbar.animate().alpha(0f).translationY(-100).setDuration(500).start();
            mSeekPages.animate().alpha(0f).setDuration(500).start();
            mSeekPages.setEnabled(false);
            mButtonPrev.setVisibility(View.GONE);
            mButtonNext.setVisibility(View.GONE);
            mLayoutChapterInfo.setVisibility(View.GONE);
            isUiHidden = true;
        } else {
            mToolbar.animate().alpha(1f).translationY(0).setDuration(500).start();
            mSeekPages.animate().alpha(1f).setDuration(500).start();
            mSeekPages.setEnabled(true);
            mButtonPrev.setVisibility(View.VISIBLE);
            mButtonNext.setVisibility(View.VISIBLE);
            isUiHidden = false;
        }
    }

    private void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the immersive flags set in onCreate.
     */
    private void showStatusBar() {
        View decorView = getWindow().getDecorView();
        // Show the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns a cold Observable that blocks on each Glide FutureTarget in turn, so it must be
     * subscribed off the main thread. It emits true once every target has loaded. On any failure
     * it prints the error and neither emits nor completes.
     */
    private Observable<Boolean> preCacheImages(List<FutureTarget<Drawable>> futureTargets) {
        return Observable.create((ObservableEmitter<Boolean> e) -> {
            try {
                for (FutureTarget<Drawable> drawableFuture : futureTargets) {
                    Log.d(TAG, "Start cache image uri");
                    drawableFuture.get();
                    Log.d(TAG, "Finish cache image uri");
                }
                e.onNext(true);
                e.onComplete();

            } catch (Exception exc) {
                exc.printStackTrace();
            }
        });
    }

    /**
     * Disposing keeps a pre-cache result from reaching observers after the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (disposablePreCacheImages != null) {
            disposablePreCacheImages.dispose();
        }
    }

    /**
     * Receives a chapter's pages from the presenter and builds both adapters anew instead of
     * updating the old ones. Each new adapter must therefore be given the touch and download/share
     * listeners again.
     */
    @Override
    public void loadPages(List<ReadPageInfo> uris) {
        Log.d("Read Activity", "Called Load Images");
        viewPagerReadAdapter = new ViewPager2ReadAdapter(this, new ArrayList<>(), this);
        viewPagerReadAdapter.setOnItemTouchListener(this);
        viewPagerReadAdapter.setOnItemDownloadOrShare(this);
        viewPagerReadAdapter.setNewImages(uris, pagesPresenters.isOfflineLoaded());
        readRecyclerAdapter = new ReadRecyclerAdapter(this, new ArrayList<>(), pagesPresenters.getMangaShortInfo(), this);
        readRecyclerAdapter.onItemDownloadOrShare = this;
        readRecyclerAdapter.setNewItems(uris, pagesPresenters.isOfflineLoaded());
        viewPager.setAdapter(viewPagerReadAdapter);
        mRvRead.setAdapter(readRecyclerAdapter);
        mToolbar.setTitle(pagesPresenters.getShortChapterName());
        mToolbar.setSubtitle(pagesPresenters.getMangaName());
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(uris.size());
        // The seek bar is 0-based, while the picker and progress bar count from 1. For example, 20
        // pages give a seek range of 0 to 19, a picker range of 1 to 20 and a progress maximum of
        // 20.
        mSeekPages.setMax(uris.size() - 1);
        mProgressBarRead.setMax(uris.size());
        mTextProgress.setText(String.format("%s/%s", (pagesPresenters.getCurrentPage() + 1), pagesPresenters.getTotalPagesCurrent()));
        // Both sequences start on every chapter load, so setupShowcase must already have run, or
        // these fields are null.
        materialShowcaseSequence.start();
        commentsShowcaseSequence.start();
    }

    /**
     * Items are looked up by id in the toolbar's own menu. Info toggles the chapter panel, share
     * and save act on the current page, and settings toggles the settings panel.
     */
    private void setupMenu() {
        mToolbar.inflateMenu(R.menu.reader_menu);
        Menu menu = mToolbar.getMenu();
        MenuItem mActionShareImage = menu.findItem(R.id.actionShareImage);
        MenuItem mActionSaveImage = menu.findItem(R.id.actionSaveImage);
        MenuItem mActionOpenSettings = menu.findItem(R.id.actionOpenSettings);
        menu.findItem(R.id.actionOpenInfo).setOnMenuItemClickListener(item -> {
            if (mLayoutChapterInfo.getVisibility() == View.GONE) {
                mLayoutChapterInfo.setVisibility(View.VISIBLE);
            } else mLayoutChapterInfo.setVisibility(View.GONE);
            return true;
        });
        mActionShareImage.setOnMenuItemClickListener(item -> {
            shareImageWithAskPermission();

            return true;
        });
        mActionSaveImage.setOnMenuItemClickListener(item -> {
            downloadImageWithAskPermission();
            return true;
        });
        mActionOpenSettings.setOnMenuItemClickListener(item -> {
            openReaderSettings();
            return true;
        });
    }

    /**
     * Hides the chapter buttons while the panel is open. On closing, it brings them back only if
     * hideUi has not hidden the chrome, so the two toggles stay consistent.
     */
    private void openReaderSettings() {
        if (layoutSettingsMenu.getVisibility() == View.GONE) {
            layoutSettingsMenu.setVisibility(View.VISIBLE);
            mButtonNext.setVisibility(View.GONE);
            mButtonPrev.setVisibility(View.GONE);
        } else {
            layoutSettingsMenu.setVisibility(View.GONE);
            if (!isUiHidden) {
                mButtonNext.setVisibility(View.VISIBLE);
                mButtonPrev.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests comments for the current page and expands the sheet straight away; the results
     * arrive in loadComments or loadCommentsFailed.
     */
    private void setupFabComments() {
        mFabOpenComments.setOnClickListener(v -> {
            pagesPresenters.fetchCommentsForCurrentPage();
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Calls downloadImage directly; no permission request happens on this path.
     */
    private void downloadImageWithAskPermission() {
        downloadImage();
    }

    private void shareImageWithAskPermission() {
        shareImage();
    }

    /**
     * Passes the current page to the pager adapter with true for sharing. This activity is the
     * adapter's download/share listener, set in onCreate and again in loadPages.
     */
    private void shareImage() {
        viewPagerReadAdapter.shareOrDownloadImage(pagesPresenters.getCurrentPage(), true);
    }

    private void downloadImage() {
        viewPagerReadAdapter.shareOrDownloadImage(pagesPresenters.getCurrentPage(), false);
    }

    /**
     * A null uri is ignored. The chooser lets the user pick the app that receives the image
     * stream.
     */
    private void intentToShare(Uri picUri) {
        if (picUri == null) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, picUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Shares the page's source address as plain text instead of the image file. A current page of
     * -1 means there is no page to share.
     */
    private void shareImgUrl() {
        int curPage = pagesPresenters.getCurrentPage();
        if (curPage == -1) return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, viewPagerReadAdapter.getUriAtPosition(curPage).toString());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Поделиться"));
    }

    /**
     * Uses Dexter to request both external storage permissions and runs the share or download only
     * when all of them are granted. Any permanent denial opens a dialog that leads to the app's
     * settings. A rationale request simply continues without further explanation.
     */
    private void askPermissions(ACTION_TOOLBAR action) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    switch (action) {
                        case SHARE:
                            shareImage();
                            break;
                        case DOWNLOAD:
                            downloadImage();
                            break;
                    }
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Cancel only closes the dialog; the positive button closes it and then opens the app's
     * settings.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        // Opens this app's system details page, where permissions can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Jumps to a page at the presenter's request, scrolling whichever view is active. It then
     * updates the widgets as selectPage does, but does not mark the page as read.
     */
    @Override
    public void setPage(int page) {
        if (pagesPresenters.isVerticalMode == false) {
            viewPager.setCurrentItem(page);
        } else {
            mRvRead.scrollToPosition(page);
        }
        numberPicker.setValue(page + 1);
        mSeekPages.setProgress(page);
        mProgressBarRead.setProgress(page + 1);
        mTextProgress.setText(String.format("%s/%s", (page + 1), pagesPresenters.getTotalPagesCurrent()));
    }

    /**
     * An empty list shows the no-comments text. The list view is shown in both cases, and the
     * adapter is refreshed in full.
     */
    @Override
    public void loadComments(ArrayList<CommentToPage> comments) {
        if (comments.size() == 0) {
            mTextViewNoComments.setVisibility(View.VISIBLE);
            mTextViewNoComments.setText(getString(R.string.no_comments));
        } else {
            mTextViewNoComments.setVisibility(View.GONE);
        }
        mRecyclerViewComments.setVisibility(View.VISIBLE);
        mTextViewNoComments.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
        commentsToPageAdapter.setCommentsToPagesList(comments);
        commentsToPageAdapter.notifyDataSetChanged();
    }

    /**
     * A null info clears both labels, so the previous chapter's translators are not left showing.
     */
    @Override
    public void setTranslators(ParseTranslators.TranslatorsInfo translatorsInfo) {
        if (translatorsInfo != null) {
            mTvTranslators.setText(translatorsInfo.getTranslatorsName());
            mTvTranslatorsLink.setText(translatorsInfo.getTranslatorsLink());
        } else {
            mTvTranslators.setText("");
            mTvTranslatorsLink.setText("");
        }

    }

    @Override
    public void updateChapterInfo() {
        setupMangaInfo();
    }

    /**
     * Replaces only the text; its visibility stays as the last loadComments call left it.
     */
    @Override
    public void loadCommentsFailed(String err) {
        mTextViewNoComments.setText(getString(R.string.load_coms_failed));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress text shows --/-- until the next pages arrive in loadPages.
     */
    @Override
    public void onStartLoading() {
        resetProgressIndicators();
        showMainProgress(true);
    }

    private void resetProgressIndicators() {
        mProgressBarRead.setProgress(0);
        mTextProgress.setText("--/--");
    }

    @Override
    public void onFinishLoading() {
        showMainProgress(false);

    }

    /**
     * The adapter touch callback, routed to the same handler as view model clicks.
     */
    @Override
    public void onTouch() {
        onImageTouch();
    }

    /**
     * Handles both adapter touches and the view model's click events. It toggles the chrome and
     * collapses the comments sheet.
     */
    public void onImageTouch() {
        Log.i("CLICKCKCKCKCK", "CLCLCLCLLCL");
        hideUi();
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onErrorLoad(Throwable ex) {

    }

    /**
     * The overlay and its animation are switched together, so the animation does not keep running
     * while the overlay is hidden.
     */
    private void showMainProgress(boolean isVisible) {
        if (isVisible) {
            relativeLayoutLoad.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        } else {
            relativeLayoutLoad.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    protected void onStop() {
        Log.d("onStop main activity", "MAIN ACTIVITY ON STOP");
        super.onStop();

    }

    /**
     * Queues a one-time ReadChapterSyncWorker, with the presenter's cached read chapters and last
     * manga link as input data.
     */
    private void startWorker() {

        Data.Builder data = new Data.Builder();
        data.putStringArray("cached_chapters", pagesPresenters.getCachedReadedChaptersArray());
        data.putString("last_manga_link", pagesPresenters.getLastReadMangaLink());
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest
                .Builder(ReadChapterSyncWorker.class).setInputData(data.build()).build();
        WorkManager.getInstance(MangaReaderApp.getInstance().getmContext()).enqueue(myWorkRequest);
    }

    /**
     * Chooses which action askPermissions runs once the permissions are granted.
     */
    enum ACTION_TOOLBAR {
        SHARE, DOWNLOAD
    }
}

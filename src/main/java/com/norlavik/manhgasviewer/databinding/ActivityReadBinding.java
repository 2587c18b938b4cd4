/*
 * Binds the views of the activity_read layout to typed, final fields so callers reach each widget
 * without doing their own lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind. bind finds each of 49 child views by resource id, in field
 * declaration order, and only then calls the private constructor. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException that names its resource, so a finished
 * binding never holds a null field. getRoot returns the tree's root, which bind has cast to
 * CoordinatorLayout.
 */
package com.norlavik.manhgasviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.norlavik.manhgasviewer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * One instance wraps one inflated tree. Every field is final and set once by the constructor, so
 * the binding stays tied to that tree, and a new tree needs a new bind call.
 */
public final class ActivityReadBinding implements ViewBinding {
    /**
     * Holds the view passed to bind after its cast. It is private and reachable only through
     * getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LottieAnimationView animLoadPages;

    /**
     * Found under R.id.bottom_sheet, so an error naming this view shows bottom_sheet, not
     * bottomSheet.
     */
    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final ImageButton btnExpandBottomSheet;

    @NonNull
    public final ImageButton btnNextChapter;

    @NonNull
    public final ImageButton btnPrevChapter;

    @NonNull
    public final ImageButton btnSendComment;

    @NonNull
    public final CheckBox cbNavChaptersScreenSides;

    @NonNull
    public final CheckBox cbNavPagesScreenSides;

    @NonNull
    public final CheckBox cbNavPagesVolumeButtons;

    @NonNull
    public final CheckBox cbSaveOrientation;

    /**
     * Declared as plain View, so any view class at this id passes the lookup. Callers get only
     * View methods unless they cast. The same holds for detectPrev, layoutNextPage and
     * layoutPrevPage.
     */
    @NonNull
    public final View detectNext;

    @NonNull
    public final View detectPrev;

    @NonNull
    public final EditText edtComment;

    @NonNull
    public final FloatingActionButton fabOpenComments;

    @NonNull
    public final ConstraintLayout layoutChapterInfo;

    @NonNull
    public final View layoutNextPage;

    @NonNull
    public final View layoutPrevPage;

    @NonNull
    public final ConstraintLayout layoutSettingRead;

    /**
     * This is the com.shawnlin.numberpicker class, not android.widget.NumberPicker, and it is
     * found under R.id.number_picker.
     */
    @NonNull
    public final NumberPicker numberPicker;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ProgressBar progressRead;

    @NonNull
    public final RadioButton rbAutoChange;

    @NonNull
    public final RadioGroup rbGrDirectionChangeType;

    @NonNull
    public final RadioGroup rbGrOrientation;

    @NonNull
    public final RadioButton rbHorizontalView;

    @NonNull
    public final RadioButton rbManualChange;

    @NonNull
    public final RadioButton rbVerticalView;

    @NonNull
    public final RelativeLayout relativeLoad;

    @NonNull
    public final RecyclerView rvComments;

    @NonNull
    public final RecyclerView rvReadPages;

    /**
     * seekBrightness and seekPages are both plain SeekBars and differ only by the id they were
     * found under.
     */
    @NonNull
    public final SeekBar seekBrightness;

    @NonNull
    public final SeekBar seekPages;

    @NonNull
    public final TextView textDirectionChangeType;

    @NonNull
    public final TextView textNavigationChaptersText;

    @NonNull
    public final TextView textNavigationPagesText;

    @NonNull
    public final TextView textNavigationText;

    @NonNull
    public final TextView textProgress;

    @NonNull
    public final TextView textViewBright;

    @NonNull
    public final TextView textViewChapterName;

    @NonNull
    public final TextView textViewChapterNameText;

    @NonNull
    public final TextView textViewMangaName;

    @NonNull
    public final TextView textViewMangaNameText;

    @NonNull
    public final TextView textViewMode;

    @NonNull
    public final TextView textViewTranslators;

    @NonNull
    public final TextView textViewTranslatorsLink;

    @NonNull
    public final TextView textViewTranslatorsText;

    /**
     * This is the AppCompat Toolbar from androidx.appcompat.widget, not android.widget.Toolbar.
     * The view at this id must be that class.
     */
    @NonNull
    public final Toolbar toolbarRead;

    @NonNull
    public final TextView tvNoComments;

    @NonNull
    public final ViewPager2 vpRead;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor stores them without further checks. Many adjacent parameters share a type,
     * so the argument order in bind must match this list exactly. For example, swapping
     * textViewMangaName and textViewMangaNameText would still compile but would bind each field to
     * the other view.
     */
    private ActivityReadBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LottieAnimationView animLoadPages, @NonNull ConstraintLayout bottomSheet,
            @NonNull ImageButton btnExpandBottomSheet, @NonNull ImageButton btnNextChapter,
            @NonNull ImageButton btnPrevChapter, @NonNull ImageButton btnSendComment,
            @NonNull CheckBox cbNavChaptersScreenSides, @NonNull CheckBox cbNavPagesScreenSides,
            @NonNull CheckBox cbNavPagesVolumeButtons, @NonNull CheckBox cbSaveOrientation,
            @NonNull View detectNext, @NonNull View detectPrev, @NonNull EditText edtComment,
            @NonNull FloatingActionButton fabOpenComments, @NonNull ConstraintLayout layoutChapterInfo,
            @NonNull View layoutNextPage, @NonNull View layoutPrevPage,
            @NonNull ConstraintLayout layoutSettingRead, @NonNull NumberPicker numberPicker,
            @NonNull RelativeLayout parentLayout, @NonNull ProgressBar progressRead,
            @NonNull RadioButton rbAutoChange, @NonNull RadioGroup rbGrDirectionChangeType,
            @NonNull RadioGroup rbGrOrientation, @NonNull RadioButton rbHorizontalView,
            @NonNull RadioButton rbManualChange, @NonNull RadioButton rbVerticalView,
            @NonNull RelativeLayout relativeLoad, @NonNull RecyclerView rvComments,
            @NonNull RecyclerView rvReadPages, @NonNull SeekBar seekBrightness,
            @NonNull SeekBar seekPages, @NonNull TextView textDirectionChangeType,
            @NonNull TextView textNavigationChaptersText, @NonNull TextView textNavigationPagesText,
            @NonNull TextView textNavigationText, @NonNull TextView textProgress,
            @NonNull TextView textViewBright, @NonNull TextView textViewChapterName,
            @NonNull TextView textViewChapterNameText, @NonNull TextView textViewMangaName,
            @NonNull TextView textViewMangaNameText, @NonNull TextView textViewMode,
            @NonNull TextView textViewTranslators, @NonNull TextView textViewTranslatorsLink,
            @NonNull TextView textViewTranslatorsText, @NonNull Toolbar toolbarRead,
            @NonNull TextView tvNoComments, @NonNull ViewPager2 vpRead) {
        this.rootView = rootView;
        this.animLoadPages = animLoadPages;
        this.bottomSheet = bottomSheet;
        this.btnExpandBottomSheet = btnExpandBottomSheet;
        this.btnNextChapter = btnNextChapter;
        this.btnPrevChapter = btnPrevChapter;
        this.btnSendComment = btnSendComment;
        this.cbNavChaptersScreenSides = cbNavChaptersScreenSides;
        this.cbNavPagesScreenSides = cbNavPagesScreenSides;
        this.cbNavPagesVolumeButtons = cbNavPagesVolumeButtons;
        this.cbSaveOrientation = cbSaveOrientation;
        this.detectNext = detectNext;
        this.detectPrev = detectPrev;
        this.edtComment = edtComment;
        this.fabOpenComments = fabOpenComments;
        this.layoutChapterInfo = layoutChapterInfo;
        this.layoutNextPage = layoutNextPage;
        this.layoutPrevPage = layoutPrevPage;
        this.layoutSettingRead = layoutSettingRead;
        this.numberPicker = numberPicker;
        this.parentLayout = parentLayout;
        this.progressRead = progressRead;
        this.rbAutoChange = rbAutoChange;
        this.rbGrDirectionChangeType = rbGrDirectionChangeType;
        this.rbGrOrientation = rbGrOrientation;
        this.rbHorizontalView = rbHorizontalView;
        this.rbManualChange = rbManualChange;
        this.rbVerticalView = rbVerticalView;
        this.relativeLoad = relativeLoad;
        this.rvComments = rvComments;
        this.rvReadPages = rvReadPages;
        this.seekBrightness = seekBrightness;
        this.seekPages = seekPages;
        this.textDirectionChangeType = textDirectionChangeType;
        this.textNavigationChaptersText = textNavigationChaptersText;
        this.textNavigationPagesText = textNavigationPagesText;
        this.textNavigationText = textNavigationText;
        this.textProgress = textProgress;
        this.textViewBright = textViewBright;
        this.textViewChapterName = textViewChapterName;
        this.textViewChapterNameText = textViewChapterNameText;
        this.textViewMangaName = textViewMangaName;
        this.textViewMangaNameText = textViewMangaNameText;
        this.textViewMode = textViewMode;
        this.textViewTranslators = textViewTranslators;
        this.textViewTranslatorsLink = textViewTranslatorsLink;
        this.textViewTranslatorsText = textViewTranslatorsText;
        this.toolbarRead = toolbarRead;
        this.tvNoComments = tvNoComments;
        this.vpRead = vpRead;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to CoordinatorLayout, so callers
     * can use that class's methods without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a
     * parent. The tree is left detached for the caller to attach.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts any parent, but attachToParent true needs a non-null parent, because addView is
     * called on it directly and a null parent throws NullPointerException there.
     */
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams from the root's
        // layout_* attributes. attachToRoot is always false, so the call returns the inflated root
        // itself; with true it would return parent.
        View root = inflater.inflate(R.layout.activity_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing, the exception is thrown while the root
        // is already inside parent.
        return bind(root);
    }

    /**
     * Also binds a tree inflated elsewhere, as long as its root is a CoordinatorLayout and it
     * contains all 49 ids. Lookups run in field order, so the first missing id in that order is
     * the one reported, and the ids after it are never checked.
     */
    @NonNull
    public static ActivityReadBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its resource name.
        int id;
        // The label and the String local below share the name missingId, which compiles because
        // Java keeps labels in a separate namespace. The block ends in a return, so the code after
        // it runs only through a break.
        missingId: {
            // id is overwritten before every lookup, so after a break it holds the id that failed.
            // findChildViewById searches only the root's children and their descendants, never
            // rootView itself.
            id = R.id.animLoadPages;
            // The generic result is cast to the declared type at this assignment. A view with this
            // id but another class throws ClassCastException instead of breaking out, and the same
            // is true for every lookup below.
            LottieAnimationView animLoadPages = ViewBindings.findChildViewById(rootView, id);
            if (animLoadPages == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.btnExpandBottomSheet;
            ImageButton btnExpandBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (btnExpandBottomSheet == null) {
                break missingId;
            }

            id = R.id.btnNextChapter;
            ImageButton btnNextChapter = ViewBindings.findChildViewById(rootView, id);
            if (btnNextChapter == null) {
                break missingId;
            }

            id = R.id.btnPrevChapter;
            ImageButton btnPrevChapter = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevChapter == null) {
                break missingId;
            }

            id = R.id.btnSendComment;
            ImageButton btnSendComment = ViewBindings.findChildViewById(rootView, id);
            if (btnSendComment == null) {
                break missingId;
            }

            id = R.id.cbNavChaptersScreenSides;
            CheckBox cbNavChaptersScreenSides = ViewBindings.findChildViewById(rootView, id);
            if (cbNavChaptersScreenSides == null) {
                break missingId;
            }

            id = R.id.cbNavPagesScreenSides;
            CheckBox cbNavPagesScreenSides = ViewBindings.findChildViewById(rootView, id);
            if (cbNavPagesScreenSides == null) {
                break missingId;
            }

            id = R.id.cbNavPagesVolumeButtons;
            CheckBox cbNavPagesVolumeButtons = ViewBindings.findChildViewById(rootView, id);
            if (cbNavPagesVolumeButtons == null) {
                break missingId;
            }

            id = R.id.cbSaveOrientation;
            CheckBox cbSaveOrientation = ViewBindings.findChildViewById(rootView, id);
            if (cbSaveOrientation == null) {
                break missingId;
            }

            id = R.id.detectNext;
            // Assigned to View, so the cast cannot fail here; only a missing id stops the method
            // at this step.
            View detectNext = ViewBindings.findChildViewById(rootView, id);
            if (detectNext == null) {
                break missingId;
            }

            id = R.id.detectPrev;
            View detectPrev = ViewBindings.findChildViewById(rootView, id);
            if (detectPrev == null) {
                break missingId;
            }

            id = R.id.edtComment;
            EditText edtComment = ViewBindings.findChildViewById(rootView, id);
            if (edtComment == null) {
                break missingId;
            }

            id = R.id.fabOpenComments;
            FloatingActionButton fabOpenComments = ViewBindings.findChildViewById(rootView, id);
            if (fabOpenComments == null) {
                break missingId;
            }

            id = R.id.layoutChapterInfo;
            ConstraintLayout layoutChapterInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutChapterInfo == null) {
                break missingId;
            }

            id = R.id.layoutNextPage;
            View layoutNextPage = ViewBindings.findChildViewById(rootView, id);
            if (layoutNextPage == null) {
                break missingId;
            }

            id = R.id.layoutPrevPage;
            View layoutPrevPage = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrevPage == null) {
                break missingId;
            }

            id = R.id.layoutSettingRead;
            ConstraintLayout layoutSettingRead = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingRead == null) {
                break missingId;
            }

            // The underscore id number_picker is what the error message would show for a missing
            // numberPicker.
            id = R.id.number_picker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.progressRead;
            ProgressBar progressRead = ViewBindings.findChildViewById(rootView, id);
            if (progressRead == null) {
                break missingId;
            }

            id = R.id.rbAutoChange;
            RadioButton rbAutoChange = ViewBindings.findChildViewById(rootView, id);
            if (rbAutoChange == null) {
                break missingId;
            }

            id = R.id.rbGrDirectionChangeType;
            RadioGroup rbGrDirectionChangeType = ViewBindings.findChildViewById(rootView, id);
            if (rbGrDirectionChangeType == null) {
                break missingId;
            }

            id = R.id.rbGrOrientation;
            RadioGroup rbGrOrientation = ViewBindings.findChildViewById(rootView, id);
            if (rbGrOrientation == null) {
                break missingId;
            }

            id = R.id.rbHorizontalView;
            RadioButton rbHorizontalView = ViewBindings.findChildViewById(rootView, id);
            if (rbHorizontalView == null) {
                break missingId;
            }

            id = R.id.rbManualChange;
            RadioButton rbManualChange = ViewBindings.findChildViewById(rootView, id);
            if (rbManualChange == null) {
                break missingId;
            }

            id = R.id.rbVerticalView;
            RadioButton rbVerticalView = ViewBindings.findChildViewById(rootView, id);
            if (rbVerticalView == null) {
                break missingId;
            }

            id = R.id.relativeLoad;
            RelativeLayout relativeLoad = ViewBindings.findChildViewById(rootView, id);
            if (relativeLoad == null) {
                break missingId;
            }

            id = R.id.rvComments;
            RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
            if (rvComments == null) {
                break missingId;
            }

            id = R.id.rvReadPages;
            RecyclerView rvReadPages = ViewBindings.findChildViewById(rootView, id);
            if (rvReadPages == null) {
                break missingId;
            }

            id = R.id.seekBrightness;
            SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.seekPages;
            SeekBar seekPages = ViewBindings.findChildViewById(rootView, id);
            if (seekPages == null) {
                break missingId;
            }

            id = R.id.textDirectionChangeType;
            TextView textDirectionChangeType = ViewBindings.findChildViewById(rootView, id);
            if (textDirectionChangeType == null) {
                break missingId;
            }

            id = R.id.textNavigationChaptersText;
            TextView textNavigationChaptersText = ViewBindings.findChildViewById(rootView, id);
            if (textNavigationChaptersText == null) {
                break missingId;
            }

            id = R.id.textNavigationPagesText;
            TextView textNavigationPagesText = ViewBindings.findChildViewById(rootView, id);
            if (textNavigationPagesText == null) {
                break missingId;
            }

            id = R.id.textNavigationText;
            TextView textNavigationText = ViewBindings.findChildViewById(rootView, id);
            if (textNavigationText == null) {
                break missingId;
            }

            id = R.id.textProgress;
            TextView textProgress = ViewBindings.findChildViewById(rootView, id);
            if (textProgress == null) {
                break missingId;
            }

            id = R.id.textViewBright;
            TextView textViewBright = ViewBindings.findChildViewById(rootView, id);
            if (textViewBright == null) {
                break missingId;
            }

            id = R.id.textViewChapterName;
            TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
            if (textViewChapterName == null) {
                break missingId;
            }

            id = R.id.textViewChapterNameText;
            TextView textViewChapterNameText = ViewBindings.findChildViewById(rootView, id);
            if (textViewChapterNameText == null) {
                break missingId;
            }

            id = R.id.textViewMangaName;
            TextView textViewMangaName = ViewBindings.findChildViewById(rootView, id);
            if (textViewMangaName == null) {
                break missingId;
            }

            id = R.id.textViewMangaNameText;
            TextView textViewMangaNameText = ViewBindings.findChildViewById(rootView, id);
            if (textViewMangaNameText == null) {
                break missingId;
            }

            id = R.id.textViewMode;
            TextView textViewMode = ViewBindings.findChildViewById(rootView, id);
            if (textViewMode == null) {
                break missingId;
            }

            id = R.id.textViewTranslators;
            TextView textViewTranslators = ViewBindings.findChildViewById(rootView, id);
            if (textViewTranslators == null) {
                break missingId;
            }

            id = R.id.textViewTranslatorsLink;
            TextView textViewTranslatorsLink = ViewBindings.findChildViewById(rootView, id);
            if (textViewTranslatorsLink == null) {
                break missingId;
            }

            id = R.id.textViewTranslatorsText;
            TextView textViewTranslatorsText = ViewBindings.findChildViewById(rootView, id);
            if (textViewTranslatorsText == null) {
                break missingId;
            }

            id = R.id.toolbarRead;
            // Fails with ClassCastException if the view at toolbarRead is not the AppCompat
            // Toolbar.
            Toolbar toolbarRead = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRead == null) {
                break missingId;
            }

            // If the layout lacked tvNoComments, the 47 lookups above would succeed and id would
            // hold R.id.tvNoComments at the break. The message would then end in its full resource
            // name, such as com.norlavik.manhgasviewer:id/tvNoComments.
            id = R.id.tvNoComments;
            TextView tvNoComments = ViewBindings.findChildViewById(rootView, id);
            if (tvNoComments == null) {
                break missingId;
            }

            // This is the last of the 49 lookups. Once it passes, every local handed to the
            // constructor is non-null.
            id = R.id.vpRead;
            ViewPager2 vpRead = ViewBindings.findChildViewById(rootView, id);
            if (vpRead == null) {
                break missingId;
            }

            // No lookup checks the root's class, so a root of another class throws
            // ClassCastException here even after all 49 views are found. The arguments follow the
            // constructor's parameter order.
            return new ActivityReadBinding((CoordinatorLayout) rootView, animLoadPages,
                    bottomSheet, btnExpandBottomSheet, btnNextChapter, btnPrevChapter,
                    btnSendComment, cbNavChaptersScreenSides, cbNavPagesScreenSides,
                    cbNavPagesVolumeButtons, cbSaveOrientation, detectNext, detectPrev,
                    edtComment, fabOpenComments, layoutChapterInfo, layoutNextPage, layoutPrevPage,
                    layoutSettingRead, numberPicker, parentLayout, progressRead, rbAutoChange,
                    rbGrDirectionChangeType, rbGrOrientation, rbHorizontalView, rbManualChange,
                    rbVerticalView, relativeLoad, rvComments, rvReadPages, seekBrightness,
                    seekPages, textDirectionChangeType, textNavigationChaptersText,
                    textNavigationPagesText, textNavigationText, textProgress, textViewBright,
                    textViewChapterName, textViewChapterNameText, textViewMangaName,
                    textViewMangaNameText, textViewMode, textViewTranslators, textViewTranslatorsLink,
                    textViewTranslatorsText, toolbarRead, tvNoComments, vpRead);
        }
        // Reached only through a break. getResourceName turns the failed numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the exception type is NullPointerException, a caller that wants to handle a
        // layout mismatch must catch that type, and ClassCastException for a wrong view class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

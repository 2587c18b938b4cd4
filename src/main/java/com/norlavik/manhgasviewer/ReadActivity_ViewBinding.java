/*
 * Wires ReadActivity's reader-screen views into its fields and releases them again. Construction
 * looks up thirty-nine views by ID under a root view, either one passed in or the activity's decor
 * view, and assigns each to its field. unbind checks that it has not already run, forgets the
 * activity, then nulls every field it set. The fields are usable only between these two calls, and
 * the fields nulled in unbind must match those assigned here.
 */
package com.norlavik.manhgasviewer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shawnlin.numberpicker.NumberPicker;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Held only to reach the fields again in unbind; it is null afterwards, which also marks the
   * binding as spent.
   */
  private ReadActivity target;

  public ReadActivity_ViewBinding(ReadActivity target) {
    // Uses the whole window content as the search root, so the views can sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    // Every lookup here is required. A missing ID under source, or a view of another class than
    // the one given, raises an exception whose message names the field from the quoted text. The
    // constructor stops at the first bad view, and the fields after it stay unset.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpRead, "field 'viewPager'", ViewPager2.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.btnNextChapter, "field 'mButtonNext'", ImageButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.btnPrevChapter, "field 'mButtonPrev'", ImageButton.class);
    // This field, the next three and bottomSheet use the untyped lookup, so any View subclass is
    // accepted and the fields hold plain View references.
    target.mLayoutNext = Utils.findRequiredView(source, R.id.layoutNextPage, "field 'mLayoutNext'");
    target.mLayoutPrev = Utils.findRequiredView(source, R.id.layoutPrevPage, "field 'mLayoutPrev'");
    target.mViewDetectNext = Utils.findRequiredView(source, R.id.detectNext, "field 'mViewDetectNext'");
    target.mViewDetectPrev = Utils.findRequiredView(source, R.id.detectPrev, "field 'mViewDetectPrev'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarRead, "field 'mToolbar'", Toolbar.class);
    target.relativeLayoutLoad = Utils.findRequiredViewAsType(source, R.id.relativeLoad, "field 'relativeLayoutLoad'", RelativeLayout.class);
    // The Lottie animation view and the NumberPicker from the shawnlin library go through the same
    // class check, so the layout must declare exactly these widget classes.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animLoadPages, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.mImageButtonExpandBS = Utils.findRequiredViewAsType(source, R.id.btnExpandBottomSheet, "field 'mImageButtonExpandBS'", ImageButton.class);
    // Both the comment list and the text on the next line are required, so the layout must declare
    // them even when nothing is shown in either.
    target.mRecyclerViewComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'mRecyclerViewComments'", RecyclerView.class);
    target.mTextViewNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'mTextViewNoComments'", TextView.class);
    target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seekBrightness, "field 'seekBarBrightness'", SeekBar.class);
    target.layoutSettingsMenu = Utils.findRequiredViewAsType(source, R.id.layoutSettingRead, "field 'layoutSettingsMenu'", ConstraintLayout.class);
    target.mProgressBarRead = Utils.findRequiredViewAsType(source, R.id.progressRead, "field 'mProgressBarRead'", ProgressBar.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'mTextProgress'", TextView.class);
    // The orientation and direction-change groups are bound as RadioGroup, while the two choices
    // of the direction group are also bound one by one as RadioButton fields further down.
    target.mGroupOrientation = Utils.findRequiredViewAsType(source, R.id.rbGrOrientation, "field 'mGroupOrientation'", RadioGroup.class);
    target.mCheckBoxSaveOrientation = Utils.findRequiredViewAsType(source, R.id.cbSaveOrientation, "field 'mCheckBoxSaveOrientation'", CheckBox.class);
    target.mSeekPages = Utils.findRequiredViewAsType(source, R.id.seekPages, "field 'mSeekPages'", SeekBar.class);
    target.mFabOpenComments = Utils.findRequiredViewAsType(source, R.id.fabOpenComments, "field 'mFabOpenComments'", FloatingActionButton.class);
    target.mCheckBoxChaptersScreenSide = Utils.findRequiredViewAsType(source, R.id.cbNavChaptersScreenSides, "field 'mCheckBoxChaptersScreenSide'", CheckBox.class);
    target.mCheckBoxPagesScreenSide = Utils.findRequiredViewAsType(source, R.id.cbNavPagesScreenSides, "field 'mCheckBoxPagesScreenSide'", CheckBox.class);
    target.mLayoutChapterInfo = Utils.findRequiredViewAsType(source, R.id.layoutChapterInfo, "field 'mLayoutChapterInfo'", ConstraintLayout.class);
    target.mTvMangaName = Utils.findRequiredViewAsType(source, R.id.textViewMangaName, "field 'mTvMangaName'", TextView.class);
    target.mTvChapterName = Utils.findRequiredViewAsType(source, R.id.textViewChapterName, "field 'mTvChapterName'", TextView.class);
    target.mTvTranslators = Utils.findRequiredViewAsType(source, R.id.textViewTranslators, "field 'mTvTranslators'", TextView.class);
    target.mTvTranslatorsLink = Utils.findRequiredViewAsType(source, R.id.textViewTranslatorsLink, "field 'mTvTranslatorsLink'", TextView.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'mEdtComment'", EditText.class);
    target.mBtnSendComment = Utils.findRequiredViewAsType(source, R.id.btnSendComment, "field 'mBtnSendComment'", ImageButton.class);
    // Each checkbox is found separately under its own ID, so every one must be present in the
    // layout.
    target.mCheckBoxPagesVolumeButtons = Utils.findRequiredViewAsType(source, R.id.cbNavPagesVolumeButtons, "field 'mCheckBoxPagesVolumeButtons'", CheckBox.class);
    target.mGroupDirectionChangeType = Utils.findRequiredViewAsType(source, R.id.rbGrDirectionChangeType, "field 'mGroupDirectionChangeType'", RadioGroup.class);
    target.mRbAutomaticChangeDirection = Utils.findRequiredViewAsType(source, R.id.rbAutoChange, "field 'mRbAutomaticChangeDirection'", RadioButton.class);
    target.mRbManualChangeDirection = Utils.findRequiredViewAsType(source, R.id.rbManualChange, "field 'mRbManualChangeDirection'", RadioButton.class);
    target.mTextOrientationText = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextOrientationText'", TextView.class);
    // A RecyclerView under rvReadPages is bound as well as the ViewPager2 under vpRead, so the
    // layout has to provide both page containers.
    target.mRvRead = Utils.findRequiredViewAsType(source, R.id.rvReadPages, "field 'mRvRead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing, because target
    // was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree so the views can be
    // collected; any access to these fields after unbind sees null.
    target.mRelativeLayout = null;
    target.viewPager = null;
    target.mButtonNext = null;
    target.mButtonPrev = null;
    target.mLayoutNext = null;
    target.mLayoutPrev = null;
    target.mViewDetectNext = null;
    target.mViewDetectPrev = null;
    target.mToolbar = null;
    target.relativeLayoutLoad = null;
    target.lottieAnimationView = null;
    target.numberPicker = null;
    target.bottomSheet = null;
    target.mImageButtonExpandBS = null;
    target.mRecyclerViewComments = null;
    target.mTextViewNoComments = null;
    target.seekBarBrightness = null;
    target.layoutSettingsMenu = null;
    target.mProgressBarRead = null;
    target.mTextProgress = null;
    target.mGroupOrientation = null;
    target.mCheckBoxSaveOrientation = null;
    target.mSeekPages = null;
    target.mFabOpenComments = null;
    target.mCheckBoxChaptersScreenSide = null;
    target.mCheckBoxPagesScreenSide = null;
    target.mLayoutChapterInfo = null;
    target.mTvMangaName = null;
    target.mTvChapterName = null;
    target.mTvTranslators = null;
    target.mTvTranslatorsLink = null;
    target.mEdtComment = null;
    target.mBtnSendComment = null;
    target.mCheckBoxPagesVolumeButtons = null;
    target.mGroupDirectionChangeType = null;
    target.mRbAutomaticChangeDirection = null;
    target.mRbManualChangeDirection = null;
    target.mTextOrientationText = null;
    target.mRvRead = null;
  }
}

/*
 * Shows a manga's chapters in a RecyclerView and tracks per-chapter UI state: selection for bulk
 * download, download progress, reading progress and a one-time highlight. The adapter owns a list
 * of ChapterItem objects. Download methods find an item by its chapter link, change its flags and
 * call notifyItemChanged, and bind later turns those flags into view visibility. Each row holder
 * registers itself on its item as the download listener, so progress can also reach the views
 * directly. Taps go out through OnChapterClickListener and OnButtonDownloadClickListener, which
 * must be set before a row is tapped.
 */
package com.norlavik.manhgasviewer.adapters;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.ui.ChatProgressView;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.ChapterViewHolder>{
    /**
     * When true, row taps toggle selection instead of opening the chapter, and setSelectedAll
     * takes effect.
     */
    private boolean isSelectedMode = false;
    /**
     * The position to highlight on its next bind. bind resets it to -1, so the highlight shows
     * only once.
     */
    private int highlightIndex = -1;
    /**
     * A package-visible list that getChapterItems also hands out. setChapterItems replaces the
     * reference, so callers holding the old list stop seeing adapter changes.
     */
    ArrayList<ChapterItem> chapterItems = new ArrayList<>();
    /**
     * Only flipped and reported here. It is passed to the click listener with each chapter tap;
     * the adapter itself never reorders the list.
     */
    private boolean isReverse = true;
    private OnChapterClickListener onChapterClickListener;

    public OnChapterClickListener getOnChapterClickListener() {
        return onChapterClickListener;
    }

    private OnButtonDownloadClickListener onButtonDownloadClickListener;
    private MangaShortInfo mangaShortInfo;

    public void setOnButtonDownloadClickListener(OnButtonDownloadClickListener onButtonDownloadClickListener) {
        this.onButtonDownloadClickListener = onButtonDownloadClickListener;
    }

    /**
     * Marks the first item whose link equals chapterUrl as prepared and rebinds that row. An
     * unknown url changes nothing.
     */
    public void downloadPrepared(String chapterUrl) {
        for (int i = 0; i < chapterItems.size(); i++) {
            if (chapterItems.get(i).getChapterLink().equals(chapterUrl)) {
                chapterItems.get(i).setDownloadPrepared(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stores the progress maximum along with the start flag, so the next bind sets max before
     * progress.
     */
    public void downloadStart(String chapterUrl, int maxProgress) {
        for (int i = 0; i < chapterItems.size(); i++) {
            if (chapterItems.get(i).getChapterLink().equals(chapterUrl)) {
                chapterItems.get(i).setTotalProgress(maxProgress);
                chapterItems.get(i).setDownloadStart(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Takes the total from a progress event only when none is set. For example, downloadStart(url,
     * 0) then downloadGoing(url, 3, 20) gives max 20 and progress 3.
     */
    public void downloadGoing(String chapterUrl, int currentProgress,int totalProgress) {
        for (int i = 0; i < chapterItems.size(); i++) {
            if (chapterItems.get(i).getChapterLink().equals(chapterUrl)) {
                if(chapterItems.get(i).getTotalProgress()==0){
                    chapterItems.get(i).setTotalProgress(totalProgress);
                }
                chapterItems.get(i).setDownloadStart(true);
                chapterItems.get(i).setCurrentProgress(currentProgress);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Both outcomes end the download and clear the prepared flag. Only success stores the folder
     * path, which disables the download button on the next bind. On error the downloaded icon
     * stays hidden because bind checks isDownloadError.
     */
    public void downloadFinish(String chapterUrl, String path, boolean error) {
        for (int i = 0; i < chapterItems.size(); i++) {
            if (chapterItems.get(i).getChapterLink().equals(chapterUrl)) {
                if(!error) {
                    chapterItems.get(i).setDownloadError(false);
                    chapterItems.get(i).setPathToFolder(path);
                    chapterItems.get(i).setDownloadStart(false);
                    chapterItems.get(i).setDownloadFinish(true);
                }else{
                    chapterItems.get(i).setDownloadStart(false);
                    chapterItems.get(i).setDownloadFinish(true);
                    chapterItems.get(i).setDownloadError(true);
                }
                chapterItems.get(i).setDownloadPrepared(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public OnButtonDownloadClickListener getOnButtonDownloadClickListener() {
        return onButtonDownloadClickListener;
    }

    public void setOnChapterClickListener(OnChapterClickListener onChapterClickListener) {
        this.onChapterClickListener = onChapterClickListener;
    }

    public ChaptersAdapter(MangaShortInfo mangaShortInfo) {
        this.mangaShortInfo = mangaShortInfo;
    }

    /**
     * Only one position can wait for a highlight. Calling again before that row rebinds replaces
     * the earlier position.
     */
    public void changeItemColor(int position) {
        highlightIndex = position;
        notifyItemChanged(position);
    }

    /**
     * Does nothing unless selection mode is on. Otherwise it flags and rebinds each item one by
     * one.
     */
    public void setSelectedAll(boolean isChecked) {
        if (isSelectedMode) {
            for (int i = 0; i < chapterItems.size(); i++) {
                chapterItems.get(i).setSelected(isChecked);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Collects the selected items in list order; the result is empty when nothing is selected.
     */
    public List<ChapterItem> getChaptersToDownload() {
        List<ChapterItem> chaptersToDownload = new ArrayList<>();
        for (ChapterItem item : chapterItems) {
            if (item.isSelected()) {
                chaptersToDownload.add(item);
            }
        }
        return chaptersToDownload;
    }

    /**
     * Turning the mode off also unselects every item, while turning it on keeps existing
     * selections. The counter i tracks each item's position for notifyItemChanged.
     */
    public void setSelectedMode(boolean selectedMode) {
        isSelectedMode = selectedMode;
        int i = 0;
        for (ChapterItem item : chapterItems) {
            item.setCheckboxEnabled(selectedMode);
            if (!selectedMode) {
                item.setSelected(false);
            }
            notifyItemChanged(i);
            i++;
        }

    }

    /**
     * Works like setSelectedMode but never clears selections, so checkbox states survive hiding
     * and showing the checkboxes.
     */
    public void setSelectedModeUi(boolean selectedMode) {
        isSelectedMode = selectedMode;
        int i = 0;
        for (ChapterItem item : chapterItems) {
            item.setCheckboxEnabled(selectedMode);
            notifyItemChanged(i);
            i++;
        }
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
        return new ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        holder.bind(chapterItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return chapterItems.size();
    }

    /**
     * Fills only an empty list. If items are already present the call is ignored, so later updates
     * must go through setChapterItems.
     */
    public void addChapters(ArrayList<ChapterItem> chapters) {
        if (chapterItems.size() == 0) {
            chapterItems.addAll(chapters);
            notifyDataSetChanged();
        }
    }

    /**
     * Diffs the old list against the new one before swapping the reference, then dispatches only
     * the inserts, removals and changes that differ. The new list is adopted by reference, not
     * copied.
     */
    public void setChapterItems(ArrayList<ChapterItem> chaptersList) {
        final DiffUtilChaptersCallback diffUtilChaptersCallback = new DiffUtilChaptersCallback(chapterItems, chaptersList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilChaptersCallback);
        chapterItems = chaptersList;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Empties the current list object in place. If that object came from setChapterItems, the
     * caller's list is emptied too.
     */
    public void clearChapters() {
        chapterItems.clear();
        notifyDataSetChanged();
    }

    public void reverseData() {
        isReverse = !isReverse;
    }

    public boolean isReverse() {
        return isReverse;
    }

    /**
     * Defers to the base class, which returns NO_ID because stable ids are not set up here.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds one row's views and also acts as the download listener for the item it shows.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder implements OnDownloadChapterListener {
        /**
         * Marker text that can appear in a chapter name. bind shows the new-chapter icon when the
         * name contains it and strips it from the end of the name.
         */
        public static final String NEW_CHAPTER_FILTER = "новое";
        @BindView(R.id.rlChapter)
        RelativeLayout mRlChapter;

        @BindView(R.id.tvChapterName)
        TextView mTvChapterName;

        @BindView(R.id.tvTotalReaded)
        TextView mTvTotalReaded;

        @BindView(R.id.ivIsReaded)
        ImageView mIvReaded;

        @BindView(R.id.ivNewChapter)
        ImageView mIvNewChapter;

        @BindView(R.id.btnDownload)
        ImageButton mImageButtonDownload;

        @BindView(R.id.progressBarDownload)
        ProgressBar downloadProgressBar;

        @BindView(R.id.progressBarDownload_Inter)
        ProgressBar downloadProgressBarInter;

        @BindView(R.id.checkboxSelected)
        MaterialCheckBox checkBoxSelected;

        @BindView(R.id.progressReadChapter)
        ProgressBar progressBarReadChapter;

        @BindView(R.id.tvReleaseDate)
        TextView textViewReleaseDate;

         @BindView(R.id.ivIsDownloaded)
        ImageView mIvIsDowloaded;

        @BindView(R.id.progressBarDownloadV2)
        ChatProgressView mChatProgressView;

        /**
         * The background captured from the layout at creation. Binds without a highlight restore
         * it, so a recycled row loses an old highlight.
         */
        private final Drawable defaultBackground;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = mRlChapter.getBackground();
        }

        /**
         * Sets a plain ColorDrawable at once. The argument must be a resolved ARGB color, not a
         * resource id.
         */
        public void animateColor(int colorID) {
            mRlChapter.setBackground(new ColorDrawable(colorID));
        }

        /**
         * Redraws every view from the item's flags, since the holder may have shown another item
         * before. The listeners capture this item and the position at bind time.
         */
        public void bind(ChapterItem chapterItem, int position) {

            if(chapterItem.isShowDownloadProgressBar()){
                mChatProgressView.setVisibility(View.VISIBLE);
            }
            // highlightIndex is reset right after use, so the next bind of this row restores the
            // default background.
            if (getAbsoluteAdapterPosition() == highlightIndex) {
                Log.d("CHAPTER COLOR", "Change color at pos: "+highlightIndex);
                // resolve the color resource to an actual ARGB value
                animateColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryBottNav));
                highlightIndex = -1;
            } else {
                mRlChapter.setBackground(defaultBackground);
            }
            String chapterName = chapterItem.getChapterName();
            //set listener.
            chapterItem.setDownloadChapterListener(this);

            checkBoxSelected.setChecked(chapterItem.isSelected());
            checkBoxSelected.setVisibility(chapterItem.isCheckboxEnabled() ? View.VISIBLE : View.GONE);
            textViewReleaseDate.setText(chapterItem.getReleaseDate());

            // The progress view shows only while a download is running. Max is set before
            // progress.
            if(chapterItem.isDownloadStart()){
                mChatProgressView.setVisibility(View.VISIBLE);
                mChatProgressView.setMax(chapterItem.getTotalProgress());
                mChatProgressView.setProgress(chapterItem.getCurrentProgress());
            }else{
                mChatProgressView.setVisibility(View.INVISIBLE);
            }

            if(chapterItem.isDownloadFinish()){
                if(!chapterItem.isDownloadError()) {
                    mIvIsDowloaded.setVisibility(View.VISIBLE);
                }else{
                    mIvIsDowloaded.setVisibility(View.INVISIBLE);
                }
            }else{
                mIvIsDowloaded.setVisibility(View.INVISIBLE);
            }

            // A prepared download with no progress yet still shows the progress view, overriding
            // the INVISIBLE set above. Once the download has started, the indeterminate bar is
            // hidden instead.
            if (chapterItem.isDownloadPrepared()) {
                if (!chapterItem.isDownloadStart()) {
                    mChatProgressView.setVisibility(View.VISIBLE);
                }
                else{
                    downloadProgressBarInter.setVisibility(View.INVISIBLE);
                }

            }else if (!chapterItem.isDownloadStart()){
                mChatProgressView.setVisibility(View.INVISIBLE);
            }

            // removeEnd strips the marker only when it ends the name. A name that contains it
            // elsewhere still shows the icon but keeps its text.
            if (chapterName.contains(NEW_CHAPTER_FILTER)) {
                chapterName = StringUtils.removeEnd(chapterName, NEW_CHAPTER_FILTER);
                mIvNewChapter.setVisibility(View.VISIBLE);
            }else {
                mIvNewChapter.setVisibility(View.GONE);
            }

            // Removes every occurrence of the manga title, leaving only the chapter part of the
            // name.
            String chapterNumber = StringUtils.remove(chapterName, mangaShortInfo.getTitleName());

            mTvChapterName.setText(chapterNumber);

            // -1 means the chapter was never opened. The stored page is zero-based, so stored page
            // 4 of 20 shows as 5/20 and fills the bar to 5 of 20. getTotalPages is a String and
            // must hold a decimal integer for parseInt.
            if (chapterItem.getLastReadedPage()!=-1) {
                mIvReaded.setVisibility(View.VISIBLE);
                mTvTotalReaded.setText(String.format("Прочитано %s/%s", chapterItem.getLastReadedPage()+1, chapterItem.getTotalPages()));
                progressBarReadChapter.setMax(Integer.parseInt(chapterItem.getTotalPages()));
                progressBarReadChapter.setProgress(chapterItem.getLastReadedPage()+1);
            } else {
                mIvReaded.setVisibility(View.INVISIBLE);
                mTvTotalReaded.setText("");
                // Zeroing max and progress makes a recycled row drop the previous chapter's
                // reading progress.
                progressBarReadChapter.setMax(0);
                progressBarReadChapter.setProgress(0);
            }

            // Reads the position at click time rather than bind time, and ignores taps on a row
            // that no longer has a position.
            mRlChapter.setOnClickListener(v -> {
                Log.i("RELATIVE CLICK:---->", chapterItem.getChapterLink());
                int currentPosition = getBindingAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isSelectedMode) {
                    chapterItem.setSelected(!chapterItem.isSelected());
                    notifyItemChanged(currentPosition);
                } else {
                    onChapterClickListener.onClick(chapterItem, currentPosition, isReverse);
                }
            });
            // A long press outside selection mode turns the mode on for all rows, selects this row
            // and notifies the listener. Returning false in selection mode leaves the press
            // unconsumed.
            mRlChapter.setOnLongClickListener(v -> {
                if(!isSelectedMode) {
                    setSelectedMode(true);
                    chapterItem.setSelected(true);
                    notifyItemChanged(position);
                    onChapterClickListener.onLongClick(position);
                    return true;
                }
                return false;
            });

            // The checkbox has already toggled itself, so its new checked state is copied to the
            // item.
            checkBoxSelected.setOnClickListener(v -> {
                if (isSelectedMode) {
                    chapterItem.setSelected(checkBoxSelected.isChecked());
                    notifyItemChanged(position);
                }
            });

            mImageButtonDownload.setOnClickListener(view -> {
                onButtonDownloadClickListener.OnButtonDownloadClick(chapterItem, this,position);
            });
            // The button is enabled only while no download folder is recorded, that is, while the
            // path is null or empty.
            mImageButtonDownload.setEnabled(chapterItem.getPathToFolder() == null || "".equals(chapterItem.getPathToFolder()));
        }

        /**
         * These callbacks change views directly without touching the item's flags. The next bind
         * redraws from the flags that the adapter's download methods keep.
         */
        @Override
        public void onPreparedDownload() {
            mChatProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStartDownload(int maxProgress) {
            mChatProgressView.setVisibility(View.VISIBLE);
            mChatProgressView.setMax(maxProgress);
            mChatProgressView.setProgress(0);
        }

        @Override
        public void onGoingDownload(int goingProgress) {
            mChatProgressView.setProgress(goingProgress);
        }

        @Override
        public void onFinishDownload() {
            mChatProgressView.setVisibility(View.INVISIBLE);
            mIvIsDowloaded.setVisibility(View.VISIBLE);
        }
    }

    public ArrayList<ChapterItem> getChapterItems() {
        return chapterItems;
    }

    public interface OnChapterClickListener {
        void onClick(ChapterItem chapterItem, int position, boolean isReverse);

        void onLongClick(int position);
    }

    /**
     * Receives the row holder as the progress listener, along with the item and its position at
     * bind time.
     */
    public interface OnButtonDownloadClickListener {
        void OnButtonDownloadClick(ChapterItem chapterItem, OnDownloadChapterListener downloadProgressListener, int position);
    }

    /**
     * Row-level progress hooks, implemented by ChapterViewHolder.
     */
    public interface OnDownloadChapterListener {
        void onPreparedDownload();
        void onStartDownload(int mProgressMax);
        void onGoingDownload(int progress);
        void onFinishDownload();
    }
}

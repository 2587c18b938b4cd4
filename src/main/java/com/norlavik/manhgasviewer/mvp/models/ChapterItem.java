/*
 * Holds one chapter's name, link, last-read page, local folder path and release date, together
 * with list-screen and download state: checkbox and selection flags, progress counters, start,
 * prepared, finish and error flags, and a download listener. Only five fields cross a Parcel:
 * name, link, last-read page, folder path and release date. On the receiving side every UI and
 * download field starts from its default and the listener is null. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.norlavik.manhgasviewer.mvp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;

public class ChapterItem implements Parcelable{

    /**
     * Required by Parcelable; rebuilds each item through the protected Parcel constructor, so it
     * restores only the five parcelled fields.
     */
    public static final Creator<ChapterItem> CREATOR = new Creator<ChapterItem>() {
        @Override
        public ChapterItem createFromParcel(Parcel in) {
            return new ChapterItem(in);
        }

        @Override
        public ChapterItem[] newArray(int size) {
            return new ChapterItem[size];
        }
    };

    public ChaptersAdapter.OnDownloadChapterListener getDownloadChapterListener() {
        return downloadChapterListener;
    }

    public void setDownloadChapterListener(ChaptersAdapter.OnDownloadChapterListener downloadChapterListener) {
        this.downloadChapterListener = downloadChapterListener;
    }

    /**
     * Never written to a Parcel, so an item rebuilt from one has no listener until it is set
     * again.
     */
    private ChaptersAdapter.OnDownloadChapterListener downloadChapterListener;
    private String chapterName;
    private String chapterLink;

    public boolean isCheckboxEnabled() {
        return isCheckboxEnabled;
    }

    public void setCheckboxEnabled(boolean checkboxEnabled) {
        isCheckboxEnabled = checkboxEnabled;
    }

    private boolean isCheckboxEnabled;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
    private int lastReadedPage;
    public String getChapterName() {
        return chapterName;
    }
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
    public String getChapterLink() {
        return chapterLink;
    }
    public void setChapterLink(String chapterLink) {
        this.chapterLink = chapterLink;
    }
    public int getLastReadedPage() {
        return lastReadedPage;
    }
    public void setLastReadedPage(int lastReadedPage) {
        this.lastReadedPage = lastReadedPage;
    }
    public String getReleaseDate() {
        return releaseDate;
    }
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
    /**
     * Defaults to an empty string, but the Parcel constructor overwrites it with whatever was
     * written, which can be null if null was set.
     */
    private String releaseDate = "";

    public boolean isShowDownloadProgressBar() {
        return showDownloadProgressBar;
    }

    public void setShowDownloadProgressBar(boolean showDownloadProgressBar) {
        this.showDownloadProgressBar = showDownloadProgressBar;
    }

    private boolean showDownloadProgressBar;

    /**
     * Reads name, link, page, folder and date in exactly the order writeToParcel writes them;
     * changing one side alone shifts every later value.
     */
    protected ChapterItem(Parcel in) {
        this.chapterName = in.readString();
        this.chapterLink = in.readString();
        this.lastReadedPage = in.readInt();
        this.pathToFolder = in.readString();
        this.releaseDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapterName);
        dest.writeString(this.chapterLink);
        dest.writeInt(this.lastReadedPage);
        dest.writeString(this.pathToFolder);
        dest.writeString(this.releaseDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves pathToFolder null, so items built here cannot be ordered by ChaptersComparator until
     * a folder path is set.
     */
    public ChapterItem(String chapterName, String chapterLink, int lastReadedPage) {
        this.chapterName = chapterName;
        this.chapterLink = chapterLink;
        this.lastReadedPage = lastReadedPage;
    }

    /**
     * Fixes lastReadedPage at -1 for items built from a folder path.
     */
    public ChapterItem(String chapterName, String chapterLink, String pathToFolder) {
        this.chapterName = chapterName;
        this.chapterLink = chapterLink;
        this.pathToFolder = pathToFolder;
        this.lastReadedPage = -1;
    }

    public String getPathToFolder() {
        return pathToFolder;
    }

    public void setPathToFolder(String pathToFolder) {
        this.pathToFolder = pathToFolder;
    }

    private String pathToFolder = null;

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * Neither counter is checked against the other here, so currentProgress can exceed
     * totalProgress.
     */
    private int totalProgress = 0;

    public boolean isDownloadStart() {
        return isDownloadStart;
    }

    /**
     * The inequality check only skips a redundant write; the end state is the same as a plain
     * assignment.
     */
    public void setDownloadStart(boolean downloadStart) {
        if (isDownloadStart != downloadStart){
            isDownloadStart = downloadStart;
        }
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public boolean isDownloadError() {
        return isDownloadError;
    }

    public void setDownloadError(boolean downloadError) {
        isDownloadError = downloadError;
    }

    private int currentProgress = 0;

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Kept as text and never parsed in this class.
     */
    private String totalPages;

    private boolean isDownloadFinish = false;

    public boolean isDownloadPrepared() {
        return isDownloadPrepared;
    }

    private boolean isDownloadPrepared = false;

    public void setDownloadPrepared(boolean downloadPrepared) {
        if (isDownloadPrepared != downloadPrepared){
            isDownloadPrepared = downloadPrepared;
        }
    }

    private boolean isDownloadStart = false;

    private boolean isDownloadError = false;
}

/*
 * Shows a chapter's pages in a RecyclerView, one item per ReadPageInfo. Each holder sizes its
 * container from the page's declared pixel size, scaled to the screen width. It then starts a
 * Glide bitmap request that either reads a stored uri or fetches a remote url with
 * provider-specific headers, and hands the bitmap to a SubsampleImageViewTarget. The page list is
 * owned by the adapter and replaced through setNewItems, whose storage flag decides the source for
 * every page. Recycled holders have their Glide request cleared.
 */
package com.norlavik.manhgasviewer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadRecyclerAdapter extends RecyclerView.Adapter<ReadRecyclerAdapter.ReadViewHolder> {

    /**
     * Its manga url picks the provider, and so the request headers, for every page.
     */
    private MangaShortInfo mangaShortInfo;

    /**
     * When true, pages load straight from their uri and no request headers are sent.
     */
    private boolean isPagesLoadFromStorage = false;

    private Context context;
    public ViewPagerReadAdapter.OnItemDownloadOrShare onItemDownloadOrShare;
    /**
     * Called when any page image is tapped. It may be null, and that is checked before each call.
     */
    public ViewPagerReadAdapter.OnItemTouchListener onItemTouchListener;

    /**
     * The constructor keeps the caller's list itself, and setNewItems changes it in place, so the
     * caller sees the same contents.
     */
    private ArrayList<ReadPageInfo> imgUrls;

    public ReadRecyclerAdapter(Context mContext,
                               ArrayList<ReadPageInfo> imgUrls,
                               MangaShortInfo mangaShortInfo,
                               ViewPagerReadAdapter.OnItemTouchListener onItemTouchListener) {
        this.context = mContext;
        this.imgUrls = imgUrls;
        this.mangaShortInfo = mangaShortInfo;
        this.onItemTouchListener = onItemTouchListener;
    }

    public void setNewItems(List<ReadPageInfo> images, boolean isLoadFromStorage) {
        isPagesLoadFromStorage = isLoadFromStorage;
        // If images is the very same list as imgUrls, clear empties it before addAll runs and the
        // adapter ends up with no pages.
        imgUrls.clear();
        imgUrls.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public ReadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_page_read, parent, false);
        return new ReadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadViewHolder holder, int position) {
        // Only the index is kept past this call: loadImage and the retry button read the url from
        // imgUrls at that index each time they run.
        holder.bind(imgUrls.get(position), position);
    }

    @Override
    public void onViewRecycled(ReadViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending request for this view, so a bitmap meant for the old position cannot
        // arrive after the holder is reused.
        GlideApp.with(holder.mImageView).clear(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    public class ReadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pageUpdateItem)
        ImageButton mIbUpdate;
        @BindView(R.id.pageImageView)
        SubsamplingScaleImageView mImageView;
        @BindView(R.id.pageProgress)
        ProgressBar mProgress;
        @BindView(R.id.layoutPageRead)
        ConstraintLayout constraintLayout;

        /**
         * Reused across binds and refilled from the default display on each bind.
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();

        public ReadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ReadPageInfo readPageInfo, final int position){
            // Releases the previous page's image before this holder shows a new one.
            mImageView.recycle();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int viewHeight = displayMetrics.heightPixels;
            int viewWidth = displayMetrics.widthPixels;

            // Example: an 800x1200 page on a 1080x2340 screen is narrower and shorter than the
            // screen, so zoomVal is 1080/800 = 1.35 and the container height becomes 1620.
            float zoomVal = zoomVal(readPageInfo.height, readPageInfo.width, viewHeight, viewWidth);
            Log.d("zoom bind", "Zoom bind val: " + zoomVal);
            ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();

            // The cast drops any fraction, so 1199 * 1.35 = 1618.65 becomes 1618.
            int height = (int) (readPageInfo.height * zoomVal);
            Log.d("zoom bind", "New Image Height: " + height);
            // -999 means the page height is unknown, keep the current layout height
            params.height = readPageInfo.height == -999 ? params.height : height;
            constraintLayout.setLayoutParams(params);

            // The declared height is passed along so the failure callback can decide whether to
            // show a toast.
            loadImage(position, readPageInfo.height);

            // The retry button reruns the same load for this position.
            mIbUpdate.setOnClickListener(v -> {
                loadImage(position, readPageInfo.height);
            });

            mImageView.setOnClickListener(v -> {
                if (onItemTouchListener != null) {
                    onItemTouchListener.onTouch();
                }
            });
        }

        /**
         * Shows the spinner and leaves the target callbacks to switch visibility. On success the
         * spinner is hidden; on failure both spinner and image are hidden and the retry button is
         * raised. The url is read from imgUrls at call time, so a retry after setNewItems uses the
         * current list.
         */
        public void loadImage(int position, final int remoteImageHeight) {
            try {

                mProgress.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.VISIBLE);

                ParseExtendedSearch.MangaProvider mangaProvider =
                        Utils.getMangaProviderByUrl(mangaShortInfo.getMangaUrl());

                // READ and MINT providers get only a User-Agent header. Every other provider also
                // gets referer and Content-Type headers.
                GlideUrl glideUrl = (mangaProvider == ParseExtendedSearch.MangaProvider.READ || mangaProvider == ParseExtendedSearch.MangaProvider.MINT) ?
                        new GlideUrl(imgUrls.get(position).uri.toString(), new LazyHeaders.Builder()
                                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                                .build())
                        : new GlideUrl(imgUrls.get(position).uri.toString(), new LazyHeaders.Builder()
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                        .addHeader("referer", "https://remanga.org/")
                        .addHeader("Content-Type", "application/xml")
                        .build());

                // The GlideUrl is built even for stored pages but used only when
                // isPagesLoadFromStorage is false. A request that takes longer than 10 seconds
                // fails and reaches onLoadFailed.
                GlideApp.with(context).asBitmap().load(isPagesLoadFromStorage ? imgUrls.get(position).uri : glideUrl).timeout(10 * 1000)
                        .into(new SubsampleImageViewTarget(mImageView) {
                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                super.onResourceCleared(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mProgress.setVisibility(View.GONE);
                                mImageView.setVisibility(View.GONE);
                                // A higher translationZ than the one set on success draws the
                                // retry button over overlapping views in the item.
                                mIbUpdate.setTranslationZ(150);

                                // The toast appears only when the declared height exceeds 6. Pages
                                // with smaller heights, including -999, fail without a message.
                                if (remoteImageHeight > 6) {
                                    Toast.makeText(context, "Ошибка загрузки изображения...Попробуйте использвать VPN", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The base class sets the image and its scale first; visibility is
                                // adjusted afterwards.
                                super.onResourceReady(resource, transition);
                                mImageView.setVisibility(View.VISIBLE);
                                mProgress.setVisibility(View.GONE);
                                mIbUpdate.setTranslationZ(100);
                            }
                        });
            } catch (Exception exc) {
                // Errors thrown while building or starting the request are logged and shown as a
                // toast, and no target callback runs for them.
                Log.d("[Load img excpetion]", String.valueOf(exc.getMessage()));
                Toast.makeText(context, exc.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Every branch returns screen width divided by page width, and heights only select the
         * branch. The sole case returning 1.0 instead is a page narrower than the screen but
         * exactly as tall; when the widths match, the ratio is 1.0 anyway.
         */
        private float zoomVal (int bmpHeight, int bmpWidth,
                               int imgViewHeight, int imgViewWidth) {
            float zoomVal = 1.0f;
            if (bmpWidth > imgViewWidth && bmpHeight > imgViewHeight) {
                zoomVal = (1.0f * imgViewWidth) / bmpWidth;
            } else if (bmpWidth < imgViewWidth && bmpHeight < imgViewHeight) {
                zoomVal = (1.0f * imgViewWidth) / bmpWidth;
            } else if (bmpWidth <= imgViewWidth && bmpHeight > imgViewHeight) {
                zoomVal = (1.0f * imgViewWidth) / bmpWidth;
            } else if (bmpWidth > imgViewWidth && bmpHeight <= imgViewHeight) {
                zoomVal = (1.0f * imgViewWidth) / bmpWidth;
            }

            return zoomVal;
        }
    }
}

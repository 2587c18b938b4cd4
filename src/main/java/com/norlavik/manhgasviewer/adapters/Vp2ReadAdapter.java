/*
 * Supplies pager pages that each show one image URI, loaded with Glide into a zoomable photo view.
 * setImgUrls replaces the list and allocates a bitmap array of the same length. Each bound holder
 * loads its page and stores the decoded bitmap in that array by position, where
 * getBitmapAtPosition reads it back. The scroll and tap listeners are held by the adapter and
 * handed to each holder on bind.
 */
package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.norlavik.manhgasviewer.ui.MyPhotoView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class Vp2ReadAdapter extends RecyclerView.Adapter<Vp2ReadAdapter.ReadViewHolder> {
    /**
     * The adapter owns this list, and getImgUrls returns the same instance rather than a copy.
     */
    private List<Uri> imgUrls = new ArrayList<>();
    private Context context;
    private MyPhotoView.OnPhotoViewScroll onPhotoViewScroll;
    private ViewPagerReadAdapter.OnItemTouchListener onItemTouchListener;

    public Vp2ReadAdapter(Context context) {
        this.context = context;
        // imgUrls is still empty here, so the array has length zero until setImgUrls runs.
        this.currentBitmaps = new Bitmap[imgUrls.size()];
    }

    public void setOnItemTouchListener(ViewPagerReadAdapter.OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public List<Uri> getImgUrls() {
        return imgUrls;
    }

    /**
     * Has one slot per URI: it holds the bitmap once a load succeeds and null after a failure or
     * before any load.
     */
    private Bitmap[] currentBitmaps;

    /**
     * pos must be below the length of the current array or the index throws; a page not yet loaded
     * gives null.
     */
    public Bitmap getBitmapAtPosition(int pos) {
        if (currentBitmaps != null)
            return currentBitmaps[pos];
        return null;
    }

    /**
     * Refills the existing list, so callers keeping the reference from getImgUrls see the new
     * URIs.
     */
    public void setImgUrls(List<Uri> newImgUrls) {
        imgUrls.clear();
        imgUrls.addAll(newImgUrls);

        currentBitmaps = null;
        currentBitmaps = new Bitmap[newImgUrls.size()];

        // Rebinds every visible page, so each starts a new load that writes into the freshly sized
        // array.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_read_item, parent, false);
        return new ReadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadViewHolder holder, int position) {
        holder.bind(imgUrls.get(position), position);
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    public void setOnPhotoViewScroll(MyPhotoView.OnPhotoViewScroll onPhotoViewScroll) {
        this.onPhotoViewScroll = onPhotoViewScroll;
    }

    class ReadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refreshPageButton)
        ImageButton ibRefresh;
        @BindView(R.id.pbPage)
        ProgressBar pbRefreshing;
        @BindView(R.id.ivPage)
        MyPhotoView pvPageImg;

        int imgViewHeight = -1;
        int imgViewWidth = -1;

        public ReadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            imgViewHeight = pvPageImg.getHeight();
            imgViewWidth = pvPageImg.getWidth();
        }

        /**
         * Listeners are set again on every bind because holders are recycled for other positions;
         * the refresh button repeats the same load.
         */
        public void bind(Uri imgUri, int position) {
            pvPageImg.setOnPhotoViewScroll(onPhotoViewScroll);

            ibRefresh.setOnClickListener(view -> loadImage(position));

            pvPageImg.setOnClickListener(view -> {
                if (onItemTouchListener != null)
                    onItemTouchListener.onTouch();
            });

            loadImage(position);
        }

        private void loadImage(int position) {
            // The spinner stays visible until one of the two listener callbacks hides it.
            pbRefreshing.setVisibility(View.VISIBLE);
            // The cache this load belongs to; a later setImgUrls swaps in a new array.
            final Bitmap[] bitmaps = currentBitmaps;

            try {
                // Prefers the 16-bit RGB_565 format, which takes half the memory of ARGB_8888, and
                // decodes at the image's own pixel size instead of the view's.
                GlideApp.with(context)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(imgUrls.get(position))
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                pbRefreshing.setVisibility(View.GONE);

                                Toast.makeText(context, "Ошибка загрузки. Обновите страницу", Toast.LENGTH_SHORT).show();

                                // Writes to the captured array, so a load that finishes after
                                // setImgUrls never touches the new one.
                                bitmaps[position] = null;

                                // Returning false lets Glide go on and apply its normal failure
                                // handling to the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                pbRefreshing.setVisibility(View.GONE);

                                bitmaps[position] = resource;

                                Bitmap[] bmpRef = {null};
                                bmpRef[0] = resource;

                                int bmpHeight = bmpRef[0].getHeight();
                                int bmpWidth = bmpRef[0].getWidth();

                                // This is integer division, so the test passes only when the
                                // bitmap is at least four screen heights tall. For a 2000 px
                                // screen, 9000 px gives 4 and passes, while 7999 px gives 3 and
                                // does not.
                                if (bmpHeight / Utils.getScreenHeight() > 3) {
                                    float newScale = calcZoomValue(bmpHeight,
                                            bmpWidth,
                                            pvPageImg.getHeight(),
                                            pvPageImg.getWidth());

                                    // The zoom limits are multiples of the fitted zoom; for
                                    // newScale 5 they are max 25, medium 15 and min about 3.33.
                                    pvPageImg.setMaximumScale(newScale * 5.0f);
                                    pvPageImg.setMediumScale(newScale * 3.0f);
                                    pvPageImg.setMinimumScale(newScale / 1.5f);

                                    // Zooms to newScale with the focus at the view's origin, so
                                    // the page opens at its top-left corner.
                                    pvPageImg.setScale(newScale, 0.0f, 0.0f, true);
                                }

                                // Returning false lets Glide put the bitmap into the photo view
                                // itself.
                                return false;
                            }
                        })
                        .into(pvPageImg);
            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Returns the larger of the two aspect-ratio quotients, so the result is at least 1, and
         * returns 1 when any size is zero or negative. For example, a bitmap of 800x8000 has ratio
         * 0.1 and a view of 1000x2000 has ratio 0.5; 0.1 is not above 0.5, so the result is
         * 0.5/0.1 = 5.
         */
        private float calcZoomValue(int bmpHeight, int bmpWidth, int tvHeight, int tvWidth) {
            if (bmpHeight <= 0 || bmpWidth <= 0)
                return 1.0f;

            float bmpP = ((float) bmpWidth) / ((float) bmpHeight);

            if (tvHeight <= 0 || tvWidth <= 0)
                return 1.0f;

            float imgP = ((float) tvWidth) / ((float) tvHeight);

            float scaleParam;

            if (bmpP > imgP) {
                scaleParam = bmpP / imgP;
            } else {
                scaleParam = imgP / bmpP;
            }

            return scaleParam;
        }
    }
}

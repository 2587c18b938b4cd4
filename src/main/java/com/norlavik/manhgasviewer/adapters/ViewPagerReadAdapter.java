/*
 * A PagerAdapter that shows one page per Uri and can fetch the current page's file through Glide
 * for sharing or saving. instantiateItem inflates a page view, wires its retry button and tap
 * listener, calls loadImage and adds the view to the MyViewPager container. It returns the view
 * itself as the page key, and destroyItem removes it. The Uri list is owned here and replaced
 * through setImgUrls, which also reallocates currentBitmaps to the new size.
 */
package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.norlavik.manhgasviewer.MyViewPager;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerReadAdapter extends PagerAdapter {

    /**
     * Must be set before a shareOrDownloadImage result arrives, because its methods are called
     * without a null check.
     */
    private OnItemDownloadOrShare onItemDownloadOrShare;
    /**
     * Checked for null before each call.
     */
    private OnItemTouchListener onItemTouchListener;

    public OnItemTouchListener getOnItemTouchListener() {
        return onItemTouchListener;
    }

    public void setOnItemDownloadOrShare(OnItemDownloadOrShare onItemDownloadOrShare) {
        this.onItemDownloadOrShare = onItemDownloadOrShare;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    private List<Uri> imgUrls = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * One slot per page, reallocated empty whenever the Uri list is replaced.
     */
    private File[] currentBitmaps;

    /**
     * Returns null while no array exists; a position outside the array throws.
     */
    public File getBitmapAtPosition(int position) {
        if (currentBitmaps != null)
            return currentBitmaps[position];
        return null;
    }

    public Uri getUriAtPosition(int position) {
        return imgUrls.get(position);
    }

    public ViewPagerReadAdapter(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        // imgUrls is still empty at this point, so the array starts with length 0 until setImgUrls
        // runs.
        currentBitmaps = new File[imgUrls.size()];
    }

    public List<Uri> getImgUrls() {
        return imgUrls;
    }

    /**
     * Copies the argument into the adapter's own list, so later changes to the argument do not
     * reach the pager.
     */
    public void setImgUrls(List<Uri> imgUrls) {
        this.imgUrls.clear();
        this.imgUrls.addAll(imgUrls);

        currentBitmaps = null;
        currentBitmaps = new File[imgUrls.size()];

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = null;
        try {
            // The inflater is fetched again from the context on every call, replacing the one
            // passed to the constructor. Inflating with a null root drops the layout root's own
            // layout params.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.page_read_item, null);

            SubsamplingScaleImageView subsamplingScaleImageView = v.findViewById(R.id.ivPage);
            final ImageButton refreshBtn = v.findViewById(R.id.refreshPageButton);
            final ProgressBar pbPage = v.findViewById(R.id.pbPage);

            refreshBtn.setOnClickListener(btn -> {
                // The retry button reruns loadImage with the same views and position.
                loadImage(subsamplingScaleImageView, pbPage, position, refreshBtn);
            });

            subsamplingScaleImageView.setOnClickListener(img -> {
                Log.i("CLICKCKCKCKCK", "CLCLCLCLLCL OBJ img");
                // The listener is read through its getter at tap time, so one set after the page
                // was created is still used.
                if (getOnItemTouchListener() != null) {
                    Log.i("CLICKCKCKCKCK", "CLCLCLCLLCL OBJ");
                    getOnItemTouchListener().onTouch();
                }
            });


            loadImage(subsamplingScaleImageView, pbPage, position, refreshBtn);

            ((MyViewPager) container).addView(v, 0);

            ((MyViewPager) container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("CLICKCKCKCKCK", "CLCLCLCLLCL OBJ");
                }
            });
        } catch (Exception exc) {
        }

        // If anything above throws, the exception is swallowed and v keeps whatever was last
        // assigned. That is null when inflation failed, or a view not yet added to the container.
        return v;
    }

    /**
     * Fetches the page at currentPagePosition into Glide's disk cache as a File. The file goes to
     * onItemShare or onItemDownload, and a failure goes to onErrorLoad with a different message
     * for each mode. The position must be valid for imgUrls.
     */
    public void shareOrDownloadImage(int currentPagePosition, boolean clickShare) {
        if (clickShare) {
            GlideApp
                    .with(context)
                    .download(imgUrls.get(currentPagePosition))
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            onItemDownloadOrShare.onItemShare(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onItemDownloadOrShare.onErrorLoad(new Exception("Не удалось получить доступ к кешу"));
                        }
                    });
        } else {
            GlideApp
                    .with(context)
                    .download(imgUrls.get(currentPagePosition))
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            onItemDownloadOrShare.onItemDownload(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onItemDownloadOrShare.onErrorLoad(new Exception("Не удалось сохранить файл"));
                        }
                    });
        }
    }

    /**
     * Only makes the spinner and the page view visible; any exception from that is shown as a
     * toast.
     */
    private void loadImage(SubsamplingScaleImageView subsamplingScaleImageView,
                           final ProgressBar pbPage,
                           int position,
                           ImageButton ibPage) {
        try {
            pbPage.setVisibility(View.VISIBLE);
            subsamplingScaleImageView.setVisibility(View.VISIBLE);
        } catch (Exception exc) {
            Toast.makeText(context, exc.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 80, then decodes it with inSampleSize set to
     * orHeight / reqHeight using integer division. For example, 3000 / 1000 gives 3, which
     * BitmapFactory rounds down to 2. A reqHeight of 0 throws ArithmeticException, and a quotient
     * of 0 or 1 decodes at full size.
     */
    private Bitmap reduceBitmap(Bitmap bitmap,
                                int orHeight, int orWidth,
                                int reqWidth, int reqHeight) {

        Log.d("BITMAP", "SOURCE bitmap byte count = " + bitmap.getByteCount());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        byte[] byteArr = outputStream.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = orHeight / reqHeight;

        Bitmap result = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length, options);

        return result;
    }

    /**
     * Example: a 3000x4000 bitmap with a 1000x1000 target. The halved height 2000 meets 1000, so
     * the size doubles to 2. Then 1000 still meets 1000, so it becomes 4. Then 500 and 375 are
     * both below the target, so the result is 4, giving 750x1000. Bitmaps already within the
     * target return 1.
     */
    private int calculateInSampleSize(Bitmap bmp, int reqWidth, int reqHeight) {
        int height = bmp.getHeight();
        int width = bmp.getWidth();

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Удваиваем inSampleSize, пока хотя бы одна из половинных сторон не меньше требуемой
            while (height / 2 / inSampleSize >= reqHeight || width / 2 / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Same aspect-ratio comparison as in SubsampleImageViewTarget: the larger ratio over the
     * smaller, or 1.0 when any size is non-positive.
     */
    private float calcZoomValue(int bmpHeight, int bmpWidth,
                                int viewHeight, int viewWidth) {

        if (bmpHeight <= 0 || bmpWidth <= 0)
            return 1.0f;

        float imageRatio = bmpWidth / (float) bmpHeight;

        if (viewHeight <= 0 || viewWidth <= 0)
            return 1.0f;

        float viewRatio = viewWidth / (float) viewHeight;

        if (imageRatio > viewRatio) {
            return imageRatio / viewRatio;
        } else {
            return viewRatio / imageRatio;
        }
    }

    /**
     * Removes the view that instantiateItem returned as this page's key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((MyViewPager) container).removeView((View) object);
    }

    /**
     * Fired when a page image is tapped; ReadRecyclerAdapter takes the same interface.
     */
    public interface OnItemTouchListener {
        void onTouch();
    }

    /**
     * Receives the File that Glide fetched for a page, or an Exception whose message says which
     * action failed.
     */
    public interface OnItemDownloadOrShare {
        void onItemDownload(File item);
        void onItemShare(File item);
        void onErrorLoad(Throwable e);
    }
}

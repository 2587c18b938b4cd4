/*
 * A Glide target that displays a downloaded bitmap in a SubsamplingScaleImageView. When the bitmap
 * arrives it is copied into a mutable bitmap, and a minimum scale is chosen so the image width
 * matches the view width. The view gets that custom minimum scale and then the image, with a reset
 * to the top-left corner posted to run afterwards. Subclasses override the empty callbacks and
 * call super to add their own handling. Any exception in onResourceReady is routed to
 * onLoadFailed, which dispatches to the subclass override.
 */
package com.norlavik.manhgasviewer.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;

public abstract class SubsampleImageViewTarget extends CustomViewTarget<SubsamplingScaleImageView, Bitmap> {

    private static final String TAG = "SubsampleImageViewTarge";

    public File resourceFile;
    /**
     * Holds the mutable copy last shown in the view and is overwritten on each successful load.
     */
    public Bitmap bitmapFile;

    public SubsampleImageViewTarget(SubsamplingScaleImageView view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) { }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) { }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        try {
            // Copying with isMutable set to true allocates a second full-size bitmap and leaves
            // Glide's own resource untouched.
            bitmapFile = resource.copy(resource.getConfig(), true);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            int bitmapHeight = bitmapFile.getHeight();
            int bitmapWidth = bitmapFile.getWidth();

            // The view size is read at delivery time. A view with width 0 makes newScaleValue take
            // its first branch and return a minimum scale of 0.
            int viewHeight = view.getHeight();
            int viewWidth = view.getWidth();

            Log.d(TAG, String.format("bitmapHeight -> %s  bitmapWidth -> %s  viewHeight -> %s  viewWidth -> %s",
                    bitmapHeight, bitmapWidth,
                    viewHeight, viewWidth));

            float zoomVal = newScaleValue(bitmapHeight, bitmapWidth, viewHeight, viewWidth);
            Log.d(TAG, "Zoom value => " + zoomVal);

            Rect rect = new Rect();
            view.getDrawingRect(rect);

            // SCALE_TYPE_CUSTOM makes the view use the value given to setMinScale as its lowest
            // zoom.
            view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            view.setMinScale(zoomVal);

            Log.d(TAG, String.format("rect width -> %s rect height -> %s", rect.width(), rect.height()));

            // Posted rather than called directly, so it runs after the setImage call below.
            view.post(
                    new Runnable() {
                        public void run() {
                            view.setScaleAndCenter(0f, new PointF(0f, 0f));
                        }
                    }
            );

            view.setImage(ImageSource.bitmap(bitmapFile));
            // Only onReady does anything here, and it only logs.
            view.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {
                    Log.d("Image on READY", "Image is READY");
                }

                @Override
                public void onImageLoaded() {

                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewReleased() {

                }
            });
        } catch (Exception exc) {
            exc.printStackTrace();
            // Dispatches to the subclass override, so callers react as they would to a network
            // failure.
            onLoadFailed(null);
        }
    }

    /**
     * When subscribed, compresses the bitmap to PNG in memory and then emits the same bitmap. A
     * failure during compression is delivered to onError.
     */
    public Single<Bitmap> getBimapToImage(Bitmap bmp) {
        return Single.create(emitter -> {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                emitter.onSuccess(bmp);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Returns a fixed scale; none of its arguments are read.
     */
    private float calcVerticalZoom(int bmpHeight, int bmpWidth, int imgViewHeight, int imgViewWidth, float zoomVal) {
        float scale;
        scale = 1.59f;
        return scale;
    }

    /**
     * Divides the larger aspect ratio by the smaller, so the result is at least 1. Example: an
     * 800x1200 image (ratio 0.667) in a 1080x2340 view (ratio 0.462) gives about 1.44. A
     * non-positive size on either side returns 1.0.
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
     * Same branch logic as ReadViewHolder.zoomVal: view width over bitmap width, so a 1600-wide
     * bitmap in a 1080-wide view gives 0.675. The exception is 1.0 when the bitmap is narrower
     * than the view but exactly as tall.
     */
    private float newScaleValue(int bmpHeight, int bmpWidth,
                                int imgViewHeight, int imgViewWidth) {

        float zoomVal = 1.0f;
        if (bmpWidth > imgViewWidth && bmpHeight > imgViewHeight) {
            zoomVal = (1.0f * imgViewWidth / bmpWidth);
        } else if (bmpWidth < imgViewWidth && bmpHeight < imgViewHeight) {
            zoomVal = (1.0f * imgViewWidth / bmpWidth);
        } else if (bmpWidth <= imgViewWidth && bmpHeight > imgViewHeight) {
            zoomVal = (1.0f * imgViewWidth / bmpWidth);
        } else if (bmpWidth > imgViewWidth && bmpHeight <= imgViewHeight) {
            zoomVal = (1.0f * imgViewWidth / bmpWidth);
        }

        return zoomVal;
    }
}

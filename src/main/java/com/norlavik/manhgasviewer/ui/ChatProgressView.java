/*
 * Draws the ring on every pass and the arc only while max is positive. Each setter stores its
 * value and calls invalidate, so the next onDraw redraws with the new numbers.
 */
package com.norlavik.manhgasviewer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlavik.manhgasviewer.R;

/**
 * A round download progress: a grey ring with an arc for the part done.
 */
public class ChatProgressView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public ChatProgressView(Context context) {
        this(context, null);
    }

    public ChatProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three dp converted to pixels, so at density 2.0 the stroke is 6 px. Both paints share
        // it, so the arc lies exactly over the ring.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.chat_progress_bg));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by its width keeps it inside the
        // view; a 100x100 view with a 6 px stroke gets bounds 6..94.
        float inset = backgroundPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // Guards against dividing by zero; with max 0 only the grey ring shows.
        if (max > 0) {
            // Sweeps clockwise from -90 degrees, the top. Progress above max is capped: 25 of 100
            // sweeps 90 degrees, and 150 of 100 sweeps a full 360.
            canvas.drawArc(bounds, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }
}

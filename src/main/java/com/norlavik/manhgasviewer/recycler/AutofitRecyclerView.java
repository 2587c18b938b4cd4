/*
 * Shows a RecyclerView as a grid whose column count is recomputed on every measure. init turns the
 * fixed column width into pixels and installs a one-column GridLayoutManager. onMeasure then sets
 * the span count from the measured width.
 */
package com.norlavik.manhgasviewer.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose column count follows its width: as many columns of about 120dp as fit, at least one.
 */
public class AutofitRecyclerView extends RecyclerView {
    private static final int COLUMN_WIDTH_DP = 120;

    private GridLayoutManager gridLayoutManager;
    private int columnWidth;

    public AutofitRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AutofitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutofitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Converts dp to pixels: at density 2.75, 120dp becomes 330px.
        columnWidth = Math.round(COLUMN_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Integer division drops the remainder: 1080px / 330px gives 3 columns. A width under
        // 330px, or 0 before layout, gives 0 and is raised to 1.
        gridLayoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }
}

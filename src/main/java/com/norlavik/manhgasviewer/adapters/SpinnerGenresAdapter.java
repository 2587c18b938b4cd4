package com.norlavik.manhgasviewer.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.norlavik.manhgasviewer.mvp.models.Genre;

import java.util.List;

/**
 * The catalogue genres in a spinner, each shown by its name.
 */
public class SpinnerGenresAdapter extends ArrayAdapter<Genre> {

    public SpinnerGenresAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<Genre> genres) {
        super(context, resource, textViewResourceId, genres);
    }
}

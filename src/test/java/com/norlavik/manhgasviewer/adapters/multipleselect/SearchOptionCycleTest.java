/*
 * Binds a MultipleSelectionAdapter to two options by hand, without a RecyclerView, and clicks the
 * first option's row three times. The first click includes it with value "in", and the second
 * excludes it with value "ex". saveChanges then returns only the marked option, and a third click
 * returns it to neither state.
 */
package com.norlavik.manhgasviewer.adapters.multipleselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A tap on an extended-search option cycles it none, include, exclude, none. */
@RunWith(RobolectricTestRunner.class)
public class SearchOptionCycleTest {

    @Test
    public void tapsCycleIncludeExcludeAndSaveKeepsMarkedOnly() {
        // A plain activity only supplies the context for the FrameLayout parent of the view
        // holder.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<SearchOption> options = new ArrayList<>();
        options.add(new SearchOption("драма", "4"));
        options.add(new SearchOption("спорт", "8"));
        MultipleSelectionAdapter adapter = new MultipleSelectionAdapter();
        adapter.setSearchOptions(options);
        // The holder is created and bound to position 0 by hand, so its clicks act on the first
        // option.
        MultipleSelectionAdapter.SearchOptionViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        SearchOption drama = options.get(0);

        holder.itemView.performClick();
        assertTrue(drama.isInclude());
        assertEquals("in", drama.getValue());
        holder.itemView.performClick();
        assertFalse(drama.isInclude());
        assertTrue(drama.isExclude());
        assertEquals("ex", drama.getValue());

        // Only the first option is marked and the second is untouched, so one option is saved.
        List<SearchOption> saved = adapter.saveChanges();
        assertEquals(1, saved.size());
        // A third click after saving clears the mark, closing the cycle.
        holder.itemView.performClick();
        assertFalse(drama.isInclude() || drama.isExclude());
    }
}

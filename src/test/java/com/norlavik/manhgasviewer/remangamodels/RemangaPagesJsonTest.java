/*
 * Parses the two shapes of the remanga pages JSON with Gson: a flat list of page objects, and a
 * list of lists. The content object reports which shape it read through isPagesAsArray and exposes
 * the pages through the matching getter, getPagesAsPagesItems or getPagesAsArrayItems.
 */
package com.norlavik.manhgasviewer.remangamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.Content;
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.DataStateSerializer;
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.RemangaPagesResponse;

import org.junit.Test;

/** The reader's remanga pages JSON, read with DataStateSerializer registered as RemangaApiService registers it. */
public class RemangaPagesJsonTest {

    /**
     * The adapter is registered for Content only, so the test sends the content object down the
     * same adapter path the reader uses.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Content.class, new DataStateSerializer()).create();

    @Test
    public void flatPageListFillsPageItems() {
        RemangaPagesResponse r = gson.fromJson(
                "{\"content\":{\"id\":7,\"pages\":[{\"id\":1,\"link\":\"https://img/1.png\",\"height\":800,\"width\":600}]}}",
                RemangaPagesResponse.class);
        assertEquals(Integer.valueOf(7), r.getContent().getId());
        assertFalse(r.getContent().isPagesAsArray());
        assertEquals("https://img/1.png", r.getContent().getPagesAsPagesItems().get(0).getLink());
    }

    @Test
    public void nestedPageListsFillArrayItems() {
        RemangaPagesResponse r = gson.fromJson(
                "{\"content\":{\"id\":7,\"pages\":[[{\"id\":1,\"link\":\"a\"},{\"id\":2,\"link\":\"b\"}],[{\"id\":3,\"link\":\"c\"}]]}}",
                RemangaPagesResponse.class);
        assertTrue(r.getContent().isPagesAsArray());
        // The two inner lists give a size of 2; get(0) is the first inner list [a, b], and get(1)
        // within it is the page whose link is b.
        assertEquals(2, r.getContent().getPagesAsArrayItems().size());
        assertEquals("b", r.getContent().getPagesAsArrayItems().get(0).get(1).getLink());
    }
}

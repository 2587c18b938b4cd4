/*
 * Walks the app's own layout source folder and turns each file name into its R.layout field by
 * reflection. It inflates each layout with the theme of an AppCompat activity and fails with the
 * layout's name if inflation throws.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppTestSupport.runLibraryInitializers();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // R.layout also holds the libraries' layouts: only the app's own are checked.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // Strips the extension: a file named "item.xml" becomes the field name "item".
            String name = file.getName().replace(".xml", "");
            try {
                // getInt(null) reads the static resource id. A file with no matching field makes
                // getField throw, and the test method passes that error on.
                assertNotNull(inflater.inflate(R.layout.class.getField(name).getInt(null), null, false));
            } catch (RuntimeException e) {
                // Wraps the runtime failure with the layout's name, so the report says which file
                // would not inflate.
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}

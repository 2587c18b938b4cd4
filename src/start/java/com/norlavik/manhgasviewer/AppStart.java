/*
 * The intro is detected only by the launcher starting nothing on its own. The captions "Далее" and
 * "Готово" are matched literally, so renaming them breaks the run. Both screens are laid out at
 * 720x1280 before they are drawn and their texts are dumped.
 */
package com.norlavik.manhgasviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.List;

import stubserver.ReplacementServer;

/**
 * The app's start in its host (Robolectric): the launcher activity of the manifest with the real
 * Application, a user's tap on Done at the end of the intro, then the main screen. Each screen is
 * written to target/start/ as a PNG and as the text of its visible views. Run: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        // The result is ignored because mkdirs returns false when the folder already exists.
        OUT.mkdirs();
        // The manga sites, replaced on this machine (stubs/hosts points their names here).
        ReplacementServer.start();
        // Runs before any activity is built, because components the activity uses may rely on
        // these initializers having run.
        AppTestSupport.runLibraryInitializers();

        // Resolving through the manifest finds whichever activity is the launcher, with no
        // hard-coded class. If nothing resolves, get(0) throws and the run fails.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BuildConfig.APPLICATION_ID);
        List<ResolveInfo> launchers = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the work the activity posted during setup before the screen is captured or
        // its next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        write(first, "1-" + launcher.getSimpleName());

        // A non-null intent means the launcher forwarded straight to another screen, and the intro
        // is skipped.
        Intent next = shadowOf(first).getNextStartedActivity();
        if (next == null) {
            // The intro: go through the slides to Done, as a user does.
            Button button;
            // Clicks Next until no shown button with that caption remains. Idling after each click
            // lets the slide change settle, so the next search sees the new page.
            while ((button = findButton(first.getWindow().getDecorView(), "Далее")) != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Done must be shown on the last slide; if it is not, findButton returns null and this
            // click throws.
            findButton(first.getWindow().getDecorView(), "Готово").performClick();
            next = shadowOf(first).getNextStartedActivity();
        }
        // The main activity is built from the intent that was actually started, so it receives the
        // same extras the app sent.
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write(main, "2-" + mainClass.getSimpleName());
    }

    private static Button findButton(View view, String text) {
        // contentEquals compares against whatever CharSequence the button holds, which need not be
        // a String. Buttons that are not shown are skipped, so a hidden slide's caption cannot
        // match.
        if (view instanceof Button && view.isShown() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        AppTestSupport.layOut(root);
        // The bitmap has the same 720x1280 size that layOut gives the tree, so the drawing fills
        // it exactly.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter text = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            writeText(root, text);
        }
    }

    private static void writeText(View view, PrintWriter text) {
        // isShown also checks every ancestor, so one hidden parent leaves out its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so their captions are written too. Empty texts are skipped, so
        // the dump holds only words a user sees.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

/*
 * Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here): a small working replacement
 * with only the members the app calls. A sequence shows its steps one after another, each as a
 * dialog with its text and dismiss button, and remembers per sequence id how far it got, so each
 * step is shown once.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final List<String[]> steps = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        steps.add(new String[]{content, dismissText});
        return this;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(this::showNext, config.delay);
    }

    private void showNext() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt("status_" + sequenceId, 0);
        if (shown >= steps.size() || activity.isFinishing()) {
            return;
        }
        String[] step = steps.get(shown);
        prefs.edit().putInt("status_" + sequenceId, shown + 1).apply();
        new AlertDialog.Builder(activity)
                .setMessage(step[0])
                .setPositiveButton(step[1], (dialog, which) -> showNext())
                .setCancelable(false)
                .show();
    }
}

/*
 * Stand-in for the obsez file chooser (com.obsez.android.lib.filechooser; not served here): a small
 * working folder chooser with only the members the app calls. It lists the folders of the current
 * one ("..", to go up), opens one on a tap, and hands the current folder to the listener on "choose".
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private final Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String title = "Select a folder";
    private String chooseLabel = "Choose";
    private String cancelLabel = "Cancel";
    private File current;
    private Result result;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    public ChooserDialog withStringResources(String title, String chooseLabel, String cancelLabel) {
        this.title = title;
        this.chooseLabel = chooseLabel;
        this.cancelLabel = cancelLabel;
        return this;
    }

    /** Labels of the new-folder options, which this chooser does not offer. */
    public ChooserDialog withOptionStringResources(String createDir, String delete, String cancelCreate, String ok) {
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        current = new File(path);
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        return this;
    }

    public void show() {
        List<File> folders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (current.getParentFile() != null) {
            folders.add(current.getParentFile());
            names.add("..");
        }
        File[] children = current.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if ((child.isDirectory() || !dirOnly) && (allowHidden || !child.isHidden())) {
                    folders.add(child);
                    names.add(child.getName());
                }
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title + "\n" + current.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    if (folders.get(which).isDirectory()) {
                        current = folders.get(which);
                        show();
                    }
                })
                .setPositiveButton(chooseLabel, (dialog, which) -> result.onChoosePath(current.getAbsolutePath(), current))
                .setNegativeButton(cancelLabel, null)
                .show();
    }
}

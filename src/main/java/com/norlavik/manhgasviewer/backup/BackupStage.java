/*
 * Lists the backup stages in order, each with a label; FAVOURITES through LAST_MANGA match the
 * four upload steps.
 */
package com.norlavik.manhgasviewer.backup;

public enum  BackupStage {
    START("Start"),
    FAVOURITES("Избранное"),
    CHAPTERS("Прочитанные главы"),
    LAST_CHAPTERS("Последние прочитанные главы"),
    LAST_MANGA("Последняя прочитанная манга"),
    FINISH("Finish");

    private final String name;

    BackupStage(String s) {
        name = s;
    }
}

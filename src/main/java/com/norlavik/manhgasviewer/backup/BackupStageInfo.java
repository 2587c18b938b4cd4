/*
 * An immutable pair of a backup stage and whether it succeeded, both set once in the constructor.
 */
package com.norlavik.manhgasviewer.backup;

/**
 * The outcome of one backup stage.
 */
public class BackupStageInfo {
    private final BackupStage backupStage;
    private final boolean success;

    public BackupStageInfo(BackupStage backupStage, boolean success) {
        this.backupStage = backupStage;
        this.success = success;
    }

    public BackupStage getBackupStage() {
        return backupStage;
    }

    public boolean isSuccess() {
        return success;
    }
}

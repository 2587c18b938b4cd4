/*
 * Uploads local reading data to Firestore in four fixed stages and reports each stage's result as
 * a stream. makeBackup returns an observable that, once subscribed, runs favourites, read
 * chapters, last-read chapters and last manga in that order. Each stage asks its repository for a
 * diff and sends it, then emits a BackupStageInfo that is true on success and false when the stage
 * caught an exception. A failed stage does not stop the later ones. Nothing runs before
 * subscription, and the work runs on the thread that subscribes unless a scheduler is applied.
 */
package com.norlavik.manhgasviewer.backup;

import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireBookmarksRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireChaptersRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireLastChaptersRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireLastMangaRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class BackupMaker {
    private final FireBookmarksRepository fireBookmarksRepository;
    private final FireChaptersRepository fireChaptersRepository;
    private final FireLastChaptersRepository fireLastChaptersRepository;
    private final FireLastMangaRepository fireLastMangaRepository;

    public BackupMaker(FireBookmarksRepository fireBookmarksRepository,
                       FireChaptersRepository fireChaptersRepository,
                       FireLastChaptersRepository fireLastChaptersRepository,
                       FireLastMangaRepository fireLastMangaRepository) {

        this.fireBookmarksRepository = fireBookmarksRepository;
        this.fireChaptersRepository = fireChaptersRepository;
        this.fireLastChaptersRepository = fireLastChaptersRepository;
        this.fireLastMangaRepository = fireLastMangaRepository;
    }

    public Observable<BackupStageInfo> makeBackup() {
        // Every new subscription repeats the whole upload, since create runs this lambda once per
        // subscriber.
        return Observable.create((ObservableOnSubscribe<BackupStageInfo>) emitter -> {
            boolean res;

            res = sendFavouritesToFirestore();
            emitter.onNext(new BackupStageInfo(BackupStage.FAVOURITES, res));

            res = sendReadChaptersToFirestore();
            emitter.onNext(new BackupStageInfo(BackupStage.CHAPTERS, res));

            res = sendLastReadChaptersToFirestore();
            emitter.onNext(new BackupStageInfo(BackupStage.LAST_CHAPTERS, res));

            res = sendLastMangaToFirestore();
            emitter.onNext(new BackupStageInfo(BackupStage.LAST_MANGA, res));

            // Completion follows only after all four stage results have been emitted.
            emitter.onComplete();
        });
    }

    /**
     * Catches every Exception, so any failure in computing the diff or sending it only yields
     * false.
     */
    private boolean sendFavouritesToFirestore() {
        try {
            // Only the list the repository returns as the diff is sent, not the whole local table.
            List<MangaEntity> diffFavourites = fireBookmarksRepository.getFavouritesDiffWithFirebaseAndLocal();
            fireBookmarksRepository.sendToRemote(diffFavourites);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Catches only the two checked exceptions. An unchecked one escapes to Observable.create,
     * which delivers it as onError, and the later stages are then skipped.
     */
    private boolean sendReadChaptersToFirestore() {
        try {
            List<ChapterEntity> diffChapters = fireChaptersRepository.getDiff();
            fireChaptersRepository.sendToFirestore(diffChapters);

            return true;
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    private boolean sendLastReadChaptersToFirestore() {
        try {
            List<RememberEntity> diffLastChapters = fireLastChaptersRepository.getDiff();
            fireLastChaptersRepository.sendToFirestore(diffLastChapters);

            return true;
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The last-manga stage sends its diff through updateLastMangaAtFirestoreSync rather than
     * sendToFirestore.
     */
    private boolean sendLastMangaToFirestore() {
        try {
            List<LastReadMangaEntity> diffLastManga = fireLastMangaRepository.getDiff();
            fireLastMangaRepository.updateLastMangaAtFirestoreSync(diffLastManga);

            return true;
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        return false;
    }
}

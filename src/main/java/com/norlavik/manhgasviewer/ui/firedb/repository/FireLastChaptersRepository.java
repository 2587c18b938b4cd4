/*
 * Mirrors the last-read chapter of each manga between the local RememberDao and Firestore at
 * users/{uid}/last_chapters, with one document per manga keyed by the String hash code of its
 * mangaLink. updateLastChaptersOnLocalAtStart downloads the whole collection and inserts each
 * entry locally off the main thread. Uploads either write every given entity asynchronously
 * through updateLastChaptersAtFiresotore, or, for blocking callers, use getDiff to pick entries
 * that are missing remotely or have a different lastChapter, then sendToFirestore awaits each
 * write in order. Remote work is skipped when isUserSignedIn reports false.
 */
package com.norlavik.manhgasviewer.ui.firedb.repository;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.RememberDao;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.ui.firedb.FireDbRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FireLastChaptersRepository extends FireDbRepository {

    /**
     * Per-user subcollection name under USERS_COLLECTION_NAME for last-chapter entries.
     */
    public static String LAST_CHAPTERS_COLLECTION_NAME = "last_chapters";

    public static String TAG = "FIRESTORE_LAST_MANGA_REPOSITORY";
    /**
     * Holds the RememberDao; every local read and insert in this class goes through it.
     */
    private RememberDao localChapters;


    public FireLastChaptersRepository(){
        localChapters = MangaReaderApp.getInstance().getDatabase().rememberDao();
    }


    public RememberDao getLocalLastChapters(){
        return localChapters;
    }

    /**
     * Returns at once and the listener inserts the results later; a failed query or a null result
     * is dropped without any log.
     */
    public void updateLastChaptersOnLocalAtStart(){
        if (isUserSignedIn()){
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_CHAPTERS_COLLECTION_NAME)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful() && task.getResult() != null){
                                addToLocalLastManga(task.getResult().getDocuments());
                            }
                        }
                    });
        }
    }

    /**
     * Converts each snapshot to a RememberEntity and inserts it via insertManga on
     * Schedulers.io(); the first failing document stops the loop, and the error is only printed.
     */
    private void addToLocalLastManga(final List<DocumentSnapshot> documents) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for (DocumentSnapshot doc : documents){
                    RememberEntity remembered = doc.toObject(RememberEntity.class);
                    localChapters.insertManga(remembered);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // intentionally blank
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    private void watchOnLocalChanges() {
        // disposeAll clears the inherited subscriptions before the new one is stored in
        // disposable, so repeated calls keep a single active stream.
        disposeAll();
        disposable = localChapters.getLastChapterFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<RememberEntity>>() {
                    @Override
                    public void accept(List<RememberEntity> entities) throws Exception {
                        // Each emitted list is pushed in full, so any local change rewrites every
                        // remembered manga remotely.
                        updateLastChaptersAtFiresotore(entities);
                    }
                });
    }


    /**
     * Writes every entity asynchronously without checking remote state; an empty list or a
     * signed-out user sends nothing.
     */
    public void updateLastChaptersAtFiresotore(final List<RememberEntity> rememberEntities) {
        if (isUserSignedIn()){
            for (RememberEntity entity : rememberEntities){
                addToFirestoreLastManga(entity);
            }
        }
    }

    private void compareRemoteAndLocalSync(List<RememberEntity> rememberEntities, final List<DocumentSnapshot> remoteLast){
        // Returns early in two cases: there are no local entries, or there are fewer local entries
        // than remote documents (for example, 2 local and 4 remote). Uploads are considered only
        // when the local count is at least the remote count.
        if (rememberEntities.size() <= 0){
            return;
        }
        else if (rememberEntities.size() < remoteLast.size()) {
            return;
        } else {
            boolean isContains;
            // Each local entry is looked up in the remote list by mangaLink. A match with a
            // different lastChapter is re-uploaded, an unmatched entry is uploaded as new, and an
            // equal match is skipped; the first match ends the inner search.
            for (RememberEntity local : rememberEntities){
                isContains = false;
                RememberEntity remote;
                for (DocumentSnapshot doc : remoteLast){
                    remote = doc.toObject(RememberEntity.class);
                    if (local.mangaLink.equals(remote.mangaLink)){
                        isContains = true;
                        if (!local.lastChapter.equals(remote.lastChapter)){
                            addToFirestoreLastManga(local);
                        }
                        break;
                    }
                }
                if (!isContains){
                    addToFirestoreLastManga(local);
                }
            }

        }
    }

    /**
     * Uses the same early returns and matching as compareRemoteAndLocalSync, but the search runs
     * inside a Completable on Schedulers.io(); errors raised there are only printed by onError.
     */
    private void compareRemoteAndLocal(final List<RememberEntity> rememberEntities, final List<DocumentSnapshot> remoteLast){
        if (rememberEntities.size() <= 0){
            return;
        }
        else if (rememberEntities.size() < remoteLast.size()) {
            return;
        } else {
            Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    boolean isContains;
                    for (RememberEntity local : rememberEntities){
                        isContains = false;
                        RememberEntity remote;
                        for (DocumentSnapshot doc : remoteLast){
                            remote = doc.toObject(RememberEntity.class);
                            if (local.mangaLink.equals(remote.mangaLink)){
                                isContains = true;
                                if (!local.lastChapter.equals(remote.lastChapter)){
                                    addToFirestoreLastManga(local);
                                }
                                break;
                            }
                        }
                        if (!isContains){
                            addToFirestoreLastManga(local);
                        }
                    }
                }

            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // intentionally blank
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Writes one entry to users/{uid}/last_chapters/{mangaLink.hashCode()} using merge, which
     * keeps remote fields the entity lacks. Because the id comes from the link, repeated uploads
     * for the same manga overwrite one document. Success is logged and failure is printed.
     */
    private void addToFirestoreLastManga(RememberEntity localChapter){
        if (isUserSignedIn()){
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_CHAPTERS_COLLECTION_NAME)
                    .document(String.valueOf(localChapter.mangaLink.hashCode()))
                    .set(localChapter, SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()){
                                Log.d(TAG, "Task uploda last chapters success");
                            }else {
                                task.getException().printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Blocking version of the same merge write; Tasks.await rethrows a failed write as
     * ExecutionException and refuses to run on the main thread.
     */
    private void addToFirestoreLastMangaSync(RememberEntity localChapter) throws ExecutionException, InterruptedException {
        if (isUserSignedIn()){

            Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_CHAPTERS_COLLECTION_NAME)
                    .document(String.valueOf(localChapter.mangaLink.hashCode()))
                    .set(localChapter, SetOptions.merge()));

        }
    }

    /**
     * Blocking, so it must be called off the main thread. It returns the local entries to upload:
     * those with no remote document of the same mangaLink, and those whose lastChapter differs
     * from it. The list is empty when the user is signed out.
     */
    public List<RememberEntity> getDiff() throws ExecutionException, InterruptedException {
        List<RememberEntity> differentChapters = new ArrayList<>();

        if (isUserSignedIn()){
            // Local entries are read only after the sign-in check, so a signed-out call touches
            // neither store.
            List<RememberEntity> localChapters = this.localChapters.getLastChapterSync();

            List<DocumentSnapshot> remoteChapters = Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_CHAPTERS_COLLECTION_NAME).get()).getDocuments();

            for (RememberEntity localChapter : localChapters){
                boolean isContains = false;
                RememberEntity remoteChapter = null;
                for (DocumentSnapshot doc : remoteChapters){
                    remoteChapter = doc.toObject(RememberEntity.class);
                    // Documents that convert to null are skipped, so they cannot match.
                    if (remoteChapter == null) {
                        continue;
                    }
                    if (localChapter.mangaLink.equals(remoteChapter.mangaLink)){
                        isContains = true;
                        break;
                    }
                }
                // Because of the break, remoteChapter holds the matched document; for example, a
                // local lastChapter "5" against a remote "4" is included, while equal strings are
                // not.
                if (isContains){
                    if (!localChapter.lastChapter.equals(remoteChapter.lastChapter)){
                        differentChapters.add(localChapter);
                    }
                }else{
                    differentChapters.add(localChapter);
                }
            }
        }
        return differentChapters;
    }

    /**
     * Uploads the diff one entry at a time, waiting for each write; the first failing write throws
     * and stops the rest.
     */
    public void sendToFirestore(List<RememberEntity> chaptersDiff) throws ExecutionException, InterruptedException {
        for (RememberEntity entity : chaptersDiff){
            addToFirestoreLastMangaSync(entity);
        }
    }
}

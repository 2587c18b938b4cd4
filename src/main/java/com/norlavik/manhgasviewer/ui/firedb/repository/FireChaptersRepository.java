/*
 * Keeps the user's read-chapter progress in step between the local ChapterDao and the Firestore
 * collection users/{uid}/chapters_read, with one document per chapter keyed by the String hash
 * code of its chapterLink. updateChaptersReadOnLocalAtStart downloads the whole collection and
 * inserts each document locally on the io scheduler. Uploads either push every given chapter
 * asynchronously (updateRemote, then addToFirestore), or, for blocking callers, first compute
 * getDiff and pass that list to sendToFirestore, which awaits each write in turn. Remote access is
 * skipped wherever isUserSignedIn reports false.
 */
package com.norlavik.manhgasviewer.ui.firedb.repository;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.ChapterDao;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.ui.firedb.FireDbRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FireChaptersRepository extends FireDbRepository {

    /**
     * Name of the per-user subcollection under USERS_COLLECTION_NAME that holds one document per
     * read chapter.
     */
    public static String CHAPTERS_READ_COLLECTION_NAME = "chapters_read";
    public static String TAG = "FIRESTORE_REPOSITORY_CHAPTERS";


    /**
     * Local chapter DAO, taken from the app-wide database in the constructor; the download, watch
     * and diff paths all read or write through it.
     */
    private ChapterDao localChapters;
    /**
     * Subscription held by watchOnChapters, kept so that a repeated call can dispose the earlier
     * one instead of stacking uploads.
     */
    private Disposable disposableChaptersFlow ;


    public FireChaptersRepository() {
        localChapters = MangaReaderApp.getInstance().getDatabase().chapterDao();
    }

    public ChapterDao getLocalChapters(){
        return localChapters;
    }

    /**
     * Returns at once: the query result arrives later on the listener, so callers cannot tell when
     * the local rows have been filled.
     */
    public void updateChaptersReadOnLocalAtStart(){
        Log.d(TAG,"START UPDATE CHAPTERS ON LOCAL");
        if (isUserSignedIn()) {
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(CHAPTERS_READ_COLLECTION_NAME)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful()){
                                // Every document in the collection is handed over without
                                // comparing it with existing local rows; whether a duplicate
                                // chapter replaces a row or adds one depends on insertChapter.
                                addToLocalChapters(task.getResult().getDocuments());
                            }else{
                                // A failed query is only printed; nothing is retried or reported
                                // to the caller.
                                task.getException().printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Converts each snapshot to a ChapterEntity and inserts it inside the action, which runs on
     * Schedulers.io(); completion is observed on the main thread but does nothing.
     */
    private void addToLocalChapters(final List<DocumentSnapshot> documents) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Inserts run one at a time in query order; an exception from any conversion or
                // insert ends the action, leaves earlier inserts in place, and is only printed by
                // onError.
                for (DocumentSnapshot doc : documents){
                    ChapterEntity chapter = doc.toObject(ChapterEntity.class);
                    localChapters.insertChapter(chapter);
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

    private void watchOnChapters() {
        Log.d(TAG,"watchOnChapters: start watch at chapters");
        // Disposing and clearing the old subscription first means only one stream feeds
        // updateRemote at a time.
        if (disposableChaptersFlow != null) {
            disposableChaptersFlow.dispose();
            disposableChaptersFlow = null;
        }
        disposableChaptersFlow = localChapters.getReadedChaptersFlowable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ChapterEntity>>() {
                        @Override
                        public void accept(List<ChapterEntity> chapterEntities) throws Exception {

                            // Each emitted list is uploaded in full, so any change rewrites all
                            // read chapters, not just the one that changed.
                            updateRemote(chapterEntities);
                        }
                    });
    }

    /**
     * Writes every chapter in the list through addToFirestore without comparing it with remote
     * state; an empty list or a signed-out user sends nothing.
     */
    public void updateRemote(final List<ChapterEntity> localChapters) {
        Log.d(TAG, "START UPDATE REMOTE");
        if (isUserSignedIn()){
            for (ChapterEntity chapter : localChapters){
                addToFirestore(chapter);
            }
        }
    }

    private void compareLocalAndRemote(List<ChapterEntity> localChapters, final List<DocumentSnapshot> remoteChapters) {
        Log.d(TAG, "SUCCESS START COMPARE");
        // Comparison runs only when there are at least as many local chapters as remote ones; for
        // example, 3 local and 5 remote returns without uploading anything.
        if (localChapters.size() >= remoteChapters.size()){
            try {
                Log.d(TAG, "Local count > remote count");
                ChapterEntity remoteChapter;
                // Each local chapter is looked up in the remote list by chapterLink. A match with
                // a different totalPages or lastPage is uploaded, a match with equal values is
                // left alone, and a chapter with no match is uploaded as new. The cost is local
                // count times remote count conversions.
                for (ChapterEntity localChapter : localChapters){
                    boolean isContains = false;
                    for (DocumentSnapshot doc : remoteChapters){
                        remoteChapter = doc.toObject(ChapterEntity.class);
                        if (localChapter.chapterLink.equals(remoteChapter.chapterLink)) {
                            isContains = true;
                            if (localChapter.totalPages != remoteChapter.totalPages || localChapter.lastPage != remoteChapter.lastPage) {
                                Log.d(TAG, "START ADD TO FIRESOTRE IF EQUALS");
                                addToFirestore(localChapter);
                            }
                            // Stops at the first remote document with the same link, so later
                            // documents with that link are never compared.
                            break;
                        }
                    }
                    if (!isContains) {
                        addToFirestore(localChapter);
                    }
                }

            }catch (Exception e){
                // Any exception, such as one from a null conversion or link, ends the whole
                // comparison and is only printed; chapters after the failing one are skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same count rule and matching as compareLocalAndRemote, but the scan runs later on
     * Schedulers.io(), so this method returns before any upload starts.
     */
    private void compareLocalAndRemoteAsync(final List<ChapterEntity> localChapters, final List<DocumentSnapshot> remoteChapters){
        Log.d(TAG, "SUCCESS START COMPARE");
        if (localChapters.size() >= remoteChapters.size()){
            Log.d(TAG, "Local count > remote count");
            // subscribeOn puts the action on the io thread wherever it sits in the chain;
            // observeOn only moves the empty onComplete and the error print to the main thread.
            Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                    ChapterEntity remoteChapter;
                    for (ChapterEntity localChapter : localChapters){
                        boolean isContains = false;
                        for (DocumentSnapshot doc : remoteChapters){
                            remoteChapter = doc.toObject(ChapterEntity.class);
                            if (localChapter.chapterLink.equals(remoteChapter.chapterLink)) {
                                isContains = true;
                                if (localChapter.totalPages != remoteChapter.totalPages || localChapter.lastPage != remoteChapter.lastPage) {
                                    Log.d(TAG, "START ADD TO FIRESOTRE IF EQUALS");
                                    addToFirestore(localChapter);
                                }
                                break;
                            }
                        }
                        if (!isContains) {
                            addToFirestore(localChapter);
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
     * Writes one chapter to users/{uid}/chapters_read/{chapterLink.hashCode()} using merge: fields
     * in the entity overwrite the remote ones and other remote fields stay. For example, the link
     * "ab" gives the document id "3105", and links with equal hash codes share one document. The
     * write is asynchronous and its outcome is only logged.
     */
    private void addToFirestore(ChapterEntity localData){
        if (isUserSignedIn()){
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(CHAPTERS_READ_COLLECTION_NAME)
                    .document(String.valueOf(localData.chapterLink.hashCode()))
                    .set(localData, SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()){
                                Log.d(TAG, "Success load to firestore");
                            }else {
                                Log.d(TAG, "Failed load to firestore");
                            }
                        }
                    });
        }
    }
    
    /**
     * Blocking counterpart of addToFirestore: Tasks.await waits for the same merge write, rethrows
     * its failure as ExecutionException, and refuses to run on the main thread.
     */
    private void addToFirestoreSync(ChapterEntity localData) throws ExecutionException, InterruptedException {
        if (isUserSignedIn()){

            Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(CHAPTERS_READ_COLLECTION_NAME)
                    .document(String.valueOf(localData.chapterLink.hashCode()))
                    .set(localData, SetOptions.merge()));
                    
        }
    }

    /**
     * Blocking, so it must be called off the main thread. It returns the local read chapters that
     * need uploading: those with no remote document of the same chapterLink, and those whose
     * lastPage differs from the matching remote one. When the user is signed out the list is
     * empty.
     */
    public List<ChapterEntity> getDiff() throws ExecutionException, InterruptedException {

        List<ChapterEntity> differentChapters = new ArrayList<>();

        // Local rows are read before the sign-in check, so the DAO query runs even when the result
        // ends up empty.
        List<ChapterEntity> localChapters = this.localChapters.getReadedChaptersSync();

        if(isUserSignedIn()) {
            // Waits for the whole remote collection; a failed query surfaces as ExecutionException
            // from Tasks.await.
            List<DocumentSnapshot> remoteChapters = Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(CHAPTERS_READ_COLLECTION_NAME).get()).getDocuments();

            for (ChapterEntity localChapter : localChapters) {
                boolean isContains = false;
                ChapterEntity remoteChapter = null;
                for (DocumentSnapshot doc : remoteChapters) {
                    remoteChapter = doc.toObject(ChapterEntity.class);
                    // Documents that convert to null are skipped, so they can never count as a
                    // match.
                    if (remoteChapter == null) {
                        continue;
                    }
                    if (localChapter.chapterLink.equals(remoteChapter.chapterLink)) {
                        isContains = true;
                        break;
                    }
                }
                // Because of the break, remoteChapter here is the matching document. Only lastPage
                // is compared, so a chapter whose totalPages alone differs is not included; for
                // example, local lastPage 12 against remote 10 is added, while 10 against 10 is
                // not.
                if (isContains) {
                    if (remoteChapter.lastPage != localChapter.lastPage) {
                        differentChapters.add(localChapter);
                    }
                } else {
                    differentChapters.add(localChapter);
                }
            }
        }

        return differentChapters;
    }

    /**
     * Uploads the chapters in order, waiting for each write before starting the next; the first
     * failure throws and the remaining chapters are not sent. It takes the list produced by
     * getDiff.
     */
    public void sendToFirestore(List<ChapterEntity> diffChapters) throws ExecutionException, InterruptedException {
        for (ChapterEntity localData : diffChapters){
            addToFirestoreSync(localData);
        }
    }
}

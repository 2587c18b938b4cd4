/*
 * Syncs the single most recently read manga between the local MangaDao and Firestore, using the
 * fixed document only_one_last_manga inside users/{uid}/last_manga. Uploads take the first element
 * of a local list and merge it into that document, either asynchronously or blocking via
 * Tasks.await. The start-up download takes the first document the collection query returns and
 * inserts it locally on the io scheduler. getDiff lets blocking callers compare every local
 * last-read entry with the remote collection by mangaLink.
 */
package com.norlavik.manhgasviewer.ui.firedb.repository;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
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
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class FireLastMangaRepository extends FireDbRepository {

    public static String LAST_MANGA_COLLECTION_NAME = "last_manga";
    /**
     * Fixed document id, so each upload from this class overwrites the same remote document
     * instead of adding one per manga.
     */
    private static String ONLY_ONE_LAST_MANGA = "only_one_last_manga";

    public static String TAG = "FIRESTORE_LAST_MANGA_REPOSITORY";
    /**
     * Local DAO from the app database, used for reads in getDiff and for the insert after a
     * download.
     */
    private MangaDao localLastManga;

    public FireLastMangaRepository() {
        localLastManga = MangaReaderApp.getInstance().getDatabase().mangaDao();
    }

    public MangaDao getLocalLastManga(){
        return localLastManga;
    }

    private void watchOnLocalChanges() {
        // Disposing first means a repeated call replaces the inherited subscription instead of
        // adding a second one.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = localLastManga.getLastReadMangaFlowable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<LastReadMangaEntity>>() {
                    @Override
                    public void accept(List<LastReadMangaEntity> entities) throws Exception {

                        // Each emission uploads only its first element, so the order of the
                        // emitted list decides which manga is stored remotely.
                        updateLastMangaAtFirestore(entities);

                    }
                });
    }


    /**
     * Only remaining.get(0) is uploaded; an empty list or a signed-out user sends nothing. The
     * write merges into only_one_last_manga and its result is only logged.
     */
    public void updateLastMangaAtFirestore(List<LastReadMangaEntity> remaining) {
        LastReadMangaEntity lastRead = null;
        if (remaining.size() > 0) {
            lastRead = remaining.get(0);
        }
        if (isUserSignedIn() && lastRead != null) {
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_MANGA_COLLECTION_NAME)
                    .document(ONLY_ONE_LAST_MANGA)
                    .set(lastRead, SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "Task uploda last manga success");
                            } else {
                                task.getException().printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Blocking variant with the same selection rule; Tasks.await waits for the write, throws
     * ExecutionException on failure, and must not run on the main thread.
     */
    public void updateLastMangaAtFirestoreSync(List<LastReadMangaEntity> remaining) throws ExecutionException, InterruptedException {
        LastReadMangaEntity lastRead = null;
        if (remaining.size() > 0) {
            lastRead = remaining.get(0);
        }
        if (isUserSignedIn() && lastRead != null) {
            Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                                .document(firebaseUser.getUid())
                                .collection(LAST_MANGA_COLLECTION_NAME)
                                .document(ONLY_ONE_LAST_MANGA)
                                .set(lastRead, SetOptions.merge()));
        }
    }

    /**
     * Returns immediately; the listener applies the query result later.
     */
    public void updateLastMangaFromRemoteAtStart() {
        if (isUserSignedIn()) {
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_MANGA_COLLECTION_NAME)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                // The try guards the result handling, so an exception while
                                // passing the documents on is printed instead of escaping the
                                // listener.
                                try {
                                    addToLocal(task.getResult().getDocuments());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                task.getException().printStackTrace();
                            }
                        }
                    });
        }
    }

    private void addToLocal(final List<DocumentSnapshot> documents) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Only the first returned document is converted and inserted, and an empty
                // collection leaves local data unchanged; the work runs on Schedulers.io(), and
                // errors are only printed.
                if (documents.size() > 0) {
                    LastReadMangaEntity lastLocalRead = documents.get(0).toObject(LastReadMangaEntity.class);
                    localLastManga.insertLastManga(lastLocalRead);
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



    /**
     * Blocking comparison of local last-read entries against the remote collection: returns those
     * whose mangaLink is missing remotely or whose name or image differs. Returns an empty list
     * when signed out.
     */
    public List<LastReadMangaEntity> getDiff() throws ExecutionException, InterruptedException {
        List<LastReadMangaEntity> difference = new ArrayList<>();

        // Local rows and remote documents are fetched only when signed in; the remote query is
        // awaited, so a failure surfaces as ExecutionException.
        if (isUserSignedIn()){
            List<LastReadMangaEntity> localLastMangas = localLastManga.getLastReadMangaSync();

            List<DocumentSnapshot> remoteLastMangas = Tasks.await(firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(LAST_MANGA_COLLECTION_NAME).get()).getDocuments();

            for (LastReadMangaEntity localManga : localLastMangas){
                boolean isContains = false;
                LastReadMangaEntity remoteManga = null;
                for (DocumentSnapshot doc : remoteLastMangas){
                    remoteManga = doc.toObject(LastReadMangaEntity.class);
                    // Documents that convert to null are skipped, so they never count as a match.
                    if (remoteManga == null) {
                        continue;
                    }
                    if (localManga.mangaLink.equals(remoteManga.mangaLink)){
                        isContains = true;
                        break;
                    }
                }
                // Because of the break, remoteManga is the matching document. Objects.equals
                // treats two nulls as equal, so an entry with equal names and a null mangaImageUrl
                // on both sides is not a difference.
                if (isContains){
                    if (!Objects.equals(localManga.mangaName, remoteManga.mangaName)
                            || !Objects.equals(localManga.mangaImageUrl, remoteManga.mangaImageUrl)){
                        difference.add(localManga);
                    }
                }else{
                    difference.add(localManga);
                }

            }
        }

        return difference;
    }
}

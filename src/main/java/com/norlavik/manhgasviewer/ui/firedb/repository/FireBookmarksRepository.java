/*
 * Keeps the signed-in user's Firestore bookmarks under users/{uid}/bookmarks in step with the
 * local favourites table. watchOnLocalChanges re-runs a full reconciliation on every local change:
 * it uploads local entries missing remotely, deletes remote documents with no local match and
 * copies favType from local onto matched documents. updateBookmarksOnLocalFromRemoteAtStart goes
 * the other way, inserting every remote document locally after a one-time favType back-fill
 * guarded by a preferences flag. getFavouritesDiffWithFirebaseAndLocal and sendToRemote offer a
 * blocking diff and upload for background threads. Entries are matched by mangaUrl, while
 * documents are named by the entity id.
 */
package com.norlavik.manhgasviewer.ui.firedb.repository;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.ui.firedb.FireDbRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class FireBookmarksRepository extends FireDbRepository {

    /**
     * RealtimeFavouritesUseCase also builds its listener path from this constant, so changing it
     * moves reads and writes together.
     */
    public static String BOOKMARKS_COLLECTION_NAME = "bookmarks";

    public static String TAG = "FIRESTORE_REPOSITORY";

    /**
     * The DAO and the preferences manager are taken from the application singleton once, when the
     * instance is built.
     */
    private MangaDao localBookmarks = MangaReaderApp.getInstance().getDatabase().mangaDao();
    private SharedPreferncesManager sharedPreferncesManager = MangaReaderApp.getInstance().getSharedPreferncesManager();
    private int remoteFavouritesCount = 0;
    private int currentDeletedCount = 0;

    private static FireBookmarksRepository instance;

    /**
     * Lazily builds the one shared repository on the first call; later calls return the same
     * object, so all callers share the inherited disposable and firebaseUser.
     */
    public static FireBookmarksRepository getInstance() {
        if (instance == null)
            instance = new FireBookmarksRepository();

        return instance;
    }

    /**
     * Deletes the remote document named by the entity id, so id 42 deletes bookmarks/42. Nothing
     * happens when no user is signed in, and the outcome is only logged.
     */
    public void removeFromFirestore(MangaEntity bookmark) {
        if(isUserSignedIn()) {
            firedb.collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(BOOKMARKS_COLLECTION_NAME)
                    .document(String.valueOf(bookmark.id))
                    .delete()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful())
                                Log.d("FS: Remove", "Success remove from firestore!");
                            else
                                Log.d("FS: Remove", Objects.requireNonNull(task.getException()).getMessage());
                        }
                    });
        }
    }

    /**
     * Delegates to the merge write, which creates the document if it is absent and otherwise
     * overwrites only the fields present in the entity.
     */
    public void addOrUpdateOnFirestore(MangaEntity bookmark) {
        addFavToFirestore(bookmark);
    }


    /**
     * метод отслеживания бд для синхронизации бд и удаленной
     */
    public void watchOnLocalChanges() {
        // Disposes any earlier subscription first, so repeated calls leave one local watcher
        // instead of several reconciliations per change.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        // Each emission of the local favourites stream triggers a full reconciliation. subscribeOn
        // takes effect wherever it sits in the chain, so the query runs on io and the consumer
        // runs on the main thread.
        disposable =
                localBookmarks.getAllFavourites()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn((Schedulers.io()))
                        .subscribe(new Consumer<List<MangaEntity>>() {
                            @Override
                            public void accept(List<MangaEntity> mangaEntities) throws Exception {
                                // The emitted list is ignored, because the reconciliation reads
                                // the local table again through its own Maybe query.
                                addOrDeleteBookmarksToFirestore();
                            }
                        });

    }

    /**
     * функция обновляет бд на устройстве из удаленной.
     * пока удаленная бд не исправлена, сначала дописывает
     * в документы firebase недостающее поле favType
     */
    public void updateBookmarksOnLocalFromRemoteAtStart() {
        // Does nothing when signed out; the user captured here is reused inside every callback
        // below.
        if (isUserSignedIn()) {
            // Any flag value other than 1 takes the back-fill branch; once 1 is stored, later
            // calls go straight to the download.
            if (sharedPreferncesManager.getNewFiredbInfo() != 1) {
                // если удаленная бд ещё не исправлена
                firedb
                        .collection(USERS_COLLECTION_NAME)
                        .document(firebaseUser.getUid())
                        .collection(BOOKMARKS_COLLECTION_NAME)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                // A failed first fetch leaves the flag unset, so the back-fill is
                                // tried again on the next call.
                                if (task.isSuccessful()) {
                                    try {
                                        List<DocumentSnapshot> docs = task.getResult().getDocuments();
                                        for (DocumentSnapshot doc : docs
                                        ) {
                                            // Documents lacking favType are given 0, and these
                                            // updates are issued without waiting for their
                                            // results.
                                            if (!doc.contains("favType"))//если нет favType
                                                doc.getReference().update("favType", 0);
                                        }

                                        // The flag is stored once the updates have been issued,
                                        // rather than when they finish.
                                        sharedPreferncesManager.setNewFiredbInfo(1);

                                        // загружаю закладки из удаленной бд

                                        firedb
                                                .collection(USERS_COLLECTION_NAME)
                                                .document(firebaseUser.getUid())
                                                .collection(BOOKMARKS_COLLECTION_NAME)
                                                .get()
                                                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                                    @Override
                                                    public void onComplete(Task<QuerySnapshot> task) {
                                                        // Reads the collection a second time, after the
                                                        // back-fill updates were sent. On success every
                                                        // remote document is inserted locally; on failure
                                                        // the exception is only printed.
                                                        if (task.isSuccessful())
                                                            addToLocal(task.getResult().getDocuments());
                                                        else
                                                            task.getException().printStackTrace();
                                                    }
                                                });


                                    } catch (Exception e) {
                                        // An exception thrown before the flag is stored also
                                        // leaves the back-fill to be retried on the next call.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            } else {
                // если удаленная бд уже исправлена
                firedb
                        .collection(USERS_COLLECTION_NAME)
                        .document(firebaseUser.getUid())
                        .collection(BOOKMARKS_COLLECTION_NAME)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                // This is the same download as in the back-fill branch: all remote
                                // documents go to addToLocal, and failures are only printed.
                                if (task.isSuccessful())
                                    addToLocal(task.getResult().getDocuments());
                                else
                                    task.getException().printStackTrace();
                            }
                        });
            }

        }
    }

    /**
     * функция синхронизирует удаленную бд с локальной:
     * добавляет недостающие закладки, удаляет лишние или обновляет favType
     */
    private void addOrDeleteBookmarksToFirestore() {

        // Returns without touching either side when no user is signed in.
        if (isUserSignedIn()) {
            // This query is a Maybe: onSuccess carries the local list, while an empty completion
            // reaches onComplete below.
            Maybe<List<MangaEntity>> mangasLocal = localBookmarks.getAllFavouritesCheck();

            // The local read runs on io and its result arrives on the main thread, where the
            // remote fetch is started.
            mangasLocal
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableMaybeObserver<List<MangaEntity>>() {
                        @Override
                        public void onSuccess(List<MangaEntity> mangaEntities) {
                            Log.d(TAG, "SUCCESS READING BOOKMARKS FROM LOCAL DB");
                            firedb
                                    .collection(USERS_COLLECTION_NAME)
                                    .document(firebaseUser.getUid())
                                    .collection(BOOKMARKS_COLLECTION_NAME)
                                    .get()
                                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                        @Override
                                        public void onComplete(Task<QuerySnapshot> task) {
                                            if (task.isSuccessful()) {
                                                // The remote collection is read once, and all three
                                                // passes below compare against this same list, not
                                                // against the writes they issue.
                                                List<DocumentSnapshot> list = task.getResult().getDocuments();


                                                // Every pass uploads local entries with no remote
                                                // match, deletes remote entries with no local match
                                                // and syncs favType on matched entries, whatever
                                                // the counts.
                                                {
                                                    // добавление локальных данных в удаленную базу
                                                    for (MangaEntity localEntity : mangaEntities) {
                                                        // The search by mangaUrl is linear, so 3 local and 5
                                                        // remote entries cost up to 15 comparisons in this
                                                        // pass.
                                                        boolean LocalIsInRemote = false;
                                                        for (DocumentSnapshot doc : list) {
                                                            MangaEntity entity = doc.toObject(MangaEntity.class);
                                                            if (localEntity.mangaUrl.equals(entity.mangaUrl)) {
                                                                LocalIsInRemote = true;
                                                                break;
                                                            }
                                                        }

                                                        // Missing entries are uploaded under their id with a
                                                        // merge write.
                                                        if (!LocalIsInRemote)
                                                            addFavToFirestore(localEntity);
                                                    }
                                                }
                                                {
                                                    // удаление лишних данных в удаленной бд
                                                    for (DocumentSnapshot doc : list) {
                                                        // For example, local {A, B} against remote {B, C}
                                                        // uploads A in the pass above and deletes C here,
                                                        // while B goes on to the favType pass.
                                                        MangaEntity docEntity = doc.toObject(MangaEntity.class);
                                                        boolean docEntityIsInLocal = false;
                                                        for (MangaEntity manga : mangaEntities) {
                                                            if (docEntity.mangaUrl.equals(manga.mangaUrl)) {
                                                                docEntityIsInLocal = true;
                                                                break;
                                                            }
                                                        }
                                                        // The deletion is fire-and-forget, and its result is
                                                        // not observed.
                                                        if (!docEntityIsInLocal)
                                                            removeFavFromFirestore(doc.getReference());
                                                    }
                                                }
                                                {
                                                    // замена в удаленной из локальной бд
                                                    for (DocumentSnapshot doc : list) {
                                                        MangaEntity docEntity = doc.toObject(MangaEntity.class);
                                                        for (MangaEntity manga : mangaEntities) {
                                                            // Only favType is copied for matched entries, and
                                                            // other differing fields stay as they are remotely;
                                                            // the inner loop stops after the first update.
                                                            if (docEntity.mangaUrl.equals(manga.mangaUrl)
                                                                    && docEntity.favType != manga.favType) {
                                                                doc.getReference().update("favType", manga.favType);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed local read is only logged, and no remote changes are made.
                            Log.d(TAG, "ERROR READING BOOKMARKS FROM LOCAL DB " + e.getMessage());
                        }

                        // When the local query completes empty, no pass runs, so remote documents
                        // are left as they are.
                        @Override
                        public void onComplete() {

                        }
                    })
            ;
        }

    }

    /**
     * синхронизация отобранного набора данных от бд
     * с удаленной бд
     *
     * @param localDiff разница всех избранных мангаб находящихся в локальной бд с удаленной
     *                  которых не хватало в удаленной бд
     */
    public void sendToRemote(List<MangaEntity> localDiff) {
        // Writes one entity at a time and blocks on each write before the next, so it must run off
        // the main thread; a failed write is printed and the loop goes on.
        for (MangaEntity entity : localDiff) {
            addFavToFirestoreSync(entity);
        }
    }

    /**
     * получение разницы бд на телефоне с облачной синхронно
     * с проверками на пустоту
     */
    public List<MangaEntity> getFavouritesDiffWithFirebaseAndLocal() {
        // This method blocks, and Tasks.await throws if called on the main thread. It returns an
        // empty list when no user is signed in, and also when the remote fetch fails or is
        // interrupted, since the exception arrives before any entry is added.
        List<MangaEntity> diffFromLocalToRemote = new ArrayList<>();
        if (isUserSignedIn()) {
            // Local favourites are read synchronously before the remote get is started.
            List<MangaEntity> localData = localBookmarks.getAllFavouritesCheckSync();
            Task<QuerySnapshot> remoteDataTask =
                    firedb
                            .collection(USERS_COLLECTION_NAME)
                            .document(firebaseUser.getUid())
                            .collection(BOOKMARKS_COLLECTION_NAME)
                            .get();

            try {
                List<DocumentSnapshot> remoteDocuments = Tasks.await(remoteDataTask).getDocuments();
                // Collects local entries that are absent remotely or whose favType differs;
                // remote-only documents are not reported. For example, local A(0) and B(1) against
                // remote B(0) and C gives [A, B].
                for (MangaEntity localManga : localData) {
                    boolean localItemIsInRemote = false;
                    MangaEntity remoteMposEntity = null;

                    for (DocumentSnapshot snapshot : remoteDocuments) {
                        MangaEntity entity = snapshot.toObject(MangaEntity.class);
                        // A null conversion is skipped.
                        if (entity != null) {
                            if (localManga.mangaUrl.equals(entity.mangaUrl)) {
                                localItemIsInRemote = true;
                                remoteMposEntity = entity;
                                break;
                            }
                        }
                    }


                    if (!localItemIsInRemote)
                        diffFromLocalToRemote.add(localManga);
                    else if (localItemIsInRemote) {
                        // remoteMposEntity is set together with the flag, so it is non-null in
                        // this branch.
                        if (remoteMposEntity.favType != localManga.favType) {
                            diffFromLocalToRemote.add(localManga);
                        }
                    }
                }


            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        return diffFromLocalToRemote;
    }

    /**
     * Inserts all snapshots inside one io action; if one insert throws, the rest are skipped and
     * the error is printed. An empty list completes with no inserts.
     */
    private void addToLocal(List<DocumentSnapshot> snapshots) {

        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for (DocumentSnapshot snapshot : snapshots
                ) {
                    MangaEntity entity = snapshot.toObject(MangaEntity.class);
                    localBookmarks.insert(entity);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void removeFavFromFirestore(DocumentReference doc) {
        // The result of the delete is not observed.
        doc.delete();
    }

    /**
     * Re-checks sign-in, which refreshes firebaseUser, then writes the entity to the document
     * named by its id with a merge and logs success or failure.
     */
    private void addFavToFirestore(final MangaEntity localManga) {
        if (isUserSignedIn()) {
            firedb
                    .collection(USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(BOOKMARKS_COLLECTION_NAME)
                    .document(String.valueOf(localManga.id))
                    .set(localManga, SetOptions.merge())
                    .addOnSuccessListener(v -> Log.d(TAG, "Success add to bookmraks"))
                    .addOnFailureListener(e -> Log.d(TAG, "ERROR " + e.getMessage()));
        }
    }

    /**
     * Blocking twin of addFavToFirestore, used by sendToRemote: it waits for the merge write and
     * prints any failure instead of throwing.
     */
    private void addFavToFirestoreSync(final MangaEntity localManga) {
        if (isUserSignedIn()) {
            Task<Void> addTask =
                    firedb
                            .collection(USERS_COLLECTION_NAME)
                            .document(firebaseUser.getUid())
                            .collection(BOOKMARKS_COLLECTION_NAME)
                            .document(String.valueOf(localManga.id))
                            .set(localManga, SetOptions.merge());

            try {
                Tasks.await(addTask);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}

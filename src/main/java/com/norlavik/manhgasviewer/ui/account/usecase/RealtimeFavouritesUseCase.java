/*
 * Mirrors the signed-in user's Firestore bookmarks subcollection into the local favourites DAO in
 * real time. listenRemoteChanges attaches a snapshot listener and routes each document change.
 * Added documents are converted to MangaEntity and inserted, removed ones delete the local row
 * with the same mangaUrl, and modified ones are ignored. Database work runs on the io scheduler as
 * fire-and-forget, and its outcomes are only logged. The registration field is the one piece of
 * state carried between calls.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

import android.util.Log;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireBookmarksRepository;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class RealtimeFavouritesUseCase {

    private static String TAG = RealtimeFavouritesUseCase.class.getSimpleName();

    /**
     * The Firestore instance and the local DAO are taken from the application singleton when this
     * object is created.
     */
    private FirebaseFirestore firedb = MangaReaderApp.getInstance().getFirestore();
    private MangaDao localBookmarks = MangaReaderApp.getInstance().getDatabase().mangaDao();
    private FirebaseUser firebaseUser;
    /**
     * Handle of the active snapshot listener, or null when none is attached.
     */
    private ListenerRegistration registration;


    /**
     * Only stops the earlier listener when no user is signed in at call time. The user is read once
     * here, so a later sign-in needs another call. Each call replaces the previous snapshot listener.
     */
    public void listenRemoteChanges() {

        // Any earlier listener is removed first, whether or not a user is signed in, so repeated
        // calls on this object keep at most one listener.
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        // The user is read at each call; when it is null, no listener is attached and remote sync
        // stays off until the next call.
        firebaseUser = MangaReaderApp.getInstance().getFirebaseAuth().getCurrentUser();
        if (firebaseUser != null) {
            registration = firedb
                    .collection(FireBookmarksRepository.USERS_COLLECTION_NAME)
                    .document(firebaseUser.getUid())
                    .collection(FireBookmarksRepository.BOOKMARKS_COLLECTION_NAME)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {

                            if (e != null) {
                                // On a listener error the batch is only logged and no local change
                                // is made.
                                Log.w(TAG, "listen:error", e);
                                return;
                            }

                            if (queryDocumentSnapshots != null) {
                                // On the first snapshot Firestore reports every existing document
                                // as ADDED, so attaching the listener copies the whole remote
                                // collection into the local table.
                                for (DocumentChange dc : queryDocumentSnapshots.getDocumentChanges()) {
                                    switch (dc.getType()) {
                                        case ADDED:
                                            addToLocalFavourites(dc.getDocument());
                                            break;
                                        case REMOVED:
                                            resolveRemoveFromFavourites(dc.getDocument());
                                            break;
                                        // MODIFIED changes fall here, so edits to an existing
                                        // remote document are not applied locally by this
                                        // listener.
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    });

        }
    }

    private void addToLocalFavourites(QueryDocumentSnapshot queryDc) {

        // The insert runs on io because the listener callback arrives on the main thread; the
        // subscription is not stored, and failures are only logged.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                localBookmarks.insert(queryDc.toObject(MangaEntity.class));
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: success SYNC bookmark firebase");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }
                });

    }

    private void resolveRemoveFromFavourites(QueryDocumentSnapshot doc) {
        // The document is converted only so that its mangaUrl can be read for the delete.
        removeFromLocal(doc.toObject(MangaEntity.class));
    }

    private void removeFromLocal(final MangaEntity mangaEntity) {

        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Matches the local row by mangaUrl, not by the remote document id.
                localBookmarks.deleteByLink(mangaEntity.mangaUrl);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: success DELETE bookmark firebase");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }
                });


    }
}

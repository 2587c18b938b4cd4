package com.norlavik.manhgasviewer.ui.firedb;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.disposables.Disposable;

/**
 * Base for repositories working under users/{uid} in Firestore.
 */
public abstract class FireDbRepository {


    public static String USERS_COLLECTION_NAME = "users";


    protected Disposable disposable;

    /**
     * Set only by isUserSignedIn; call that first, since this field may otherwise be stale or
     * null.
     */
    protected FirebaseUser firebaseUser;

    protected FirebaseFirestore firedb = MangaReaderApp.getInstance().getFirestore();


    /**
     * check if user is sign in and store the current firebase user
     *
     * @return true if a user is signed in
     */
    protected boolean isUserSignedIn() {
        firebaseUser =  MangaReaderApp.getInstance().getFirebaseAuth().getCurrentUser();
        return firebaseUser != null;
    }

    /**
     * Nulls the field, so a second call does nothing.
     */
    protected void disposeAll() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }



}

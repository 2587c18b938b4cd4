/*
 * Passes account actions (reading the current user, listening for auth changes, signing out,
 * deleting the account) straight to the FirebaseAuthRepository given at construction, and hands
 * back that repository's LiveData unchanged. These calls return nothing, so callers observe
 * outcomes through the returned streams.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.google.firebase.auth.FirebaseUser;

public class FireAccountUseCase {

    private FirebaseAuthRepository firebaseAuthRepository;

    public FireAccountUseCase(FirebaseAuthRepository firebaseAuthRepository) {
        this.firebaseAuthRepository = firebaseAuthRepository;
    }


    public void getCurrentUserInfo() {
        firebaseAuthRepository.getUserInfo();
    }

    public void listenChangesAccount() {
        firebaseAuthRepository.listenAuth();
    }

    public void signOut() {
        firebaseAuthRepository.logOut();
    }


    public void deleteAccountEmailPasswordProvider(Context context,String email,String password) {
    }

    public void deleteAccount(Context context) {
        // The Context is passed through unchanged to the repository's deletion flow.
        firebaseAuthRepository.deleteAccount(context);
    }



    public LiveData<Event<FirebaseUser>> getFirebaseUserLiveData() {
        return firebaseAuthRepository.getFirebaseUserLiveData();
    }

    /**
     * The re-auth dialog stream is the repository's email/password dialog LiveData under another
     * name.
     */
    public LiveData<Event<String>> getOpenReAuthDialog() {
        return firebaseAuthRepository.getShowDialogEmailPasswordLiveData();
    }

    public LiveData<Event<ApiState>> getDeleteAccountStateLiveData() {
        return firebaseAuthRepository.getDeleteAccountLiveData();
    }

}

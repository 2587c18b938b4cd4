/*
 * Trims the entered email and asks the repository to send a password reset. The result is observed
 * through the repository's LiveData<ApiState>, which, unlike the sign-in streams, is not wrapped
 * in Event.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

import androidx.lifecycle.LiveData;

import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;

public class ResetPasswordUseCase {

    private FirebaseAuthRepository firebaseAuthRepository;

    public ResetPasswordUseCase(FirebaseAuthRepository firebaseAuthRepository) {
        this.firebaseAuthRepository = firebaseAuthRepository;
    }

    public void resetPassword(String enteredEmail) {
        // A null email throws here before the repository is reached.
        String email = enteredEmail.trim();
        firebaseAuthRepository.resetPassword(email);
    }

    public LiveData<ApiState> getResetPasswordLiveData() {
        return firebaseAuthRepository.getResetPasswordLiveData();
    }

}

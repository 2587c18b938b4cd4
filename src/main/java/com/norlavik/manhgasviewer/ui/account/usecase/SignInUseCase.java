/*
 * Starts email/password or Google sign-in through the repository given at construction, and
 * exposes the repository's sign-in result LiveData to observers.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

import androidx.lifecycle.LiveData;

import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;

public class SignInUseCase {

    private FirebaseAuthRepository firebaseAuthRepository;

    public SignInUseCase(FirebaseAuthRepository firebaseAuthRepository) {
        this.firebaseAuthRepository = firebaseAuthRepository;
    }

    public void signInWithEmail(String enteredEmail, String password) {
        // Only the email is trimmed; the password is passed exactly as typed, spaces included.
        String email = enteredEmail.trim();
        firebaseAuthRepository.signIn(email, password);
    }

    public LiveData<Event<ApiState>> getFireSignInResultLiveData() {
        return firebaseAuthRepository.getFireSignInResultLiveData();
    }

    public void signInWithGoogle(String token) {
        // The Google token is forwarded unchanged.
        firebaseAuthRepository.googleSignIn(token);
    }


}

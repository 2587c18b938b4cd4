/*
 * Trims the email and display name, leaves the password as typed, and passes all three to the
 * repository's signUp.
 */
package com.norlavik.manhgasviewer.ui.account.usecase;

import androidx.lifecycle.LiveData;

import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;

public class SignUpUseCase {

    private FirebaseAuthRepository firebaseAuthRepository;

    public SignUpUseCase(FirebaseAuthRepository firebaseAuthRepository) {
        this.firebaseAuthRepository = firebaseAuthRepository;
    }

    public void signUp(String enteredEmail, String password, String enteredName) {

        String email = enteredEmail.trim();
        String name = enteredName.trim();

        firebaseAuthRepository.signUp(email, password, name);
    }

    public LiveData<Event<ApiState>> getApiStateLiveData() {
        // Reads the repository's sign-in result stream through the same getter SignInUseCase uses,
        // so with a shared repository, sign-up and sign-in outcomes arrive on one LiveData.
        return firebaseAuthRepository.getFireSignInResultLiveData();
    }

}

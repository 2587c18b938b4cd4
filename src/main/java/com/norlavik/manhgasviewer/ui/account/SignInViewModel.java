/*
 * Thin view model for the sign-in screen. Each action is forwarded to SignInUseCase or
 * ResetPasswordUseCase, both built on the app-wide FirebaseAuthRepository, and each getter returns
 * the LiveData owned by the matching use case, so results reach the UI from there.
 */
package com.norlavik.manhgasviewer.ui.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.norlavik.manhgasviewer.ui.account.usecase.ResetPasswordUseCase;
import com.norlavik.manhgasviewer.ui.account.usecase.SignInUseCase;

public class SignInViewModel extends ViewModel {
    private LiveData<ApiState> signInResultLiveData;
    private SignInUseCase signInUseCase;
    private FirebaseAuthRepository firebaseAuthRepository;
    private ResetPasswordUseCase resetPasswordUseCase;

    /**
     * The repository comes from the application singleton, and both use cases receive that same
     * reference.
     */
    public SignInViewModel() {
        signInResultLiveData = new MutableLiveData<>();
        firebaseAuthRepository = MangaReaderApp.getInstance().getFirebaseAuthRepository();
        signInUseCase = new SignInUseCase(firebaseAuthRepository);
        resetPasswordUseCase = new ResetPasswordUseCase(firebaseAuthRepository);
    }

    public void signIn(String email,String password){
        signInUseCase.signInWithEmail(email, password);
    }



    public void resetPassword(String email){
        resetPasswordUseCase.resetPassword(email);
    }

    public LiveData<ApiState> getResetPasswordLiveData() {
        return resetPasswordUseCase.getResetPasswordLiveData();
    }

    public LiveData<Event<ApiState>> getSignInResultLiveData() {
        return signInUseCase.getFireSignInResultLiveData();
    }

    /**
     * Expects the Google account's ID token, which SignInFragment.doGoogleSignIn passes in.
     */
    public void firebaseAuthWithGoogle(String auth_token){
        signInUseCase.signInWithGoogle(auth_token);
    }
}

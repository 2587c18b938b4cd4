/*
 * Validates sign-up input and passes valid data to SignUpUseCase, exposing progress as
 * Event-wrapped ApiState values. Validation failures are set directly on the held LiveData, while
 * the outcome of the network call comes from the use case's LiveData. getApiStateLiveData swaps
 * that LiveData into the same field, so the fragment must fetch the LiveData before calling
 * signUp.
 */
package com.norlavik.manhgasviewer.ui.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.usecase.SignUpUseCase;

public class SignUpViewModel extends ViewModel {

    private SignUpUseCase signUpUseCase;
    /**
     * Replaced by the use case's LiveData on each getApiStateLiveData call. The validation
     * failures in signUp go to whatever this field holds at that moment.
     */
    private MutableLiveData<Event<ApiState>> apiStateMutableLiveData = new MutableLiveData<>();

    public SignUpViewModel() {
        signUpUseCase = new SignUpUseCase(MangaReaderApp.getInstance().getFirebaseAuthRepository());
    }

    /**
     * Passwords are checked before the name, so passwords "abc" and "abd" with an empty name
     * report only the password failure. setValue requires the main thread. The email is passed on
     * unchecked, and the use case takes the arguments in the order email, password, name.
     */
    public void signUp(String displayName, String mEmail, String mPassword, String repeatPassType) {
        final boolean isOkPass = checkPasswords(mPassword, repeatPassType);
        final boolean isOkDisplayName = checkDisplayName(displayName);

        if (!isOkPass) {
            apiStateMutableLiveData.setValue(new Event<>(new ApiStateFail<>(
                    new Exception("Passwords must be same")
            )));
            return;
        }

        if (!isOkDisplayName) {
            apiStateMutableLiveData.setValue(new Event<>(new ApiStateFail<>(
                    new Exception("Name must be > 3 symbols")
            )));
            return;
        }

        signUpUseCase.signUp(mEmail, mPassword, displayName);
    }

    /**
     * "Al" fails with length 2 and "Ann" passes with length 3. Spaces count, so "   " passes.
     */
    private boolean checkDisplayName(String displayName) {
        return displayName != null &&
                !displayName.equals("") &&
                displayName.length() >= 3;
    }

    /**
     * The comparison is exact and case-sensitive, with no trimming. Two empty strings fail even
     * though they are equal.
     */
    private boolean checkPasswords(String mPassword, String repeatPassType) {
        return mPassword != null &&
                !mPassword.equals("") &&
                repeatPassType != null &&
                !repeatPassType.equals("") &&
                mPassword.equals(repeatPassType);
    }

    public LiveData<Event<ApiState>> getApiStateLiveData() {
        // The cast throws ClassCastException if the use case returns a LiveData that is not a
        // MutableLiveData.
        apiStateMutableLiveData = (MutableLiveData<Event<ApiState>>) signUpUseCase.getApiStateLiveData();
        return apiStateMutableLiveData;
    }
}

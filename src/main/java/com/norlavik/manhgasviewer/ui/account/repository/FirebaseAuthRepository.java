/*
 * Wraps FirebaseAuth for email sign-in and sign-up, Google sign-in, password reset, sign-out,
 * auth-state listening and account deletion. Each operation reports its progress and outcome by
 * writing ApiState values, mostly wrapped in Event, to MutableLiveData fields that callers observe
 * through read-only getters. Sign-in, sign-up and Google sign-in all write to one shared LiveData.
 * Account deletion needs a fresh login: it reuses an email and password cached by signIn, or the
 * last Google account. When neither is available or working, it posts a request for a credentials
 * dialog, whose answer comes back through updateCachedEmailPasswordAndDelete.
 */
package com.norlavik.manhgasviewer.ui.account.repository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.ui.account.models.Event;
import com.norlavik.manhgasviewer.ui.account.models.LoggedInUser;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateLoading;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateSuccess;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;

public class FirebaseAuthRepository implements AuthRepository {

    public static String TAG = "FIREBASE_REPOSITORY";
    /**
     * This is the only payload ever posted to showDialogEmailPasswordLiveData.
     */
    public static String REAUTH_DIALOG_OPEN = "open_dialog";

    private FirebaseAuth mFirebaseAuth;
    /**
     * Shared by signIn, signUp and googleSignIn, so an observer cannot tell which call produced a
     * given Loading, Success or Fail.
     */
    private MutableLiveData<Event<ApiState>> loggedInUserMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the current FirebaseUser, or null when signed out, as posted by listenAuth and
     * getUserInfo.
     */
    private MutableLiveData<Event<FirebaseUser>> authListenLiveData = new MutableLiveData<>();
    /**
     * Unlike the other fields, its values are not wrapped in Event.
     */
    private MutableLiveData<ApiState> resetPasswordMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Event<String>> showDialogEmailPasswordLiveData = new MutableLiveData<>();
    private MutableLiveData<Event<ApiState>> deleteAccountMutableLiveData = new MutableLiveData<>();

    /**
     * In-memory copy of the last email credentials. Set by a successful signIn or by
     * updateCachedEmailPasswordAndDelete, and cleared by logOut or a failed email
     * reauthentication. deleteAccount treats the pair as present only when neither value is null.
     */
    private String _cachedEmail = null;
    private String _cachedPassword = null;

    public FirebaseAuthRepository() {
        mFirebaseAuth = MangaReaderApp.getInstance().getFirebaseAuth();
    }

    /**
     * Posts Loading synchronously with setValue, so it must be called on the main thread. A
     * failure is reported only by the failure listener, because the complete listener ignores
     * unsuccessful tasks.
     */
    public void signIn(String email, String password) {
        loggedInUserMutableLiveData.setValue(new Event<>(new ApiStateLoading()));
        mFirebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    Log.d(TAG, "Task is done!!!");
                    if (task.isSuccessful()) {
                        // Cached so that deleteAccount can reauthenticate later without asking
                        // again.
                        _cachedEmail = email;
                        _cachedPassword = password;
                        signSuccess();
                    }
                }).addOnFailureListener(this::signError);
    }

    public LiveData<Event<ApiState>> getFireSignInResultLiveData() {
        return loggedInUserMutableLiveData;
    }

    public LiveData<Event<FirebaseUser>> getFirebaseUserLiveData() {
        return authListenLiveData;
    }

    public LiveData<ApiState> getResetPasswordLiveData() {
        return resetPasswordMutableLiveData;
    }

    public LiveData<Event<String>> getShowDialogEmailPasswordLiveData() {
        return showDialogEmailPasswordLiveData;
    }

    public LiveData<Event<ApiState>> getDeleteAccountLiveData() {
        return deleteAccountMutableLiveData;
    }

    /**
     * Receives the credentials gathered after REAUTH_DIALOG_OPEN. The non-null pair makes
     * deleteAccount take the email path, even for a user whose provider scan found Google.
     */
    public void updateCachedEmailPasswordAndDelete(String email, String password, Context context) {
        _cachedEmail = email;
        _cachedPassword = password;
        deleteAccount(context);
    }

    /**
     * Reauthenticates the current user, then deletes it, posting Loading, Success(null) or
     * Fail(null), or asks for credentials through showDialogEmailPasswordLiveData. With no
     * signed-in user nothing is posted. Every Fail posted here carries a null exception. postValue
     * is used throughout, so values posted in quick succession may be merged into the last one.
     */
    public void deleteAccount(Context context) {
        final FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        Log.d(TAG, "Start delete account method");
        if (firebaseUser != null) {
            Log.d(TAG, "Start delete account method firebaseUser != null");
            String firedProviderID = null;
            // The last recognised provider in the list wins: a list with the Google entry before
            // the email entry ends as EmailAuthProvider.PROVIDER_ID. Unrecognised ids leave the
            // value unchanged.
            for (UserInfo profile : firebaseUser.getProviderData()) {
                switch (profile.getProviderId()) {
                    case GoogleAuthProvider.PROVIDER_ID:
                        firedProviderID = GoogleAuthProvider.PROVIDER_ID;
                        break;
                    case EmailAuthProvider.PROVIDER_ID:
                        firedProviderID = EmailAuthProvider.PROVIDER_ID;
                        break;
                }
            }

            // Credentials entered in the dialog take precedence over the Google provider.
            if (GoogleAuthProvider.PROVIDER_ID.equals(firedProviderID)
                    && _cachedEmail != null && _cachedPassword != null) {
                firedProviderID = EmailAuthProvider.PROVIDER_ID;
            }
            Log.d(TAG, "Start delete account method provider === " + firedProviderID);
            // A user whose providers include neither Google nor email arrives here with null and
            // gets Fail.
            if (firedProviderID != null) {
                switch (firedProviderID) {
                    case EmailAuthProvider.PROVIDER_ID:
                        Log.d(TAG, "Start delete account method EmailAuthProvider.PROVIDER_ID");
                        // Without a cached pair, no Loading is posted; the UI is asked for
                        // credentials instead.
                        if (_cachedEmail != null && _cachedPassword != null) {
                            Log.d(TAG, "Start delete account method _cachedEmail != null && _cachedPassword != null");
                            deleteAccountMutableLiveData.postValue(new Event<>(new ApiStateLoading()));
                            AuthCredential emailCredential = EmailAuthProvider.getCredential(_cachedEmail,
                                    _cachedPassword);
                            firebaseUser.reauthenticate(emailCredential).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                    if (task.isSuccessful()) {
                                        Log.d(TAG, "User re-authenticated by EmailPasswordProvider");
                                        firebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    Log.d(TAG, "Account deleted!");
                                                    deleteAccountMutableLiveData
                                                            .postValue(new Event<>(new ApiStateSuccess<Void>(null)));
                                                } else {
                                                    Log.d(TAG, "Account deleted failure!");
                                                    deleteAccountMutableLiveData
                                                            .postValue(new Event<ApiState>(new ApiStateFail<Void>(null)));
                                                }
                                            }
                                        });
                                    } else {
                                        Log.d(TAG, "User re-authenticated by EmailPasswordProvider NOT SUCCESS");
                                        // Clearing the cache makes the next deleteAccount call ask
                                        // for credentials rather than retry the same pair.
                                        _cachedEmail = null;
                                        _cachedPassword = null;
                                        deleteAccountMutableLiveData
                                                .postValue(new Event<ApiState>(new ApiStateFail<Void>(null)));
                                    }
                                }
                            });
                        } else {
                            Log.d(TAG, "Start delete account method _cachedEmail == null && _cachedPassword == null");
                            showDialogEmailPasswordLiveData.postValue(new Event<String>(REAUTH_DIALOG_OPEN));
                        }
                        break;
                    case GoogleAuthProvider.PROVIDER_ID:
                        // Loading is posted before the account check, so a null account moves
                        // straight from Loading to Fail.
                        deleteAccountMutableLiveData.postValue(new Event<>(new ApiStateLoading()));
                        // The ID token of the last Google account signed in on this device becomes
                        // the reauthentication credential.
                        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
                        if (googleSignInAccount != null) {
                            AuthCredential credential = GoogleAuthProvider
                                    .getCredential(googleSignInAccount.getIdToken(), null);
                            firebaseUser.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Log.d(TAG, "Reauthenticated by Google Provider.");
                                        firebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    Log.d(TAG, "Account deleted!");
                                                    deleteAccountMutableLiveData
                                                            .postValue(new Event<>(new ApiStateSuccess<Void>(null)));
                                                } else {
                                                    Log.d(TAG, "Account deleted failure!");
                                                    deleteAccountMutableLiveData
                                                            .postValue(new Event<ApiState>(new ApiStateFail<Void>(null)));
                                                }
                                            }
                                        });

                                    } else {
                                        // A failed Google reauthentication falls back to asking
                                        // for an email and password and posts no Fail. The delete
                                        // LiveData keeps its Loading value until a later call
                                        // posts again.
                                        showDialogEmailPasswordLiveData.postValue(new Event<>(REAUTH_DIALOG_OPEN));
                                    }
                                }
                            });
                        } else {
                            deleteAccountMutableLiveData
                                    .postValue(new Event<ApiState>(new ApiStateFail<Void>(null)));
                        }
                        break;
                }
            } else {
                Log.d(TAG, "Provider ID is NULL");
                deleteAccountMutableLiveData
                        .postValue(new Event<ApiState>(new ApiStateFail<Void>(null)));
            }
        }

    }

    /**
     * Posts Loading with setValue, then Success(true) or Fail with the task's exception. Task
     * listeners added without an executor run on the main thread, which the setValue calls in the
     * callback rely on. Because values are not wrapped in Event, a new observer receives the
     * latest state again.
     */
    public void resetPassword(String email) {
        resetPasswordMutableLiveData.setValue(new ApiStateLoading());
        mFirebaseAuth
                .sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            resetPasswordMutableLiveData.setValue(new ApiStateSuccess<Boolean>(true));
                        } else {
                            resetPasswordMutableLiveData.setValue(new ApiStateFail<Exception>(task.getException()));
                        }
                    }
                });
    }

    /**
     * Creates the account, then sets its display name, and only after both steps succeed posts
     * Success with a LoggedInUser read back from the user. Failures of either step go through
     * signError. Credentials are not cached, so a later deleteAccount for this user asks for them.
     * If no user is current after creation, nothing follows Loading.
     */
    public void signUp(String email, String password, String name) {
        loggedInUserMutableLiveData.setValue(new Event<>(new ApiStateLoading()));
        mFirebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {
                        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
                        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                .setDisplayName(name)
                                .build();

                        if (firebaseUser != null) {
                            firebaseUser.updateProfile(profileUpdates).addOnSuccessListener(aVoid -> {
                                // Read after updateProfile succeeds, so the display name is the
                                // one just set.
                                String LUName = firebaseUser.getDisplayName();
                                String LUEmail = firebaseUser.getEmail();
                                String LUID = firebaseUser.getUid();
                                LoggedInUser loggedInUser = new LoggedInUser(LUID, LUName, LUEmail);
                                loggedInUserMutableLiveData.postValue(
                                        new Event<>(new ApiStateSuccess<>(loggedInUser))
                                );
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    signError(e);
                                }
                            });
                        }
                    }

                }).addOnFailureListener(this::signError);
    }

    /**
     * Builds a LoggedInUser from the user who just signed in. If no user is current, it posts Fail
     * with a new Exception instead.
     */
    private void signSuccess() {
        Log.d(TAG, "Task is success!!!");
        FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            Log.d("FireUserVerf", "User " + firebaseUser.getEmail() + " IS VERIFIED");
            String LUID = firebaseUser.getUid();
            String LUName = firebaseUser.getDisplayName();
            String LUEmail = firebaseUser.getEmail();
            LoggedInUser loggedInUser = new LoggedInUser(LUID, LUName, LUEmail);
            loggedInUserMutableLiveData.postValue(new Event<>(new ApiStateSuccess<>(loggedInUser)));
        } else {
            Exception exception = new Exception("Пользователь не найден");
            loggedInUserMutableLiveData.postValue(new Event<>(new ApiStateFail<>(exception)));
        }
    }

    private void signError(Exception ex) {
        Log.d(TAG, "Task is failed 2!!!");
        loggedInUserMutableLiveData.postValue(new Event<>(new ApiStateFail<>(ex)));
    }

    /**
     * The cache is cleared first, so a later deleteAccount cannot reuse this user's password.
     * Nothing is posted to the LiveData fields here.
     */
    public void logOut() {
        _cachedEmail = null;
        _cachedPassword = null;
        mFirebaseAuth.signOut();
    }

    public void listenAuth() {
        // Each call registers another listener, and none are removed here. Every auth change posts
        // the current user, which is null after sign-out.
        mFirebaseAuth.addAuthStateListener(firebaseAuth ->
                authListenLiveData.postValue(new Event<>(firebaseAuth.getCurrentUser())));
    }

    public void googleSignIn(String idToken) {
        // Builds the Firebase credential from the Google ID token with no access token. Results go
        // to the same LiveData as signIn. The password cache is untouched, so deleteAccount for a
        // Google-only user uses the Google path.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        MangaReaderApp.getInstance().getFirebaseAuth().signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser firebaseUser = MangaReaderApp.getInstance().getFirebaseAuth().getCurrentUser();
                            if (firebaseUser != null) {
                                LoggedInUser loggedInUser = new LoggedInUser(
                                        firebaseUser.getUid(),
                                        firebaseUser.getDisplayName(),
                                        firebaseUser.getEmail()
                                );
                                loggedInUserMutableLiveData.postValue(new Event<>(new ApiStateSuccess<>(loggedInUser)));
                            } else {
                                // Reached when the task succeeded but no user is current. A
                                // successful task has no exception, so the Fail carries null.
                                signError(task.getException());
                            }
                        } else {
                            signError(task.getException());
                        }
                    }
                });
    }

    public void getUserInfo() {
        // A synchronous snapshot of the current user, null when signed out. setValue requires the
        // main thread.
        authListenLiveData.setValue(new Event<>(mFirebaseAuth.getCurrentUser()));
    }
}

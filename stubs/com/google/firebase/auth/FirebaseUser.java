/*
 * Stand-in for firebase-auth (not served by any registry reachable here). A sign-in service is not
 * rebuilt: accounts live in memory in this process only. Only the members the app calls.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private String displayName;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList(() -> EmailAuthProvider.PROVIDER_ID);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!(credential instanceof EmailAuthProvider.EmailAuthCredential)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
        }
        EmailAuthProvider.EmailAuthCredential emailCredential = (EmailAuthProvider.EmailAuthCredential) credential;
        if (!email.equals(emailCredential.email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user."));
        }
        Exception error = auth.check(emailCredential.email, emailCredential.password);
        return error == null ? Tasks.forResult(null) : Tasks.forException(error);
    }

    public Task<Void> delete() {
        auth.removeUser(this);
        return Tasks.forResult(null);
    }

    /**
     * A request built without a display name clears the name here, while Firebase leaves unchanged
     * any field the request never set.
     */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        displayName = request.displayName;
        return Tasks.forResult(null);
    }
}

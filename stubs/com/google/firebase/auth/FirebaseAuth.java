/*
 * Stand-in for firebase-auth (not served by any registry reachable here). A sign-in service is not
 * rebuilt: accounts live in memory in this process only. Only the members the app calls.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts, passwords and the signed-in user sit in plain maps in this process, and each task
 * returns already complete, where Firebase asks its server and completes the task later.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    final Map<String, String> passwordsByEmail = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Exception error = check(email, password);
        if (error != null) {
            return Tasks.forException(error);
        }
        return Tasks.forResult(signIn(usersByEmail.get(email)));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // No e-mail format check is made here, and an empty e-mail gets the weak-password error,
        // which Firebase does not give for it.
        if (email == null || email.isEmpty() || password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (usersByEmail.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), email);
        usersByEmail.put(email, user);
        passwordsByEmail.put(email, password);
        return Tasks.forResult(signIn(user));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!usersByEmail.containsKey(email)) {
            return Tasks.forException(userNotFound());
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthProvider.EmailAuthCredential) {
            EmailAuthProvider.EmailAuthCredential emailCredential = (EmailAuthProvider.EmailAuthCredential) credential;
            return signInWithEmailAndPassword(emailCredential.email, emailCredential.password);
        }
        // Credentials of any other kind always fail here with a network error instead of being
        // checked with their provider.
        return Tasks.forException(new FirebaseNetworkException("A network error has occurred."));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** The failure the service gives for this e-mail and password, or null when they match. */
    Exception check(String email, String password) {
        if (!usersByEmail.containsKey(email)) {
            return userNotFound();
        }
        if (!passwordsByEmail.get(email).equals(password)) {
            return new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return null;
    }

    void removeUser(FirebaseUser user) {
        usersByEmail.remove(user.getEmail());
        passwordsByEmail.remove(user.getEmail());
        if (user == currentUser) {
            signOut();
        }
    }

    private AuthResult signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return () -> user;
    }

    private void notifyListeners() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            handler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}

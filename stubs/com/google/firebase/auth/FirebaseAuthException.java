/*
 * Stand-in for firebase-auth (not served by any registry reachable here). A sign-in service is not
 * rebuilt: accounts live in memory in this process only. Only the members the app calls.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

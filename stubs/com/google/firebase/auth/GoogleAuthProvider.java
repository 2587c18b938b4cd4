/*
 * Stand-in for firebase-auth (not served by any registry reachable here). A sign-in service is not
 * rebuilt: accounts live in memory in this process only. Only the members the app calls.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
        };
    }
}

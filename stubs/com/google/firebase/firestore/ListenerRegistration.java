/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}

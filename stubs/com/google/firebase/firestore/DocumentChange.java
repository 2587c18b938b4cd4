/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}

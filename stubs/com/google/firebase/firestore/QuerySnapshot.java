/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}

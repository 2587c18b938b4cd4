/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final FirebaseFirestore store;
    final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, this, id);
    }

    public Task<QuerySnapshot> get() {
        // A one-time read gives no document changes here, where Firestore lists each document as
        // added.
        return Tasks.forResult(new QuerySnapshot(snapshot(), new ArrayList<>()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Watch watch = new Watch(listener);
        synchronized (store) {
            store.watches.computeIfAbsent(path, k -> new ArrayList<>()).add(watch);
        }
        store.mainHandler.post(watch::deliver);
        return () -> {
            synchronized (store) {
                store.watches.get(path).remove(watch);
            }
        };
    }

    /**
     * Documents come in the order they were added to the collection, not sorted by document id as
     * Firestore returns them.
     */
    private List<DocumentSnapshot> snapshot() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, JsonObject> entry : store.documents(path).entrySet()) {
                documents.add(new QueryDocumentSnapshot(document(entry.getKey()), entry.getValue().deepCopy()));
            }
        }
        return documents;
    }

    /** A listener with the documents it has seen, to tell it what was added, modified or removed. */
    class Watch {
        private final EventListener<QuerySnapshot> listener;
        private final Map<String, JsonObject> seen = new HashMap<>();

        Watch(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        void deliver() {
            List<DocumentSnapshot> documents = snapshot();
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, JsonObject> now = new HashMap<>();
            for (DocumentSnapshot document : documents) {
                String id = document.getReference().id;
                now.put(id, document.data);
                JsonObject before = seen.get(id);
                if (before == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, (QueryDocumentSnapshot) document));
                } else if (!before.equals(document.data)) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, (QueryDocumentSnapshot) document));
                }
            }
            for (Map.Entry<String, JsonObject> entry : seen.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(document(entry.getKey()), entry.getValue())));
                }
            }
            seen.clear();
            seen.putAll(now);
            // Listeners never get an error here, since the second argument is always null, where
            // Firestore can report a failed listen.
            listener.onEvent(new QuerySnapshot(documents, changes), null);
        }
    }
}

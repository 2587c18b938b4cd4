/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentReference {
    static final Gson GSON = new Gson();

    private final FirebaseFirestore store;
    private final CollectionReference parent;
    final String id;

    DocumentReference(FirebaseFirestore store, CollectionReference parent, String id) {
        this.store = store;
        this.parent = parent;
        this.id = id;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, parent.path + "/" + id + "/" + name);
    }

    public Task<Void> set(Object data, SetOptions options) {
        JsonObject fields = GSON.toJsonTree(data).getAsJsonObject();
        synchronized (store) {
            JsonObject current = store.documents(parent.path).get(id);
            if (current != null && options.merge) {
                for (String key : fields.keySet()) {
                    current.add(key, fields.get(key));
                }
            } else {
                store.documents(parent.path).put(id, fields);
            }
        }
        store.changed(parent.path);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        synchronized (store) {
            JsonObject current = store.documents(parent.path).get(id);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + parent.path + "/" + id));
            }
            current.add(field, GSON.toJsonTree(value));
        }
        store.changed(parent.path);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (store) {
            store.documents(parent.path).remove(id);
        }
        store.changed(parent.path);
        return Tasks.forResult(null);
    }
}

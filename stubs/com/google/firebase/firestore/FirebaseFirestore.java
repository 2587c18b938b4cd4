/*
 * Stand-in for firebase-firestore (not served by any registry reachable here): a small in-memory
 * document store in this process, with only the calls the app makes. Documents are stored as
 * JSON trees (Gson), so toObject gives back the written fields. Listeners run on the main looper.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Collection path -> document id -> fields. */
    final Map<String, LinkedHashMap<String, JsonObject>> collections = new HashMap<>();
    final Map<String, List<CollectionReference.Watch>> watches = new HashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized LinkedHashMap<String, JsonObject> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>());
    }

    /** Tells the collection's listeners what changed since they last heard. */
    synchronized void changed(String collectionPath) {
        for (CollectionReference.Watch watch : new ArrayList<>(watches.getOrDefault(collectionPath, new ArrayList<>()))) {
            mainHandler.post(watch::deliver);
        }
    }
}

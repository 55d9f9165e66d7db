// Stand-in for Cloud Firestore (no Firebase artifact is served). There is no server: the documents are
// kept in memory, by path, for the life of the process; writes complete at once through the real
// Play services Task.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> fields = documents.get(path);
        return fields == null ? null : new HashMap<>(fields);
    }

    synchronized void write(String path, Map<String, Object> fields) {
        // Values are kept exactly as given. Firestore converts them, for example reading an
        // Integer back as a Long, and rejects unsupported types.
        documents.put(path, new HashMap<>(fields));
    }

    /** Updates fields of a stored document; false when there is none (Firestore refuses such an update). */
    synchronized boolean merge(String path, Map<String, Object> fields) {
        Map<String, Object> stored = documents.get(path);
        if (stored == null) {
            return false;
        }
        stored.putAll(fields);
        return true;
    }
}

// Stand-in for Cloud Firestore's document reference: set, update and get work on the in-memory store
// of FirebaseFirestore; an update of a document that was never set fails, as on the server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    /**
     * A dotted field name is stored as one literal key here. Firestore's update instead reads dots
     * as a path into nested maps.
     */
    public Task<Void> update(String field, Object value) {
        if (firestore.merge(path, Collections.singletonMap(field, value))) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalStateException("NOT_FOUND: no document to update: " + path));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore.read(path)));
    }
}

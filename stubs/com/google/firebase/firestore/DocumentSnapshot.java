// Stand-in for Cloud Firestore's document snapshot: a copy of the fields stored at one path.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /**
     * Dotted names are not followed into nested maps here, unlike Firestore.
     */
    public Object get(String field) {
        return fields == null ? null : fields.get(field);
    }
}

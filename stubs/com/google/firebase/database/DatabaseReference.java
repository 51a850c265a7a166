/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path in the
 * in-process tree (split on /). Objects are stored as their public fields, converted by Gson;
 * a single-value read answers on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> segments = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        // Any segment text is accepted here, unlike the Firebase client, which throws a
        // DatabaseException for path keys holding ., #, $, [ or ].
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public DatabaseReference child(String pathString) {
        DatabaseReference child = new DatabaseReference(database, pathString);
        child.segments.addAll(0, segments);
        return child;
    }

    /**
     * Returns nothing and writes at once, unlike the Firebase client's setValue, which returns a
     * Task that completes when the write is committed.
     */
    public void setValue(Object value) {
        JsonElement element = value == null ? null : new Gson().toJsonTree(value);
        JsonObject parent = database.root;
        if (segments.isEmpty()) {
            for (String key : new ArrayList<>(parent.keySet())) {
                parent.remove(key);
            }
            if (element != null && element.isJsonObject()) {
                for (String key : element.getAsJsonObject().keySet()) {
                    parent.add(key, element.getAsJsonObject().get(key));
                }
            }
            return;
        }
        for (String segment : segments.subList(0, segments.size() - 1)) {
            JsonElement next = parent.get(segment);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(segment, next);
            }
            parent = next.getAsJsonObject();
        }
        String last = segments.get(segments.size() - 1);
        if (element == null) {
            parent.remove(last);
        } else {
            parent.add(last, element);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String segment : segments) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node == null ? null : node.deepCopy();
    }
}

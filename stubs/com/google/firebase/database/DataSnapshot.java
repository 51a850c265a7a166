/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot: the value read at a path,
 * converted back to the class asked for by Gson (null when the path holds nothing).
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}

// Stand-in for Firebase Realtime Database's snapshot: the value stored at one path when the event fired.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class && !(value instanceof JSONObject)) {
            return valueType.cast(String.valueOf(value));
        }
        return valueType.cast(value);
    }
}

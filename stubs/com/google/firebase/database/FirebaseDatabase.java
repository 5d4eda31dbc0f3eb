// Stand-in for Firebase Realtime Database (a server): one in-memory JSON tree for the whole app, whatever URL is named; seeded from the JSON file named by the system property firebase.database.seed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static JSONObject root;
    private static final List<String> listenerPaths = new ArrayList<>();
    private static final List<ValueEventListener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance(String url) {
        if (instance == null) {
            root = new JSONObject();
            String seed = System.getProperty("firebase.database.seed");
            if (seed != null) {
                try {
                    root = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot read the database seed " + seed, e);
                }
            }
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    private static Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }

    // Paths are related when one lies under (or is) the other: a write there changes what a listener sees.
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static synchronized Task<Void> write(String path, Object value) {
        List<String> before = new ArrayList<>();
        for (String listenerPath : listenerPaths) {
            before.add(String.valueOf(read(listenerPath)));
        }
        // A write on the root reference puts the value under an empty key here, while Firebase
        // replaces the whole tree.
        String[] keys = path.split("/");
        JSONObject node = root;
        try {
            for (int i = 0; i < keys.length - 1; i++) {
                JSONObject next = node.optJSONObject(keys[i]);
                if (next == null) {
                    next = new JSONObject();
                    node.put(keys[i], next);
                }
                node = next;
            }
            if (value == null) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.put(keys[keys.length - 1], value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Cannot store " + value + " at " + path, e);
        }
        for (int i = 0; i < listenerPaths.size(); i++) {
            String listenerPath = listenerPaths.get(i);
            if (related(path, listenerPath) && !before.get(i).equals(String.valueOf(read(listenerPath)))) {
                deliver(listenerPath, listeners.get(i));
            }
        }
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The task succeeds on the next main-thread turn here; Firebase completes it only when the
        // server confirms the write, or fails it.
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }

    static synchronized void listen(String path, ValueEventListener listener, boolean once) {
        if (!once) {
            listenerPaths.add(path);
            listeners.add(listener);
        }
        deliver(path, listener);
    }

    // The snapshot is taken now; the listener gets it later on the main thread.
    private static void deliver(String path, ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}

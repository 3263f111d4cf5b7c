// Stand-in for the Firebase Realtime Database client: a path in the JSON file of FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Appends the path as given, unlike Firebase, which throws on '.', '#', '$', '[' or ']' in a
     * path.
     */
    public DatabaseReference child(String path) {
        return new DatabaseReference(this.path + "/" + path);
    }

    /** The listeners still attached, each with the path it watches. */
    private static final Set<List<Object>> attached = new HashSet<>();

    /**
     * Reads the file and delivers this path's value on the main thread, then reads it again every
     * second and delivers again whenever the value has changed, until the listener is removed. A
     * path that is not there gives an empty snapshot, a file that can't be read or parsed gives
     * onCancelled and ends the listening.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final List<Object> entry = Arrays.asList(path, listener);
        attached.add(entry);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private JsonElement delivered;

            @Override
            public void run() {
                if (!attached.contains(entry)) {
                    return;
                }
                JsonElement node;
                try (Reader reader = Files.newBufferedReader(
                        Paths.get(System.getProperty("firebase.database.file", "")), StandardCharsets.UTF_8)) {
                    node = JsonParser.parseReader(reader);
                } catch (Exception e) {
                    attached.remove(entry);
                    listener.onCancelled(new DatabaseError(e));
                    return;
                }
                String key = null;
                for (String part : path.split("/")) {
                    key = part;
                    node = node.isJsonObject() && node.getAsJsonObject().has(part)
                            ? node.getAsJsonObject().get(part) : JsonNull.INSTANCE;
                }
                handler.postDelayed(this, 1000);
                if (!node.equals(delivered)) {
                    delivered = node;
                    listener.onDataChange(new DataSnapshot(key, node));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(Arrays.asList(path, listener));
    }
}

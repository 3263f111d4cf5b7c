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

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(this.path + "/" + path);
    }

    /**
     * Reads the file and delivers this path's value on the main thread; a path that is not there
     * gives an empty snapshot, a file that can't be read or parsed gives onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement node;
                try (Reader reader = Files.newBufferedReader(
                        Paths.get(System.getProperty("firebase.database.file", "")), StandardCharsets.UTF_8)) {
                    node = JsonParser.parseReader(reader);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e));
                    return;
                }
                String key = null;
                for (String part : path.split("/")) {
                    key = part;
                    node = node.isJsonObject() && node.getAsJsonObject().has(part)
                            ? node.getAsJsonObject().get(part) : JsonNull.INSTANCE;
                }
                listener.onDataChange(new DataSnapshot(key, node));
            }
        });
        return listener;
    }
}

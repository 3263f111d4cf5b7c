// Stand-in for the Firebase Realtime Database client: why a read failed.
package com.google.firebase.database;

/**
 * Only toException here. Firebase's DatabaseError also gives a code and a message.
 */
public class DatabaseError {
    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    public RuntimeException toException() {
        return new RuntimeException("Database read failed", cause);
    }
}

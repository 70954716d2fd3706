/*
 * Stand-in for the Realtime Database's FirebaseDatabase (Firebase is not served here): the entry point of
 * an in-memory JSON tree (kept in com.google.firebase.StandInData, which loads it from the file
 * firebase.data names).
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

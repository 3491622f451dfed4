/* Stand-in for the Firebase Realtime Database client (not served): reads a node over HTTP from the server that the footballlive.server property names. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

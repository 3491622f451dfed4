/*
 * A lazily created, process-wide holder for a private SharedPreferences file and a Firebase
 * Realtime Database reference to the "fball" node. init must run before getDatabase returns
 * anything but null.
 */
package com.cyroro.footballlive.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseManager {

    public static String TAG = FirebaseManager.class.getSimpleName();

    private static FirebaseManager instance;

    private SharedPreferences preferences;
    private DatabaseReference database;

    /**
     * Creates the instance on the first call and returns that same instance afterward.
     */
    public static FirebaseManager getInstance() {
        if (instance == null)
            instance = new FirebaseManager();
        return instance;
    }

    /**
     * Each field is set only while null, so repeated init calls keep the first values and use the
     * context only the first time.
     */
    public void init(Context context) {
        if (this.preferences == null)
            this.preferences = context.getSharedPreferences("football.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);

        if (this.database == null)
            this.database = FirebaseDatabase.getInstance().getReference("fball");

    }

    /**
     * Returns null until init has run.
     */
    public DatabaseReference getDatabase() {
        return database;
    }

}

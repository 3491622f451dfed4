/*
 * Carries three app settings for the Firebase Realtime Database. The empty constructor and getters
 * let the SDK map a stored node onto the object, and @IgnoreExtraProperties drops unknown keys.
 */
package com.cyroro.footballlive.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class DataApp {
    private int force_update;
    private boolean allowRun;
    private String packageName;

    public DataApp(boolean allowRun, int force_update, String packageName) {
        this.allowRun = allowRun;
        this.force_update = force_update;
        this.packageName = packageName;
    }

    public boolean getAllowRun() {
        return allowRun;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getPackageName() {
        return packageName;
    }

    public DataApp() {
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("allowRun", allowRun);
        result.put("force_update", force_update);
        result.put("packageName", packageName);
        return result;
    }
}

/*
 * Persists the user's data as one Gson JSON string in a private preferences file, along with login
 * status, a base URL name and a custom-category flag; a legacy user ID key can be read and
 * removed. Every write takes a fresh editor from sharedPrefs.edit(). saveUserDetails commits
 * synchronously, while the other writers apply asynchronously. Expanded IDs are not stored at all:
 * the getter hands back an empty set and the saver does nothing.
 */
package com.landalia.mobile.fdm.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.landalia.mobile.fdm.network.entities.UserData;

import java.util.HashSet;
import java.util.Set;

public class UserSettings {
    private static UserSettings instance;
    private final String USER_SHARED_PREFS = UserSettings.class.getSimpleName();
    private final SharedPreferences sharedPrefs;
    /**
     * Reassigned by each writer to a new editor, so no edits carry over from one call to the next.
     */
    private SharedPreferences.Editor prefsEditor;
    private final String KEY_PREFS_LOGINSTATUS = "isLoggedIn";
    private final String KEY_PREFS_CURRPENCOUNT = "currPenetrationLimit";
    private final String KEY_PREFS_BASEURLNAME = "baseUrlName";
    private final String KEY_PREFS_LASTSYNCDATE = "lastSyncDate";
    private final String KEY_PREFS_CATEGORY_ADDON_STATUS = "isCustomCategory";
    private final String KEY_PREFS_USERDATA = "userData";
    private final String DEPRECATED_KEY_PREFS_USERID = "UserId";
    private Gson gson = new Gson();

    private UserSettings(Context context) {
        sharedPrefs = context.getSharedPreferences(USER_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized lazy creation; after the first call the context argument has no effect.
     */
    public synchronized static UserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettings(context);
        }
        return instance;
    }

    /*
     * *
     * save User Details into Local Shared Preferences
     */
    public void saveUserDetails(UserData data) {
        // Serializes the whole UserData with Gson; a null argument is written as the JSON text
        // "null", which reads back as null.
        String userDataString = gson.toJson(data);
        prefsEditor = sharedPrefs.edit();
        prefsEditor.putString(KEY_PREFS_USERDATA, userDataString);
        // commit blocks until the file is written, unlike the apply used by the other setters.
        prefsEditor.commit();
    }

    @Deprecated
    public String getDeprecatedUserId() {
        // Returns an empty string when the legacy key is absent.
        return sharedPrefs.getString(DEPRECATED_KEY_PREFS_USERID, "");
    }

    @Deprecated
    public void cleanDeprecatedUserId(){
        prefsEditor = sharedPrefs.edit();
        prefsEditor.remove(DEPRECATED_KEY_PREFS_USERID);
        // apply updates the in-memory value at once and writes to disk in the background.
        prefsEditor.apply();
    }

    public UserData getUserDetails() {
        // With nothing saved, the empty default is parsed and Gson returns null for empty input,
        // so callers get null before the first save.
        String userDataString = sharedPrefs.getString(KEY_PREFS_USERDATA, "");
        return gson.fromJson(userDataString, UserData.class);
    }

    public void saveLoggedInStatus(final boolean loginStatus) {
        prefsEditor = sharedPrefs.edit();
        prefsEditor.putBoolean(KEY_PREFS_LOGINSTATUS, loginStatus);
        prefsEditor.apply();
    }

    public boolean getLoggedInStatus() {
        // Falls back to LandaliaConstants.KEY_PREFS_LOGIN_DEFAULT before the first save.
        return sharedPrefs.getBoolean(KEY_PREFS_LOGINSTATUS,
                LandaliaConstants.KEY_PREFS_LOGIN_DEFAULT);
    }

    public void saveBaseUrlName(String server) {
        prefsEditor = sharedPrefs.edit();
        prefsEditor.putString(KEY_PREFS_BASEURLNAME, server);
        prefsEditor.apply();
    }

    public String getBaseUrlName() {
        // Falls back to LandaliaConstants.KEY_PREFS_DEFAULT when no server name has been saved.
        return sharedPrefs.getString(KEY_PREFS_BASEURLNAME,
                LandaliaConstants.KEY_PREFS_DEFAULT);
    }

    public Set<Long> getExpandedIds() {
        // Returns a new empty set on every call; nothing is read from storage.
        Set<Long> savedExpandedIds = new HashSet<>();
        /*Expandable ids are auto generated value,if we restore this value
        then it may have issues...*/
        return savedExpandedIds;
    }
    public void saveExpandedIds(Set<Long> expandedIds) {
        /*Expandable ids are auto generated value,if we restore this value
        then it may have issues...*/
    }

    public boolean isCustomCategoryAddOn() {
        // Reads the custom-category flag, defaulting to
        // LandaliaConstants.KEY_PREFS_CATEGORYADDON_DEFAULT when the key is absent.
        return sharedPrefs.getBoolean(KEY_PREFS_CATEGORY_ADDON_STATUS,
                LandaliaConstants.KEY_PREFS_CATEGORYADDON_DEFAULT);
    }
}

/*
 * Keeps an item display type, an item ID and three indexed lists in one private SharedPreferences
 * file: project insert codes as longs, and project update codes and floor IDs as strings. Each
 * list is flattened into keys made of a prefix plus the element's index. Readers and clearers find
 * a list's entries by scanning every stored entry for keys that contain that prefix. All writes go
 * through one editor created at construction and are saved with a synchronous commit. getInstance
 * builds the single instance lazily.
 */
package com.landalia.mobile.fdm.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.landalia.mobile.fdm.LandaliaApplication;

import java.util.ArrayList;
import java.util.Map;

public class LandaliaPreferenceManager {
    private static LandaliaPreferenceManager instance;
    private static final String SHARED_PREFS = LandaliaPreferenceManager.class.getSimpleName();
    private final SharedPreferences sharedPrefs;
    /**
     * Created once and reused by every setter and clearer; each batch of puts or removes is
     * written by a single commit, which blocks until the file is saved.
     */
    private final SharedPreferences.Editor prefsEditor;

    private final String KEY_PREFS_ITEM_DISPLAY_TYPE = "ITEM_DISPLAY_TYPE";
    private final String KEY_PREFS_ITEM_ID = "ITEM_ID";
    /**
     * FLR_ID and the two PRJT_* values are key prefixes: element 2 of the insert list is stored
     * under PRJT_INSERT_ID2, and element 0 of the floor list under FLR_ID0.
     */
    private final String KEY_PREFS_FLR_ID = "FLR_ID";
    private final String KEY_PREFS_PRJT_UPDATE_ID = "PRJT_UPDATE_ID";
    private final String KEY_PREFS_PRJT_INSERT_ID = "PRJT_INSERT_ID";

    private LandaliaPreferenceManager(Context context) {
        sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
    }

    /**
     * Lazily creates the one instance on the first call; the context passed on later calls is not
     * used.
     */
    public static LandaliaPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LandaliaPreferenceManager(context);
        }
        return instance;
    }


    public void setItemDisplayType(String itemType) {
        prefsEditor.putString(KEY_PREFS_ITEM_DISPLAY_TYPE, itemType);
        prefsEditor.commit();
    }

    public String getDisplayType() {
        // Returns an empty string until a type has been set.
        return sharedPrefs.getString(KEY_PREFS_ITEM_DISPLAY_TYPE, "");
    }

    public void setItemID(long id) {
        prefsEditor.putLong(KEY_PREFS_ITEM_ID, id);
        prefsEditor.commit();
    }

    public long getItemId() {
        // Returns 0 when no ID has been stored.
        return sharedPrefs.getLong(KEY_PREFS_ITEM_ID, 0);
    }

    /**
     * Writes each element under the insert prefix plus its index, so a list [7, 9] becomes
     * PRJT_INSERT_ID0=7 and PRJT_INSERT_ID1=9 in one commit; a null or empty list writes nothing
     * and leaves earlier entries in place.
     */
    public void saveProjectInsertArray(ArrayList<Long> listProjectCodes) {
        if (listProjectCodes != null && !listProjectCodes.isEmpty()) {
            for (int i = 0; i < listProjectCodes.size(); i++) {
                prefsEditor.putLong(KEY_PREFS_PRJT_INSERT_ID + i,
                        listProjectCodes.get(i));
            }
            prefsEditor.commit();
        }
    }

    /**
     * Rebuilds the insert list by scanning every stored entry and keeping those whose key contains
     * the insert prefix. Values are cast to Long because saveProjectInsertArray stores them with
     * putLong. Elements come out in the iteration order of the map from getAll, not sorted by the
     * index suffix, and the list is empty when nothing matches.
     */
    public ArrayList<Long> getPrjtInsertArray() {
        Map<String, ?> keys = sharedPrefs.getAll();
        ArrayList<Long> prInserCodes = new ArrayList<Long>();
        if (keys != null) {
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_PRJT_INSERT_ID)) {
                    prInserCodes.add((Long) entry.getValue());
                }
            }
        }
        return prInserCodes;
    }

    /**
     * Same scheme as saveProjectInsertArray but with string values under the update prefix, for
     * example ["A","B"] becoming PRJT_UPDATE_ID0 and PRJT_UPDATE_ID1; null or empty input commits
     * nothing.
     */
    public void saveProjectUpdateArray(ArrayList<String> listProjectCodes) {
        if (listProjectCodes != null && !listProjectCodes.isEmpty()) {
            for (int i = 0; i < listProjectCodes.size(); i++) {
                prefsEditor.putString(KEY_PREFS_PRJT_UPDATE_ID + i,
                        listProjectCodes.get(i));
            }
            prefsEditor.commit();
        }
    }

    /**
     * Collects every string value whose key contains the update prefix, in the iteration order of
     * the map from getAll.
     */
    public ArrayList<String> getPrjtUpdateArray() {
        Map<String, ?> keys = sharedPrefs.getAll();
        ArrayList<String> prUpdateCodes = new ArrayList<String>();
        if (keys != null) {
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_PRJT_UPDATE_ID)) {
                    prUpdateCodes.add((String) entry.getValue());
                }
            }
        }
        return prUpdateCodes;
    }

    /**
     * Stores floor IDs as FLR_ID0, FLR_ID1 and so on; null or empty input writes nothing.
     */
    public void saveFloorIdArray(ArrayList<String> listprjectCodes) {
        if (listprjectCodes != null && !listprjectCodes.isEmpty()) {
            for (int i = 0; i < listprjectCodes.size(); i++) {
                prefsEditor
                        .putString(KEY_PREFS_FLR_ID + i,
                                listprjectCodes.get(i));
            }
            prefsEditor.commit();
        }
    }

    /**
     * Returns the floor IDs found by scanning all keys for the floor prefix; the list is empty
     * when none are stored.
     */
    public ArrayList<String> getFloorIdArray() {

        Map<String, ?> entries = sharedPrefs.getAll();
        ArrayList<String> flrCodes = new ArrayList<String>();
        if (entries != null) {
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_FLR_ID)) {
                    flrCodes.add((String) entry.getValue());
                }
            }
        }
        return flrCodes;
    }

    /**
     * Queues a remove for each key in a getAll snapshot that contains the update prefix, then
     * commits them together, so the other lists and the single values survive.
     */
    public void clearPrjtUpdateArray() {
        Map<String, ?> entries = sharedPrefs.getAll();
        if (entries != null) {
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_PRJT_UPDATE_ID)) {
                    prefsEditor.remove(entry.getKey());
                }
            }
            prefsEditor.commit();
        }
    }

    /**
     * Removes every insert-list key the same way, leaving update and floor entries intact.
     */
    public void clearPrjtInsertArray() {
        Map<String, ?> entries = sharedPrefs.getAll();
        if (entries != null) {
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_PRJT_INSERT_ID)) {
                    prefsEditor.remove(entry.getKey());
                }
            }
            prefsEditor.commit();
        }
    }

    /**
     * Removes every floor-list key; other entries are kept.
     */
    public void clearFloorIdArray() {
        Map<String, ?> entries = sharedPrefs.getAll();
        if (entries != null) {
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                if (entry.getKey().contains(KEY_PREFS_FLR_ID)) {
                    prefsEditor.remove(entry.getKey());
                }
            }
            prefsEditor.commit();
        }
    }

    /**
     * Clears all three lists. getInstance hands back the existing instance, which is this object,
     * so every call works on the same preferences file, and each clear makes its own commit.
     */
    public void clearProjectDetails() {
        LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).clearPrjtInsertArray();
        LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).clearPrjtUpdateArray();
        LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).clearFloorIdArray();
    }
}

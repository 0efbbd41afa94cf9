/*
 * Stores network data status, language, take-photo status, pen diameter, last sync time and an
 * upgrade flag, and returns a default for any value never written. saveSettingsDetails and
 * getSettingsDetails move three of these values to and from a SettingsModel as a group. The single
 * setters and getters each touch one key, and both routes read and write the same keys, so the
 * results agree. getDiameterSelectedConstant turns an index into a diameter label, which is the
 * form of the "Medium" default returned by the diameter getter.
 */
package com.landalia.mobile.fdm.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.landalia.mobile.fdm.model.v1.SettingsModel;

/**
 * Singleton over its own private preferences file, separate from LandaliaPreferenceManager's file.
 * All writes share one editor, and each setter commits synchronously.
 */
public class LandaliaSettings {
    private static LandaliaSettings instance;
    private final SharedPreferences sharedPrefs;
    private final SharedPreferences.Editor prefsEditor;
    private static final String SETTINGS_SHARED_PREFS = LandaliaSettings.class.getSimpleName();
    /**
     * These strings are the stored key names; renaming one makes values saved under the old name
     * read back as defaults.
     */
    private final String KEY_PREFS_DIAMETER = "diameter";
    private final String KEY_PREFS_LANGUAGE = "language";
    private final String KEY_PREFS_NETWORK_DATA_STATUS = "networkDataStatus";
    private final String KEY_PREFS_NEWPEN_TAKE_PHOTO_STATUS = "newPenTakePhotoStatus";
    private final String KEY_PREFS_LAST_SYNC_DATE = "lastSyncDate";
    private final String KEY_PREFS_LAST_SYNC_TIME_PRJ_DELETE = "lastSyncTimeForDeleteProj";
    private final String KEY_PREFS_SELECT_SETTINGS_APP_UPGRADE = "selectSettingsAppUpgrade";


    private LandaliaSettings(Context context) {
        sharedPrefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized LandaliaSettings getInstance(Context context) {
        if (instance == null) {
            instance = new LandaliaSettings(context);
        }
        return instance;
    }



    /*
     * *
     * save User Settings details to local shared preferences
     *
     * @param settingData
     */
    public void saveSettingsDetails(final SettingsModel settingData) {

        // settingData must not be null. Its three values are put on the shared editor and written
        // by one commit, so they are saved as a group.
        prefsEditor.putBoolean(KEY_PREFS_NETWORK_DATA_STATUS,
                settingData.getNetworkDataStatus());
        prefsEditor.putString(KEY_PREFS_LANGUAGE, settingData.getLanguage());
        prefsEditor.putBoolean(KEY_PREFS_NEWPEN_TAKE_PHOTO_STATUS,
                settingData.getTakePhotoStatus());
        prefsEditor.commit();
    }

    /**
     * *
     * return User Settings details from local shared preferences
     */
    public SettingsModel getSettingsDetails() {
        // Keys never saved come back as defaults: network data and take-photo status true,
        // language LandaliaConstants.KEY_PREFS_DEFAULT.
        SettingsModel sm = new SettingsModel();
        sm.setNetworkDataStatus(sharedPrefs.getBoolean(
                KEY_PREFS_NETWORK_DATA_STATUS, true));
        sm.setLanguage(sharedPrefs.getString(KEY_PREFS_LANGUAGE,
                LandaliaConstants.KEY_PREFS_DEFAULT));
        sm.setTakePhotoStatus((sharedPrefs.getBoolean(
                KEY_PREFS_NEWPEN_TAKE_PHOTO_STATUS, true)));
        return sm;
    }

    /**
     * *
     * save network data status to local shared preferences
     *
     * @param startPreference
     */
    public void saveNetworkDataStatus(boolean startPreference) {
        prefsEditor.putBoolean(KEY_PREFS_NETWORK_DATA_STATUS, startPreference);
        prefsEditor.commit();
    }

    /**
     * *
     * return network data status from local shared preferences
     */
    public boolean getNetworkDataStatus() {
        // Defaults to true, the same default that getSettingsDetails uses.
        return sharedPrefs.getBoolean(KEY_PREFS_NETWORK_DATA_STATUS, true);

    }

    public void saveTakePhotoStatus(boolean takePhotoStatus) {
        prefsEditor.putBoolean(KEY_PREFS_NEWPEN_TAKE_PHOTO_STATUS,
                takePhotoStatus);
        prefsEditor.commit();
    }

    public boolean getTakePhotoStatus() {
        // Also defaults to true when unset.
        return sharedPrefs.getBoolean(KEY_PREFS_NEWPEN_TAKE_PHOTO_STATUS, true);
    }

    public void saveDiameterSelected(String diameter) {
        prefsEditor.putString(KEY_PREFS_DIAMETER, diameter);
        prefsEditor.commit();
    }

    public String getDiameterSelected() {
        // Defaults to "Medium", the label that getDiameterSelectedConstant gives for 2.
        return sharedPrefs.getString(KEY_PREFS_DIAMETER, "Medium");
    }

    /**
     * Holds a millisecond value. Until the first save, the getter returns
     * LandaliaConstants.KEY_PREFS_EXPIRYDATE_DEFAULT.
     */
    public void saveLastSyncDate(long millisecond) {
        prefsEditor.putLong(KEY_PREFS_LAST_SYNC_DATE, millisecond);
        prefsEditor.commit();
    }

    public long getLastSyncDate() {
        return sharedPrefs.getLong(KEY_PREFS_LAST_SYNC_DATE, LandaliaConstants.KEY_PREFS_EXPIRYDATE_DEFAULT);
    }

    public void setSettingsSelectedOnUpgrade(boolean settingsSelectedOnUpgrade) {
        prefsEditor.putBoolean(KEY_PREFS_SELECT_SETTINGS_APP_UPGRADE, settingsSelectedOnUpgrade);
        prefsEditor.commit();
    }

    public boolean isSettingsSelectedOnUpgrade() {
        // Reads false until setSettingsSelectedOnUpgrade(true) has been called.
        return sharedPrefs.getBoolean(KEY_PREFS_SELECT_SETTINGS_APP_UPGRADE, false);
    }

    /**
     * Maps 0 to "Very Small", 1 to "Small" and 2 to "Medium"; 3 and every other value, negatives
     * included, fall through to "Large".
     */
    public static String getDiameterSelectedConstant(int pref) {
        String diameter = "";
        switch (pref) {
            case 0:
                diameter = "Very Small";
                break;

            case 1:
                diameter = "Small";
                break;

            case 2:
                diameter = "Medium";
                break;

            case 3:
            default:
                diameter = "Large";
                break;
        }
        return diameter;
    }
}

/*
 * Provides a per-installation identifier: a random UUID written once to a private file named
 * installation, then read back and cached. getId writes the file only when the app's file list
 * lacks it, then reads it into the static sID, so later calls return the cached string without
 * file access.
 */
package com.landalia.mobile.fdm.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class UUIDInfo {
    public static final String TAG = UUIDInfo.class.getSimpleName();
    private static final String INSTALLATION = "installation";
    /**
     * Static, so the cached value is shared by every UUIDInfo instance.
     */
    private static String sID;
    private Context context;

    public UUIDInfo(Context context) {
        this.context = context;
    }

    public synchronized String getId() {
        try {
            if (sID == null) {

                Set<String> files = new HashSet<>(Arrays.asList(context.fileList()));
                if (!files.contains(INSTALLATION)) {
                    writeInstallationFile();
                }

                sID = readInstallationFile();
            }
        } catch (Exception e) {
            // Any I/O failure surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
        return sID;
    }

    private String readInstallationFile() throws IOException {
        FileInputStream fileInputStream = context.openFileInput(INSTALLATION);
        // Buffer size comes from available(); a short read is only logged, leaving the remaining
        // bytes zero.
        byte[] bytes = new byte[fileInputStream.available()];
        int countBytes = fileInputStream.read(bytes);
        fileInputStream.close();

        if (countBytes < bytes.length) {
            Log.e(TAG, "Unable to read UUID from file");
        }

        return new String(bytes);
    }

    private void writeInstallationFile() throws IOException {
        FileOutputStream fileOutputStream = context.openFileOutput(INSTALLATION, Context.MODE_PRIVATE);

        byte[] bytes = UUID.randomUUID().toString().getBytes();
        boolean written = false;
        try {
            fileOutputStream.write(bytes);
            written = true;
        } finally {
            fileOutputStream.close();
            if (!written) {
                // Deleting a half-written file makes the next getId generate a fresh UUID rather
                // than read a partial one.
                context.deleteFile(INSTALLATION);
            }
        }
    }
}

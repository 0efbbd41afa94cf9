/*
 * Handles each received broadcast by passing Utils' current notification config to
 * Utils.showNotificationByType.
 */
package com.landalia.mobile.fdm.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.logging.Logger;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.joda.time.DateTime;

public class BackupManager {

    public static final String TAG = BackupManager.class.getSimpleName();
    /**
     * Chunk size in bytes for both the input buffer and the read loop in zip.
     */
    public static final int BUFFER = 4096;

    public static Observable<String> backupAsync() {
        // defer postpones backup() until subscription, so the file work runs on the subscriber's
        // scheduler, and it runs again on each new subscription.
        return Observable.defer(() -> Observable.just(backup()));
    }

    /**
     * zip images, database copies and the main log file into external storage
     *
     * @return message describing the backup result
     */
    public static String backup() {

        ArrayList<String> clonedDbPaths = cloneDB();
        ArrayList<String> photos = getImagesList();
        Integer countImages = photos.size();
        String zipFileName = "backup-" + new DateTime().toString() + ".zip";

        StringBuilder body = new StringBuilder(
                "Backup is successfully created.\nYou can find \n\"" + zipFileName + "\"" +
                        "\n file in external storage.\nIt contains:\n- " + countImages +
                        " images\n");

        if (!clonedDbPaths.isEmpty()) {
            // Database copies join the image list so zip treats every path alike; the image count
            // in the message was taken before this.
            photos.addAll(clonedDbPaths);
            body.append("- a Database copy\n");

        }

        String mainLogPath = Logger.createAndGetLogFilePath(LandaliaApplication.getAppContext());

        if (!TextUtils.isEmpty(mainLogPath)) {
            photos.add(mainLogPath);
            body.append("- Main log file\n");
        }

        boolean isSuccess = false;

        File sd = Environment.getExternalStorageDirectory();
        if (sd.canWrite()) {
            // The zip lands at the external storage root, named with an ISO-8601 timestamp of the
            // current time.
            isSuccess = zip(photos, new File(sd, zipFileName).getPath());

            // Temporary database copies and the log file are deleted once the zip attempt ends,
            // whether it succeeded or not.
            for (String clonedDbPath : clonedDbPaths) {
                File clonedDbFile = new File(clonedDbPath);
                clonedDbFile.delete();
            }

            if (mainLogPath != null) {
                File mainLogFile = new File(mainLogPath);
                mainLogFile.delete();
            }

        }

        // The success text built above is returned only when zip reported true.
        return isSuccess ? body.toString() : "Unable to create backup";
    }

    /**
     * True when at least one database copy was made; unlike backup, the copies stay in the
     * DbBackup folder.
     */
    public static boolean backupDbOnly() {
        ArrayList<String> clonedDbPaths = cloneDB();
        return !clonedDbPaths.isEmpty();
    }

    private static ArrayList<String> cloneDB() {

        ArrayList<String> clonedDBPaths = new ArrayList<>();
        List<String> databaseFilenames = Arrays.asList(AppDatabase.DATABASE_NAME,
                AppDatabase.DATABASE_AUX1_NAME, AppDatabase.DATABASE_AUX2_NAME);

        try {

            File backupPath = Utils.getExternalFilePath(LandaliaApplication.getAppContext(), "LandaliaCFS-DM/DbBackup");

            // An unwritable backup folder yields an empty list without any log entry.
            if (backupPath.canWrite()) {

                String timeStamp = new DateTime().toString();

                for (String databaseFilename : databaseFilenames) {
                    String backupDBPath = String.format("backup-%s-%s", timeStamp, databaseFilename);
                    // Where Room keeps the database (DbModule builds it by this name).
                    File currentDB = LandaliaApplication.getAppContext().getDatabasePath(databaseFilename);
                    File backupDB = new File(backupPath, backupDBPath);

                    // Missing databases are skipped, so the list holds zero to three paths.
                    if (currentDB.exists()) {
                        try (FileChannel src = new FileInputStream(currentDB).getChannel();
                             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                            // Copies the whole file from position 0 in one call; both channels
                            // close through try-with-resources.
                            dst.transferFrom(src, 0, src.size());
                        }
                        clonedDBPaths.add(backupDB.getPath());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the loop, but paths copied before it are still returned.
            Log.e(TAG, "Failed to copy DB", e);
        }
        return clonedDBPaths;
    }

    private static ArrayList<String> getImagesList() {
        ArrayList<String> paths = new ArrayList<>();

        File imagesFolder = Utils.getExternalFilePath(LandaliaApplication.getAppContext(),
                "LandaliaCFS-DM/Attachments/Images/");

        if (imagesFolder.exists() && imagesFolder.isDirectory()) {
            // Only direct children are listed, with no recursion; a null from listFiles gives an
            // empty list.
            File[] photoFiles = imagesFolder.listFiles();
            if (photoFiles != null) {
                for (File photo : photoFiles) {
                    paths.add(photo.getPath());
                }
            }
        }

        return paths;
    }

    /**
     * zip files specified in _files array into _zipFile
     */
    private static boolean zip(ArrayList<String> _files, String _zipFile) {
        // Closing the ZipOutputStream at the end of this block writes the archive's central
        // directory.
        try (FileOutputStream dest = new FileOutputStream(_zipFile);
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < _files.size(); i++) {
                String filePath = _files.get(i);
                Log.v("Compress", "Adding: " + filePath);
                try (BufferedInputStream origin = new BufferedInputStream(new FileInputStream(filePath), BUFFER)) {
                    // The entry name is the text after the last '/', so files are stored flat; two
                    // paths ending in the same name make putNextEntry throw, which ends the zip
                    // with false.
                    ZipEntry entry = new ZipEntry(filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
                    out.putNextEntry(entry);
                    int count;

                    // Copies in chunks of up to BUFFER bytes until read returns -1 at end of file.
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                }
            }
        } catch (Exception e) {
            // Any I/O error aborts the whole archive and is reported to backup as false.
            e.printStackTrace();
            return false;
        }
        return true;
    }

}

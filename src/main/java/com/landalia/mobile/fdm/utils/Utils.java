/*
 * Static helpers for the app: they resolve storage folders and file names, validate and format
 * strings, reorder and group lists for display, and copy objects through Java serialization.
 * Notification state lives in Hawk storage under the keys declared below and is shared by several
 * methods. setNotificationConfig stores a config, resets the start timestamp and the shown
 * counter, reschedules the daily alarm through resetAlarmManager, and then shows the message right
 * away through showNotificationByType. Bar-type messages go to showNotification, which counts each
 * display itself. Other types are stored as a pending popup, posted on the EventBus, and counted
 * only when setPendingPopupConsumed runs.
 */
package com.landalia.mobile.fdm.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntityWithPenCount;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.NotificationResponse;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;
import com.landalia.mobile.fdm.model.v1.ProjectModel;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.view.SplashActivity;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class Utils {
    /**
     * The path constants are relative folder names. They only become real directories when passed
     * through getExternalFilePath, which resolves them under the app's own storage.
     */
    public static final String ICON_PATH = "LandaliaCFS-DM/";
    public static final String IMG_PATH = "LandaliaCFS-DM/Attachments/Images/";
    public static final String PDF_PATH = "LandaliaCFS-DM/Attachments/FloorPlans/";
    public static final String ATTACHMENTS_PATH = "LandaliaCFS-DM/Attachments/";
    public static final String DB_BACKUP_PATH = "LandaliaCFS-DM/DbBackup";
    /**
     * Only this and PENDING_NOTIFICATION_POPUP's siblings are plain strings; none of these
     * constants is read elsewhere in this class except the paths, the Hawk keys and the
     * notification identifiers.
     */
    public static final String PEN_NAME = "penetration";

    // Notification
    public static final String NOTIFICATION_INITIAL_TIMESTAMP = "NOTIFICATION_INITIAL_TIMESTAMP";
    public static final String TYPE_NOTIFICATION_BAR = "NOTIFICATION_BAR";
    public static final String EXTRA_IS_FROM_NOTIFICATION = "EXTRA_IS_FROM_NOTIFICATION";
    public static final String PENDING_NOTIFICATION_POPUP = "pending_popup";
    /**
     * Hawk key for how many times the current config has been shown. Notification-bar displays and
     * consumed popups both increment it, and a new config deletes it so the count starts again at
     * 0.
     */
    private static final String NOTIFICATION_SHOWN_COUNTER = "notification_shown_counter";
    private static final String NOTIFICATION_CONFIG = "notification_config";
    /**
     * Fixed id, so each call to notify replaces the notification already on screen instead of
     * stacking another one, and clearNotification can cancel it.
     */
    private static final int NOTIFICATION_ID = 83437;
    private static final String NOTIFICATION_CHANNEL_ID = "cfs-dm-notification";
    /**
     * The same request code and intent are used when scheduling and when cancelling. This lets the
     * PendingIntent built in resetAlarmManager match, and cancel, the one scheduled before.
     */
    public static final int ALARM_INTENT_CODE = 902;

    private Utils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) LandaliaApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A string that cannot be parsed, including null (Long.parseLong throws NumberFormatException
     * for it), falls back to epoch 0. For example, "abc" gives the instant 0, while "1000" gives
     * one second after the epoch.
     */
    public synchronized static DateTime timeInstant(String timeInterval) {
        DateTime dateTime;
        try {
            dateTime = new DateTime(Long.parseLong(timeInterval));
        } catch (NumberFormatException e) {
            dateTime = new DateTime(0L);
        }
        return dateTime;
    }

    /**
     * The imageName argument plays no part in the result. The file name comes from
     * LandaliaApplication.getApplyOrder, so it matches the name createAndGetImageFile builds for
     * the same order value.
     */
    public static String createAndGetImagePath(Context context, String imageName) {
        File filePath = getExternalFilePath(context, IMG_PATH);
        String fileName = "HILIMG_" + LandaliaApplication.getApplyOrder() + ".jpg";
        File mPath = new File(filePath, fileName);

        return mPath.getPath();
    }

    public static File createAndGetImageFile(Context context) {
        File filePath = getExternalFilePath(context, IMG_PATH);
        String fileName = "HILIMG_" + LandaliaApplication.getApplyOrder() + ".jpg";
        return new File(filePath, fileName);
    }

    /*
     * this method is used to give space " > " before title String
     * */
    public static String concatTitleString(String textString) {
        String string = "";
        if (textString != null && (!textString.isEmpty())) {
            // Example: "  Floor 2 " becomes " > Floor 2", while null or "" gives "". Input made
            // only of whitespace still gets the separator, because the emptiness check runs before
            // trim.
            string = " > " + textString.trim();
        }
        return string;
    }

    /*
     * this method is used to add "," before
     * */
    public static String concatString(String textString) {
        String string = "";
        if (textString != null && (!textString.isEmpty())) {
            // Example: " Room A" becomes ", Room A", and null or "" gives "" so callers can append
            // the result without checks.
            string = ", " + textString.trim();
        }
        return string;
    }

    /*
     * compares two dates in millis interval and returns SUCCESS if first is newer, FAILED otherwise,
     * in case any error occurs ERRROR is returned
     * */
    public static int compareDate(String d1Interval, String d2Interval) {
        if (d1Interval == null || d1Interval.isEmpty()) {
            return LandaliaConstants.ERRROR;
        }
        if (d2Interval == null || d2Interval.isEmpty()) {
            return LandaliaConstants.ERRROR;
        }
        Date d1 = null;
        Date d2 = null;
        Long long1 = null;
        Long long2 = null;

        // Time Interval in millis converted into long type & create date objects
        try {
            long1 = Long.parseLong(d1Interval);
            long2 = Long.parseLong(d2Interval);
            d1 = new Date(long1);
            d2 = new Date(long2);
        } catch (Exception e) {
            return LandaliaConstants.ERRROR;
        }

        //compare two dates
        if (d1.compareTo(d2) > 0) {
            return LandaliaConstants.SUCCESS;
        } else {
            return LandaliaConstants.FAILED;
        }
    }

    /**
     * Returns the app-specific external files directory when storage is mounted, and a private
     * internal directory when it is unmounted. Any other storage state leaves the result null. The
     * directory is created if it is missing.
     */
    public static File getExternalFilePath(Context context, String folderPathString) {
        File mediaStorageDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mediaStorageDir = context.getExternalFilesDir(folderPathString);
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED)) {
            mediaStorageDir = context.getDir(folderPathString, Context.MODE_PRIVATE);
        }

        if (mediaStorageDir != null)
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

        return mediaStorageDir;
    }

    public static File createAndGetPdfPath(Context context, String imageName) {
        File filePath = getExternalFilePath(context, PDF_PATH);
        // An empty name returns the PDF folder itself rather than a file inside it. Otherwise the
        // current millis are appended, so "plan" becomes something like "plan_12345.pdf".
        if (TextUtils.isEmpty(imageName)) {
            return filePath;
        } else {
            imageName = imageName + "_" + String.valueOf(System.currentTimeMillis());
            imageName += ".pdf";
            File mPath = new File(filePath, imageName);
            return mPath;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //Save image bytes to the File at the given path
    ///////////////////////////////////////////////////////////////////////////
    public static void saveImageToFile(byte[] picData, String path) {
        File file;
        OutputStream outStream = null;
        try {
            file = new File(path);
            // Opening the stream creates or truncates the file. With null picData the file is
            // therefore left empty, yet the method still logs success.
            outStream = new FileOutputStream(file);
            if (picData != null) {
                outStream.write(picData);
            }
            outStream.flush();
            outStream.close();
            Logger.verbose("ImageFile: Image saved to the File! - " + path);
        } catch (IOException e) {
            Logger.error("ImageFile: saveImageToFile:" + Logger.stack2string(e));
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    Logger.error("ImageFile: saveImageToFile:" + Logger.stack2string(e));
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //Read Pdf File and Return 'byte[] data'
    ///////////////////////////////////////////////////////////////////////////
    public static byte[] readPdfFile(final String pdfPath) {
        FileInputStream fin = null;
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        File file;
        try {
            file = new File(pdfPath);
            fin = new FileInputStream(file);
            byte[] bytearray = new byte[1024];
            int bytesread;
            // Copies in 1 KB chunks until read returns -1 at end of file. If an IOException
            // occurs, the bytes gathered so far are returned, which may be an empty array; the
            // result is never null.
            while ((bytesread = fin.read(bytearray)) != -1)
                bytestream.write(bytearray, 0, bytesread);
            Logger.verbose("PdfFile: Pdf read successfully! - " + pdfPath);
        } catch (IOException e) {
            Logger.error("PdfFile: readPdfFile:" + Logger.stack2string(e));
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytestream.toByteArray();
    }

    public static boolean isEmailValid(CharSequence email) {
        // The local part allows letters, digits and the listed symbols, split by single dots. The
        // domain is labels of letters, digits and hyphens joined by dots, so "a.b@host" and "a@b"
        // both pass, while "a..b@host" fails. Null or empty input is rejected before matching.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+(?:\\.[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$");
        return !TextUtils.isEmpty(email) && pattern.matcher(email).matches();
    }

    public static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A missing directory or any other exception is only logged, so callers never see a failure
     * from this method.
     */
    public static void deleteFilesDirectory(Context context) {
        try {
            final File attachmentPath = getExternalFilePath(context, ATTACHMENTS_PATH);
            if (attachmentPath.isDirectory()) {
                deleteDirectory(attachmentPath);
            }
        } catch (Exception e) {
            Logger.verbose("Error: Utils:deleteAllImagesInDirectory: " + Logger.stack2string(e));
        }
    }

    public static void deleteDirectory(File directory) {
        // Removes every regular file below the directory, recursing into subfolders. The folders
        // themselves are left in place.
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
        }
    }

    public static boolean deleteFile(String fileFullPath) {
        File file = new File(fileFullPath);

        // File.delete returns false both when the file does not exist and when it cannot be
        // removed, so both cases log and return false.
        if (file.delete()) {
            Logger.verbose("Successfully deleted the file!");
            return true;
        } else {
            Logger.verbose("Fail to delete the file!");
            return false;
        }
    }

    /**
     * Moves projects whose sort status is 0 to the front and keeps the relative order within both
     * groups. For example, statuses [1,0,2,0] come out as [0,0,1,2] in the order the items
     * appeared. Null input gives an empty list.
     */
    public static ArrayList<ProjectModel> getSortedProjectModelArray(List<ProjectModel> _interArr) {
        ArrayList<ProjectModel> tempArr = new ArrayList<>();
        ArrayList<ProjectModel> _retArr = new ArrayList<>();
        if (_interArr != null) {
            _retArr.addAll(_interArr);
            for (ProjectModel emModel : _interArr) {
                if (emModel.getSortStatus() == 0) {
                    tempArr.add(emModel);
                    _retArr.remove(emModel);
                }
            }
        }
        tempArr.addAll(_retArr);
        return tempArr;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public static Boolean isReadOnlyModeEnabled() {
        final String mVersion = getMinimalVersion();
        final String[] splitVersion = mVersion.split("\\.");
        // Only the major number counts. A minimal version of "2.3.0" splits to "2" and turns
        // read-only mode on, while the default "0.0.0" leaves it off unless the install flag below
        // is set.
        Boolean state = !splitVersion[0].isEmpty() && TextUtils.isDigitsOnly(splitVersion[0]) && Integer.parseInt(splitVersion[0]) >= 1;
        // This stored flag forces read-only mode on whatever the minimal version says.
        if(Hawk.get("is_new_app_installed", false)) return true;
        return state;
    }

    /**
     * Returns the builder without showing it, so the caller must call show. The dialog cannot be
     * cancelled, which means the download button is the only way out.
     */
    public static AlertDialog.Builder showUnsupportedDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setTitle(R.string.no_longer_supported_app_title)
                .setMessage(R.string.no_longer_supported_app_message)
                .setCancelable(false)
                .setPositiveButton(R.string.download, (dialog, which) -> {
                    try {
                        // The market: URI needs a store app to handle it.
                        // ActivityNotFoundException is caught so that the web address can be
                        // opened in a browser instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.landalia.mobile.DocuManager")));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.landalia.mobile.DocuManager")));
                    }

                    // The activity is finished after either link is opened, and the isFinishing
                    // check avoids finishing it twice.
                    if (!activity.isFinishing()) activity.finish();
                });

        return builder;
    }

    ///////////////////////////////////////////////////////
    /// Notification
    ///////////////////////////////////////////////////////

    public static NotificationResponse getNotificationConfig() {
        // With no stored config, a fresh NotificationResponse is returned instead of null.
        return Hawk.get(NOTIFICATION_CONFIG, new NotificationResponse());
    }

    public static void setNotificationConfig(@NotNull NotificationResponse config) {
        Hawk.put(NOTIFICATION_CONFIG, config);

        // The timestamp is stored before resetAlarmManager runs because that method reads it to
        // work out the first trigger time. Deleting the counter lets the new config be shown its
        // full number of times.
        Hawk.put(NOTIFICATION_INITIAL_TIMESTAMP, System.currentTimeMillis());
        Hawk.delete(NOTIFICATION_SHOWN_COUNTER);

        resetAlarmManager(config);

        // A period of 0 means nothing is scheduled, and nothing is shown now either.
        if (config.getPeriod() != 0) {
            showNotificationByType(config);
        }
    }

    public static void showNotificationByType(@NotNull NotificationResponse config) {
        // A times value of 0 means no limit. Otherwise the message is shown only while the counter
        // is below times: with times=3 it shows at counts 0, 1 and 2 and stops at 3.
        if (config.getTimes() == 0 || config.getTimes() > Hawk.get(NOTIFICATION_SHOWN_COUNTER, 0L)) {
            if (config.getType().equalsIgnoreCase(TYPE_NOTIFICATION_BAR)) {
                showNotification(config);
            } else {
                showPopup(config);
            }
        }
    }

    public static void resetAlarmManager(NotificationResponse config) {
        final Context context = LandaliaApplication.getAppContext();
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am == null) return;

        final Intent alarmIntent = new Intent(context, AlarmReceiver.class);

        // Flags 0 and the fixed request code return the same PendingIntent that an earlier call
        // registered. The cancel that follows therefore removes the old schedule before any new
        // one is set.
        PendingIntent sender = PendingIntent.getBroadcast(context, ALARM_INTENT_CODE, alarmIntent, 0);

        am.cancel(sender);

        // A period of 0 leaves the alarm cancelled.
        if (config.getPeriod() == 0) return;

        // 1000*60*60 is computed in int as 3,600,000, and the trailing 24L widens the result to
        // long: 86,400,000 ms, which is one day.
        final long interval = 1000 * 60 * 60 * 24L;
        // The first alarm fires one day after the stored start timestamp and then repeats every
        // period days. For example, period 3 gives a repeat of 259,200,000 ms. Inexact repeating
        // lets the system shift the delivery time.
        am.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                //one day after the initial timestamp
                (Hawk.get(NOTIFICATION_INITIAL_TIMESTAMP, System.currentTimeMillis()) + interval),
                config.getPeriod() * interval,
                sender
        );
    }

    private static void showPopup(NotificationResponse config) {
        // The popup is stored before it is posted, so a screen that was not listening when the
        // event fired can still find it later through getPendingPopup.
        setPendingPopup(config);
        EventBus.getDefault().post(config);
    }

    private static void setPendingPopup(NotificationResponse config) {
        Hawk.put(PENDING_NOTIFICATION_POPUP, config);
    }

    public static void showNotification(NotificationResponse config) {
        Context context = LandaliaApplication.getAppContext();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("CFS-DM")//TODO STATIC
                .setContentText(config.getMessage())
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(config.getMessage()));

        // Tapping the notification opens SplashActivity with the extra set to true.
        // CATEGORY_LAUNCHER plus ACTION_MAIN make the intent look like a normal launch.
        final Intent notificationIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
        notificationIntent.putExtra(EXTRA_IS_FROM_NOTIFICATION, true);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // TaskStackBuilder gives the activity its declared parent stack, so Back behaves as it
        // would after a normal launch. FLAG_UPDATE_CURRENT puts the new extras into an existing
        // PendingIntent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = LandaliaApplication.getNotificationManager();

        // Notification channels exist only from Android O onward, and without a channel there the
        // notification would not be shown. Creating a channel that already exists under the same
        // id is allowed, so running this on every call is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel
                    = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "CFS-DM Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // consume one shown times
        Hawk.put(NOTIFICATION_SHOWN_COUNTER, Hawk.get(NOTIFICATION_SHOWN_COUNTER, 0L) + 1);
    }

    public static void clearNotification() {
        LandaliaApplication.getNotificationManager().cancel(NOTIFICATION_ID);
    }

    public static NotificationResponse getPendingPopup() {
        // Returns whatever showPopup stored, until setPendingPopupConsumed deletes it.
        return Hawk.get(PENDING_NOTIFICATION_POPUP);
    }

    public static void setPendingPopupConsumed() {
        // The popup counts as shown only once it is consumed. Until then it stays stored and the
        // counter is unchanged.
        Hawk.delete(PENDING_NOTIFICATION_POPUP);
        Hawk.put(NOTIFICATION_SHOWN_COUNTER, Hawk.get(NOTIFICATION_SHOWN_COUNTER, 0L) + 1);
    }

    private static final String MINIMAL_SUPPORTED_VERSION = "minimal_supported_version";

    public static void setMinimalVersion(final String version) {
        Hawk.put(MINIMAL_SUPPORTED_VERSION, version);
    }

    public static String getMinimalVersion() {
        // Defaulting to "0.0.0" means read-only mode stays off until a minimal version has been
        // stored.
        return Hawk.get(MINIMAL_SUPPORTED_VERSION, "0.0.0");
    }

    /**
     * Has no fields, so its type alone carries the event.
     */
    public static class ReadOnlyModeEvent {
    }

    public static ArrayList<PenetrationForListEntity> getSortedPenModelArrayForSearch(List<PenetrationForListEntity> _interArr, CharSequence search) {
        ArrayList<PenetrationForListEntity> tempArr = new ArrayList<>();
        ArrayList<PenetrationForListEntity> secondTempArr = new ArrayList<>();
        ArrayList<PenetrationForListEntity> retArr = null;

        if (_interArr != null) {
            // A blank search gives an empty list rather than the full list. A null input list
            // gives null.
            if (search.toString().trim().length() > 0) {
                for (PenetrationForListEntity emModel : _interArr) {
                    // Primary match: the translated singular category name in lower case, a space,
                    // then the penetration number. For example, "Pipe" and 12 give "pipe 12",
                    // which a search of "pe 1" matches. The search is compared as given, so
                    // callers must pass it in lower case.
                    if (TranslationManager.getInstance().getStringForSingular(emModel.categoryName).toLowerCase().concat("" + " " + emModel.penetrationNumber).contains(search)) {
                        tempArr.add(emModel);
                    } else if ((emModel.productName != null && emModel.productName.toLowerCase().contains(search)) || (emModel.approvalName != null && emModel.approvalName.toLowerCase().contains(search))) {
                        secondTempArr.add(emModel);
                    }
                }
            }

            // Primary matches come first and secondary matches after them, each group keeping the
            // input order.
            retArr = new ArrayList<>();
            retArr.addAll(tempArr);
            retArr.addAll(secondTempArr);
        }

        return retArr;
    }


    public static String getLocalUniqueId(String str) {
        // Appends the current millis to the prefix, so "pen" becomes something like "pen12345".
        return str + System.currentTimeMillis();
    }

    public static String divideString(String str) {
        String result = "";
        if (str != null && (!str.isEmpty())) {
            // Every underscore is replaced, so "fire_wall_2" becomes "fire wall 2". Null or empty
            // input gives "".
            result = str.replace("_", " ");
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateInString() {
        String result = "";
        long currentTime = Calendar.getInstance().getTimeInMillis();
        String dateFormat = "dd/MM/yyyy HH:mm:ss.SSS";
        // Produces strings shaped like "dd/MM/yyyy HH:mm:ss.SSS", to which the " : " separator is
        // appended below.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, new Locale(dateFormat));
        String dateString = formatter.format(currentTime);
        if (dateString != null) {
            result = dateString;
        }

        if (result != null && (!result.isEmpty())) {
            result += " : ";
        } else {
            result = " : ";
        }
        return result;
    }

    public static ArrayList<ProjectGroupModel> getProjectGroupList(List<ProjectModel> projectModels) {
        ArrayList<ProjectGroupModel> _projectGroupModels = new ArrayList<>();

        ProjectGroupModel projectGroupModel = new ProjectGroupModel();
        ArrayList<ProjectModel> _projectModelArray = new ArrayList<>();

        ArrayList<String> _projectNames = new ArrayList<>();

        // These names are collected but not used in the grouping below.
        for (ProjectModel proMod : projectModels) {
            if (!_projectNames.contains(proMod.getProjectName())) {
                _projectNames.add(proMod.getProjectName());
            }
        }

        // Groups only runs of consecutive projects that share an id, so the input should already
        // be ordered by id. For example, ids [5,5,7] give group 5 with two projects and group 7
        // with one, while [5,7,5] gives three groups. An id of -1 is how a fresh ProjectGroupModel
        // is recognized as still empty.
        for (ProjectModel proMod : projectModels) {
            if (projectGroupModel.getId() == -1) {
                projectGroupModel.setId(proMod.getId());
                projectGroupModel.setProjectName(proMod.getProjectName());
                projectGroupModel.setBuilding(proMod.getBuilding());
                // The group's synced flag is taken from its first project, and only when
                // syncStatus is not 0; a status of 2 means synced.
                if (proMod.syncStatus != 0) {
                    projectGroupModel.setSynced(proMod.syncStatus == 2);
                }
                _projectModelArray.add(proMod);
            } else if (projectGroupModel.getId() == proMod.getId()) {
                _projectModelArray.add(proMod);
            } else {
                projectGroupModel.setProjModelArr(_projectModelArray);
                _projectGroupModels.add(projectGroupModel);

                projectGroupModel = new ProjectGroupModel();
                _projectModelArray = new ArrayList<>();

                if (proMod.syncStatus != 0) {
                    projectGroupModel.setSynced(proMod.syncStatus == 2);
                }

                projectGroupModel.setId(proMod.getId());
                projectGroupModel.setProjectName(proMod.getProjectName());
                projectGroupModel.setBuilding(proMod.getBuilding());

                _projectModelArray.add(proMod);
            }
        }

        // Closes the last run, which the loop never adds because only a change of id triggers an
        // add. Empty input leaves the id at -1 and returns an empty list.
        if (projectGroupModel.getId() != -1) {
            projectGroupModel.setProjModelArr(_projectModelArray);
            _projectGroupModels.add(projectGroupModel);

            projectGroupModel = new ProjectGroupModel();
            _projectModelArray = new ArrayList<>();
        }

        return _projectGroupModels;
    }

    public static File createAndGetUserIconPath(Context context) {
        File filePath = getExternalFilePath(context, ICON_PATH);
        String fileName = "USER_ICON.jpg";
        File mPath = new File(filePath, fileName);
        // An existing icon is deleted so the caller writes a fresh file at the same path. The
        // delete result is not checked.
        if (mPath.exists()) {
            boolean deleted = mPath.delete();
            mPath = new File(filePath, fileName);
        }

        return mPath;
    }

    /**
     * Same path as createAndGetUserIconPath, but any existing file is left alone.
     */
    public static File getUserIcon(Context context) {
        File filePath = getExternalFilePath(context, ICON_PATH);
        String fileName = "USER_ICON.jpg";
        File mPath = new File(filePath, fileName);

        return mPath;
    }

    ///////////////////////////////////////////////////////////////////////////
    //get the date & time string
    ///////////////////////////////////////////////////////////////////////////
    public static String getDateTimeString(long lt) {

        // Formats in the default time zone, and the "z" field adds the zone's short name after the
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z",
                new Locale("yyyy-MM-dd HH:mm:ss z"));
        String date = dateFormat.format(new Date(lt));
        return date;
    }

    public static List<HierarchyChildEntity> convertToHierarchyChildListAndSort(List<HierarchyChildEntityWithPenCount> models) {
        // Copies itemCount2 into itemCount on the caller's own objects before they are sorted.
        // This relies on the subclass being assignable to HierarchyChildEntity, which is what
        // makes the addAll below compile.
        for (HierarchyChildEntityWithPenCount hierarchyChild : models) {
            hierarchyChild.itemCount = hierarchyChild.itemCount2;
        }
        List<HierarchyChildEntity> processedArray = new ArrayList<>();
        processedArray.addAll(models);
        return sortHierarchyArrayList(processedArray);
    }

    /**
     * Orders by the number a name starts with, using numeric rather than text order. Names
     * starting with a negative number come first, then names starting with a positive number, both
     * ascending, then all other names in input order. For example, "Roof", "10 Floor", "-1
     * Basement", "2 Floor" become "-1 Basement", "2 Floor", "10 Floor", "Roof". An empty input is
     * returned as the same instance.
     */
    public static List<HierarchyChildEntity> sortHierarchyArrayList(List<HierarchyChildEntity> arrayList) {
        if (arrayList.isEmpty()) {
            return arrayList;
        }

        ArrayList finalArray = new ArrayList();
        ArrayList<Double> negativeNumberHierarchyArray = new ArrayList();
        ArrayList orderedNegativeNumberHierarchyArray = new ArrayList();
        ArrayList<Double> positiveNumberHierarchyArray = new ArrayList();
        ArrayList orderedPositiveNumberHierarchyArray = new ArrayList();
        ArrayList unorderedArray = new ArrayList();

        Iterator hierarchyChildIterator = arrayList.iterator();

        HierarchyChildEntity hierarchyChild;
        Double orderNumber;
        while (hierarchyChildIterator.hasNext()) {
            hierarchyChild = (HierarchyChildEntity) hierarchyChildIterator.next();
            if (isStartWithNegative(hierarchyChild.name)) {
                orderedNegativeNumberHierarchyArray.add(hierarchyChild);
                orderNumber = extractNegativeNumberFromString(hierarchyChild.name);
                // Each distinct number is kept once as a key, so entities that share a number are
                // added once under that key and not repeated.
                if (!negativeNumberHierarchyArray.contains(orderNumber)) {
                    negativeNumberHierarchyArray.add(orderNumber);
                }
            } else if (isStartWithNumber(hierarchyChild.name)) {
                orderedPositiveNumberHierarchyArray.add(hierarchyChild);
                orderNumber = extractPositiveNumberFromString(hierarchyChild.name);
                if (!positiveNumberHierarchyArray.contains(orderNumber)) {
                    positiveNumberHierarchyArray.add(orderNumber);
                }
            } else {
                unorderedArray.add(hierarchyChild);
            }
        }

        sortNumberKeys(negativeNumberHierarchyArray);
        Iterator controllerIterator = negativeNumberHierarchyArray.iterator();

        // For each sorted key, every entity is scanned again and its number extracted again.
        // Entities with equal numbers therefore keep their input order, for example "3 A" staying
        // before "3 B".
        while (controllerIterator.hasNext()) {
            Double key = (Double) controllerIterator.next();
            Iterator hierarchyChildIt = orderedNegativeNumberHierarchyArray.iterator();

            while (hierarchyChildIt.hasNext()) {
                HierarchyChildEntity hierarchyChild1 = (HierarchyChildEntity) hierarchyChildIt.next();
                Double orderNumber1 = extractNegativeNumberFromString(hierarchyChild1.name);
                if (key.doubleValue() == orderNumber1.doubleValue()) {
                    finalArray.add(hierarchyChild1);
                }
            }
        }

        sortNumberKeys(positiveNumberHierarchyArray);
        controllerIterator = positiveNumberHierarchyArray.iterator();

        while (controllerIterator.hasNext()) {
            Double key = (Double) controllerIterator.next();
            Iterator hierarchyChildIt = orderedPositiveNumberHierarchyArray.iterator();

            while (hierarchyChildIt.hasNext()) {
                HierarchyChildEntity hierarchyChild1 = (HierarchyChildEntity) hierarchyChildIt.next();
                Double orderNumber1 = extractPositiveNumberFromString(hierarchyChild1.name);
                if (key.doubleValue() == orderNumber1.doubleValue()) {
                    finalArray.add(hierarchyChild1);
                }
            }
        }

        finalArray.addAll(unorderedArray);

        return finalArray;
    }

    private static Boolean isStartWithNegative(String elementName) {
        // matches() must consume the whole string, so "-3A" passes while "A-3" does not.
        String regex = "-\\d+(.*)";
        return elementName.matches(regex);
    }

    private static Boolean isStartWithNumber(String elementName) {
        // A leading minus fails this pattern, which is why negative names are tested first in the
        // sort.
        String regex = "\\d+(.*)";
        return elementName.matches(regex);
    }

    /**
     * Takes the first "-digits" run. For names that passed isStartWithNegative that is the leading
     * one, so "-2 Level -5" gives -2.0. Returns null when no run exists.
     */
    private static Double extractNegativeNumberFromString(String elementName) {
        String regex = "(-\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(elementName);
        if (matcher.find()) {
            String result = matcher.group(1);
            return Double.parseDouble(result);
        } else {
            return null;
        }
    }

    /**
     * Parsing into a Double means long runs of digits do not overflow as an int would. "12b" gives
     * 12.0, and null is returned when the name has no digits.
     */
    private static Double extractPositiveNumberFromString(String elementName) {
        String regex = "(\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(elementName);
        if (matcher.find()) {
            String result = matcher.group(1);
            return Double.parseDouble(result);
        } else {
            return null;
        }
    }

    private static void sortNumberKeys(ArrayList<Double> numberKeys) {
        Collections.sort(numberKeys, new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                // Gives the same ascending order as natural Double ordering.
                return Double.compare(o1, o2);
            }
        });
    }

    public static boolean equalWithNulls(Object model1, Object model2) {
        // Two nulls are equal, one null is not equal to a non-null, and otherwise the first
        // object's equals decides.
        if (model1 == model2) {
            return true;
        } else if ((model1 == null) || (model2 == null)) {
            return false;
        } else {
            return model1.equals(model2);
        }
    }

    /**
     * Copies the whole object graph by writing it to a byte array and reading it back. Every
     * object reached must be Serializable, or the write exception is printed and rethrown. The
     * copy shares no objects with the original.
     */
    public static Object deepCopy(Object object) throws Exception {

        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(byteOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteInputStream);
            return objectInputStream.readObject();
        } catch (Exception e) {
            System.out.println("Exception in deepCopy = " + e);
            throw e;
        } finally {
            if (objectOutputStream != null) {
                objectOutputStream.close();
            }
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
    }


    /**
     * Returns null, instead of throwing, when writing fails, for example when an object is not
     * serializable.
     */
    public static byte[] serialize(Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(object);
            out.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException ex) {
                // ignore close exception
            }
        }
        return null;
    }

    /**
     * Returns null when reading fails or the class cannot be found. Callers cannot tell a failure
     * from a stored null.
     */
    public static Object deserialize(byte[] bytes) {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInput in = null;
        Object o = null;
        try {
            in = new ObjectInputStream(bis);
            o = in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                // ignore close exception
            }
        }
        return o;
    }

    public static boolean equals(Object a, Object b) {
        // Same result as equalWithNulls, written as a single expression.
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... args) {
        // Order matters, so hash(a, b) and hash(b, a) usually differ; a null argument hashes as 0.
        return Arrays.hashCode(args);
    }

    public static boolean checkAppBundleExists(String packageName) {
        PackageManager packageManager = LandaliaApplication.getAppContext().getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed.
            // Catching it turns that case into false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return false;
    }

}

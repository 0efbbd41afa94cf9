/*
 * Routes application logging two ways. The level methods write straight to Android's log under one
 * tag when their flag is set. The save methods wrap text in a LoggerTask on the shared
 * LoggerQueue, and LoggerTaskHandler passes those tasks back to the write methods here, which
 * append through the LogFileWriter singleton. It can also pack the whole log folder into one zip.
 */
package com.landalia.mobile.fdm.logging;

import android.content.Context;
import android.util.Log;

import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Class for logging that is used for the whole application
 *
 *
 */

public class Logger {

    private static boolean IF_DEBUG = false;

    private static boolean IF_INFO = false;

    private static boolean IF_VERBOSE = false;

    private static boolean IF_WARN = false;

    private static boolean IF_ERROR = false;

    private static String TAG = "LANDALIA CFS-DM";

    public static final String LOG_VERSION_CODE = "3.9.0(426)";

    public static void verbose(final String message) {
        if (IF_VERBOSE && message != null) {
            Log.v(TAG, message);
        }
    }

    /**
     * Only the HEADING flag value produces output: a banner that frames classValue between dashed
     * lines.
     */
    public static void verbose(final String classValue, final int flag) {
        if (IF_VERBOSE && classValue != null && flag == LandaliaConstants.HEADING) {
            Log.v(TAG, "------------------ \n " + classValue + " \n------------------");
        }
    }

    public static void info(final String message) {
        if (IF_INFO && message != null) {
            Log.i(TAG, message);
        }
    }

    public static void debug(final String message) {
        if (IF_DEBUG && message != null) {
            Log.d(TAG, message);
        }
    }

    public static void error(final String message) {
        if (IF_ERROR && message != null) {
            Log.e(TAG, message);
        }
    }

    /**
     * Unlike the string overloads, this checks no level flag and logs any non-null message; a null
     * exception throws NullPointerException.
     */
    public static void error(final Throwable exception) {
        if (exception.getMessage() != null) {
            Log.e(TAG, exception.getMessage());
        }
    }

    public static void warn(final String message) {
        if (IF_WARN && message != null) {
            Log.w(TAG, message);
        }
    }

    /**
     * Renders the stack frames as a bracketed, comma-separated list through List.toString; a null
     * exception gives a fixed placeholder instead.
     */
    public static String stack2string(Exception e) {
        try {
            if (e != null) {
                return Arrays.asList(e.getStackTrace()).toString();
            } else {
                return "------\n unknown exception occurred------\n";
            }
        } catch (Exception e1) {
            return "##############\n  error in providing error stack trace, error occurred: \n"
                    + Arrays.asList(e.getStackTrace()).toString()
                    + "\n ###############";
        }
    }

    /**
     * Failures to open or write the file are caught and reported only through verbose, so they do
     * not reach the caller.
     */
    private static void writeLog(String message) {
        try {
            LogFileWriter logFileWriter = LogFileWriter.getInstance();
            logFileWriter.write(message);
        } catch (Exception e) {
            verbose(Arrays.asList(e.getStackTrace()).toString());
        }
    }

    /**
     * Returns null when the log folder cannot be resolved. Otherwise it returns the bundle path
     * even if zipping failed part-way, in which case the stack trace goes to the log file.
     */
    public static String createAndGetLogFilePath(Context context) {
        File logsPathFolder = Utils.getExternalFilePath(context, "LandaliaCFS-DM/Logs/");

        if(logsPathFolder == null) {
            return null;
        }

        File file = new File(logsPathFolder, "ALL_LOGS_FOR_SUPPORT.zip");

        // The old bundle is deleted and the folder listed before the new zip is opened, so neither
        // the old nor the new bundle is packed into the new one.
        if (file.exists()) {
            file.delete();
        }

        File[] files = logsPathFolder.listFiles();

        try (FileOutputStream fos = new FileOutputStream(file);
             ZipOutputStream zos = new ZipOutputStream(fos)) {

            zos.setLevel(Deflater.BEST_COMPRESSION);

            int len;

            byte[] buffer = new byte[10 * 1024];

            if(files != null) {
                for (File logFile : files) {
                    // Each listed file is stored under its own name, so already zipped rotations
                    // end up nested inside the bundle.
                    ZipEntry ze = new ZipEntry(logFile.getName());

                    zos.putNextEntry(ze);

                    try (FileInputStream in = new FileInputStream(logFile)) {
                        while ((len = in.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.writeLog(Arrays.asList(e.getStackTrace()).toString());
        }

        return file.getPath();
    }

    public static void writeErrorToLog(LoggerTask task) {
        // Tasks with a null message are skipped; other messages get the current date string in
        // front.
        if (task.getLogMessage() != null)
            writeLog(Utils.getCurrentDateInString() + task.getLogMessage());
    }

    static void writeRawBodyToLog(LoggerTask task) {
        String url = task.getLogMessage();

        // These are two separate writes, so the version code and the dated entry each form their
        // own block. The message holds the prefix and the Request or Response text set by the save
        // methods.
        writeLog(LOG_VERSION_CODE);
        writeLog(Utils.getCurrentDateInString() + "Network: URL: " + url);
    }

    /**
     * Queues rather than writes: the text becomes the prefix, a line break and "Request: " plus
     * msg, and its type sends it to writeRawBodyToLog.
     */
    public static void saveRequestLog(final String prefix, String msg) {
        LoggerQueue loggerQueue = LoggerQueue.getInstance();
        LoggerTask loggerTask = new LoggerTask();
        loggerTask.setLogMessage(prefix + "\nRequest: " + msg);
        loggerTask.setType(LandaliaConstants.LoggerType.LOGGER_RAW_REQUEST);
        loggerQueue.addTask(loggerTask);
    }

    public static void saveResponseLog(final String prefix, String msg) {
        LoggerQueue loggerQueue = LoggerQueue.getInstance();
        LoggerTask loggerTask = new LoggerTask();
        loggerTask.setLogMessage(prefix + "\nResponse: " + msg);
        loggerTask.setType(LandaliaConstants.LoggerType.LOGGER_RAW_RESPONSE);
        loggerQueue.addTask(loggerTask);
    }

    /**
     * save an error details to log file
     *
     * @param message details of the error
     */
    public static void saveErrorLog(String message) {
        // Queued as LOGGER_ERROR, which the handler routes to writeErrorToLog, where the date is
        // added in front.
        LoggerQueue loggerQueue = LoggerQueue.getInstance();
        LoggerTask loggerTask = new LoggerTask();
        loggerTask.setLogMessage(message);
        loggerTask.setType(LandaliaConstants.LoggerType.LOGGER_ERROR);
        loggerQueue.addTask(loggerTask);
    }
}

/*
 * Writes application log text through a lazily created singleton into rolling files of up to 10
 * MiB in the external log folder. On creation it rebuilds its file list from disk and reopens the
 * last small text file it finds, keeping the active file as the list's last entry. Each write
 * checks the size limit first and opens a new timestamped file once the limit is reached. Adding a
 * file starts a background task that trims the list to ten entries and zips the older text files;
 * the task shares the list under this instance's lock.
 */
package com.landalia.mobile.fdm.logging;

import android.os.AsyncTask;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.utils.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Log file writing and management
 */

public class LogFileWriter {

    private static final int logFilesMaxCount = 10;
    private static final String logFilePath =
            Utils.getExternalFilePath(LandaliaApplication.getAppContext(), "LandaliaCFS-DM/Logs/").getPath();

    private static volatile LogFileWriter instance = null;

    List<File> fileContainer = new ArrayList<>();

    PrintWriter currentWriter;

    private LogFileWriter() throws IOException {
        File[] files = new File(LogFileWriter.logFilePath).listFiles();

        File lastTxt = null;

        if (files != null) {
            for (File file : files) {
                // Zipped files and files over 10 * 1024 * 1024 = 10485760 bytes are closed for
                // writing. Each remaining text file is queued once a later one turns up, so only
                // the last one in listing order stays as lastTxt.
                if(file.getName().contains(".zip") || file.length() > 10 * 1024 * 1024) {
                    fileContainer.add(file);
                } else {
                    if(lastTxt != null) {
                        fileContainer.add(lastTxt);
                    }
                    lastTxt = file;
                }
            }
        }

        // Puts zipped files ahead of text files and orders each group by name, so trimming from
        // index 0 removes zips first. With Log<millis> names of equal length, name order follows
        // creation time.
        Collections.sort(fileContainer, (resultFile1, resultFile2) -> {
            if(resultFile1.getName().contains(".zip") && !resultFile2.getName().contains(".zip")) {
                return -1;
            } else if(!resultFile1.getName().contains(".zip") && resultFile2.getName().contains(".zip")) {
                return 1;
            } else {
                return resultFile1.getName().compareTo(resultFile2.getName());
            }
        });

        // lastTxt is added after sorting so it stays last and becomes the file being appended to.
        // With no small text file, a fresh file is created instead.
        if(lastTxt != null) {
            fileContainer.add(lastTxt);
            currentWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(lastTxt, true))), true);
        } else {
            getLogFile();
        }
    }

    public static synchronized LogFileWriter getInstance() throws IOException {
        LogFileWriter localInstance = instance;

        if(localInstance == null) {
            synchronized (LogFileWriter.class) {
                localInstance = instance;

                if(localInstance == null) {
                    instance = localInstance = new LogFileWriter();
                }
            }
        }

        return localInstance;
    }

    /**
     * Ends every argument with a line break, and println adds one more, so write("a", "b") writes
     * a, b and then a blank line. The autoflush writer flushes on each println.
     */
    public void write(String... text) throws IOException {
        StringBuffer message = new StringBuffer();

        for (String line : text) {
            message.append(line).append("\n");
        }

        String messageStr = message.toString();

        getCurrentWriter().println(messageStr);

    }

    public PrintWriter getCurrentWriter() throws IOException {
        getLogFile();
        return currentWriter;
    }

    /**
     * The last entry is reused only while a writer is open and the file holds fewer than 10485760
     * bytes. Otherwise a file is added and the check repeats; the repeat succeeds because the new
     * file is empty and its writer is open.
     */
    private synchronized File getLogFile() throws IOException {
        if (fileContainer.size() != 0) {
            File lastFile = fileContainer.get(fileContainer.size() - 1);
            if (lastFile != null && currentWriter != null) {
                if (lastFile.length() < 10 * 1024 * 1024) {
                    return lastFile;
                }
            }
        }

        addNewFile();
        return getLogFile();
    }

    private void addNewFile() throws IOException {
        File newFile = new File(logFilePath + "/Log" + System.currentTimeMillis() +".txt");

        newFile.createNewFile();

        if (currentWriter != null) {
            currentWriter.flush();
            currentWriter.close();
        }

        currentWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newFile, true))), true);

        // The task starts before the new file is added, but it locks this instance and the caller
        // holds that lock inside getLogFile. The task therefore runs only once the new file is
        // last in the list, so it never zips the new file.
        if (fileContainer.size() >= 1) {
            new ZipAsynkTask().execute();
        }

        fileContainer.add(newFile);
    }

    private class ZipAsynkTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            synchronized (LogFileWriter.this) {
                // With 12 entries, for example, the first two are deleted from disk and from the
                // list, leaving ten.
                while (fileContainer.size() > logFilesMaxCount) {
                    fileContainer.get(0).delete();
                    fileContainer.remove(0);
                }

                if(fileContainer.size() > 1) {
                    try {
                        zipLogFiles();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        /**
         * Zipping log file
         */
        private void zipLogFiles() throws IOException {
            for (int i = 0 ; i <  fileContainer.size() - 1 ; i++) {
                File logFile = fileContainer.get(i);

                if (!logFile.getName().contains(".zip")) {
                    try (FileOutputStream fos = new FileOutputStream(logFile.getPath() + ".zip");
                         ZipOutputStream zos = new ZipOutputStream(fos);
                         FileInputStream in = new FileInputStream(logFile)) {
                        zos.setLevel(Deflater.BEST_COMPRESSION);

                        ZipEntry ze = new ZipEntry(logFile.getName());

                        zos.putNextEntry(ze);

                        int len;

                        byte[] buffer = new byte[10 * 1024];
                        while ((len = in.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }
                    }

                    // The entry is swapped for the zip and the text file deleted only after the
                    // streams close without error. A failed zip keeps the original file and ends
                    // the loop through the thrown exception.
                    fileContainer.set(i, new File(logFile.getPath() + ".zip"));
                    logFile.delete();
                }
            }
        }
    }
}

package com.landalia.mobile.fdm.logging;

import java.util.Vector;

/**
 * This class represents the Logger Queue that all requests to write in the log file is being
 * queued and forwarded one by one
 */

public class LoggerQueue {

    public static int PRIORITY_LOW = 0;
    public static int PRIORITY_HIGH = 1;

    /**
     * Collection that contains different tasks(currently logging tasks) to be performed
     */
    private final Vector<LoggerTask> loggerQueue;

    /**
     * Instance of this class
     */
    private static LoggerQueue loggerQueueInstance;

    private final Object loggerLock;


    private LoggerQueue() {
        loggerQueue = new Vector<LoggerTask>();
        loggerLock = new Object();
    }

    public static synchronized LoggerQueue getInstance() {
        synchronized (LoggerQueue.class) {
            if (loggerQueueInstance == null) {
                loggerQueueInstance = new LoggerQueue();
            }

            return loggerQueueInstance;
        }
    }

    protected static void setInstance(LoggerQueue loggerQueue) {
        LoggerQueue.loggerQueueInstance = loggerQueue;
    }

    /**
     * Add a logging task to the queue.
     *
     * @param task Logging Task
     */
    public void addTask(final LoggerTask task) {
        synchronized (LoggerQueue.class) {
            loggerQueue.addElement(task);

            synchronized (loggerLock) {
                loggerLock.notify();
            }
        }

    }

    /**
     * Remove a logging task from the queue.
     *
     * @return Logging task, or null if the queue is empty
     */
    protected LoggerTask removeTask() {
        try {
            synchronized (LoggerQueue.class) {
                LoggerTask task = loggerQueue.elementAt(0);
                loggerQueue.removeElementAt(0);
                return task;
            }

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Get the number of tasks in the queue.
     *
     * @return queue size
     */
    public int getSize() {
        return loggerQueue.size();
    }

    /**
     * Check if the queue is empty.
     *
     * @return <true> if the queue is empty; otherwise <false> is returned.
     */
    public boolean isEmpty() {
        return loggerQueue.isEmpty();
    }

    /**
     * clears the existing queue.
     */
    public void emptyQueue() {
        loggerQueue.removeAllElements();
    }

    /**
     * Get the synchronization lock of this object
     *
     * @return The lock that can be used for wait and notify thread synchronization methods.
     */
    protected Object getLock() {
        synchronized (LoggerQueue.class) {
            return loggerLock;
        }
    }

    /**
     * Get the tasks vector in a FIFO queue format.
     *
     * @return Queue vector
     */
    public Vector<LoggerTask> getFIFOQueue() {
        return loggerQueue;
    }
}

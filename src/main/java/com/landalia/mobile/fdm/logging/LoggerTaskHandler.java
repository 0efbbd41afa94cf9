/*
 * Dispatches queued logger tasks by type to Logger's file-writing methods, through a lazily
 * created singleton.
 */
package com.landalia.mobile.fdm.logging;

/**
 * This class is used for handling all the logger tasks
 */

public class LoggerTaskHandler {

    private static LoggerTaskHandler handlerInstance;

   private LoggerTaskHandler() {

    }

    public static LoggerTaskHandler getInstance() {
        synchronized (LoggerTaskHandler.class) {
            if (handlerInstance == null)
                handlerInstance = new LoggerTaskHandler();
        }

        return handlerInstance;
    }


    /**
     * Execute the task.
     * @param task LoggerTask
     */
    protected void execute(final LoggerTask task) {
        // Error tasks go to writeErrorToLog, and raw request or response tasks go to
        // writeRawBodyToLog. Any other type is ignored, and a task with no type throws
        // NullPointerException in the switch.
        switch (task.getType()) {
            case LOGGER_ERROR:
                Logger.writeErrorToLog(task);
                break;
            case LOGGER_RAW_REQUEST:
            case LOGGER_RAW_RESPONSE:
                Logger.writeRawBodyToLog(task);
                break;
        }
    }
}

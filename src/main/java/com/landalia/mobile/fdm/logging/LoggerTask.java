package com.landalia.mobile.fdm.logging;

import com.landalia.mobile.fdm.settings.LandaliaConstants;

import org.json.JSONObject;

/**
 * Representing LoggerTask Object
 */

public class LoggerTask {

    /**
     * message to be written in the log file
     */
    private String logMessage;

    /**
     * JSON content of the logger task
     */
    private JSONObject logJsonData;

    /**
     * type of the task
     */
    private LandaliaConstants.LoggerType type;

    /**
     * Alert Message that will show up on UI
     */
    private String alertMessage;

    /**
     * Gets the type of the logger task
     *
     * @return type of the logger task in the form of {@link LandaliaConstants.LoggerType}
     */
    public LandaliaConstants.LoggerType getType() {
        return type;
    }

    /**
     * Sets the type of the logger task
     *
     * @param type {@link LandaliaConstants.LoggerType} value as the type of the logger task
     */
    public void setType(LandaliaConstants.LoggerType type) {
        this.type = type;
    }

    /**
     * Gets the message associated with the logger task
     *
     * @return message string
     */
    public String getLogMessage() {
        return logMessage;
    }

    /**
     * Sets message associated with the logger task
     *
     * @param logMessage message to be associated with the task
     */
    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    /**
     * Get the JSON content of the task
     *
     * @return JSON content
     */
    public JSONObject getLogJsonData() {
        return logJsonData;
    }

    /**
     * Set the Json content of the task
     *
     * @param logJsonData JSON content
     */
    public void setLogJsonData(JSONObject logJsonData) {
        this.logJsonData = logJsonData;
    }

    /**
     * Gets the alert_message to be shown in the UI
     *
     * @return the alert_message
     */
    public String getAlertMessage() {
        return alertMessage;
    }

    /**
     * Sets the value of the alert_message to be shown in the UI
     *
     * @param alertMessage value of the message
     */
    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }
}

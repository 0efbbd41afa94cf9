package com.landalia.mobile.fdm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Notification config from the notifications call, kept in Hawk (Utils). type is
 * Utils.TYPE_NOTIFICATION_BAR for a status-bar notification, anything else means a popup; period
 * is the repeat interval in days (0 switches the notification off) and times the number of
 * showings (0 means no limit). A missing key leaves its default, so an empty reply equals
 * {@code new NotificationResponse()} and is not stored.
 */
public class NotificationResponse {

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Period")
    @Expose
    private int period;

    @SerializedName("Times")
    @Expose
    private int times;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getPeriod() {
        return period;
    }

    public int getTimes() {
        return times;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationResponse that = (NotificationResponse) o;
        return period == that.period
                && times == that.times
                && (type == null ? that.type == null : type.equals(that.type))
                && (message == null ? that.message == null : message.equals(that.message));
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + period;
        result = 31 * result + times;
        return result;
    }
}

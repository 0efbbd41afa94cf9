package com.landalia.mobile.fdm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent; every alarm shows the notification for whatever config is current.
        Utils.showNotificationByType(Utils.getNotificationConfig());
    }
}

/*
 * Passes process lifecycle events to the application: ON_STOP calls onApplicationStopped and
 * ON_START calls onApplicationStarted on the receiver given to the constructor. Other events do
 * nothing.
 */
package com.landalia.mobile.fdm;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to the ON_STOP and ON_START handlers of LandaliaApplication.
 */
public class LandaliaApplication_LifecycleAdapter implements GeneratedAdapter {
    final LandaliaApplication mReceiver;

    LandaliaApplication_LifecycleAdapter(LandaliaApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for ON_ANY dispatch are ignored, because neither handler is registered for
        // ON_ANY.
        if(!onAny) {
            if(event == Lifecycle.Event.ON_STOP) {
                // When a logger is supplied, the handler runs only if the logger approves the call
                // by name.
                if(!hasLogger || logger.approveCall("onApplicationStopped", 1)) {
                    this.mReceiver.onApplicationStopped();
                }
            } else if(event == Lifecycle.Event.ON_START) {
                if(!hasLogger || logger.approveCall("onApplicationStarted", 1)) {
                    this.mReceiver.onApplicationStarted();
                }
            }
        }
    }
}

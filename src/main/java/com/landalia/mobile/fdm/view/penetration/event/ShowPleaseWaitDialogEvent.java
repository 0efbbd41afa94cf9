/*
 * Event carrying one mutable flag, show, set at construction.
 */
package com.landalia.mobile.fdm.view.penetration.event;

public class ShowPleaseWaitDialogEvent {
    public boolean show;

    public ShowPleaseWaitDialogEvent(boolean show) {
        this.show = show;
    }
}

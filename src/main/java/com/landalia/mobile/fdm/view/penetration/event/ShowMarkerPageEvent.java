/*
 * Event with no data; its type alone is the signal.
 */
package com.landalia.mobile.fdm.view.penetration.event;

public class ShowMarkerPageEvent {

    public ShowMarkerPageEvent() {
    }
}

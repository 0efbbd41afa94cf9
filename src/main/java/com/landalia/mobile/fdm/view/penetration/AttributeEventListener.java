/*
 * Callback through which attribute rows pass their events to an owner.
 */
package com.landalia.mobile.fdm.view.penetration;

public interface AttributeEventListener {
    void onEventReceived(AttributeEvent event);
}

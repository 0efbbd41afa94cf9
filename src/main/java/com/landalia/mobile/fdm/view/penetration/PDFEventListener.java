/*
 * One-method callback through which PDFEvent objects reach a listener.
 */
package com.landalia.mobile.fdm.view.penetration;

import com.landalia.mobile.fdm.view.penetration.event.PDFEvent;

public interface PDFEventListener {

    void onEventReceived(PDFEvent event);
}

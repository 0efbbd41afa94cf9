/*
 * Immutable event holding only the number of the page to change to.
 */
package com.landalia.mobile.fdm.view.penetration.event;

public class ForceChangePageEvent {
    public final int pageNumber;

    public ForceChangePageEvent(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}

/*
 * Carries a navigation request as one of four type codes, plus an optional Long payload that the
 * two-argument constructor sets from a penetration id.
 */
package com.landalia.mobile.fdm.view.penetration;

public class NavigationEvent {

    public static final int TYPE_SAVE = 537;
    public static final int TYPE_SELECT_OTHER = 784;
    public static final int TYPE_CREATE_NEW = 972;
    public static final int TYPE_BACK = 282;

    public int type;
    public Long payload;

    public NavigationEvent(int type) {
        this.type = type;
    }

    public NavigationEvent(int type, Long penID) {
        this.type = type;
        this.payload = penID;
    }
}

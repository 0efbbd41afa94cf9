/*
 * Pairs an int action, normally one of the ACTION_ constants, with an untyped Object value; both
 * are fixed at construction, and the constructor accepts any int.
 */
package com.landalia.mobile.fdm.view.penetration.event;

public class PDFEvent {
    public static final int ACTION_CREATE_MARKER = 100;
    public static final int ACTION_DELETE_MARKER = 110;
    public static final int ACTION_SET_FLOOR_PLAN = 200;
    public static final int ACTION_REFRESH_MARKERS = 300;
    public static final int ACTION_REFRESH_ITEM_LABEL = 310;
    public final int action;
    public final Object value;

    public PDFEvent(int action, Object value) {
        this.action = action;
        this.value = value;
    }
}

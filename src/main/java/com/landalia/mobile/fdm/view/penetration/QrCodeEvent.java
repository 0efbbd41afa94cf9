/*
 * Carries one QR code action: its type constant, the code string and an optional penetration
 * entity.
 */
package com.landalia.mobile.fdm.view.penetration;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;

public class QrCodeEvent {
    public static final int TYPE_ASSIGN_CONFIRMATION_REQUEST = 53;
    public static final int TYPE_UNASSIGN_CONFIRMATION_REQUEST = 568;
    public static final int TYPE_CONFIRM_ASSIGNMENT = 970;
    public static final int TYPE_CONFIRM_UNASSIGNMENT = 886;
    public static final int TYPE_HIERARCHY_CONFLICT_ERROR = 847;


    public int type;
    public String qrCode;
    /**
     * Null unless a sender sets it.
     */
    public PenetrationEntity mixedData = null;
}

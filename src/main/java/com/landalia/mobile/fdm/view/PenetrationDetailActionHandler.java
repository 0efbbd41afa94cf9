/*
 * Lets the details screen show or hide its back and save buttons.
 */
package com.landalia.mobile.fdm.view;

public interface PenetrationDetailActionHandler {

    void setBackButtonVisible(boolean isVisible);

    void setSaveButtonVisible(boolean isVisible);
}

/*
 * Adds a productNameUsingID string to PenetrationEntity; the inherited equals and hashCode ignore
 * it.
 */
package com.landalia.mobile.fdm.db.v2.entity;

public class PenetrationEntityForSync extends PenetrationEntity {

    public String productNameUsingID;

}

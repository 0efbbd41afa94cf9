/*
 * Lets entities of different types expose their primary key through one accessor.
 */
package com.landalia.mobile.fdm.db.v2.entity;

public interface IdentEntity {
    Long getId();
}

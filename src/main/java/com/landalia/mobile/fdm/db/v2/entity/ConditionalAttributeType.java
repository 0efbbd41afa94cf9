/*
 * The three kinds stored in ConditionalAttributeEntity.type through its converter.
 */
package com.landalia.mobile.fdm.db.v2.entity;

public enum ConditionalAttributeType {
    PRODUCT,
    APPROVAL,
    ATTRIBUTE
}

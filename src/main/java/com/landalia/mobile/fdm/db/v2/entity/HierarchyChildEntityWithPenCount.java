/*
 * Subclass of HierarchyChildEntity that adds one nullable integer field, itemCount2.
 */
package com.landalia.mobile.fdm.db.v2.entity;

public class HierarchyChildEntityWithPenCount extends HierarchyChildEntity {

    public Integer itemCount2;
}

/*
 * Room result wrapper. The attribute's columns are embedded, and attributeValueEntities is filled
 * with every AttributeValueEntity row whose PROJECT_ATTRIBUTE_ID equals the attribute's Z_ID.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import java.util.ArrayList;
import java.util.List;

public class PenetrationStandardAttributesExt {
    @Embedded
    public PenetrationStandardAttributesEntity penetrationStandardAttributesEntity;

    @Relation(entity = AttributeValueEntity.class,
            parentColumn = PenetrationStandardAttributesEntity.PENETRATION_STANDARD_ATTRIBUTES_ID,
            entityColumn = "PROJECT_ATTRIBUTE_ID")
    public List<AttributeValueEntity> attributeValueEntities = new ArrayList<>();
}

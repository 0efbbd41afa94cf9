/*
 * Room query result pairing one ConditionalAttributeEntity with every ConditionalValueEntity whose
 * CONDITIONAL_ATTRIBUTE_ID matches its Z_ID.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionalAttributeEntityExt {
    @Embedded
    public ConditionalAttributeEntity attribute;

    @Relation(entity = ConditionalValueEntity.class, parentColumn = ConditionalAttributeEntity.ID, entityColumn = ConditionalValueEntity.CONDITIONAL_ATTRIBUTE_ID)
    public List<ConditionalValueEntity> values = new ArrayList<>();

    /**
     * Requires attribute to be set; returns its projectAttributeId boxed.
     */
    public Long getStdAttributeId() {
        return attribute.projectAttributeId;
    }

    /**
     * Collects the valueId of each loaded value. Duplicates collapse into one entry, and an empty
     * values list gives an empty set.
     */
    public Set<Long> getRelatedProducts() {
        Set<Long> ids = new HashSet<>();
        for (ConditionalValueEntity entity : values) {
            ids.add(entity.valueId);
        }
        return ids;
    }
}

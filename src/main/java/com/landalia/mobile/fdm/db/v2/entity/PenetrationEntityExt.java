/*
 * Room relation result that embeds one penetration row and loads the image, attribute and
 * additional-product rows whose Z_PENETRATIONID matches the parent's Z_ID. Equality checks the
 * penetration with equalsForUI, compares the images and products in their stored order, and
 * compares the attributes after sorting them by priority. getModifiedSortedAttributes compares
 * this bundle with an older one and returns the attributes that are new or whose selected value
 * changed. It relies on getMappedAttributes to look up the old values by standard attribute id.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Relation;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Penetration together with its images, attributes and additional products.
 **/
public class PenetrationEntityExt implements Serializable {

    /**
     * Starts as a fresh PenetrationEntity, which draws its own new id and apply order, until Room
     * or a caller replaces it.
     */
    @Embedded
    public PenetrationEntity penetrationEntity = new PenetrationEntity();

    @Relation(parentColumn = PenetrationEntity.PENETRATION_ID, entityColumn = "Z_PENETRATIONID", entity = PenetrationImageEntity.class)
    public List<PenetrationImageEntity> imageArr = new ArrayList<>();

    @Relation(parentColumn = PenetrationEntity.PENETRATION_ID, entityColumn = "Z_PENETRATIONID", entity = PenetrationAttributeEntity.class)
    public List<PenetrationAttributeEntity> attributeArr = new ArrayList<>();

    @Relation(parentColumn = PenetrationEntity.PENETRATION_ID, entityColumn = "Z_PENETRATIONID", entity = PenetrationProductsEntity.class)
    public List<PenetrationProductsEntity> additionalProductsArr = new ArrayList<>();

    /**
     * Memory-only flag, left out of equals, hashCode and toString.
     */
    @Ignore
    public boolean newItem = false;


    @Override
    public String toString() {
        return "PenetrationEntityExt{" +
                "penetrationEntity=" + penetrationEntity +
                ", imageArr=" + imageArr +
                ", attributeArr=" + attributeArr +
                ", additionalProductsArr=" + additionalProductsArr +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PenetrationEntityExt)) return false;
        PenetrationEntityExt entityExt = (PenetrationEntityExt) o;
        return penetrationEntity.equalsForUI(entityExt.penetrationEntity) &&
                Objects.equal(imageArr, entityExt.imageArr) &&
                Objects.equal(getSortedAttributeArr(), entityExt.getSortedAttributeArr()) &&
                Objects.equal(additionalProductsArr, entityExt.additionalProductsArr);
    }

    @Override
    public int hashCode() {
        // Mixes the four parts with the usual multiply-by-31 scheme. The attributes are hashed
        // after sorting, so their stored order does not change the result.
        int result = penetrationEntity.hashCode();
        result = 31 * result + imageArr.hashCode();
        result = 31 * result + getSortedAttributeArr().hashCode();
        result = 31 * result + additionalProductsArr.hashCode();
        return result;
    }

    // sorts attributeArr in place by priority and returns it
    public List<PenetrationAttributeEntity> getSortedAttributeArr() {

        // Sorts attributeArr itself, so equals and hashCode reorder the lists of both bundles as a
        // side effect. The sort is stable, so attributes with equal priority keep their current
        // relative order, and Integer.compare avoids the overflow a subtraction could cause.
        Collections.sort(attributeArr, (element1, element2) -> Integer.compare(element1.priority,element2.priority));

        return attributeArr;
    }

    // maps attributes by their standard attribute id
    public LongSparseArray<PenetrationAttributeEntity> getMappedAttributes() {

        LongSparseArray<PenetrationAttributeEntity> mappedAttributes = new LongSparseArray<>();
        for (PenetrationAttributeEntity element : attributeArr) {
            // A later attribute with the same stdAttributeId replaces the earlier one in the map.
            mappedAttributes.put(element.stdAttributeId, element);
        }
        return mappedAttributes;
    }


    // Modified Sorted array is arrays of new attributes and attributes whose values has been changed
    public List<PenetrationAttributeEntity> getModifiedSortedAttributes(PenetrationEntityExt oldData) {
        List<PenetrationAttributeEntity> newSortedAttributes = getSortedAttributeArr();
        LongSparseArray<PenetrationAttributeEntity> mappedOldAttributes = oldData.getMappedAttributes();
        List<PenetrationAttributeEntity> modifiedArr = new ArrayList<>();

        for (PenetrationAttributeEntity attributeEntity : newSortedAttributes) {
            PenetrationAttributeEntity mappedNewAtr = mappedOldAttributes.get(attributeEntity.stdAttributeId);
            // mappedNewAtr holds the old bundle's attribute. An entry is kept if its own id is
            // negative, if the old bundle has no attribute with that standard id, or if the
            // selected values differ; TextUtils.equals treats two nulls as equal. Example: new has
            // std 7 "A" and std 8 "B" and old has only std 7 "A", so only std 8 is returned.
            if (attributeEntity.penetrationAttributeId < 0 || mappedNewAtr == null || !TextUtils.equals(attributeEntity.selectedValue, mappedNewAtr.selectedValue)) {
                modifiedArr.add(attributeEntity);
            }
        }
        return modifiedArr;

    }

}

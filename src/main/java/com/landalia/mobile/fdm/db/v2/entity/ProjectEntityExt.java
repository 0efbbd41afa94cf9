/*
 * Room query result that embeds a project row and loads four child lists whose Z_PROJECTID matches
 * the project's Z_ID. Room fills the lists after reading the parent, so they are populated only
 * when the object is loaded through a query.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Relation;

import java.util.ArrayList;
import java.util.List;

public class ProjectEntityExt {

    /**
     * Embedded columns are read flat from the query row, so the query must select the Z_PROJECT
     * columns.
     */
    @Embedded
    public ProjectEntity projectEntity;

    @Relation(parentColumn = ProjectEntity.PROJECT_ID, entityColumn = "Z_PROJECTID", entity = PenetrationStandardAttributesEntity.class)
    public List<PenetrationStandardAttributesEntity> stdAttributeArr = new ArrayList<>();

    @Relation(parentColumn = ProjectEntity.PROJECT_ID, entityColumn = "Z_PROJECTID", entity = ProductsEntity.class)
    public List<ProductsEntity> productModelArr = new ArrayList<>();

    @Relation(parentColumn = ProjectEntity.PROJECT_ID, entityColumn = "Z_PROJECTID", entity = FloorPlanEntity.class)
    public List<FloorPlanEntity> floorPlan = new ArrayList<>();

    @Relation(parentColumn = ProjectEntity.PROJECT_ID, entityColumn = "Z_PROJECTID", entity = HierarchyEntity.class)
    public List<HierarchyEntity> hierarchyModelArr = new ArrayList<>();

    /**
     * The no-arg constructor lets Room create the object before assigning its fields.
     */
    public ProjectEntityExt() {
    }
}

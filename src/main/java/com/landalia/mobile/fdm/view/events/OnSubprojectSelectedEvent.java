/*
 * Carries one project and category selection as plain public fields. The constructor fills the
 * ids, names and predefined flag, and levels stays null until a caller assigns it directly.
 */
package com.landalia.mobile.fdm.view.events;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;

import java.util.List;

public class OnSubprojectSelectedEvent {

    public long projectId;
    public String projectName;
    public long categoryId;
    public String categoryName;
    public boolean isPredefined;

    public List<HierarchyEntity> levels;

    public OnSubprojectSelectedEvent(long projectId, String projectName, long categoryId, String categoryName, boolean isPredefined) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isPredefined = isPredefined;
    }
}

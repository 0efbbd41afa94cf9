/*
 * Holds an injected AppDatabase; the class has no other fields or methods.
 */
package com.landalia.mobile.fdm.model.v2;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import javax.inject.Inject;

public class ProjectsListRepository {

    private AppDatabase db;

    @Inject
    public ProjectsListRepository(final AppDatabase db) {
        this.db = db;
    }

}

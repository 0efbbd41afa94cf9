/*
 * Dagger factory that, on each get(), takes an AppDatabase from its provider and builds a new
 * ProjectsListRepository; create only stores the provider for later calls.
 */
package com.landalia.mobile.fdm.model.v2;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsListRepository_Factory implements Factory<ProjectsListRepository> {
  private final Provider<AppDatabase> dbProvider;

  public ProjectsListRepository_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProjectsListRepository get() {
    return new ProjectsListRepository(dbProvider.get());
  }

  public static Factory<ProjectsListRepository> create(Provider<AppDatabase> dbProvider) {
    return new ProjectsListRepository_Factory(dbProvider);
  }
}

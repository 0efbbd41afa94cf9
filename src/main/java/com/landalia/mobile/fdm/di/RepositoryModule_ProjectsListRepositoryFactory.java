/*
 * Supplies ProjectsListRepository by resolving the database and passing it to
 * RepositoryModule.projectsListRepository.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.model.v2.ProjectsListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProjectsListRepositoryFactory implements Factory<ProjectsListRepository> {
  private final RepositoryModule module;

  private final Provider<AppDatabase> dbProvider;

  public RepositoryModule_ProjectsListRepositoryFactory(
      RepositoryModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProjectsListRepository get() {  
    // Caches nothing: every get() builds a new repository. A null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.projectsListRepository(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectsListRepository> create(
      RepositoryModule module, Provider<AppDatabase> dbProvider) {  
    // Stores the module and database provider as passed.
    return new RepositoryModule_ProjectsListRepositoryFactory(module, dbProvider);
  }
}

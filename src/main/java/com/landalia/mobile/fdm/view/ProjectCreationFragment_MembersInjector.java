/*
 * Supplies ProjectCreationFragment's database field through Dagger's MembersInjector. create wraps
 * a Provider, and each injectMembers call takes one AppDatabase from that Provider and assigns it
 * to the fragment's db field through injectDb.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectCreationFragment_MembersInjector
    implements MembersInjector<ProjectCreationFragment> {
  private final Provider<AppDatabase> dbProvider;

  public ProjectCreationFragment_MembersInjector(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ProjectCreationFragment> create(
      Provider<AppDatabase> dbProvider) {
    return new ProjectCreationFragment_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(ProjectCreationFragment instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(ProjectCreationFragment instance, AppDatabase db) {
    // Writes the field directly, so db in the fragment has to stay visible to this package.
    instance.db = db;
  }
}

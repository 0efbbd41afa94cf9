/*
 * Dagger member injector for ProjectActivity that fills both the fields declared on BaseActivity
 * and the activity's own database and syncMachine fields from the same two providers.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectActivity_MembersInjector implements MembersInjector<ProjectActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  /**
   * One provider feeds both the inherited db field and the activity's own database field.
   */
  private final Provider<AppDatabase> databaseAndDbProvider;

  public ProjectActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider,
      Provider<AppDatabase> databaseAndDbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.databaseAndDbProvider = databaseAndDbProvider;
  }

  public static MembersInjector<ProjectActivity> create(
      Provider<SyncMachine> syncMachineProvider,
      Provider<AppDatabase> databaseAndDbProvider) {
    return new ProjectActivity_MembersInjector(syncMachineProvider, databaseAndDbProvider);
  }

  @Override
  public void injectMembers(ProjectActivity instance) {
    // Fields inherited from BaseActivity are set first through its injector, then the activity's
    // own fields; get is called separately for each field.
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, databaseAndDbProvider.get());
    injectDatabase(instance, databaseAndDbProvider.get());
    injectSyncMachine(instance, syncMachineProvider.get());
  }

  /**
   * Assigns ProjectActivity's database field directly.
   */
  public static void injectDatabase(ProjectActivity instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectSyncMachine(ProjectActivity instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }
}

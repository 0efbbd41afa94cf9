/*
 * Dagger member injector that gives PenetrationListFragment its database and syncMachine fields
 * from two providers.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PenetrationListFragment_MembersInjector implements MembersInjector<PenetrationListFragment> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SyncMachine> syncMachineProvider;

  /**
   * Stores the providers only; values are fetched when injectMembers runs.
   */
  public PenetrationListFragment_MembersInjector(
      Provider<AppDatabase> databaseProvider,
      Provider<SyncMachine> syncMachineProvider) {
    this.databaseProvider = databaseProvider;
    this.syncMachineProvider = syncMachineProvider;
  }

  public static MembersInjector<PenetrationListFragment> create(
      Provider<AppDatabase> databaseProvider,
      Provider<SyncMachine> syncMachineProvider) {
    return new PenetrationListFragment_MembersInjector(databaseProvider, syncMachineProvider);
  }

  /**
   * Calls get on each provider per injection, setting the database before the sync machine.
   */
  @Override
  public void injectMembers(PenetrationListFragment instance) {
    injectDatabase(instance, databaseProvider.get());
    injectSyncMachine(instance, syncMachineProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it assigns the package-visible field
   * directly.
   */
  public static void injectDatabase(PenetrationListFragment instance, AppDatabase database) {
    instance.database = database;
  }

  /**
   * Same direct assignment, for the sync machine field.
   */
  public static void injectSyncMachine(PenetrationListFragment instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }
}

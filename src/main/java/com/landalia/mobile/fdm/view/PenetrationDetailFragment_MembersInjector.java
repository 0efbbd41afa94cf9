/*
 * Dagger member injector that sets PenetrationDetailFragment's db and syncMachine fields from two
 * providers.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PenetrationDetailFragment_MembersInjector implements MembersInjector<PenetrationDetailFragment> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<SyncMachine> syncMachineProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers runs.
   */
  public PenetrationDetailFragment_MembersInjector(
      Provider<AppDatabase> dbProvider,
      Provider<SyncMachine> syncMachineProvider) {
    this.dbProvider = dbProvider;
    this.syncMachineProvider = syncMachineProvider;
  }

  public static MembersInjector<PenetrationDetailFragment> create(
      Provider<AppDatabase> dbProvider,
      Provider<SyncMachine> syncMachineProvider) {
    return new PenetrationDetailFragment_MembersInjector(dbProvider, syncMachineProvider);
  }

  /**
   * Asks each provider for a value on every call, the database first, then the sync machine.
   */
  @Override
  public void injectMembers(PenetrationDetailFragment instance) {
    injectDb(instance, dbProvider.get());
    injectSyncMachine(instance, syncMachineProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field cannot be private.
   */
  public static void injectDb(PenetrationDetailFragment instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectSyncMachine(PenetrationDetailFragment instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }
}

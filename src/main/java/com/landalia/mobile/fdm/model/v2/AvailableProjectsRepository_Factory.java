/*
 * Dagger factory for AvailableProjectsRepository: it keeps one Provider per constructor argument
 * and, on each get(), asks every provider for an instance and builds a new repository, so any
 * reuse of one repository comes from scoping outside this class.
 */
package com.landalia.mobile.fdm.model.v2;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableProjectsRepository_Factory implements Factory<AvailableProjectsRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CfsdmService> restServiceProvider;

  private final Provider<SyncMachine> syncMachineProvider;

  public AvailableProjectsRepository_Factory(
      Provider<AppDatabase> dbProvider,
      Provider<CfsdmService> restServiceProvider,
      Provider<SyncMachine> syncMachineProvider) {
    this.dbProvider = dbProvider;
    this.restServiceProvider = restServiceProvider;
    this.syncMachineProvider = syncMachineProvider;
  }

  @Override
  public AvailableProjectsRepository get() {
    // Arguments follow the constructor's order: database, service, sync machine.
    return new AvailableProjectsRepository(dbProvider.get(), restServiceProvider.get(), syncMachineProvider.get());
  }

  /**
   * Only wraps the three providers; no repository is built until get() is called.
   */
  public static Factory<AvailableProjectsRepository> create(
      Provider<AppDatabase> dbProvider,
      Provider<CfsdmService> restServiceProvider,
      Provider<SyncMachine> syncMachineProvider) {
    return new AvailableProjectsRepository_Factory(dbProvider, restServiceProvider, syncMachineProvider);
  }
}

/*
 * Supplies AvailableProjectsRepository by resolving the database, service and sync machine, then
 * calling RepositoryModule.availableProjectsRepository.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_AvailableProjectsRepositoryFactory implements Factory<AvailableProjectsRepository> {
  private final RepositoryModule module;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<CfsdmService> serviceProvider;

  /**
   * Resolving a sync machine in turn needs the service, database, download manager, image uploader
   * and UUIDInfo that SyncModule asks for.
   */
  private final Provider<SyncMachine> syncMachineProvider;

  public RepositoryModule_AvailableProjectsRepositoryFactory(
      RepositoryModule module,
      Provider<AppDatabase> dbProvider,
      Provider<CfsdmService> serviceProvider,
      Provider<SyncMachine> syncMachineProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.serviceProvider = serviceProvider;
    this.syncMachineProvider = syncMachineProvider;
  }

  @Override
  public AvailableProjectsRepository get() {  
    // Arguments resolve left to right: database, service, then sync machine. The module method
    // runs on every call, so it logs each time and builds a new repository. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.availableProjectsRepository(dbProvider.get(), serviceProvider.get(), syncMachineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Packs the module and three providers into a new factory without checking any of them.
   */
  public static Factory<AvailableProjectsRepository> create(
      RepositoryModule module,
      Provider<AppDatabase> dbProvider,
      Provider<CfsdmService> serviceProvider,
      Provider<SyncMachine> syncMachineProvider) {  
    return new RepositoryModule_AvailableProjectsRepositoryFactory(
        module, dbProvider, serviceProvider, syncMachineProvider);
  }
}

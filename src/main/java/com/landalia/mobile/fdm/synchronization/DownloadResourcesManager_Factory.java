/*
 * Supplies DownloadResourcesManager instances to Dagger by pulling a CfsdmService and an
 * AppDatabase from their providers. create() is a static shorthand for the constructor.
 */
package com.landalia.mobile.fdm.synchronization;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DownloadResourcesManager_Factory implements Factory<DownloadResourcesManager> {
  private final Provider<CfsdmService> restServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DownloadResourcesManager_Factory(Provider<CfsdmService> restServiceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.restServiceProvider = restServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Builds a new manager on every call, so each call also creates its own thread pool and its own
   * status subject.
   */
  @Override
  public DownloadResourcesManager get() {
    return new DownloadResourcesManager(restServiceProvider.get(), appDatabaseProvider.get());
  }

  public static Factory<DownloadResourcesManager> create(
      Provider<CfsdmService> restServiceProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new DownloadResourcesManager_Factory(restServiceProvider, appDatabaseProvider);
  }
}

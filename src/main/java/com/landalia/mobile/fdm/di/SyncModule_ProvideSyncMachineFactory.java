/*
 * Supplies SyncMachine by resolving its dependencies and calling SyncModule.provideSyncMachine. A
 * single database provider serves both AppDatabase parameters of that method. The factory keeps no
 * instance, so each get() resolves every provider again and builds a new SyncMachine.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;
import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncMachineFactory implements Factory<SyncMachine> {
  private final SyncModule module;

  private final Provider<CfsdmService> restServiceProvider;

  /**
   * Feeds both AppDatabase arguments of the module method, the second and the fifth.
   */
  private final Provider<AppDatabase> appDatabaseAndDatabaseProvider;

  private final Provider<DownloadResourcesManager> downloadResourcesManagerProvider;

  private final Provider<ImageUploaderService> imageUploaderServiceProvider;

  private final Provider<UUIDInfo> uuidInfoProvider;

  public SyncModule_ProvideSyncMachineFactory(
      SyncModule module,
      Provider<CfsdmService> restServiceProvider,
      Provider<AppDatabase> appDatabaseAndDatabaseProvider,
      Provider<DownloadResourcesManager> downloadResourcesManagerProvider,
      Provider<ImageUploaderService> imageUploaderServiceProvider,
      Provider<UUIDInfo> uuidInfoProvider) {
    this.module = module;
    this.restServiceProvider = restServiceProvider;
    this.appDatabaseAndDatabaseProvider = appDatabaseAndDatabaseProvider;
    this.downloadResourcesManagerProvider = downloadResourcesManagerProvider;
    this.imageUploaderServiceProvider = imageUploaderServiceProvider;
    this.uuidInfoProvider = uuidInfoProvider;
  }

  @Override
  public SyncMachine get() {  
    // Arguments resolve left to right, so the database provider is called twice per get(): once
    // before the download manager and once after the image uploader. Whether both calls return one
    // object depends on that provider. A null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSyncMachine(restServiceProvider.get(), appDatabaseAndDatabaseProvider.get(), downloadResourcesManagerProvider.get(), imageUploaderServiceProvider.get(), appDatabaseAndDatabaseProvider.get(), uuidInfoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same five providers as the constructor and wraps them unchecked; the caller decides
   * which scoped providers are passed.
   */
  public static Factory<SyncMachine> create(
      SyncModule module,
      Provider<CfsdmService> restServiceProvider,
      Provider<AppDatabase> appDatabaseAndDatabaseProvider,
      Provider<DownloadResourcesManager> downloadResourcesManagerProvider,
      Provider<ImageUploaderService> imageUploaderServiceProvider,
      Provider<UUIDInfo> uuidInfoProvider) {  
    return new SyncModule_ProvideSyncMachineFactory(module, restServiceProvider, appDatabaseAndDatabaseProvider, downloadResourcesManagerProvider, imageUploaderServiceProvider, uuidInfoProvider);
  }

  /** Proxies {@link SyncModule#provideSyncMachine(CfsdmService, AppDatabase, DownloadResourcesManager, ImageUploaderService, AppDatabase, UUIDInfo)}. */
  public static SyncMachine proxyProvideSyncMachine(
      SyncModule instance,
      CfsdmService cfsdmService,
      AppDatabase db,
      DownloadResourcesManager downloadResourcesManager,
      ImageUploaderService imageUploaderService,
      AppDatabase appDatabase,
      UUIDInfo uuidInfo) {
    // Passes pre-resolved values straight to the module. The caller chooses both database
    // arguments, and the null check in get() is skipped.
    return instance.provideSyncMachine(cfsdmService, db, downloadResourcesManager, imageUploaderService, appDatabase, uuidInfo);
  }
}

/*
 * Supplies a HierarchyCreateItemActivity with its database and sync machine from two providers.
 * injectMembers first sets the fields declared in BaseActivity through its injector, then the
 * activity's own db and syncMachine fields, calling each provider twice. The static inject methods
 * each assign one field and can be used on their own.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HierarchyCreateItemActivity_MembersInjector
    implements MembersInjector<HierarchyCreateItemActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public HierarchyCreateItemActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Takes the sync machine provider first, then the database provider, matching the constructor.
   */
  public static MembersInjector<HierarchyCreateItemActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new HierarchyCreateItemActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(HierarchyCreateItemActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    injectDb(instance, dbProvider.get());
    injectSyncMachine(instance, syncMachineProvider.get());
  }

  public static void injectDb(HierarchyCreateItemActivity instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectSyncMachine(HierarchyCreateItemActivity instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }
}

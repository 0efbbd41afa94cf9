/*
 * Supplies HierarchyActivity's injected fields from two providers. injectMembers first sets the
 * syncMachine and db fields that BaseActivity declares, then sets this class's own db field. Each
 * of the two db assignments makes its own provider get() call. The static injectDb writes the
 * subclass field directly, so it can also be called alone.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HierarchyActivity_MembersInjector
    implements MembersInjector<HierarchyActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public HierarchyActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<HierarchyActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new HierarchyActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(HierarchyActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
    // Fills the db field declared on HierarchyActivity itself, separate from the inherited one set
    // just above.
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(HierarchyActivity instance, AppDatabase db) {
    instance.db = db;
  }
}

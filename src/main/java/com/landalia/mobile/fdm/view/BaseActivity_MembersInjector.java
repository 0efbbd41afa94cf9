/*
 * Dagger members injector that fills BaseActivity's syncMachine and db fields from two providers.
 * injectMembers takes a fresh value from each provider on every call, sync machine first, then
 * database, while the static inject methods let generated components set one field directly. Both
 * fields must be non-private for these assignments to compile.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public BaseActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new BaseActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSyncMachine(instance, syncMachineProvider.get());
    injectDb(instance, dbProvider.get());
  }

  public static void injectSyncMachine(BaseActivity instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }

  public static void injectDb(BaseActivity instance, AppDatabase db) {
    instance.db = db;
  }
}

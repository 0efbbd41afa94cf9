/*
 * Fills a SelectProjectActivity with its SyncMachine and AppDatabase by handing each to
 * BaseActivity's injector helpers. The providers are held from construction, and every
 * injectMembers call asks each provider for a value.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProjectActivity_MembersInjector implements MembersInjector<SelectProjectActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public SelectProjectActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<SelectProjectActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new SelectProjectActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(SelectProjectActivity instance) {
    // Whether get() returns a shared or a fresh instance depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
  }
}

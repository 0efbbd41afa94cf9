/*
 * Dagger MembersInjector that fills the SyncMachine and AppDatabase fields that
 * BaseDetailsActivity inherits. It sets them through BaseActivity_MembersInjector's static
 * methods, asking each Provider for a value on every injectMembers call.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailsActivity_MembersInjector implements MembersInjector<BaseDetailsActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public BaseDetailsActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<BaseDetailsActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new BaseDetailsActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(BaseDetailsActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
  }
}

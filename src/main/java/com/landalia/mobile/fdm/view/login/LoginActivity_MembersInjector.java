/*
 * Dagger members injector for LoginActivity. It holds providers for the sync machine and the
 * database, and each injectMembers call fetches one value from each. Both values go to the
 * BaseActivity injectors, so LoginActivity receives only what its base class declares.
 */
package com.landalia.mobile.fdm.view.login;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<AppDatabase> dbProvider;

  public LoginActivity_MembersInjector(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    this.syncMachineProvider = syncMachineProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SyncMachine> syncMachineProvider, Provider<AppDatabase> dbProvider) {
    return new LoginActivity_MembersInjector(syncMachineProvider, dbProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, syncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
  }
}

/*
 * Fills ScanQrCodeFragment's database field from a Provider, calling get() once on each
 * injectMembers call.
 */
package com.landalia.mobile.fdm.view.penetration;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanQrCodeFragment_MembersInjector implements MembersInjector<ScanQrCodeFragment> {
  private final Provider<AppDatabase> databaseProvider;

  public ScanQrCodeFragment_MembersInjector(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<ScanQrCodeFragment> create(Provider<AppDatabase> databaseProvider) {
    return new ScanQrCodeFragment_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(ScanQrCodeFragment instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the fragment's
   * package. Being static, it can also be called without an injector instance.
   */
  public static void injectDatabase(ScanQrCodeFragment instance, AppDatabase database) {
    instance.database = database;
  }
}

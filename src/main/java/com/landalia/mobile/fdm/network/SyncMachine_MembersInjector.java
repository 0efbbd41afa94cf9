/*
 * Sets the uuidInfo field of a SyncMachine for Dagger. create wraps a provider, and each
 * injectMembers call asks that provider for a value and passes it to injectUuidInfo.
 */
package com.landalia.mobile.fdm.network;

import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncMachine_MembersInjector implements MembersInjector<SyncMachine> {
  private final Provider<UUIDInfo> uuidInfoProvider;

  public SyncMachine_MembersInjector(Provider<UUIDInfo> uuidInfoProvider) {
    this.uuidInfoProvider = uuidInfoProvider;
  }

  public static MembersInjector<SyncMachine> create(Provider<UUIDInfo> uuidInfoProvider) {
    return new SyncMachine_MembersInjector(uuidInfoProvider);
  }

  @Override
  public void injectMembers(SyncMachine instance) {
    injectUuidInfo(instance, uuidInfoProvider.get());
  }

  /**
   * Writes the field directly, so SyncMachine.uuidInfo has to stay visible to this package; being
   * static, it also accepts a value obtained without a provider.
   */
  public static void injectUuidInfo(SyncMachine instance, UUIDInfo uuidInfo) {
    instance.uuidInfo = uuidInfo;
  }
}

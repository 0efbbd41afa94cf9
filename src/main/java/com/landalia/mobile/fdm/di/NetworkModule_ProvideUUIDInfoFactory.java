/*
 * Supplies UUIDInfo by resolving the Android Context and delegating to
 * NetworkModule.provideUUIDInfo.
 */
package com.landalia.mobile.fdm.di;

import android.content.Context;

import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUUIDInfoFactory implements Factory<UUIDInfo> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideUUIDInfoFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UUIDInfo get() {  
    // Each call builds a new UUIDInfo from the context. A null result raises NullPointerException
    // rather than being injected.
    return Preconditions.checkNotNull(
        module.provideUUIDInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UUIDInfo> create(NetworkModule module, Provider<Context> contextProvider) {  
    return new NetworkModule_ProvideUUIDInfoFactory(module, contextProvider);
  }
}

/*
 * Supplies the Retrofit CfsdmService by resolving the OkHttp client and delegating to
 * NetworkModule.provideService.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideServiceFactory implements Factory<CfsdmService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideServiceFactory(
      NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CfsdmService get() {  
    // Nothing is cached here. Each get() builds a new Retrofit service on the resolved client, and
    // a null result raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideService(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CfsdmService> create(
      NetworkModule module, Provider<OkHttpClient> httpClientProvider) {  
    return new NetworkModule_ProvideServiceFactory(module, httpClientProvider);
  }
}

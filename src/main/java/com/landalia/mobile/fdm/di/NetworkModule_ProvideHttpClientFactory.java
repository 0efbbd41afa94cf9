/*
 * A Dagger factory that turns NetworkModule.provideHttpClient into a Provider of OkHttpClient,
 * with the context taken from an injected provider.
 */
package com.landalia.mobile.fdm.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new client from the current context; caching comes only from the
 * DoubleCheck wrapper in the component.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Resolved on each get(), not once in the constructor.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpClientFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideHttpClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpClientFactory(module, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideHttpClient(Context)}. **/
  public static OkHttpClient proxyProvideHttpClient(NetworkModule instance, Context context) {
    return instance.provideHttpClient(context);
  }
}

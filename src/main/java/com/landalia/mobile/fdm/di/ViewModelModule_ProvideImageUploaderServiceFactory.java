/*
 * Supplies Dagger with an ImageUploaderService by taking a CfsdmService from the injected provider
 * and passing it to the module's provider method.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideImageUploaderServiceFactory
    implements Factory<ImageUploaderService> {
  private final ViewModelModule module;

  private final Provider<CfsdmService> restServiceProvider;

  public ViewModelModule_ProvideImageUploaderServiceFactory(
      ViewModelModule module, Provider<CfsdmService> restServiceProvider) {
    this.module = module;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ImageUploaderService get() {
    // Each call fetches the service again and calls the module method again, because this factory
    // keeps no instance. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideImageUploaderService(restServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUploaderService> create(
      ViewModelModule module, Provider<CfsdmService> restServiceProvider) {
    return new ViewModelModule_ProvideImageUploaderServiceFactory(module, restServiceProvider);
  }
}

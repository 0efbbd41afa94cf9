/*
 * Supplies ImageUploaderService instances to Dagger from a CfsdmService provider. create() is a
 * static shorthand for the constructor.
 */
package com.landalia.mobile.fdm.synchronization;

import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ImageUploaderService_Factory implements Factory<ImageUploaderService> {
  private final Provider<CfsdmService> restServiceProvider;

  public ImageUploaderService_Factory(Provider<CfsdmService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  /**
   * Builds a new service, with its own thread pool, on every call.
   */
  @Override
  public ImageUploaderService get() {
    return new ImageUploaderService(restServiceProvider.get());
  }

  public static Factory<ImageUploaderService> create(Provider<CfsdmService> restServiceProvider) {
    return new ImageUploaderService_Factory(restServiceProvider);
  }
}

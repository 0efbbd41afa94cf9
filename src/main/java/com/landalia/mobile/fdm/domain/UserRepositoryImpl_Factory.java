/*
 * Dagger factory for UserRepositoryImpl: each get() takes a CfsdmService from the provider and
 * builds a new repository, and the factory itself holds on to none.
 */
package com.landalia.mobile.fdm.domain;

import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see UserRepository
 */
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<CfsdmService> cfsdmServiceProvider;

  public UserRepositoryImpl_Factory(Provider<CfsdmService> cfsdmServiceProvider) {
    this.cfsdmServiceProvider = cfsdmServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return new UserRepositoryImpl(cfsdmServiceProvider.get());
  }

  public static Factory<UserRepositoryImpl> create(Provider<CfsdmService> cfsdmServiceProvider) {
    return new UserRepositoryImpl_Factory(cfsdmServiceProvider);
  }
}

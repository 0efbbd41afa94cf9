/*
 * Dagger factory. Each get() builds a new RequestPasswordUseCase from a repository taken from the
 * provider at that moment, so nothing is cached here and any sharing depends on the provider.
 */
package com.landalia.mobile.fdm.view.request_password;

import com.landalia.mobile.fdm.domain.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPasswordUseCase_Factory implements Factory<RequestPasswordUseCase> {
  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  public RequestPasswordUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestPasswordUseCase get() {
    return new RequestPasswordUseCase(userRepositoryProvider.get());
  }

  public static Factory<RequestPasswordUseCase> create(Provider<UserRepositoryImpl> userRepositoryProvider) {
    return new RequestPasswordUseCase_Factory(userRepositoryProvider);
  }
}

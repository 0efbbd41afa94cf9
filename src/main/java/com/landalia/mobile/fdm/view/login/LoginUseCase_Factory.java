/*
 * Dagger factory that builds a LoginUseCase from a provider of the user repository.
 */
package com.landalia.mobile.fdm.view.login;

import com.landalia.mobile.fdm.domain.UserRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
    private final Provider<UserRepositoryImpl> userRepositoryProvider;

    public LoginUseCase_Factory(Provider<UserRepositoryImpl> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public LoginUseCase get() {
        // Each get call constructs a new instance from a fresh provider value, so this factory
        // shares no instance between calls.
        return new LoginUseCase(userRepositoryProvider.get());
    }

    public static Factory<LoginUseCase> create(Provider<UserRepositoryImpl> userRepositoryProvider) {
        return new LoginUseCase_Factory(userRepositoryProvider);
    }
}

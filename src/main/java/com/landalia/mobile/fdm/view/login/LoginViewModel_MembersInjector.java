/*
 * Dagger members injector that fills LoginViewModel's loginUseCase field from a provider.
 */
package com.landalia.mobile.fdm.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
    private final Provider<LoginUseCase> loginUseCaseProvider;

    public LoginViewModel_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    public static MembersInjector<LoginViewModel> create(Provider<LoginUseCase> loginUseCaseProvider) {
        return new LoginViewModel_MembersInjector(loginUseCaseProvider);
    }

    @Override
    public void injectMembers(LoginViewModel instance) {
        injectLoginUseCase(instance, loginUseCaseProvider.get());
    }

    /**
     * Writes the field directly, so loginUseCase must stay non-private and LoginViewModel must
     * stay in this package.
     */
    public static void injectLoginUseCase(LoginViewModel instance, LoginUseCase loginUseCase) {
        instance.loginUseCase = loginUseCase;
    }
}

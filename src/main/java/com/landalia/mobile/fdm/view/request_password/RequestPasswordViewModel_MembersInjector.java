/*
 * Dagger members injector for RequestPasswordViewModel. injectMembers takes one instance from each
 * provider and assigns it straight into the package-private fields requestPasswordUseCase and
 * uuidInfo, the use case first. The static inject methods make the same assignment for one field,
 * without providers.
 */
package com.landalia.mobile.fdm.view.request_password;

import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestPasswordViewModel_MembersInjector
    implements MembersInjector<RequestPasswordViewModel> {
  private final Provider<RequestPasswordUseCase> requestPasswordUseCaseProvider;

  private final Provider<UUIDInfo> uuidInfoProvider;

  public RequestPasswordViewModel_MembersInjector(
      Provider<RequestPasswordUseCase> requestPasswordUseCaseProvider,
      Provider<UUIDInfo> uuidInfoProvider) {
    this.requestPasswordUseCaseProvider = requestPasswordUseCaseProvider;
    this.uuidInfoProvider = uuidInfoProvider;
  }

  public static MembersInjector<RequestPasswordViewModel> create(
      Provider<RequestPasswordUseCase> requestPasswordUseCaseProvider,
      Provider<UUIDInfo> uuidInfoProvider) {
    return new RequestPasswordViewModel_MembersInjector(
        requestPasswordUseCaseProvider, uuidInfoProvider);
  }

  /**
   * Each call asks both providers again, so whether two view models share a use case depends on
   * the providers' scoping.
   */
  @Override
  public void injectMembers(RequestPasswordViewModel instance) {
    injectRequestPasswordUseCase(instance, requestPasswordUseCaseProvider.get());
    injectUuidInfo(instance, uuidInfoProvider.get());
  }

  public static void injectRequestPasswordUseCase(
      RequestPasswordViewModel instance, RequestPasswordUseCase requestPasswordUseCase) {
    instance.requestPasswordUseCase = requestPasswordUseCase;
  }

  public static void injectUuidInfo(RequestPasswordViewModel instance, UUIDInfo uuidInfo) {
    instance.uuidInfo = uuidInfo;
  }
}

/*
 * Fills ParsingUseCase's package-visible validationUseCase field. injectMembers asks the provider
 * for a value on each call and passes it to injectValidationUseCase, which assigns it directly.
 * Because the ParsingUseCase constructor sets the same field, injecting afterwards replaces that
 * value.
 */
package com.landalia.mobile.fdm.view.penetration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParsingUseCase_MembersInjector implements MembersInjector<ParsingUseCase> {
  private final Provider<ValidationUseCase> validationUseCaseProvider;

  public ParsingUseCase_MembersInjector(Provider<ValidationUseCase> validationUseCaseProvider) {
    this.validationUseCaseProvider = validationUseCaseProvider;
  }

  public static MembersInjector<ParsingUseCase> create(
      Provider<ValidationUseCase> validationUseCaseProvider) {
    return new ParsingUseCase_MembersInjector(validationUseCaseProvider);
  }

  @Override
  public void injectMembers(ParsingUseCase instance) {
    injectValidationUseCase(instance, validationUseCaseProvider.get());
  }

  public static void injectValidationUseCase(
      ParsingUseCase instance, ValidationUseCase validationUseCase) {
    instance.validationUseCase = validationUseCase;
  }
}

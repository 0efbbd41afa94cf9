/*
 * Supplies ParsingUseCase by resolving the database and the validation use case from their
 * providers and handing both to DomainModule.provideParsingUseCase.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideParsingUseCaseFactory implements Factory<ParsingUseCase> {
  private final DomainModule module;

  private final Provider<AppDatabase> dbProvider;

  /**
   * Whether this gives a shared or a fresh validator depends on the provider passed in; this class
   * only calls get() on it.
   */
  private final Provider<ValidationUseCase> validationUseCaseProvider;

  public DomainModule_ProvideParsingUseCaseFactory(
      DomainModule module,
      Provider<AppDatabase> dbProvider,
      Provider<ValidationUseCase> validationUseCaseProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.validationUseCaseProvider = validationUseCaseProvider;
  }

  @Override
  public ParsingUseCase get() {  
    // Java evaluates arguments left to right, so the database is resolved before the validator on
    // every call, and a new use case is built each time. A null result raises NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideParsingUseCase(dbProvider.get(), validationUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParsingUseCase> create(
      DomainModule module,
      Provider<AppDatabase> dbProvider,
      Provider<ValidationUseCase> validationUseCaseProvider) {  
    // Wires the three inputs into a new factory without validating them.
    return new DomainModule_ProvideParsingUseCaseFactory(module, dbProvider, validationUseCaseProvider);
  }

  /** Proxies {@link DomainModule#provideParsingUseCase(AppDatabase, ValidationUseCase)}. */
  public static ParsingUseCase proxyProvideParsingUseCase(
      DomainModule instance,
      AppDatabase app_db,
      ValidationUseCase validationUseCase) {
    // Direct path for callers holding resolved dependencies; it skips the provider lookups and the
    // null check in get().
    return instance.provideParsingUseCase(app_db, validationUseCase);
  }
}

/*
 * Supplies ValidationUseCase by resolving the database and passing it to
 * DomainModule.provideValidationUseCase.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideValidationUseCaseFactory implements Factory<ValidationUseCase> {
  private final DomainModule module;

  private final Provider<AppDatabase> dbProvider;

  public DomainModule_ProvideValidationUseCaseFactory(DomainModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ValidationUseCase get() {  
    // The module method is marked @Singleton, but this factory caches nothing. Every get() builds
    // a new validator, so sharing depends on whoever holds this factory. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideValidationUseCase(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationUseCase> create(DomainModule module, Provider<AppDatabase> dbProvider) {  
    // Stores the module and provider unchecked.
    return new DomainModule_ProvideValidationUseCaseFactory(module, dbProvider);
  }

  /** Proxies {@link DomainModule#provideValidationUseCase(AppDatabase)}. */
  public static ValidationUseCase proxyProvideValidationUseCase(
      DomainModule instance,
      AppDatabase db) {
    // Calls the module with a database the caller has already resolved, skipping the null check in
    // get().
    return instance.provideValidationUseCase(db);
  }
}

/*
 * Supplies MixedUseCase to the dependency graph by resolving the database through its provider and
 * passing it to DomainModule.provideMixedUseCase.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideMixedUseCaseFactory implements Factory<MixedUseCase> {
  private final DomainModule module;

  private final Provider<AppDatabase> dbProvider;

  public DomainModule_ProvideMixedUseCaseFactory(DomainModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * Keeps no instance of its own: every call resolves the database again and builds a new use case
   * through the module.
   */
  @Override
  public MixedUseCase get() {  
    // A null from the module becomes a NullPointerException carrying the message below, so null is
    // never injected.
    return Preconditions.checkNotNull(
        module.provideMixedUseCase(dbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and provider as given, without checking them.
   */
  public static Factory<MixedUseCase> create(DomainModule module, Provider<AppDatabase> dbProvider) {  
    return new DomainModule_ProvideMixedUseCaseFactory(module, dbProvider);
  }

  /** Proxies {@link DomainModule#provideMixedUseCase(AppDatabase)}. */
  public static MixedUseCase proxyProvideMixedUseCase(DomainModule instance, AppDatabase db) {
    // Calls the module with a database the caller has already resolved, so there is no provider
    // lookup and no null check.
    return instance.provideMixedUseCase(db);
  }
}

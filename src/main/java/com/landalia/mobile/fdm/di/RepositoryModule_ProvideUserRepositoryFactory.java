/*
 * Supplies UserRepository, built as UserRepositoryImpl, by resolving CfsdmService and calling
 * RepositoryModule.provideUserRepository.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.domain.UserRepository;
import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<CfsdmService> cfsdmServiceProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(
      RepositoryModule module, Provider<CfsdmService> cfsdmServiceProvider) {
    this.module = module;
    this.cfsdmServiceProvider = cfsdmServiceProvider;
  }

  @Override
  public UserRepository get() {  
    // Every call resolves the service and builds a new repository. A null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserRepository(cfsdmServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      RepositoryModule module, Provider<CfsdmService> cfsdmServiceProvider) {  
    // Stores the module and provider as given.
    return new RepositoryModule_ProvideUserRepositoryFactory(module, cfsdmServiceProvider);
  }
}

/*
 * Supplies ProjectsNetworkSource by resolving CfsdmService and delegating to
 * RepositoryModule.provideProjectsNetworkSource.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.source.ProjectsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProjectsNetworkSourceFactory implements Factory<ProjectsNetworkSource> {
  private final RepositoryModule module;

  private final Provider<CfsdmService> serviceProvider;

  public RepositoryModule_ProvideProjectsNetworkSourceFactory(
      RepositoryModule module, Provider<CfsdmService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProjectsNetworkSource get() {  
    // Every call resolves the service and builds a new network source. A null from the module
    // raises NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.provideProjectsNetworkSource(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectsNetworkSource> create(
      RepositoryModule module, Provider<CfsdmService> serviceProvider) {  
    // Stores the module and service provider unchecked.
    return new RepositoryModule_ProvideProjectsNetworkSourceFactory(module, serviceProvider);
  }
}

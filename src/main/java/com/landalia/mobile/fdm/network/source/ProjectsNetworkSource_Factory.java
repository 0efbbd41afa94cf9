/*
 * Dagger factory that builds a ProjectsNetworkSource from the service provider. get creates a
 * fresh instance on every call and asks the provider for the service each time.
 */
package com.landalia.mobile.fdm.network.source;

import com.landalia.mobile.fdm.network.CfsdmService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsNetworkSource_Factory implements Factory<ProjectsNetworkSource> {
    private final Provider<CfsdmService> serviceProvider;

    public ProjectsNetworkSource_Factory(Provider<CfsdmService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ProjectsNetworkSource get() {
        return new ProjectsNetworkSource(serviceProvider.get());
    }

    /**
     * Static entry point that wraps the provider in a new factory.
     */
    public static Factory<ProjectsNetworkSource> create(Provider<CfsdmService> serviceProvider) {
        return new ProjectsNetworkSource_Factory(serviceProvider);
    }
}

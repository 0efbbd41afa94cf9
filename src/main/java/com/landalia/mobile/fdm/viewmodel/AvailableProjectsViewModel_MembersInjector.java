/*
 * Fills the repository field of an AvailableProjectsViewModel from a provider each time
 * injectMembers runs; the static injectRepository can also set that field on its own.
 */
package com.landalia.mobile.fdm.viewmodel;

import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailableProjectsViewModel_MembersInjector implements MembersInjector<AvailableProjectsViewModel> {
  private final Provider<AvailableProjectsRepository> repositoryProvider;

  public AvailableProjectsViewModel_MembersInjector(Provider<AvailableProjectsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AvailableProjectsViewModel> create(Provider<AvailableProjectsRepository> repositoryProvider) {
    return new AvailableProjectsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AvailableProjectsViewModel instance) {
    // Each injection makes its own provider.get() call; whether that returns a shared instance
    // depends on the binding's scope.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AvailableProjectsViewModel instance,
      AvailableProjectsRepository repository) {
    // The direct field write works because the field is package-private and this class is in the
    // same package.
    instance.repository = repository;
  }
}

/*
 * Supplies ProjectListFragment's syncMachine field through Dagger's MembersInjector. Each
 * injectMembers call takes one SyncMachine from the wrapped Provider and assigns it straight to
 * the fragment's field through injectSyncMachine, so that field has to stay visible to this
 * package.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListFragment_MembersInjector
    implements MembersInjector<ProjectListFragment> {
  private final Provider<SyncMachine> syncMachineProvider;

  public ProjectListFragment_MembersInjector(Provider<SyncMachine> syncMachineProvider) {
    this.syncMachineProvider = syncMachineProvider;
  }

  public static MembersInjector<ProjectListFragment> create(
      Provider<SyncMachine> syncMachineProvider) {
    return new ProjectListFragment_MembersInjector(syncMachineProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    injectSyncMachine(instance, syncMachineProvider.get());
  }

  public static void injectSyncMachine(
      ProjectListFragment instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }
}

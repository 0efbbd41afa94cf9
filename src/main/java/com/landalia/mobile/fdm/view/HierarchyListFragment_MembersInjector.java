/*
 * Supplies a HierarchyListFragment with its database and sync machine. injectMembers fetches one
 * instance from each provider and assigns it to the fragment's db and syncMachine fields, in that
 * order; the static methods set a single field each.
 */
package com.landalia.mobile.fdm.view;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HierarchyListFragment_MembersInjector implements MembersInjector<HierarchyListFragment> {
    private final Provider<AppDatabase> dbProvider;

    private final Provider<SyncMachine> syncMachineProvider;

    public HierarchyListFragment_MembersInjector(Provider<AppDatabase> dbProvider, Provider<SyncMachine> syncMachineProvider) {
        this.dbProvider = dbProvider;
        this.syncMachineProvider = syncMachineProvider;
    }

    /**
     * Takes the database provider first, the reverse of the order used by the activity's injector.
     */
    public static MembersInjector<HierarchyListFragment> create(Provider<AppDatabase> dbProvider, Provider<SyncMachine> syncMachineProvider) {
        return new HierarchyListFragment_MembersInjector(dbProvider, syncMachineProvider);
    }

    @Override
    public void injectMembers(HierarchyListFragment instance) {
        injectDb(instance, dbProvider.get());
        injectSyncMachine(instance, syncMachineProvider.get());
    }

    public static void injectDb(HierarchyListFragment instance, AppDatabase db) {
        instance.db = db;
    }

    public static void injectSyncMachine(HierarchyListFragment instance, SyncMachine syncMachine) {
        instance.syncMachine = syncMachine;
    }
}

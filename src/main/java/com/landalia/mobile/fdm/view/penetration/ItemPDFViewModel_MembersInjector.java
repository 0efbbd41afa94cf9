/*
 * Dagger members injector that fills ItemPDFViewModel's public db field from an AppDatabase
 * provider.
 */
package com.landalia.mobile.fdm.view.penetration;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemPDFViewModel_MembersInjector implements MembersInjector<ItemPDFViewModel> {
  private final Provider<AppDatabase> dbProvider;

  public ItemPDFViewModel_MembersInjector(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ItemPDFViewModel> create(Provider<AppDatabase> dbProvider) {
    return new ItemPDFViewModel_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(ItemPDFViewModel instance) {
    // Asks the provider for a value each time a view model is injected.
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(ItemPDFViewModel instance, AppDatabase db) {
    instance.db = db;
  }
}

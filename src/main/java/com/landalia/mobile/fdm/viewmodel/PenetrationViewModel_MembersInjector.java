/*
 * Fills five dependencies of a PenetrationViewModel from providers: a database, a sync machine and
 * three use cases. The constructor stores one provider per field without resolving any of them.
 * injectMembers asks each provider for a value in turn and writes it through a static helper. Each
 * static helper can also be called alone to set a single field, for example to supply a
 * replacement object.
 */
package com.landalia.mobile.fdm.viewmodel;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PenetrationViewModel_MembersInjector implements MembersInjector<PenetrationViewModel> {
  private final Provider<com.landalia.mobile.fdm.db.v2.AppDatabase> dbProvider;

  private final Provider<SyncMachine> syncMachineProvider;

  private final Provider<ValidationUseCase> validationUseCaseProvider;

  private final Provider<ParsingUseCase> parsingUseCaseProvider;

  private final Provider<MixedUseCase> mixedUseCaseProvider;

  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  public PenetrationViewModel_MembersInjector(
      Provider<com.landalia.mobile.fdm.db.v2.AppDatabase> dbProvider, 
      Provider<SyncMachine> syncMachineProvider, 
      Provider<ValidationUseCase> validationUseCaseProvider, 
      Provider<ParsingUseCase> parsingUseCaseProvider, 
      Provider<MixedUseCase> mixedUseCaseProvider) {
    this.dbProvider = dbProvider;
    this.syncMachineProvider = syncMachineProvider;
    this.validationUseCaseProvider = validationUseCaseProvider;
    this.parsingUseCaseProvider = parsingUseCaseProvider;
    this.mixedUseCaseProvider = mixedUseCaseProvider;
  }

  /**
   * Factory equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PenetrationViewModel> create(
      Provider<com.landalia.mobile.fdm.db.v2.AppDatabase> dbProvider, 
      Provider<SyncMachine> syncMachineProvider, 
      Provider<ValidationUseCase> validationUseCaseProvider, 
      Provider<ParsingUseCase> parsingUseCaseProvider, 
      Provider<MixedUseCase> mixedUseCaseProvider) {
    return new PenetrationViewModel_MembersInjector(dbProvider, syncMachineProvider, validationUseCaseProvider, parsingUseCaseProvider, mixedUseCaseProvider);
  }

  @Override
  public void injectMembers(PenetrationViewModel instance) {
    // Fields are set in declaration order with one provider lookup each; if a provider throws, the
    // later fields stay unset.
    injectDb(instance, dbProvider.get());
    injectSyncMachine(instance, syncMachineProvider.get());
    injectValidationUseCase(instance, validationUseCaseProvider.get());
    injectParsingUseCase(instance, parsingUseCaseProvider.get());
    injectMixedUseCase(instance, mixedUseCaseProvider.get());
  }

  /**
   * These direct writes compile only because the target fields are not private and this class
   * shares their package.
   */
  public static void injectDb(PenetrationViewModel instance, AppDatabase db) {
    instance.db = db;
  }

  public static void injectSyncMachine(PenetrationViewModel instance, SyncMachine syncMachine) {
    instance.syncMachine = syncMachine;
  }

  public static void injectValidationUseCase(PenetrationViewModel instance,
      ValidationUseCase validationUseCase) {
    instance.validationUseCase = validationUseCase;
  }

  public static void injectParsingUseCase(PenetrationViewModel instance,
      ParsingUseCase parsingUseCase) {
    instance.parsingUseCase = parsingUseCase;
  }

  public static void injectMixedUseCase(PenetrationViewModel instance, MixedUseCase mixedUseCase) {
    instance.mixedUseCase = mixedUseCase;
  }
}

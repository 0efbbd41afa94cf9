/*
 * Adapts DbModule.provideAppDatabase to the Provider interface: each get asks the context provider
 * for a context, calls the module, and rejects a null result.
 */
package com.landalia.mobile.fdm.di;

import android.content.Context;

import com.landalia.mobile.fdm.db.v2.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideAppDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // No caching happens here; each get builds a database again. DaggerAppComponent wraps this
    // factory in DoubleCheck so that one instance is shared.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(DbModule module, Provider<Context> contextProvider) {
    return new DbModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link DbModule#provideAppDatabase(Context)}. **/
  public static AppDatabase proxyProvideAppDatabase(DbModule instance, Context appContext) {
    // Unlike get, this path applies no null check to the module's result.
    return instance.provideAppDatabase(appContext);
  }
}

/*
 * Opens the app's Room database under its declared name, registering the migration set that Room
 * applies when the stored schema version is older than the current one.
 */
package com.landalia.mobile.fdm.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.DatabaseMigrations;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class DbModule {
  @Provides
  @Singleton
  AppDatabase provideAppDatabase(Context appContext) {
    return Room
            .databaseBuilder(appContext, AppDatabase.class, AppDatabase.DATABASE_NAME)
            .addMigrations(DatabaseMigrations.getMigrations())
            .build();
  }
}

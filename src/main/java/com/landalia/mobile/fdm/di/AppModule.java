package com.landalia.mobile.fdm.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the application Context that the database, HTTP client and device info depend on.
 * Includes DbModule, which is why the component's builder also takes a DbModule.
 */
@Module(
        includes = DbModule.class
)
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public Context provideApplicationContext() {
        return application;
    }
}

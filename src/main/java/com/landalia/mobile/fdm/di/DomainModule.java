/*
 * Builds the three use cases from the app database for Dagger. ValidationUseCase is a singleton
 * and is passed into ParsingUseCase, so parsing use cases built in one component share one
 * validator.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class DomainModule {

    public DomainModule() {
    }

    @Singleton
    @Provides
    public ValidationUseCase provideValidationUseCase(AppDatabase db) {
        return new ValidationUseCase(db);
    }

    /**
     * Not scoped, so each request builds a new ParsingUseCase around the shared validator.
     */
    @Provides
    public ParsingUseCase provideParsingUseCase(AppDatabase db, ValidationUseCase validationUseCase) {
        return new ParsingUseCase(db, validationUseCase);
    }

    @Provides
    public MixedUseCase provideMixedUseCase(AppDatabase db) {
        return new MixedUseCase(db);
    }

}

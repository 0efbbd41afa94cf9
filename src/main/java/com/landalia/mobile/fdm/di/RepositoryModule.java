/*
 * Provides the singleton repositories and network source for Dagger. It includes NetworkModule so
 * the CfsdmService they use comes from the same client setup. Project repositories read the app
 * database. AvailableProjectsRepository also combines the remote service with the sync machine,
 * while the user repository and network source use the service alone.
 */
package com.landalia.mobile.fdm.di;

import android.util.Log;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.domain.UserRepository;
import com.landalia.mobile.fdm.domain.UserRepositoryImpl;
import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;
import com.landalia.mobile.fdm.model.v2.ProjectsListRepository;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.network.source.ProjectsNetworkSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
    includes = NetworkModule.class
)
public class RepositoryModule {
    public static final String TAG = RepositoryModule.class.getSimpleName();

    @Singleton
    @Provides
    public AvailableProjectsRepository availableProjectsRepository(
            AppDatabase db,
            CfsdmService service,
            SyncMachine syncMachine
    ) {
        // Logs the service instance, so logcat can show whether repositories receive the same
        // service object.
        Log.d(TAG, "availableProjectsRepository: " + service.toString());
        // All three collaborators are handed over as resolved; the repository holds the sync
        // machine as well as the database and service.
        return new AvailableProjectsRepository(db, service, syncMachine);
    }

    @Provides
    @Singleton
    public ProjectsListRepository projectsListRepository(AppDatabase db) {
        return new ProjectsListRepository(db);
    }

    @Provides
    @Singleton
    public UserRepository provideUserRepository(CfsdmService cfsdmService) {
        // Callers that depend on UserRepository receive the UserRepositoryImpl implementation.
        return new UserRepositoryImpl(cfsdmService);
    }

    @Provides
    @Singleton
    public ProjectsNetworkSource provideProjectsNetworkSource(CfsdmService cfsdmService) {
        return new ProjectsNetworkSource(cfsdmService);
    }
}

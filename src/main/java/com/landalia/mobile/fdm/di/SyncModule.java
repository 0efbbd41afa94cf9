/*
 * Provides the singleton SyncMachine, built from the remote service, the database, the resource
 * downloader, the image uploader and UUIDInfo. It includes NetworkModule for the service and
 * UUIDInfo.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;
import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = NetworkModule.class
)
class SyncModule {
    @Singleton
    @Provides
    public SyncMachine provideSyncMachine(CfsdmService cfsdmService, AppDatabase db, DownloadResourcesManager downloadResourcesManager, ImageUploaderService imageUploaderService, AppDatabase appDatabase, UUIDInfo uuidInfo) {
        // The database passed on is the db parameter; uuidInfo goes last.
        return new SyncMachine(cfsdmService, db, downloadResourcesManager, imageUploaderService, uuidInfo);
    }
}

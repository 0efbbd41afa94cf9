/*
 * Provides the resource downloader and image uploader. Both take the remote service, and the
 * downloader also takes the database.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewModelModule {

    //-------------------------------------------------- PROVIDE DOWNLOAD RESOURCES MANAGER --------------------------------------------------
    @Provides
    public DownloadResourcesManager provideDownloadResourcesManager(CfsdmService cfsdmService, AppDatabase db) {
        // Not scoped, so each request gets a new manager built from the service and database.
        return new DownloadResourcesManager(cfsdmService, db);
    }

    //-------------------------------------------------- PROVIDE IMAGE UPLOADER SERVICE --------------------------------------------------
    @Provides
    public ImageUploaderService provideImageUploaderService(CfsdmService cfsdmService) {
        // Also unscoped: every request builds a new uploader around the service.
        return new ImageUploaderService(cfsdmService);
    }
}

/*
 * Loads the project list from the REST service off the main thread and publishes it through a
 * LiveData that callers get from getAvailableProjects and observe. fetchProjects only starts the
 * request and returns at once.
 */
package com.landalia.mobile.fdm.network.source;

import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.entities.AvailableProject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ProjectsNetworkSource {

    public static final String TAG = "ProjectsNetworkSource";

    private CfsdmService restService;

    private final MutableLiveData<List<AvailableProject>> availableProjects;

    @Inject
    public ProjectsNetworkSource(CfsdmService restService) {
        this.restService = restService;
        availableProjects = new MutableLiveData<>();
    }


    public void fetchProjects() {
        Log.e("instance", "fetchProjects");
        restService.getProjects()
                .subscribeOn(Schedulers.io())
                .flatMap(Observable::fromIterable)
                .distinct(AvailableProject::getProjectId)
                .toList()
                .toObservable()
                .subscribe(availableProjects::postValue,
                        e -> {
                            // A failure still publishes a value, an empty list, so observers are
                            // notified either way.
                            availableProjects.postValue(Collections.emptyList());
                            Log.d(TAG, "getProjects(): FAILED");
                        });
    }

    public MutableLiveData<List<AvailableProject>> getAvailableProjects() {
        return availableProjects;
    }
}

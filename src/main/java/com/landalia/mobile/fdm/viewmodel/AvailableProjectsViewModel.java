/*
 * Screen model for choosing which available projects to download. The constructor injects the
 * repository, takes its project list holder, starts a fetch and seeds the selection with an empty
 * set. The UI observes getProjects, getSelection, getState and getErrorEvent. toggle flips one id
 * in the selection, and addProjectsForDownload hands the resulting set to the repository to save.
 * checkMinimalSupportedVersion queries the server separately and reports outcomes as integer codes
 * on the error event.
 */
package com.landalia.mobile.fdm.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;
import com.landalia.mobile.fdm.network.entities.AvailableProject;
import com.landalia.mobile.fdm.network.entities.MinimalVersionResponse;
import com.landalia.mobile.fdm.newarch.BaseAndroidViewModel;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AvailableProjectsViewModel extends BaseAndroidViewModel {

    public static final String TAG = "AvailableProjectsViewModel";

    @Inject
    AvailableProjectsRepository repository;

    private SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    private MutableLiveData<Set<Long>> selectedProjectIds = new MutableLiveData<>();

    private SingleLiveEvent<List<AvailableProject>> projects;

    public AvailableProjectsViewModel(@NonNull Application application) {
        super(application);

        // Injection must run before any use of repository, which stays null until then.
        LandaliaApplication.getAppComponent(application)
                .inject(this);

        projects = repository.getAvailableProjects();
        // The fetch is started once here and again on each refresh call.
        repository.fetchAvailableProjects();
        // Seeding an empty set lets toggle and addProjectsForDownload read a non-null selection
        // before the user has chosen anything.
        selectedProjectIds.setValue(Collections.<Long>emptySet());
    }


    public void checkMinimalSupportedVersion() {
        // The request runs on the IO scheduler and results are delivered on the main thread, which
        // LiveData's setValue requires.
        repository.getRestService().minimalVersionAsync().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MinimalVersionResponse>() {
                    @Override
                    public void accept(MinimalVersionResponse version) throws Exception {
                        // The minimal version is stored before the read-only check runs.
                        Utils.setMinimalVersion(version.getMinimalSupportedVersion());
                        if (Utils.isReadOnlyModeEnabled()) {
                            errorEvent.setValue(708);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Read-only mode takes precedence over the failure type, so when it is on
                        // a failed call posts the same 708 code as a successful one.
                        if (Utils.isReadOnlyModeEnabled()) {
                            errorEvent.setValue(708);
                        } else if (throwable instanceof IOException) {
                            errorEvent.setValue(461); //no network
                        } else {
                            errorEvent.setValue(863); //weird case
                        }
                    }
                });
    }

    public void refresh() {
        repository.fetchAvailableProjects();
    }

    public Completable addProjectsForDownload() {
        // The selection set is passed as it stands, so the user's toggles must happen before this
        // call.
        return repository.saveProjects(selectedProjectIds.getValue());
    }


    public MutableLiveData<List<AvailableProject>> getProjects() {
        return projects;
    }

    public SingleLiveEvent<Integer> getErrorEvent() {
        return errorEvent;
    }

    public MutableLiveData<Set<Long>> getSelection() {
        return selectedProjectIds;
    }

    /**
     * Builds a fresh set instead of changing the current one, so observers receive a new instance;
     * for a selection of {3, 5}, toggle(5) yields {3} and toggle(7) yields {3, 5, 7}.
     */
    public void toggle(Long projectId) {
        Log.d(TAG, projectId + " " + System.currentTimeMillis());
        Set<Long> selected = selectedProjectIds.getValue();
        HashSet<Long> set = new HashSet<>();
        set.addAll(selected);
        if (set.contains(projectId)) {
            set.remove(projectId);
        } else {
            set.add(projectId);
        }
        // setValue applies at once on the main thread, so getValue() returns the new set right
        // after this call.
        selectedProjectIds.setValue(set);
    }

    public LiveData<Integer> getState() {
        return repository.getState();
    }
}

/*
 * Loads the server's project list, drops projects whose ids are already checked out in the local
 * database, and publishes the rest plus a load state through SingleLiveEvent objects.
 * fetchProjects feeds two BehaviorSubjects, local ids and network projects, which the constructor
 * joins with combineLatest through filterProjects. saveProjects reads the latest network list
 * back, so it depends on fetchProjects having emitted first.
 */
package com.landalia.mobile.fdm.model.v2;

import android.support.annotation.NonNull;
import android.util.Log;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.network.entities.AvailableProject;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.HttpException;

public class AvailableProjectsRepository {
    public static final String TAG = AvailableProjectsRepository.class.getSimpleName();

    private AppDatabase db;
    /**
     * State codes posted to state: fetchProjects moves it from STATE_IDLE to STATE_LOADING, then
     * to STATE_SUCCESS or an error code.
     */
    public static final int STATE_RESPONSE_ERROR = 909;
    public static final int STATE_CONNECTION_ERROR = 929;
    public static final int STATE_SUCCESS = 494;
    public static final int STATE_IDLE = 670;
    public static final int STATE_LOADING = 674;
    private SingleLiveEvent<List<AvailableProject>> projects = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> state = new SingleLiveEvent<>();
    private BehaviorSubject<List<AvailableProject>> networkProjects = BehaviorSubject.create();
    private BehaviorSubject<List<Long>> localProjects = BehaviorSubject.create();

    private CfsdmService restService;
    private SyncMachine syncMachine;

    @Inject
    public AvailableProjectsRepository(AppDatabase db, CfsdmService restService, SyncMachine syncMachine) {
        this.db = db;
        this.restService = restService;
        this.syncMachine = syncMachine;
        projects.setValue(new ArrayList<AvailableProject>(0));
        state.setValue(STATE_IDLE);
        // Both inputs emit on the main thread, so filterProjects and setValue run there; until
        // both have emitted, the list stays empty.
        Observable.combineLatest(networkProjects, localProjects, this::filterProjects).subscribe(availableProjects -> projects.setValue(availableProjects));
    }

    public SingleLiveEvent<Integer> getState() {
        return state;
    }

    public void fetchProjects() {
        db.projectCheckOutDAO().getDownloadedProjectsIds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(projects -> localProjects.onNext(projects));
        state.setValue(STATE_LOADING);
        // observeOn precedes the flattening, so deduplication runs on the main thread; distinct
        // keeps the first project per id, e.g. ids 5568, 5568, 6025, 6025 become two.
        restService.getProjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::fromIterable)
                .distinct(AvailableProject::getProjectId)
                .toList()
                .toObservable()
                .subscribe(projects -> {
                    networkProjects.onNext(projects);
                    state.setValue(STATE_SUCCESS);
                }, e -> {
                    Log.d(TAG, "getProjects(): FAILED", e);
                    Logger.saveErrorLog(e.getMessage());
                    // HttpException is a server error status and IOException a transport failure;
                    // anything else also counts as a response error.
                    if (e instanceof HttpException) {
                        state.setValue(STATE_RESPONSE_ERROR);
                    } else if(e instanceof IOException) {
                        state.setValue(STATE_CONNECTION_ERROR);
                    } else {
                        state.setValue(STATE_RESPONSE_ERROR);
                    }
                    // An empty list still lets combineLatest emit, replacing earlier entries with
                    // nothing, and saveProjects then finds nothing to save.
                    networkProjects.onNext(Collections.emptyList());
                });
    }

    public SingleLiveEvent<List<AvailableProject>> getAvailableProjects() {
        return projects;
    }

    // Drops projects already downloaded locally, keeps one per id and sorts by name.
    @NonNull
    public ArrayList<AvailableProject> filterProjects(List<AvailableProject> items, List<Long> filter) {
        Log.d(TAG, filter.toString());
        // Keyed by id, so a later item with the same id replaces an earlier one; Collections.sort
        // is stable, so names equal ignoring case keep ascending id order. Example: 5568 "ATProj"
        // and 6025 "1level" with filter [5568] yield only "1level".
        Map<Long, AvailableProject> result = new TreeMap<>();
        for (AvailableProject item : items) {
            if (!filter.contains(item.getProjectId())) {
                result.put(item.getProjectId(), item);
            }
        }
        ArrayList<AvailableProject> projects = new ArrayList<>(result.values());
        Collections.sort(projects, (t1, t2) -> t1.getProjectName().compareToIgnoreCase(t2.getProjectName()));
        return projects;
    }

    public void fetchAvailableProjects() {
        fetchProjects();
    }

    public Completable saveProjects(Set<Long> selectionSet) {
        // Nothing runs until the Completable is subscribed; the filtering, the single batch insert
        // and sync then run on an io thread. An empty selection still inserts an empty list and
        // calls sync.
        return Observable.fromIterable(networkProjects.getValue())
                .subscribeOn(Schedulers.io())
                .filter(project -> selectionSet.contains(project.getProjectId()))
                .flatMap(this::toProjectCheckoutEntity)
                .toList()
                .flatMap(list -> {
                    db.projectCheckOutDAO().insertProjectsForCheckOut(list);
                    syncMachine.sync(true);
                    return Single.just(1);
                })
                .toCompletable();
    }

    @NonNull
    private Observable<ProjectCheckOutEntity> toProjectCheckoutEntity(AvailableProject project) {
        ProjectCheckOutEntity entity = new ProjectCheckOutEntity();
        entity.projectId = project.getProjectId();
        entity.isDownloaded = true;
        entity.projectName = project.getProjectName();
        entity.version = 0L;
        return Observable.just(entity);
    }

    public CfsdmService getRestService() {
        return restService;
    }
}

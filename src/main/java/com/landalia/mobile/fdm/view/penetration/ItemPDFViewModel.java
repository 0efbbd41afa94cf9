/*
 * Turns the shared "current penetration" subject into LiveData for a floor-plan PDF screen:
 * project floor plans, marker coordinates, plan path and id, the markers of other items and a
 * display label. The constructor attaches five subscriptions to that subject, and each one reacts
 * only to the fields it reads. PDFEvents arrive through EventBus and change the entity held by the
 * subject in place, then post the new values. A floor-plan change re-emits the subject so that the
 * dependent pipelines run again. Older floor-plan files without a ".pdf" suffix are decrypted to a
 * new ".pdf" file once, and the database path is updated to point at it.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.encryption.EncryptionEngine;
import com.landalia.mobile.fdm.encryption.EncryptionException;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.newarch.BaseAndroidViewModel;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.penetration.event.PDFEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemPDFViewModel extends BaseAndroidViewModel implements PDFEventListener {

    /**
     * Set by the Dagger component in the constructor; the pipelines below and
     * decodeOldFloorPlanIfNeeded query it, and some of them do so on io threads.
     */
    @Inject
    public AppDatabase db;

    /**
     * Holds the five constructor subscriptions so that onCleared can dispose them together.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private MutableLiveData<List<PenetrationCoordinatesEntity>> markers;
    /**
     * Shared subject taken from LandaliaApplication. Each emission on it drives the subscriptions set
     * up in the constructor.
     */
    private BehaviorSubject<PenetrationEntityExt> current;
    private MutableLiveData<Long> planId;
    private MutableLiveData<String> coordinates;
    private MutableLiveData<String> planPath;
    private MutableLiveData<String> currentPenetrationLabel;
    private MutableLiveData<List<FloorPlanEntity>> projectFloorPlans;
    /**
     * Seeded with false right after creation, so any subscriber gets a value at once.
     */
    public BehaviorSubject<Boolean> showDialog;


    public ItemPDFViewModel(@NonNull Application application) {
        super(application);

        // This must come before the subscriptions below, because a BehaviorSubject replays its
        // latest value to each new subscriber and those pipelines use db.
        LandaliaApplication.getAppComponent(application).inject(this);

        markers = new MutableLiveData<>();
        current = LandaliaApplication.getCurrentPenetration();
        planId = new MutableLiveData<>();
        coordinates = new MutableLiveData<>();
        planPath = new MutableLiveData<>();
        currentPenetrationLabel = new MutableLiveData<>();
        projectFloorPlans = new MutableLiveData<>();
        showDialog = BehaviorSubject.create();
        showDialog.onNext(false);

        ItemPDFViewModel me = this;
        // Floor plans are reloaded only when projectId changes; the first emission always passes.
        // A null projectId publishes an empty list instead of querying.
        mDisposable.add(current
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged(pen -> pen.penetrationEntity.projectId)
                .subscribe(pen -> {
                    if (pen.penetrationEntity.projectId != null) {
                        me.db.floorPlanDAO().getAllByProjectId(pen.penetrationEntity.projectId).compose(IoToMainThreadTransformers.ofSingle()).subscribe(me.projectFloorPlans::setValue);
                    } else {
                        me.projectFloorPlans.setValue(new ArrayList<>());
                    }
                }));

        // Fires only when the coordinates string differs from the one in the previous emission,
        // and publishes it with setValue on the main thread.
        mDisposable.add(current
                .observeOn(AndroidSchedulers.mainThread())
                .compose(IoToMainThreadTransformers.ofObservable())
                .distinctUntilChanged(pen -> pen.penetrationEntity.coordinates)
                .subscribe(pen -> {
                    me.coordinates.setValue(pen.penetrationEntity.coordinates);
                    Logger.verbose("coordinates was updated: " + me.coordinates.getValue());
                }));

        // Reacts to planID changes only. The floor-plan lookup runs on an io thread, which is why
        // these results use postValue. A null planID clears both the path and the id.
        mDisposable.add(current
                .observeOn(AndroidSchedulers.mainThread())
                .compose(IoToMainThreadTransformers.ofObservable())
                .distinctUntilChanged(pen -> pen.penetrationEntity.planID)
                .subscribe(pen -> {
                    Long newPlanId = pen.penetrationEntity.planID;


                    if (newPlanId != null) {
                        db.floorPlanDAO().getFloorPlanById(newPlanId)
                                .subscribeOn(Schedulers.io())
                                .subscribe(newFloorPlan -> {
                                    // For a plan stored in the old format, this decrypts the file
                                    // and returns the new ".pdf" path; otherwise it returns the
                                    // stored path unchanged.
                                    String newPath = decodeOldFloorPlanIfNeeded(newPlanId, newFloorPlan.path);
                                    me.planPath.postValue(newPath);
                                    me.planId.postValue(newPlanId);
                                    Logger.verbose("floor plan was updated___: " + me.planId.getValue());
                                    Logger.verbose("newPlanId: " + newPlanId);
                                }, Logger::error);
                    } else {
                        me.planPath.postValue(null);
                        me.planId.postValue(null);
                        Logger.verbose("floor plan was updated: " + me.planId.getValue());

                    }
                }));

        // There is no distinct filter here, so every emission, including the re-emit from
        // ACTION_SET_FLOOR_PLAN, re-queries the markers for the same project, category and plan.
        // The current penetration's id is also passed to the query.
        mDisposable.add(current.observeOn(Schedulers.io())
                .subscribe(pen -> {
                    if (pen.penetrationEntity.planID != null) {
                        db.penetrationDAO()
                                .getMarkersByProjectIdAndCategoryIdAndPlanId(pen.penetrationEntity.projectId, pen.penetrationEntity.categoryId, pen.penetrationEntity.planID, pen.penetrationEntity.penetrationId)
                                .compose(IoToMainThreadTransformers.ofMaybe())
                                .subscribe(value -> {
                                    me.markers.postValue(value);
                                    Logger.debug("loaded subproject markers. List size: " + value.size());
                                });
                    } else {
                        me.markers.postValue(new ArrayList<>());
                        Logger.debug("loaded subproject markers. List size: " + 0 + " - list was cleared");
                    }
                    Logger.verbose("markers were updated: " + me.markers.getValue());
                }));

        // The debounce lets only the last emission of a burst through, once 1000 ms pass without a
        // new one; the label logic then runs only when the label actually changed.
        mDisposable.add(current
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(IoToMainThreadTransformers.ofObservable())
                .distinctUntilChanged(pen -> pen.penetrationEntity.penetrationLabel)
                .subscribe(pen -> {
                    PenetrationEntity penetration = pen.penetrationEntity;
                    // The label is replaced when it differs from a non-null current value, or when
                    // there is no current value and the new label is non-empty. For example, a
                    // current "A" and a new null label sets null, while a current null and an
                    // empty label falls through to the number branch.
                    if (me.currentPenetrationLabel.getValue() != null && !me.currentPenetrationLabel.getValue().equals(penetration.penetrationLabel)
                            || me.currentPenetrationLabel.getValue() == null && penetration.penetrationLabel != null && !penetration.penetrationLabel.isEmpty()) {
                        me.currentPenetrationLabel.setValue(penetration.penetrationLabel);
                    } else if (me.currentPenetrationLabel.getValue() == null && (penetration.penetrationLabel == null || penetration.penetrationLabel.isEmpty())) {
                        // no label yet: fall back to the penetration number
                        me.currentPenetrationLabel.setValue(penetration.penetrationNumber.toString());
                    }
                }));

        // Registration lets onEventReceived receive PDFEvents; onCleared undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Only a non-null id and a path not ending in ".pdf" trigger decryption, for example "plan_7"
     * becomes "plan_7.pdf". If the write fails, the partial file is closed and deleted and the
     * IOException is rethrown. An EncryptionException is logged, and the original path is
     * returned.
     */
    private String decodeOldFloorPlanIfNeeded(Long floorPlanId, String path) throws IOException {
        if (floorPlanId != null && path != null && !path.endsWith(".pdf")) {
            try {
                EncryptionEngine engine = new EncryptionEngine();
                String newPath = path + ".pdf" ;
                File file = new File(newPath);
                byte[] decrypted = engine.decryptUsingAES(Utils.readPdfFile(path));
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(decrypted);
                    fos.flush();
                } catch (IOException e) {
                    fos.close();
                    file.delete();
                    throw e;
                }
                fos.close();

                path = newPath;
                ItemPDFViewModel me = this;
                // The stored path is updated on an io thread without waiting, so later loads find
                // the ".pdf" path and skip decryption.
                Observable.just(true).subscribeOn(Schedulers.io()).flatMap(isUpdate -> {
                    me.db.floorPlanDAO().updatePath(floorPlanId, newPath);
                    return Observable.just(true);
                }).subscribe();

            } catch (EncryptionException e) {
                Logger.error("ItemPDFViewModel - Encryption : " + Logger.stack2string(e));
            }
        }
        return path;
    }

    /**
     * BACKGROUND mode delivers events off the main thread, hence postValue throughout. The subject
     * must already hold a value, and its entity is mutated in place.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void onEventReceived(PDFEvent event) {
        PenetrationEntity penetrationEntity = this.current.getValue().penetrationEntity;
        switch (event.action) {
            case PDFEvent.ACTION_CREATE_MARKER:
                // coordinates selected
                penetrationEntity.coordinates = (String) event.value;
                this.coordinates.postValue((String) event.value);
                break;
            case PDFEvent.ACTION_DELETE_MARKER:
                // coordinates removed
                penetrationEntity.coordinates = null;
                this.coordinates.postValue(null);

                // Requires an audit log to be present in LandaliaApplication.
                ItemAuditLogEntity log = LandaliaApplication.getItemAuditLogEntity().getValue();
                log.addComment(LandaliaConstants.MARKER_STATUS_DELETED, "  Marker deleted, ");
                break;

            case PDFEvent.ACTION_SET_FLOOR_PLAN:
            {
                // floor plan changed
                penetrationEntity.planID = (Long) event.value;

                // The same object is emitted again. distinctUntilChanged compares against the
                // planID it stored from the previous emission, so the new id still passes the
                // filter, and the markers pipeline reruns unconditionally.
                this.current.onNext(this.current.getValue());

                break;
            }
            case PDFEvent.ACTION_REFRESH_MARKERS:
                // re-post the markers once the PDF has been loaded
                SystemClock.sleep(500);
                this.markers.postValue(this.markers.getValue());

                break;
            case PDFEvent.ACTION_REFRESH_ITEM_LABEL:
                // Posts the entity's label directly, bypassing the debounce and the fallback to
                // the number.
                this.currentPenetrationLabel.postValue(penetrationEntity.penetrationLabel);
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes the subscriptions, so late emissions no longer touch this object's
        // LiveData.
        mDisposable.clear();
        EventBus.getDefault().unregister(this);
    }

    public MutableLiveData<List<PenetrationCoordinatesEntity>> getMarkers() {
        return markers;
    }

    public MutableLiveData<Long> getPlanId() {
        return planId;
    }

    public MutableLiveData<String> getCoordinates() {
        return coordinates;
    }

    public MutableLiveData<String> getPlanPath() {
        return planPath;
    }

    public MutableLiveData<String> getCurrentPenetrationLabel() {
        return currentPenetrationLabel;
    }

    /**
     * Requires the subject to hold a value; the same holds for the next two getters.
     */
    public Long getCurrentPenetrationId() {
        return current.getValue().penetrationEntity.penetrationId;
    }

    public Long getCurrentPenetrationNumber() {
        return current.getValue().penetrationEntity.penetrationNumber;
    }

    /**
     * Returns null when the current penetration has no project; otherwise returns the last loaded
     * list, which is null until the first query completes.
     */
    public List<FloorPlanEntity> getAllFloorPlans() {
        if (current.getValue().penetrationEntity.projectId == null) {
            return null;
        }
        return projectFloorPlans.getValue();
    }
}

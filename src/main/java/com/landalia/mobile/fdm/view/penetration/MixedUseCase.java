/*
 * Decides what a scanned QR code means for the penetration being edited and applies it.
 * applyQrCode looks up penetrations in the current project and category that share the code, and
 * detectMixCase picks one of four outcomes. Outcomes needing the user's consent are posted as
 * QrCodeEvents on interactionEvent, and the answer comes back through onEventReceived, which
 * finishes the assignment. All reads and writes go to the application-wide current penetration.
 * applyQrCode relies on currentSubProject already holding a project and category pair, which the
 * constructor's subscription supplies once the current penetration has both ids.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class MixedUseCase {

    /**
     * Holds every subscription made here; onCleared disposes them all, including lookups still in
     * flight.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private AppDatabase db;

    private final BehaviorSubject<PenetrationEntityExt> current;

    private SingleLiveEvent<QrCodeEvent> interactionEvent = new SingleLiveEvent<>();

    /**
     * Latest distinct project and category id pair of the current penetration, used as the scope
     * of the QR lookup.
     */
    private BehaviorSubject<Pair<Long, Long>> currentSubProject = BehaviorSubject.create();

    public MixedUseCase(AppDatabase db) {
        this.db = db;
        this.current = LandaliaApplication.getCurrentPenetration();
        // Penetrations missing either id are dropped before equals is called on them, and only a
        // change of either id pushes a new pair.
        mDisposable.add(current.filter(v -> v.penetrationEntity.projectId != null && v.penetrationEntity.categoryId != null)
                .distinctUntilChanged((v1, v2) -> v1.penetrationEntity.projectId.equals(v2.penetrationEntity.projectId) && v1.penetrationEntity.categoryId.equals(v2.penetrationEntity.categoryId))
                .subscribe(v -> currentSubProject.onNext(new Pair<>(v.penetrationEntity.projectId, v.penetrationEntity.categoryId))));
    }

    public void onCleared() {
        mDisposable.clear();
    }


    public SingleLiveEvent<QrCodeEvent> getInteractionEvent() {
        return interactionEvent;
    }


    public void applyQrCode(String qrCode) {
        PenetrationEntity penetrationEntity = LandaliaApplication.getCurrentPenetration().getValue().penetrationEntity;
        // Passes the scope pair, the scanned code and the current penetration's id, and hands the
        // resulting list to detectMixCase after IoToMainThreadTransformers.ofSingle().
        mDisposable.add(db.penetrationDAO().getPenListWithSameQr(currentSubProject.getValue().first, currentSubProject.getValue().second, qrCode, penetrationEntity.penetrationId)
                .compose(IoToMainThreadTransformers.ofSingle())
                .subscribe(v -> detectMixCase(v, qrCode)));
    }

    /**
     * A level left null on the matched penetration matches any value. For example, levels (5,
     * null, null) against current (5, 7, 9) pass, while (5, 8, null) fails on level two.
     */
    private boolean checkIfPenetrationsInSameHierarchy(@NonNull PenetrationEntityExt model) {
        PenetrationEntity qrEntity = model.penetrationEntity;
        PenetrationEntity currentPenetrationEntity = LandaliaApplication.getCurrentPenetration().getValue().penetrationEntity;

        return (qrEntity.hierarchyLevelOneId == null || Utils.equals(qrEntity.hierarchyLevelOneId, currentPenetrationEntity.hierarchyLevelOneId))
                && (qrEntity.hierarchyLevelTwoId == null || Utils.equals(qrEntity.hierarchyLevelTwoId, currentPenetrationEntity.hierarchyLevelTwoId))
                && (qrEntity.hierarchyLevelThreeId == null || Utils.equals(qrEntity.hierarchyLevelThreeId, currentPenetrationEntity.hierarchyLevelThreeId));
    }

    /**
     * Only the first match is considered. With no match, a grouped penetration must first be
     * confirmed to leave its group, otherwise the new code is set at once; with a match, its group
     * is offered only when the hierarchy fits.
     */
    private void detectMixCase(List<PenetrationEntityExt> entity, String qrCode) {
        if (entity.isEmpty()) {
            if (current.getValue().penetrationEntity.isGrouped) {
                onReassignment(qrCode);
            } else {
                assignWithNewQrCode(qrCode);
            }
        } else {
            if (!checkIfPenetrationsInSameHierarchy(entity.get(0))) {
                onHierarchiesConflictError();
            } else {
                onAssignment(entity.get(0).penetrationEntity);
            }
        }
    }

    private void onAssignment(PenetrationEntity mixedData) {
        QrCodeEvent event = new QrCodeEvent();
        event.type = QrCodeEvent.TYPE_ASSIGN_CONFIRMATION_REQUEST;
        event.qrCode = mixedData.qrCode;
        // mixedData travels with the request so a TYPE_CONFIRM_ASSIGNMENT reply can hand it back
        // to assignWithExistingQrCode.
        event.mixedData = mixedData;
        interactionEvent.setValue(event);
    }

    private void onReassignment(String qrCode) {
        QrCodeEvent event = new QrCodeEvent();
        event.type = QrCodeEvent.TYPE_UNASSIGN_CONFIRMATION_REQUEST;
        event.qrCode = qrCode;
        interactionEvent.setValue(event);
    }

    private void onHierarchiesConflictError() {
        QrCodeEvent event = new QrCodeEvent();
        event.type = QrCodeEvent.TYPE_HIERARCHY_CONFLICT_ERROR;
        interactionEvent.setValue(event);
    }

    /**
     * Only the two confirmation types act; any other type is ignored.
     */
    public void onEventReceived(QrCodeEvent event) {
        switch (event.type) {
            case QrCodeEvent.TYPE_CONFIRM_UNASSIGNMENT:
                assignWithNewQrCode(event.qrCode);
                break;

            case QrCodeEvent.TYPE_CONFIRM_ASSIGNMENT:
                assignWithExistingQrCode(event.mixedData);
                break;
        }
    }

    /**
     * Gives the current penetration its own code and takes it out of any group. A grouped one
     * loses its coordinates and plan, then takes back the number and label of the initial
     * penetration if that one was ungrouped; otherwise a fresh number is fetched. The code and
     * ungrouped flag are set synchronously in every case.
     */
    private void assignWithNewQrCode(String qrCode) {
        PenetrationEntityExt currentPen = LandaliaApplication.getCurrentPenetration().getValue();
        if (currentPen.penetrationEntity.isGrouped) {
            currentPen.penetrationEntity.coordinates = null;
            currentPen.penetrationEntity.planID = null;

            PenetrationEntityExt initialPen = LandaliaApplication.getInitialPenetration().getValue();
            if (!initialPen.penetrationEntity.isGrouped) {
                currentPen.penetrationEntity.penetrationNumber = initialPen.penetrationEntity.penetrationNumber;
                currentPen.penetrationEntity.penetrationLabel = initialPen.penetrationEntity.penetrationLabel;
            } else {
                // The lookups run on the io scheduler, so the lines below finish first. The
                // results are applied on the main thread, which re-emits the current penetration
                // to publish the new number and plan.
                final PenetrationEntity originPen = currentPen.penetrationEntity;
                final Long projectId = originPen.projectId;
                final Long categoryId = originPen.categoryId;
                mDisposable.add(Single.fromCallable(() -> {
                            Long max = db.penetrationDAO().getMaxPenetrationNumber(projectId, categoryId);
                            List<FloorPlanEntity> list = db.floorPlanDAO().getAll(projectId);
                            // The next number is the stored maximum plus one, or 1 when none
                            // exists, so a max of 41 gives 42. The plan is filled only when the
                            // project has exactly one floor plan.
                            return new Pair<>(max != null ? max + 1L : 1L, list.size() == 1 ? list.get(0).floorPlanId : null);
                        })
                        .compose(IoToMainThreadTransformers.ofSingle())
                        .subscribe(v -> {
                            originPen.penetrationNumber = v.first;
                            originPen.penetrationLabel = String.valueOf(originPen.penetrationNumber);
                            if (v.second != null) {
                                originPen.planID = v.second;
                            }
                            LandaliaApplication.getCurrentPenetration().onNext(LandaliaApplication.getCurrentPenetration().getValue());
                        }, e -> { }));
            }
        }

        currentPen.penetrationEntity.qrCode = qrCode;
        currentPen.penetrationEntity.isGrouped = false;
        LandaliaApplication.setCurrentPenetration(currentPen);
    }

    /**
     * Joins the matched penetration's group by copying its number, label, code, coordinates and
     * plan, then publishes the change.
     */
    private void assignWithExistingQrCode(PenetrationEntity model) {
        PenetrationEntityExt currentPen = LandaliaApplication.getCurrentPenetration().getValue();
        currentPen.penetrationEntity.penetrationNumber = model.penetrationNumber;
        currentPen.penetrationEntity.penetrationLabel = model.penetrationLabel;
        currentPen.penetrationEntity.qrCode = model.qrCode;
        currentPen.penetrationEntity.coordinates = model.coordinates;
        currentPen.penetrationEntity.planID = model.planID;
        currentPen.penetrationEntity.isGrouped = true;
        LandaliaApplication.setCurrentPenetration(currentPen);
    }
}

/*
 * Checks the penetration currently being edited and reports one int code: CHECKED, an ERROR_ code
 * or a CONFIRMATION_ code. The constructor keeps existingLabels in step with the labels stored for
 * the current project and category, so the duplicate-label check can run synchronously against
 * that list. validate runs the label, product, numeric and mixed-penetration checks in that order
 * and returns the first result that is not CHECKED. The mixed check also queries the database on
 * each call, and that subscription joins the constructor's in mDisposable.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.text.TextUtils;
import android.util.Log;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationLabelResult;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ValidationUseCase {
    private static final String TAG = "ValidationUseCase";
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Result codes are plain ints compared by value; validate treats any value other than CHECKED,
     * the CONFIRMATION_ codes included, as a result to hand back.
     */
    public final static int CHECKED = 321;
    public final static int ERROR_NO_PRODUCT = 885;
    public final static int ERROR_UNKNOWN = 657;
    public final static int ERROR_MAX_NUMERIC = 495;
    public final static int ERROR_MAX_IMAGES_COUNT = 46;
    public final static int ERROR_EMPTY_LABEL = 3478;
    public final static int ERROR_DUPLICATE_LABEL = 839;
    public final static int ERROR_DUPLICATE_PRODUCTS = 450;
    public final static int ERROR_NOT_A_NUMBER = 7684;

    public final static int CONFIRMATION_MARKER_CHANGED = 373;
    public final static int CONFIRMATION_LABEL_CHANGED = 789;
    public final static int CONFIRMATION_FLOORPLAN_CHANGED = 237;

    /**
     * Label rows for the current project and category, replaced wholesale by the constructor's
     * subscription; it starts empty, so a check made before the first emission finds no duplicate.
     */
    private List<PenetrationLabelResult> existingLabels = new ArrayList<>();


    AppDatabase db;

    public ValidationUseCase(AppDatabase db) {
        this.db = db;
        // Entries without projectId or categoryId are dropped, and distinctUntilChanged compares
        // only scope, so a new label query starts only when the project or category changes: going
        // from (5, 2) to (5, 2) with a new label keeps the running query, while (5, 3) replaces
        // it, and switchMap disposes the old one. An error is only logged, but it ends this
        // subscription, so existingLabels stops updating after it.
        mDisposable.add(LandaliaApplication.getCurrentPenetration()
                .filter(this::isCorrectPenetrationData)
                .distinctUntilChanged((penetrationEntityExt, t1) -> isLabelInTheSameScope(penetrationEntityExt, t1))
                .map(penetrationEntityExt -> penetrationEntityExt.penetrationEntity)
                .switchMap(penetration -> db.penetrationDAO().observePenetrationLabels(penetration.projectId, penetration.categoryId).toObservable())
                .doOnNext(penetrationLabelResults -> Log.d(TAG, String.valueOf(penetrationLabelResults.size())))
                .compose(IoToMainThreadTransformers.ofObservable())
                .subscribe(
                        penetrations -> {
                            existingLabels = penetrations;
                        },
                        exception -> Logger.error(exception.getMessage())
                ));
    }

    /**
     * The label is trimmed in place on the entity returned by getCurrentPenetration, so it keeps
     * the trimmed text. All four checks always run, including the database query in
     * validateIfMixedChanged, even when an earlier one has already failed.
     */
    public int validate() {
        PenetrationEntityExt ext = LandaliaApplication.getCurrentPenetration().getValue();
        ext.penetrationEntity.penetrationLabel = ext.penetrationEntity.penetrationLabel.trim();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(checkLabelAlreadyExists(ext.penetrationEntity));
        list.add(validateProducts(ext));
        list.add(validateNumeric(ext));
        list.add(validateIfMixedChanged(ext));
        // List order sets priority: a label error outranks a product error, which outranks a
        // numeric error, which outranks a mixed-penetration confirmation.
        for (int errorCode : list) {
            if (errorCode != CHECKED) return errorCode;
        }
        return CHECKED;
    }

    /**
     * Another row counts as a duplicate when its label matches exactly, its id differs, and its
     * qrCode is empty or differs from this entity's. Example: existing ("A1", qr "Q", id 7)
     * against current ("A1", "Q", id 9) passes because they share a code; with current qr "R" it
     * gives ERROR_DUPLICATE_LABEL.
     */
    public int checkLabelAlreadyExists(PenetrationEntity penetrationEntity) {
        // Starts true and is overwritten inside subscribe. fromIterable with no scheduler emits on
        // the calling thread, so the value is set before it is read below. The subscription has
        // ended when subscribe returns, so it is not kept in mDisposable.
        AtomicBoolean ab = new AtomicBoolean(true);
        if (TextUtils.isEmpty(penetrationEntity.penetrationLabel))
            return ERROR_EMPTY_LABEL;
        Observable.fromIterable(existingLabels)
                .filter(penetrationLabelResult -> TextUtils.equals(penetrationLabelResult.penetrationLabel, penetrationEntity.penetrationLabel))
                .filter(penetrationLabelResult -> TextUtils.isEmpty(penetrationLabelResult.qrCode) || !TextUtils.equals(penetrationLabelResult.qrCode, penetrationEntity.qrCode))
                .filter(penetrationLabelResult -> Long.compare(penetrationLabelResult.penetrationId, penetrationEntity.penetrationId) != 0)
                .toList()
                .subscribe(penetrationLabelResults -> ab.set(!penetrationLabelResults.isEmpty()));
        return ab.get() ? ERROR_DUPLICATE_LABEL : CHECKED;
    }

    public void onCleared() {
    }

    /**
     * Only attributes whose type is "numerictext", in any letter case, are checked, in
     * getSortedAttributeArr order, and the first failing one decides. Empty values pass. A value
     * with a sign, decimal point or space fails isDigitsOnly and gives ERROR_NOT_A_NUMBER. A value
     * equal to MAX_NUMERIC_VALUE already fails.
     */
    public int validateNumeric(PenetrationEntityExt penetrationEntityExt) {

        List<PenetrationAttributeEntity> attributes = penetrationEntityExt.getSortedAttributeArr();
        for (PenetrationAttributeEntity penetrationAttributeEntity : attributes) {
            if (penetrationAttributeEntity.type.equalsIgnoreCase("numerictext")) {
                String selectedValue = penetrationAttributeEntity.selectedValue;
                if (!TextUtils.isEmpty(selectedValue)) {
                    if (TextUtils.isDigitsOnly(selectedValue)) {
                        try {
                            if (Integer.valueOf(selectedValue) >= PenetrationAttributeEntity.MAX_NUMERIC_VALUE) {
                                return ERROR_MAX_NUMERIC;
                            }
                        } catch (NumberFormatException e) {
                            // too many digits to fit an int, so above the maximum as well
                            return ERROR_MAX_NUMERIC;
                        }
                    } else {
                        return ERROR_NOT_A_NUMBER;
                    }
                }
            }
        }
        return CHECKED;
    }

    /**
     * A missing product is an error only when productId and productName are both null and an
     * approval id or name is set. Otherwise the map acts as a set of names seeded with the main
     * productName. Example: main "X" with additional [deleted "X", "Y", "X"] skips the deleted
     * entry, adds "Y", then returns ERROR_DUPLICATE_PRODUCTS on the last "X".
     */
    private int validateProducts(PenetrationEntityExt penetrationEntityExt) {

        if (penetrationEntityExt.penetrationEntity.productId == null && penetrationEntityExt.penetrationEntity.productName == null &&
                (penetrationEntityExt.penetrationEntity.approvalId != null || penetrationEntityExt.penetrationEntity.approvalName != null)) {

            return ERROR_NO_PRODUCT;
        } else {
            HashMap<String, Integer> productName = new HashMap<>();
            if (penetrationEntityExt.penetrationEntity.productName != null)
                productName.put(penetrationEntityExt.penetrationEntity.productName, 1);
            if (penetrationEntityExt.additionalProductsArr != null)
                for (PenetrationProductsEntity penetrationProductsEntity : penetrationEntityExt.additionalProductsArr) {
                    if (!penetrationProductsEntity.isDeleted) {
                        Integer integer = productName.get(penetrationProductsEntity.name);
                        if (integer == null) {
                            productName.put(penetrationProductsEntity.name, 1);
                        } else {
                            return ERROR_DUPLICATE_PRODUCTS;
                        }
                    }
                }
        }
        return CHECKED;
    }

    /**
     * Looks up the master row with the same project, category and qrCode, excluding this
     * penetration's own id. The one-element array lets the lambda write the outcome; the method
     * returns whatever it holds once subscribe returns, and CHECKED if nothing was written.
     */
    private int validateIfMixedChanged(PenetrationEntityExt penetrationEntityExt) {
        final int[] result = {CHECKED};
        PenetrationEntity penetrationEntity = penetrationEntityExt.penetrationEntity;
        mDisposable.add(db.penetrationDAO().getMasterForMixedPenetrationExculdeSearchElement(penetrationEntity.projectId, penetrationEntity.categoryId, penetrationEntity.qrCode, penetrationEntity.penetrationId)
                .defaultIfEmpty(new PenetrationEntityExt())
                .subscribe(searchEntityExt -> {
                            // An empty query yields new PenetrationEntityExt(); a null projectId
                            // is taken as no master and leaves CHECKED.
                            PenetrationEntity searchEntity = searchEntityExt.penetrationEntity;
                            if (searchEntity.projectId != null) {
                                //find a difference in elements, if one of them differs show confirmation dialog with notification about it
                                if (!TextUtils.equals(searchEntity.penetrationLabel, penetrationEntity.penetrationLabel)
                                        || (searchEntity.planID != null && !searchEntity.planID.equals(penetrationEntity.planID))
                                        ||
                                        (!TextUtils.isEmpty(searchEntity.coordinates) && !TextUtils.equals(searchEntity.coordinates, penetrationEntity.coordinates))) {
                                    // Each matching check overwrites result[0], so the last one
                                    // wins: marker beats floor plan, which beats label. Example:
                                    // label and planID differ but coordinates match, giving
                                    // CONFIRMATION_FLOORPLAN_CHANGED. A master with a null planID
                                    // or empty coordinates never reports that change.
                                    if (!TextUtils.equals(searchEntity.penetrationLabel, penetrationEntity.penetrationLabel))
                                        result[0] = CONFIRMATION_LABEL_CHANGED;
                                    if (searchEntity.planID != null && !searchEntity.planID.equals(penetrationEntity.planID))
                                        result[0] = CONFIRMATION_FLOORPLAN_CHANGED;
                                    if (!TextUtils.isEmpty(searchEntity.coordinates) && !TextUtils.equals(searchEntity.coordinates, penetrationEntity.coordinates))
                                        result[0] = CONFIRMATION_MARKER_CHANGED;
                                }
                            }
                        }
                )
        );

        return result[0];
    }


    /**
     * Both ids are non-null here because isCorrectPenetrationData filters the stream before
     * distinctUntilChanged calls this.
     */
    private boolean isLabelInTheSameScope(PenetrationEntityExt penetrationEntityExt, PenetrationEntityExt penetrationEntityExt1) {
        return penetrationEntityExt.penetrationEntity.projectId.equals(penetrationEntityExt1.penetrationEntity.projectId) &&
                penetrationEntityExt.penetrationEntity.categoryId.equals(penetrationEntityExt1.penetrationEntity.categoryId);
    }

    /**
     * The label query needs both ids, so entries missing either never reach it.
     */
    private boolean isCorrectPenetrationData(PenetrationEntityExt penetrationEntityExt) {
        return penetrationEntityExt.penetrationEntity.projectId != null &&
                penetrationEntityExt.penetrationEntity.categoryId != null;
    }

}

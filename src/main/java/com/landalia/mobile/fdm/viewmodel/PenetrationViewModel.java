/*
 * Backs the screen that edits one penetration item, which is held in two application-wide
 * BehaviorSubjects: `current` is the working copy that edits change in place, and `initial` is the
 * baseline last loaded or saved. Each emission of `current`, and each data-set-changed signal from
 * parsingUseCase, is rebuilt by parseEntity into attribute rows, images and QR code LiveData for
 * the view. Attribute events from the view go through onEventReceived, either to a dialog event or
 * to apply, which writes into the entity and usually reparses it. Navigation and save requests
 * compare `current` with `initial`. A save validates, writes the audit log and the penetration to
 * the database, resets both subjects and emits the pending NavigationEvent.
 */
package com.landalia.mobile.fdm.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntityWithProducts;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesExt;
import com.landalia.mobile.fdm.db.v2.entity.ProductInfo;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntityExt;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.landalia.mobile.fdm.model.ListItemModel;
import com.landalia.mobile.fdm.model.ValuesListModel;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.network.entities.User;
import com.landalia.mobile.fdm.newarch.BaseAndroidViewModel;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.penetration.AttributeEvent;
import com.landalia.mobile.fdm.view.penetration.AttributeEventListener;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;
import com.landalia.mobile.fdm.view.penetration.NavigationEvent;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.QrCodeEvent;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;
import com.landalia.mobile.fdm.view.penetration.event.PDFEvent;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PenetrationViewModel extends BaseAndroidViewModel
        implements AttributeEventListener {
    private static final String TAG = "PenetrationViewModel";

    /**
     * captureImage compares its action only against USING_CAMERA, so any other value, including
     * USING_GALLERY, opens the gallery.
     */
    public static final int USING_CAMERA = 23;
    public static final int USING_GALLERY = 56;

    @Inject protected SyncMachine syncMachine;
    @Inject protected ParsingUseCase parsingUseCase;
    @Inject protected ValidationUseCase validationUseCase;
    @Inject protected MixedUseCase mixedUseCase;

    /**
     * Holds the constructor subscriptions and the validate and save chains, all disposed together
     * in onCleared.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * The standard attributes of the current sub-project, kept both as a list and as an index
     * keyed by penetrationStandardAttributesId. Both are replaced together by
     * onPenetrationStandardAttributesEntitiesChanged. The index serves extendable-list values,
     * conditional attributes and getValuesList.
     */
    private List<PenetrationStandardAttributesExt> standardAttributesList = new ArrayList<>();
    private LongSparseArray<PenetrationStandardAttributesExt> penetrationStandardAttributesEntities = new LongSparseArray<>();
    /**
     * Names of the main product and of every non-deleted additional product, rebuilt on each
     * parseEntity. The product pickers use it to filter out names that are already chosen.
     */
    private Set<String> selectedProducts = new HashSet<>();

    private final MutableLiveData<Boolean> editableStateEvent = new MutableLiveData<>();
    private final SingleLiveEvent<Void> startCameraEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> startGalleryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> confirmSaveDialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> confirmSaveMixedDialogEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> validationErrorEvent = new SingleLiveEvent<>();
    /**
     * The pending navigation request. onSaveClicked or confirmIfChanged sets it, and
     * sendProcessedEvent emits it through itemProcessedEvent and then resets it to null.
     */
    private NavigationEvent currentNavigationEvent = null;
    private final SingleLiveEvent<NavigationEvent> itemProcessedEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<AttributeEvent> showProductsListDialogEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<AttributeEvent> showApprovalsListDialogEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<AttributeEvent> showAddProductDialogEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<AttributeEvent> showListDialogEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<AttributeEvent> showExtendableListDialogEvent = new SingleLiveEvent<>();

    @Inject AppDatabase db;

    /**
     * True when the user type is exactly "BO_USER". It lets parseEntity enable attributes marked
     * back-office-only.
     */
    private boolean isBoUser;
    private final long userId;
    private final String userName;
    private final Boolean isNewAppInstalled;
    /**
     * Both subjects come from LandaliaApplication and are shared beyond this view model. current
     * is the edited copy; initial is the baseline for hasChanges, cleanupImages, the read-only
     * check and the prior state passed to the save DAO.
     */
    private BehaviorSubject<PenetrationEntityExt> initial;
    private BehaviorSubject<PenetrationEntityExt> current;

    private MutableLiveData<List<AttributeModel>> attributes;
    private MutableLiveData<List<PenetrationImageEntity>> images;
    private MutableLiveData<String> qrCodeData;

    public PenetrationViewModel(@NonNull Application application) {
        super(application);
        LandaliaApplication.getAppComponent(application).inject(this);

        User user = UserSettings.getInstance(application).getUserDetails().getUser();
        this.isBoUser = user.getType().equals("BO_USER");
        this.userId =user.getUserId();
        this.userName = user.getName();
        this.isNewAppInstalled = Utils.isReadOnlyModeEnabled();
        this.initial = LandaliaApplication.getInitialPenetration();
        this.current = LandaliaApplication.getCurrentPenetration();
        this.attributes = new MutableLiveData<>();
        this.images = new MutableLiveData<>();
        this.qrCodeData = new MutableLiveData<>();

        // A BehaviorSubject replays its latest value on subscription, so the view model publishes
        // rows for the already-open item as soon as it is built, and again on every later
        // emission.
        mDisposable.add(current
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> parseEntity(entity)));

        // Opens the camera once for a freshly created item when the take-photo setting is on.
        // distinct lets each localUniqueId through only once for the life of this subscription,
        // even if the same item is emitted again.
        mDisposable.add(current
                .filter(penetrationEntity -> penetrationEntity.penetrationEntity.isCreated)
                .distinct(penetrationEntityExt -> penetrationEntityExt.penetrationEntity.localUniqueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(penetrationEntityExt -> {
                    // Clears the flag on the shared entity itself, so this item no longer passes
                    // the isCreated filter on later emissions.
                    penetrationEntityExt.penetrationEntity.isCreated = false;
                    LandaliaSettings landaliaSettings = LandaliaSettings.getInstance(LandaliaApplication.getAppContext());
                    if (landaliaSettings.getTakePhotoStatus()) {
                        startCamera();
                    }
                }));

        // switchMap abandons the query for an earlier (project, category) pair when a new one
        // arrives. Only the latest sub-project's standard attributes therefore reach the index.
        // The query runs on the io thread and the result is delivered on the main thread.
        mDisposable.add(parsingUseCase
                .getCurrentSubProject()
                .switchMap(projectCategoryIds ->
                        db.penetrationStandardAttributesDAO()
                                .getPenetrationStandardAttributesByProjectIdAndCategoryId(projectCategoryIds.first, projectCategoryIds.second)
                                .toObservable())
                .compose(IoToMainThreadTransformers.ofObservable())
                .subscribe(this::onPenetrationStandardAttributesEntitiesChanged));

        // Reparses the current entity whenever parsingUseCase reports its data set changed, so
        // labels built from lookup data are refreshed.
        mDisposable.add(parsingUseCase.getDataSetChangedEvent().subscribe(aBoolean -> {
            parseEntity(current.getValue());
        }));

        // Once the resource downloader reaches DONE or FAILED, this reloads the stored images for
        // the current penetration, matched by both server id and local id. Their download results
        // are then merged into the in-memory list.
        mDisposable.add(syncMachine.getDownloaderState()
                .subscribeOn(Schedulers.io())
                .filter(downloaderState -> downloaderState.getState() == DownloadResourcesManager.Status.DONE
            || downloaderState.getState() == DownloadResourcesManager.Status.FAILED)
                .flatMap(downloaderState -> {
                    PenetrationEntityExt value = current.getValue();
                    PenetrationEntity penetrationEntity = value.penetrationEntity;
                        return db
                                .penetrationImageDAO()
                                .getImagesForPenetration(penetrationEntity.penetrationId,
                                        penetrationEntity.localUniqueId)
                                .toObservable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storedImages -> {
                    // For each in-memory image, copies path and downloadStatus from the stored row
                    // with the same penetrationImageId. Images with no stored match keep their
                    // values, and the same list instance is republished.
                    List<PenetrationImageEntity> arr = current.getValue().imageArr;
                    for (PenetrationImageEntity image: arr) {
                        for (PenetrationImageEntity item: storedImages) {
                            if (image.penetrationImageId.equals(item.penetrationImageId)) {
                                image.path = item.path;
                                image.downloadStatus = item.downloadStatus;
                                break;//break the internal for loop
                            }
                        }
                    }

                    this.images.setValue(arr);
                }));

    }

    /**
     * Replaces the list and rebuilds the index from scratch. LongSparseArray.append is fastest
     * when ids arrive in ascending order but still places out-of-order keys correctly.
     */
    @UiThread
    public void onPenetrationStandardAttributesEntitiesChanged(List<PenetrationStandardAttributesExt> list) {
        this.standardAttributesList = list;
        penetrationStandardAttributesEntities.clear();
        for (PenetrationStandardAttributesExt entity : list) {
            penetrationStandardAttributesEntities.append(
                    entity.penetrationStandardAttributesEntity.penetrationStandardAttributesId,
                    entity);
        }
    }

    /**
     * Only items with fewer than seven images may add another. For example, with six images a
     * camera or gallery event fires; with seven, ERROR_MAX_IMAGES_COUNT is emitted instead.
     */
    public void captureImage(final int action) {
        PenetrationEntityExt value = current.getValue();
        if (value.imageArr.size() < 7) {
            if (action == USING_CAMERA) {
                startCameraEvent.setValue(null);
            } else {
                startGalleryEvent.setValue(null);
            }
        } else {
            validationErrorEvent.setValue(ValidationUseCase.ERROR_MAX_IMAGES_COUNT);
        }
    }

    /**
     * Builds a local image that is unsynced, marked as downloaded because the file is already on
     * the device, and given a fresh UUID. It is linked to the penetration by both server id and
     * local id, then appended to current's list in place. initial is untouched, so hasChanges sees
     * the difference and cleanupImages can delete the file on discard.
     */
    public void addImage(String path, String type) {
        PenetrationImageEntity attachment = new PenetrationImageEntity();
        attachment.syncStatus = false;
        attachment.path = path;
        attachment.createdDate = new Date();
        attachment.lastModifiedDate = new Date();
        attachment.downloadStatus = true;
        attachment.userId = this.userId;
        attachment.userName = this.userName;
        attachment.localUniqueId = UUID.randomUUID().toString();
        attachment.type = type;

        PenetrationEntityExt value = current.getValue();
        attachment.penetrationId = value.penetrationEntity.penetrationId;
        attachment.penetrationLocalUniqueId = value.penetrationEntity.localUniqueId;
        value.imageArr.add(attachment);
        images.setValue(value.imageArr);
    }

    private void startCamera() {
        startCameraEvent.setValue(null);
    }

    public SingleLiveEvent<Void> getStartCameraEvent() {
        return startCameraEvent;
    }

    public MutableLiveData<Boolean> getEditableStateEvent() {
        return editableStateEvent;
    }

    public SingleLiveEvent<Void> getStartGalleryEvent() {
        return startGalleryEvent;
    }

    /**
     * Builds rows in a fixed order: label, product, approval, the sorted non-deleted attributes,
     * the hierarchy path, then the additional products. It then applies the read-only check and
     * publishes rows, images and QR code. Callers rely on this to refresh the view after changing
     * the entity in place.
     */
    @UiThread
    private void parseEntity(PenetrationEntityExt value) {
        List<AttributeModel> list = new ArrayList<>();

        AttributeModel label = parsingUseCase.getLabel(value);
        label.title = getString(R.string.item_label);
        list.add(label);

        AttributeModel product = parsingUseCase.getProduct(value);
        // Rebuilt here on every parse, so the product pickers always exclude exactly the names
        // currently selected.
        selectedProducts.clear();
        selectedProducts.add(product.selectedValue);
        for (PenetrationProductsEntity additionalProduct : value.additionalProductsArr) {
            if (!additionalProduct.isDeleted)  {
                selectedProducts.add(additionalProduct.name);
            }
        }
        product.title = getString(R.string.product);
        list.add(product);

        AttributeModel approval = parsingUseCase.getApproval(value);
        approval.title = getString(R.string.approval);
        list.add(approval);

        for (PenetrationAttributeEntity attr : value.getSortedAttributeArr()) {
            if (!attr.isDeleted) {
                AttributeModel model = new AttributeModel(attr);
                // Only these three attribute titles are replaced by localized strings, matched
                // case-insensitively. Any other title is shown as stored.
                if (model.title.equalsIgnoreCase("installer")) {
                    model.title = getString(R.string.installer);
                } else if (model.title.equalsIgnoreCase("date")) {
                    model.title = getString(R.string.date);
                } else if (model.title.equalsIgnoreCase("comments")) {
                    model.title = getString(R.string.attrComments);
                }

                // A row is enabled only if the attribute is editable and is either not
                // back-office-only or the user is a back-office user. An editable back-office-only
                // attribute is therefore disabled for other users.
                boolean allowed = isBoUser || !attr.isBoOnly();
                model.enabled = allowed && attr.isEditable;
                list.add(model);
            }
        }

        list.addAll(parsingUseCase.getHierarchyPath(value.penetrationEntity));
        list.addAll(parsingUseCase.getAdditionalProducts(value));

        // Runs after the per-row enabled flags are set, so read-only mode overrides them.
        checkAndApplyReadOnly(list);

        attributes.setValue(list);
        images.setValue(value.imageArr);

        String qrCode = value.penetrationEntity.qrCode;
        // Publishes "" for a null or empty QR code, so observers never receive null from this
        // path.
        qrCodeData.setValue(TextUtils.isEmpty(qrCode) ? "" : qrCode);
    }

    /**
     * Disables every row and emits false when read-only mode is on and the initial entity's
     * syncStatus equals 2; otherwise it emits true. The check reads initial, so edits to current's
     * syncStatus do not affect it.
     */
    private void checkAndApplyReadOnly(List<AttributeModel> list) {
        if (Utils.isReadOnlyModeEnabled() && initial.getValue().penetrationEntity.syncStatus == 2) {
            editableStateEvent.setValue(false);

            for (AttributeModel attributeModel : list) {
                attributeModel.enabled = false;
            }
        } else {
            editableStateEvent.setValue(true);
        }
    }

    public LiveData<List<AttributeModel>> getAttributes() {
        return attributes;
    }

    public MutableLiveData<String> getQrCode() {
        return qrCodeData;
    }

    public MutableLiveData<List<PenetrationImageEntity>> getImages() {
        return images;
    }

    /**
     * Drops this view model's references to the shared subjects, which stay alive in
     * LandaliaApplication. It then disposes the tracked subscriptions and lets each use case
     * release its own. apply checks for the nulled current.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.initial = null;
        this.current = null;
        mDisposable.clear();

        if (validationUseCase != null) {
            validationUseCase.onCleared();
        }

        if (parsingUseCase != null) {
            parsingUseCase.onCleared();
        }

        if (mixedUseCase != null) {
            mixedUseCase.onCleared();
        }
    }

    @Override
    public void onEventReceived(AttributeEvent event) {
        // A click opens a dialog, while a delete or an update applies a value; others are ignored.
        switch (event.action) {
            case AttributeEvent.ACTION_CLICK:
                onAttributeClicked(event);
                break;
            case AttributeEvent.ACTION_DELETE:
            case AttributeEvent.ACTION_UPDATE:
                apply(event);
                break;
        }
    }

    private void onAttributeDeleted(AttributeEvent event) {
    }

    /**
     * Each clickable type maps to its own dialog event. Types not listed here emit nothing.
     */
    private void onAttributeClicked(AttributeEvent event) {
        switch (event.type) {
            case AttributeModel.TYPE_LIST:
                showListDialogEvent.setValue(event);
                break;
            case AttributeModel.TYPE_PRODUCT:
                showProductsListDialogEvent.setValue(event);
                break;
            case AttributeModel.TYPE_BUTTON:
                // For a button, only the product attribute opens the add-product dialog.
                if (event.id == R.id.penetration_attr_product) {
                    showAddProductDialogEvent.setValue(event);
                }
                break;
            case AttributeModel.TYPE_APPROVAL:
                showApprovalsListDialogEvent.setValue(event);
                break;
            case AttributeModel.TYPE_EXTENDABLE_LIST:
                showExtendableListDialogEvent.setValue(event);
                break;
        }
    }


    /**
     * When an approval is set, only that approval's products are offered, and an approval id not
     * found among the approval entities yields an empty list. With no approval set, every product
     * of the sub-project is offered.
     */
    private List<ListItemModel> getProductList() {
        List<ListItemModel> models = new ArrayList<>();
        PenetrationEntityExt item = current.getValue();
        Long approvalId = item.penetrationEntity.approvalId;
        if (approvalId != null) {
            for (ApprovalEntityWithProducts approval : parsingUseCase.getApprovalEntities()) {
                if (Utils.equals(approvalId, approval.approvalEntity.approvalId)) {
                    models = getProductsModels(approval.productsList);
                    break;
                }
            }
        } else {
            models = getProductsModelsExt(parsingUseCase.getProductsEntities());
        }
        return models;
    }

    /**
     * valueAt on a LongSparseArray follows ascending key order, so this returns the entry with the
     * highest key, or a placeholder string when the array is empty.
     */
    public String getLastHierarchyName() {
        LongSparseArray<HierarchyEntity> hierarchyEntities = parsingUseCase.getHierarchyEntities();
        HierarchyEntity entity = hierarchyEntities.size() > 0
                ? hierarchyEntities.valueAt(hierarchyEntities.size() - 1) : null;
        return entity != null ? entity.name : getString(R.string.hierarchy);
    }

    /**
     * Hides names already selected but keeps the current main product, so the present choice stays
     * visible. For example, with selected {A, B} and main product A, A is kept and B is dropped.
     */
    public List<ListItemModel> getMainProductList() {
        String productName = current.getValue().penetrationEntity.productName;
        List<ListItemModel> list = new ArrayList<>();
        for (ListItemModel item : getProductList()) {
            if (!selectedProducts.contains(item.name)
                    || TextUtils.equals(item.name, productName)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Candidates come from every sub-project product, whatever the approval, minus every selected
     * name including the main product.
     */
    public List<ListItemModel> getAdditionalProductList() {
        List<ListItemModel> list = new ArrayList<>();
        for (ListItemModel item : getProductsModelsExt(parsingUseCase.getProductsEntities())) {
            if (!selectedProducts.contains(item.name)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Entries without a productsEntity are skipped.
     */
    private ArrayList<ListItemModel> getProductsModelsExt(List<ProductsEntityExt> productEnts) {
        ArrayList<ListItemModel> models = new ArrayList<>();
        for (ProductsEntityExt productsEntityExt : productEnts) {
            if (productsEntityExt.productsEntity != null) {
                ListItemModel m = new ListItemModel();
                m.name = productsEntityExt.productsEntity.name;
                m.id = productsEntityExt.productsEntity.productsId;
                models.add(m);
            }
        }

        return models;
    }

    /**
     * Null entries are skipped.
     */
    @SuppressLint("CheckResult")
    private ArrayList<ListItemModel> getProductsModels(List<ProductInfo> productEnts) {
        ArrayList<ListItemModel> models = new ArrayList<>();
        for (ProductInfo productsEntity : productEnts) {
            if (productsEntity != null) {
                ListItemModel m = new ListItemModel();
                m.name = productsEntity.name;
                m.id = productsEntity.id;
                models.add(m);
            }
        }
        return models;
    }

    /**
     * With no product set, every approval is listed. Otherwise the approvals of the product with a
     * matching id are listed. The loop does not break, so the last match wins, and no match leaves
     * the list empty.
     */
    @SuppressLint("CheckResult")
    public List<ListItemModel> getApprovalsList() {
        List<ListItemModel> list = new ArrayList<>();
        PenetrationEntityExt entity = current.getValue();
        Long productId = entity.penetrationEntity.productId;

        if (productId == null) {
            list = getApprovalsModelsExt(parsingUseCase.getApprovalEntities());
        } else {
            for (ProductsEntityExt extension : parsingUseCase.getProductsEntities()) {
                if (Utils.equals(extension.productsEntity.productsId, productId)) {
                    list = getApprovalsModels(extension.approvalModelArr);
                }
            }
        }

        return list;
    }

    @NonNull
    private List<ListItemModel> getApprovalsModelsExt(List<ApprovalEntityWithProducts> list) {
        ArrayList<ListItemModel> models = new ArrayList<>();
        for (ApprovalEntityWithProducts approval : list) {
            if (approval.approvalEntity != null) {
                ListItemModel model = new ListItemModel();
                model.name = approval.approvalEntity.name;
                model.id = approval.approvalEntity.approvalId;
                models.add(model);
            }
        }
        return models;
    }

    @NonNull
    private List<ListItemModel> getApprovalsModels(List<ApprovalEntity> list) {
        ArrayList<ListItemModel> models = new ArrayList<>();
        for (ApprovalEntity approval : list) {
            ListItemModel m = new ListItemModel();
            m.name = approval.name;
            m.id = approval.approvalId;
            models.add(m);
        }

        return models;
    }

    /**
     * Records TYPE_SAVE so that finishing the save emits a save navigation event.
     */
    public void onSaveClicked() {
        this.currentNavigationEvent = new NavigationEvent(NavigationEvent.TYPE_SAVE);
        onConfirmSaveClicked();
    }

    /**
     * With changes, validation runs off the main thread and its code is handled on the main
     * thread. CHECKED saves; the three confirmation codes ask the view to confirm through
     * confirmSaveMixedDialogEvent; any other code is reported as a validation error. Without
     * changes, the pending navigation proceeds at once and a sync is started.
     */
    public void onConfirmSaveClicked() {
        if (hasChanges()) {
            mDisposable.add(Observable.just(true)
                    .flatMap(aBoolean -> Observable.just(validationUseCase.validate()))
                    .compose(IoToMainThreadTransformers.ofObservable())
                    .subscribe(validationData -> {
                        switch (validationData) {
                            case ValidationUseCase.CHECKED:
                                save();
                                break;
                            case ValidationUseCase.CONFIRMATION_FLOORPLAN_CHANGED:
                            case ValidationUseCase.CONFIRMATION_MARKER_CHANGED:
                            case ValidationUseCase.CONFIRMATION_LABEL_CHANGED:
                                confirmSaveMixedDialogEvent.setValue(validationData);
                                break;
                            default:
                                validationErrorEvent.setValue(validationData);
                                break;
                        }
                    }));
        } else {
            sendProcessedEvent();
            syncMachine.sync();
        }
    }

    /**
     * Discarding deletes image files added since the baseline before the entities are replaced,
     * then resets both subjects to empty entities and lets the pending navigation proceed.
     * Resetting current also makes parseEntity render the empty entity.
     */
    public void onDontSaveClicked() {
        cleanupImages();
        LandaliaApplication.getCurrentPenetration().onNext(new PenetrationEntityExt());
        LandaliaApplication.getInitialPenetration().onNext(new PenetrationEntityExt());
        sendProcessedEvent();
    }

    /**
     * Emits the pending event before any reset. For TYPE_BACK it also resets both subjects, so the
     * next opened item starts from empty entities.
     */
    private void sendProcessedEvent() {
        itemProcessedEvent.setValue(currentNavigationEvent);
        if (currentNavigationEvent.type == NavigationEvent.TYPE_BACK) {
            LandaliaApplication.getCurrentPenetration().onNext(new PenetrationEntityExt());
            LandaliaApplication.getInitialPenetration().onNext(new PenetrationEntityExt());
        }

        currentNavigationEvent = null;
    }

    /**
     * Deletes only the files of current images whose path is missing from initial's images; files
     * already in the baseline are kept. Example: initial paths {p1}, current {p1, p2, p3}, and p3
     * fails to delete, so total is 2, deleted is 1, and "Unable to delete 1 images" is logged.
     */
    private void cleanupImages() {
        PenetrationEntityExt newValue = current.getValue();
        List<PenetrationImageEntity> newImages =  newValue.imageArr;

        List<PenetrationImageEntity> oldImages = initial.getValue().imageArr;
        Set<String> oldPaths = new HashSet<>(oldImages.size());
        for (PenetrationImageEntity entity : oldImages) {
            oldPaths.add(entity.path);
        }
        int deleted = 0;
        int total = 0;
        for (PenetrationImageEntity newImage : newImages) {
            if (!oldPaths.contains(newImage.path)) {
                total++;
                if (Utils.deleteFile(newImage.path)) {
                    deleted++;
                }
            }
        }

        if (deleted < total) {
            Logger.saveErrorLog(String.format("Unable to delete %d images while canceling changes.", total - deleted));
        }
    }

    public void onBackClicked() {
        confirmIfChanged(NavigationEvent.TYPE_BACK, null);
    }

    public void onNewItemClicked() {
        confirmIfChanged(NavigationEvent.TYPE_CREATE_NEW, null);
    }

    public void onOtherItemClicked(Long penetrationId) {
        confirmIfChanged(NavigationEvent.TYPE_SELECT_OTHER, penetrationId);
    }

    /**
     * Records the navigation type with an optional item id as payload. With unsaved changes it
     * emits confirmSaveDialogEvent and leaves the event pending; otherwise it emits the event
     * straight away.
     */
    private void confirmIfChanged(int type, Long penetrationId) {
        this.currentNavigationEvent = new NavigationEvent(type);
        this.currentNavigationEvent.payload = penetrationId;
        if (hasChanges()) {
            confirmSaveDialogEvent.setValue(null);
        } else {
            sendProcessedEvent();
        }
    }

    /**
     * Relies on PenetrationEntityExt.equals. After a save, initial holds a deep copy, so in-place
     * edits to current show up as differences.
     */
    private boolean hasChanges() {
        return !current.getValue().equals(initial.getValue());
    }

    /**
     * Ignores events without an id, and events arriving after onCleared has nulled current. Every
     * branch writes into current's value in place and sets syncStatus 0 on what it changes.
     */
    private void apply(AttributeEvent attributeEvent) {
        if (attributeEvent.id == null || current == null) {
            return;
        }

        PenetrationEntityExt value = current.getValue();
        switch (attributeEvent.type) {
            // The label changes only when the event targets this penetration. A PDF refresh is
            // then posted on the default EventBus.
            case AttributeModel.TYPE_LABEL:
                if (value.penetrationEntity.penetrationId.equals(attributeEvent.id)) {
                    value.penetrationEntity.penetrationLabel = attributeEvent.selectedValue;
                    value.penetrationEntity.syncStatus = 0;
                    EventBus.getDefault().post(new PDFEvent(PDFEvent.ACTION_REFRESH_ITEM_LABEL, null));
                }
                break;
            // Removes the first additional product whose penetrationProductsId matches selectedId.
            // The break is required because continuing a for-each loop after remove on the list
            // would throw ConcurrentModificationException.
            case AttributeModel.TYPE_ADDITIONAL_PRODUCT:
                if (attributeEvent.action == AttributeEvent.ACTION_DELETE) {
                    for (PenetrationProductsEntity product: value.additionalProductsArr) {
                        if (product.penetrationProductsId.equals(attributeEvent.selectedId)) {
                            value.additionalProductsArr.remove(product);
                            break;//internal for-loop
                        }
                    }
                    parseEntity(value);
                }
                break;
            // The add-product button appends a new additional product named by selectedValue,
            // linked by penetration id and local id and marked unsynced.
            case AttributeModel.TYPE_BUTTON:
                if (attributeEvent.id == R.id.penetration_attr_product) {
                    PenetrationProductsEntity additionalProductsEntity = new PenetrationProductsEntity();
                    additionalProductsEntity.penetrationId = value.penetrationEntity.penetrationId;
                    additionalProductsEntity.penetrationLocalUniqueId = value.penetrationEntity.localUniqueId;
                    additionalProductsEntity.name = attributeEvent.selectedValue;
                    additionalProductsEntity.syncStatus = 0;
                    value.additionalProductsArr.add(additionalProductsEntity);
                    parseEntity(value);
                }
                break;
            case AttributeModel.TYPE_PRODUCT:
                if (value.penetrationEntity.penetrationId.equals(attributeEvent.id)) {
                    applyProduct(attributeEvent, value);
                }
                break;
            case AttributeModel.TYPE_APPROVAL:
                if (value.penetrationEntity.penetrationId.equals(attributeEvent.id)) {
                    value.penetrationEntity.approvalId = attributeEvent.selectedId;
                    value.penetrationEntity.approvalName = attributeEvent.selectedValue;
                    value.penetrationEntity.syncStatus = 0;
                    parseEntity(value);
                }
                break;
            // Looks up the attribute row by penetrationAttributeId. List values reparse, and
            // extendable lists go through applyExtendableValue. Any other type stores the value
            // without a reparse, so the attributes LiveData is not republished for it.
            default:
                for (PenetrationAttributeEntity attributeEntity: value.attributeArr) {
                    if (attributeEntity.penetrationAttributeId.equals(attributeEvent.id)) {
                        attributeEntity.syncStatus = 0;
                        if (attributeEvent.type == AttributeModel.TYPE_LIST) {
                            attributeEntity.selectedValue = attributeEvent.selectedValue;
                            parseEntity(current.getValue());
                        } else if (attributeEvent.type == AttributeModel.TYPE_EXTENDABLE_LIST) {
                            applyExtendableValue(attributeEvent, attributeEntity);
                        } else {
                            attributeEntity.selectedValue = attributeEvent.selectedValue;
                        }
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Hands the code to mixedUseCase only when it differs from the stored one. An identical scan
     * does nothing.
     */
    public void applyQrCode(String qrCode) {
        PenetrationEntityExt value = current.getValue();
        if (!TextUtils.equals(value.penetrationEntity.qrCode, qrCode)) {
            mixedUseCase.applyQrCode(qrCode);
        }
    }

    /**
     * The same rule applies here, comparing the event's code with the stored one.
     */
    public void applyQrCodeEvent(QrCodeEvent event) {
        PenetrationEntityExt value = current.getValue();
        if (!TextUtils.equals(value.penetrationEntity.qrCode, event.qrCode)) {
            mixedUseCase.onEventReceived(event);
        }
    }

    /**
     * Trims the input and matches it case-insensitively against the standard attribute's known
     * values; a match takes the stored spelling. Example: the known value " Steel " and the input
     * "steel  " give "Steel". An unknown value is stored trimmed and inserted in the background as
     * a new value for the current sub-project. An empty input skips all of this and is stored as
     * given.
     */
    @SuppressLint("CheckResult")
    private void applyExtendableValue(AttributeEvent attributeEvent, PenetrationAttributeEntity attributeEntity) {
        boolean exists = false;
        String selectedValue = attributeEvent.selectedValue;

        if (!TextUtils.isEmpty(selectedValue)) {
            selectedValue = selectedValue.trim();
            // The event's stdAttributeId is the key into the standard-attribute index built in
            // onPenetrationStandardAttributesEntitiesChanged.
            PenetrationStandardAttributesExt valesEnts = penetrationStandardAttributesEntities.get(
                    attributeEvent.stdAttributeId);
            for (AttributeValueEntity valueEntity : valesEnts.attributeValueEntities) {
                String value = valueEntity.value.trim();
                if (value.equalsIgnoreCase(selectedValue)) {
                    exists = true;
                    selectedValue = value;
                    break;
                }
            }

            if (!exists) {
                final AttributeValueEntity attributeValueEntity = new AttributeValueEntity();
                attributeValueEntity.value = selectedValue;
                Pair<Long, Long> projectCategoryIds = parsingUseCase.getCurrentSubProject().getValue();
                attributeValueEntity.projectId = projectCategoryIds.first;
                attributeValueEntity.categoryId = projectCategoryIds.second;
                attributeValueEntity.projectAttributeId = attributeEvent.stdAttributeId;
                Observable
                        .just(attributeValueEntity)
                        .map(entity -> {
                            db.attributeValuesDAO().insert(entity);
                            return true;
                        })
                        .compose(IoToMainThreadTransformers.ofObservable())
                        .subscribe();
            }
        }
        attributeEntity.selectedValue = selectedValue;
        parseEntity(current.getValue());
    }

    /**
     * Resolves the chosen product, then writes id and name, marks the item unsynced, reapplies the
     * conditional attributes and reparses. Conditional attributes are recomputed even when the
     * name is empty.
     */
    @SuppressLint("CheckResult")
    private void applyProduct(final AttributeEvent attributeEvent, PenetrationEntityExt value) {
        Long productId = attributeEvent.selectedId;
        String selectedValue = attributeEvent.selectedValue;
        if (!TextUtils.isEmpty(selectedValue)) {
            selectedValue = selectedValue.trim();
            // When the picker supplied an id, the trimmed name and that id are used as they are.
            // Only free-typed names without an id are looked up by name.
            if (productId == null) {
                for (ProductsEntityExt productsEntity : parsingUseCase.getProductsEntities()) {
                    String name = productsEntity.productsEntity.name.trim();
                    if (name.equalsIgnoreCase(selectedValue)) {
                        productId = productsEntity.productsEntity.productsId;
                        selectedValue = name;
                        break;
                    }
                }

                // No product matched the name, so the approval selection is cleared and a new
                // product for the current sub-project is inserted on the io thread.
                if (productId == null) {
                    value.penetrationEntity.approvalId = null;
                    value.penetrationEntity.approvalName = null;

                    final ProductsEntity attributeValueEntity = new ProductsEntity();
                    attributeValueEntity.name = selectedValue;
                    Pair<Long, Long> projectCategoryIds = parsingUseCase.getCurrentSubProject().getValue();
                    attributeValueEntity.projectId = projectCategoryIds.first;
                    attributeValueEntity.categoryId = projectCategoryIds.second.intValue();
                    productId = attributeValueEntity.productsId;
                    Observable
                            .just(attributeValueEntity)
                            .map(entity -> {
                                db.productsDAO().insert(entity);
                                return true;
                            })
                            .compose(IoToMainThreadTransformers.ofObservable())
                            .subscribe();
                }

            }

        }
        value.penetrationEntity.productId = productId;
        value.penetrationEntity.productName = selectedValue;
        value.penetrationEntity.syncStatus = 0;
        applyConditionalAttributes(value);
        parseEntity(current.getValue());
    }

    /**
     * Reshapes the attribute list for the new product. Each existing row tied to a conditional
     * attribute has its value cleared and is marked deleted unless the conditional attribute's
     * related products contain the product id. Conditional attributes related to the product but
     * with no row yet get a new row built from the standard attribute. The result is sorted by
     * ascending priority.
     */
    private void applyConditionalAttributes(PenetrationEntityExt value) {
        Long productId = value.penetrationEntity.productId;
        List<PenetrationAttributeEntity> attrArr = value.attributeArr;
        List<PenetrationAttributeEntity> attributeEntities = new ArrayList<>();
        LongSparseArray<ConditionalAttributeEntityExt> conditionalAttributes
                = parsingUseCase.getConditionalAttributes();
        Set<Long> existingStdAttrIds = new HashSet<>();

        for (PenetrationAttributeEntity attributeEntity : attrArr) {
            // Conditional attributes are keyed by stdAttributeId. Example: if std attribute 5 is
            // related to product 10, switching to product 11 clears its row and sets isDeleted,
            // while switching back to 10 clears it and sets isDeleted false.
            ConditionalAttributeEntityExt conditionalAttribute = conditionalAttributes.get(attributeEntity.stdAttributeId);
            if (conditionalAttribute != null) {
                attributeEntity.selectedValue = "";
                attributeEntity.syncStatus = 0;
                attributeEntity.isDeleted = !conditionalAttribute.getRelatedProducts().contains(productId);
                attributeEntities.add(attributeEntity);
                existingStdAttrIds.add(attributeEntity.stdAttributeId);
            } else {
                attributeEntities.add(attributeEntity);
            }
        }

        // existingStdAttrIds prevents a second row for a conditional attribute that already has
        // one, including one just marked deleted above.
        for (int i = 0; i < conditionalAttributes.size(); i++) {
            ConditionalAttributeEntityExt conditionalAttribute = conditionalAttributes.valueAt(i);
            if (conditionalAttribute.getRelatedProducts().contains(productId)
                    && !existingStdAttrIds.contains(conditionalAttribute.getStdAttributeId())) {
                PenetrationStandardAttributesExt project = penetrationStandardAttributesEntities
                        .get(conditionalAttribute.getStdAttributeId());
                PenetrationAttributeEntity additionalAttr = new PenetrationAttributeEntity(
                        value.penetrationEntity.penetrationId,
                        value.penetrationEntity.localUniqueId,
                        project);
                // A new row gets its own UUID and the global apply order, and copies the
                // back-office-only flag from its standard attribute.
                additionalAttr.localUniqueId = UUID.randomUUID().toString();
                additionalAttr.isBackOfficeOnly = project.penetrationStandardAttributesEntity.isBackOfficeOnly;
                additionalAttr.applyOrder = LandaliaApplication.getApplyOrder();
                attributeEntities.add(additionalAttr);
            }
        }

        Collections.sort(attributeEntities, (penetrationAttributeEntity, t1)
                -> penetrationAttributeEntity.priority - t1.priority);

        value.attributeArr = attributeEntities;
    }

    /**
     * Starts two independent background writes, the audit log and then the penetration. Navigation
     * follows only the penetration save.
     */
    @SuppressLint("CheckResult")
    public void save() {
        PenetrationEntityExt value = current.getValue();
        saveAuditLog(value);
        savePenetration(value);
    }

    /**
     * Fills the shared audit-log entity from the item, with status "created" or "updated", the
     * label and comments for QR code, image count, marker, plan and spec. It then looks up the
     * project name and inserts the log off the main thread.
     */
    private void saveAuditLog(PenetrationEntityExt value) {
        ItemAuditLogEntity logEntity = LandaliaApplication.getItemAuditLogEntity().getValue();
        logEntity.status = value.newItem ? "created" : "updated";
        logEntity.itemNumber = value.penetrationEntity.penetrationLabel;
        logEntity.addComment(LandaliaConstants.QR_CODE_KEY, value.penetrationEntity.qrCode);
        logEntity.addComment("Images", value.imageArr != null ? String.valueOf(value.imageArr.size()) : "0");
        logEntity.addComment("Marker", value.penetrationEntity.coordinates);
        logEntity.addComment("2DPlan", String.valueOf(value.penetrationEntity.planID));
        logEntity.addComment("spec", LandaliaConstants.getSpec());
        // getProjectById returns a Maybe, so if no project is found the flatMap steps do not run
        // and no log row is inserted.
        db.projectDAO()
                .getProjectById(value.penetrationEntity.projectId)
                .subscribeOn(Schedulers.io())
                .flatMap(project -> {
                    logEntity.setProjectName(project.projectName);
                    return Maybe.just(logEntity);
                })
                .flatMap(logEntity1 -> {
                    db.itemAuditLogEntityDAO().insert(logEntity1);
                    return Maybe.just(logEntity1);
                })
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * On an io thread, saves the entity together with the baseline, then reloadLocally resets both
     * subjects to the saved entity and a deep copy of it. On the main thread it starts a sync and
     * finishes navigation in onItemSaved.
     */
    @SuppressLint("CheckResult")
    private void savePenetration(PenetrationEntityExt originEntity) {
        mDisposable.add(Observable.just(originEntity)
                .flatMap(entity -> {
                    // Read before reloadLocally replaces initial, so the DAO receives the state
                    // from before the edits.
                    PenetrationEntityExt oldValue = LandaliaApplication.getInitialPenetration().getValue();
                    db.savePenetrationDAO()
                            .savePenetration(entity, oldValue);
                    return Observable.just(entity);
                })
                .flatMap(this::reloadLocally)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    syncMachine.sync();
                    onItemSaved(originEntity);
                }));
    }

    /**
     * Clears newItem on the saved entity, which is also current's value after reloadLocally, then
     * re-emits current and sets initial to a new deep copy. The baseline therefore matches current
     * and hasChanges reports no changes. If the copy fails, the trace is printed and navigation
     * still proceeds.
     */
    private void onItemSaved(PenetrationEntityExt origin) {
        origin.newItem = false;
        try {
            LandaliaApplication.setCurrentPenetration(LandaliaApplication.getCurrentPenetration().getValue());
            LandaliaApplication.setInitialPenetration((PenetrationEntityExt) Utils.deepCopy(origin));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendProcessedEvent();
    }

    /**
     * Points current at the given entity and initial at a deep copy, then returns the same entity
     * so the save chain can continue. If the copy fails, the error is logged and initial keeps its
     * previous value.
     */
    public Observable<PenetrationEntityExt> reloadLocally(PenetrationEntityExt p) {
        LandaliaApplication.setCurrentPenetration(p);
        try {
            LandaliaApplication.setInitialPenetration((PenetrationEntityExt) Utils.deepCopy(p));
        } catch (Exception e) {
            Logger.saveErrorLog(e.getMessage());
        }
        return Observable.just(p);
    }

    public SingleLiveEvent<Void> getConfirmSaveDialogEvent() {
        return confirmSaveDialogEvent;
    }

    public SingleLiveEvent<Integer> getValidationErrorEvent() {
        return validationErrorEvent;
    }

    public SingleLiveEvent<NavigationEvent> getItemProcessedEvent() {
        return itemProcessedEvent;
    }

    public SingleLiveEvent<Integer> getConfirmSaveMixedDialogEvent() {
        return confirmSaveMixedDialogEvent;
    }

    /**
     * QR code interaction events come from mixedUseCase rather than from a field of this view
     * model.
     */
    public SingleLiveEvent<QrCodeEvent> getQrCodeEvent() {
        return mixedUseCase.getInteractionEvent();
    }

    /**
     * Returns the name and known values of a standard attribute, in the stored order of its value
     * list. An unknown id yields an empty model with no name.
     */
    public ValuesListModel getValuesList(Long stdAttributeId) {
        ValuesListModel model = new ValuesListModel();
        if (penetrationStandardAttributesEntities != null) {
            PenetrationStandardAttributesExt ext = penetrationStandardAttributesEntities.get(stdAttributeId);
            if (ext != null) {
                if (ext.penetrationStandardAttributesEntity != null) {
                    model.name = ext.penetrationStandardAttributesEntity.name;
                }

                for (AttributeValueEntity value : ext.attributeValueEntities) {
                    ListItemModel item = new ListItemModel();
                    item.name = value.value;
                    model.values.add(item);
                }
            }
        }
        return model;
    }

    public SingleLiveEvent<AttributeEvent> getShowProductsListDialogEvent() {
        return showProductsListDialogEvent;
    }

    public SingleLiveEvent<AttributeEvent> getShowApprovalsListDialogEvent() {
        return showApprovalsListDialogEvent;
    }

    public SingleLiveEvent<AttributeEvent> getShowAddProductDialogEvent() {
        return showAddProductDialogEvent;
    }

    public SingleLiveEvent<AttributeEvent> getShowListDialogEvent() {
        return showListDialogEvent;
    }

    public SingleLiveEvent<AttributeEvent> getShowExtendableListDialogEvent() {
        return showExtendableListDialogEvent;
    }
}

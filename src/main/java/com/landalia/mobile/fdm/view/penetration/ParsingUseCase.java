/*
 * Keeps in-memory lookup data for the penetration being edited and turns a penetration entity into
 * AttributeModel rows for display. The constructor subscribes to the application's current
 * penetration and reduces it to a (projectId, categoryId) pair. On each new pair it restarts four
 * database queries whose results refill the hierarchy, product, approval and conditional-attribute
 * caches. Three of those refills then emit on dataSetChangedEvent so listeners can rebuild their
 * rows with the getters, which read only the cached data and never query the database. After
 * onCleared disposes the subscriptions, the caches stop updating.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntityWithProducts;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntityExt;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ParsingUseCase {
    /**
     * The constructor also assigns this field, so its value stays unless a members injection
     * replaces it afterwards.
     */
    @Inject
    ValidationUseCase validationUseCase;

    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Holds the latest (projectId, categoryId) pair; as a BehaviorSubject it first gives each new
     * subscriber the pair already seen, if there is one.
     */
    private BehaviorSubject<Pair<Long, Long>> currentSubProject = BehaviorSubject.create();
    /**
     * Keyed by hierarchy priority, which getHierarchyPath reads as the level number 1, 2 or 3.
     */
    private LongSparseArray<HierarchyEntity> hierarchyEntities = new LongSparseArray<>();

    private List<ProductsEntityExt> productsEntities = new ArrayList<>();
    private List<ApprovalEntityWithProducts> approvalEntities = new ArrayList<>();
    /**
     * Keyed by standard attribute id; a later entry with the same id replaces an earlier one.
     */
    private LongSparseArray<ConditionalAttributeEntityExt> conditionalAttributes = new LongSparseArray<>();

    private final PublishSubject<Boolean> dataSetChangedEvent = PublishSubject.create();
    private final BehaviorSubject<PenetrationEntityExt> current;

    AppDatabase db;

    public ParsingUseCase(AppDatabase db, ValidationUseCase validationUseCase) {
        this.db = db;
        this.validationUseCase = validationUseCase;

        // As a BehaviorSubject it replays the penetration already selected, if one is set, so the
        // first pair can be known right after construction.
        current = LandaliaApplication.getCurrentPenetration();
        // Null ids are filtered out first so that the comparator's equals calls cannot fail. The
        // comparator then passes a penetration on only when its project or category differs from
        // the last one passed. For example, (5, 2) followed by an edit still in (5, 2) emits
        // nothing, while a switch to (5, 3) emits the new pair and restarts every query below.
        mDisposable.add(
                current
                        .filter(penetrationEntityExt -> penetrationEntityExt.penetrationEntity.projectId != null && penetrationEntityExt.penetrationEntity.categoryId != null)
                        .distinctUntilChanged((penetrationEntityExt, penetrationEntityExt2) -> penetrationEntityExt.penetrationEntity.projectId.equals(
                                penetrationEntityExt2.penetrationEntity.projectId) && penetrationEntityExt.penetrationEntity.categoryId.equals(
                                penetrationEntityExt2.penetrationEntity.categoryId))
                        .subscribe(e -> currentSubProject.onNext(new Pair<>(e.penetrationEntity.projectId, e.penetrationEntity.categoryId))));

        // switchMap drops the previous pair's query when a new pair arrives, so results for an old
        // project cannot overwrite the cache afterwards. Hierarchies are queried by project only;
        // the other three queries also use the category.
        mDisposable.add(
                currentSubProject
                        .switchMap(projectAndCategory -> this.db.hierarchyDAO().getHierarchies(projectAndCategory.first).toObservable())
                        .compose(IoToMainThreadTransformers.ofObservable())
                        .subscribe(this::onHierarchyEntitiesChanged));

        mDisposable.add(
                currentSubProject
                        .switchMap(projectAndCategory -> this.db.productsDAO().getAllByProjectIdAndCategoryId(projectAndCategory.first, projectAndCategory.second).toObservable())
                        .compose(IoToMainThreadTransformers.ofObservable())
                        .subscribe(this::onProductEntitiesChanged));

        mDisposable.add(
                currentSubProject
                        .switchMap(projectAndCategory -> this.db.approvalDAO().getAll(projectAndCategory.first, projectAndCategory.second).toObservable())
                        .compose(IoToMainThreadTransformers.ofObservable())
                        .subscribe(this::onApprovalEntitiesChanged));

        mDisposable.add(
                currentSubProject
                        .switchMap(projectAndCategory -> this.db.conditionalAttributeDAO().observeConditionalAttributes(projectAndCategory.first, projectAndCategory.second).toObservable())
                        .compose(IoToMainThreadTransformers.ofObservable())
                        .subscribe(this::onConditionalAttributesChanged));
    }

    /**
     * Disposes every subscription made in the constructor; they are not recreated, so this
     * instance gets no further updates.
     */
    public void onCleared() {
        mDisposable.clear();
    }

    public PublishSubject<Boolean> getDataSetChangedEvent() {
        return dataSetChangedEvent;
    }

    public BehaviorSubject<Pair<Long, Long>> getCurrentSubProject() {
        return currentSubProject;
    }

    /**
     * Returns the list instance that the query delivered last. Each update replaces the field
     * rather than filling it in place, so a list already held by a caller keeps its old contents.
     */
    public List<ProductsEntityExt> getProductsEntities() {
        return productsEntities;
    }

    public List<ApprovalEntityWithProducts> getApprovalEntities() {
        return approvalEntities;
    }

    /**
     * Unlike the product and approval lists, this array is emptied and refilled in place, so an
     * array already obtained from getHierarchyEntities shows the new data. append is cheapest when
     * priorities arrive in ascending order, and keys that arrive out of order still end up sorted.
     */
    private void onHierarchyEntitiesChanged(List<HierarchyEntity> data) {
        hierarchyEntities.clear();
        for (HierarchyEntity it : data) {
            hierarchyEntities.append(it.priority.intValue(), it);
        }
        dataSetChangedEvent.onNext(true);
    }

    public LongSparseArray<HierarchyEntity> getHierarchyEntities() {
        return hierarchyEntities;
    }

    public void onProductEntitiesChanged(List<ProductsEntityExt> data) {
        this.productsEntities = data;
        dataSetChangedEvent.onNext(true);
    }

    public void onApprovalEntitiesChanged(List<ApprovalEntityWithProducts> data) {
        this.approvalEntities = data;
        dataSetChangedEvent.onNext(true);
    }

    /**
     * Emits no dataSetChangedEvent, so listeners are not notified when only conditional attributes
     * change.
     */
    private void onConditionalAttributesChanged(List<ConditionalAttributeEntityExt> data) {
        conditionalAttributes.clear();
        for (ConditionalAttributeEntityExt it : data) {
            conditionalAttributes.put(it.getStdAttributeId(), it);
        }
    }

    /**
     * Adds one row for each hierarchy level whose id is set and non-zero, in the order one, two,
     * three; a skipped level does not shift the others. Each row's title comes from the hierarchy
     * cached under that level's priority. When none is cached, the title falls back to the name of
     * a new, empty HierarchyEntity. For example, level one set to 12, level two 0 and level three
     * 40 give two rows, titled from priorities 1 and 3.
     */
    public List<AttributeModel> getHierarchyPath(PenetrationEntity penetrationEntity) {
        List<AttributeModel> result = new ArrayList<>();
        if (penetrationEntity.hierarchyLevelOneId != null && penetrationEntity.hierarchyLevelOneId != 0) {
            AttributeModel attributeModel = new AttributeModel();
            attributeModel.type = AttributeModel.TYPE_HIERARCHY;
            attributeModel.title = hierarchyEntities.get(1L, new HierarchyEntity()).name;
            attributeModel.selectedValue = penetrationEntity.levelOneName;
            result.add(attributeModel);
        }

        if (penetrationEntity.hierarchyLevelTwoId != null && penetrationEntity.hierarchyLevelTwoId != 0) {
            AttributeModel attributeModel = new AttributeModel();
            attributeModel.type = AttributeModel.TYPE_HIERARCHY;
            attributeModel.title = hierarchyEntities.get(2L, new HierarchyEntity()).name;
            attributeModel.selectedValue = penetrationEntity.levelTwoName;
            result.add(attributeModel);
        }

        if (penetrationEntity.hierarchyLevelThreeId != null && penetrationEntity.hierarchyLevelThreeId != 0) {
            AttributeModel attributeModel = new AttributeModel();
            attributeModel.type = AttributeModel.TYPE_HIERARCHY;
            attributeModel.title = hierarchyEntities.get(3L, new HierarchyEntity()).name;
            attributeModel.selectedValue = penetrationEntity.levelThreeName;
            result.add(attributeModel);
        }

        return result;
    }

    /**
     * The error message is set only for ERROR_DUPLICATE_LABEL. Any other result leaves the label
     * without an error.
     */
    public AttributeModel getLabel(PenetrationEntityExt entity) {

        // The label, product and approval rows all take the penetration id as their id and differ
        // only by type.
        AttributeModel label = new AttributeModel();
        label.id = entity.penetrationEntity.penetrationId;
        label.type = AttributeModel.TYPE_LABEL;
        label.enabled = true;
        label.title = "Item label";
        label.selectedValue = entity.penetrationEntity.penetrationLabel;

        if (validationUseCase.checkLabelAlreadyExists(entity.penetrationEntity) == ValidationUseCase.ERROR_DUPLICATE_LABEL) {
            label.errorMessage = "Duplicate label";
        }
        return label;
    }

    /**
     * When the entity has no stored product name, the name is looked up by product id in the
     * cached products and the first match is used. With no match, or with an empty cache, the
     * value stays as stored.
     */
    public AttributeModel getProduct(PenetrationEntityExt entity) {
        AttributeModel product = new AttributeModel();
        product.id = entity.penetrationEntity.penetrationId;
        product.type = AttributeModel.TYPE_PRODUCT;
        product.enabled = true;
        product.title = "Product";
        product.selectedId = entity.penetrationEntity.productId;
        product.selectedValue = entity.penetrationEntity.productName;

        if (TextUtils.isEmpty(product.selectedValue)) {
            for (ProductsEntityExt it : productsEntities) {
                if (Utils.equals(it.productsEntity.productsId, product.selectedId)) {
                    product.selectedValue = it.productsEntity.name;
                    break;
                }
            }
        }
        return product;
    }

    /**
     * Works like getProduct but searches the cached approvals. The approval id is boxed with
     * Long.valueOf so that Utils.equals can compare it with selectedId.
     */
    public AttributeModel getApproval(PenetrationEntityExt entity) {
        AttributeModel approval = new AttributeModel();
        approval.id = entity.penetrationEntity.penetrationId;
        approval.type = AttributeModel.TYPE_APPROVAL;
        approval.enabled = true;
        approval.title = "UL-System";
        approval.selectedId = entity.penetrationEntity.approvalId;
        approval.selectedValue = entity.penetrationEntity.approvalName;

        if (TextUtils.isEmpty(approval.selectedValue)) {
            for (ApprovalEntityWithProducts it : approvalEntities) {
                if (Utils.equals(Long.valueOf(it.approvalEntity.approvalId), approval.selectedId)) {
                    approval.selectedValue = it.approvalEntity.name;
                    break;
                }
            }
        }
        return approval;
    }

    /**
     * Builds the additional-products section: a header, then one row for each product not marked
     * deleted, or a single empty-state row when none remain, and finally an add button. For
     * example, three products with one deleted give a header, two rows and the button, four
     * entries in all. When all are deleted, the result is the header, the empty row and the
     * button. additionalProductsArr must not be null.
     */
    public List<AttributeModel> getAdditionalProducts(PenetrationEntityExt entity) {
        List<PenetrationProductsEntity> additionalProductsArr = entity.additionalProductsArr;
        List<AttributeModel> dataForAdapter = new ArrayList<>();
        dataForAdapter.add(AttributeModel.getHeader(LandaliaApplication.getAppContext().getString(R.string.additional_products)));

        List<AttributeModel> tempList = new ArrayList<>();
        for (PenetrationProductsEntity item : additionalProductsArr) {
            if (!item.isDeleted) {
                tempList.add(AttributeModel.getAdditionalProduct(item.penetrationProductsId, item.name));
            }
        }

        if (tempList.size() > 0) {
            dataForAdapter.addAll(tempList);
        } else {
            dataForAdapter.add(AttributeModel.getEmpty(LandaliaApplication.getAppContext().getString(R.string.no_products)));
        }

        AttributeModel addNew = AttributeModel.getButton(LandaliaApplication.getAppContext().getString(R.string.add_new_product));
        // The button row carries the product attribute view id instead of a database id.
        addNew.id = R.id.penetration_attr_product;
        dataForAdapter.add(addNew);

        return dataForAdapter;
    }

    public LongSparseArray<ConditionalAttributeEntityExt> getConditionalAttributes() {
        return conditionalAttributes;
    }
}

/*
 * Lets the user name a new child item under a chosen parent in a project hierarchy and stores it
 * locally. Parent, project, level and label come from the intent extras in onCreate. Pressing Done
 * trims the text and asks the database, off the main thread, whether the parent already has a
 * child with that name. Only if none does, it inserts the item and an audit record; success
 * returns RESULT_OK, closes the screen and starts a sync. The saving flag blocks a second save
 * while one is running, and the shared disposable is cleared in onDestroy.
 */
package com.landalia.mobile.fdm.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class HierarchyCreateItemActivity extends BaseActivity {


    private Bundle extras;
    /**
     * Stays -1 when no extras arrive; a negative value means the parent is identified by
     * parentLocalUniqueId rather than by this id.
     */
    private long parentId = -1;
    private String parentLocalUniqueId;
    private String hierName = "";
    public static final String EXTRA_LEVEL = "LEVEL";
    private int level;
    private long projectId;
    /**
     * True from the start of a save until it fails or the name turns out to be a duplicate; Done
     * taps are ignored meanwhile.
     */
    private boolean saving;


    @BindView(R.id.txtActCreateTitle)
    TextView titleText;
    @BindView(R.id.edit_item)
    EditText editNewItem;

    @Inject
    AppDatabase db;

    @Inject
    SyncMachine syncMachine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_create_item);
        LandaliaApplication.getAppComponent(this).inject(this);
        actionBar.setCustomView(R.layout.actionbar_create);
        extras = getIntent().getExtras();
        ButterKnife.bind(this);

        if (extras != null) {
            // Bundle.getLong returns 0 for a missing key, so an intent without clickedItemId gives
            // parentId 0, not -1.
            projectId = extras.getLong("projectId");
            parentId = extras.getLong("clickedItemId");
            parentLocalUniqueId = extras.getString("clickedItemLocalUniqueId");
            hierName = extras.getString("HierName");
            level = extras.getInt(EXTRA_LEVEL);
        }

        // The label is passed with a leading space, e.g. hierName "Floor" becomes the format
        // argument " Floor".
        titleText.setText(String.format(getResources().getString(R.string.createPenetration), " " + hierName));
    }

    @OnClick(R.id.butDone)
    void onSaveClicked() {
        returnNewItemDetails();
    }

    @OnClick(R.id.imgBtnBack)
    void onBackClicked() {

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Both database subscriptions started here are added to it, so onDestroy cancels pending work
     * and its callbacks.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Checks the entered name and saves it if no item with that name exists under the parent.
     */
    private void returnNewItemDetails() {
        String newItemName = editNewItem.getText().toString().trim();
        if (!newItemName.isEmpty()) {
            // The empty check runs first, so an empty name still shows its dialog even while a
            // save is running.
            if (saving) return;
            saving = true;
            // A non-negative parentId is matched by id with the local id passed as null; otherwise
            // the id is null and parentLocalUniqueId is used, e.g. parentId -1 looks up by local
            // unique id only. The query runs on IO and its result arrives on the main thread.
            disposable.add(db.hierarchyChildDAO().getHierarchyWithNameInParent(projectId, parentId >= 0 ? parentId : null,
                    parentId >= 0 ? null : parentLocalUniqueId, newItemName)
                    .compose(IoToMainThreadTransformers.ofSingle())
                    .subscribe(hierarchies -> onExistenceChecked(newItemName, hierarchies), this::onError));
        } else {
            new LandaliaOkDialog(this, getResources().getString(R.string.emptyLevelNameMessage));
            // Recolours the hint to mark the empty field.
            editNewItem.setHintTextColor(getResources().getColor(R.color.orange));
        }
    }

    private void onExistenceChecked(String newItemName, List<HierarchyChildEntity> hierarchies) {
        if(hierarchies.isEmpty()){
            saveNewItem(newItemName);
        }else{
            // Reset so the user can change the name and try again.
            saving = false;
            new LandaliaOkDialog(this, getResources().getString(R.string.duplicateLevelNameMessage));
        }
    }

    /**
     * The result is set before finish so the calling screen gets RESULT_OK; the sync is started
     * after the screen closes.
     */
    void onSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        syncMachine.sync();
    }

    void onError(Throwable throwable) {
        // Clears the flag so Done works again after a failure in either the duplicate check or the
        // save.
        saving = false;
        throwable.printStackTrace();
        Logger.saveErrorLog(throwable.getMessage());
        new LandaliaOkDialog(this, getResources().getString(R.string.errorUnknown));

    }

    private void saveNewItem(String newItemName) {
        HierarchyChildEntity entity = new HierarchyChildEntity();
        entity.name = newItemName;
        entity.projectId = projectId;
        entity.parentId = parentId;
        // The local parent link is stored only when there is no usable parentId; parentId itself
        // is copied either way.
        if(parentId < 0) entity.parentLocalUniqueId = parentLocalUniqueId;
        entity.level = level;
        // New rows start with sync status 0 and a random UUID as their local identifier.
        entity.syncStatus = 0;
        entity.localUniqueId = UUID.randomUUID().toString();
        entity.updatedDate = new Date();

        // Looks up the hierarchy level on an IO thread, then inside flatMapCompletable inserts the
        // item and its audit row with synchronous calls, including blockingGet; these do not block
        // the UI because they run on that IO thread. Only onSuccess or onError go back to the main
        // thread.
        disposable.add(db.hierarchyDAO().getHierarchy(projectId, level).subscribeOn(Schedulers.io())
                .flatMapCompletable(hierarchy -> {
                    // The item takes its hierarchyId from the looked-up level before it is
                    // inserted.
                    entity.hierarchyId = hierarchy.hierarchyId;
                    db.hierarchyChildDAO().insert(entity);
                    HierarchyAuditEntity auditEntity = new HierarchyAuditEntity();
                    auditEntity.hierarchyId = entity.id;
                    auditEntity.hierarchyName = entity.name;
                    auditEntity.projectId = projectId;
                    auditEntity.projectName = db.projectDAO().getProject(projectId).projectName;
                    auditEntity.levelName = db.hierarchyDAO().getHierarchy(projectId, entity.level).blockingGet().name;
                    auditEntity.localUniqueId = entity.localUniqueId;
                    auditEntity.status = "created";

                    // For example, item "Room 3" at level "Floor" in project "Tower" gives
                    // "created Room 3 under hierarchy Floor in project Tower|" followed by the
                    // spec string.
                    auditEntity.comments = "created "+ auditEntity.hierarchyName +" under hierarchy "+auditEntity.levelName+" in project "+auditEntity.projectName+"|"+LandaliaConstants.getSpec();
                    db.hierarchyAuditDAO().insert(auditEntity);
                    return Completable.complete();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSuccess, this::onError));
    }
}

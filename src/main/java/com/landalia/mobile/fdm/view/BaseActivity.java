/*
 * Gives the app's activities shared wiring: onCreate injects the sync machine and database and
 * registers for the local logout broadcast, and onDestroy unregisters it. Between onStart and
 * onStop the activity listens on the EventBus, keeps a category-name cache filled from the
 * database and, once a subclass has set the subtitle view, turns sampled sync and download states
 * into action-bar text and error dialogs. The penetration helpers chain database lookups with
 * RxJava and hand the finished object to LandaliaApplication on the main thread. Logout runs a
 * forced sync, then sends the broadcast on which every live instance except a LoginActivity
 * finishes.
 */
package com.landalia.mobile.fdm.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesExt;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.secondary.CategoryName;
import com.landalia.mobile.fdm.db.v2.entity.secondary.PenetrationStandartAttributeBoOnly;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.NotificationResponse;
import com.landalia.mobile.fdm.network.ErrorMessage;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.network.SyncMachine.SyncState;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.common.LandaliaAlertDialog;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialogWithCallBack;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's activities. It injects the sync machine and database, fixes the orientation,
 * sets up a custom action bar and finishes on the logout broadcast. It also shows sync progress
 * and errors when a subclass supplies a subtitle view, and builds the penetration objects kept in
 * LandaliaApplication.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    /**
     * Loaded from resources in onCreate; updateProgressUI builds the subtitle as
     * "downloadingImages done outOf total" from these two strings.
     */
    private String outOf;
    private String downloadingImages;

    static {
        // Runs once, when the class is loaded and before any instance exists. It turns on
        // AppCompat vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set by the inject call in onCreate. It is null until then, so a subclass may use it only
     * after super.onCreate has returned.
     */
    @Inject
    SyncMachine syncMachine;

    @Inject
    AppDatabase db;

    /**
     * This class never assigns it. A subclass must set it before onStart to get the sync-progress
     * subscription. updateProgressUI uses it without a null check, because it is only called when
     * the view was present.
     */
    TextView textActionBarSubTitle;
    /**
     * Optional for subclasses; every use in this class checks it for null first.
     */
    ProgressBar downloaderProgress;

    /**
     * Cached in onCreate; getSupportedFragmentManager and getDetailFragmentFromParent fall back to
     * this activity-level manager.
     */
    protected FragmentManager fragmentManager;

    protected ActionBar actionBar;
    /**
     * Holds the subscriptions made in onStart. onStop calls clear rather than dispose, so the same
     * container can take new subscriptions on the next onStart.
     */
    protected final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Volatile because an io thread replaces the whole map while other threads read it; a
     * published map is never changed afterwards. It is empty until the first database emission, so
     * lookups return null before then.
     */
    protected volatile LongSparseArray<String> categories = new LongSparseArray<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injection must run before anything below or in a subclass touches syncMachine or db.
        LandaliaApplication.getAppComponent(this).inject(this);

        // Orientation follows the pane mode: the sensor may rotate the screen, but only between
        // the two landscape or the two portrait variants.
        setRequestedOrientation(LandaliaConstants.IS_MULTI_PANE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        fragmentManager = getSupportFragmentManager();

        downloadingImages = getResources().getString(R.string.msgImageDownloadStarted);
        outOf = getResources().getString(R.string.msgOutOf);

        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the setup is then
        // skipped and subclasses see a null actionBar.
        if (actionBar != null) {
            // setDisplayOptions replaces all option flags, so only the custom view stays on; the
            // title and home flags are cleared.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
        }


        // Registered in onCreate and removed in onDestroy rather than onStart/onStop, so a stopped
        // activity in the back stack still gets logout and finishes.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageUserLogout, new IntentFilter("com.landalia.user.logout"));
    }

    private final BroadcastReceiver mMessageUserLogout = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The stored Hawk entries "id" and "key" are removed before the logged-in flag is
            // cleared.
            Hawk.delete("id");
            Hawk.delete("key");

            final BaseActivity activity = BaseActivity.this;
            UserSettings.getInstance(activity).saveLoggedInStatus(false);
            // A LoginActivity that receives the broadcast stays open; every other subclass
            // finishes.
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageUserLogout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus.register throws for a class with no @Subscribe method. showNotificationPopup
        // supplies one for every subclass. Pairing with onStop means popups arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);

        // MULTIPLY tints the progress drawable with the feedback color.
        if (downloaderProgress != null)
            downloaderProgress.getProgressDrawable()
                .setColorFilter(getResources().getColor(R.color.landaliaRedFeedback), PorterDuff.Mode.MULTIPLY);

        if (textActionBarSubTitle != null) {
            final BaseActivity activity = this;
            // combineLatest emits nothing until both streams have emitted once. sample then passes
            // at most the latest pair every 500 ms, so a state that starts and ends within one
            // window may never reach the UI. The pairs are moved to the main thread because they
            // touch views.
            mDisposable.add(Observable.combineLatest(syncMachine.getState(), syncMachine.getDownloaderState(),
                    Pair::new)
                    .sample(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> activity.updateProgressUI(pair)));
        }

        final BaseActivity activity = this;

        // Each emission replaces the whole cache: a new one is filled, then swapped in. append is
        // quickest when ids arrive in ascending order but accepts any order.
        mDisposable.add(db.subProjectDAO().observeSubProjectsNames()
                .observeOn(Schedulers.io())
                .subscribe(list -> {
                    LongSparseArray<String> fresh = new LongSparseArray<>();
                    for (CategoryName categoryName : list)
                        fresh.append(categoryName.categoryId, categoryName.categoryName);
                    // A single reference write swaps in the new map; readers never see one half
                    // filled.
                    activity.categories = fresh;
                }));

        // A popup still pending from before is shown again on each start until its OK button marks
        // it consumed.
        NotificationResponse pendingNotificationPopupMessage = Utils.getPendingPopup();
        if (pendingNotificationPopupMessage != null) {
            showNotificationPopup(pendingNotificationPopupMessage);
        }
    }

    /**
     * The notification dialog currently open. It is kept so that a new notification dismisses it
     * first, leaving at most one on screen.
     */
    private AlertDialog dialog;
    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread; onStart also calls this directly
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNotificationPopup(NotificationResponse notificationResponse) {
        // Once finish() has been called, no dialog is built.
        if (!this.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(this)
                    .setTitle("CFS-DM")
                    .setMessage(notificationResponse.getMessage())
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Only OK marks the popup consumed. Closing it with back or a touch
                        // outside leaves it pending, so the next onStart shows it again.
                        Utils.setPendingPopupConsumed();
                    }).create();
            dialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // clear stops the progress and category subscriptions; categories keeps its last map until
        // the next start refreshes it.
        mDisposable.clear();

        // The connection dialog is closed on stop, and the field is reset so showConnectionError
        // starts fresh.
        if (connectionAlertDialog != null) {
            connectionAlertDialog.dismiss();
            connectionAlertDialog = null;
        }
    }

    /**
     * Runs on the main thread. The subtitle is shown while a sync or the image download is in
     * progress, and hidden otherwise.
     */
    private void updateProgressUI(Pair<SyncState, DownloadResourcesManager.Status> data) {
        DownloadResourcesManager.Status status = data.second;

        // The subtitle shows if either the sync or the downloader is in progress; it is hidden
        // only when both are idle.
        if (data.first.getState() == SyncState.IN_PROGRESS || status.state == DownloadResourcesManager.Status.IN_PROGRESS) {
            if (downloaderProgress != null)
                downloaderProgress.setVisibility(View.VISIBLE);
            textActionBarSubTitle.setVisibility(View.VISIBLE);
            // Only the downloader status carries image counts, so counted text appears only while
            // images download.
            if (status.state == DownloadResourcesManager.Status.IN_PROGRESS) {
                int done = status.getImagesCompleted();
                int total = status.getImagesTotal();
                // post queues this runnable to run after the current call ends. It therefore runs
                // after the switch below, and the counted text overwrites any operation text.
                // Example: done 12, total 48 gives progress 12*100/48 = 25 and the text
                // "downloadingImages 12 outOf 48". Multiplying before dividing keeps integer
                // division from giving 0. A total of 0 skips the progress but still sets the text.
                textActionBarSubTitle.post(() -> {
                    if (downloaderProgress != null && total != 0)
                        downloaderProgress.setProgress(done * 100 / total);
                    textActionBarSubTitle.setText(String.format("%s %d %s %d", downloadingImages, done, outOf, total));
                });
            }
        } else {
            if (downloaderProgress != null)
                downloaderProgress.setVisibility(View.INVISIBLE);
            textActionBarSubTitle.setVisibility(View.GONE);
        }

        // Runs whether or not the subtitle is visible. Each listed operation sets its own text and
        // a fixed progress value; any other operation leaves both as they were.
        switch (data.first.getOperation()) {
            case SyncState.DOWNLOAD_PROJECT:
                textActionBarSubTitle.setText(R.string.msgProjectsDownloadStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(25);
                break;
            case SyncState.DOWNLOAD_RESOURCES:
                textActionBarSubTitle.setText(R.string.msgImageDownloadStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(30);
                break;
            case SyncState.UPLOAD_IMAGES:
                textActionBarSubTitle.setText(R.string.msgImageUploadStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(20);
                break;
            case SyncState.UPLOAD_EDITED_PENETRATIONS:
                textActionBarSubTitle.setText(R.string.msgPenetrationEditStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(15);
                break;
            case SyncState.UPLOAD_CREATED_PENETRATIONS:
                textActionBarSubTitle.setText(R.string.msgPenetrationCreateStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(10);
                break;
            case SyncState.UPLOAD_HIERARCHIES:
                textActionBarSubTitle.setText(R.string.msgHierarchyCreateStarted);
                if (downloaderProgress != null)
                    downloaderProgress.setProgress(5);
                break;
        }
        // Failure handling runs after the progress update on every sampled pair whose sync state
        // is failed.
        if (data.first.isFailed()) {
            showErrorMessage(data.first);
        }
    }

    private LandaliaAlertDialog connectionAlertDialog;

    /**
     * Dispatches on the error type. Access and upgrade-required errors both go to the access
     * dialogs, and other types show nothing. The state is marked read whether or not a dialog
     * was shown.
     */
    private void showErrorMessage(SyncState syncState) {
        if (syncState.isFailed() && syncState.hasMessage()) {
            ErrorMessage errorMessage = syncState.getErrorMessage();
            switch (errorMessage.type) {
                case ErrorMessage.TYPE_CONNECTION:
                    showConnectionError(syncState);
                    break;
                case ErrorMessage.TYPE_BUSINESS:
                    // ERR_CODE_410 gets its own dialog naming the project. Every other business
                    // error, also one without a description (a 400), uses the generic message
                    // resource.
                    if (errorMessage.errorDescription != null && errorMessage.errorDescription.extraErrorCode == ErrorMessage.ERR_CODE_410)
                        showHierarchyNotEditableError(syncState);
                    else
                        showBusinessError(syncState);
                    break;
                case ErrorMessage.TYPE_ACCESS:
                    showAccessError(syncState);
                    break;
                // Upgrade-required takes the same path as access errors; showAccessError tells
                // them apart only by subtype.
                case ErrorMessage.TYPE_UPGRADE_REQUIRED:
                    showAccessError(syncState);
                    break;
            }
        }
        // The read mark is set even when the state was not failed or had no message.
        syncState.confirmRead();
    }

    private void showHierarchyNotEditableError(SyncState syncState)
    {
        // The try covers only building the chain. A null errorDescription or culprit throws at
        // once and falls back to the message with the lowercased "project" string.
        try {
            Long id = syncState.getErrorMessage().errorDescription.culprit.projectId;
            final BaseActivity activity = (BaseActivity) this;
            // defaultIfEmpty gives a blank ProjectEntity when no row matches, so a dialog still
            // appears. toObservable().first turns the Maybe into a Single, whose value is
            // formatted with the project name wrapped in double quotes.
            db.projectDAO().getProjectById(id)
                    .subscribeOn(Schedulers.io())
                    .defaultIfEmpty(new ProjectEntity())
                    .toObservable()
                    .first(new ProjectEntity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(projectEntity -> new LandaliaOkDialog(activity, String.format(activity.getResources().getString(R.string.error_410), "\"" + projectEntity.projectName + "\"")));
        }
        catch (Exception ignore)
        {
            new LandaliaOkDialog(this, String.format(getResources().getString(R.string.error_410),getResources().getString(R.string.project).toLowerCase()));
        }
    }

    private void showBusinessError(SyncState syncState)
    {
        ErrorMessage errorMessage = syncState.getErrorMessage();
        // getBusinessError returns a string resource id, which is formatted with the arguments
        // carried by the error.
        new LandaliaOkDialog(this, getResources().getString(errorMessage.getBusinessError(), errorMessage.getErrorMessageArgs()));
        syncState.confirmRead();
    }

    private void showAccessError(SyncState syncState)
    {
        ErrorMessage errorMessage = syncState.getErrorMessage();

        // Subtype 1 looks up project and category names; 2 uses the project name sent with the
        // error. 20005, 20011, 20004 and 9999 each show a message whose OK button logs out, and
        // any other subtype shows the unknown-error message.
        switch (errorMessage.subtype)
        {
            case 1:
                try
                {
                    // Reading these nested fields can throw on a missing culprit; the catch then
                    // shows the plain forbidden message.
                    Long pId = errorMessage.errorDescription.culprit.projectId;
                    Long cId = errorMessage.errorDescription.culprit.categoryId;
                    final BaseActivity activity = (BaseActivity) this;
                    db.projectDAO().getProjectById(pId)
                            .subscribeOn(Schedulers.io())
                            .defaultIfEmpty(new ProjectEntity())
                            .toObservable()
                            .first(new ProjectEntity())
                            .toObservable()
                            .flatMap(projectEntity -> {
                                // A synchronous DAO call inside the flatMap. It runs on the thread
                                // that delivers the project, which subscribeOn places on the io
                                // scheduler.
                                String catName = activity.db.subProjectDAO().getCategoryName(cId);
                                return Observable.just(Pair.create(projectEntity.projectName,catName));
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(catProject -> new LandaliaOkDialog(activity, String.format(activity.getResources().getString(R.string.forbidden_project_category), catProject.second,catProject.first)));

                }
                catch (Exception ignore)
                {
                    new LandaliaOkDialog(this, getResources().getString(R.string.forbidden));
                }
                break;
            case 2:
                try
                {
                    // The project name comes from the error itself, not from the database, so this
                    // works even when the project row is gone.
                    new LandaliaOkDialog(this, String.format(getResources().getString(R.string.forbidden_unassigned_deleted_project), errorMessage.errorDescription.culprit.projectName));
                }
                catch (Exception ignore)
                {
                    new LandaliaOkDialog(this, getResources().getString(R.string.forbidden));
                }
                break;
            case 20005:
                // Each logout case subclasses the dialog only to override onOkButtonClick; OK
                // broadcasts logout and opens the login screen.
                new LandaliaOkDialogWithCallBack(this, getResources().getString(R.string.errorInvalidCredentials)) {
                    @Override
                    public void onOkButtonClick() {
                        sendLogoutBroadCastAndShowLoginActivity();
                    }
                };
                break;
            case 20011:
                new LandaliaOkDialogWithCallBack(this, getResources().getString(R.string.errorAccountLocked)) {
                    @Override
                    public void onOkButtonClick() {
                        sendLogoutBroadCastAndShowLoginActivity();
                    }
                };
                break;
            case 20004:
                new LandaliaOkDialogWithCallBack(this, getResources().getString(R.string.errorCompanyInactive)) {
                    @Override
                    public void onOkButtonClick() {
                        sendLogoutBroadCastAndShowLoginActivity();
                    }
                };
                break;
            case 9999:
                new LandaliaOkDialogWithCallBack(this, getResources().getString(R.string.errorLicenseExpired)){

                    @Override
                    public void onOkButtonClick() {
                        sendLogoutBroadCastAndShowLoginActivity();
                    }
                };
                break;
            default:
                new LandaliaOkDialog(this, getResources().getString(R.string.errorUnknown));
                break;
        }
        syncState.confirmRead();
    }

    private void showConnectionError(SyncState syncState) {
        ErrorMessage errorMessage = syncState.getErrorMessage();
        Resources resources = getResources();

        // Only one connection dialog is kept. The old one is dismissed even when the new subtype
        // shows nothing; only the no-connection and mobile-data-disabled subtypes have a
        // dialog.
        if (connectionAlertDialog != null) {
            connectionAlertDialog.dismiss();
            connectionAlertDialog = null;
        }
        // Each button of either dialog marks the state read before dismissing.
        if (errorMessage.subtype == ErrorMessage.SUBTYPE_NO_CONNECTION) {
            connectionAlertDialog = new LandaliaAlertDialog(this, resources.getString(R.string.wifiOffAlert),
                    resources.getString(R.string.wifiSettings), resources.getString(R.string.offlineMode)) {

                @Override
                public void onPositiveButtonClick() {
                    syncState.confirmRead();
                    dismiss();
                    // The positive button also opens the system Wi-Fi settings; the negative one
                    // only closes the dialog.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void onNegativeButtonClick() {
                    syncState.confirmRead();
                    dismiss();
                }
            };
        } else if (errorMessage.subtype == ErrorMessage.SUBTYPE_NO_WIFI_MOBILE_DISABLED) {
            connectionAlertDialog = new LandaliaAlertDialog(this, resources.getString(R.string.dataOffAlert),
                    resources.getString(R.string.enable3G), resources.getString(R.string.cancel)) {

                @Override
                public void onPositiveButtonClick() {
                    syncState.confirmRead();
                    // Only stores true through LandaliaSettings; no system screen is opened from
                    // here.
                    LandaliaSettings.getInstance(getApplicationContext()).saveNetworkDataStatus(true);
                    dismiss();
                }

                @Override
                public void onNegativeButtonClick() {
                    syncState.confirmRead();
                    dismiss();
                }
            };
        }
    }


    /**
     * A parent's child manager is used only in multi-pane mode with a non-null parent; otherwise
     * the activity's manager is returned.
     */
    public FragmentManager getSupportedFragmentManager(Fragment parent) {
        return ((parent != null) && LandaliaConstants.IS_MULTI_PANE) ?
                parent.getChildFragmentManager() : fragmentManager;
    }

    /***
     * Retrieves the penetration details fragment: by tag in multi-pane mode, otherwise from the host container.
     */
    public PenetrationDetailFragment getDetailFragmentFromParent() {

        return LandaliaConstants.IS_MULTI_PANE ?
                (PenetrationDetailFragment) fragmentManager.findFragmentByTag("penetrationDetails") :
                (PenetrationDetailFragment) fragmentManager.findFragmentById(R.id.fragmentPenetHost);
    }

    /**
     * Builds a new penetration in memory without saving it and publishes it through
     * LandaliaApplication. Returns at once; the result arrives later on the main thread. data must be
     * non-null, and user details must be loaded.
     */
    public void createNewPenetration(final long projectId, final long categoryId, final Bundle data) {

        final BaseActivity activity = this;

        //NEW PENETRATION CREATION
        PenetrationEntityExt newPenetration = new PenetrationEntityExt();
        newPenetration.newItem = true;
        PenetrationEntity penetrationEntity = newPenetration.penetrationEntity;
        // A random UUID identifies the new row locally; the attributes built below link to it
        // through penetrationLocalUniqueId.
        penetrationEntity.localUniqueId = UUID.randomUUID().toString();
        penetrationEntity.syncStatus = 0;

        penetrationEntity.isCreated = true;

        penetrationEntity.projectId = projectId;
        penetrationEntity.categoryId = categoryId;

        // The user id is widened to long. A null user or user details here throws before any Rx
        // work starts.
        penetrationEntity.createdBy = (long) UserSettings.getInstance(activity).getUserDetails().getUser().getUserId();
        // Null when the category cache has not loaded yet or lacks this id; nothing later in the
        // chain fills it in.
        penetrationEntity.categoryName = activity.categories.get(categoryId);

        // Bundle.getLong returns 0 for a missing key and getString returns null. An id of 0 skips
        // the name lookup below, and a null name with a non-zero id triggers it.
        penetrationEntity.hierarchyLevelOneId = data.getLong("clickedItem1");
        penetrationEntity.hierarchyLevel1LocalUniqueId = data.getString("clickedItem1LocalUniqueId");
        penetrationEntity.levelOneName = data.getString("clickedItemName1");

        penetrationEntity.hierarchyLevelTwoId = data.getLong("clickedItem2");
        penetrationEntity.hierarchyLevel2LocalUniqueId = data.getString("clickedItem2LocalUniqueId");
        penetrationEntity.levelTwoName = data.getString("clickedItemName2");

        penetrationEntity.hierarchyLevelThreeId = data.getLong("clickedItem3");
        penetrationEntity.hierarchyLevel3LocalUniqueId = data.getString("clickedItem3LocalUniqueId");
        penetrationEntity.levelThreeName = data.getString("clickedItemName3");

        Observable.just(newPenetration)
                .compose(IoToMainThreadTransformers.ofObservable())
                .flatMap(item -> activity.db.penetrationDAO().observeMaxPenetrationNumber(item.penetrationEntity.projectId, item.penetrationEntity.categoryId)
                        .onErrorReturnItem(0L)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .flatMap(penetrationNumber -> {
                            item.penetrationEntity.penetrationNumber = penetrationNumber + 1;
                            item.penetrationEntity.penetrationLabel = String.valueOf(item.penetrationEntity.penetrationNumber);

                            List<FloorPlanEntity> floorPlans = activity.db.floorPlanDAO().getAllByProjectIdAsList(projectId);
                            // A plan is preset only when the project has exactly one floor plan;
                            // with none or several, planID stays unset.
                            if (floorPlans.size() == 1)
                            {
                                item.penetrationEntity.planID = floorPlans.get(0).floorPlanId;
                            }

                            return Observable.just(item);
                        }))
                .flatMap(item -> activity.db.penetrationStandardAttributesDAO()
                        .getPenetrationStandardAttributesWithoutConditionals(item.penetrationEntity.projectId, item.penetrationEntity.categoryId)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .flatMap(penetrationAttributes -> {
                            // Each standard attribute returned by the query without conditionals
                            // becomes a new attribute with its own UUID, the back-office flag of
                            // its source and an apply order from LandaliaApplication.
                            for (PenetrationStandardAttributesExt pattr : penetrationAttributes) {
                                PenetrationAttributeEntity attr = new PenetrationAttributeEntity(item.penetrationEntity.penetrationId,
                                        item.penetrationEntity.localUniqueId, pattr);
                                attr.penetrationLocalUniqueId = item.penetrationEntity.localUniqueId;
                                attr.localUniqueId = UUID.randomUUID().toString();
                                attr.isBackOfficeOnly = pattr.penetrationStandardAttributesEntity.isBackOfficeOnly;
                                attr.applyOrder = LandaliaApplication.getApplyOrder();
                                // The name is matched ignoring case. "installer" is filled with
                                // the current user's name and "date" with today as yyyy-MM-dd in
                                // the default time zone; other attributes keep the values the
                                // constructor gives them.
                                if (attr.name.equalsIgnoreCase("installer"))
                                    attr.selectedValue = UserSettings.getInstance(LandaliaApplication.getAppContext()).getUserDetails().getUser().getName();
                                else if (attr.name.equalsIgnoreCase("date")) {
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                    attr.selectedValue = df.format(new Date());
                                }
                                item.attributeArr.add(attr);
                            }
                            return Observable.just(item);
                        })
                )
                .flatMap(item -> {
                    // A failed hierarchy lookup is logged and the item moves on with whatever
                    // names it already has.
                    try {
                        if (item.penetrationEntity.levelOneName == null
                                && item.penetrationEntity.hierarchyLevelOneId != null
                                && item.penetrationEntity.hierarchyLevelOneId != 0) {
                            HierarchyChildEntity level = activity.db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelOneId);
                            if (level != null) {
                                item.penetrationEntity.levelOneName = level.name;
                            }
                        }
                        if (item.penetrationEntity.levelTwoName == null
                                && item.penetrationEntity.hierarchyLevelTwoId != null
                                && item.penetrationEntity.hierarchyLevelTwoId != 0) {
                            HierarchyChildEntity level = activity.db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelTwoId);
                            if (level != null) {
                                item.penetrationEntity.levelTwoName = level.name;
                            }
                        }
                        if (item.penetrationEntity.levelThreeName == null
                                && item.penetrationEntity.hierarchyLevelThreeId != null
                                && item.penetrationEntity.hierarchyLevelThreeId != 0) {
                            HierarchyChildEntity level = db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelThreeId);
                            if (level != null) {
                                item.penetrationEntity.levelThreeName = level.name;
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    return Observable.just(item);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {

                    // The current slot gets the item itself, and the initial slot gets the result
                    // of Utils.deepCopy of it.
                    LandaliaApplication.setCurrentPenetration(item);
                    LandaliaApplication.setInitialPenetration((PenetrationEntityExt) Utils.deepCopy(item));
                }, Throwable::printStackTrace);
    }

    /**
     * Returns a cold Observable: nothing is queried or published until a caller subscribes. The
     * subscriber gets the item after it has been stored in LandaliaApplication.
     */
    public Observable<PenetrationEntityExt> loadPenetration(long penetrationId) {

        final BaseActivity activity = this;
        return db.penetrationDAO().getPenetration(penetrationId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(penetration -> {
                    // Grouped means more than one penetration in the same project and category has
                    // this qrCode; a count of 2 gives true, 1 gives false.
                    penetration.penetrationEntity.isGrouped = activity.db.penetrationDAO().getPenetrationsCountByQrCode(
                            penetration.penetrationEntity.projectId,
                            penetration.penetrationEntity.categoryId,
                            penetration.penetrationEntity.qrCode) > 1;
                    return Observable.just(penetration);
                })
                .flatMap(item -> {

                    // Comes from the cache, so it is null if the cache has not loaded yet.
                    item.penetrationEntity.categoryName = activity.categories.get(item.penetrationEntity.categoryId);

                    if (item.penetrationEntity.levelOneName == null
                            && item.penetrationEntity.hierarchyLevelOneId != null
                            && item.penetrationEntity.hierarchyLevelOneId != 0) {
                        item.penetrationEntity.levelOneName = db.hierarchyChildDAO().getNameById(item.penetrationEntity.hierarchyLevelOneId);
                    }
                    if (item.penetrationEntity.levelTwoName == null
                            && item.penetrationEntity.hierarchyLevelTwoId != null
                            && item.penetrationEntity.hierarchyLevelTwoId != 0) {
                        item.penetrationEntity.levelTwoName = db.hierarchyChildDAO().getNameById(item.penetrationEntity.hierarchyLevelTwoId);
                    }
                    if (item.penetrationEntity.levelThreeName == null
                            && item.penetrationEntity.hierarchyLevelThreeId != null
                            && item.penetrationEntity.hierarchyLevelThreeId != 0) {
                        item.penetrationEntity.levelThreeName = db.hierarchyChildDAO().getNameById(item.penetrationEntity.hierarchyLevelThreeId);
                    }

                    return Observable.just(item);
                })
                .flatMap(item -> activity.applyBoOnlyFromStdAttributes(item))
                .flatMap(item -> activity.applyProductName(item))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(item -> {

                    LandaliaApplication.setCurrentPenetration(item);
                    LandaliaApplication.setInitialPenetration((PenetrationEntityExt) Utils.deepCopy(item));

                    return Observable.just(item);
                });
    }

    /**
     * Builds a map from standard attribute id to its back-office flag, then copies the flags onto
     * the item's attributes. An attribute whose stdAttributeId has no entry gets false.
     */
    private Observable<PenetrationEntityExt> applyBoOnlyFromStdAttributes(PenetrationEntityExt penetrationEntityExt) {
        return db.penetrationStandardAttributesDAO().getPenetrationStandardAttributesBOOnly(penetrationEntityExt.penetrationEntity.projectId, penetrationEntityExt.penetrationEntity.categoryId)
                .toObservable()
                .flatMap(attrs ->
                {
                    LongSparseArray<Boolean> boOnlySparseArr = new LongSparseArray<>();
                    for (PenetrationStandartAttributeBoOnly a : attrs)
                        boOnlySparseArr.put(a.penetrationStandardAttributesId, a.isBackOfficeOnly);

                    for (PenetrationAttributeEntity entity : penetrationEntityExt.attributeArr)
                        entity.isBackOfficeOnly = boOnlySparseArr.get(entity.stdAttributeId, false);

                    return Observable.just(penetrationEntityExt);
                });
    }

    /**
     * An empty lookup gives "" as the product name, so the field ends up as an empty string rather
     * than unchanged.
     */
    private Observable<PenetrationEntityExt> applyProductName(PenetrationEntityExt penetrationEntityExt) {
        return db.productsDAO().getProductNameById(penetrationEntityExt.penetrationEntity.productId)
                .defaultIfEmpty("")
                .toObservable()
                .flatMap(productName ->
                {
                    penetrationEntityExt.penetrationEntity.productName = productName;
                    return Observable.just(penetrationEntityExt);
                });
    }


    /**
     * Looks the row up by both server id and local unique id, so a row without a server id can
     * still be found.
     */
    public Observable<PenetrationEntityExt> reloadPenetration(PenetrationEntityExt penetrationEntityExt) {
        final BaseActivity activity = this;

        return db.penetrationDAO().getPenetration(penetrationEntityExt.penetrationEntity.penetrationId, penetrationEntityExt.penetrationEntity.localUniqueId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(penetration -> {
                    penetration.penetrationEntity.isGrouped = activity.db.penetrationDAO().getPenetrationsCountByQrCode(
                            penetration.penetrationEntity.projectId,
                            penetration.penetrationEntity.categoryId,
                            penetration.penetrationEntity.qrCode) > 1;
                    return Observable.just(penetration);
                })
                .flatMap(item -> {

                    item.penetrationEntity.categoryName = activity.categories.get(item.penetrationEntity.categoryId);

                    if (item.penetrationEntity.levelOneName == null
                            && item.penetrationEntity.hierarchyLevelOneId != null
                            && item.penetrationEntity.hierarchyLevelOneId != 0) {
                        HierarchyChildEntity level = activity.db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelOneId);
                        if (level != null)
                            item.penetrationEntity.levelOneName = level.name;
                    }
                    if (item.penetrationEntity.levelTwoName == null
                            && item.penetrationEntity.hierarchyLevelTwoId != null
                            && item.penetrationEntity.hierarchyLevelTwoId != 0) {
                        HierarchyChildEntity level = activity.db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelTwoId);
                        if (level != null)
                            item.penetrationEntity.levelTwoName = level.name;
                    }
                    if (item.penetrationEntity.levelThreeName == null
                            && item.penetrationEntity.hierarchyLevelThreeId != null
                            && item.penetrationEntity.hierarchyLevelThreeId != 0) {
                        HierarchyChildEntity level = activity.db.hierarchyChildDAO().getById(item.penetrationEntity.hierarchyLevelThreeId);
                        if (level != null)
                            item.penetrationEntity.levelThreeName = level.name;
                    }
                    return Observable.just(item);
                })
                .flatMap(item -> activity.applyBoOnlyFromStdAttributes(item))
                .flatMap(item -> activity.applyProductName(item))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(updated -> {
                    // Publishes only when the stored version differs from the one passed in.
                    // Example: passed 3 and stored 4 replaces the current and initial
                    // penetrations; 3 and 3 only emits the reloaded item.
                    if (penetrationEntityExt.penetrationEntity.version != updated.penetrationEntity.version) {
                        LandaliaApplication.setCurrentPenetration(updated);
                        LandaliaApplication.setInitialPenetration((PenetrationEntityExt) Utils.deepCopy(updated));
                    }
                    return Observable.just(updated);
                });
    }

    protected void prepareForLogout()
    {
        BaseActivity activity = this;

        // The subscription is made before sync(true) starts so the finishing state is not missed.
        // Only the first successful or failed state counts, and a stream that ends without one is
        // treated as failed. It is not added to mDisposable, so onStop does not cancel it.
        syncMachine.getState()
                .filter(s -> s.isSuccessful() || s.isFailed())
                .first(SyncState.failed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.isSuccessful())
                        activity.sendLogoutBroadCastAndShowLoginActivity();
                    else
                    {
                        activity.createForceLogoutAlert();
                    }
                }, e -> {});
        syncMachine.sync(true);
    }

    protected void createForceLogoutAlert()
    {
        // Logout goes ahead on the positive button even though the sync failed; "No" only closes
        // the dialog and keeps the session.
        new LandaliaAlertDialog(BaseActivity.this, getResources().getString(R.string.forceLogoffWarning),
                getResources().getString(R.string.logout), getResources().getString(R.string.no)) {

            @Override
            public void onPositiveButtonClick() {
                dismiss();
                sendLogoutBroadCastAndShowLoginActivity();
            }

            @Override
            public void onNegativeButtonClick() {
                dismiss();
            }
        };
    }

    public void sendLogoutBroadCastAndShowLoginActivity()
    {
        // The broadcast reaches every registered BaseActivity, this one included: it clears the
        // stored Hawk entries, sets the logged-out flag and finishes each non-login screen.
        Intent intent = new Intent();
        intent.setAction("com.landalia.user.logout");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // SINGLE_TOP reuses a LoginActivity already at the top of the task instead of creating
        // another.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(loginIntent);
        // Must come right after startActivity to replace the default transition with the slide.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Centers the text of a toast. It expects the toast's view to be a LinearLayout whose first
     * child is a TextView, and the casts throw otherwise; a layout with no children is left
     * unchanged.
     */
    protected static void prettify(Toast toast) {
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        if (toastLayout.getChildCount() > 0) {
            TextView textView = (TextView) toastLayout.getChildAt(0);
            textView.setGravity(Gravity.CENTER);
        }
    }


}

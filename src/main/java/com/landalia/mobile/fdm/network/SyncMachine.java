/*
 * Synchronizes each locally downloaded project with the REST service: pending local changes are
 * uploaded inside a server transaction, the transaction is committed, and the server's copy of the
 * project and its resources is then pulled back into the local database. sync() checks
 * connectivity cached from ReactiveNetwork events, queues calls made while a sync is running,
 * probes the server, refreshes the minimal supported version and notification settings, and then
 * starts syncProject once per project. Progress and failures go out through one BehaviorSubject;
 * setState, setFailedWithMessage and setOperation change its current SyncState object in place and
 * emit it again. A session counter and a list of in-flight project ids are shared across
 * concurrent project syncs. The last successful session sets SUCCESS and replays a queued request,
 * while HTTP 400, 403 and 409 errors trigger a rollback that resets local sync flags and asks the
 * server to roll the transaction back.
 */
package com.landalia.mobile.fdm.network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.IdentEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityForSync;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity;
import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.NotificationResponse;
import com.landalia.mobile.fdm.network.entities.MinimalVersionResponse;
import com.landalia.mobile.fdm.network.entities.TestRequest;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;
import com.landalia.mobile.fdm.utils.RxThreads;
import com.landalia.mobile.fdm.utils.UUIDInfo;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Holds the connectivity snapshot and the sync bookkeeping shared by every sync run. It is built
 * with its collaborators through the constructor, and it starts listening for connectivity changes
 * from that point on.
 */
public class SyncMachine {
    public static final String TAG = SyncMachine.class.getSimpleName();
    private final CfsdmService restService;
    private final AppDatabase database;
    /**
     * Fetches project resources as the last step of each project sync, and exposes its own status
     * subject through getDownloaderState.
     */
    private final DownloadResourcesManager downloadResourcesManager;
    /**
     * Uploads pending images for a project inside the open transaction; syncProject calls it after
     * all entity uploads.
     */
    private final ImageUploaderService imageUploaderService;
    private final LandaliaSettings landaliaSettings;
    /**
     * Content type used only when the probe response in sync has no body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Also assigned from the constructor argument, so the audit-log uploads in syncProject can
     * read the device id even when field injection has not run.
     */
    @Inject
    protected UUIDInfo uuidInfo;

    /**
     * Until the first ReactiveNetwork emission arrives, these defaults describe a connected Wi-Fi
     * link, so isConnectionAvailable returns true and an early sync call is allowed to proceed.
     */
    private int connectivityType = ConnectivityManager.TYPE_WIFI;
    private State connectivityState = State.CONNECTED;
    private boolean allowMobileNetwork = true;
    /**
     * Set only on a change from CONNECTED to any other state. sync() reads it so that the first
     * failed attempt after a drop shows a connection message even when emitError is false.
     */
    private boolean becameOffline = false;

    /**
     * Number of project syncs whose chains have been subscribed and not yet finished. The counter
     * goes up in doOnSubscribe and down in either subscriber callback, and only a success that
     * brings it to zero sets SUCCESS.
     */
    AtomicInteger sessionsCount = new AtomicInteger(0);
    /**
     * Records that sync() was called while the state was IN_PROGRESS. The last successful session
     * reads it with getAndSet(false), so any number of queued calls become a single replay.
     */
    AtomicBoolean syncRequested = new AtomicBoolean(false);

    /**
     * Starts with a default SyncState (IDLE, NO_OP). The setters change and re-emit the subject's
     * current object, so a subscriber that keeps an earlier emission sees later changes to it.
     */
    BehaviorSubject<SyncState> stateSubject = BehaviorSubject.createDefault(new SyncState());
    /**
     * Ids of projects whose sync chain is running. syncProject adds to it, and the doOnError step
     * and both subscriber callbacks remove from it, which can happen on different threads; that is
     * why the list is wrapped with synchronizedList.
     */
    List<Long> projectSyncInProgressList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Reads the mobile-data preference once and subscribes to connectivity changes. Each emission
     * updates the cached fields that isConnectionAvailable and getConnectionErrorMessage read.
     */
    public SyncMachine(CfsdmService restService, AppDatabase database, DownloadResourcesManager downloadResourcesManager, ImageUploaderService imageUploaderService, UUIDInfo uuid) {
        this.restService = restService;
        this.database = database;
        this.downloadResourcesManager = downloadResourcesManager;
        this.imageUploaderService = imageUploaderService;
        this.uuidInfo = uuid;
        // The settings object is kept so the mobile-data preference can be read again on every
        // connectivity event and every sync attempt.
        landaliaSettings = LandaliaSettings.getInstance(LandaliaApplication.getAppContext());
        allowMobileNetwork = landaliaSettings.getNetworkDataStatus();

        ReactiveNetwork.observeNetworkConnectivity(LandaliaApplication.getAppContext()).subscribe(this::onConnectivityChanged);
    }

    /**
     * Snapshot of sync progress. state holds the overall outcome (IDLE, IN_PROGRESS, SUCCESS,
     * FAILED), and operation names the step that is running. The code only compares these
     * constants for equality, and the values must stay distinct from one another.
     */
    public static class SyncState {
        public static final int FAILED = 968;
        public static final int SUCCESS = 293;
        public static final int IN_PROGRESS = 232;
        public static final int DOWNLOAD_PROJECT = 248;
        public static final int DOWNLOAD_RESOURCES = 278;
        public static final int SAVE_PROJECT = 298;
        public static final int IDLE = 543;
        public static final int NO_OP = 673;

        /**
         * Operation codes for the upload steps. syncProject sets each one through setOperation
         * before the matching group of requests, together with the project's name.
         */
        public static final int UPLOAD_HIERARCHIES = 933;
        public static final int UPLOAD_CREATED_PENETRATIONS = 793;
        public static final int UPLOAD_EDITED_PENETRATIONS = 984;
        public static final int UPLOAD_IMAGES = 985;

        /**
         * Defaults for a fresh instance: idle, no operation, an empty project name and no error
         * message.
         */
        int state = IDLE;
        int operation = NO_OP;
        String projectName = "";
        ErrorMessage errorMessage = null;

        public int getState() {
            return state;
        }

        public boolean isSuccessful() {
            return state == SUCCESS;
        }

        public boolean isFailed() {
            return state == FAILED;
        }

        public int getOperation() {
            return operation;
        }

        public SyncState() {
        }

        /**
         * Sets only the state, so operation stays NO_OP, projectName stays empty and errorMessage
         * stays null. syncProject emits such an instance for IN_PROGRESS, which replaces the
         * subject's current object and so drops any earlier error message.
         */
        public SyncState(int state) {
            this.state = state;
        }

        public String getProjectName() {
            return projectName;
        }

        /**
         * Returns a fresh instance with only the state set; the shared instance held by
         * stateSubject is left untouched.
         */
        public static SyncState success() {
            return new SyncState(SUCCESS);
        }

        public static SyncState failed() {
            return new SyncState(FAILED);
        }

        /**
         * Stays true from setFailedWithMessage until confirmRead clears the message. A later
         * setState(FAILED) or setState(SUCCESS) leaves the message in place.
         */
        public boolean hasMessage() {
            return errorMessage != null;
        }

        public ErrorMessage getErrorMessage() {
            return errorMessage;
        }

        /**
         * Clears the message on this object directly, without emitting. When the object is the
         * subject's current value, the next emission from any setter therefore carries no message
         * unless one is set again.
         */
        public void confirmRead() {
            errorMessage = null;
        }
    }

    /**
     * Returns the subject itself rather than a read-only view, so callers get the current
     * SyncState at once on subscribe.
     */
    public BehaviorSubject<SyncState> getState() {
        return stateSubject;
    }

    public BehaviorSubject<DownloadResourcesManager.Status> getDownloaderState() {
        return downloadResourcesManager.getStatus();
    }

    public CfsdmService getRestService() {
        return restService;
    }

    /**
     * becameOffline is recomputed on every event, so a second non-connected event after a drop
     * resets it to false. For example, CONNECTED then DISCONNECTED sets it true, and a further
     * DISCONNECTED event sets it false again. The mobile-data preference is reloaded here as well.
     */
    private void onConnectivityChanged(Connectivity connectivity) {
        becameOffline = connectivityState == State.CONNECTED && connectivity.state() != State.CONNECTED;

        connectivityState = connectivity.state();
        connectivityType = connectivity.type();
        allowMobileNetwork = landaliaSettings.getNetworkDataStatus();
    }

    /**
     * Reads the preference again on each call so that a change made in settings applies to the
     * next sync without waiting for a network event. Wi-Fi, Ethernet and WiMAX count as usable
     * whenever they are connected; mobile and mobile DUN count only when mobile data is allowed;
     * any other connected type counts as unavailable. For example, a connected TYPE_MOBILE with
     * the preference off returns false.
     */
    private boolean isConnectionAvailable() {
        allowMobileNetwork = landaliaSettings.getNetworkDataStatus();
        return connectivityState == State.CONNECTED && (
                connectivityType == ConnectivityManager.TYPE_WIFI ||
                        connectivityType == ConnectivityManager.TYPE_ETHERNET ||
                        connectivityType == ConnectivityManager.TYPE_WIMAX ||
                        (connectivityType == ConnectivityManager.TYPE_MOBILE && allowMobileNetwork) ||
                        (connectivityType == ConnectivityManager.TYPE_MOBILE_DUN && allowMobileNetwork));
    }

    /**
     * Depends on allowMobileNetwork having been refreshed by isConnectionAvailable just before, as
     * sync() does. If neither branch matches, the subtype is left as ErrorMessage.connection()
     * sets it.
     */
    private ErrorMessage getConnectionErrorMessage() {
        ErrorMessage e = ErrorMessage.connection();

        // No connection at all, or connected only through mobile data while mobile data is
        // disallowed.
        if (connectivityState != State.CONNECTED) {
            e.subtype = ErrorMessage.SUBTYPE_NO_CONNECTION;
        } else if (!allowMobileNetwork && (connectivityType == ConnectivityManager.TYPE_MOBILE || connectivityType == ConnectivityManager.TYPE_MOBILE_DUN)) {
            e.subtype = ErrorMessage.SUBTYPE_NO_WIFI_MOBILE_DISABLED;
        }
        return e;
    }

    /**
     * Passes false, so a connection message is raised only if the link dropped since the last
     * connectivity event.
     */
    @SuppressLint("CheckResult")
    public void sync() {
        sync(false);
    }

    @SuppressLint("CheckResult")
    public void sync(boolean emitError) {
        if (!isConnectionAvailable()) {
            // An explicit request, or the first attempt after a drop, raises a message.
            // becameOffline is cleared first so that a repeated automatic call does not raise the
            // message again.
            if (emitError || becameOffline) {
                becameOffline = false;
                setFailedWithMessage(getConnectionErrorMessage());
            }
            // This runs whether or not a message was set. setState does not clear errorMessage, so
            // a message from an earlier failure stays attached.
            setState(SyncState.FAILED);
            return;
        }

        // A call made during a running sync does not start a second pass. It only sets the flag,
        // and the last successful session replays sync() once.
        if (stateSubject.getValue().getState() == SyncState.IN_PROGRESS) {
            syncRequested.set(true);
            return;
        }

        // When no project is downloaded, the list below is empty and syncProject never runs, so
        // this separate count query is the only path that moves the state to SUCCESS.
        database.projectCheckOutDAO()
                .getDownloadedProjectsCount()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .map(count -> {
                    if (count == 0)
                        setState(SyncState.SUCCESS);
                    return count;
                }).subscribe();

        // Emits the downloaded projects as one list. Every later flatMap passes that list through
        // unchanged until fromIterable splits it into single projects.
        database.projectCheckOutDAO().getDownloadedProjects()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(projectCheckOutEntities -> {
                    try {
                        // Runs synchronously on the io thread as a reachability and authorisation
                        // probe before any project is touched.
                        Response<ResponseBody> response = restService.test(new TestRequest()).execute();
                        ResponseBody body = response.body();
                        MediaType contentType = body != null ? body.contentType() : JSON;
                        // string() reads the whole body, which also closes it.
                        String requestData = body != null ? body.string() : "";

                        // Only exactly 200 lets the sync go ahead. Any other code, including
                        // another 2xx such as 204, is rethrown as an HttpException and handled in
                        // the catch block below.
                        if (response.code() == 200) {
                            return Observable.just(projectCheckOutEntities);
                        } else {
                            throw new HttpException(response);
                        }
                    } catch (Exception e) {
                        // Each kind of probe failure is turned into a state update here, and the
                        // flatMap then returns an empty Observable. That means the version check,
                        // the notification check and every project sync are skipped, and no error
                        // reaches forEach.
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;

                            ResponseBody body = exception.response().errorBody();
                            // A null error body is replaced by "[{}]". That text is not a JSON
                            // object, so the parse below fails, the JSONException is logged, and
                            // the subtype stays 0.
                            String responseBodyString = body != null ? body.string() : "[{}]";
                            Logger.saveErrorLog(String.format("HTTP%s: %s", exception.code(), responseBodyString));

                            ErrorMessage errorMessage = new ErrorMessage();
                            // For 401 and 426, the type code is set literally and the subtype is
                            // taken from the body's errorId field when the body parses. For
                            // example, a body {"errorId":"12"} gives subtype 12.
                            switch (exception.code()) {
                                case 401:
                                    errorMessage.type = 3;
                                    errorMessage.subtype = 0;
                                    try {
                                        JSONObject json = new JSONObject(responseBodyString);
                                        String errorId = json.getString("errorId");
                                        errorMessage.subtype = Integer.parseInt(errorId);
                                    } catch (JSONException e1) {
                                        Logger.saveErrorLog(e1.getMessage());
                                    }
                                    setFailedWithMessage(errorMessage);
                                    break;
                                case 426:
                                    errorMessage.type = 22101;
                                    errorMessage.subtype = 0;
                                    try {
                                        JSONObject json = new JSONObject(responseBodyString);
                                        String errorId = json.getString("errorId");
                                        errorMessage.subtype = Integer.parseInt(errorId);
                                    } catch (JSONException e1) {
                                        Logger.saveErrorLog(e1.getMessage());
                                    }
                                    setFailedWithMessage(errorMessage);
                                    break;
                                // Any other HTTP code marks the sync FAILED without a new message,
                                // so a message from an earlier failure, if any, stays.
                                default:
                                    setState(SyncState.FAILED);
                                    break;
                            }
                        } else if (e instanceof IOException) {
                            try {
                                Logger.saveErrorLog(e.getMessage());
                                ErrorMessage errorMessage = new ErrorMessage(ErrorMessage.TYPE_CONNECTION);
                                errorMessage.subtype = ErrorMessage.SUBTYPE_NO_CONNECTION;
                                setFailedWithMessage(errorMessage);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            try {
                                Logger.saveErrorLog(e.getMessage());
                                ErrorMessage errorMessage = new ErrorMessage(ErrorMessage.TYPE_CONNECTION);
                                errorMessage.subtype = ErrorMessage.SUBTYPE_UNKNOWN;
                                setFailedWithMessage(errorMessage);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Ending with an empty Observable completes the stream without items, so
                        // nothing downstream runs.
                        return Observable.empty();
                    }
                })
                .flatMap(this::checkMinimalVersion)
                .flatMap(this::applyNotificationConfig)
                .flatMap(Observable::fromIterable)
                .forEach(this::syncProject);
    }

    /**
     * This step never blocks the sync. Any failure is logged and the project list is passed on
     * unchanged. When the server answers with a body, the minimal version is stored first and then
     * ReadOnlyModeEvent is posted, so EventBus subscribers can react to the stored value.
     */
    private ObservableSource<? extends List<ProjectCheckOutEntity>> checkMinimalVersion(List<ProjectCheckOutEntity> list) {
        try {
            Response<MinimalVersionResponse> response = restService.minimalVersion().execute();
            MinimalVersionResponse body = response.body();
            if (body != null) {
                Utils.setMinimalVersion(body.getMinimalSupportedVersion());
                EventBus.getDefault().post(new Utils.ReadOnlyModeEvent());
            }
        } catch (Exception e) {
            Logger.error("Unable to check minimal supported version.");
        }

        return Observable.just(list);
    }

    /**
     * The locale is sent as language and country joined by a hyphen. For example, en_US is sent as
     * "en-US", and a locale with no country is sent as "en-". The config is stored only when it
     * differs from the current one according to equals. Failures are logged and the list is passed
     * on unchanged.
     */
    private ObservableSource<? extends List<ProjectCheckOutEntity>> applyNotificationConfig(List<ProjectCheckOutEntity> list) {
        try {
            Locale locale = Locale.getDefault();
            Response<NotificationResponse> response = restService.getNotification(locale.getLanguage() + "-" + locale.getCountry()).execute();
            NotificationResponse responseBody = response.body();

            if (responseBody != null && !responseBody.equals(Utils.getNotificationConfig())) {
                Utils.setNotificationConfig(responseBody);
            }
        } catch (Exception e) {
            Logger.error("Unable to get notification config.");
        }

        return Observable.just(list);
    }

    @SuppressLint("CheckResult")
    @NonNull
    private Disposable syncProject(ProjectCheckOutEntity projectCheckOutEntity) {
        Logger.saveErrorLog("Start sync project " + projectCheckOutEntity.projectId);
        // If a chain for this project is still running, for example from a replayed sync, the
        // project is skipped. The skip returns a Disposable for a trivial stream and does not
        // touch sessionsCount or the state.
        if (projectSyncInProgressList.contains(projectCheckOutEntity.projectId)) {
            Logger.saveErrorLog("tried to start second sync for project " + projectCheckOutEntity.projectId + ", just skip it");
            return Observable.just(false).subscribe();
        }
        projectSyncInProgressList.add(projectCheckOutEntity.projectId);

        // Each flatMap below emits exactly one item, so the steps run one after another for this
        // project. An error at any step skips everything after it and goes to doOnError and then
        // to the error callback. A transaction row left in the database is reused by
        // getTransaction on the next attempt. The IN_PROGRESS emission replaces the SyncState
        // object held by the subject. Image uploads run after all entity steps through
        // imageUploaderService, and the commit runs after the audit logs.
        return getTransaction(projectCheckOutEntity)
                .doOnSubscribe(disposable -> sessionsCount.incrementAndGet())
                .doOnNext(transactionEntity -> stateSubject.onNext(new SyncState(SyncState.IN_PROGRESS)))
                .doOnNext(transactionEntity -> Log.d(TAG, "sync: " + transactionEntity.toString()))
                .doOnNext(transactionEntity -> setOperation(SyncState.UPLOAD_HIERARCHIES, projectCheckOutEntity.projectName))
                .flatMap(transactionEntity -> {
                    // Ids of zero or less are sent as null. backupIds keeps the original ids in
                    // the same order, so the local rows can be marked as sent afterwards. For
                    // example, an item with id -5 and parentId 12 is sent with id null and
                    // parentId 12, and -5 goes into backupIds.
                    List<HierarchyChildEntity> childItems = database.hierarchyChildDAO().getAllCreatedHierarchyChildEntitiesForProject(projectCheckOutEntity.projectId);
                    List<Long> backupIds = new ArrayList<>(childItems.size());

                    for (HierarchyChildEntity item : childItems) {
                        backupIds.add(item.id);
                        item.id = item.id <= 0 ? null : item.id;
                        item.parentId = item.parentId <= 0 ? null : item.parentId;
                    }

                    // With nothing to send, the request is skipped and an empty id list is passed
                    // on, so markItemsAsSent gets an empty list.
                    if (!childItems.isEmpty()) {
                        return restService.createHierarchyValueEntity(transactionEntity.getTransactionId(), childItems)
                                .flatMap(body -> Observable.just(Pair.create(transactionEntity, backupIds)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap(pair -> {
                    // Items are marked as sent only after the server request has emitted. If the
                    // request fails, the error path runs and the items stay pending for the next
                    // sync.
                    database.hierarchyChildDAO().markItemsAsSent(pair.second);
                    return Observable.just(pair.first);
                })
                .flatMap(transactionEntity -> {
                    // The updated items are sent unchanged, so getTransactionStepPair can read
                    // their ids after the request and still match the local rows.
                    List<HierarchyChildEntity> update = database.hierarchyChildDAO().getAllUpdatedHierarchyChildEntities(projectCheckOutEntity.projectId);
                    if (update != null && !update.isEmpty()) {
                        return restService.updateHierarchyValueEntity(transactionEntity.getTransactionId(), update)
                                .flatMap(body -> Observable.just(getTransactionStepPair(transactionEntity, update)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap(pair -> {
                    database.hierarchyChildDAO().markItemsAsSent(pair.second);
                    return Observable.just(pair.first);
                })
                .doOnNext(transactionEntity -> setOperation(SyncState.UPLOAD_CREATED_PENETRATIONS, projectCheckOutEntity.projectName))
                .flatMap(transactionEntity -> {
                    // The inner fromIterable pipeline has no scheduler, so subscribe() finishes
                    // all the changes and fills backupIds before the request is built. The ids are
                    // collected in doOnNext before any change, so they hold the original local
                    // values. Negative values of penetrationId, hierarchyLevelOneId and productId
                    // are sent as null, while hierarchyLevelTwoId, hierarchyLevelThreeId and
                    // planID become null already at zero.
                    List<PenetrationEntity> created = database.penetrationDAO().getCreatedPenetrations(projectCheckOutEntity.projectId);
                    List<Long> backupIds = new ArrayList<>(created.size());
                    Observable.fromIterable(created)
                            .doOnNext(penetrationEntity -> backupIds.add(penetrationEntity.penetrationId))
                            .flatMap(entity -> {
                                entity.penetrationId = entity.penetrationId != null ? (entity.penetrationId < 0 ? null : entity.penetrationId) : null;
                                entity.hierarchyLevelOneId = entity.hierarchyLevelOneId != null ? (entity.hierarchyLevelOneId < 0 ? null : entity.hierarchyLevelOneId) : null;
                                entity.hierarchyLevelTwoId = entity.hierarchyLevelTwoId != null ? (entity.hierarchyLevelTwoId <= 0 ? null : entity.hierarchyLevelTwoId) : null;
                                entity.hierarchyLevelThreeId = entity.hierarchyLevelThreeId != null ? (entity.hierarchyLevelThreeId <= 0 ? null : entity.hierarchyLevelThreeId) : null;
                                entity.productId = entity.productId != null ? (entity.productId < 0 ? null : entity.productId) : null;
                                // && binds tighter than ||, so approvalId becomes null when it is
                                // 0 or when productName is empty. For example, approvalId 7 with
                                // an empty productName is sent as null.
                                entity.approvalId = (entity.approvalId != null && entity.approvalId == 0 || TextUtils.isEmpty(entity.productName)) ? null : entity.approvalId;
                                entity.planID = (entity.planID != null && entity.planID <= 0) ? null : entity.planID;
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (created != null && !created.isEmpty()) {
                        return restService.createPenetrationEntity(transactionEntity.getTransactionId(), created)
                                .flatMap(body -> Observable.just(Pair.create(transactionEntity, backupIds)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap(pair -> {
                    // Marks the rows by their original ids, which backupIds captured before
                    // negative ids were replaced with null.
                    database.penetrationDAO().markPenetrationsAsSentBundled(pair.second);
                    return Observable.just(pair.first);
                })
                .doOnNext(transactionEntity -> setOperation(SyncState.UPLOAD_EDITED_PENETRATIONS, projectCheckOutEntity.projectName))
                .flatMap(transactionEntity -> {
                    // Unlike the created penetrations, all three hierarchy levels here become null
                    // at zero or less. The ids for marking are read after the request, and this
                    // step does not change them.
                    List<PenetrationEntityForSync> modified = database.penetrationDAO().getUpdatedPenetratons(projectCheckOutEntity.projectId);
                    Observable.fromIterable(modified)
                            .flatMap(entity -> {
                                entity.hierarchyLevelOneId = entity.hierarchyLevelOneId != null ? (entity.hierarchyLevelOneId <= 0 ? null : entity.hierarchyLevelOneId) : null;
                                entity.hierarchyLevelTwoId = entity.hierarchyLevelTwoId != null ? (entity.hierarchyLevelTwoId <= 0 ? null : entity.hierarchyLevelTwoId) : null;
                                entity.hierarchyLevelThreeId = entity.hierarchyLevelThreeId != null ? (entity.hierarchyLevelThreeId <= 0 ? null : entity.hierarchyLevelThreeId) : null;
                                // Settles the product name to send. For example, productId null,
                                // productName "X" and productNameUsingID "Y" gives "X" in both
                                // fields. With productId 4 and the same names, productName becomes
                                // "Y". The approvalId check below then uses the settled name.
                                if (entity.productId == null && !TextUtils.isEmpty(entity.productName)) {
                                    entity.productNameUsingID = entity.productName;
                                }
                                entity.productName = entity.productNameUsingID;
                                entity.approvalId = (entity.approvalId != null && entity.approvalId == 0 || TextUtils.isEmpty(entity.productName)) ? null : entity.approvalId;
                                entity.planID = (entity.planID != null && entity.planID <= 0) ? null : entity.planID;
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (modified != null && !modified.isEmpty()) {
                        return restService.updatePenetrationEntity(transactionEntity.getTransactionId(), modified)
                                .flatMap(body -> Observable.just(getTransactionStepPair(transactionEntity, modified)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap(pair -> {
                    database.penetrationDAO().markPenetrationsAsSentBundled(pair.second);
                    return Observable.just(pair.first);
                })
                .flatMap(transactionEntity -> {
                    // Ids are recorded before the changes, so the original local ids are used for
                    // marking. A negative penetrationId becomes null, and penetrationProductsId is
                    // kept only when greater than zero, so both 0 and negative ids are sent as
                    // null.
                    List<PenetrationProductsEntity> created = database.penetrationProductsDAO().getCreatedPenetrationProducts(projectCheckOutEntity.projectId);
                    List<Long> backupIds = new ArrayList<>(created.size());

                    Observable.fromIterable(created)
                            .doOnNext(penetrationProductsEntity -> backupIds.add(penetrationProductsEntity.penetrationProductsId))
                            .flatMap(entity -> {
                                entity.penetrationId = entity.penetrationId != null ? (entity.penetrationId < 0 ? null : entity.penetrationId) : null;
                                entity.penetrationProductsId = entity.penetrationProductsId > 0 ? entity.penetrationProductsId : null;
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (created != null && !created.isEmpty()) {
                        return restService.createPenetrationProductsEntity(transactionEntity.getTransactionId(), created)
                                .flatMap(body -> Observable.just(Pair.create(transactionEntity, backupIds)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap((Function<Pair<TransactionEntity, List<Long>>, ObservableSource<TransactionEntity>>) pair -> {
                    database.penetrationProductsDAO().updateStatusToSentForPenetrationProducts(pair.second);
                    return Observable.just(pair.first);
                })
                .flatMap(transactionEntity -> {
                    // Only a negative penetrationId is cleared on deleted products. The ids for
                    // the status update are read after the request through getTransactionStepPair.
                    List<PenetrationProductsEntity> deletedItems = database.penetrationProductsDAO().getDeletedPenetrationProducts(projectCheckOutEntity.projectId);

                    Observable.fromIterable(deletedItems)
                            .flatMap(entity -> {
                                entity.penetrationId = entity.penetrationId != null && entity.penetrationId < 0 ? null : entity.penetrationId;
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (deletedItems != null && !deletedItems.isEmpty()) {
                        return restService.deletePenetrationProductsEntity(transactionEntity.getTransactionId(), deletedItems)
                                .flatMap(body -> Observable.just(getTransactionStepPair(transactionEntity, deletedItems)));
                    } else {
                        return Observable.just(getTransactionStepEmptyPair(transactionEntity));
                    }
                })
                .flatMap((Function<Pair<TransactionEntity, List<Long>>, ObservableSource<TransactionEntity>>) pair -> {
                    database.penetrationProductsDAO().updateStatusToSentForPenetrationProducts(pair.second);
                    return Observable.just(pair.first);
                })
                .flatMap(transactionEntity -> {
                    // Every created attribute's id is collected before the filter, but only
                    // attributes with a non-empty selectedValue are copied and sent. The changes
                    // apply to the copies, not to the loaded entities. For example, with three
                    // created attributes of which one has an empty value, ids holds three entries,
                    // mappedItems holds two, and all three are marked after a successful upload.
                    List<PenetrationAttributeEntity> items = database.penetrationAttributeDAO().getCreatedPenetrationAttributesByProjectId(projectCheckOutEntity.projectId);
                    List<Long> ids = new ArrayList<>(items.size());
                    List<PenetrationAttributeEntity> mappedItems = new ArrayList<>();

                    Observable.fromIterable(items)
                            .doOnNext(penetrationAttributeEntity -> ids.add(penetrationAttributeEntity.penetrationAttributeId))
                            .filter(penetrationAttributeEntity -> !TextUtils.isEmpty(penetrationAttributeEntity.selectedValue))
                            .flatMap(entity -> {
                                PenetrationAttributeEntity item = new PenetrationAttributeEntity(entity);
                                item.penetrationId = item.penetrationId < 0 ? null : item.penetrationId;
                                // An attribute id of zero is kept here, unlike product ids, which
                                // are sent as null at zero.
                                item.penetrationAttributeId = item.penetrationAttributeId >= 0 ? item.penetrationAttributeId : null;
                                item.syncStatus = 1;
                                return Observable.just(item);
                            })
                            .subscribe(mappedItems::add);

                    // When no attribute has a value, the collected ids are marked directly without
                    // any request, so attributes with empty values are never uploaded.
                    if (!mappedItems.isEmpty()) {
                        return restService.createPenetrationAttributeEntity(transactionEntity.getTransactionId(), mappedItems)
                                .flatMap(body -> Observable.just(Pair.create(transactionEntity, ids)))
                                .flatMap((Function<Pair<TransactionEntity, List<Long>>, ObservableSource<Boolean>>) pair -> {
                                    database.penetrationAttributeDAO().setSyncStatusToSendForPenetrationAttributesBundled(pair.second);
                                    return Observable.just(true);
                                })
                                .flatMap((Function<Boolean, ObservableSource<TransactionEntity>>) result -> Observable.just(transactionEntity));

                    } else {
                        database.penetrationAttributeDAO().setSyncStatusToSendForPenetrationAttributesBundled(ids);
                    }

                    return Observable.just(transactionEntity);
                })
                .flatMap(transactionEntity -> {
                    // Updated attributes are changed in place and then sent. An empty
                    // penetrationLocalUniqueId is sent as null, and an applyOrder of 0 is replaced
                    // by the application's getApplyOrder value.
                    List<PenetrationAttributeEntity> items = database.penetrationAttributeDAO().getUpdatedPenetrationAttributesByProjectId(projectCheckOutEntity.projectId);

                    Observable.fromIterable(items)
                            .flatMap(entity -> {
                                entity.penetrationLocalUniqueId = entity.penetrationLocalUniqueId == null || entity.penetrationLocalUniqueId.isEmpty() ? null : entity.penetrationLocalUniqueId;
                                entity.syncStatus = 1;
                                if (entity.applyOrder == 0) {
                                    entity.applyOrder = LandaliaApplication.getApplyOrder();
                                }
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (items != null && !items.isEmpty()) {
                        return restService.updatePenetrationAttributeEntity(transactionEntity.getTransactionId(), items)
                                .flatMap(body -> Observable.just(getTransactionStepPair(transactionEntity, items)))
                                .flatMap((Function<Pair<TransactionEntity, List<Long>>, ObservableSource<Boolean>>) pair -> {
                                    database.penetrationAttributeDAO().setSyncStatusToSendForPenetrationAttributesBundled(pair.second);
                                    return Observable.just(true);
                                })
                                .flatMap((Function<Boolean, ObservableSource<TransactionEntity>>) result -> Observable.just(transactionEntity));

                    } else {
                        return Observable.just(transactionEntity);
                    }
                })
                .flatMap(transactionEntity -> {
                    // Ids are collected before the changes. The rows are marked only inside the
                    // response handler, so if the delete request fails they stay pending.
                    List<PenetrationAttributeEntity> items = database.penetrationAttributeDAO().getDeletedPenetrationAttributesByProjectId(projectCheckOutEntity.projectId);
                    List<Long> ids = new ArrayList<>(items.size());

                    Observable.fromIterable(items)
                            .doOnNext(entity -> ids.add(entity.penetrationAttributeId))
                            .flatMap(entity -> {
                                entity.penetrationId = entity.penetrationId < 0 ? null : entity.penetrationId;
                                entity.syncStatus = 1;
                                return Observable.just(entity);
                            })
                            .subscribe();

                    if (items != null && !items.isEmpty()) {
                        return restService.deletePenetrationAttributeEntity(transactionEntity.getTransactionId(), items)
                                .flatMap(body -> {
                                    database.penetrationAttributeDAO().setSyncStatusToSendForPenetrationAttributesBundled(ids);
                                    return Observable.just(true);
                                })
                                .flatMap((Function<Boolean, ObservableSource<TransactionEntity>>) result -> Observable.just(transactionEntity));

                    } else {
                        return Observable.just(transactionEntity);
                    }
                })
                .doOnNext(transactionEntity -> setOperation(SyncState.UPLOAD_IMAGES, projectCheckOutEntity.projectName))
                .flatMap(transactionEntity -> imageUploaderService.startProcessing(transactionEntity, projectCheckOutEntity.projectId))
                .flatMap(transactionEntity -> {
                    // Each log entry gets the device id, the current user id, the device type and,
                    // when missing, a category id looked up by name within this project. If
                    // filling in one entry fails, the error is logged and the entry is sent as it
                    // is. The request is made even when the list is empty.
                    List<ItemAuditLogEntity> logs = database.itemAuditLogEntityDAO().getByProjectId(projectCheckOutEntity.projectId);

                    for (ItemAuditLogEntity i : logs) {
                        try {
                            i.itemId = (i.itemId < 0) ? null : i.itemId;
                            i.uuid = uuidInfo.getId();
                            i.userId = (long) UserSettings.getInstance(LandaliaApplication.getAppContext()).getUserDetails().getUser().getUserId();
                            i.deviceType = "Android";

                            i.categoryId = i.categoryId != null ? i.categoryId : database.subProjectDAO().getCategoryId(i.categoryName, projectCheckOutEntity.projectId);
                        } catch (Exception e) {
                            Logger.saveErrorLog(e.getMessage());
                        }
                    }

                    try {
                        // This request has its own subscriber, so its failure is only logged and
                        // never reaches this chain's error path. The entries are marked as sent
                        // only on success.
                        restService.createAuditLogs(transactionEntity.getTransactionId(), logs)
                                .flatMap(resultBody -> Observable.just(getTransactionStepPair(transactionEntity, logs)))
                                .subscribe(transactionStepPair -> database.itemAuditLogEntityDAO().markAsSentBundled(transactionStepPair.second)
                                        , throwable -> Logger.saveErrorLog(throwable.getMessage()));
                    } catch (Exception e) {
                        Logger.saveErrorLog(e.getMessage());
                    }
                    return Observable.just(transactionEntity);
                })
                .flatMap(transactionEntity -> {
                    // Hierarchy audit entries are filled in and uploaded the same way as item
                    // audit logs, without the category lookup, and their errors are likewise only
                    // logged.
                    List<HierarchyAuditEntity> listHAE = database.hierarchyAuditDAO().getByProjectId(projectCheckOutEntity.projectId);

                    for (HierarchyAuditEntity i : listHAE) {
                        try {
                            i.hierarchyId = (i.hierarchyId < 0) ? null : i.hierarchyId;
                            i.uuid = uuidInfo.getId();
                            i.userId = (long) UserSettings.getInstance(LandaliaApplication.getAppContext()).getUserDetails().getUser().getUserId();
                            i.deviceType = "Android";
                        } catch (Exception e) {
                            Logger.saveErrorLog(e.getMessage());
                        }
                    }

                    try {
                        restService.createHierarchyAuditLogs(transactionEntity.getTransactionId(), listHAE)
                                .flatMap(resultBody -> Observable.just(getTransactionStepPair(transactionEntity, listHAE)))
                                .subscribe(transactionStepPair -> database.hierarchyAuditDAO().markAsSent(transactionStepPair.second)
                                        , throwable -> Logger.saveErrorLog(throwable.getMessage()));
                    } catch (Exception e) {
                        Logger.saveErrorLog(e.getMessage());
                    }
                    return Observable.just(transactionEntity);
                })
                .flatMap(transactionEntity -> restService.commitTransaction(transactionEntity.getTransactionId()))
                .doOnNext(resultBody -> Log.d(TAG, "sync: commit=SUCCESS"))
                .flatMap(resultBody -> getTransaction(projectCheckOutEntity))
                .flatMap(transactionEntity -> {
                    // Deleting the row makes the next sync of this project begin a new server
                    // transaction.
                    database.transactionDAO().delete(transactionEntity);
                    return Observable.just(transactionEntity);
                })
                .doOnNext(transactionEntity -> Log.d(TAG, "sync: Downloading project " + projectCheckOutEntity.projectName + ", id=" + projectCheckOutEntity.projectId + ", local version=" + projectCheckOutEntity.version))
                .doOnNext(transactionEntity -> setOperation(SyncState.DOWNLOAD_PROJECT, projectCheckOutEntity.projectName))
                .flatMap(transactionEntity -> restService.getProject(projectCheckOutEntity.projectId, projectCheckOutEntity.version))
                .flatMap(downloadedProject -> database.pullProjectDAO().applyProject(downloadedProject, projectCheckOutEntity.projectId))
                .flatMap((Function<Boolean, ObservableSource<List<PenetrationImageEntity>>>) result -> database.penetrationImageDAO().getAllUploaded(projectCheckOutEntity.projectId).toObservable())
                .flatMap((Function<List<PenetrationImageEntity>, ObservableSource<Boolean>>) uploadedImages -> {
                    // The uploaded image rows are loaded before they are deleted, so their file
                    // paths are still known when the files are removed afterwards.
                    database.penetrationImageDAO().deleteUploaded(projectCheckOutEntity.projectId);

                    for (PenetrationImageEntity img : uploadedImages) {
                        Utils.deleteFile(img.path);
                    }
                    return Observable.just(true);
                })
                .doOnNext(result -> setOperation(SyncState.DOWNLOAD_RESOURCES, projectCheckOutEntity.projectName))
                .flatMap(readyResult -> downloadResourcesManager.startProcessing(projectCheckOutEntity.projectId))
                .doOnError(throwable -> {
                    // Runs before the error callback. Only 400, 403 and 409 trigger a rollback,
                    // and the rollback runs asynchronously on the io scheduler. A 401 sets a
                    // message without a rollback, other HTTP codes are only logged, and the
                    // callback then marks the sync FAILED.
                    if (throwable instanceof HttpException) {
                        HttpException exception = (HttpException) throwable;
                        ResponseBody body = exception.response().errorBody();
                        // A null error body is replaced by "[{}]". The 403 branch uses that text
                        // to detect an empty body.
                        String responseBodyString = body != null ? body.string() : "[{}]";
                        String message = String.format("HTTP%s: %s", exception.code(), responseBodyString);
                        String description = String.format("Sync for a project is failed. \nProjectId; %d, \nProjectName: %s\nReason: %s", projectCheckOutEntity.projectId, projectCheckOutEntity.projectName, message);
                        Log.e(TAG, description);
                        Logger.saveErrorLog(description);

                        ErrorMessage errorMessage = new ErrorMessage();
                        switch (exception.code()) {
                            case 400:
                                rollback(projectCheckOutEntity);
                                errorMessage.type = ErrorMessage.TYPE_BUSINESS;
                                errorMessage.subtype = ErrorMessage.SUBTYPE_UNKNOWN;
                                setFailedWithMessage(errorMessage);
                                break;
                            // Same mapping as the 401 case of the probe in sync(): the type code
                            // is set literally and the subtype comes from errorId when the body
                            // parses.
                            case 401:
                                errorMessage.type = 3;
                                errorMessage.subtype = 0;
                                try {
                                    JSONObject json = new JSONObject(responseBodyString);
                                    String errorId = json.getString("errorId");
                                    errorMessage.subtype = Integer.parseInt(errorId);
                                } catch (JSONException e) {
                                    Logger.saveErrorLog(e.getMessage());
                                }
                                setFailedWithMessage(errorMessage);
                                break;
                            // A 403 from a request whose URL ends in "delta" with an empty body is
                            // taken to mean that the project was unassigned or deleted. A
                            // description naming this project is built in place of the body. Any
                            // other 403 uses the server's body as the description.
                            case 403:
                                rollback(projectCheckOutEntity);
                                errorMessage.type = ErrorMessage.TYPE_ACCESS;
                                errorMessage.subtype = ErrorMessage.SUBTYPE_FORBIDDEN;
                                String path = "";
                                // Each link of the response, request and URL is checked for null,
                                // so path stays empty, and isDeltaRequest false, when any of them
                                // is missing.
                                if(exception.response() != null && exception.response().raw() != null && exception.response().raw().request() != null && exception.response().raw().request().url() != null) {
                                    path = exception.response().raw().request().url().toString();
                                }
                                boolean isDeltaRequest = path.endsWith("delta");
                                if(responseBodyString.equals("[{}]") && isDeltaRequest) {
                                    errorMessage.subtype = ErrorMessage.SUBTYPE_UNASSIGNED_DELETED;

                                    ErrorMessage.ErrorDescription[] descriptions = new ErrorMessage.ErrorDescription[1];
                                    descriptions[0] = new ErrorMessage.ErrorDescription();
                                    descriptions[0].culprit = new ErrorMessage.Culprit();
                                    descriptions[0].culprit.projectId = projectCheckOutEntity.projectId;
                                    descriptions[0].culprit.projectName = projectCheckOutEntity.projectName;

                                    // Gson turns the one-element array into JSON, so the message
                                    // gets its description through the same setDescriptionFromJson
                                    // call used for server bodies.
                                    Gson gson = new Gson();
                                    responseBodyString = gson.toJson(descriptions, ErrorMessage.ErrorDescription[].class);

                                    // a project still at version 0 is removed locally
                                    if(projectCheckOutEntity.version == 0L) {
                                        deleteProject(projectCheckOutEntity.projectId);
                                    }
                                }
                                errorMessage.setDescriptionFromJson(responseBodyString);
                                setFailedWithMessage(errorMessage);
                                break;
                            // A conflict rolls back the transaction and passes the server's
                            // description on to the user-facing message.
                            case 409:
                                rollback(projectCheckOutEntity);
                                errorMessage.type = ErrorMessage.TYPE_BUSINESS;
                                errorMessage.setDescriptionFromJson(responseBodyString);
                                setFailedWithMessage(errorMessage);
                                break;
                        }
                    } else if (throwable instanceof IOException) {
                        Logger.saveErrorLog(throwable.getMessage());
                        ErrorMessage errorMessage = new ErrorMessage(ErrorMessage.TYPE_CONNECTION);
                        errorMessage.subtype = ErrorMessage.SUBTYPE_NO_CONNECTION;

                        setFailedWithMessage(errorMessage);
                    } else {
                        Logger.saveErrorLog(throwable.getMessage());
                    }
                    // The session count is lowered once, in the subscriber's error callback.
                    // Removal is by value, through List.remove(Object). If the id type became int,
                    // remove(int) would remove by index instead.
                    projectSyncInProgressList.remove(projectCheckOutEntity.projectId);
                })
                .compose(RxThreads.ioToMain())
                .subscribe(result -> {
                    // Only the session that brings the count to zero sets SUCCESS, replays a
                    // queued sync and cleans up files, in that order.
                    if (sessionsCount.decrementAndGet() == 0) {
                        setState(SyncState.SUCCESS);

                        if (syncRequested.getAndSet(false)) {
                            sync();
                        }

                        cleanupResources();
                    }
                    projectSyncInProgressList.remove(projectCheckOutEntity.projectId);
                    Logger.saveErrorLog("project " + projectCheckOutEntity.projectId + " synced, status: SUCCESS");
                    Log.d(TAG, "sync: SUCCESS");
                }, throwable -> {
                    // The counter is lowered without a zero check, and SUCCESS is never set here.
                    // For example, with two projects, A fails (count 2→1, state FAILED) and then B
                    // succeeds (1→0), which sets state SUCCESS while A's error message stays
                    // attached.
                    sessionsCount.decrementAndGet();
                    projectSyncInProgressList.remove(projectCheckOutEntity.projectId);
                    Logger.saveErrorLog(throwable.getMessage());
                    Logger.saveErrorLog("project " + projectCheckOutEntity.projectId + " synced, status: FAILED");
                    Log.d(TAG, "sync: FAILED");
                    throwable.printStackTrace();

                    setState(SyncState.FAILED);
                });
    }

    @NonNull
    private Pair<TransactionEntity, List<Long>> getTransactionStepPair(TransactionEntity transactionStep, List<? extends IdentEntity> backupItems) {
        List<Long> ids = new ArrayList<>();
        for (IdentEntity item : backupItems) {
            ids.add(item.getId());
        }
        return Pair.create(transactionStep, ids);
    }

    @NonNull
    private Pair<TransactionEntity, List<Long>> getTransactionStepEmptyPair(TransactionEntity transactionEntity) {
        return Pair.create(transactionEntity, Collections.emptyList());
    }

    /**
     * In the PDF folder, every file whose name does not end in ".pdf" is deleted. In the images
     * folder, only files ending in ".fdm" are deleted. A ".nomedia" file is then created there if
     * missing so that the Android media scanner skips the folder. All steps share one try block,
     * so an exception, including a null from listFiles, ends the cleanup silently and skips the
     * remaining steps.
     */
    private void cleanupResources() {
        try {
            File pdfFolder = Utils.createAndGetPdfPath(LandaliaApplication.getAppContext(), null);
            if (pdfFolder != null) {
                for (File pdf : pdfFolder.listFiles()) {
                    if (!pdf.getName().endsWith(".pdf")) {
                        pdf.delete();
                    }
                }
            }

            File imagesFolder = Utils.getExternalFilePath(LandaliaApplication.getAppContext(), "LandaliaCFS-DM/Attachments/Images/");
            if(imagesFolder != null) {
                for (File file : imagesFolder.listFiles()) {
                    if (file.getName().endsWith(".fdm")) {
                        file.delete();
                    }
                }
            }

            File nomediaFile = new File(Utils.getExternalFilePath(LandaliaApplication.getAppContext(), "LandaliaCFS-DM/Attachments/Images/"), ".nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs asynchronously on the io scheduler. Local sync flags are reset in each DAO first, then
     * the local transaction row is deleted, and only after that is the server asked to roll back.
     * If the server call fails, local data is therefore already marked for resending and the
     * failure is only logged.
     */
    private void rollback(ProjectCheckOutEntity projectCheckOutEntity) {
        try {
            Observable.just(projectCheckOutEntity).subscribeOn(Schedulers.io())
                    .flatMap(this::getTransactionFromDBAsObservable)
                    .flatMap(transactionEntity -> {
                        // getTransactionFromDB returns an entity with a null id when nothing is
                        // stored. Throwing here sends that case to the error callback, so no DAO
                        // reset and no server request happen.
                        if (transactionEntity.id == null) {
                            throw new RuntimeException("tried to rollback from DB deleted transaction. Project Id: " + projectCheckOutEntity.projectId);
                        } else {
                            return Observable.just(transactionEntity);
                        }
                    })
                    .flatMap(transactionEntity -> {
                        database.hierarchyChildDAO().rollbackTransaction(transactionEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.penetrationDAO().rollbackTransaction(transactionEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.penetrationProductsDAO().rollbackTransaction(transactionEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.penetrationAttributeDAO().rollbackTransaction(transactionEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.penetrationImageDAO().rollbackTransaction(transactionEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.itemAuditLogEntityDAO().rollbackSent(projectCheckOutEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.hierarchyAuditDAO().rollbackSent(projectCheckOutEntity.projectId);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> {
                        database.transactionDAO().delete(transactionEntity);
                        return Observable.just(transactionEntity);
                    })
                    .flatMap(transactionEntity -> restService.rollbackTransaction(transactionEntity.transactionId).flatMap(responseBodyResponse -> Observable.just(transactionEntity)))
                    .subscribe(transactionEntity -> {
                        Log.d(TAG, "rollback: SUCCESS on " + transactionEntity.transactionId);
                        Logger.saveErrorLog("rollback: SUCCESS on " + transactionEntity.transactionId);
                    }, throwable -> {
                        throwable.printStackTrace();
                        Logger.saveErrorLog("Rollback failed: " + throwable.getMessage());
                    });
        } catch (Exception e) {
            Logger.saveErrorLog("tried to rollback from DB deleted transaction. Project Id: " + projectCheckOutEntity.projectId);
        }
    }

    /**
     * Runs on the io scheduler without waiting. The header row is deleted before the project data,
     * and errors inside the chain are not caught by this try block.
     */
    private void deleteProject(Long projectId) {
        try {
            Observable.just(projectId).subscribeOn(Schedulers.io())
                    .flatMap(id -> {
                        database.deleteProjectDAO().deleteProjectHeader(id);
                        database.deleteProjectDAO().deleteProject(id);
                        return Observable.just(id);
                    }).subscribe();
        } catch (Exception e) {
            Logger.saveErrorLog("Tried to delete Project with id: " + projectId);
        }

    }

    /**
     * The stored row is looked up when this method is called, not when the result is subscribed.
     * An existing transaction is reused, so a sync that failed earlier continues the same server
     * transaction. Otherwise a new one is begun and stored with the project's id before it is
     * emitted, which lets the post-commit lookup and rollback find it.
     */
    private Observable<TransactionEntity> getTransaction(ProjectCheckOutEntity project) {
        TransactionEntity localTransaction = getTransactionFromDB(project);
        if (localTransaction.id == null) {
            Logger.saveErrorLog("transaction for project " + project.projectId + ", send initialization request to server");
            return restService.beginTransaction()
                    .flatMap(transaction -> {
                        TransactionEntity tx = new TransactionEntity(transaction);
                        tx.projectId = project.projectId;
                        database.transactionDAO().insert(tx);
                        return Observable.just(tx);
                    });
        } else {
            Logger.saveErrorLog("transaction for project " + project.projectId + " was received from DB");
            return Observable.just(localTransaction);
        }
    }

    /**
     * Wraps the lookup so it can be used as a flatMap step in rollback.
     */
    private Observable<TransactionEntity> getTransactionFromDBAsObservable(ProjectCheckOutEntity project) {
        return Observable.just(getTransactionFromDB(project));

    }

    /**
     * Never returns null. When no row exists, a new TransactionEntity is returned, and callers
     * detect that case by checking id for null.
     */
    private TransactionEntity getTransactionFromDB(ProjectCheckOutEntity project) {
        TransactionEntity dbTransaction = database.transactionDAO().getByProjectId(project.projectId);
        return (dbTransaction == null) ? new TransactionEntity() : dbTransaction;
    }

    /**
     * Changes the subject's current object in place and emits it again. operation, projectName and
     * errorMessage are left unchanged.
     */
    private void setState(int state) {
        SyncState syncState = stateSubject.getValue();
        syncState.state = state;
        Logger.verbose("state changed to " + state);
        stateSubject.onNext(syncState);
    }

    /**
     * Sets FAILED and the message on the same shared object. The message stays until confirmRead
     * clears it or a new IN_PROGRESS instance replaces the object.
     */
    private void setFailedWithMessage(ErrorMessage message) {
        SyncState syncState = stateSubject.getValue();
        syncState.state = SyncState.FAILED;
        syncState.errorMessage = message;
        Logger.verbose("state changed to " + SyncState.FAILED + " (FAILED)");
        stateSubject.onNext(syncState);
    }

    /**
     * Leaves state and errorMessage unchanged, so an operation update during a run keeps the
     * current state.
     */
    private void setOperation(int operation, String projectName) {
        SyncState syncState = stateSubject.getValue();
        syncState.operation = operation;
        syncState.projectName = projectName;
        Logger.verbose("operation changed to " + operation);
        stateSubject.onNext(syncState);
    }
}

/*
 * Application entry point that builds the dependency-injection components, sets the base URL,
 * starts the logging thread and keeps the process-wide penetration and audit-log state. That state
 * lives in three static BehaviorSubjects, each seeded with an empty entity. Because onCreate
 * registers this object with ProcessLifecycleOwner, process ON_STOP writes the subjects' latest
 * values to Hawk as serialized bytes and ON_START reads them back into the subjects. Static
 * accessors reach the components through the application context, and two atomic counters hand out
 * ordering numbers and ids.
 */
package com.landalia.mobile.fdm;

import android.app.Application;
import android.app.NotificationManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.di.AppComponent;
import com.landalia.mobile.fdm.di.AppModule;
import com.landalia.mobile.fdm.di.DaggerAppComponent;
import com.landalia.mobile.fdm.di.ViewModelComponent;
import com.landalia.mobile.fdm.di.ViewModelModule;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.logging.LoggerThread;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.Utils;
import com.orhanobut.hawk.Hawk;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicLong;

public class LandaliaApplication extends Application implements LifecycleObserver {
    public static final String NEW_APP_BUNDLE_URI = "com.landalia.mobile.DocuManager";

    /**
     * Set in onCreate; getAppContext returns null if it is called before then.
     */
    private static Context context;
    private AppComponent appComponent;
    private ViewModelComponent viewModelComponent;

    private static NotificationManager notificationManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Starts at the wall-clock time in milliseconds, so the values handed out during a process
     * begin just above its start time.
     */
    private static volatile AtomicLong order = new AtomicLong(System.currentTimeMillis());

    /**
     * Starts at the negated nanoTime and only counts down, so getNewId never repeats a value
     * within one process.
     */
    private static volatile AtomicLong id = new AtomicLong(System.nanoTime() * -1);

    static {
        System.out.println("==========================================================");
        System.out.println("order initialized " + order.get());
        System.out.println("id initialized " + id.get());
        System.out.println("==========================================================");
        System.out.println("==========================================================");
    }

    public static final String TAG = "LandaliaApplication";

    public static final String CURRENT_PENETRATION = "current_penetration";
    public static final String INITIAL_PENETRATION = "initial_penetration";
    public static final String AUDIT_LOG = "audit_log";
    public static final String IS_NEW_APP_INSTALLED = "is_new_app_installed";
    private CompositeDisposable hawkDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        // If the app is built as a release version we initialise the Crashlytics library
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            Fabric.with(this, new Crashlytics());
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } 

        // The app component has to exist before createViewModelComponent runs below, because that
        // method calls appComponent.plus.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering here lets ProcessLifecycleOwner deliver the process ON_START and ON_STOP
        // events to the annotated handlers below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Hawk has to be initialised before the base-URL lookup that follows and before the
        // lifecycle handlers read and write Hawk.
        Hawk.init(context).build();

        // With the selector on, a URL stored in Hawk under "baseUrl" wins, and
        // BuildConfig.BASE_URL is only the fallback when no value is stored.
        if (BuildConfig.ENABLE_SELECTOR){
            LandaliaConstants.BASE_URL = Hawk.get("baseUrl", BuildConfig.BASE_URL);
        }else {
            LandaliaConstants.BASE_URL = BuildConfig.BASE_URL;
        }
        Logger.verbose("Loaded base URL: "+ LandaliaConstants.BASE_URL);
        createViewModelComponent();
        // The layout choice comes from the is_landscape boolean resource, so it follows the
        // resource qualifiers of the configuration at startup.
        LandaliaConstants.IS_MULTI_PANE = getResources().getBoolean(R.bool.is_landscape);
        initializeLoggingThread();
    }

    public static AppComponent getAppComponent(Context context) {
        return LandaliaApplication.get(context).appComponent;
    }

    public static LandaliaApplication get(Context context) {
        return (LandaliaApplication) context.getApplicationContext();
    }

    /**
     * Each call returns one more than the last. For example, if order started at 1000, the first
     * two calls return 1001 and 1002.
     */
    public static long getApplyOrder() {
        return order.incrementAndGet();
    }


    /**
     * Each call returns one less than the last, so ids move away from the starting value in the
     * opposite direction to getApplyOrder.
     */
    public static long getNewId() {
        return id.decrementAndGet();
    }

    /**
     * Replaces any earlier view-model component with a new subcomponent of the app component, and
     * also returns it to the caller.
     */
    public ViewModelComponent createViewModelComponent() {
        viewModelComponent = appComponent.plus(new ViewModelModule());
        return viewModelComponent;
    }

    public static ViewModelComponent getViewModelComponent(Context context) {
        return LandaliaApplication.get(context).viewModelComponent;
    }

    /**
     * After this, getViewModelComponent returns null until createViewModelComponent is called
     * again.
     */
    public void releaseViewModelComponent() {
        viewModelComponent = null;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Stops the singleton logger whose runnable initializeLoggingThread started.
        LoggerThread loggerThread = LoggerThread.getInstance();
        loggerThread.stopThread();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded once startup begins.
        MultiDex.install(this);
    }

    private void initializeLoggingThread(){
        LoggerThread loggerThread = LoggerThread.getInstance();
        // Each call starts a new thread around the same singleton runnable; onCreate calls this
        // once.
        Thread thread = new Thread(loggerThread);
        thread.start();
    }

    @Deprecated
    public static Context getAppContext() {
        return LandaliaApplication.context;
    }

    /**
     * Seeding each subject with an empty entity means getValue returns an object, not null, even
     * before anything is set or restored.
     */
    private static final BehaviorSubject<PenetrationEntityExt> initialPenModel = BehaviorSubject.createDefault(new PenetrationEntityExt());

    private static final BehaviorSubject<PenetrationEntityExt> currentPenModel = BehaviorSubject.createDefault(new PenetrationEntityExt());


    private static final BehaviorSubject<ItemAuditLogEntity> itemAuditLogEntity = BehaviorSubject.createDefault(new ItemAuditLogEntity());

    public static void setInitialPenetration(PenetrationEntityExt penetrationEntity) {
        initialPenModel.onNext(penetrationEntity);
    }


    public static BehaviorSubject<PenetrationEntityExt> getInitialPenetration() {
        return initialPenModel;
    }

    /**
     * Every update to the current penetration also pushes a new audit-log entity built from it, so
     * the audit subject always tracks the latest current value.
     */
    public static void setCurrentPenetration(PenetrationEntityExt penetrationEntity) {
        currentPenModel.onNext(penetrationEntity);
        itemAuditLogEntity.onNext(new ItemAuditLogEntity(penetrationEntity));
    }

    public static BehaviorSubject<PenetrationEntityExt> getCurrentPenetration() {
        return currentPenModel;
    }

    public static BehaviorSubject<ItemAuditLogEntity> getItemAuditLogEntity() {
        return itemAuditLogEntity;
    }

    /**
     *  Saves the current penetration, initial penetration and audit log state in Hawk
     *  as serialized byte arrays when the app process is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationStopped(){
        // All three writes share one try block, so if one serialization throws, the writes after
        // it are skipped and Hawk keeps older bytes for those keys.
        PenetrationEntityExt entity = currentPenModel.getValue();
        try {
            Hawk.put(CURRENT_PENETRATION, Utils.serialize(entity));
            Hawk.put(INITIAL_PENETRATION, Utils.serialize(initialPenModel.getValue()));
            Hawk.put(AUDIT_LOG, Utils.serialize(itemAuditLogEntity.getValue()));
        } catch (Exception e) {
            Log.d(TAG, "State serialization failed", e);
            Logger.saveErrorLog("State serialization failed");
        }
    }

    /**
     * Restores the state saved in onApplicationStopped() from Hawk and publishes it
     * to the corresponding subjects when the app process is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onApplicationStarted(){
        // The flag is only ever set to true here, so once the other package has been seen it stays
        // true in Hawk, even if that package is later removed.
        if (Utils.checkAppBundleExists(NEW_APP_BUNDLE_URI)) {
            Hawk.put(IS_NEW_APP_INSTALLED,true);
        }

        boolean isNewAppInstalled = Hawk.get(IS_NEW_APP_INSTALLED,false);
        Log.d(TAG,"is_new_app_installed: "+Boolean.toString(isNewAppInstalled));

        // Each subject is overwritten only when bytes are stored for its key; otherwise it keeps
        // its in-memory value, which at first start is the empty seed.
        byte[] captureStateByteArray = Hawk.get(CURRENT_PENETRATION);
        if (captureStateByteArray != null) {
            PenetrationEntityExt model = (PenetrationEntityExt) Utils.deserialize(captureStateByteArray);
            currentPenModel.onNext(model);
        }

        byte[] initialPenModelByteArray = Hawk.get(INITIAL_PENETRATION);
        if (initialPenModelByteArray != null) {
            PenetrationEntityExt model = (PenetrationEntityExt) Utils.deserialize(initialPenModelByteArray);
            initialPenModel.onNext(model);

        }

        byte[] itemAuditLogByteArray = Hawk.get(AUDIT_LOG);
        if (itemAuditLogByteArray != null) {
            ItemAuditLogEntity model = (ItemAuditLogEntity) Utils.deserialize(itemAuditLogByteArray);
            itemAuditLogEntity.onNext(model);

        }
    }

    /**
     *  Removes the persisted penetration and audit log state from Hawk.
     */
    public static void clearPersistedState() {
        // Only Hawk is cleared; the subjects keep their values, so the next ON_STOP writes them
        // back unless they are reset first.
        Hawk.delete(CURRENT_PENETRATION);
        Hawk.delete(INITIAL_PENETRATION);
        Hawk.delete(AUDIT_LOG);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory event is also written to the error log, not just logged verbosely.
        Logger.verbose("&&&&&&&&&&&&&--Low Memory--&&&&&&&&&&&&&&&&&&&&&");
        Logger.saveErrorLog("&&&&&&&&&&&&&--Low Memory--&&&&&&&&&&&&&&&&&&&&&");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory "+String.valueOf(level));
    }
}

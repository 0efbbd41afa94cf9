/*
 * Downloads a site's not-yet-downloaded penetration images and pending floor plan PDFs to local
 * storage, records them in the database, and publishes image progress through a BehaviorSubject
 * that holds one shared Status object. startProcessing lets each site have one image run at a
 * time, and releaseSite replays a single queued repeat request when that run ends. Image counts
 * flow through addImagesToDownload, onImageCompleted and onImagesBundleCompleted, which treat
 * overlapping runs as one session whose totals add up. Network calls run on a fixed thread pool,
 * and failed downloads are retried after a delay.
 */
package com.landalia.mobile.fdm.synchronization;

import android.util.Log;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * This service is responsible to download all media files necessary for current
 * mobile session - images and floor plans as PDF
 */
public class DownloadResourcesManager {
    public static final String TAG = "Downloader";

    /**
     * Mutable progress record. The one instance created for the subject is changed in place and
     * re-emitted on every update, so subscribers receive the same object each time rather than
     * snapshots.
     */
    public static class Status {
        public static final int IN_PROGRESS = 0x3CC;
        public static final int DONE = 0x140;
        public static final int FAILED = 0x3A5;
        public static final int IDLE = 0x37F;

        public int getState() {
            return state;
        }

        public int getImagesTotal() {
            return imagesTotal.get();
        }

        public int getImagesCompleted() {
            return imagesCompleted.get();
        }

        /**
         * Number of image runs currently open. The first run resets the counters, and later
         * overlapping runs add to them.
         */
        AtomicInteger imageSessionsCount = new AtomicInteger(0);
        AtomicInteger documentsSessionsCount = new AtomicInteger(0);

        public int state = IDLE;

        boolean imagesInProgress = false;
        AtomicInteger imagesTotal = new AtomicInteger(0);
        AtomicInteger imagesCompleted = new AtomicInteger(0);

        public boolean documentsInProgress = false;
        public AtomicInteger documentsTotal = new AtomicInteger(0);
        public AtomicInteger documentsCompleted = new AtomicInteger(0);

        /*
         * Holds the current list of inprogress values which are sites.
         */
        public Map<Long, Boolean> inProgressMap = new HashMap<>();

        /*
         * If a download is triggered again when it is in progress, it will refuse.
         * Therefore, adding site in idle progress map. When in progress completes, we
         * will check in idle progress map if it exists, will trigger the re download.
         */
        public Map<Long, Boolean> idleProgressMap = new HashMap<>();
    }

    /**
     * Retry limit and retry delay in seconds. Only floor plan downloads use these; image downloads
     * use their own fixed single retry.
     */
    private final int MAX_TRIES_COUNT = 5;
    private final long RETRY_TIMEOUT = 15;
    private CfsdmService restService;
    /**
     * Created with an initial Status so getValue() is non-null from the start. Every method here
     * reads and mutates that single value.
     */
    private BehaviorSubject<Status> status = BehaviorSubject.createDefault(new Status());

    private final Scheduler scheduler;
    private AppDatabase appDatabase;

    @Inject
    public DownloadResourcesManager(CfsdmService restService, AppDatabase appDatabase) {
        this.restService = restService;
        this.appDatabase = appDatabase;

        // Pool size is twice the core count with a floor of 5. For example, 2 cores give 4, which
        // is raised to 5, and 4 cores give 8.
        int threads = Runtime.getRuntime().availableProcessors() * 2;
        if (threads <= 4)
            threads = 5;

        scheduler = Schedulers.from(Executors.newFixedThreadPool(threads));
    }

    public BehaviorSubject<Status> getStatus() {
        return status;
    }

    /**
     * Opens an image session of the given size. If another session is already open, the total
     * grows: 3 pending plus a new run of 2 gives 5. Otherwise the total is set and the completed
     * count is reset to 0.
     */
    void addImagesToDownload(int items) {
        Status s = status.getValue();
        if (s.imageSessionsCount.incrementAndGet() > 1) { // new session with bigger total
            s.imagesTotal.addAndGet(items);
        } else {
            s.imagesTotal.set(items);
            s.imagesCompleted.set(0); // new session - reset counter
        }
        s.imagesInProgress = true;
        s.state = Status.IN_PROGRESS;

        status.onNext(s);
    }

    /**
     * Closes one session. The state is settled only when the last open session closes: FAILED if
     * fewer images completed than were counted (for example 4 of 5), otherwise DONE.
     */
    void onImagesBundleCompleted() {
        Status s = status.getValue();
        if (s.imageSessionsCount.decrementAndGet() == 0) {
            if (s.imagesCompleted.get() < s.imagesTotal.get())
                s.state = Status.FAILED;
            else
                s.state = Status.DONE;
            s.imagesInProgress = false;
        }
        status.onNext(s);
    }

    /**
     * Counts one saved image and re-emits the shared status. It is called once for each image the
     * download stream emits.
     */
    void onImageCompleted() {
        Status s = status.getValue();
        s.imagesCompleted.incrementAndGet();

        status.onNext(s);
    }

    /**
     * Returns true immediately while the work runs asynchronously. Under the lock, the
     * inProgressMap check allows one image run per site. A call made while that run is active only
     * marks the site in idleProgressMap, so repeated calls collapse into one replay.
     */
    public synchronized Observable<Boolean> startProcessing(Long siteId) {
        if (!status.getValue().inProgressMap.containsKey(siteId)) {
            status.getValue().inProgressMap.put(siteId, true);
            long startMs = System.currentTimeMillis();

            // Each list the DAO emits is registered as a session and flattened, and its images are
            // downloaded concurrently on the pool. Both the error path and the completion path
            // release the site, so the session counter is decremented either way.
            AppDatabase.getAppDatabase().penetrationImageDAO()
                    .observeAllNotDownloaded(siteId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .doOnNext(images -> addImagesToDownload(images.size()))
                    .flatMap(Observable::fromIterable)
                    .flatMap(f -> downloadImage(f))
                    .subscribe(
                            image -> onImageCompleted(),
                            throwable -> {
                                Log.d(TAG, String.format("Download failed (%d)",
                                        status.getValue().imagesCompleted.get()), throwable);
                                releaseSite(siteId);
                            },
                            () -> {
                                releaseSite(siteId);
                                Log.d(TAG, String.format("Image loading completed in %d ms",
                                        System.currentTimeMillis() - startMs));
                            });

            // The floor plan list is fetched on the calling thread when this line runs, because it
            // is passed as an argument, and the query takes no site id. downloadFloorPlan
            // subscribes internally, so this chain does not wait for the files to be written.
            Observable.fromIterable(AppDatabase.getAppDatabase()
                    .floorPlanDAO().getAllNotDownloaded())
                    .subscribeOn(Schedulers.io())
                    .flatMap(s -> downloadFloorPlan(s)).subscribe();
        } else {
            status.getValue().idleProgressMap.put(siteId, true);
        }
        return Observable.just(true);
    }

    /**
     * Runs when a site's image stream errors or completes. It closes the session and frees the
     * site, and if another request arrived meanwhile, it starts a new run. The nested
     * startProcessing call re-enters the same lock.
     */
    private synchronized void releaseSite(Long siteId) {
        onImagesBundleCompleted();
        status.getValue().inProgressMap.remove(siteId);
        if (status.getValue().idleProgressMap.containsKey(siteId)) {
            status.getValue().idleProgressMap.remove(siteId);
            startProcessing(siteId);
        }
    }

    /**
     * Any failure, whether from the network or the save, is logged and retried once after 200 ms.
     * range(1, 1) supplies a single retry token, so a second failure completes the retry stream
     * and this image's observable ends without a value or an error.
     */
    private Observable<PenetrationImageEntity> downloadImage(PenetrationImageEntity image) {
        return restService.downloadImage(image.penetrationImageId)
                .subscribeOn(scheduler)
                .flatMap(r -> {
                    if (saveImageAndUpdateDb(image, r))
                        return Observable.just(image);
                    return Observable.error(new RuntimeException("Unable to save image on disk"));
                })
                .doOnError(e -> Log.w(TAG, e.getMessage()))
                .retryWhen(errors -> errors.zipWith(
                        Observable.range(1, 1), (error, retryCount) -> retryCount)
                        .flatMap(retryCount -> {
                            // 200ms
                            long delay = 200;

                            return Observable.timer(delay, TimeUnit.MILLISECONDS);
                        }));
    }

    /**
     * Streams the body to a path derived from the image id, then sets both the download and sync
     * flags and updates the row. Returns true only when exactly one row was updated. Any
     * exception, including a write error, yields false, which downloadImage turns into an error.
     */
    private boolean saveImageAndUpdateDb(PenetrationImageEntity image, ResponseBody responseBody) {
        // set local path
        image.path = Utils.createAndGetImagePath(LandaliaApplication.getAppContext(),
                image.penetrationImageId.toString());

        try {
            File imageFile = new File(image.path);

            try (Source source = Okio.source(responseBody.byteStream());
                 BufferedSink sink = Okio.buffer(Okio.sink(imageFile))) {
                sink.writeAll(source);
            }

            image.downloadStatus = true;
            image.syncStatus = true;
            // update DB
            int affectedRows = appDatabase.penetrationImageDAO().update(image);

            return affectedRows == 1;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }

    /**
     * Starts its own subscription and returns the floor plan at once, before any bytes arrive. The
     * body is copied in 1 KB chunks to a PDF path, and the row is updated with that path. On
     * error, zipping with range(1, 6) waits 15 s for tries 1 to 5 and emits the error on the
     * sixth, so up to five retries run before the error handler logs.
     */
    private Observable<FloorPlanEntity> downloadFloorPlan(FloorPlanEntity floorPlan) {
        restService.downloadFloorPlan(floorPlan.floorPlanId).flatMap(body -> {
            floorPlan.path = Utils.createAndGetPdfPath(LandaliaApplication.getAppContext(),
                    floorPlan.floorPlanId.toString()).getAbsolutePath();
            try (final InputStream inputStream = body.byteStream();
                 final FileOutputStream fos = new FileOutputStream(floorPlan.path)) {
                byte[] buffer = new byte[1024];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }

                fos.flush();
                appDatabase.floorPlanDAO().update(floorPlan);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                return Observable.error(new RuntimeException("cannot save PDF to disc"));
            }
            return Observable.just(floorPlan);
        }).retryWhen(errors -> errors.zipWith(Observable.range(1, MAX_TRIES_COUNT + 1),
                (error, tryNo) -> tryNo > MAX_TRIES_COUNT
                        ? Observable.<Long>error(error)
                        : Observable.timer(RETRY_TIMEOUT, TimeUnit.SECONDS))
                .flatMap(delay -> delay)).subscribe(System.out::println, throwable ->
                Logger.error("Download tries count exceeded for floor plan: " + floorPlan.floorPlanId));

        return Observable.just(floorPlan);
    }
}

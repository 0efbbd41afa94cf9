/*
 * Uploads every not-yet-uploaded penetration image of a site under a transaction, then emits that
 * transaction. Images stored as encrypted .fdm files are first decrypted, re-encoded as JPEG and
 * relinked in the database before the multipart part is built. Each upload runs on a fixed thread
 * pool, is retried on failure, and marks the image synced in the database when it succeeds.
 */
package com.landalia.mobile.fdm.synchronization;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Pair;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;
import com.landalia.mobile.fdm.encryption.EncryptionEngine;
import com.landalia.mobile.fdm.encryption.EncryptionException;
import com.landalia.mobile.fdm.exception.SynchronizationException;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.entities.Transaction;
import com.landalia.mobile.fdm.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This service is responsible to upload all images of changed penetrations
 */
public class ImageUploaderService {
    public static final String TAG = "ImageUploaderService";

    private final int MAX_TRIES_COUNT = 5;

    private CfsdmService restService;

    private final Scheduler scheduler;

    @Inject
    public ImageUploaderService(CfsdmService restService) {
        this.restService = restService;

        // Uses the same sizing as the download manager: twice the core count, with at least 5
        // threads.
        int threads = Runtime.getRuntime().availableProcessors() * 2;
        if (threads <= 4)
            threads = 5;

        scheduler = Schedulers.from(Executors.newFixedThreadPool(threads));
    }

    /**
     * Uploads all images (change state from not_synced to synced)
     * @param transaction Start transaction object
     * @return observable emitting the transaction once all images are processed
     */
    public Observable<TransactionEntity> startProcessing(TransactionEntity transaction, Long siteId) {
        // toList waits for every upload to finish before the transaction is emitted. prepareBody
        // runs as the flatMap reaches each image, so a SynchronizationException it throws ends the
        // whole stream.
        return AppDatabase.getAppDatabase().penetrationImageDAO().getAllNotUploaded(siteId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .doOnNext(images -> Log.d(TAG, "Images: " + images.size()))
                .flatMap(Observable::fromIterable)
                .flatMap(entity -> Observable.just(Pair.create(entity, prepareBody(entity))))
                .flatMap(p -> uploadImage(transaction, p.first, p.second))
                .toList()
                .toObservable()
                .flatMap(r -> Observable.just(transaction));
    }


    /**
     * For a .fdm path, the whole file is read into memory, AES-decrypted, decoded to a bitmap and
     * written as a quality-100 JPEG at a new path. That path is named after penetrationImageId, or
     * after the current nanoTime when the id is null. The row is updated to the new path before
     * the encrypted file is deleted. The part's file name is penetrationId when it is positive,
     * otherwise the local unique id, followed by .jpg.
     */
    private MultipartBody.Part prepareBody(PenetrationImageEntity imageEntity) {
        try {
            String filePath = imageEntity.path;

            if (filePath.endsWith(".fdm")) {
                byte[] encrypted;
                try (RandomAccessFile file = new RandomAccessFile(imageEntity.path, "r")) {
                    encrypted = new byte[(int) file.length()];
                    file.readFully(encrypted);
                }
                byte[] decrypted = new EncryptionEngine().decryptUsingAES(encrypted);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);

                filePath = Utils.createAndGetImagePath(LandaliaApplication.getAppContext(),
                        (imageEntity.penetrationImageId != null ?
                                imageEntity.penetrationImageId : Long.valueOf(System.nanoTime())).toString());
                try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }

                String oldImagePath = imageEntity.path;
                // update path in db - relink to newly created image
                imageEntity.path = filePath;
                AppDatabase.getAppDatabase().penetrationImageDAO().update(imageEntity);
                // delete old encrypted
                new File(oldImagePath).delete();
            }

            String fileName = (imageEntity.penetrationId == null || imageEntity.penetrationId <= 0 ?
                    imageEntity.penetrationLocalUniqueId :
                    imageEntity.penetrationId.toString()) + ".jpg";
            File file = new File(filePath);

            return MultipartBody.Part.createFormData("file", fileName,
                    RequestBody.create(MediaType.parse("image/jpeg"), file));

        } catch (IOException e) {
            e.printStackTrace();
            throw new SynchronizationException(e);
        } catch (EncryptionException e) {
            e.printStackTrace();
            throw new SynchronizationException(e);
        }
    }

    /**
     * The id sent is penetrationId unless it is null or negative, in which case the local unique
     * id is used. A failed call is retried after 3 s up to five times through range(1, 5). After
     * that the retry stream completes, so this image's observable ends without an error.
     */
    private Observable uploadImage(Transaction transaction, PenetrationImageEntity imageEntity, MultipartBody.Part body) {
        String id = imageEntity.penetrationId == null || imageEntity.penetrationId < 0 ?
                imageEntity.penetrationLocalUniqueId :
                imageEntity.penetrationId.toString();
        String modified = imageEntity.lastModifiedDate.toGMTString();

        return restService.uploadImage(modified,
                body,
                transaction.getTransactionId(),
                id,
                imageEntity.type,
                imageEntity.applyOrder)
                .subscribeOn(scheduler)
                .flatMap(r -> markUploaded(imageEntity))
                .retryWhen(errors -> errors.zipWith(
                        Observable.range(1, MAX_TRIES_COUNT), (error, retryCount) -> retryCount)
                        .flatMap(retryCount -> {
                            long delay = 3;
                            return Observable.timer(delay, TimeUnit.SECONDS);
                        })
                );
    }


    /**
     * Sets syncStatus and writes the row, then emits true so that uploadImage has a value to pass
     * on.
     */
    private Observable<Boolean> markUploaded(PenetrationImageEntity imageEntity) {
        imageEntity.syncStatus = true;
        AppDatabase.getAppDatabase().penetrationImageDAO().update(imageEntity);

        return Observable.just(true);
    }
}

/*
 * Lets the user take a camera photo or pick a gallery image, shows it scaled down, and returns a
 * resized JPEG to the caller tagged as a pre or post install photo. onCreate reads the saved
 * resolution. On a fresh start it also empties the app's pictures folder and launches the chosen
 * source. onActivityResult fills photoFile and shows the preview, and the pre and post buttons
 * call saveImage, which writes the result file and finishes with its path. photoFile is the state
 * every step shares, and it survives recreation through the saved instance state.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.DialogOnAnyDeniedMultiplePermissionsListener;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ImagePreviewActivity extends BaseActivity {

    /**
     * Intent extra that selects the source; its value is one of the two request codes below.
     */
    public static final String EXTRA_SOURCE = "source";
    public static final int REQUEST_CAPTURE_IMAGE = 1021;
    public static final int REQUEST_TAKE_GALLERY_IMAGE = 682;
    public static final int SIZE_1MP = 1180;
    public static final int SIZE_2MP = 1670;
    public static final int SIZE_3MP = 2048;
    public static final int IMAGE_QUALITY = 75;
    /**
     * Longest side in pixels for previews and saved images, indexed by the stored resolution
     * setting.
     */
    public static final int[] IMAGE_RESOLUTION = {SIZE_1MP, SIZE_2MP, SIZE_3MP};
    /**
     * Static, so the value chosen by the most recent onCreate applies to every instance.
     */
    public static int targetDimension = SIZE_1MP;
    private static final String PHOTO_FILE = "photo_file";

    @BindView(R.id.image_preview)
    ImageView previewImage;

    private File photoFile;
    private Disposable disposable;
    private Uri photoURI;
    // Keeps the save target strongly reachable while the image decodes.
    private Target saveTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camerapreview);

        // Hawk returns 0 when nothing was stored, which selects SIZE_1MP. Index 1 gives 1670, so a
        // 4000 by 3000 photo is scaled to fit 1670 by about 1252.
        int settingsResolutionIndex = Hawk.get("image_resolution", 0);
        targetDimension = IMAGE_RESOLUTION[settingsResolutionIndex];

        ButterKnife.bind(this);
        setRequestedOrientation(LandaliaConstants.IS_MULTI_PANE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Only on a fresh start: after recreation the pictures folder and photoFile are kept, so a
        // pending result or the shown photo still has its file.
        if (savedInstanceState == null) {
            clearTempDirectory();
            startPicking();
        }
    }

    private void startPicking() {
        // Defaults to the camera when no extra is given; a value matching neither request code
        // starts nothing.
        int source = getIntent().getIntExtra(EXTRA_SOURCE, REQUEST_CAPTURE_IMAGE);
        if (source == REQUEST_CAPTURE_IMAGE) checkCameraPermissions();
        else if (source == REQUEST_TAKE_GALLERY_IMAGE) pickImageFromGallery();
    }

    private void checkCameraPermissions() {

        // Shows a dialog when either permission is refused; the composite below runs it alongside
        // the listener that decides what happens next.
        DialogOnAnyDeniedMultiplePermissionsListener dialogPermissionListener = DialogOnAnyDeniedMultiplePermissionsListener.Builder.withContext(this)
                .withTitle(R.string.cameraFail)
                .withButtonText(R.string.ok)
                .build();

        BaseMultiplePermissionsListener multipleListener = new BaseMultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Both camera and storage access must be granted; any refusal closes the activity.
                if (report.areAllPermissionsGranted()) {
                    takeCameraShot();
                } else {
                    finish();
                }
            }
        };

        CompositeMultiplePermissionsListener compositeMultiplePermissionsListener = new CompositeMultiplePermissionsListener(dialogPermissionListener, multipleListener);
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(compositeMultiplePermissionsListener)
                .check();
    }

    private void clearTempDirectory() {

        // getExternalFilesDir can return null when external storage is unavailable; the empty
        // array then makes the loop do nothing.
        File picturesDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String[] files;

        if(picturesDirectory!=null) {
            files = picturesDirectory.list();
        } else {
            files = new String[0];
        }

        for (String file : files) {
            // Removes photos left from earlier runs in the folder where createImageFile also puts
            // new ones.
            new File(picturesDirectory, file).delete();
        }
    }

    @OnClick(R.id.button_retake)
    void retake() {
        // Reruns the same source; if the user then cancels, onActivityResult finishes the activity
        // instead of keeping the old preview.
        startPicking();
    }

    @OnClick(R.id.button_pre_install)
    void onPreInstallClicked() {
        saveImage("pre");
    }

    @OnClick(R.id.button_post_install)
    void onPostInstallClicked() {
        saveImage("post");
    }

    /**
     * type, either pre or post, is returned to the caller unchanged so it can tell which install
     * photo this is.
     */
    private void saveImage(final String type) {
        // Decodes photoFile scaled to fit within targetDimension on both sides, keeping the aspect
        // ratio, and hands the bitmap to the target.
        Picasso.get().load(photoFile).resize(targetDimension, targetDimension).centerInside().into(saveTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File createdImageFile = Utils.createAndGetImageFile(ImagePreviewActivity.this);
                // Stays RESULT_CANCELED if writing fails, but the result still carries the path
                // and type.
                int resultCode = RESULT_CANCELED;
                try (FileOutputStream fos = new FileOutputStream(createdImageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fos);
                    fos.flush();
                    // The source photo is removed only after the compressed copy has been written.
                    photoFile.delete();
                    resultCode = RESULT_OK;
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.saveErrorLog(e.toString());
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("path", createdImageFile.getPath());
                resultIntent.putExtra("type", type);
                setResult(resultCode, resultIntent);
                finish();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A decode failure writes a log entry only; the activity stays open, so the user
                // can retake or press a button again.
                e.printStackTrace();
                Logger.saveErrorLog(e.toString());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the photo path across recreation, for example when this activity is destroyed
        // while the camera app is in front; without it onActivityResult would have no file to
        // load.
        if (photoFile != null) {
            outState.putString(PHOTO_FILE, photoFile.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing or empty path leaves photoFile as it was.
        String photoPath = savedInstanceState.getString(PHOTO_FILE, null);
        if (!TextUtils.isEmpty(photoPath)) {
            photoFile = new File(photoPath);
        }
    }

    private void takeCameraShot() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to capture, nothing is launched and the activity stays on screen.
        if (takePictureIntent.resolveActivity(LandaliaApplication.getAppContext().getPackageManager()) != null) {
            // Cleared first, so a failed file creation leaves no path from an earlier shot behind.
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Logger.saveErrorLog("Failed on access to external storage.");
                Logger.saveErrorLog(ex.toString());
                new AlertDialog.Builder(this).setTitle("Unable to access file storage")
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                }
                        ).create().show();
                return;
            }

            // Without a file, the capture intent is not started.
            if (photoFile != null) {
                // From Lollipop on, a FileProvider content URI is passed to the camera app. The
                // authority must match the provider declared for the app, or getUriForFile throws.
                // Older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    photoURI = FileProvider.getUriForFile(this, "com.landalia.mobile.fdm.fileprovider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
            startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
        }
    }

    private void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to images.
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, REQUEST_TAKE_GALLERY_IMAGE);
    }

    private File createImageFile() throws IOException {
        // createTempFile adds a random part between prefix and suffix, giving names like
        // JPEG_<order>_<random>.jpg, so earlier files are not overwritten. If storageDir is null,
        // it falls back to the system temp directory.
        String imageFileName = "JPEG_" + LandaliaApplication.getApplyOrder() + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera wrote straight into photoFile through EXTRA_OUTPUT, so only the preview needs
        // loading.
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            Picasso.get().load(photoFile).resize(targetDimension, targetDimension).centerInside().into(previewImage);
        } else if (requestCode == REQUEST_TAKE_GALLERY_IMAGE && resultCode == RESULT_OK) {
            // Copies the picked content into a local file so that preview and saveImage always
            // read photoFile. Copy errors are logged and close the activity.
            final Uri uri = data.getData();

            disposable = Single.just(uri)
                    .flatMap(singleUri -> {
                        InputStream in = null;
                        BufferedSink sink = null;
                        try {
                            in = getContentResolver().openInputStream(uri);
                            // photoFile is replaced by a new file in the pictures folder, which
                            // clearTempDirectory empties on the next fresh start.
                            photoFile =  createImageFile();
                            Source source = Okio.source(in);
                            sink = Okio.buffer(Okio.sink(photoFile));
                            sink.writeAll(source);
                            sink.flush();
                        } catch(Exception e) {
                            e.printStackTrace();
                            Logger.saveErrorLog(e.toString());
                            throw e;
                        }finally {
                            // Each stream is closed in its own try, so a failed close of the sink
                            // still lets the input stream close. Close errors are only logged and
                            // do not fail the copy.
                            if(sink!=null) {
                                try {
                                    sink.close();
                                } catch(IOException e) {
                                    e.printStackTrace();
                                    Logger.saveErrorLog(e.toString());
                                }
                            }
                            if(in!=null) {
                                try {
                                    in.close();
                                } catch(IOException e) {
                                    e.printStackTrace();
                                    Logger.saveErrorLog(e.toString());
                                }
                            }
                        }
                        // Emits the same uri; the subscriber ignores it and reads photoFile
                        // instead.
                        return Single.just(singleUri);
                    })
                    .compose(IoToMainThreadTransformers.ofSingle())
                    .subscribe(drawable -> {
                                Picasso.get().load(photoFile).resize(targetDimension, targetDimension).centerInside().into(previewImage);
                            }, throwable -> finish()
                    );
        } else {
            // Covers a cancelled camera or picker, including one started by retake, and any other
            // request code.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

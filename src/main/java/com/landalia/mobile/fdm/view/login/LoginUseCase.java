/*
 * Runs the login flow and related account housekeeping off the main thread. It reports results
 * through three single-delivery events that are set on the Android main thread. A login first
 * calls the repository's login request, and only an error id of 0 goes on to fetch the user data.
 * That data is published on userData and compared with the stored user to choose between a
 * user-changed notice and saving the details. saveUserData reads back whatever userData holds, so
 * it has to run after a user-data response has been set. resetUserData wipes local tables and
 * files before calling it.
 */
package com.landalia.mobile.fdm.view.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.domain.UserRepositoryImpl;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.UserData;
import com.landalia.mobile.fdm.newarch.SingleLiveEvent;
import com.landalia.mobile.fdm.settings.LandaliaPreferenceManager;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.inject.Inject;

public class LoginUseCase {
    /**
     * Values posted on postUserEvent: the changed value when an account other than the stored one
     * logs in, and the other two from saveUserData depending on its isNewUser flag.
     */
    public static final int STATE_USER_CHANGED = 369;
    public static final int STATE_USER_LOGGED_IN = 671;
    public static final int STATE_NEW_USER_LOGGED_IN = 403;

    /**
     * userData keeps the latest user-data response, including ones with a non-zero error id, and
     * saveUserData reads it back later; errorEvent carries either a server error id or one of
     * LoginViewModel's local codes.
     */
    private final SingleLiveEvent<UserData> userData = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> postUserEvent = new SingleLiveEvent<>();
    private UserRepositoryImpl userRepository;

    @Inject
    public LoginUseCase(UserRepositoryImpl authRepository) {
        this.userRepository = authRepository;
    }

    public SingleLiveEvent<UserData> getUserData() {
        return userData;
    }

    public SingleLiveEvent<Integer> getPostUserEvent() {
        return postUserEvent;
    }

    public SingleLiveEvent<Integer> getErrorEvent() {
        return errorEvent;
    }

    /**
     * Only an auth response with error id 0 moves on to fetching user data, and the entered
     * password is passed along so it can be stored once that fetch succeeds; any other id goes
     * straight to errorEvent, and a thrown error maps to the unknown-error code.
     */
    public void sendLoginRequest(final AuthRequest request) {
        userRepository.loginRequest(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authResponse -> {
                    if (authResponse.getErrorId() == 0)
                        getUserData(request.getPassword());
                    else
                        errorEvent.setValue(authResponse.getErrorId());
                }, throwable -> errorEvent.setValue(LoginViewModel.RESPONSE_UNKNOWN_ERROR));
    }

    private void getUserData(final String currentPassword) {
        userRepository.getUserData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUserDataReceived(currentPassword, response)
                        , throwable -> {
                            // A failed user-data fetch removes the stored id and key, so
                            // credentials from an earlier login do not remain beside a failed one.
                            Hawk.delete("id");
                            Hawk.delete("key");
                            errorEvent.setValue(LoginViewModel.RESPONSE_UNKNOWN_ERROR);
                        });
    }

    private void onUserDataReceived(final String currentPassword, UserData response) {
        // Published before the error check, so observers also receive failed responses, and
        // saveUserData can later read the successful one.
        userData.setValue(response);
        final int errorId = response.getErrorId();
        if (errorId == 0) {
            final int newUserId = response.getUser().getUserId();
            final UserSettings userSettings = UserSettings.getInstance(LandaliaApplication.getAppContext());
            // The previous id comes from the stored details first, then from the older string id;
            // 0 means no earlier user was found.
            int previousUserId = 0;
            if (userSettings.getUserDetails() != null)
                previousUserId = userSettings.getUserDetails().getUser().getUserId();
            else if(!TextUtils.isEmpty(userSettings.getDeprecatedUserId()))
                previousUserId = Integer.valueOf(userSettings.getDeprecatedUserId());
            // Example: previous 0 and new 15 saves as a new user; previous 15 and new 15 saves as
            // the same user; previous 12 and new 15 posts STATE_USER_CHANGED and saves nothing
            // yet.
            if (previousUserId != 0 && newUserId != previousUserId) {
                postUserEvent.setValue(STATE_USER_CHANGED);
            } else {
                saveUserData(previousUserId == 0);
            }
            // Both outcomes of the id check reach this point, so the email and password are stored
            // even when only the user-changed event was posted.
            Hawk.put("id", response.getUser().getEmailId());
            Hawk.put("key", currentPassword);
        } else {
            Hawk.delete("id");
            Hawk.delete("key");
            errorEvent.setValue(errorId);
        }
    }

    /**
     * Persists the response held in userData, marks the user as logged in and posts the matching
     * state; called directly for a same or first user, and through resetUserData after a user
     * change.
     */
    public void saveUserData(boolean isNewUser) {
        final Context context = LandaliaApplication.getAppContext();
        // The cached entry for the icon file is dropped before the file is replaced, so a later
        // load reads the new image instead of the cached one.
        Picasso.get().invalidate(Utils.getUserIcon(context));
        final UserSettings userSettings = UserSettings.getInstance(context);
        userSettings.cleanDeprecatedUserId();
        final UserData loginResponse = userData.getValue();
        if (loginResponse != null) {
            // The old icon file is deleted even when the new response carries no icon, which
            // leaves no icon file in that case.
            Utils.getUserIcon(context).delete();
            final String image = loginResponse.getUser().getIcon();
            if (!TextUtils.isEmpty(image)) {
                saveIcon(image);
                // The encoded image is cleared once it has been written to a file, so the saved
                // user details do not hold it.
                loginResponse.getUser().setIcon(null);
            }
            userSettings.saveUserDetails(loginResponse);
        }
        // Logged-in status is set even when no response is held.
        userSettings.saveLoggedInStatus(true);
        postUserEvent.setValue(isNewUser ? STATE_NEW_USER_LOGGED_IN : STATE_USER_LOGGED_IN);
    }

    /**
     * Decodes the Base64 icon into a bitmap and writes it as JPEG at quality 100 to the path Utils
     * supplies; if BitmapFactory cannot decode the bytes it returns null and nothing is written.
     * Write and close failures are logged rather than thrown, so saveUserData continues either
     * way.
     */
    private void saveIcon(String image) {
        byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
        Bitmap imageToDisplay = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        if (imageToDisplay == null)
            return;
        OutputStream fOutputStream = null;
        File file = Utils.createAndGetUserIconPath(LandaliaApplication.getAppContext());
        try {
            fOutputStream = new FileOutputStream(file);
            imageToDisplay.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.saveErrorLog(e.toString());
        } finally {
            try {
                if (fOutputStream != null)
                    fOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.saveErrorLog(e.toString());
            }
        }
    }

    /**
     * On the IO scheduler it empties every listed table, deletes the files directory, clears
     * project details and recreates the view-model component. Then, on the main thread, it calls
     * saveUserData(true), so the result is reported as a new-user login. It relies on userData
     * still holding the current login's response.
     */
    public void resetUserData() {
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    final AppDatabase appDatabase = AppDatabase.getAppDatabase();
                    appDatabase.approvalDAO().deleteAll();
                    appDatabase.floorPlanDAO().deleteAll();
                    appDatabase.hierarchyAuditDAO().deleteAll();
                    appDatabase.hierarchyChildDAO().deleteAll();
                    appDatabase.hierarchyDAO().deleteAll();
                    appDatabase.itemAuditLogEntityDAO().deleteAll();
                    appDatabase.notDeletedResourcesDAO().deleteAll();
                    appDatabase.penetrationAttributeDAO().deleteAll();
                    appDatabase.penetrationDAO().deleteAll();
                    appDatabase.penetrationImageDAO().deleteAll();
                    appDatabase.penetrationProductsDAO().deleteAll();
                    appDatabase.penetrationStandardAttributesDAO().deleteAll();
                    appDatabase.productsDAO().deleteAll();
                    appDatabase.projectCheckOutDAO().deleteAll();
                    appDatabase.projectDAO().deleteAll();
                    appDatabase.subProjectDAO().deleteAll();
                    appDatabase.attributeValuesDAO().deleteAll();
                    appDatabase.conditionalAttributeDAO().deleteAll();
                    appDatabase.conditionalValuesDAO().deleteAll();
                    appDatabase.transactionDAO().deleteAll();
                    Utils.deleteFilesDirectory(LandaliaApplication.getAppContext());
                    LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).clearProjectDetails();
                    final LandaliaApplication landaliaApplication = LandaliaApplication.get(LandaliaApplication.getAppContext());
                    // Releasing before creating means later injections come from a new component
                    // instance.
                    landaliaApplication.releaseViewModelComponent();
                    landaliaApplication.createViewModelComponent();
                    return Observable.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> saveUserData(true));
    }

    /**
     * Records the server's minimal supported version, then posts the unsupported-app code when
     * read-only mode is on and no user details are stored.
     */
    public void checkMinimalSupportedVersion() {
        userRepository.minVersionRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(minimalVersionResponse -> {
                    Utils.setMinimalVersion(minimalVersionResponse.getMinimalSupportedVersion());
                    final UserSettings userSettings = UserSettings.getInstance(LandaliaApplication.getAppContext());
                    if (Utils.isReadOnlyModeEnabled() && userSettings.getUserDetails() == null)
                        errorEvent.setValue(LoginViewModel.RESPONSE_UNSUPPORTED_APP);
                }, throwable -> {
                    // The failure path sets no new minimal version, so the read-only check uses
                    // whatever state Utils already holds; only when that check does not apply is
                    // the error split into an IOException case and an unknown-error case.
                    final UserSettings userSettings = UserSettings.getInstance(LandaliaApplication.getAppContext());
                    if (Utils.isReadOnlyModeEnabled() && userSettings.getUserDetails() == null)
                        errorEvent.setValue(LoginViewModel.RESPONSE_UNSUPPORTED_APP);
                    else if (throwable instanceof IOException)
                        // network call failed
                        errorEvent.setValue(-2);
                    else
                        errorEvent.setValue(LoginViewModel.RESPONSE_UNKNOWN_ERROR);
                });
    }
}

package com.landalia.mobile.fdm.domain;

import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordRequest;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordResponse;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.AuthResponse;
import com.landalia.mobile.fdm.network.entities.MinimalVersionResponse;
import com.landalia.mobile.fdm.network.entities.UserData;

import io.reactivex.Observable;

/**
 * Interface for user data operations
 *
 */

public interface UserRepository {

    /**
     * Retrieves user data in the form of UserData object
     *
     * @return Observable for asynchronous user data search
     */
    Observable<UserData> getUserData();

    /**
     * Performs login request to the server
     *
     * @param authRequest login request data
     * @return Observable for asynchronous login request
     */
    Observable<AuthResponse> loginRequest(AuthRequest authRequest);

    /**
     * Performs min version request
     *
     * @return Observable for asynchronous min version request
     */
    Observable<MinimalVersionResponse> minVersionRequest();

    /**
     * Sends a request for new password to the server
     *
     * @param request request that contains the data required to restore password for the user
     * @return Observable for asynchronous forgot password request
     */
    Observable<ForgotPasswordResponse> forgotPasswordRequest(ForgotPasswordRequest request);
}

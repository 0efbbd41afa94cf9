/*
 * Implements the user repository by handing each request to the injected CfsdmService. Each method
 * makes exactly one service call with its argument and returns that Observable as it is, adding no
 * mapping, caching or thread switching.
 */
package com.landalia.mobile.fdm.domain;

import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordRequest;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordResponse;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.AuthResponse;
import com.landalia.mobile.fdm.network.entities.MinimalVersionResponse;
import com.landalia.mobile.fdm.network.entities.UserData;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @see UserRepository
 */
public class UserRepositoryImpl implements UserRepository {

    /**
     * Assigned only in the constructor, and every method delegates through it, so a null service
     * fails on the first call made.
     */
    private CfsdmService cfsdmService;

    @Inject
    public UserRepositoryImpl(CfsdmService cfsdmService) {
        this.cfsdmService = cfsdmService;
    }

    @Override
    public Observable<AuthResponse> loginRequest(AuthRequest authRequest) {
        return cfsdmService.authenticate(authRequest);
    }

    @Override
    public Observable<MinimalVersionResponse> minVersionRequest() {
        return cfsdmService.minimalVersionAsync();
    }

    @Override
    public Observable<UserData> getUserData() {
        return cfsdmService.getUserData();
    }

    @Override
    public Observable<ForgotPasswordResponse> forgotPasswordRequest(ForgotPasswordRequest request) {
        return cfsdmService.requestPassword(request);
    }
}

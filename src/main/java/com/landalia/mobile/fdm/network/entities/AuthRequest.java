package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the authenticate call. The keys are the same lower-camel ones that
 * AuthorizationInterceptor sends when it refreshes the session.
 */
public class AuthRequest {

    @Expose
    @SerializedName("emailId")
    private String emailId;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("deviceType")
    private String deviceType;

    public AuthRequest(String emailId, String password, String deviceType) {
        this.emailId = emailId;
        this.password = password;
        this.deviceType = deviceType;
    }

    public String getPassword() {
        return password;
    }
}

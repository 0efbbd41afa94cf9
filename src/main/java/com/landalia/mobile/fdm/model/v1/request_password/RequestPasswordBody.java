package com.landalia.mobile.fdm.model.v1.request_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "user" object of ForgotPasswordRequest: the device id (UUIDInfo) and the e-mail address
 * the user typed. The v1 user API uses lower-camel keys, as in the authenticate body.
 */
public class RequestPasswordBody {

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("emailId")
    private String emailId;

    public RequestPasswordBody(String uuid, String emailId) {
        this.uuid = uuid;
        this.emailId = emailId;
    }
}

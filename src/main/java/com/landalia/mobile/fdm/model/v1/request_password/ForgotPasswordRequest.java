/*
 * Wraps a RequestPasswordBody so Gson nests it under the JSON key "user";
 * CfsdmService.requestPassword sends this object as its body, giving a payload shaped like
 * {"user": {...}}.
 */
package com.landalia.mobile.fdm.model.v1.request_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {

    @Expose
    @SerializedName("user")
    private RequestPasswordBody requestPasswordBody;

    public ForgotPasswordRequest(RequestPasswordBody requestPasswordBody) {
        this.requestPasswordBody = requestPasswordBody;
    }

    public RequestPasswordBody getRequestPasswordBody() {
        return requestPasswordBody;
    }

    public void setRequestPasswordBody(RequestPasswordBody requestPasswordBody) {
        this.requestPasswordBody = requestPasswordBody;
    }
}

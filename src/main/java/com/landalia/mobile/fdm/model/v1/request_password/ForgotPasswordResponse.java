/*
 * Holds the reply to CfsdmService.requestPassword, read by Gson from the JSON keys errorId,
 * errorLongDesc and errorDesc.
 */
package com.landalia.mobile.fdm.model.v1.request_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @Expose
    @SerializedName("errorId")
    private int errorId;
    @Expose
    @SerializedName("errorLongDesc")
    private String errorLongDesc;
    @Expose
    @SerializedName("errorDesc")
    private String errorDesc;

    /**
     * Gson does not call this constructor when reading JSON; without a no-argument constructor it
     * allocates the object directly, so a key missing from the reply leaves errorId at 0 and the
     * strings null.
     */
    public ForgotPasswordResponse(int errorId, String errorLongDesc, String errorDesc) {
        this.errorId = errorId;
        this.errorLongDesc = errorLongDesc;
        this.errorDesc = errorDesc;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    public String getErrorLongDesc() {
        return errorLongDesc;
    }

    public void setErrorLongDesc(String errorLongDesc) {
        this.errorLongDesc = errorLongDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}

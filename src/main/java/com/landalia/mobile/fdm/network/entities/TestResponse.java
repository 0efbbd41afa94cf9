/*
 * Gson model for a reply carrying an error id, a short and a long error description and a
 * boVersion string. Each field is bound to a JSON key of the same name and is read or written
 * through plain getters and setters.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestResponse {

    @SerializedName("errorLongDesc")
    @Expose
    private String errorLongDesc;
    @SerializedName("errorDesc")
    @Expose
    private String errorDesc;
    @SerializedName("boVersion")
    @Expose
    private String boVersion;
    /**
     * errorId is a primitive int, so a reply without the key reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("errorId")
    @Expose
    private int errorId;

    public void setErrorLongDesc(String errorLongDesc) {
        this.errorLongDesc = errorLongDesc;
    }

    public String getErrorLongDesc() {
        return errorLongDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setBoVersion(String boVersion) {
        this.boVersion = boVersion;
    }

    public String getBoVersion() {
        return boVersion;
    }

    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }

    @Override
    public String toString() {
        // Quotes every value, including the numeric errorId, and prints a null description as
        // null.
        return "TestResponse{" +
                "errorLongDesc = '" + errorLongDesc + '\'' +
                ",errorDesc = '" + errorDesc + '\'' +
                ",boVersion = '" + boVersion + '\'' +
                ",errorId = '" + errorId + '\'' +
                "}";
    }
}

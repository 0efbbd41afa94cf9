/*
 * Receives a single value from the JSON key MinimalSupportedVersion and keeps it as a string,
 * bound by Gson.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinimalVersionResponse {

    /**
     * The field stays null when the key is absent, and nothing here parses or compares it.
     */
    @SerializedName("MinimalSupportedVersion")
    @Expose
    private String minimalSupportedVersion;

    public String getMinimalSupportedVersion() {
        return minimalSupportedVersion;
    }

    public void setMinimalSupportedVersion(String minimalSupportedVersion) {
        this.minimalSupportedVersion = minimalSupportedVersion;
    }
}

package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the authenticate call. It is read both by Retrofit's Gson and by the plain Gson in
 * AuthorizationInterceptor, so the key is named explicitly. errorId is a primitive, so a missing
 * key reads as 0 (success).
 */
public class AuthResponse {

    @Expose
    @SerializedName("errorId")
    private int errorId;

    public int getErrorId() {
        return errorId;
    }
}

/*
 * Describes a failed network call as a pair of numbers, type and subtype, and can also hold a
 * server error description parsed from JSON. setDescriptionFromJson stores the first parsed
 * description in errorDescription. getBusinessError then turns that description's extraErrorCode
 * into a string resource id through the static businessErrorTexts table, and getErrorMessageArgs
 * picks format arguments for that text out of the description's culprit. Both getters read
 * errorDescription, so they return their fallback results until a description has been set.
 */
package com.landalia.mobile.fdm.network;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.logging.Logger;

public class ErrorMessage {

	/**
	 * Top-level category, stored in type; an instance made with the no-argument constructor starts
	 * at TYPE_UNKNOWN.
	 */
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_CONNECTION = 1;
	public static final int TYPE_BUSINESS = 2;
    public static final int TYPE_ACCESS = 3;

	/**
	 * Subtype numbers are shared between categories: SUBTYPE_FORBIDDEN and SUBTYPE_NO_CONNECTION
	 * are both 1, and SUBTYPE_NO_WIFI_MOBILE_DISABLED and SUBTYPE_UNASSIGNED_DELETED are both 2,
	 * so only the pair type and subtype tells them apart.
	 */
	public static final int SUBTYPE_UNKNOWN = 0;
	public static final int SUBTYPE_FORBIDDEN = 1;
	public static final int SUBTYPE_NO_CONNECTION = 1;
	public static final int SUBTYPE_NO_WIFI_MOBILE_DISABLED = 2;

	public static final int SUBTYPE_UNASSIGNED_DELETED = 2;


    /**
     * Values compared against extraErrorCode; every one except ERR_CODE_426 has an entry in
     * businessErrorTexts.
     */
    public static final int ERR_CODE_100 = 100;
    public static final int ERR_CODE_101 = 101;
    public static final int ERR_CODE_111 = 111;
    public static final int ERR_CODE_112 = 112;
    public static final int ERR_CODE_200 = 200;
    public static final int ERR_CODE_201 = 201;
    public static final int ERR_CODE_204 = 204;
    public static final int ERR_CODE_205 = 205;
    public static final int ERR_CODE_206 = 206;
    public static final int ERR_CODE_207 = 207;
    public static final int ERR_CODE_208 = 208;
    public static final int ERR_CODE_211 = 211;
    public static final int ERR_CODE_212 = 212;
    public static final int ERR_CODE_213 = 213;
    public static final int ERR_CODE_214 = 214;
    public static final int ERR_CODE_215 = 215;
    public static final int ERR_CODE_216 = 216;
    public static final int ERR_CODE_218 = 218;
    public static final int ERR_CODE_219 = 219;
    public static final int ERR_CODE_220 = 220;
    public static final int ERR_CODE_217 = 217;
    public static final int ERR_CODE_300 = 300;
    public static final int ERR_CODE_301 = 301;
    public static final int ERR_CODE_400 = 400;
    public static final int ERR_CODE_410 = 410;
    public static final int ERR_CODE_426 = 426;
    public static final int ERR_CODE_600 = 600;
    public static final int ERR_CODE_601 = 601;


    /**
     * None of these numbers is in businessErrorTexts, so if one arrives as extraErrorCode,
     * getBusinessError falls back to errorUnknown.
     */
    public static final int SUBTYPE_LICENSE_EXPIRED = 9999;
    public static final int SUBTYPE_ACCOUNT_LOCKED = 20011;
    public static final int SUBTYPE_INACTIVE_COMPANY = 20004;
    public static final int SUBTYPE_INVALID_CREDENTIALS = 20005;
    public static final int SUBTYPE_INVALID_TOKEN = 30007;
    public static final int TYPE_UPGRADE_REQUIRED = 22101;


	/**
	 * Both start at 0, which equals TYPE_UNKNOWN and SUBTYPE_UNKNOWN.
	 */
	public int type = 0;
	public int subtype = 0;

	public ErrorMessage() {}

	public ErrorMessage(int type) {
		this.type = type;
	}
	/**
	 * The subtype stays SUBTYPE_UNKNOWN.
	 */
	public static ErrorMessage connection() {
		return new ErrorMessage(TYPE_CONNECTION);
	}

    /**
     * Stays null until setDescriptionFromJson parses at least one element.
     */
    public ErrorDescription errorDescription;

    public String text;


	/**
	 * Parses a JSON array of error descriptions and keeps the first one.
	 *
	 * @param json
     */
	public void setDescriptionFromJson(String json) {
        // A plain Gson ignores @Expose, so fields are matched only by their @SerializedName keys,
        // and unknown keys are skipped.
        try {
            ErrorDescription[] errorDescriptions = new Gson().fromJson(json, ErrorDescription[].class);
            // Gson returns null for null or empty input; in that case, or for an empty array, any
            // earlier description is kept, and elements after the first are dropped.
            if (errorDescriptions != null && errorDescriptions.length > 0) {
                this.errorDescription = errorDescriptions[0];
            }
        } catch (JsonSyntaxException e) {
        	// Malformed JSON is only logged, so the caller sees no error and errorDescription
        	// keeps its previous value.
        	Logger.saveErrorLog(e.getMessage());
        }
	}

	public static class ErrorDescription {
		/**
		 * JSON keys are case-sensitive: they are lower camel case here but capitalised in Culprit.
		 */
		@SerializedName("operation") @Expose
		public String operation;
		@SerializedName("entityType") @Expose
		public String entityType;
		@SerializedName("extraErrorCode") @Expose
		public Integer extraErrorCode;
		@SerializedName("culprit") @Expose
		public Culprit culprit;
	}

	public static class Culprit {
		@SerializedName("ProjectId") @Expose
		public Long projectId;
		@SerializedName("ProjectName") @Expose
		public String projectName;
		@SerializedName("ApplyOrder") @Expose
		public Long applyOrder;
		@SerializedName("CategoryId") @Expose
		public Long categoryId;
		@SerializedName("Version") @Expose
		public Long version;
		@SerializedName("UserId") @Expose
		public Long userId;
		@SerializedName("QrCode") @Expose
		public String qrCode;
		@SerializedName("ItemLabel") @Expose
		public String itemLabel;
	}

	/**
	 * Maps an extraErrorCode to a string resource id and is filled once in the static block when
	 * the class loads; SparseArray stores the int keys without boxing them.
	 */
	public static SparseArray<Integer> businessErrorTexts = new SparseArray<>();

	static {
		businessErrorTexts.put(ERR_CODE_100, R.string.error_100);
        businessErrorTexts.put(ERR_CODE_101, R.string.error_101);
        businessErrorTexts.put(ERR_CODE_111, R.string.error_111);
        businessErrorTexts.put(ERR_CODE_112, R.string.error_112);
        businessErrorTexts.put(ERR_CODE_200, R.string.error_200);
        businessErrorTexts.put(ERR_CODE_201, R.string.error_201);
        businessErrorTexts.put(ERR_CODE_204, R.string.error_204);
        businessErrorTexts.put(ERR_CODE_205, R.string.error_205);
        businessErrorTexts.put(ERR_CODE_206, R.string.error_206);
        businessErrorTexts.put(ERR_CODE_207, R.string.error_207);
        businessErrorTexts.put(ERR_CODE_208, R.string.error_208);
        businessErrorTexts.put(ERR_CODE_211, R.string.error_211);
        businessErrorTexts.put(ERR_CODE_212, R.string.error_212);
        businessErrorTexts.put(ERR_CODE_213, R.string.error_213);
        businessErrorTexts.put(ERR_CODE_214, R.string.error_214);
        businessErrorTexts.put(ERR_CODE_215, R.string.error_215);
        businessErrorTexts.put(ERR_CODE_216, R.string.error_216);
        businessErrorTexts.put(ERR_CODE_217, R.string.error_217);
        businessErrorTexts.put(ERR_CODE_218, R.string.error_218);
        businessErrorTexts.put(ERR_CODE_219, R.string.error_219);
        businessErrorTexts.put(ERR_CODE_220, R.string.error_220);
        businessErrorTexts.put(ERR_CODE_300, R.string.error_300);
        businessErrorTexts.put(ERR_CODE_301, R.string.error_301);
        businessErrorTexts.put(ERR_CODE_400, R.string.error_400);
        businessErrorTexts.put(ERR_CODE_410, R.string.error_410);
        // Codes 600 and 601 share the generic forbidden text instead of a numbered one.
        businessErrorTexts.put(ERR_CODE_600, R.string.forbidden);
        businessErrorTexts.put(ERR_CODE_601, R.string.forbidden);
	}

	public int getBusinessError() {
        try {
            // Example: extraErrorCode 426 has no entry, so get returns null, unboxing it to int
            // throws NullPointerException, and the catch returns errorUnknown; a null
            // errorDescription or null code takes the same path, and each miss is logged.
            return businessErrorTexts.get(errorDescription.extraErrorCode);
        } catch (Exception e) {
            Logger.saveErrorLog(e.getMessage());
            return R.string.errorUnknown;
        }
	}

	public Object[] getErrorMessageArgs() {
		// Stays empty when there is no description or code, or when the code has no placeholders,
		// for example 204.
		String[] details = new String[0];
		if (errorDescription != null && errorDescription.extraErrorCode != null) {
			switch (errorDescription.extraErrorCode) {
				case ERR_CODE_200:
				case ERR_CODE_201:
					details = new String[]{errorDescription.culprit.itemLabel};
					break;
				case ERR_CODE_211:
					// qrCode comes first and itemLabel second; this order decides which format
					// placeholder each one fills.
					details = new String[]{errorDescription.culprit.qrCode, errorDescription.culprit.itemLabel};
					break;
				case ERR_CODE_218:
					details = new String[]{errorDescription.culprit.itemLabel};
					break;
			}
		}
		return details;
	}
}

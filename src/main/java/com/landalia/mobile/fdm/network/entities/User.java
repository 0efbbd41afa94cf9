/*
 * A plain data holder for one user account as it arrives in JSON. Gson fills each field from the
 * key named in its @SerializedName, and @Expose keeps the field when Gson is built to skip
 * unmarked fields. Setters and getters only store and return values, with no checks or
 * conversions. Serializable lets an instance be passed whole, for example between Android
 * components.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

	@Expose
	@SerializedName("updatedBy")
	private String updatedBy;

	/**
	 * A key missing from the JSON leaves this at 0, and a missing boolean key leaves its field
	 * false, because Gson leaves skipped primitives at their Java defaults.
	 */
	@Expose
	@SerializedName("loginAttempts")
	private int loginAttempts;

	@Expose
	@SerializedName("isPasswordReset")
	private boolean isPasswordReset;

	@Expose
	@SerializedName("icon")
	private String icon;

	@Expose
	@SerializedName("emailId")
	private String emailId;

	/**
	 * Held as a long and read exactly as the server sends it; nothing in this class compares it
	 * with the clock.
	 */
	@Expose
	@SerializedName("tokenValidity")
	private long tokenValidity;

	@Expose
	@SerializedName("isDisclaimerAccepted")
	private boolean isDisclaimerAccepted;

	@Expose
	@SerializedName("type")
	private String type;

	/**
	 * Stays 0 when the key is absent, so 0 cannot be told apart from a user that has no id.
	 */
	@Expose
	@SerializedName("userId")
	private int userId;

	@Expose
	@SerializedName("isIconPresent")
	private boolean isIconPresent;

	/**
	 * Stored as received; the token is not used anywhere in this class.
	 */
	@Expose
	@SerializedName("token")
	private String token;

	@Expose
	@SerializedName("companyId")
	private int companyId;

	/**
	 * Unlike the other flags, this field has no "is" prefix, so its getter is isNewRelease rather
	 * than isIsNewRelease.
	 */
	@Expose
	@SerializedName("newRelease")
	private boolean newRelease;

	@Expose
	@SerializedName("createdBy")
	private String createdBy;

	@Expose
	@SerializedName("isLocked")
	private boolean isLocked;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("wsVersion")
	private String wsVersion;

	public void setUpdatedBy(String updatedBy){
		this.updatedBy = updatedBy;
	}

	public String getUpdatedBy(){
		return updatedBy;
	}

	public void setLoginAttempts(int loginAttempts){
		this.loginAttempts = loginAttempts;
	}

	public int getLoginAttempts(){
		return loginAttempts;
	}

	public void setIsPasswordReset(boolean isPasswordReset){
		this.isPasswordReset = isPasswordReset;
	}

	/**
	 * Boolean getters put "is" before the capitalised field name, so the field isPasswordReset
	 * gives isIsPasswordReset; the JSON key is still "isPasswordReset".
	 */
	public boolean isIsPasswordReset(){
		return isPasswordReset;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setEmailId(String emailId){
		this.emailId = emailId;
	}

	public String getEmailId(){
		return emailId;
	}

	public void setTokenValidity(long tokenValidity){
		this.tokenValidity = tokenValidity;
	}

	public long getTokenValidity(){
		return tokenValidity;
	}

	public void setIsDisclaimerAccepted(boolean isDisclaimerAccepted){
		this.isDisclaimerAccepted = isDisclaimerAccepted;
	}

	public boolean isIsDisclaimerAccepted(){
		return isDisclaimerAccepted;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setIsIconPresent(boolean isIconPresent){
		this.isIconPresent = isIconPresent;
	}

	public boolean isIsIconPresent(){
		return isIconPresent;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setCompanyId(int companyId){
		this.companyId = companyId;
	}

	public int getCompanyId(){
		return companyId;
	}

	public void setNewRelease(boolean newRelease){
		this.newRelease = newRelease;
	}

	public boolean isNewRelease(){
		return newRelease;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setIsLocked(boolean isLocked){
		this.isLocked = isLocked;
	}

	public boolean isIsLocked(){
		return isLocked;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setWsVersion(String wsVersion){
		this.wsVersion = wsVersion;
	}

	public String getWsVersion(){
		return wsVersion;
	}

	/**
	 * Every field is quoted, numbers and booleans included, and null strings print as null, for
	 * example User{updatedBy = 'null',loginAttempts = '0',...}.
	 */
	@Override
 	public String toString(){
		return 
			"User{" + 
			"updatedBy = '" + updatedBy + '\'' + 
			",loginAttempts = '" + loginAttempts + '\'' + 
			",isPasswordReset = '" + isPasswordReset + '\'' + 
			",icon = '" + icon + '\'' + 
			",emailId = '" + emailId + '\'' + 
			",tokenValidity = '" + tokenValidity + '\'' + 
			",isDisclaimerAccepted = '" + isDisclaimerAccepted + '\'' + 
			",type = '" + type + '\'' + 
			",userId = '" + userId + '\'' + 
			",isIconPresent = '" + isIconPresent + '\'' + 
			",token = '" + token + '\'' + 
			",companyId = '" + companyId + '\'' + 
			",newRelease = '" + newRelease + '\'' + 
			",createdBy = '" + createdBy + '\'' + 
			",isLocked = '" + isLocked + '\'' + 
			",name = '" + name + '\'' + 
			",wsVersion = '" + wsVersion + '\'' + 
			"}";
		}
}

/*
 * Holds user settings: a network data flag, a language string and the flag read by
 * getTakePhotoStatus. Nothing is initialised, so both flags start false and language starts null.
 */
package com.landalia.mobile.fdm.model.v1;

public class SettingsModel {

	public SettingsModel()
	{}

	private boolean networkDataStatus;
	private String language;
	private boolean newPenTakePhotoStatus;

	public boolean getNetworkDataStatus() {
		return networkDataStatus;
	}
	public void setNetworkDataStatus(boolean networkDataStatus) {
		this.networkDataStatus = networkDataStatus;
	}


	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}


	public boolean getTakePhotoStatus()
	{
		return newPenTakePhotoStatus;
	}

	public void setTakePhotoStatus(boolean status)
	{
		this.newPenTakePhotoStatus = status;
	}

}

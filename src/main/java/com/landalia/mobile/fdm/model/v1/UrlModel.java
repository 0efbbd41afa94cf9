package com.landalia.mobile.fdm.model.v1;

/**
 * One entry of the login screen's server selector: the display name and the base URL (empty for
 * a custom URL the user types in).
 */
public class UrlModel {

	private String urlName;
	private String urlValue;

	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public String getUrlValue() {
		return urlValue;
	}

	public void setUrlValue(String urlValue) {
		this.urlValue = urlValue;
	}
}

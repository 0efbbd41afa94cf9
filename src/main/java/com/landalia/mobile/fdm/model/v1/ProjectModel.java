package com.landalia.mobile.fdm.model.v1;

/**
 * One subproject (a category of a project) in the project list. SubProjectDAO fills the public
 * fields from its query columns of the same names; the address and contact fields are not part of
 * that query and stay "", so the list filter can search them without null checks.
 */
public class ProjectModel {
	/** Project id (Z_PROJECT.Z_ID). */
	public long id;
	public long categoryId;
	public String projectName = "";
	public String building = "";
	/** The project's sync status: 2 means synced. */
	public int syncStatus;
	public String categoryName = "";
	/** Number of penetrations in the category; 0 when it has none. */
	public int itemCount;

	private boolean isSelected;
	private boolean isCategoryPredefined;
	private int sortStatus;
	private String address1 = "";
	private String address2 = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String contactName = "";
	private String contactNo = "";
	private String subContractor = "";

	public long getId() {
		return id;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getBuilding() {
		return building;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getItemCount() {
		return itemCount;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isCategoryPredefined() {
		return isCategoryPredefined;
	}

	/** 0 sorts first (see Utils.getSortedProjectModelArray). */
	public int getSortStatus() {
		return sortStatus;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactNo() {
		return contactNo;
	}

	public String getSubContractor() {
		return subContractor;
	}
}

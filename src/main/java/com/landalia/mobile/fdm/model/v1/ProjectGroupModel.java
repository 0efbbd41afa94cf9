/*
 * Holds one group of projects for display: a name, id, building, selection and sync flags, and a
 * list of ProjectModel items. The constructor sets id to -1 and the name and building to empty
 * strings, and the list starts empty. getProjModelArr returns the stored list itself, so callers
 * that change it change the group.
 */
package com.landalia.mobile.fdm.model.v1;

import java.util.ArrayList;

public class ProjectGroupModel {
	private boolean isSelected;
	private String projectName;
	private long id;
	private boolean isSynced;
	private String building;

	public ArrayList<ProjectModel> getProjModelArr() {
		return projModelArr;
	}
	public void setProjModelArr(ArrayList<ProjectModel> projModelArr) {
		this.projModelArr = projModelArr;
	}
	private ArrayList<ProjectModel> projModelArr = new ArrayList<ProjectModel>();
	public ProjectGroupModel() {
		setId(-1);
		setProjectName("");
		isSelected = false;
		building="";
	}

	public boolean isSelected(){
		return isSelected;
	}

	public void setIsSelected(boolean isSelected){
		this.isSelected = isSelected;
	}

	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String code) {
		this.projectName = code;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}
	public boolean isSynced() {
		return isSynced;
	}

	public void setSynced(boolean isSynced) {
		this.isSynced = isSynced;
	}
}

package com.landalia.mobile.fdm.model.v1;

import com.landalia.mobile.fdm.utils.Utils;

import org.joda.time.DateTime;

/**
 * The natural order is by name, ignoring case and leading or trailing whitespace. String fields
 * default to "" and projectId to -1.
 */
public class FloorPlanModel implements Comparable<FloorPlanModel>{
	
	/** Floor number for new facility */
	private String floorNumber = "";
	/** Floor plan id */
	private String id = "";
	/** Floor plan name */
	private String name = "";
	/** Floor plan image path */
	private String path = "";
	/** Floor plan Project Id */
	private long projectId =-1;
	/** Floor plan local ID */
	private String localId = "";
	/** Floor Plan last uploaded date */
	private String lastUploadedDate="";
	
	/**
	 * Get the floor number for new facility
	 * @return Returns floor number for new facility.
	 */
	public String getFloorNumber() {
		return floorNumber;
	}

	/**
	 * Set the floor number for new facility
	 * @param floorNumber value for new facility.
	 */
	public void setFloorNumber(String floorNumber) {
		this.floorNumber = floorNumber;
	}

	/**
	 * Get floor plan Project Id
	 * @return projectId value for new facility.
	 */
	public long getProjectId() {
		return projectId;
	}

	/**
	 * Set Project Id
	 * @param projectId value for new facility
	 */
	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	/**
	 * Get Floor Plan id
	 * @return Return floor plan id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set Floor Plan id
	 * @param id value for new facility
	 */
	public void setId(String id) {
		this.id = id;
	}

	
	/**
	 * Get Floor Plan name
	 * @return Return floor plan name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set Floor Plan name
	 * @param name value for new facility
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get floor plan image path
	 * @return Return floor plan image path 
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Set floor plan image path
	 * @param path value for new facility
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Get floor plan local key
	 * @return Return floor plan key
	 */
	public String getLocalKey() {
		// The local key accessors read and write the localId field.
		return localId;
	}

	/**
	 * Set floor plan local key
	 * @param localId value for new facility
	 */
	public void setLocalKey(String localId) {
		this.localId = localId;
	}
	
	/**
	 * Get floor plan last uploaded date
	 * @return Return floor plan last uploaded date
	 */
	public String getLastUploadedDate() {
		return lastUploadedDate;
	}
	
	/**
	 * Get the last uploaded date as a time instant
	 * @return Returns the last uploaded date as a DateTime.
	 */
	public DateTime getLastUploadedDateTime(){
		// The stored string is passed through unchanged, including the "" default when no upload
		// date has been set.
		return Utils.timeInstant(lastUploadedDate);
	}

	/**
	 * Set floor plan last uploaded date
	 * @param lastUploadedDate value for new facility
	 */
	public void setLastUploadedDate(String lastUploadedDate) {
		this.lastUploadedDate = lastUploadedDate;
	}
	
	@Override
	public int compareTo(FloorPlanModel floorplanModel) {
		// For example, " Level 2" and "level 2" compare as 0. A name set to null on either side
		// throws NullPointerException, which breaks sorting.
		return this.name.toLowerCase().trim().compareTo(floorplanModel.getName().toLowerCase().trim());
	}
}

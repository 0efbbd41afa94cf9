/*
 * Carries assignment changes in two lists only, created under C and deleted under D; there is no
 * update list. Each Assignment row holds project, version and category ids plus the category name,
 * and numeric keys missing from the JSON read as 0.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssignmentBean {

	@Expose
	@SerializedName("C")
	public List<Assignment> created = new ArrayList<>();

	@Expose
	@SerializedName("D")
	public List<Assignment> deleted = new ArrayList<>();


    @Override
    public String toString() {
        return "AssignmentBean{" +
                "created size=" + created.size() +
                ", deleted size=" + deleted.size() +
                '}';
    }

    public class Assignment {

		@Expose
        @SerializedName("ProjectId")
        public long projectId;

        @Expose
        @SerializedName("Version")
        public long version;

		@Expose
        @SerializedName("CategoryId")
        public long categoryId;

		@Expose
        @SerializedName("CategoryName")
        public String categoryName;
    }

}

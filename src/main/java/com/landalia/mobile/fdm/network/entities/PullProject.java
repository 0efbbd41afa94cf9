/*
 * Top-level Gson model for a pulled project payload with sixteen sections. Each field is bound to
 * a JSON key spelled like its class name. Sections such as ProjectBean or ImageBean each hold
 * created, updated and deleted lists for one entity type. The fields have no initialisers, so a
 * section missing from the JSON stays null and code reading this object has to check each one.
 */
package com.landalia.mobile.fdm.network.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PullProject {

    @SerializedName("AdditionalProductBean")
    @Expose
    public AdditionalProductBean additionalProductBean;
    @SerializedName("ApprovalBean")
    @Expose
    public ApprovalBean approvalBean;
    @SerializedName("AssignmentBean")
    @Expose
    public AssignmentBean assignmentBean;
    @SerializedName("AttachmentBean")
    @Expose
    public AttachmentBean attachmentBean;
    @SerializedName("AttributeValueBean")
    @Expose
    public AttributeValueBean attributeValueBean;
    @SerializedName("ConditionalAttributeBean")
    @Expose
    public ConditionalAttributeBean conditionalAttributeBean;
    @SerializedName("ConditionalValueBean")
    @Expose
    public ConditionalValueBean conditionalValueBean;
    @SerializedName("HierarchyValueBean")
    @Expose
    public HierarchyValueBean hierarchyValueBean;
    @SerializedName("ImageBean")
    @Expose
    public ImageBean imageBean;
    @SerializedName("ItemAttributeBean")
    @Expose
    public ItemAttributeBean itemAttributeBean;
    @SerializedName("ItemStdAttributeBean")
    @Expose
    public ItemStdAttributeBean itemStdAttributeBean;
    @SerializedName("PenetrationItemBean")
    @Expose
    public PenetrationItemBean penetrationItemBean;
    @SerializedName("ProductBean")
    @Expose
    public ProductBean productBean;
    /**
     * projectBean and subProjectBean carry ProjectEntity and SubProjectEntity changes in the same
     * C, U and D layout as the other list sections.
     */
    @SerializedName("ProjectBean")
    @Expose
    public ProjectBean projectBean;
    @SerializedName("ProjectHierarchyBean")
    @Expose
    public ProjectHierarchyBean projectHierarchyBean;
    @SerializedName("SubProjectBean")
    @Expose
    public SubProjectBean subProjectBean;

    @Override
    public String toString() {
        // Prints the sections in a fixed order that differs from the declaration order. A null
        // section prints as null, and the list sections print only their sizes.
        return "PullProject{" +
                "projectBean=" + projectBean +
                ", subProjectBean=" + subProjectBean +
                ", hierarchyValueBean=" + hierarchyValueBean +
                ", penetrationItemBean=" + penetrationItemBean +
                ", productBean=" + productBean +
                ", imageBean=" + imageBean +
                ", itemAttributeBean=" + itemAttributeBean +
                ", approvalBean=" + approvalBean +
                ", attachmentBean=" + attachmentBean +
                ", projectHierarchyBean=" + projectHierarchyBean +
                ", additionalProductBean=" + additionalProductBean +
                ", itemStdAttributeBean=" + itemStdAttributeBean +
                ", assignmentBean=" + assignmentBean +
                ", attributeValueBean=" + attributeValueBean +
                ", conditionalAttributeBean=" + conditionalAttributeBean +
                ", conditionalValueBean=" + conditionalValueBean +
                '}';
    }
}

/*
 * Narrows a list of project groups to a search string for an android.widget.Filter. The Filter
 * runs performFiltering on a worker thread and publishResults on the UI thread, which hands the
 * result to the listener. A group is kept when any of its child projects matches, or, when no
 * child matches, when its own name does. A kept group is the original object with its full child
 * list. An empty constraint returns the original list instance itself.
 */
package com.landalia.mobile.fdm.view.filters;

import android.content.Context;
import android.widget.Filter;

import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;
import com.landalia.mobile.fdm.model.v1.ProjectModel;

import java.util.ArrayList;

public class ProjectFilter extends Filter {
    private Context context;
    private OnProjectFilterListener listener;
    private ArrayList<ProjectGroupModel> orignalProjectList;

    public ProjectFilter(Context context, ArrayList<ProjectGroupModel> orignalProjectList, OnProjectFilterListener listener) {

        this.context = context;
        this.listener = listener;
        this.orignalProjectList = orignalProjectList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filteredResult = new FilterResults();
        // Lowercased with the default locale, and every field compared below is lowercased the
        // same way, so contains() compares like with like.
        CharSequence filterString = constraint.toString().toLowerCase();

        if (filterString != null && filterString.toString().length() > 0) {

            ArrayList<ProjectGroupModel> tempProjectGrpList = new ArrayList<>();

            for (int i = 0; i < orignalProjectList.size(); i++) {
                ProjectGroupModel projectGroupModel = orignalProjectList.get(i);

                ArrayList<ProjectModel> tempProjectChildList = getFilteredProjectList(projectGroupModel, filterString);

                // Example with filter "tower": a group named "North Tower" whose children match
                // nothing is kept by its name, and a group with one matching child is kept
                // whatever its name.
                if (tempProjectChildList.isEmpty()) {
                    if (projectGroupModel.getProjectName().toLowerCase().contains(filterString)) {
                        tempProjectGrpList.add(projectGroupModel);
                    }

                } else {
                    tempProjectGrpList.add(projectGroupModel);

                }
            }
            filteredResult.count = tempProjectGrpList.size();
            filteredResult.values = tempProjectGrpList;
        } else {

            // The listener gets the same list object this filter was built with, not a copy.
            synchronized (this) {

                filteredResult.count = orignalProjectList.size();
                filteredResult.values = orignalProjectList;
            }
        }
        return filteredResult;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Both branches of performFiltering store an ArrayList of groups in values, so this cast
        // matches what is produced there.
        ArrayList<ProjectGroupModel> projectGroupList = (ArrayList<ProjectGroupModel>) results.values;
        listener.onProjectFilter(projectGroupList);
    }

    /**
     * @param projectGroupModel - data set that will be filtered
     * @param filterString      - search string
     * @return list that has only projects that satisfy current search criteria
     */
    private ArrayList<ProjectModel> getFilteredProjectList(ProjectGroupModel projectGroupModel, CharSequence filterString) {
        ArrayList<ProjectModel> result = new ArrayList<>();

        ArrayList<ProjectModel> tempProjectChildList = projectGroupModel.getProjModelArr();
        if (tempProjectChildList != null) {
            for (int j = 0; j < tempProjectChildList.size(); j++) {

                ProjectModel projectChildModel = tempProjectChildList.get(j);

                // A child matches when the search string occurs in any of ten text fields. The
                // getters are called in turn until one matches, so each must return a non-null
                // string.
                if (projectChildModel.getProjectName().toLowerCase().contains(filterString) || projectChildModel.getBuilding().toLowerCase().contains(filterString) || projectChildModel.getAddress1().toLowerCase().contains(filterString) || projectChildModel.getAddress2().toLowerCase().contains(filterString) || projectChildModel.getCity().toLowerCase().contains(filterString) || projectChildModel.getContactName().toLowerCase().contains(filterString) || projectChildModel.getContactNo().toLowerCase().contains(filterString) || projectChildModel.getSubContractor().toLowerCase().contains(filterString)

                        || projectChildModel.getState().toLowerCase().contains(filterString) || projectChildModel.getZip().toLowerCase().contains(filterString)) {

                    result.add(projectChildModel);
                }

            }
        }
        return result;
    }

    /**
     * The listener interface for receiving the filtered project groups.
     */
    public interface OnProjectFilterListener {

        void onProjectFilter(ArrayList<ProjectGroupModel> projectGroupModelList);
    }


}

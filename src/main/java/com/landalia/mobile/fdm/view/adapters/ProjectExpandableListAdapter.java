/*
 * Shows project groups as expandable rows, with each group's category entries as child rows, a
 * delete button per group and text filtering through ProjectFilter. The constructor copies the
 * given groups into two lists. The original copy is handed to the filter as its source, while
 * every getter reads the displayed list, which is replaced when the filter reports results or when
 * setProjectList is called. In multi-pane mode, group and child backgrounds follow the models'
 * selection flags. Inflation casts the context to Activity and the filter callback casts it to
 * ProjectActivity, so both paths need such a context.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;
import com.landalia.mobile.fdm.model.v1.ProjectModel;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.ProjectActivity;
import com.landalia.mobile.fdm.view.filters.ProjectFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProjectExpandableListAdapter extends BaseExpandableListAdapter implements Filterable {

    private final Context context;
    /**
     * Rows currently shown. Reassigning it keeps the caller's or filter's list object rather than
     * a copy, so later changes to that list show up here after a refresh.
     */
    private ArrayList<ProjectGroupModel> listProject;
    /**
     * Copy taken once at construction. setProjectList does not change it, so filtering always
     * searches the groups first passed in.
     */
    private final ArrayList<ProjectGroupModel> orignalProjectList;

    private ProjectFilter filter;

    /**
     * Held weakly so the adapter does not keep the listener alive. Each delete click reads it
     * through get() at click time.
     */
    private WeakReference<OnProjectDeleteClickListener> weakDeleteListener;

    public ProjectExpandableListAdapter(Activity context, ArrayList<ProjectGroupModel> contents) {
        this.context = context;
        listProject = new ArrayList<>();
        orignalProjectList = new ArrayList<>();
        if (contents != null) {
            orignalProjectList.addAll(contents);
            listProject.addAll(contents);
        }
    }

    /**
     * Clears the old reference before wrapping the new one. Rows inflated earlier use the new
     * listener too, because their click handler reads this field on every click.
     */
    public void setOnDeleteClickListener(OnProjectDeleteClickListener weakDeleteListener) {
        if (this.weakDeleteListener != null) {
            this.weakDeleteListener.clear();
        }
        this.weakDeleteListener = new WeakReference<>(weakDeleteListener);
    }

    @Override
    public ProjectModel getChild(int groupPosition, int childPositon) {
        // Returns null when the group or its child array is null. An index outside either list
        // still throws.
        if (listProject == null || listProject.get(groupPosition) == null || listProject.get(groupPosition).getProjModelArr() == null)
            return null;

        return listProject.get(groupPosition).getProjModelArr().get(childPositon);
    }

    public boolean isGroupSelected(int groupPosition) {
        if (listProject == null || listProject.get(groupPosition) == null)
            return false;

        return listProject.get(groupPosition).isSelected();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within their own group. For example, the first child of every group
        // has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_subproject, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.txtCategory = (TextView) convertView.findViewById(R.id.txtCategory);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        String category;
        final ProjectModel childText = getChild(groupPosition, childPosition);

        // Label is the translated category name plus the item count, e.g. a category with 3 items
        // shows as "<translated name>  (3)".
        if (parent != null) {
            category = TranslationManager.getInstance().getString(childText.getCategoryName()) + "  ("
                    + childText.getItemCount() + ")";
            childViewHolder.txtCategory.setText(category);
        }
        if (LandaliaConstants.IS_MULTI_PANE) {
            // The group's selection is passed along so an unselected child can still be shaded
            // gray while its group is selected.
            setBackgroundColorForView(convertView, childText, isGroupSelected(groupPosition));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (listProject == null || listProject.get(groupPosition) == null
                || listProject.get(groupPosition).getProjModelArr() == null)
            return 0;

        return listProject.get(groupPosition).getProjModelArr().size();
    }

    @Override
    public ProjectGroupModel getGroup(int groupPosition) {
        return listProject != null ? listProject.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return listProject != null ? listProject.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the model id, which is what hasStableIds returning true relies on.
        return getGroup(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_project, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.txtProjName = (TextView) convertView.findViewById(R.id.txtProjName);
            groupViewHolder.txtBuilding = (TextView) convertView.findViewById(R.id.txtBuilding);
            groupViewHolder.groupIndicator = (ImageView) convertView.findViewById(R.id.imgGroupIndicator);
            groupViewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete_project_button);
            // Kept non-focusable so the button does not take focus from the row, and group clicks
            // still reach the list.
            groupViewHolder.deleteButton.setFocusable(false);
            // The listener is attached once per inflated row. The project id comes from the
            // button's tag at click time, so a recycled row reports the group it is currently
            // bound to.
            groupViewHolder.deleteButton.setOnClickListener(view -> {
                weakDeleteListener.get().onDeleteClicked((Long) view.getTag());
            });
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.groupIndicator.setImageResource(
                (isExpanded) ? R.drawable.ic_arrow_drop_up_gray_24dp : R.drawable.ic_arrow_drop_down_gray_24dp);
        // The delete button shows only on expanded groups; INVISIBLE keeps its space so the layout
        // does not shift.
        groupViewHolder.deleteButton.setVisibility((isExpanded) ? View.VISIBLE : View.INVISIBLE);

        ProjectGroupModel projectModel = getGroup(groupPosition);
        // Refreshed on every bind so the click handler above sends the id of this group.
        groupViewHolder.deleteButton.setTag(projectModel.getId());
        // Synced projects in read-only mode get the read-only label appended and gray text; all
        // other groups get white text. Both branches set both colours because a recycled row may
        // still carry the other state's colours.
        if (projectModel.isSynced() && Utils.isReadOnlyModeEnabled()) {
            groupViewHolder.txtProjName.setText(String.format("%s (%s)",
                    projectModel.getProjectName(), parent.getResources().getString(R.string.readonly)));
            groupViewHolder.txtProjName.setTextColor(parent.getResources().getColor(R.color.gray));
            groupViewHolder.txtBuilding.setTextColor(parent.getResources().getColor(R.color.gray));
        } else {
            groupViewHolder.txtProjName.setText(projectModel.getProjectName());
            groupViewHolder.txtProjName.setTextColor(parent.getResources().getColor(R.color.white));
            groupViewHolder.txtBuilding.setTextColor(parent.getResources().getColor(R.color.white));
        }

        // The building label resource and the building value are joined with no separator between
        // them.
        groupViewHolder.txtBuilding.setText(String.format("%s%s",
                parent.getResources().getString(R.string.building), projectModel.getBuilding()));

        // Only in multi-pane mode does the background change, to gray when selected or the normal
        // item drawable otherwise. In single-pane mode the row keeps its layout background.
        if (LandaliaConstants.IS_MULTI_PANE) {
            if (projectModel.isSelected()) {
                convertView.setBackgroundColor(Color.GRAY);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_normal_bg);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards. It is built from the original list and the
        // listener below.
        if (filter == null)
            filter = new ProjectFilter(context, orignalProjectList, listener);
        return filter;
    }


    /**
     * Called with filter results. It swaps in the filtered list and refreshes the rows. In
     * multi-pane mode it asks the activity to open the first project only while search mode is
     * active; in single-pane mode it always does.
     */
    ProjectFilter.OnProjectFilterListener listener = new ProjectFilter.OnProjectFilterListener() {
        @Override
        public void onProjectFilter(ArrayList<ProjectGroupModel> filteredList) {
            listProject = filteredList;
            notifyDataSetChanged();

            if (LandaliaConstants.IS_MULTI_PANE) {
                if (((ProjectActivity) context).isSearchModeActive()) {
                    ((ProjectActivity) context).performFirstProjectClick(listProject);
                }
            } else {
                ((ProjectActivity) context).performFirstProjectClick(listProject);
            }
        }
    };

    /**
     * Replaces only the displayed list. The filter's source list and the original copy stay
     * unchanged.
     */
    public void setProjectList(ArrayList<ProjectGroupModel> contents) {
        listProject = contents;
        notifyDataSetChanged();
    }

    public static class ChildViewHolder {
        TextView txtCategory;
    }

    /**
     * Caches one group row's views; the holder is stored as the row's tag and fetched again when
     * the row is recycled.
     */
    public static class GroupViewHolder {
        public static final int TAG_PROJECT_ID = 12;

        TextView txtProjName, txtBuilding;
        ImageView groupIndicator;
        ImageButton deleteButton;
        long projectId;
    }

    /**
     * Priority order: a selected child is red, otherwise a selected group makes it gray, otherwise
     * it gets the dark background.
     */
    private void setBackgroundColorForView(View v, ProjectModel projectModel, boolean isGroupSelected) {
        if (v == null) return;
        if (projectModel.isSelected()) {
            v.setBackgroundColor(v.getResources().getColor(R.color.landaliaRedSelected));
        } else if (isGroupSelected) {
            v.setBackgroundColor(Color.GRAY);
        } else {
            v.setBackgroundColor(v.getResources().getColor(R.color.dark_bg_color));
        }
    }

    /**
     * Receives the id stored on the tapped group's delete button.
     */
    public interface OnProjectDeleteClickListener {
        void onDeleteClicked(Long projectId);
    }
}

/*
 * Lists available projects as checkbox rows labelled "name (building)". The checked state comes
 * from a set of project ids supplied through setSelectedIds. getView ticks a row's box when its
 * project id is in that set, and records that id on the row's ViewHolder so callers can pair a
 * checkbox state with its project. Neither setter calls notifyDataSetChanged, so callers must
 * refresh the list after changing data or selection.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.network.entities.AvailableProject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectProjectAdapter extends BaseAdapter {

    public static final String TAG = SelectProjectAdapter.class.getSimpleName();

    private final Context context;

    private final ArrayList<AvailableProject> mProjects;

    /**
     * Keyed by project id rather than position, so a project stays ticked when the data is
     * replaced or reordered.
     */
    private final Set<Long> selectedIds;

    public SelectProjectAdapter(Context context) {
        this.context = context;
        this.mProjects = new ArrayList<>();
        this.selectedIds = new HashSet<>();
    }

    /**
     * Copies the ids into its own set, so later changes to the caller's set have no effect here.
     */
    public void setSelectedIds(Set<Long> ids) {
        this.selectedIds.clear();
        this.selectedIds.addAll(ids);
    }

    public boolean hasAnySelected() {
        return this.selectedIds.size() > 0;
    }

    /**
     * Copies the items into its own list; later changes to the given list are not reflected.
     */
    public void setData(List<AvailableProject> projectList) {
        this.mProjects.clear();
        this.mProjects.addAll(projectList);
    }

    @Override
    public int getCount() {
        return mProjects.size();
    }

    @Nullable
    @Override
    public AvailableProject getItem(int position) {
        return mProjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int pos, View view, @NonNull ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_select_project, viewGroup, false);

            viewHolder = new ViewHolder();
            viewHolder.projName = view.findViewById(R.id.projName);
            viewHolder.checkProject = view.findViewById(R.id.checkProj);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        AvailableProject item = this.mProjects.get(pos);
        viewHolder.projName.setText(String.format("%s (%s)", item.getProjectName(), item.getBuilding()));
        // Rebinding both the label and the check state on every call stops a recycled row from
        // showing another project's tick.
        viewHolder.checkProject.setChecked(this.selectedIds.contains(item.getProjectId()));
        // Lets code that holds the row view, via its tag, map the checkbox back to its project.
        viewHolder.id = item.getProjectId();

        return view;
    }

    public static class ViewHolder {
        public Long id;
        TextView projName;
        CheckBox checkProject;

        public boolean isChecked() {
            return checkProject.isChecked();
        }

    }
}

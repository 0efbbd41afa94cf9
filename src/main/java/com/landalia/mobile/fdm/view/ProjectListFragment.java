/*
 * Lists project groups and their subprojects in an expandable list, and turns a tap on a child
 * into an OnSubprojectSelectedEvent posted on the default EventBus. Data arrives through
 * updateList or performFirstProjectClick. updateList rebuilds the adapter, restores the expanded
 * groups and, in multi-pane mode, reselects the remembered project by projectId and its child by
 * categoryName. Expanded group ids are kept in UserSettings across onPause, onResume and instance
 * saves, and projectId survives recreation through the saved bundle. A pull to refresh starts a
 * sync on the injected SyncMachine, and the sync state drives the refresh spinner between onStart
 * and onStop.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;
import com.landalia.mobile.fdm.model.v1.ProjectModel;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaPreferenceManager;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.adapters.ProjectExpandableListAdapter;
import com.landalia.mobile.fdm.view.events.OnSubprojectSelectedEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ProjectListFragment extends BaseExpandableListFragment {

    /**
     * Checked in onActivityResult; only a RESULT_OK reply carrying this code updates projectId.
     */
    private static final int CREATE_PROJECT_ACTIVITY_REQUEST_CODE = 700;

    @Inject SyncMachine syncMachine;

    protected ProjectExpandableListAdapter projAdapter;
    private ExpandableListView expProjListView;
    SwipeRefreshLayout swipeLayout;
    /**
     * -1 means no project is remembered. It is overwritten by the saved bundle in onCreate, by
     * child clicks and by the create-project result.
     */
    private long projectId = -1;

    protected ArrayList<ProjectGroupModel> projectModelArr = new ArrayList<>();
    /**
     * Fallback index that both position lookups return when nothing matches. At 0, an unmatched
     * project or category falls back to the first group or child. onActivityResult sets it to -1
     * so that a project not yet in the list gets no selection, and a successful multi-pane
     * reselection in updateList sets it back to 0.
     */
    private int INVALID_PROJECT_POS = 0;
    protected String categoryId = "";
    protected String categoryName = "";

    private ProjectExpandableListAdapter.OnProjectDeleteClickListener deleteProjectListener;

    /**
     * Group ids to expand again on the next updateList. It is loaded in onResume, refreshed in
     * onPause and onSaveInstanceState, and set to null once updateList has used it.
     */
    private Set<Long> expandedIds;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon
     * screen orientation changes).
     */
    public ProjectListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // lets get our project id
        if (savedInstanceState != null && projectId == -1) {
            // The saved value is read only while projectId is still -1, so a value already set on
            // this instance is kept.
            projectId = savedInstanceState.getLong("clickProjectId");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.frag_project, container, false);
        // Injection has to happen before the refresh listener below is set, because that listener
        // calls syncMachine.
        LandaliaApplication.getAppComponent(getContext())
                .inject(this);


        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.projects_swipe_container);
        expProjListView = (ExpandableListView) rootView.findViewById(R.id.expandableProjList);
        swipeLayout.setColorSchemeColors(getResources()
                        .getColor(R.color.landaliaRedFeedback),
                getResources()
                        .getColor(android.R.color.transparent));
        // Each pull calls sync(true). The listener does not change the spinner itself;
        // setInProgress does that.
        swipeLayout.setOnRefreshListener(() -> syncMachine.sync(true));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true marks the click as handled, so the list's built-in toggle is skipped and
        // the expand or collapse done here is the only one; expanding is animated.
        expProjListView.setOnGroupClickListener((parent, v1, groupPosition, id) -> {

            // default behaviour
            if (expProjListView.isGroupExpanded(groupPosition)) {
                expProjListView.collapseGroup(groupPosition);
            } else {
                expProjListView.expandGroup(groupPosition, true);
            }

            return true;
        });


        // The child click result is whatever performListItemClick returns, which is false when the
        // list is empty.
        expProjListView.setOnChildClickListener((parent, v1, groupPosition, childPosition, id) -> performListItemClick(groupPosition, childPosition, id));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement OnProjectDeleteClickListener to receive delete
        // callbacks. If it does not, the cast failure is logged, the listener stays null, and that
        // null is passed to every new adapter.
        try {
            deleteProjectListener = (ProjectExpandableListAdapter.OnProjectDeleteClickListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Logger.saveErrorLog(e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference stops adapters built after this point from receiving the detached
        // context as their listener.
        deleteProjectListener = null;
        super.onDetach();
    }

    /**
     * Sync state is followed only while started, and onStop clears the subscription. The
     * in-progress state turns the refreshing spinner on; every other state turns it off.
     */
    @Override
    public void onStart() {
        super.onStart();

        mDisposable.add(syncMachine.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged((old, latest) -> old.getState() != latest.getState())
                .flatMap(state -> Observable.just(state.getState() == SyncMachine.SyncState.IN_PROGRESS))
                .subscribe(this::setInProgress));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear leaves mDisposable usable, so onStart can add a new subscription after a restart.
        mDisposable.clear();
    }

    /**
     * Marks only the tapped group and the tapped child as selected, unselects every child of every
     * other group, and passes the same list back to the adapter. Example: with groups 0 to 2 and a
     * click at (1, 0), only group 1 and its child 0 stay selected. It also sets the action bar
     * title from the tapped group, which requires the host activity to be a ProjectActivity.
     */
    private void updateProjectListForClick(int groupClickPosition, int childClickPosition) {
        if (projectModelArr != null) {
            for (int i = 0; i < projectModelArr.size(); i++) {
                if (i == groupClickPosition) {

                    projectModelArr.get(i).setIsSelected(true);
                    ((ProjectActivity) getActivity()).setActionBarTitle(
                            projectModelArr.get(groupClickPosition).getProjectName());


                    ArrayList<ProjectModel> projModelArr =
                            projectModelArr.get(i).getProjModelArr();
                    for (int j = 0; j < projModelArr.size(); j++) {
                        if (j == childClickPosition) {
                            projModelArr.get(j).setSelected(true);
                        } else {
                            projModelArr.get(j).setSelected(false);
                        }
                    }

                } else {
                    projectModelArr.get(i).setIsSelected(false);
                    ArrayList<ProjectModel> projModelArr =
                            projectModelArr.get(i).getProjModelArr();
                    for (int j = 0; j < projModelArr.size(); j++) {
                        projModelArr.get(j).setSelected(false);
                    }
                }
            }
            projAdapter.setProjectList(projectModelArr);
        }
    }

    /**
     * Stores the tapped group's id as projectId and posts the child's id, name and category
     * details as an OnSubprojectSelectedEvent, returning true when the event is posted. In
     * multi-pane mode the selection flags are updated first. Positions are not range-checked, so
     * callers must pass positions that exist in projectModelArr.
     */
    private boolean performListItemClick(int groupPosition, int childPosition, long id) {
        if (projectModelArr != null && !projectModelArr.isEmpty()) {
            projectId = projectModelArr.get(groupPosition)
                    .getId();
            ProjectModel projectModel =
                    projectModelArr.get(groupPosition)
                            .getProjModelArr()
                            .get(childPosition);

            if (LandaliaConstants.IS_MULTI_PANE) {
                updateProjectListForClick(groupPosition, childPosition);
            }

            OnSubprojectSelectedEvent event = new OnSubprojectSelectedEvent(projectModel.getId(),
                    projectModel.getProjectName(),
                    projectModel.getCategoryId(),
                    projectModel.getCategoryName(), projectModel.isCategoryPredefined());
            EventBus.getDefault()
                    .post(event);
            return true;
        }
        return false;
    }

    /**
     * Replaces the backing list and builds a new adapter on every call. When there is data, it
     * finds the group for projectId and, inside that group, the child whose category name equals
     * categoryName. Example: projectId 42 found at group 3 and a categoryName matching child 1
     * give (3, 1); in multi-pane mode that child is then clicked and its group expanded.
     */
    protected void updateList(ArrayList<ProjectGroupModel> projectGroupModelArrayList) {
        projectModelArr = projectGroupModelArrayList;
        if (projectModelArr != null && projectModelArr.size() > 0) {
            ((ProjectActivity) getActivity()).searchLayout.setVisibility(View.VISIBLE);
            // When no project is remembered in multi-pane mode, the stored item selection in
            // preferences is reset.
            if (projectId == -1 && LandaliaConstants.IS_MULTI_PANE) {
                // reset the stored item selection
                LandaliaPreferenceManager.getInstance(getActivity())
                        .setItemID(0L);
                LandaliaPreferenceManager.getInstance(getActivity())
                        .setItemDisplayType("");
            }
            final int groupClickPosition =
                    getGroupProjectClickPosition(projectModelArr, projectId);
            // The child lookup is skipped when no group matched, because -1 cannot index the list.
            int childClickPosition = groupClickPosition == -1 ? -1 : getChildProjectClickPosition(
                    projectModelArr.get(groupClickPosition)
                            .getProjModelArr(), categoryName);
            projAdapter = new ProjectExpandableListAdapter(getActivity(), projectModelArr);
            // The listener may be null when the host does not implement it.
            projAdapter.setOnDeleteClickListener(deleteProjectListener);
            expProjListView.setAdapter(projAdapter);
            // Restoring has to come after setAdapter, because expansion is applied by position
            // against the new adapter's groups.
            if (expandedIds != null)
                restoreExpandedState(expandedIds);

            if (LandaliaConstants.IS_MULTI_PANE) {
                if (projAdapter != null && childClickPosition != -1 && groupClickPosition != -1) {
                    if (expProjListView != null && projAdapter != null
                            && projAdapter.getGroup(groupClickPosition) != null
                            && projAdapter.getChildrenCount(groupClickPosition) > 0) {
                        performListItemClick(groupClickPosition, childClickPosition,
                                projAdapter.getChildId(groupClickPosition, childClickPosition));
                        if (!expProjListView.isGroupExpanded(groupClickPosition)) {
                            expProjListView.expandGroup(groupClickPosition);
                        }
                    }
                    // Goes back to the default fallback once a remembered project has been
                    // reselected.
                    INVALID_PROJECT_POS = 0;
                }
            }
            // Posted so the scroll runs after the list has taken in the new adapter.
            expProjListView.post(() -> expProjListView.setSelection(groupClickPosition));
        } else {
            // With an empty or null list, the search bar is hidden and an adapter over that same
            // list is still set, so old rows disappear. This branch runs only while an activity is
            // attached.
            if (getActivity() != null) {
                ((ProjectActivity) getActivity()).searchLayout.setVisibility(View.GONE);
                // Refresh the list
                projAdapter = new ProjectExpandableListAdapter(getActivity(), projectModelArr);
                expProjListView.setAdapter(projAdapter);

                if (expandedIds != null)
                    restoreExpandedState(expandedIds);
            }
        }

        // The saved expansion is used by a single update. It is loaded again on the next onResume,
        // onPause or instance save.
        expandedIds = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the expansion saved by onPause or onSaveInstanceState so the next updateList can
        // apply it again.
        expandedIds = UserSettings.getInstance(LandaliaApplication.getAppContext())
                .getExpandedIds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // getExpandedIds reads from the current adapter and list, and gives null if either one is
        // not set yet.
        UserSettings.getInstance(LandaliaApplication.getAppContext())
                .saveExpandedIds(getExpandedIds());
        expandedIds = getExpandedIds();
    }

    /**
     * Acts only when the host is a ProjectActivity that has a search view. In multi-pane mode, a
     * visible search bar holding a non-empty query is collapsed.
     */
    @Override
    @Deprecated
    protected void onSyncCompleted(boolean isSyncedSuccess,
                                   String syncUpdatedTime) {
        if (getActivity() != null && getActivity() instanceof ProjectActivity
                && ((ProjectActivity) getActivity()).searchView != null) {

            if (LandaliaConstants.IS_MULTI_PANE
                    && ((ProjectActivity) getActivity()).searchLayout.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(
                    ((ProjectActivity) getActivity()).searchView.getQuery())) {
                ((ProjectActivity) getActivity()).collapseSearch();
            }
        }
    }

    /**
     * Replaces projectModelArr whenever the list already has an adapter. In multi-pane mode with
     * data, it also clicks the first child of the first group and expands that group; the click
     * takes the child id from projAdapter.
     */
    protected void performFirstProjectClick(ArrayList<ProjectGroupModel> projectModelArr) {

        if (expProjListView != null && expProjListView.getAdapter() != null) {
            this.projectModelArr = projectModelArr;
            if (LandaliaConstants.IS_MULTI_PANE) {
                if (!this.projectModelArr.isEmpty()) {
                    performListItemClick(0, 0, projAdapter.getChildId(0, 0));
                    if (!expProjListView.isGroupExpanded(0)) {
                        expProjListView.expandGroup(0);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the remembered project after recreation.
        outState.putLong("clickProjectId", projectId);
        UserSettings.getInstance(LandaliaApplication.getAppContext())
                .saveExpandedIds(getExpandedIds());
        expandedIds = getExpandedIds();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.verbose("-------onActivityResult: AvailableProject List Fragment");
        if (requestCode == CREATE_PROJECT_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1, meaning no project. With INVALID_PROJECT_POS at -1, the
            // next updateList selects nothing unless the new id is found.
            projectId = data.getLongExtra("projectId", -1);
            INVALID_PROJECT_POS = -1;
        }
    }

    //region helper methods

    private int getChildProjectClickPosition(ArrayList<ProjectModel> projModelArr,
                                             String categoryName) {
        // Returns the index of the first child whose category name equals categoryName, or
        // INVALID_PROJECT_POS if none does. Example: names [A, B, B] searched for B give 1;
        // searched for C they give 0 by default, or -1 after a create result.
        int clickPos = INVALID_PROJECT_POS;
        for (int i = 0; i < projModelArr.size(); i++) {
            if (projModelArr.get(i)
                    .getCategoryName()
                    .equals(categoryName)) {
                clickPos = i;
                break;
            }
        }
        return clickPos;
    }

    /**
     * Finds the group by id, using the same first-match and fallback rules as the child lookup.
     */
    private int getGroupProjectClickPosition(ArrayList<ProjectGroupModel> projModelArr,
                                             long projectId) {
        int clickPos = INVALID_PROJECT_POS;
        for (int i = 0; i < projModelArr.size(); i++) {
            if (projModelArr.get(i)
                    .getId() == projectId) {
                clickPos = i;
                break;
            }
        }
        return clickPos;
    }

    /**
     * Collects the ids of the groups that are currently expanded. They go into a set because
     * restoreExpandedState only tests membership. Returns null while there is no adapter or list,
     * and saveExpandedIds then receives that null.
     */
    private Set<Long> getExpandedIds() {
        if (projAdapter == null || expProjListView == null) {
            return null;
        }

        int count = projAdapter.getGroupCount();
        ArrayList<Long> expandedGroupIds = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (expProjListView.isGroupExpanded(i)) {
                expandedGroupIds.add(projAdapter.getGroup(i)
                        .getId());
            }
        }

        return new HashSet<>(expandedGroupIds);
    }

    /**
     * Expands every group whose id is in the set. Matching by id instead of position means a
     * reordered list still expands the right groups.
     */
    private void restoreExpandedState(Set<Long> expandedIds) {

        if (expandedIds == null || projAdapter == null || expProjListView == null) {
            return;
        }

        for (int i = 0; i < projAdapter.getGroupCount(); i++) {
            if (expandedIds.contains(projAdapter.getGroup(i)
                    .getId())) {
                expProjListView.expandGroup(i);
            }
        }
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * Called from the sync-state subscription on the main thread. It needs swipeLayout, which
     * onCreateView sets.
     */
    public void setInProgress(boolean isInProgress) {
        swipeLayout.setRefreshing(isInProgress);
    }
    //endregion
}

package com.landalia.mobile.fdm.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.model.v1.ProjectGroupModel;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.adapters.ProjectExpandableListAdapter;
import com.landalia.mobile.fdm.view.common.LandaliaAlertDialog;
import com.landalia.mobile.fdm.view.custom.CustomSearchView;
import com.landalia.mobile.fdm.view.events.OnSubprojectSelectedEvent;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the downloaded projects with their categories, hosted by ProjectListFragment (its
 * layout holds the fragment). Choosing a category opens HierarchyActivity when the project has
 * hierarchy levels, PenetrationActivity otherwise. The list follows the database, so a sync or a
 * delete shows up without a reload.
 */
public class ProjectActivity extends BaseActivity
        implements ProjectExpandableListAdapter.OnProjectDeleteClickListener {

    @Inject AppDatabase database;
    @Inject SyncMachine syncMachine;

    TextView txtProjEmpty;
    LinearLayout layoutProgress;
    RelativeLayout layoutPenetList;
    TextView txtProjActBarTitle;
    ImageButton imgButQrCode;
    SearchView searchView;
    LinearLayout searchLayout;
    TextView textProgressBar;

    private boolean searchModeActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity only fills its own fields; this fills the database and sync machine
        // declared here.
        LandaliaApplication.getViewModelComponent(this).inject(this);
        setContentView(R.layout.act_project);
        // The title and the button bound below live in the action bar, so it is set before
        // binding.
        actionBar.setCustomView(R.layout.actionbar_list);
        ButterKnife.bind(this);

        textActionBarSubTitle = findViewById(R.id.actionbar_list_txt_sub_title);
        downloaderProgress = findViewById(R.id.downloader_progress_bar);

        txtProjActBarTitle.setText(R.string.app_name);
        // The top screen has nothing to go up to.
        imgButQrCode.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.VISIBLE);
        txtProjEmpty.setVisibility(View.GONE);

        initializeSearchUi();

        // A fresh login asks for a sync; a recreated screen does not start another.
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState == null && extras != null
                && extras.getBoolean(LandaliaConstants.IS_SYNC_REQUIRED, false)) {
            syncMachine.sync(true);
        }
    }

    private void initializeSearchUi() {
        CustomSearchView.setActivity(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterProjects(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterProjects(newText);
                return true;
            }
        });
    }

    private void filterProjects(CharSequence query) {
        searchModeActive = !TextUtils.isEmpty(query);
        ProjectListFragment fragment = getProjectListFragment();
        if (fragment != null && fragment.projAdapter != null) {
            fragment.projAdapter.getFilter().filter(query);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared in BaseActivity.onStop together with its own subscriptions.
        mDisposable.add(database.subProjectDAO().observeSubprojectModels()
                .map(Utils::getProjectGroupList)
                .compose(IoToMainThreadTransformers.ofFlowable())
                .subscribe(this::onProjectsChanged, e -> Logger.error(e)));
    }

    private void onProjectsChanged(ArrayList<ProjectGroupModel> projectGroups) {
        layoutProgress.setVisibility(View.GONE);
        txtProjEmpty.setVisibility(projectGroups.isEmpty() ? View.VISIBLE : View.GONE);

        ProjectListFragment fragment = getProjectListFragment();
        if (fragment != null) {
            fragment.updateList(projectGroups);
            // The fragment builds a new adapter, so a running search is applied to it again.
            if (searchModeActive) {
                filterProjects(searchView.getQuery());
            }
        }
    }

    private ProjectListFragment getProjectListFragment() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ProjectListFragment) {
                return (ProjectListFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Posted by ProjectListFragment when a category is clicked. The project's hierarchy levels
     * decide which screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubprojectSelected(OnSubprojectSelectedEvent event) {
        mDisposable.add(database.hierarchyDAO().getHierarchiesByProjectId(event.projectId)
                .compose(IoToMainThreadTransformers.ofMaybe())
                .subscribe(levels -> {
                    event.levels = levels;
                    openSubproject(event);
                }, e -> Logger.error(e)));
    }

    /**
     * Posted by SyncMachine after the minimal version check. The database may not change, so the
     * rows are drawn again to show or drop the read-only marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Utils.ReadOnlyModeEvent event) {
        ProjectListFragment fragment = getProjectListFragment();
        if (fragment != null && fragment.projAdapter != null) {
            fragment.projAdapter.notifyDataSetChanged();
        }
    }

    private void openSubproject(OnSubprojectSelectedEvent event) {
        Bundle extras = new Bundle();
        extras.putLong("projectId", event.projectId);
        extras.putString("projectName", event.projectName);
        extras.putLong(LandaliaConstants.KEY_CATEGORY_ID, event.categoryId);
        extras.putString(LandaliaConstants.KEY_CATEGORY_NAME, event.categoryName);
        extras.putBoolean(LandaliaConstants.KEY_CATEGORY_ISPREDEFINED, event.isPredefined);

        Intent intent;
        if (event.levels != null && !event.levels.isEmpty()) {
            // The hierarchy list starts at the first level and opens penetrations after the last.
            extras.putInt(LandaliaConstants.KEY_HIERARCHY_LEVEL_COUNT, event.levels.size());
            extras.putInt(LandaliaConstants.HIERARCHY_MODE, LandaliaConstants.HIERARCHY_MODE_LEVEL_ONE);
            intent = new Intent(this, HierarchyActivity.class);
        } else {
            intent = new Intent(this, PenetrationActivity.class);
        }
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Asks before deleting the project and everything stored for it. Changes not yet synced are
     * mentioned, since they are lost with it.
     */
    @Override
    public void onDeleteClicked(Long projectId) {
        mDisposable.add(database.projectDAO().hasChanges(projectId)
                .compose(IoToMainThreadTransformers.ofSingle())
                .subscribe(this::confirmDelete, e -> Logger.error(e)));
    }

    private void confirmDelete(ProjectEntity project) {
        String message = getString(R.string.delete) + " " + project.projectName + "?";
        if (project.syncStatus == 0) {
            message += "\n" + getString(R.string.sync_not_complete_msg);
        }
        final long projectId = project.projectId;
        new LandaliaAlertDialog(this, message, getString(R.string.delete), getString(R.string.cancel)) {
            @Override
            public void onPositiveButtonClick() {
                dismiss();
                deleteProject(projectId);
            }

            @Override
            public void onNegativeButtonClick() {
                dismiss();
            }
        };
    }

    /**
     * Same order as SyncMachine.deleteProject: selection, project row and subprojects first, then
     * the project's data and files. The list updates through its database query.
     */
    private void deleteProject(Long projectId) {
        Completable.fromAction(() -> {
            database.deleteProjectDAO().deleteProjectHeader(projectId);
            database.deleteProjectDAO().deleteProject(projectId);
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> Logger.saveErrorLog("Project " + projectId + " deleted by the user"),
                        e -> Logger.error(e));
    }

    void onClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_penetration, menu);
        // Only the project-level actions stay.
        menu.findItem(R.id.menu_penSeparator).setVisible(false);
        menu.findItem(R.id.menu_addPen).setVisible(false);
        menu.findItem(R.id.menu_penSeparator1).setVisible(false);
        menu.findItem(R.id.menu_savePen).setVisible(false);
        menu.findItem(R.id.menu_penSeparator2).setVisible(false);
        menu.findItem(R.id.menu_projattr).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_checkProjects:
                // SelectProjectActivity returns here by finishing when started with this parent.
                Intent select = new Intent(this, SelectProjectActivity.class);
                select.putExtra(LandaliaConstants.KEY_PARENT, LandaliaConstants.VALUE_PARENT_PROJECT);
                startActivity(select);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_synchronize:
                syncMachine.sync(true);
                break;
            case R.id.menu_settings:
                if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
                    LandaliaSettings.getInstance(getApplicationContext()).setSettingsSelectedOnUpgrade(true);
                    Intent broadcastIntent = new Intent();
                    broadcastIntent.setAction("com.landalia.app.upgrade.settings.click");
                    LocalBroadcastManager.getInstance(LandaliaApplication.getAppContext()).sendBroadcast(broadcastIntent);
                }
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_logoff:
                prepareForLogout();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setActionBarTitle(String title) {
        if (title != null) {
            txtProjActBarTitle.setText(title);
        }
    }

    public boolean isSearchModeActive() {
        return searchModeActive;
    }

    /** Called by the adapter with each search result; an empty one shows the empty text. */
    public void performFirstProjectClick(ArrayList<ProjectGroupModel> projectGroups) {
        txtProjEmpty.setVisibility(projectGroups.isEmpty() ? View.VISIBLE : View.GONE);
        ProjectListFragment fragment = getProjectListFragment();
        if (fragment != null) {
            fragment.performFirstProjectClick(projectGroups);
        }
    }

    public void collapseSearch() {
        if (searchView != null) {
            if (!TextUtils.isEmpty(searchView.getQuery())) {
                // Clearing the text runs onQueryTextChange, which shows the whole list again.
                searchView.setQuery("", true);
            }
            searchView.clearFocus();
        }
        searchModeActive = false;
    }

    /**
     * Called by CustomSearchView when back hides the keyboard: an empty search is closed, a typed
     * one stays.
     */
    public void onKeyBoardHideOnSearchView() {
        if (searchView != null && TextUtils.isEmpty(searchView.getQuery())) {
            collapseSearch();
        }
    }
}

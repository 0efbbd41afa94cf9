/*
 * Lists the projects available for download, lets the user toggle which ones to fetch, and then
 * downloads the selected ones. onCreate binds the views, gets the activity-scoped view model,
 * reads the optional "Parent" extra and sends list taps to viewModel.toggle. onStart subscribes to
 * the view model's projects, error codes, selection and load state, and onStop removes those
 * observers and cancels any pending download. Both the Cancel and Download buttons route by the
 * "Parent" value: they close this screen when it is "AvailableProject Screen", and otherwise
 * replace it with ProjectActivity.
 */
package com.landalia.mobile.fdm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.adapters.SelectProjectAdapter;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;
import com.landalia.mobile.fdm.viewmodel.AvailableProjectsViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class SelectProjectActivity extends BaseActivity {

    private static final String TAG = SelectProjectActivity.class.getSimpleName();

    /**
     * The error-event observer in onStart compares incoming codes against these constants, and any
     * other code is ignored.
     */
    public static final int ERROR_NO_INTERNET = 461;
    public static final int ERROR_UNSUPPORTED_APP = 708;
    public static final int ERROR_UNKNOWN = 863;

    @BindView(R.id.selProjList)
    ListView listView;
    @BindView(R.id.btnDownload)
    Button btnDownload;
    @BindView(R.id.select_project_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.select_project_empty)
    TextView emptyView;

    private SelectProjectAdapter adapter;
    /**
     * ViewModelProviders scopes the view model to this activity, so selection and loaded projects
     * outlive a configuration change.
     */
    AvailableProjectsViewModel viewModel;
    /**
     * Holds the caller label from the "Parent" extra, and stays null when the intent has no
     * extras, which sends both buttons down the ProjectActivity path.
     */
    String parent = null;

    /**
     * Holds the download subscription so onStop can cancel it before onProjectsAdded runs on a
     * stopped screen.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_project);
        // Must run after setContentView and before any bound field is touched, or those fields are
        // still null.
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(AvailableProjectsViewModel.class);

        if (actionBar != null) {
            actionBar.setCustomView(R.layout.actionbar_download);
        }

        Bundle data = getIntent().getExtras();
        if (data != null) {
            parent = data.getString("Parent");
        }
        // Download stays disabled until the selection observer reports a non-empty set.
        btnDownload.setEnabled(false);
        listView.setEmptyView(emptyView);
        adapter = new SelectProjectAdapter(SelectProjectActivity.this);
        listView.setAdapter(adapter);
        // Only asks the view model to toggle the tapped row's id; the adapter is redrawn later,
        // when the selection observer fires.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Log.d(TAG, id + " " + System.currentTimeMillis());
            SelectProjectAdapter.ViewHolder holder = (SelectProjectAdapter.ViewHolder) view.getTag();
            viewModel.toggle(holder.id);
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Observers are attached here and removed in onStop, so each return to the foreground
        // re-subscribes and receives the current values again.
        viewModel.getProjects().observe(this, projectList -> {
            adapter.setData(projectList);
            adapter.notifyDataSetChanged();
        });
        viewModel.getErrorEvent().observe(this, errorCode -> {
            switch (errorCode) {
                case ERROR_NO_INTERNET:
                    new LandaliaOkDialog(SelectProjectActivity.this, getResources().getString(R.string.errorNetworkUnavailable));
                    break;
                case ERROR_UNKNOWN:
                    new LandaliaOkDialog(SelectProjectActivity.this, getResources().getString(R.string.errorUnknown));
                    break;
                case ERROR_UNSUPPORTED_APP:
                    AlertDialog.Builder unsupportedDialog = Utils.showUnsupportedDialog(SelectProjectActivity.this);
                    // Cancelling the unsupported-version dialog closes this screen.
                    unsupportedDialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> SelectProjectActivity.this.finish());
                    unsupportedDialog.create().show();
                    break;
            }
        });
        // Called on every onStart, after the error observer is attached, so a resulting error code
        // reaches the dialog switch above.
        viewModel.checkMinimalSupportedVersion();

        viewModel.getSelection().observe(this, selectedSet -> {
            Log.d(TAG, selectedSet != null ? selectedSet.toString() + " " + System.currentTimeMillis() : null + " " + System.currentTimeMillis());
            adapter.setSelectedIds(selectedSet);
            adapter.notifyDataSetChanged();
            // For example, a set holding one id enables Download, while an empty or null set
            // disables it.
            btnDownload.setEnabled(selectedSet != null && !selectedSet.isEmpty());
        });

        viewModel.getState().observe(this, this::onStateChanged);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() cancels the subscriptions but keeps the container usable, so a later Download
        // click can add a new one.
        mDisposable.clear();
        viewModel.getProjects().removeObservers(this);
        viewModel.getErrorEvent().removeObservers(this);
        viewModel.getSelection().removeObservers(this);
        viewModel.getState().removeObservers(this);
    }

    private void onStateChanged(Integer syncStatus) {
        // The progress bar is shown only while loading.
        progressBar.setVisibility(syncStatus.intValue() == AvailableProjectsRepository.STATE_LOADING ? View.VISIBLE : View.GONE);
        // For states not listed here, the only effect is that the progress bar is hidden.
        switch (syncStatus) {
            case AvailableProjectsRepository.STATE_LOADING:
                // Hiding the empty message while loading stops "no projects" from showing before
                // the list arrives.
                emptyView.setVisibility(View.INVISIBLE);
                break;
            case AvailableProjectsRepository.STATE_CONNECTION_ERROR:
                new LandaliaOkDialog(SelectProjectActivity.this, getResources().getString(R.string.errorNetworkUnavailable));
                break;
            case AvailableProjectsRepository.STATE_RESPONSE_ERROR:
                new LandaliaOkDialog(SelectProjectActivity.this, getResources().getString(R.string.errorUnknown));
                break;
        }
    }

    @OnClick(R.id.btnDownload)
    void onDownloadClick() {
        // The single callback runs onProjectsAdded only when the download request completes.
        mDisposable.add(viewModel.addProjectsForDownload()
                .subscribe(this::onProjectsAdded));
    }

    @OnClick(R.id.btnCancel)
    void onCancelClick() {
        // When opened from the available-projects screen, the user is simply returned there;
        // otherwise ProjectActivity opens with downloading turned off.
        if(parent!=null && parent.equals("AvailableProject Screen")){
            finish();
        }else {
            startProjectActivity(false);
        }
    }

    public void onProjectsAdded() {
        // This uses the same routing as Cancel, but ProjectActivity is told that downloading is
        // enabled.
        if(parent!=null && parent.equals("AvailableProject Screen")){
            finish();
        }else {
            startProjectActivity(true);
        }
    }

    /**
     * Marks the caller as "Login Screen" and passes the download flag, then finishes so this
     * screen leaves the back stack and Back does not return to it.
     */
    private void startProjectActivity(boolean projectDownloadEnabled){
        Intent intent = new Intent(this, ProjectActivity.class);
        Bundle data = new Bundle();
        data.putString("Parent", "Login Screen");
        data.putBoolean("isProjectDownloadEnabled", projectDownloadEnabled);
        intent.putExtras(data);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}

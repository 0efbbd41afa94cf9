/*
 * Shows one stored project's details and its hierarchy level names. onCreateView injects the
 * database, binds the views and reads the project id from the hosting activity's intent extras.
 * onStart then subscribes to the project row and to its hierarchy list, each composed through
 * IoToMainThreadTransformers, and displayProjectInfo and displayHierarchyInfo copy the results
 * into the fields. Both subscriptions share one CompositeDisposable that onStop clears, so every
 * onStart is paired with an onStop before the next one.
 */
package com.landalia.mobile.fdm.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ProjectCreationFragment extends BaseFragment {

    /**
     * Assigned by the injection call in onCreateView, so it is null before that point; onStart
     * depends on onCreateView having already run.
     */
    @Inject AppDatabase db;

    private EditText address1, address2, city, state, zip, projName, building, subContractor, createDate,
            modifyDate, comments;
    private EditText contName, contNo;
    private EditText level1Name, level2Name, level3Name;
    private EditText tokenExpiry, tokenNumber;

    private TableLayout hierarchyTable;
    private TableRow tokenExpiryRow;

    /**
     * Stays 0 unless the intent extras mark this screen as an edit; onStart queries with whatever
     * value it holds.
     */
    private long projectId;
    /**
     * Holds both database subscriptions that onStart creates, for the lifetime of this fragment
     * instance.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public ProjectCreationFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so db can only be used from onCreateView
        // onward.
        LandaliaApplication.getAppComponent(getContext())
                .inject(this);

        final View rootView = inflater.inflate(R.layout.frag_project_creation, container, false);
        address1 = (EditText) rootView.findViewById(R.id.edit_addressline1);
        address2 = (EditText) rootView.findViewById(R.id.edit_addressline2);
        city = (EditText) rootView.findViewById(R.id.edit_city);
        state = (EditText) rootView.findViewById(R.id.edit_state);

        contNo = (EditText) rootView.findViewById(R.id.edit_contactNumber);
        contName = (EditText) rootView.findViewById(R.id.edit_contactPerson);

        projName = (EditText) rootView.findViewById(R.id.edit_project);
        building = (EditText) rootView.findViewById(R.id.edit_building);
        zip = (EditText) rootView.findViewById(R.id.edit_zip);
        subContractor = (EditText) rootView.findViewById(R.id.edit_subContractor);
        createDate = (EditText) rootView.findViewById(R.id.edit_createdOn);
        modifyDate = (EditText) rootView.findViewById(R.id.edit_modifiedOn);
        comments = (EditText) rootView.findViewById(R.id.edit_comments);
        level1Name = (EditText) rootView.findViewById(R.id.edit_level1);
        level2Name = (EditText) rootView.findViewById(R.id.edit_level2);
        level3Name = (EditText) rootView.findViewById(R.id.edit_level3);

        tokenNumber = (EditText) rootView.findViewById(R.id.edit_tokenNumber);
        tokenExpiry = (EditText) rootView.findViewById(R.id.edit_tokenExpiry);

        hierarchyTable = (TableLayout) rootView.findViewById(R.id.hierarchyTable);
        tokenExpiryRow = (TableRow) rootView.findViewById(R.id.tabRow_tokenExpiry);

        // The values come from the activity's intent extras, not from getArguments(), so the
        // fragment reads whatever its host activity was launched with.
        final Bundle arguments = getActivity().getIntent()
                .getExtras();

        if (arguments != null) {
            // A missing projectPath key reads as 0 from the Bundle, so the id is taken only when
            // the extra explicitly equals PROJECT_EDIT.
            if (arguments.getInt("projectPath") == LandaliaConstants.PROJECT_EDIT) {
                projectId = arguments.getLong("projectId");
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // observeProjectById returns a Flowable, so displayProjectInfo runs again on each
        // emission. The hierarchy query below is a Maybe and fills the level fields at most once
        // per start.
        disposable.add(db.projectDAO()
                .observeProjectById(projectId)
                .compose(IoToMainThreadTransformers.<ProjectEntity>ofFlowable())
                .subscribe(this::displayProjectInfo));

        disposable.add(db.hierarchyDAO()
                .getHierarchiesByProjectId(projectId)
                .compose(IoToMainThreadTransformers.<List<HierarchyEntity>>ofMaybe())
                .subscribe(this::displayHierarchyInfo));
    }

    /**
     * Copies each project column into its matching field. The token expiry row is shown only when
     * a token exists.
     */
    private void displayProjectInfo(ProjectEntity projectEntity) {
        projName.setText(projectEntity.projectName);
        address1.setText(projectEntity.address1);
        address2.setText(projectEntity.address2);
        building.setText(projectEntity.building);
        subContractor.setText(projectEntity.subContractor);
        city.setText(projectEntity.city);
        state.setText(projectEntity.state);
        zip.setText(projectEntity.zip);
        contName.setText(projectEntity.contactPersonName);
        contNo.setText(projectEntity.contactPersonPhoneNumber);
        comments.setText(projectEntity.comments);
        createDate.setText(projectEntity.createdDate.toString());
        modifyDate.setText(projectEntity.updatedDate.toString());

        // TextUtils.isEmpty treats null and an empty string the same, so either case shows the
        // placeholder text and hides the expiry row.
        if (TextUtils.isEmpty(projectEntity.tokenNumber)) {
            tokenNumber.setText("No Token Generated");
            tokenExpiryRow.setVisibility(View.GONE);
        } else {
            tokenNumber.setText(projectEntity.tokenNumber);
            tokenExpiryRow.setVisibility(View.VISIBLE);
            tokenExpiry.setText(projectEntity.tokenExpiry);
        }
    }

    /**
     * Maps each hierarchy entry to a level field by its priority: 1, 2 and 3 fill level1Name,
     * level2Name and level3Name, and any other priority is ignored. Example: priorities [1, 3, 3]
     * fill level1 and level3, and the later of the two priority-3 entries wins because each one
     * overwrites the text.
     */
    private void displayHierarchyInfo(List<HierarchyEntity> hierarchyEntities) {
        // An empty result hides the whole hierarchy table, and the loop below then does nothing.
        if (hierarchyEntities.isEmpty()) {
            hierarchyTable.setVisibility(View.GONE);
        }

        for (HierarchyEntity hierarchyEntity : hierarchyEntities) {
            if (hierarchyEntity.priority == 1) {
                level1Name.setText(hierarchyEntity.name);
            } else if (hierarchyEntity.priority == 2) {
                level2Name.setText(hierarchyEntity.name);
            } else if (hierarchyEntity.priority == 3) {
                level3Name.setText(hierarchyEntity.name);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear instead of dispose so that onStart can subscribe again
        disposable.clear();
    }
}

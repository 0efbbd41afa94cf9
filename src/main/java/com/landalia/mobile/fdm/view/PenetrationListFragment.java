/*
 * Shows a project's penetrations for one category, optionally narrowed by up to three hierarchy
 * levels, as a list fed by a live database query, and sends item taps and "add" taps on to detail
 * screens. onCreateView copies the launch bundle into fields such as project, category, path and
 * hierarchy levels. onStart then uses those fields to subscribe to the database flow, the sync
 * state and the current-penetration stream, and each emitted list rebuilds the adapter in
 * updateList. The path value ("ProjectPath", "PenetrationPath" or anything else) and
 * LandaliaConstants.IS_MULTI_PANE together decide whether a tap starts a new activity or replaces
 * the detail fragment on the same screen. Subscriptions and the EventBus registration are opened
 * in onStart and released in onStop, and the hierarchy fields are copied into outgoing bundles so
 * the next screen keeps the same filter.
 */
package com.landalia.mobile.fdm.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationForListEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaPreferenceManager;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.adapters.PenetrationListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a list fragment and also as the click listener for the "add item" row that onCreateView
 * wires up.
 */
public class PenetrationListFragment extends BaseListFragment implements View.OnClickListener {
    @Inject
    AppDatabase database;
    @Inject
    SyncMachine syncMachine;
    SwipeRefreshLayout swipeLayout;
    /**
     * onActivityResult reacts only to a result with this request code and RESULT_OK.
     */
    private final int PENETRATION_CREATION_ACTIVITY_REQUEST_CODE = 999;
    public RelativeLayout relatAddPen;
    private FrameLayout listContainer;
    private LinearLayout noListContainer;
    private List<PenetrationForListEntity> penList;
    private PenetrationListAdapter penAdapter;
    /**
     * Holds "Edit" after an item tap and "Create" after an add tap, and is passed on under
     * "penetrationAttributeKey".
     */
    private String penAttribute = "";
    /**
     * Holds the "currentMode" value, 1 to 3, which says how many hierarchy levels are filled in;
     * it is forwarded unchanged in outgoing bundles.
     */
    private int hierarchyMode = 0;
    private Long levelValue = 0L;
    /**
     * Starts at -1 but is overwritten in onCreateView whenever a bundle exists, and Bundle.getLong
     * gives 0 for a missing key.
     */
    private long categoryId = -1L;
    private Long projectId = -1l;
    private String categoryName = "";
    private String projectName = "";
    /**
     * Routing key: "ProjectPath", "PenetrationPath" or, when absent, the empty string, which makes
     * taps take the search branch of performListItemClick.
     */
    private String path = "";
    private TextView txtNoItem, txtAddPen;
    private Activity context;
    private long penetrationId;
    private long penetrationNumber = 0;
    private int penetrationPosition;
    private ImageView imgPenListFooter;
    /**
     * Adapter row that was last opened in the detail pane; it is saved and restored across
     * instance state.
     */
    private int currentClickPosition = 0;
    private int scrollPosition = 0;
    private final int INITIAL_VALUE = -1;
    private int previousClickPosition = INITIAL_VALUE;
    private String levelName = "";
    private long previousClickedPenId = 0;
    private boolean isFromHierarchy = false;
    private boolean isNotCreateFromPenAct;
    /**
     * Holds the result of Utils.isReadOnlyModeEnabled(); while it is true the add row is disabled.
     */
    private Boolean isNewAppInstalled;
    private PenetrationActivity penActivity;
    private String penetrationLocalUniqueId = "";
    /**
     * A null level id means that level is not part of the filter; the ids go straight to
     * observePenetrationListHierarchy and are written to bundles only when non-null.
     */
    private Long levelId1 = null, levelId2 = null, levelId3 = null;
    private String level1LocalUniqueId = "";
    private String level2LocalUniqueId = "";
    private String level3LocalUniqueId = "";
    private String levelName1 = "";
    private String levelName2 = "";
    private String levelName3 = "";
    private boolean isNotPullToRefresh = false;
    /**
     * Starts as an empty Bundle and is replaced only by non-null arguments or extras, so it is
     * never null and addNewPenetrationInTab can always write into it.
     */
    private Bundle bundle = new Bundle();
    private RelativeLayout progressBarChild;

    private int isFragmentLaunchedForFirstTime = INITIAL_VALUE;
    private boolean isCategoryPredefined = true;
    /**
     * Collects the three subscriptions made in onStart; clear() in onStop disposes them but leaves
     * the container usable for the next onStart.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills database and syncMachine; onCreateView injects again before using
        // syncMachine.
        LandaliaApplication.getAppComponent(getContext()).inject(this);
        // Snapshot of read-only mode; onResume and ReadOnlyModeEvent refresh it later.
        isNewAppInstalled = Utils.isReadOnlyModeEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.frag_penetration, container, false);
        LandaliaApplication.getAppComponent(getContext()).inject(this);
        swipeLayout = convertView.findViewById(R.id.penetrations_swipe_container);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.landaliaRedFeedback), getResources().getColor(android.R.color.transparent));
        // Pulling to refresh only starts a forced sync; the spinner is switched on and off by the
        // sync-state subscription in onStart.
        swipeLayout.setOnRefreshListener(() -> syncMachine.sync(true));
        Activity activity = getActivity();
        context = activity;

        // Fragment arguments take precedence over the host activity's intent extras.
        if (getArguments() != null) {
            bundle = getArguments();
        } else if (activity.getIntent().getExtras() != null) {
            bundle = activity.getIntent().getExtras();
        }

        if (bundle != null) {
            // A missing key gives 0 for ids and null for names, so an absent projectId queries
            // project 0 rather than -1.
            projectId = bundle.getLong("projectId");
            projectName = bundle.getString("projectName");
            categoryId = bundle.getLong("categoryId");
            categoryName = bundle.getString("categoryName");
            isCategoryPredefined = bundle.getBoolean("isPredefinedCategory");
            if (bundle.containsKey("path")) {
                path = bundle.getString("path");
            }
            if (bundle.containsKey("penetrationId")) {
                penetrationId = bundle.getLong("penetrationId");
            }
            if (bundle.containsKey("penetrationLocalUniqueId")) {
                penetrationLocalUniqueId = bundle.getString("penetrationLocalUniqueId");
            }
            if (bundle.containsKey("penetrationAttributeKey")) {
                penAttribute = bundle.getString("penetrationAttributeKey");
            }
            if (bundle.containsKey("isNotCreateFromPenetrationActivity")) {
                isNotCreateFromPenAct = bundle.getBoolean("isNotCreateFromPenetrationActivity", false);
            }

            // The click position is taken from the bundle only on the penetration screen.
            if (path != null && path.equals("PenetrationPath")) {
                currentClickPosition = bundle.getInt("position");
            }
            if (bundle.containsKey("isFromHierarchy")) {
                isFromHierarchy = bundle.getBoolean("isFromHierarchy");
                isNotPullToRefresh = bundle.getBoolean("isNotPullToRefresh");
                levelValue = bundle.getLong("clickedItemId");
                hierarchyMode = bundle.getInt("currentMode");

                // Mode n fills levels 1 to n, e.g. mode 2 sets levelId1 and levelId2 and levelName
                // "Z_LEVEL2ID", while levelId3 stays null; any other mode leaves all three ids
                // null.
                switch (bundle.getInt("currentMode")) {
                    case 1: {
                        levelName = "Z_LEVEL1ID";
                        levelId1 = bundle.getLong("clickedItem1");
                        level1LocalUniqueId = bundle.getString("clickedItem1LocalUniqueId");
                        levelName1 = bundle.getString("clickedItemName1");
                    }
                    break;

                    case 2: {
                        levelName = "Z_LEVEL2ID";
                        levelId1 = bundle.getLong("clickedItem1");
                        level1LocalUniqueId = bundle.getString("clickedItem1LocalUniqueId");
                        levelName1 = bundle.getString("clickedItemName1");
                        levelId2 = bundle.getLong("clickedItem2");
                        level2LocalUniqueId = bundle.getString("clickedItem2LocalUniqueId");
                        levelName2 = bundle.getString("clickedItemName2");
                    }
                    break;

                    case 3: {
                        levelName = "Z_LEVEL3ID";
                        levelId1 = bundle.getLong("clickedItem1");
                        level1LocalUniqueId = bundle.getString("clickedItem1LocalUniqueId");
                        levelName1 = bundle.getString("clickedItemName1");
                        levelId2 = bundle.getLong("clickedItem2");
                        level2LocalUniqueId = bundle.getString("clickedItem2LocalUniqueId");
                        levelName2 = bundle.getString("clickedItemName2");
                        levelId3 = bundle.getLong("clickedItem3");
                        level3LocalUniqueId = bundle.getString("clickedItem3LocalUniqueId");
                        levelName3 = bundle.getString("clickedItemName3");
                    }
                    break;
                }
            }
        }

        // In multi-pane layouts the empty-state views, footer and progress bar are looked up in
        // the activity's layout, not in this fragment's view, and the set chosen depends on
        // whether the list is shown under a hierarchy.
        if (LandaliaConstants.IS_MULTI_PANE) {
            if (!isFromHierarchy) {
                listContainer = activity.findViewById(R.id.penet_list_container);
                noListContainer = activity.findViewById(R.id.lin_noPenetList);
                imgPenListFooter = getActivity().findViewById(R.id.imgPenListFooterProject);
                progressBarChild = activity.findViewById(R.id.childProgbar);
            } else {
                listContainer = activity.findViewById(R.id.hierarchy_list_container);
                noListContainer = activity.findViewById(R.id.lin_noHieretList);
                imgPenListFooter = getActivity().findViewById(R.id.imghierListFooter);
                progressBarChild = activity.findViewById(R.id.childProgbar);
            }
            txtNoItem = convertView.findViewById(R.id.txtPenEmpty);
            relatAddPen = convertView.findViewById(R.id.relAddItem);
            // The add row starts disabled in read-only mode.
            relatAddPen.setEnabled(!isNewAppInstalled);
            relatAddPen.setOnClickListener(this);
            txtAddPen = convertView.findViewById(R.id.txtAddItem);
            // Builds the add label from a format string filled with the singular translated
            // category name.
            String addPen = String.format(getResources().getString(R.string.addNewPenetration), TranslationManager.getInstance().getStringForSingular(categoryName));
            txtAddPen.setText(addPen);

            String parent = bundle.getString("Parent");
            if (parent != null) {
                // When opened from a QR code, the add row is hidden altogether.
                if (parent.equals("QRCode")) {
                    relatAddPen.setVisibility(View.GONE);
                }
            }
        }

        // Saved state is applied after the bundle, so a restored position overrides the "position"
        // argument.
        if (savedInstanceState != null) {
            currentClickPosition = savedInstanceState.getInt("currentPosition");
            previousClickPosition = savedInstanceState.getInt("prevPosition");
            previousClickedPenId = savedInstanceState.getLong("penetrationIdState");
        }

        // penActivity stays null for other hosts; later code falls back to progressBarChild for
        // the spinner and skips saved-id handling.
        if (getActivity() instanceof PenetrationActivity) {
            penActivity = (PenetrationActivity) getActivity();
        }

        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Over-scroll effects are turned off unless the launcher set "isNotPullToRefresh".
        if (!isNotPullToRefresh)
            getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Live query: every emission rebuilds the list through updateList. An error only hides the
        // spinner, and because the stream ends there, no more lists arrive until the next onStart.
        mDisposable.add(database.penetrationDAO()
                .observePenetrationListHierarchy(projectId, categoryId, levelId1, levelId2, levelId3, "")
                .compose(IoToMainThreadTransformers.ofFlowable())
                .subscribe(list -> updateList(list, false, false), (e) -> {
                    if (penActivity != null) {
                        penActivity.getProgressBar().setVisibility(View.GONE);
                    } else if (progressBarChild != null)
                        progressBarChild.setVisibility(View.GONE);
                }));

        // Turns each sync state that passes the filter into an IN_PROGRESS boolean and drives the
        // swipe spinner with it.
        mDisposable.add(syncMachine.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged((oldState, newState) -> oldState.getState() != newState.getState())
                .flatMap((state) -> Observable.just(state.getState() == SyncMachine.SyncState.IN_PROGRESS))
                .subscribe(this::setInProgress));

        // Keeps the highlighted row in step with the application-wide current penetration.
        mDisposable.add(LandaliaApplication.getCurrentPenetration().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSelection));
    }

    /**
     * Before the first list arrives there is no adapter, so the emission is ignored.
     */
    private void updateSelection(PenetrationEntityExt penetrationEntityExt) {
        if (penAdapter != null) {
            penAdapter.setSelection(penetrationEntityExt);
            PenetrationEntity nextPenetration = penetrationEntityExt.penetrationEntity;
            // Finds the row by wrapping the entity; if it is not found (-1), the previous
            // scrollPosition is kept.
            int newPosition = penAdapter.getPosition(new PenetrationForListEntity(nextPenetration));
            if (newPosition != -1)
                this.scrollPosition = newPosition;
            final ListView listView = this.getListView();
            // The bounds check stops selection from running past a shorter list.
            if (listView.getAdapter() != null && scrollPosition < listView.getAdapter().getCount()) {
                this.getListView().setSelectionFromTop(scrollPosition, 0);
                // From API 26 a plain smooth scroll is used; older versions scroll with a 128 px
                // top offset and zero duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    listView.smoothScrollToPosition(scrollPosition);
                } else {
                    listView.smoothScrollToPositionFromTop(scrollPosition, 128, 0);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes the subscriptions while the fragment is not visible.
        mDisposable.clear();
        // Remembers the first visible row so the next list emission in updateList can scroll back
        // to it.
        scrollPosition = this.getListView().getFirstVisiblePosition();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Utils.ReadOnlyModeEvent event) {
        // Reads the current flag again instead of using event contents.
        if (relatAddPen != null)
            relatAddPen.setEnabled(!Utils.isReadOnlyModeEnabled());
    }


    public void setInProgress(boolean inProgress) {
        swipeLayout.setRefreshing(inProgress);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the last three keys are read back, in onCreateView.
        outState.putBoolean("reloaded", true);
        outState.putInt("currentPosition", currentClickPosition);
        outState.putInt("prevPosition", previousClickPosition);
        outState.putLong("penetrationIdState", previousClickedPenId);
    }

    /**
     * Handles a click on an item of the penetration list
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Activity activity = getActivity();
        // Taps on rows with no item are ignored.
        if (getPenAdapter().getItem(position) == null) {
            return;
        }

        // On a multi-pane PenetrationActivity the host handles the tap by id; everywhere else the
        // bundle-based routing below runs.
        if (LandaliaConstants.IS_MULTI_PANE && activity instanceof PenetrationActivity) {
            ((BaseDetailsActivity) activity).onOtherItemClicked(getPenAdapter().getItem(position).penetrationId);
        } else {
            performListItemClick(position);
        }
    }

    public void performListItemClick(int pos) {
        Bundle b = new Bundle();
        //If pen list present or not
        if (penList == null || penList.size() == 0) {
            return;
        }
        // Remembers the previously opened id before it is overwritten by the tapped row.
        previousClickedPenId = penetrationId;

        PenetrationForListEntity penetration = getPenAdapter().getItem(pos);
        penetrationId = penetration.penetrationId;
        penetrationNumber = penetration.penetrationNumber;
        penetrationPosition = pos;
        penAttribute = "Edit";

        b.putLong("penetrationId", penetrationId);
        // The local unique id passed on is the one from the launch bundle, not from the tapped
        // row.
        b.putString("penetrationLocalUniqueId", penetrationLocalUniqueId);
        b.putLong("projectId", projectId);
        b.putString("projectName", projectName);
        b.putLong("penetrationNumber", penetrationNumber);
        b.putString("penetrationAttributeKey", penAttribute);
        b.putInt("position", pos);
        b.putBoolean("isNotCreateFromPenetrationActivity", isNotCreateFromPenAct);
        b.putLong("categoryId", categoryId);
        b.putString("categoryName", categoryName);
        b.putBoolean("isPredefinedCategory", isCategoryPredefined);

        ((BaseActivity) getActivity()).loadPenetration(penetrationId).subscribe();

        // Routing: "ProjectPath" starts PenetrationActivity; "PenetrationPath" replaces the detail
        // fragment in multi-pane or starts the detail activity on phones; any other path starts
        // the detail activity with hierarchy keys always added.
        if (path != null && path.equalsIgnoreCase("ProjectPath")) {  //If Project Activity Active
            if (isFromHierarchy)
                updateBundleWithHierarchy(b);
            performListItemClickOnProjectActivityInTablet(b, pos);
        } else if ((path != null) && (path.equalsIgnoreCase("PenetrationPath"))) { // If Penetration Activity Active
            if (LandaliaConstants.IS_MULTI_PANE) {
                if (isFromHierarchy)
                    updateBundleWithHierarchy(b);
                performListItemClickOnPenetrationActivityInTablet(b);
            } else {
                performListItemClickOnPenetrationActivityInMobile(b);
            }
        } else { //If Penetration Seach Active
            // Here the hierarchy keys are added even when isFromHierarchy is false, so the flag
            // false, clickedItemId and currentMode are still written.
            updateBundleWithHierarchy(b);
            b.putBoolean("isNotCreateFromPenetrationActivity", false);
            Intent intent = new Intent(getActivity(), PenetrationDetailActivity.class);
            intent.putExtras(b);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Start Penetration Detail Activity When on click event call On Mobile device
     *
     * @param b Bundeled Details to Show
     */
    private void performListItemClickOnPenetrationActivityInMobile(Bundle b) {
        // The detail screen is told the item was not created from the penetration screen.
        b.putBoolean("isNotCreateFromPenetrationActivity", false);
        Intent intent = new Intent(getActivity(), PenetrationDetailActivity.class);
        intent.putExtras(b);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void performListItemClickOnPenetrationActivityInTablet(Bundle bundle) {
        if (bundle != null && bundle.containsKey("position")) {
            // The bundle's position becomes the row that performListItemChangeActionFromTablet
            // opens.
            currentClickPosition = bundle.getInt("position");
        }
        performListItemChangeActionFromTablet(bundle);
    }

    protected void performListItemChangeActionFromTablet(Bundle detailBundle) {
        // A negative position means nothing is selected, so the detail pane is left as it is.
        if (currentClickPosition < 0) {
            return;
        }

        PenetrationForListEntity penetration = penAdapter.getItem(currentClickPosition);
        penetrationId = penetration.penetrationId;
        penetrationNumber = penetration.penetrationNumber;

        PenetrationDetailFragment fragment = new PenetrationDetailFragment();
        fragment.setArguments(detailBundle);

        // commitAllowingStateLoss lets a tap that arrives after state was saved still swap the
        // pane without throwing.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.penet_detail_container,
                        fragment, "penetrationDetails")
                .commitAllowingStateLoss();

        // After the swap, the opened row becomes the previous position.
        previousClickPosition = currentClickPosition;
    }

    private void performListItemClickOnProjectActivityInTablet(Bundle b, int pos) {
        Intent intent = new Intent(getActivity(), PenetrationActivity.class);
        // Sets path in both the bundle and the intent so the new screen's list fragment treats
        // itself as the penetration screen.
        b.putString("path", "PenetrationPath");
        intent.putExtra("path", "PenetrationPath");
        intent.putExtras(b);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    public void updateList(List<PenetrationForListEntity> objects, boolean searchType, boolean withRedirect) {
        penList = objects;
        // A null list is treated as empty so the adapter and size checks below work.
        if (penList == null) {
            penList = new ArrayList<>();
        }

        // The host's search is shown only once there is at least one row.
        if (!penList.isEmpty() && getActivity() != null) {
            if (getActivity() instanceof PenetrationActivity) {
                ((PenetrationActivity) getActivity()).showSearch();
            }
        }

        boolean isPenList = path.equals("PenetrationPath");

        //Initialize Penetration Adapter Only From Here
        //===============For selection on Penetration List while Click ===========
        setPenAdapter(new PenetrationListAdapter(context, penList, isPenList));
        penAdapter.setSelection(LandaliaApplication.getCurrentPenetration().getValue());
        /**=========Set or create Penetration Adapter According to Mobile Or Tablet =======*/
        if (("PenetrationPath").equalsIgnoreCase(path) && LandaliaConstants.IS_MULTI_PANE) {
            setListAdapter(getPenAdapter());
        } else if (("ProjectPath").equalsIgnoreCase(path) && LandaliaConstants.IS_MULTI_PANE) {
            if (penList != null && !penList.isEmpty()) {
                noListContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                imgPenListFooter.setVisibility(View.VISIBLE);
                setListAdapter(getPenAdapter());
                // The stored selection is restored only when a display type has been saved in
                // preferences.
                if (!TextUtils.isEmpty(LandaliaPreferenceManager.getInstance(getActivity()).getDisplayType())) {
                    setPreviousState(LandaliaPreferenceManager.getInstance(getActivity()).getItemId());
                }
            } else {
                noListContainer.setVisibility(View.VISIBLE);
                imgPenListFooter.setVisibility(View.VISIBLE);
            }
        } else {
            setListAdapter(getPenAdapter());
            if (!TextUtils.isEmpty(LandaliaPreferenceManager.getInstance(getActivity()).getDisplayType())) {
                setPreviousState(LandaliaPreferenceManager.getInstance(getActivity()).getItemId());
            }
        }

        //hide progess
        if (penActivity != null) {
            penActivity.getProgressBar().setVisibility(View.GONE);
        } else if (progressBarChild != null) {
            progressBarChild.setVisibility(View.GONE);
        }

        // Scrolls back to the row remembered in onStop or updateSelection when it still exists;
        // e.g. a saved row 12 is skipped if the list now has 10 items.
        if (scrollPosition < penAdapter.getCount()) {
            this.getListView().setSelectionFromTop(scrollPosition, 0);
            this.getListView().smoothScrollToPosition(scrollPosition);
        }
    }

    private void setPreviousState(final long itemId) {
        // Skipped when the fragment is detached or has no adapter yet.
        if (isAdded() && getListView() != null && getPenAdapter() != null) {
            // Posted so the selection runs after the list has laid out the new adapter.
            getListView().post(()->{
                // Example: id 42 at index 3 with "Edit" selects row 3, with "Create" it selects
                // the last row. Id 0 selects the last row only for "Create", and an id that is not
                // found changes nothing.
                if (itemId != 0) {
                    if (getItemPosition(itemId) != -1) {
                        if (LandaliaPreferenceManager.getInstance(getActivity()).getDisplayType().equalsIgnoreCase("Edit")) {
                            getListView().setSelection(getItemPosition(itemId));
                        } else {
                            if (penList != null && penList.size() > 0)
                                getListView().setSelection(penList.size() - 1);
                        }
                    }
                } else {
                    if (LandaliaPreferenceManager.getInstance(getActivity()).getDisplayType().equalsIgnoreCase("Create")) {
                        if (penList != null && penList.size() > 0)
                            getListView().setSelection(penList.size() - 1);
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read-only mode may have changed while paused, so the add row is refreshed.
        isNewAppInstalled = Utils.isReadOnlyModeEnabled();
        if (relatAddPen != null)
            relatAddPen.setEnabled(!isNewAppInstalled);
    }

    protected long getPenetrationId() {
        return penetrationId;
    }

    protected long getPenetrationNumber() {
        return penetrationNumber;
    }

    protected int getPenetrationPosition() {
        return penetrationPosition;
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Only the add row is handled; a BaseDetailsActivity host takes over, and otherwise
        // creation runs here.
        if (vid == R.id.relAddItem) {
            if (getActivity() instanceof BaseDetailsActivity)
                ((BaseDetailsActivity) getActivity()).onNewItemClicked();
            else
                addNewPenetrationInTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.verbose("-------onActivityResult: Penet List Frag");
        // After a successful create, a fresh bundle with project and hierarchy data reopens the
        // penetration screen at row 0.
        if (requestCode == PENETRATION_CREATION_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //Creation
            Bundle b = new Bundle();
            b.putLong("projectId", projectId);
            b.putString("projectName", projectName);
            if (isFromHierarchy) {
                b.putBoolean("isFromHierarchy", isFromHierarchy);
                b.putLong("clickedItemId", levelValue);
                b.putInt("currentMode", hierarchyMode);
                // Level ids are added only when set, but their names and local ids are always
                // written and may be empty strings.
                if (levelId1 != null)
                    b.putLong("clickedItem1", levelId1);
                b.putString("clickedItem1LocalUniqueId", level1LocalUniqueId);
                b.putString("clickedItemName1", levelName1);
                if (levelId2 != null)
                    b.putLong("clickedItem2", levelId2);
                b.putString("clickedItem2LocalUniqueId", level2LocalUniqueId);
                b.putString("clickedItemName2", levelName2);
                if (levelId3 != null)
                    b.putLong("clickedItem3", levelId3);
                b.putString("clickedItem3LocalUniqueId", level3LocalUniqueId);
                b.putString("clickedItemName3", levelName3);
            }
            // Reuses the project-screen opener, which adds the "PenetrationPath" keys and starts
            // PenetrationActivity.
            performListItemClickOnProjectActivityInTablet(b, 0);
        }
    }

    protected PenetrationListAdapter getPenAdapter() {
        return penAdapter;
    }

    protected void setPenAdapter(PenetrationListAdapter penAdapter) {
        this.penAdapter = penAdapter;
    }

    protected Bundle getListBundle() {
        return bundle;
    }

    protected void setListBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void addNewPenetrationInTab() {
        Activity activity = getActivity();

        // This writes into the shared bundle field, usually the launch arguments, so these keys
        // remain for later calls and restores.
        penAttribute = "Create";

        bundle.putString("penetrationAttributeKey", penAttribute);
        bundle.putLong("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);

        // Only levels with an id are copied, so mode 1 writes level 1 keys and nothing else.
        if (isFromHierarchy) {
            bundle.putLong("clickedItemId", levelValue);
            bundle.putInt("currentMode", hierarchyMode);
            if (levelId1 != null) {
                bundle.putLong("clickedItem1", levelId1);
                bundle.putString("clickedItem1LocalUniqueId", level1LocalUniqueId);
                bundle.putString("clickedItemName1", levelName1);
            }
            if (levelId2 != null) {
                bundle.putLong("clickedItem2", levelId2);
                bundle.putString("clickedItem2LocalUniqueId", level2LocalUniqueId);
                bundle.putString("clickedItemName2", levelName2);
            }
            if (levelId3 != null) {
                bundle.putLong("clickedItem3", levelId3);
                bundle.putString("clickedItem3LocalUniqueId", level3LocalUniqueId);
                bundle.putString("clickedItemName3", levelName3);
            }
        }

        ((BaseActivity) getActivity()).createNewPenetration(projectId, categoryId, bundle);

        //Handle From Search Hierarchy
        if (path != null && path.equals("PenetrationPath")) {
            bundle.putBoolean("isNotCreateFromPenetrationActivity", false);
            bundle.putInt("position", 0);
            /**======================================
             * bundle will use for Restore Activity
             *======================================*/
            if (penActivity != null) {
                penActivity.setPenetrationBundle(bundle);
            }

            PenetrationDetailFragment fragment = new PenetrationDetailFragment();
            fragment.setArguments(bundle);

            // Unlike item taps this uses commit(), which throws if state has already been saved.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.penet_detail_container,
                            fragment, "penetrationDetails")
                    .commit();

            if (relatAddPen != null)
                relatAddPen.setEnabled(!isNewAppInstalled);

            // Resets positions to row 0 and clears the host's saved id so getCurrentClickPosition
            // returns 0 afterwards.
            previousClickPosition = currentClickPosition = 0;
            if (penActivity != null) {
                penActivity.setSavedPenId(0L);
            }
        } else {
            if (activity != null) {
                Intent intent = new Intent(activity, PenetrationActivity.class);
                // The started screen gets the penetration path, row 0, the create flag and
                // pull-to-refresh enabled.
                bundle.putString("path", "PenetrationPath");
                bundle.putInt("position", 0);
                bundle.putBoolean("isNotCreateFromPenetrationActivity", true);
                bundle.putBoolean("isNotPullToRefresh", false);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    protected String getPenetrationAttribute() {
        return penAttribute;
    }


    protected void removeElement() {
        // The list must not be empty; the first row is dropped and the adapter rebuilt around the
        // same list.
        penList.remove(0);
        boolean isPenList = path.equals("PenetrationPath");
        /** Initialize Penetration Adapter Only From Here **/
        setPenAdapter(new PenetrationListAdapter(getActivity(), penList, isPenList));
        setListAdapter(getPenAdapter());
    }

    private void updateBundleWithHierarchy(Bundle penetrationDetailBundle) {
        // The flag, clickedItemId and mode are always written; level keys only for levels that
        // have an id.
        penetrationDetailBundle.putBoolean("isFromHierarchy", isFromHierarchy);
        penetrationDetailBundle.putLong("clickedItemId", levelValue);
        penetrationDetailBundle.putInt("currentMode", hierarchyMode);
        if (levelId1 != null) {
            penetrationDetailBundle.putLong("clickedItem1", levelId1);
            penetrationDetailBundle.putString("clickedItem1LocalUniqueId", level1LocalUniqueId);
            penetrationDetailBundle.putString("clickedItemName1", levelName1);
        }
        if (levelId2 != null) {
            penetrationDetailBundle.putLong("clickedItem2", levelId2);
            penetrationDetailBundle.putString("clickedItem2LocalUniqueId", level2LocalUniqueId);
            penetrationDetailBundle.putString("clickedItemName2", levelName2);
        }
        if (levelId3 != null) {
            penetrationDetailBundle.putLong("clickedItem3", levelId3);
            penetrationDetailBundle.putString("clickedItem3LocalUniqueId", level3LocalUniqueId);
            penetrationDetailBundle.putString("clickedItemName3", levelName3);
        }
    }

    protected void performFirstPenetrationClick() {
        // Phones always open row 0; multi-pane uses the row of the host's saved id.
        int firstItemPosition = 0;
        if (LandaliaConstants.IS_MULTI_PANE) {
            firstItemPosition = getCurrentClickPosition();
        }
        // No click is performed until the list view has an adapter.
        if (getListView() != null && getListAdapter() != null) {
            performListItemClick(firstItemPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the list so later checks on penList treat it as absent.
        if (penList != null) {
            penList.clear();
            penList = null;
        }
    }

    /**
     * Linear scan that returns the first row with this id, or -1 when the list is empty or the id
     * is not there.
     */
    private int getItemPosition(long itemId) {
        if (penList != null && !penList.isEmpty()) {
            for (int index = 0; index < penList.size(); index++) {
                if (itemId == penList.get(index).penetrationId)
                    return index;
            }
        }
        return -1;
    }

    private int getCurrentClickPosition() {
        if (getActivity() != null) {
            // Casts the host to PenetrationActivity; a saved id of 0 means row 0.
            if (((PenetrationActivity) getActivity()).getSavedPenId() == 0) {
                return 0;
            } else {
                long savedPenId = ((PenetrationActivity) getActivity()).getSavedPenId();
                if (savedPenId != 0) {
                    // Example: a saved id 17 at index 5 returns 5 and resets the saved id to 0, so
                    // it applies only once; an id that is not found falls through to 0.
                    for (int i = 0; i < penList.size(); i++) {
                        PenetrationForListEntity e = penList.get(i);
                        if (e.penetrationId == savedPenId) {
                            ((PenetrationActivity) getActivity()).setSavedPenId(0L);
                            return i;
                        }

                    }
                }
            }
        }

        return 0;
    }
}

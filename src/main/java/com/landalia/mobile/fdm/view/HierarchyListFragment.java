/*
 * Shows one level of a project's hierarchy as a list of child entries and moves deeper when an
 * entry is tapped. Its inputs come from the fragment arguments, or else from the host activity's
 * intent extras. Between onStart and onStop it subscribes to database streams for the level
 * definition, the project's editability and the child list. Each child emission rebuilds the
 * adapter in onHierarchyChildrenChanged. A tap records the clicked item and forwards a copy of the
 * incoming bundle: single-pane opens the next level or the penetration screen, while multi-pane
 * either starts a new HierarchyActivity or highlights the row and replaces a pane.
 */
package com.landalia.mobile.fdm.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaPreferenceManager;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.adapters.HierarchyListAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.landalia.mobile.fdm.settings.LandaliaConstants.IS_MULTI_PANE;

/**
 * The type Hierarchy list fragment.
 */
public class HierarchyListFragment extends BaseListFragment {

    /**
     * Request code passed to startActivityForResult when the create-item screen is opened from the
     * add row.
     */
    private static final int ITEM_CREATION_ACTIVITY_REQUEST_CODE = 23;

    /**
     * Holds every database subscription made in onStart; onStop clears it, so the container stays
     * usable for the next onStart.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Set only by onHierarchyChanged, from the level definition loaded for projectId and
     * currentHierarchyLevel.
     */
    private HierarchyEntity currentHierarchy;
    /**
     * Replaced wholesale by each child emission, so positions from the adapter index into this
     * list. It starts empty, so a click before the first emission returns early in
     * performHierListItemClick.
     */
    private List<HierarchyChildEntity> hierarchyChildList = new ArrayList<>();
    private TextView txtHierEmpty, txtAddHierarchy;
    /**
     * Format pattern built in onCreateView: the localized add-level text followed by %s, which
     * onHierarchyChanged fills with the hierarchy name.
     */
    private String addNewText;
    /**
     * Stays -1 only when there is no bundle at all; a bundle without the key yields 0, because
     * Bundle.getLong defaults to 0.
     */
    private long projectId = -1;
    /**
     * Numeric id of the parent entry. A value of 0 makes onStart query the children by
     * hierarchyLocalUniqueId instead.
     */
    private long hierarchyId;
    private String hierarchyLocalUniqueId;
    /**
     * Starts empty and is replaced by the arguments or the intent extras. Every outgoing bundle is
     * a copy of it, so keys added at earlier levels, such as clickedItemName1, travel on to deeper
     * levels.
     */
    private Bundle hierarchyBundle = new Bundle();
    /**
     * These three fields describe the last tapped child and are copied into the bundles built for
     * the next screen.
     */
    private long clickedItemId = -1;
    private String clickedItemLocalUniqueId;
    private String clickedItemName = "";
    private String hierarchyName = "", path = "";
    /**
     * Compared case-insensitively with "hierarchyFrgmentMaster" and "hierarchyFrgmentChild" to
     * choose between navigation branches and to decide on automatic row selection.
     */
    private String fragmentTag;
    /**
     * levelCount comes from the "Hierarchycount" key and is compared with currentHierarchyLevel to
     * detect the last level. prevHierarchyCount is compared with the new list size when choosing
     * which row to reselect.
     */
    private int levelCount, currentHierarchyLevel, prevHierarchyCount;
    private RelativeLayout relatAddHier;
    /**
     * Row view from the latest tap, which highlightCurrentRow colours on tablets.
     */
    private View currentSelectedView;
    private Long categoryId;
    private String categoryName;
    private Unbinder unbinder;
    /**
     * Row coloured by the last highlight; it is reset to the default background before the next
     * row is highlighted.
     */
    private View previousSelectedView = null;
    /**
     * hierarchyPosition is the tapped row. currentClickPosition is the row to select
     * automatically, first read from the bundle's "position" key.
     */
    private int hierarchyPosition = 0, currentClickPosition = 0;
    /**
     * Sentinel meaning "not set" for previousClickPosition and newHierId.
     */
    private final int INITIAL_VALUE = -1;
    private int previousClickPosition = INITIAL_VALUE;
    /**
     * When not -1, the id of a child whose row onHierarchyChildrenChanged should select; it is
     * reset once that row is found.
     */
    private long newHierId = INITIAL_VALUE;
    private LinearLayout progressBar;

    protected HierarchyListAdapter hierarchyAdapter;
    @Inject
    AppDatabase db;
    @Inject
    SyncMachine syncMachine;

    /**
     * Instantiates a new Hierarchy list fragment.
     */
    public HierarchyListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills db and syncMachine. It has to run before onStart, which subscribes
        // through db.
        LandaliaApplication.getAppComponent(LandaliaApplication.getAppContext()).inject(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_hierarachy_list, container, false);

        // Binds the @OnClick handler for the add row; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Arguments take precedence over the activity's extras. If neither exists, the empty
        // default bundle stays, and every numeric read below yields 0.
        if (getArguments() != null) {
            hierarchyBundle = getArguments();
        } else if (getActivity().getIntent().getExtras() != null) {
            hierarchyBundle = getActivity().getIntent().getExtras();
        }

        // The %s is appended at the end, so String.format in onHierarchyChanged places the
        // hierarchy name after the localized text.
        addNewText = getResources().getString(R.string.addNewLevel) + "%s";

        fragmentTag = getTag();

        // The multi-pane layout uses its own empty-text view and hides the host activity's
        // no-penetration layout, if it has one.
        if (IS_MULTI_PANE) {
            LinearLayout noPenetLayout = getActivity().findViewById(R.id.lin_noPenetList);

            if (null != noPenetLayout) {
                noPenetLayout.setVisibility(View.GONE);
            }

            txtHierEmpty = view.findViewById(R.id.txtHierEmptyTab);
        } else {
            txtHierEmpty = view.findViewById(R.id.txtHierEmpty);
        }

        progressBar = view.findViewById(R.id.linearHierProgbar);
        // The progress bar stays visible until the first child emission arrives in
        // onHierarchyChildrenChanged.
        progressBar.setVisibility(View.VISIBLE);
        txtHierEmpty.setVisibility(View.GONE);

        if (null != hierarchyBundle) {
            projectId = hierarchyBundle.getLong("projectId");
            hierarchyId = hierarchyBundle.getLong("clickedItemId");
            hierarchyLocalUniqueId = hierarchyBundle.getString("clickedItemLocalUniqueId");
            levelCount = hierarchyBundle.getInt("Hierarchycount");
            categoryName = hierarchyBundle.getString("categoryName");
            categoryId = hierarchyBundle.getLong("categoryId");
            // "currentMode" selects which level definition onStart loads and which branch the
            // navigation switches take.
            currentHierarchyLevel = hierarchyBundle.getInt("currentMode");
            if (hierarchyBundle.containsKey("path")) {
                path = hierarchyBundle.getString("path");
            }
            if (null != hierarchyBundle) {
                // Restores the row to select automatically when this fragment is recreated with a
                // "position" key, as set by the tablet click handlers.
                if (hierarchyBundle.containsKey("position")) {
                    currentClickPosition = hierarchyBundle.getInt("position");
                }
            }
        }

        // Only the multi-pane branch looks up the add row and its label. In single pane,
        // relatAddHier and txtAddHierarchy stay null, and the code that uses them checks for this.
        if (IS_MULTI_PANE) {
            // The empty-list message shown by the host activity names the translated category.
            TextView noPenetrationlist = (TextView) getActivity().findViewById(R.id.txt_noListItem);
            noPenetrationlist.setText(getResources().getString(R.string.emptyPenList,
                    TranslationManager.getInstance().getString(categoryName)));

            relatAddHier = view.findViewById(R.id.relAddHier);
            txtAddHierarchy = view.findViewById(R.id.txtAddHier);
            // Sets the initial enabled state; onResume and ReadOnlyModeEvent apply it again later.
            if (Utils.isReadOnlyModeEnabled()) {
                relatAddHier.setEnabled(false);
            } else {
                relatAddHier.setEnabled(true);
            }
        }

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Utils.ReadOnlyModeEvent event) {
        // Null in single pane, where there is no add row to toggle.
        if (null == relatAddHier) {
            return;
        }
        // Delivered on the main thread because it changes a view. It arrives only while the
        // fragment is registered, between onStart and onStop.
        if (Utils.isReadOnlyModeEnabled()) {
            relatAddHier.setEnabled(false);
        } else {
            relatAddHier.setEnabled(true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister call in onStop, so events reach the fragment only while it is
        // started.
        EventBus.getDefault().register(this);

        if (null != relatAddHier) {
            // Each emission shows the add row if the project allows hierarchy values to be edited
            // and hides it otherwise.
            mDisposable.add(
                    db.projectDAO().isProjectEditable(projectId)
                            .compose(IoToMainThreadTransformers.ofFlowable())
                            .subscribe(isEditable ->
                                    relatAddHier.setVisibility(isEditable.isHierarchyValueEditable ? View.VISIBLE : View.GONE))
            );
        }

        // A Maybe emits at most once, so onHierarchyChanged runs once per start if a definition
        // for this project and level exists, and never otherwise.
        mDisposable.add(db.hierarchyDAO().getHierarchy(projectId, currentHierarchyLevel)
                .compose(IoToMainThreadTransformers.ofMaybe())
                .subscribe(this::onHierarchyChanged)
        );

        // Children are converted and sorted off the main thread before being shown
        if (hierarchyId != 0) {
            // Children are looked up by the numeric parent id within this project and category.
            mDisposable.add(db.hierarchyChildDAO().observeHierarchyChildrenWithCount(projectId,
                    hierarchyId, categoryId)
                    .flatMap(value -> Flowable.<List<HierarchyChildEntity>>create(emitter -> {
                        // Each database emission becomes a one-item Flowable holding the
                        // converted, sorted list; LATEST keeps only the newest list if the
                        // consumer falls behind.
                        emitter.onNext(Utils.convertToHierarchyChildListAndSort(value));
                        emitter.onComplete();
                    }, BackpressureStrategy.LATEST))
                    .compose(IoToMainThreadTransformers.ofFlowable())
                    .subscribe(this::onHierarchyChildrenChanged)
            );
        } else {
            // With no numeric parent id, the children are matched by the parent's local unique id
            // instead.
            mDisposable.add(db.hierarchyChildDAO().observeHierarchyChildrenWithCountForNullParentHierarchyId(projectId,
                    hierarchyLocalUniqueId, categoryId)
                    .flatMap(value -> Flowable.<List<HierarchyChildEntity>>create(emitter -> {
                        emitter.onNext(Utils.convertToHierarchyChildListAndSort(value));
                        emitter.onComplete();
                    }, BackpressureStrategy.LATEST))
                    .compose(IoToMainThreadTransformers.ofFlowable())
                    .subscribe(this::onHierarchyChildrenChanged)
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // able to accept new ones on the next onStart.
        mDisposable.clear();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != relatAddHier) {
            if (Utils.isReadOnlyModeEnabled()) {
                // Apply the ReadOnly setting on the view
                relatAddHier.setEnabled(false);
            } else {
                // ReadOnly mode is not enabled, so enable the control to be editable
                relatAddHier.setEnabled(true);
            }
        }
    }

    /**
     * Observer that receives hierarchy changes
     * It writes new data to views
     *
     * @param hierarchy hierarchy data
     */
    public void onHierarchyChanged(HierarchyEntity hierarchy) {
        currentHierarchy = hierarchy;
        // The definition's priority replaces the level read from "currentMode"; both navigation
        // switches branch on this value.
        currentHierarchyLevel = hierarchy.priority;
        hierarchyName = hierarchy.name;
        if (IS_MULTI_PANE) {
            // Fills the add-row label, for example the pattern plus the hierarchy name, so the row
            // names the kind of entry it creates.
            txtAddHierarchy.setText(String.format(addNewText, hierarchyName));
        } else if (!IS_MULTI_PANE) {
            // In single pane, the level name becomes the action bar title, but only when the host
            // is a HierarchyActivity.
            if (null != getActivity()) {
                if (getActivity() instanceof HierarchyActivity) {
                    HierarchyActivity hierarchyActivity = (HierarchyActivity) getActivity();
                    hierarchyActivity.setActionBarTitle(hierarchyName);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != getListView()) {
            getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The call now only records the fragment tag; the data itself arrives through the
        // subscriptions made in onStart.
        loadHierarchyFromDBInSafeThread(true, false);
    }

    @Optional
    @OnClick(R.id.relAddHier)
    public void onAddHierarchyClicked(View view) {
        if (null != getActivity()) {
            Intent createIntent = new Intent(getActivity(), HierarchyCreateItemActivity.class);
            createIntent.putExtra("projectId", projectId);
            // The parent id, local unique id, level name and level come from the getters, so they
            // reflect the latest onHierarchyChanged.
            createIntent.putExtra("clickedItemId", getHierarchyId());
            createIntent.putExtra("clickedItemLocalUniqueId", hierarchyLocalUniqueId);
            createIntent.putExtra("HierName", getHierName());
            createIntent.putExtra("LEVEL", getLevel());
            startActivityForResult(createIntent, ITEM_CREATION_ACTIVITY_REQUEST_CODE);
            getActivity().overridePendingTransition(R.anim.anim_slide_from_top, R.anim.anim_slide_to_bottom);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The tag is read again on each tap because the branches in performHierListItemClick and
        // goToNextLevelTablet compare it.
        fragmentTag = getTag();
        performHierListItemClick(v, position, id);
    }

    /**
     * Runs for user taps and for the automatic selection in onHierarchyChildrenChanged, and
     * records the clicked child before dispatching by layout and path.
     */
    private void performHierListItemClick(View view, int position, long id) {
        if (0 == hierarchyChildList.size()) {
            return;
        }
        // hierarchyPosition keeps the requested position even when the lookup falls back. For
        // example, with 3 children and position 5, child 0 is read, while the highlight gets 5 and
        // skips the entity update through its size check.
        hierarchyPosition = position;
        currentClickPosition = hierarchyPosition;
        // An out-of-range position falls back to the first item for the lookup only
        if (hierarchyChildList.size() <= position) {
            position = 0;
        }

        clickedItemId = hierarchyChildList.get(position).id;
        clickedItemLocalUniqueId = hierarchyChildList.get(position).localUniqueId;
        if (0 > clickedItemId) {
            clickedItemLocalUniqueId = hierarchyChildList.get(position).localUniqueId;
        }
        clickedItemName = hierarchyChildList.get(position).name;

        // Kept so highlightCurrentRow can colour the tapped row on tablets.
        currentSelectedView = view;
        if (!IS_MULTI_PANE) {
            // Resets the stored item display type and item id before navigating, then forwards a
            // copy of the bundle that carries the clicked child.
            LandaliaPreferenceManager.getInstance(getActivity()).setItemDisplayType("");
            LandaliaPreferenceManager.getInstance(getActivity()).setItemID(0);
            Bundle bundle = new Bundle(hierarchyBundle);
            bundle.putLong("clickedItemId", clickedItemId);
            bundle.putString("clickedItemLocalUniqueId", clickedItemLocalUniqueId);
            bundle.putString("clickedItemName", clickedItemName);
            goToNextLevelMobile(bundle);
        } else {
            // On tablets, "ProjectPath" opens a new HierarchyActivity, and the hierarchy paths or
            // the master tag navigate in place. Any other combination takes no action.
            if ("ProjectPath".equalsIgnoreCase(path)) {
                performHierListItemClickOnProjectActInTablet();
            } else if ("HierarchyActPath".equalsIgnoreCase(path) || "HierarchyFragPath".equalsIgnoreCase(path)
                    || ("hierarchyFrgmentMaster".equalsIgnoreCase(fragmentTag))) {
                LandaliaPreferenceManager.getInstance(getActivity()).setItemDisplayType("");
                LandaliaPreferenceManager.getInstance(getActivity()).setItemID(0);
                performHierListItemClickOnHierActInTablet();
            }
        }
    }

    private void performHierListItemClickOnProjectActInTablet() {

        // The copy sets currentMode to 1, path to "ProjectPath" and the tapped position, so a
        // HierarchyListFragment reading this bundle restores that row through its "position" key.
        Bundle bundle = new Bundle(hierarchyBundle);
        bundle.putInt("currentMode", 1);
        bundle.putString("path", "ProjectPath");
        bundle.putInt("position", hierarchyPosition);
        if (null != getActivity()) {
            Intent i = new Intent(getActivity(), HierarchyActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    protected void performHierListItemClickOnHierActInTablet() {
        // The previously highlighted row is reset before the new one is coloured, so only one row
        // stays highlighted.
        if (null != previousSelectedView) {
            unhighlightCurrentRow(previousSelectedView);
        }
        highlightCurrentRow(currentSelectedView, hierarchyPosition);
        if (previousClickPosition == currentClickPosition) {
            highlightCurrentRow(currentSelectedView, currentClickPosition);
        }
        // Records the handled position for comparison on the next tablet click, then continues
        // with path "HierarchyFragPath" and the tapped position.
        previousClickPosition = currentClickPosition;
        Bundle bundle = new Bundle(hierarchyBundle);
        bundle.putString("path", "HierarchyFragPath");
        bundle.putInt("position", hierarchyPosition);
        goToNextLevelTablet(bundle);
    }

    /**
     * Resets the row's background and invalidates the adapter, but only when the list adapter is a
     * BaseAdapter.
     */
    private void unhighlightCurrentRow(View listView) {
        if (null != listView) {
            if (null != getActivity()) {
                if (null != getListAdapter()) {
                    if (getListAdapter() instanceof BaseAdapter) {
                        listView.setBackgroundColor(getResources().getColor(R.color.dark_bg_color));

                        ((BaseAdapter) getListAdapter()).notifyDataSetInvalidated();
                    }
                }
            }
        }
    }

    /**
     * Colours the row view and remembers it for the next unhighlight. It clears isSelected on
     * every child and sets it only for the child at the position, then refreshes the adapter,
     * scrolls to the row and updates the title.
     */
    private void highlightCurrentRow(View listView, int position) {
        if (null != listView) {
            if (null != getActivity()) {
                listView.setBackgroundColor(getResources().getColor(R.color.landaliaRedSelected));
                previousSelectedView = listView;
            }
        }
        if (null != hierarchyChildList) {
            for (HierarchyChildEntity hierarchyPenet : hierarchyChildList) {
                hierarchyPenet.isSelected = false;
            }
        }

        if (null != hierarchyChildList) {
            if (hierarchyChildList.size() > position) {
                if (0 < hierarchyChildList.size()) {
                    hierarchyChildList.get(position).isSelected = true;
                    // getListView can throw IllegalStateException; it is logged, and the action
                    // bar title is still updated afterwards.
                    try {
                        ListView lv = getListView();
                        if (null != lv) {
                            if (null != lv.getAdapter()) {
                                if (lv.getAdapter() instanceof BaseAdapter) {
                                    ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                                    lv.smoothScrollToPosition(position);
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        Logger.error(e.getMessage());
                    }
                    if (null != getActivity()) {
                        if (getActivity() instanceof HierarchyActivity) {
                            HierarchyActivity hierarchyActivity = (HierarchyActivity) getActivity();
                            getActonBarTitleForHirarchyActivity(hierarchyActivity, hierarchyChildList.get(position).name);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the title from the bundle's projectName plus one segment per level. At level two, for
     * example, it is projectName, then clickedItemName1, then nextHierName, each passed through
     * Utils.concatTitleString. Any other level leaves the project name alone.
     */
    protected void getActonBarTitleForHirarchyActivity(HierarchyActivity hierarchyActivity, String nextHierName) {
        if (null != hierarchyActivity) {
            if (null != hierarchyBundle) {
                String projectName = hierarchyBundle.getString("projectName");
                switch (currentHierarchyLevel) {
                    case LandaliaConstants.HIERARCHY_MODE_LEVEL_ONE:
                        projectName = projectName + Utils.concatTitleString(nextHierName);
                        break;
                    case LandaliaConstants.HIERARCHY_MODE_LEVEL_TWO:
                        projectName = projectName + Utils.concatTitleString(hierarchyBundle.getString("clickedItemName1"));
                        projectName = projectName + Utils.concatTitleString(nextHierName);
                        break;
                    case LandaliaConstants.HIERARCHY_MODE_LEVEL_THREE:
                        projectName = projectName + Utils.concatTitleString(hierarchyBundle.getString("clickedItemName1"));
                        projectName = projectName + Utils.concatTitleString(hierarchyBundle.getString("clickedItemName2"));
                        projectName = projectName + Utils.concatTitleString(nextHierName);
                        break;
                    default:
                        break;
                }
                hierarchyActivity.setActionBarTitle(projectName);
            }
        }

    }

    /**
     * Opens a new HierarchyActivity with the given bundle, using the slide-in-from-right
     * transition.
     */
    private void startActivityForNextLevel(Bundle bundle) {
        if (null != getActivity()) {
            Intent i = new Intent(getActivity(), HierarchyActivity.class);
            i.putExtras(bundle);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * In multi-pane, the next level replaces the list container, tagged "hierarchyFrgmentChild"
     * and not added to the back stack. commitAllowingStateLoss lets the commit go through even
     * after the state has been saved.
     */
    private void replaceFragmentForNextLevel(Bundle bundle) {
        if (IS_MULTI_PANE && null != getActivity()) {
            HierarchyListFragment hierarchyListFragment;
            bundle.putLong("clickedItemId", clickedItemId);
            bundle.putString("clickedItemLocalUniqueId", clickedItemLocalUniqueId);
            bundle.putString("clickedItemName", clickedItemName);
            hierarchyListFragment = new HierarchyListFragment();
            hierarchyListFragment.setArguments(bundle);//pass bundle to HierarchyListFragment fragment
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.hierarchy_list_container, hierarchyListFragment, "hierarchyFrgmentChild")
                    .commitAllowingStateLoss();
        } else {
            // In single pane, the next level replaces the detail container with slide animations
            // and is added to the back stack, so Back returns to the previous level.
            if (null != getActivity()) {
                HierarchyListFragment hierarchyListFragment;
                hierarchyListFragment = new HierarchyListFragment();
                hierarchyListFragment.setArguments(bundle);//pass bundle to HierarchyListFragment fragment
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.hierarchy_detail_container, hierarchyListFragment, "hierarchyFrgment")
                        .addToBackStack(HierarchyListFragment.class.getName())
                        .commit();
            }
        }
    }

    /**
     * Adds clickedItemN keys for the current level. If that level equals levelCount it opens
     * penetrations; otherwise it advances currentHierarchyLevel and opens the next list. For
     * example, when levelCount equals the level-two constant, a level-one tap opens a level-two
     * list, and a tap there opens PenetrationActivity. Level three always opens penetrations.
     */
    private void goToNextLevelMobile(Bundle bundle) {
        switch (currentHierarchyLevel) {
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_ONE:
                //  Level 1 Clicked
                bundle.putLong("clickedItem1", clickedItemId);
                bundle.putString("clickedItem1LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName1", clickedItemName);
                if (levelCount == currentHierarchyLevel) {
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    displayPenetrationsForCurrentProjectMobile(bundle);
                } else {
                    currentHierarchyLevel = LandaliaConstants.HIERARCHY_MODE_LEVEL_TWO;
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    replaceFragmentForNextLevel(bundle);
                }
                break;
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_TWO:
                //  Level 2 Clicked
                bundle.putLong("clickedItem2", clickedItemId);
                bundle.putString("clickedItem2LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName2", clickedItemName);
                if (levelCount == currentHierarchyLevel) {
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    displayPenetrationsForCurrentProjectMobile(bundle);
                } else {
                    currentHierarchyLevel = LandaliaConstants.HIERARCHY_MODE_LEVEL_THREE;
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    replaceFragmentForNextLevel(bundle);
                }
                break;
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_THREE:
                //  Level 3 Clicked
                bundle.putLong("clickedItem3", clickedItemId);
                bundle.putString("clickedItem3LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName3", clickedItemName);
                bundle.putInt("currentMode", currentHierarchyLevel);
                displayPenetrationsForCurrentProjectMobile(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Works like the mobile version, except that a fragment tagged "hierarchyFrgmentChild" starts
     * a new HierarchyActivity for the same level instead of going deeper in place. Here
     * currentHierarchyLevel is written only to the bundle, never to the field.
     */
    private void goToNextLevelTablet(Bundle bundle) {
        switch (currentHierarchyLevel) {
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_ONE:
                //  Level 1 Clicked
                bundle.putLong("clickedItem1", clickedItemId);
                bundle.putString("clickedItem1LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName1", clickedItemName);
                if (null != fragmentTag && fragmentTag.equalsIgnoreCase("hierarchyFrgmentChild")) {
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    startActivityForNextLevel(bundle);
                } else {
                    if (levelCount == currentHierarchyLevel) {
                        displayPenetrationsForCurrentProjectTablet(bundle);
                    } else {
                        bundle.putInt("currentMode", LandaliaConstants.HIERARCHY_MODE_LEVEL_TWO);
                        replaceFragmentForNextLevel(bundle);
                    }
                }
                break;
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_TWO:
                //  Level 2 Clicked
                bundle.putLong("clickedItem2", clickedItemId);
                bundle.putString("clickedItem2LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName2", clickedItemName);
                if (null != fragmentTag && fragmentTag.equalsIgnoreCase("hierarchyFrgmentChild")) {
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    startActivityForNextLevel(bundle);
                } else {
                    if (levelCount == currentHierarchyLevel) {
                        displayPenetrationsForCurrentProjectTablet(bundle);
                    } else {
                        bundle.putInt("currentMode", LandaliaConstants.HIERARCHY_MODE_LEVEL_THREE);
                        replaceFragmentForNextLevel(bundle);
                    }
                }
                break;
            case LandaliaConstants.HIERARCHY_MODE_LEVEL_THREE:
                //  Level 3 Clicked
                bundle.putLong("clickedItem3", clickedItemId);
                bundle.putString("clickedItem3LocalUniqueId", clickedItemLocalUniqueId);
                bundle.putString("clickedItemName3", clickedItemName);
                if (null != fragmentTag && fragmentTag.equalsIgnoreCase("hierarchyFrgmentChild")) {
                    bundle.putInt("currentMode", currentHierarchyLevel);
                    startActivityForNextLevel(bundle);
                } else {
                    displayPenetrationsForCurrentProjectTablet(bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens PenetrationActivity with the accumulated bundle, marked as coming from the hierarchy.
     */
    private void displayPenetrationsForCurrentProjectMobile(Bundle bundle) {
        Logger.verbose("----------Navigating to Penetrations from Hierarchy");
        if (null != getActivity()) {
            Intent intent = new Intent(getActivity(), PenetrationActivity.class);
            bundle.putBoolean("isFromHierarchy", true);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
    }

    /**
     * Replaces the list container with a PenetrationListFragment. The bundle carries the clicked
     * child, both hierarchy flags and path "ProjectPath".
     */
    private void displayPenetrationsForCurrentProjectTablet(Bundle bundle) {
        Logger.verbose("----------Navigating to Penetrations from Hierarchy");
        if (null != getActivity()) {
            bundle.putLong("clickedItemId", clickedItemId);
            bundle.putString("clickedItemLocalUniqueId", clickedItemLocalUniqueId);
            bundle.putString("clickedItemName", clickedItemName);
            bundle.putBoolean("isFromHierarchy", true);
            bundle.putBoolean("isNotPullToRefresh", true);
            bundle.putString("path", "ProjectPath");
            PenetrationListFragment penetrationListFragment = new PenetrationListFragment();
            penetrationListFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.hierarchy_list_container, penetrationListFragment)
                    .commitAllowingStateLoss();
        }
    }

    // -----------------------------------------------------------
    // Getter Section
    // -----------------------------------------------------------

    public long getProjectId() {
        return projectId;
    }

    public long getHierarchyId() {
        return hierarchyId;
    }

    public String getHierarchyLocalUniqueId() {
        return hierarchyLocalUniqueId;
    }

    public String getHierName() {
        return hierarchyName;
    }

    public int getLevel() {
        // Holds the level read from the bundle until onHierarchyChanged replaces it with the
        // definition's priority.
        return currentHierarchyLevel;
    }

    @Deprecated
    protected void loadHierarchyFromDBInSafeThread(boolean isDownPull, boolean showProgress) {
        fragmentTag = getTag();
    }

    /**
     * Observer that receives hierarchy children
     * It displays hierarchy children as a list
     *
     * @param hierarchyChildren hierarchy children
     */
    public void onHierarchyChildrenChanged(List<HierarchyChildEntity> hierarchyChildren) {
        // The list is replaced, not merged, so earlier isSelected flags are lost on each emission.
        hierarchyChildList = hierarchyChildren;

        progressBar.setVisibility(View.GONE);
        boolean isMaster = false;
        if (null != fragmentTag) {
            if (fragmentTag.equalsIgnoreCase("hierarchyFrgmentMaster")) {
                isMaster = true;
            }
        }

        // In multi-pane, an empty list finishes the host activity when this fragment is the
        // master; otherwise it shows the empty text. In single pane, an empty list takes the else
        // branch and sets an empty adapter.
        if (hierarchyChildList.isEmpty() && IS_MULTI_PANE) {
            if (isMaster) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                txtHierEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            txtHierEmpty.setVisibility(View.GONE);

            // A new adapter is created for each emission, built for the current level.
            hierarchyAdapter = new HierarchyListAdapter(getActivity(), hierarchyChildList, currentHierarchyLevel);
            setListAdapter(hierarchyAdapter);

            // The master pane selects a row automatically so the detail pane follows. If the list
            // has shrunk below prevHierarchyCount, it falls back to row 0; if newHierId is set, it
            // moves to that child's index. For example, id 42 found at index 3 gives position 3.
            if (IS_MULTI_PANE && isMaster) {
                if (prevHierarchyCount > hierarchyChildList.size()) {
                    currentClickPosition = 0;
                }
                if (newHierId != INITIAL_VALUE) {
                    long position = 0;
                    for (HierarchyChildEntity hierarchyChildEntity : hierarchyChildList) {
                        if (hierarchyChildEntity.id == newHierId) {
                            currentClickPosition = (int) position;
                            newHierId = INITIAL_VALUE;
                        }
                        position++;
                    }
                }
                if (null != getListView()) {
                    if (null != getListAdapter()) {
                        // A fresh row view from the adapter, with a null parent, is passed in
                        // place of a tapped view, along with that position's item id.
                        performHierListItemClick(getListAdapter().getView(currentClickPosition, null, null), currentClickPosition, getListAdapter().getItemId(currentClickPosition));
                    }
                }
            }
        }
    }
}

/*
 * Shows the penetrations of one project and category, in one of two layouts chosen by
 * LandaliaConstants.IS_MULTI_PANE. In multi-pane mode a PenetrationDetailFragment sits beside the
 * list and edits go through the save menu item. On a phone a floating button opens
 * PenetrationDetailActivity for a new penetration. Project, category and current-penetration
 * values come from the intent extras in onCreate, and any saved instance state written by
 * onSaveInstanceState under the same keys then overrides them. A search view filters the adapter
 * of the PenetrationListFragment found by id, and several methods show or hide that fragment's
 * relatAddPen bar to match search focus, while a sync-state subscription held between onStart and
 * onStop toggles the save item and back button.
 */
package com.landalia.mobile.fdm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaPreferenceManager;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;
import com.landalia.mobile.fdm.view.custom.CustomSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity displays penetration list. User can perform different
 * operations on list. Two instances of this activity can be launched in 1. Tab
 * layout and another in 2. Phone Layout
 */
public class PenetrationActivity extends BaseDetailsActivity implements View.OnClickListener {

	/**
	 * Looked up and used only in the phone layout, so it stays null in multi-pane mode; every use
	 * sits behind a check of IS_MULTI_PANE.
	 */
	TextView txtPenEmpty;


	// Used in Both Tab/Phone
	ImageButton imgButBack;
	/**
	 * Hidden in onCreate and not shown again anywhere in this class.
	 */
	ImageView imgPenListFooter;

	/**
	 * bundle data from Project list.
	 */
	private Bundle bundle;
	private String projectName = "";

	/**
	 * Read and written through getSavedPenId and setSavedPenId, and carried across recreation
	 * under "savedPenetrationId" in multi-pane mode only.
	 */
	private long savedPenId = 0;
	LinearLayout progressBar;

	ProgressDialog syncProgress;

	// Used in only Phone
	private ImageButton fabAddPenetration;

	/** Variables used in Tab layout **/

	protected static final int MODE_QRP_STATUS_DEFAULT = 3000100;

	/**
	 * Set by onActivityResult in multi-pane mode so that the next onResume skips one list refresh;
	 * onResume then puts MODE_QRP_STATUS back to the default.
	 */
	protected static final int MODE_QRP_DETACHED_FROM_GRP = 3000102;
	/**
	 * Request code for the project-attributes screen started from the menu; onActivityResult
	 * rewrites the title only for results carrying this code.
	 */
	private static final int PROJECT_CREATION_ACTIVITY_REQUEST_CODE = 200;
	TextView txtPenActBarTitle;
	/**
	 * Null until onCreateOptionsMenu runs, which is why the save-item helpers return early on
	 * null.
	 */
	Menu menuOption;
	public LinearLayout searchLayout;

	private CustomSearchView searchView;

	FragmentActivity activity;
	/**
	 * Holds the value of Utils.isReadOnlyModeEnabled, read in onCreate and again in onResume on
	 * phones; the add button is enabled only while it is false.
	 */
	private Boolean isNewAppInstalled;

	private final int INITIAL_VALUE = -1;
	/**
	 * Starts at INITIAL_VALUE, and onResume compares it against that value before the multi-pane
	 * refresh.
	 */
	private int isActivityLaunchedForFirstTime = INITIAL_VALUE;

	/**
	 * Starts at the default mode; only onActivityResult moves it to the detached mode, and only
	 * the multi-pane branch of onResume resets it.
	 */
	private int MODE_QRP_STATUS = MODE_QRP_STATUS_DEFAULT;

	private String penAttribute = "";

	/**
	 * Cleared by onBackPressed before a cancel; refreshList clears the recreation flag only while
	 * this is false.
	 */
	private boolean searchModeActive = false;

	/**
	 * Current penetration of the detail pane; 0 until it is set from the intent, saved state, the
	 * list fragment or setPenetrationBundle.
	 */
	private long penetrationId = 0L;
	private String penetrationLocalUniqueId = "";
	private long penetrationNumber = 0L;
	private boolean syncProgressStatus = false;
	private boolean isFromHierarchy = false;
	/**
	 * Becomes true only through saved state, because onSaveInstanceState always stores true; while
	 * it is true onActivityResult leaves MODE_QRP_STATUS alone, and refreshList clears it.
	 */
	private boolean isActivityRecreated = false;
	/**
	 * The -1 default holds only when there are no extras; with extras, Bundle.getLong yields 0 for
	 * a missing key.
	 */
	private Long categoryId = -1L;
	private String categoryName = "";
	/**
	 * Together with the custom-category add-on setting this gates adding and saving: a
	 * non-predefined category without the add-on gets the license dialog instead.
	 */
	private boolean isCategoryPredefined = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_penetration);
		activity = this;
		isNewAppInstalled = Utils.isReadOnlyModeEnabled();
		if (!LandaliaConstants.IS_MULTI_PANE) {
			// Add description to empty status text view.
			txtPenEmpty = findViewById(R.id.txtPenEmpty);
			txtPenEmpty.setVisibility(View.GONE);
		}
		imgPenListFooter = findViewById(R.id.imgPenListFooter);
		imgPenListFooter.setVisibility(View.GONE);// Text message - Not in use
		// currently

		progressBar = findViewById(R.id.linearProgresbar);
		/**
		 * Retrieve Intent bundle data from project list activity.
		 * */

		bundle = getIntent().getExtras();
		// Without extras the fields keep their defaults and the empty-list text below is left
		// unset.
		if (bundle != null) {

			projectId = bundle.getLong("projectId");
			projectName = bundle.getString("projectName");

			categoryId = bundle.getLong("categoryId");
			categoryName = bundle.getString("categoryName");
			isCategoryPredefined = bundle.getBoolean("isPredefinedCategory");
			if (LandaliaConstants.IS_MULTI_PANE) {
				// In multi-pane mode the same extras also go unchanged to the detail fragment as
				// its arguments.
				penetrationId = bundle.getLong("penetrationId");
				penetrationLocalUniqueId = bundle.getString("penetrationLocalUniqueId");
				penetrationNumber = bundle.getLong("penetrationNumber");
				penAttribute = bundle.getString("penetrationAttributeKey");

				// Load details fragment in landscape layout
				PenetrationDetailFragment fragDest = new PenetrationDetailFragment();
				fragDest.setArguments(bundle);
				// replace() removes any fragment already in the container, such as one restored
				// with the activity, before adding the new one.
				getSupportFragmentManager().beginTransaction().replace(R.id.penet_detail_container,
						fragDest, "penetrationDetails").commit();
			} else {
				// The translated category name is lower-cased before it fills the format string,
				// so a name translated as "Walls" appears as "walls".
				txtPenEmpty.setText(String.format(getResources().getString(R.string.emptyPenList),  TranslationManager.getInstance().getString(categoryName).toLowerCase()));
			}

			// from hierarchy based navigation
			if (bundle.containsKey("isFromHierarchy")) {
				// Without the key, isFromHierarchy stays false.
				isFromHierarchy = bundle.getBoolean("isFromHierarchy");
			}
		}

		// actionBar, textActionBarSubTitle and downloaderProgress come from the base class; the
		// custom view must be set before the title views inside it are looked up.
		actionBar.setCustomView(R.layout.actionbar_list);
		txtPenActBarTitle = findViewById(R.id.txtActListTitle);
		textActionBarSubTitle = findViewById(R.id.actionbar_list_txt_sub_title);
		downloaderProgress = findViewById(R.id.downloader_progress_bar);

		if (LandaliaConstants.IS_MULTI_PANE) {
			// Saved state is read after the intent extras, so after recreation these values take
			// precedence over the extras.
			if (savedInstanceState != null) {
				penetrationId = savedInstanceState.getLong("penetrationId");
				penetrationLocalUniqueId = savedInstanceState.getString("penetrationLocalUniqueId");
				penetrationNumber = savedInstanceState.getLong("penetrationNumber");
				penAttribute = savedInstanceState.getString("penetrationAttributeKey");
				isActivityRecreated = savedInstanceState.getBoolean("isActivityRecreated");
				savedPenId = savedInstanceState.getLong("savedPenetrationId");
			}
		} else {
			txtPenActBarTitle.setText(projectName);
			fabAddPenetration = findViewById(R.id.fab_add_pen);
			fabAddPenetration.setEnabled(!isNewAppInstalled);
			fabAddPenetration.setOnClickListener(this);
		}
		
		// Applies to both layouts and restores the project values written at the end of
		// onSaveInstanceState.
		if(savedInstanceState != null) {
			projectId = savedInstanceState.getLong("projectId");
			projectName = savedInstanceState.getString("projectName");
		}
		
		imgButBack = (ImageButton) findViewById(R.id.imgqrcode);
		// onClick treats this id as the back action: it cancels in multi-pane mode and finishes
		// the activity on a phone.
		imgButBack.setBackgroundResource(R.drawable.btn_pressed_action_up);
		imgButBack.setOnClickListener(this);

		// The progress bar starts visible; refreshList hides it only for refreshes coming from
		// search.
		progressBar.setVisibility(View.VISIBLE);
		// Initialize search UI.
		initializeSearchUi();

		// Mark the overflow button until settings were opened after an upgrade
		if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
			// false selects the alert variant of the overflow icon; onOptionsItemSelected restores
			// the plain icon once settings are opened.
			setOverflowButtonIcon(activity, false);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Subscribed in onStart and cleared in onStop, so sync updates reach the UI only while the
		// activity is started, and each restart subscribes anew; distinctUntilChanged compares
		// only getState, so consecutive updates with the same state value are dropped, and the
		// rest are handled on the main thread.
		mDisposable.add(
				syncMachine.getState()
						.observeOn(AndroidSchedulers.mainThread())
						.distinctUntilChanged(SyncMachine.SyncState::getState)
						.subscribe(syncState -> handleSyncState(syncState))
		);
	}

	@Override
	public void onStop() {
		super.onStop();
		// clear() disposes the subscriptions but keeps the container usable for the next onStart.
		mDisposable.clear();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Utils.ReadOnlyModeEvent event) {
		// Follows later read-only mode changes. onResume reads the mode again as well.
		if (fabAddPenetration != null) {
			// The mode is read fresh instead of taken from the event; the null guard covers
			// multi-pane mode, where the button is never looked up.
			fabAddPenetration.setEnabled(!Utils.isReadOnlyModeEnabled());
		}
	}

	@Override
	public void setTitle(String mTitle) {
		txtPenActBarTitle.setText(mTitle);
	}

	@Override
	protected void updateEditableState(Boolean isEditable) {
		// handleSyncState calls this after each finished sync to match the save item to the view
		// model's editable state.
		if (isEditable) {
			enableSaveMenuItem();
		} else {
			disableSaveMenuItem();
		}
	}

	/**
	 * Get progress bar widget placed in list view layout.
	 *
	 * @return LinearLayout
	 */
	public LinearLayout getProgressBar() {
		return progressBar;
	}

	/**
	 * Fills the shared bundle with the selected penetration and a path marker, then hands it to
	 * performDonePressEvent; without an attached list fragment the last known penetrationId and
	 * penAttribute are used.
	 */
	private void performDoneButtonClickAction() {
		// Take the current selection from the list fragment, if it is attached.
		PenetrationListFragment fragPenList = (PenetrationListFragment) fragmentManager
				.findFragmentById(R.id.frag_penetrationList);
		if (fragPenList != null) {
			penetrationId = fragPenList.getPenetrationId();
			penAttribute = fragPenList.getPenetrationAttribute();
		}
		bundle.putLong("penetrationId", penetrationId);
		bundle.putString("penetrationLocalUniqueId", penetrationLocalUniqueId);
		bundle.putString("path", "PenetrationPath");

		// Multi-pane mode keeps the attribute chosen in the list, while on a phone the action is
		// always recorded as an edit.
		if (LandaliaConstants.IS_MULTI_PANE) {
			bundle.putString("penetrationAttributeKey", penAttribute);
		} else {
			bundle.putString("penetrationAttributeKey", "Edit");
			penAttribute = "Edit";
		}
		performDonePressEvent(bundle);

	}

	protected void performDonePressEvent(Bundle bundle) {
		// Only the path is kept from the bundle; the save itself goes through
		// viewModel.onSaveClicked.
		path = bundle.getString("path");
		viewModel.onSaveClicked();
	}

	/**
	 * Get Action bar title.
	 *
	 *
	 */
	public String getActionBarTitle() {
		// Returns the shown title without leading or trailing spaces.
		return txtPenActBarTitle.getText().toString().trim();
	}

	public void setActionBarTitle(String title) {
		// A null title is ignored and the current one stays.
		if (title != null) {
			txtPenActBarTitle.setText(title);
		}
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden first for any click, including ids not handled below.
		hideKeyboard();
		switch (view.getId()) {
		case R.id.imgqrcode:
			if (LandaliaConstants.IS_MULTI_PANE) {
				performCancelAction();
			} else {
				finish();
				// Uses the same slide-in-left, slide-out-right transition as onBackPressed on
				// phones.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
			break;
		case R.id.fab_add_pen: // Tap floating add button
			// A non-predefined category without the custom-category add-on only gets the license
			// dialog; otherwise a new penetration is started.
			if (!UserSettings.getInstance(LandaliaApplication.getAppContext()).isCustomCategoryAddOn() && !isCategoryPredefined) {
                String alert = getResources().getString(R.string.msgDowngradeLicense);
                new LandaliaOkDialog(activity, alert);
			} else {
                // The button is disabled before the new screen starts so a second tap cannot start
                // another one; onResume enables it again when read-only mode is off.
                fabAddPenetration.setEnabled(false);
                addNewPenetration();
            }
			break;
		}
	}

	/**
	 * Copies the list fragment's current selection into the shared bundle and then calls
	 * performCancelPressEvent; it needs the list fragment to be attached.
	 */
	private void performCancelAction() {
		Logger.verbose("Cancel button Click TABLET");
		PenetrationListFragment fragPenList = (PenetrationListFragment) fragmentManager
				.findFragmentById(R.id.frag_penetrationList);

		penetrationId = fragPenList.getPenetrationId();
		penetrationNumber = fragPenList.getPenetrationNumber();
		penAttribute = fragPenList.getPenetrationAttribute();

		bundle.putLong("penetrationId", penetrationId);
		bundle.putString("penetrationLocalUniqueId", penetrationLocalUniqueId);
		bundle.putLong("penetrationNumber", penetrationNumber);

		performCancelPressEvent();
	}

	protected void validateListItemBeforeSearchOnFailure() {
		// Do Nothing
	}

	/**
	 * Hides the phone's empty text first; a search refresh only hides the progress bar, and a
	 * multi-pane non-search refresh only resets the recreation flag.
	 */
	private void refreshList(boolean isOrientationChanged, boolean fromSearch) {
		if (!LandaliaConstants.IS_MULTI_PANE) {
			txtPenEmpty.setVisibility(View.GONE);
		}
		if (fromSearch) {
			progressBar.setVisibility(View.GONE);
			Logger.verbose("----@@------from search");
		} else {
			if (LandaliaConstants.IS_MULTI_PANE) {

				if (!searchModeActive) {

					// After recreation or rotation, the first non-search refresh clears the flag,
					// so later calls to onActivityResult can set the detached mode again.
					if (isOrientationChanged || isActivityRecreated) {
                        isActivityRecreated = false;
					}
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// Multi-pane values are stored under the same keys that onCreate reads back.
		super.onSaveInstanceState(savedInstanceState);
		Logger.verbose("On save Instance-----penetration screen");

		if (LandaliaConstants.IS_MULTI_PANE) {
			savedInstanceState.putLong("penetrationId", penetrationId);
			savedInstanceState.putString("penetrationLocalUniqueId", penetrationLocalUniqueId);
			savedInstanceState.putLong("penetrationNumber", penetrationNumber);
			savedInstanceState.putString("penetrationAttributeKey", penAttribute);
			// Stored as true so that the recreated activity knows it was restored.
			savedInstanceState.putBoolean("isActivityRecreated", true);
			savedInstanceState.putLong("savedPenetrationId", savedPenId);
		}
		// Values for both Tablet and for phone values are same.
		savedInstanceState.putLong("projectId", projectId);
		savedInstanceState.putString("projectName", projectName);

	}

	@Override
	protected void onResume() {

		super.onResume();
		if (!LandaliaConstants.IS_MULTI_PANE) {
			// Read again on each resume, so a mode change made on another screen applies when the
			// user returns.
			isNewAppInstalled = Utils.isReadOnlyModeEnabled();
			fabAddPenetration.setEnabled(!isNewAppInstalled);
			// Phones collapse any search on each resume, which empties the query and shows the add
			// bar.
			collapseSearch();
		}

		if (isActivityLaunchedForFirstTime == INITIAL_VALUE) {
			if (LandaliaConstants.IS_MULTI_PANE) {
				/** Dont call refresh for phone **/
				boolean fromSearch = false;
				// Skips the refresh once after a result came back outside a restored activity; the
				// mode is reset right after, so the next resume refreshes again.
				if (MODE_QRP_STATUS != MODE_QRP_DETACHED_FROM_GRP) {
					// Refresh the list
					refreshList(false, fromSearch);
				}
				MODE_QRP_STATUS = MODE_QRP_STATUS_DEFAULT;
			}
		}
		if (!LandaliaConstants.IS_MULTI_PANE) {
			if (MODE_QRP_STATUS != MODE_QRP_STATUS_DEFAULT) {
				refreshList(false, false);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept so the save-item helpers and sync handling can toggle it later.
		getMenuInflater().inflate(R.menu.menu_penetration, menu);
		this.menuOption = menu;
		// hide and show the menu based in the mode
		if (LandaliaConstants.IS_MULTI_PANE) {

			// In multi-pane mode the save item stays visible while the add item is hidden.
			menu.findItem(R.id.menu_penSeparator).setVisible(false); // Blank
			// Separator
			menu.findItem(R.id.menu_addPen).setVisible(false);
		} else {
			// Phones hide both the save item and the add item; adding goes through the floating
			// button instead.
			menu.findItem(R.id.menu_penSeparator1).setVisible(false); // Blank
			// Separator
			menu.findItem(R.id.menu_savePen).setVisible(false);
			menu.findItem(R.id.menu_penSeparator2).setVisible(false); // Blank
			// Separator
			menu.findItem(R.id.menu_addPen).setVisible(false);

		}

		// Hidden in both layouts.
		menu.findItem(R.id.menu_checkProjects).setVisible(false);
		return true;
	}

	// ---------------------------------------------------------------------------------------------------------
	/**
	 * Search UI
	 *
	 */
	// ---------------------------------------------------------------------------------------------------------
	private boolean hasSearchFocus = false;

	private void initializeSearchUi() {
		// The list fragment is looked up once here and captured by the listeners below, so they
		// keep using this instance.
		final PenetrationListFragment penetrationListFragment = (PenetrationListFragment) fragmentManager
				.findFragmentById(R.id.frag_penetrationList);

		// Search UI config
		SearchManager searchManager =
				(SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

		searchView = findViewById(R.id.searchPenetration);

		CustomSearchView.setActivity(this);

		if (null != searchView) {
			// The searchable configuration comes from this activity's manifest entry, found
			// through its component name.
			searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));

			// Platform SearchView child views are found by their framework id names; the plate is
			// recolored only when its view is found.
			int searchPlateID = searchView.getContext().getResources().
					getIdentifier("android:id/search_plate", null, null);
			View searchPlate = searchView.findViewById(searchPlateID);
			if (searchPlate != null) {
				searchPlate.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			}

			// Set search text size.
			AutoCompleteTextView searchText = (AutoCompleteTextView) searchView.
					findViewById(searchView.getContext().getResources().
							getIdentifier("android:id/search_src_text", null, null));
			// The size is in scaled pixels, so it follows the user's font scale.
			searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

			int cancelID =
					searchView.getContext().getResources()
							.getIdentifier("android:id/search_close_btn", null, null);
			ImageView closeButtonImage =
					(ImageView) (searchView.findViewById(cancelID));

			// The close button runs a full collapse rather than only clearing the text, which also
			// clears focus and shows the add bar.
			closeButtonImage.setOnClickListener(v -> collapseSearch());

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					// Submitting hides the soft keyboard before filtering.
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					if (penetrationListFragment != null && penetrationListFragment.getPenAdapter() != null) {
						// The adapter's Filter computes results in the background and publishes
						// them on the main thread.
						penetrationListFragment.getPenAdapter().getFilter().filter(query);
						if (!TextUtils.isEmpty(query)) {
							if (!LandaliaConstants.IS_MULTI_PANE) {
								// On phones a non-empty query resets the stored item display type
								// to an empty string and the stored item id to 0.
								LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).setItemDisplayType("");
								LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).setItemID(0l);
							}
						} else {
							// An empty query ends search focus and shows the add bar again.
							hasSearchFocus = false;
							if (null != penetrationListFragment && penetrationListFragment.relatAddPen != null) {
								penetrationListFragment.relatAddPen.setVisibility(View.VISIBLE);
							}

						}
					}
					return true;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// Same handling as a submit, run on every text change but without hiding the
					// keyboard.
					if (penetrationListFragment != null && penetrationListFragment.getPenAdapter() != null) {
						penetrationListFragment.getPenAdapter().getFilter().filter(newText);
						if (!TextUtils.isEmpty(newText)) {
							if (!LandaliaConstants.IS_MULTI_PANE) {
								LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).setItemDisplayType("");
								LandaliaPreferenceManager.getInstance(LandaliaApplication.getAppContext()).setItemID(0l);
							}
						} else {
							hasSearchFocus = false;
							if (null != penetrationListFragment && penetrationListFragment.relatAddPen != null) {
								penetrationListFragment.relatAddPen.setVisibility(View.VISIBLE);
							}
						}
					}
					return true;
				}
			});

			// Hide add penetration bar when search text box is in focus for landscape view
			if (LandaliaConstants.IS_MULTI_PANE) {
				// Only gaining focus is handled; losing focus leaves the add bar hidden until the
				// query empties, collapseSearch runs or back is pressed.
				searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
					if (hasFocus) {
						hasSearchFocus = true;
						if (penetrationListFragment != null && penetrationListFragment.relatAddPen != null) {
							penetrationListFragment.relatAddPen.setVisibility(View.GONE);
						}
					}
				});
			}
		}

		searchLayout = findViewById(R.id.linear_searchPenetration);
		// The hint uses the singular translation of the category name, unlike the empty-list text,
		// which uses getString.
		searchView.setQueryHint(String.format(getString(R.string.search_penetration),TranslationManager.getInstance().getStringForSingular(categoryName)));
	}

	/**
	 * Marks the settings item with an indicator until settings were opened after an upgrade.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Runs before each display of the menu, so the marker follows the current upgrade flag.
		super.onPrepareOptionsMenu(menu);
		//New version of app we show new indicator
		if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
			MenuItem settingsMenuItem = menu.findItem(R.id.menu_settings);
			//set title here
			SpannableStringBuilder spanTitle = new SpannableStringBuilder(getResources().getString(R.string.menuSettings) + "  *");
			int length = getResources().getString(R.string.menuSettings).length();
			// Two spaces separate the title from the marker, and the image span covers only the
			// "*"; for a title of length 8 the text has length 11 and the span runs from 10 to 11,
			// which is the asterisk.
			spanTitle.setSpan(new ImageSpan(this, R.drawable.notification_icon), length + 2, length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			settingsMenuItem.setTitle(spanTitle);
		} else {
			// Otherwise the plain title is set, removing a marker left from an earlier display.
			menu.findItem(R.id.menu_settings).setTitle(getResources().getString(R.string.menuSettings));
		}

		return true;
	}

	public void disableSaveMenuItem() {
		if (menuOption == null) return;
		menuOption.findItem(R.id.menu_savePen).setEnabled(false);
	}

	/**
	 * Called from handleSyncState when a sync ends.
	 */
	public void enableBackButton() {
		if (imgButBack == null) return;
		imgButBack.setEnabled(true);
	}

	public void disableBackButton() {
		if (imgButBack == null) return;
		imgButBack.setEnabled(false);
	}

	public void enableSaveMenuItem() {
		if (menuOption == null) return;
		menuOption.findItem(R.id.menu_savePen).setEnabled(true);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		hideKeyboard();
		// The keyboard is hidden for every item, handled or not.
		switch (item.getItemId()) {

		case R.id.menu_savePen:
			// Same license rule as the floating add button.
			if (!UserSettings.getInstance(LandaliaApplication.getAppContext()).isCustomCategoryAddOn() && !isCategoryPredefined) {
                String alert = getResources().getString(R.string.msgDowngradeLicense);
                new LandaliaOkDialog(activity, alert);
            } else {
                performDoneButtonClickAction();
            }
			break;

		case R.id.menu_projattr:
			Intent i = new Intent(PenetrationActivity.this, ProjectCreationActivity.class);
			i.putExtra("projectPath", LandaliaConstants.PROJECT_EDIT);
			i.putExtra("projectId", projectId);

			// The request code lets onActivityResult pick out this result.
			startActivityForResult(i,PROJECT_CREATION_ACTIVITY_REQUEST_CODE); // So
			// changes
			// in
			// project
			// attributes
			// also
			// reflects
			// in
			// penetration
			// screen.
			overridePendingTransition(R.anim.anim_slide_from_top, R.anim.anim_slide_to_bottom);
			break;
		case R.id.menu_synchronize:
			syncMachine.sync(true);
			break;
		case R.id.menu_settings:
			// Settings reached once, clear the notification icon
			if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
				// Store the value into shared preferences.
				LandaliaSettings.getInstance(getApplicationContext()).setSettingsSelectedOnUpgrade(true);
				// true restores the plain overflow icon; the local broadcast announces the
				// settings visit to receivers registered in this process.
				setOverflowButtonIcon(activity, true);
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction("com.landalia.app.upgrade.settings.click");
				LocalBroadcastManager.getInstance(LandaliaApplication.getAppContext()).sendBroadcast(broadcastIntent);
			}
			// Settings open on every selection, whether or not the marker was shown.
			startActivity(new Intent(PenetrationActivity.this, SettingsActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.menu_logoff:
			prepareForLogout();
			break;
		default:
			break;

		}
		// super is called for every item, handled or not.
		return super.onOptionsItemSelected(item);
	}

	protected long getProjectId() {
		return projectId;
	}

	@Override
	public void onBackPressed() {
		if (LandaliaConstants.IS_MULTI_PANE) {
			// While search has focus, back only collapses the search, so the next back press
			// cancels.
			if (!hasSearchFocus) {
				searchModeActive = false;
				performCancelAction();
			} else {
				hasSearchFocus = false;
				collapseSearch();
			}
		} else {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The title is rewritten by replacing every occurrence of the old project name. "Tower A -
		// List" with old "Tower A" and new "Tower B" becomes "Tower B - List".
		if (requestCode == PROJECT_CREATION_ACTIVITY_REQUEST_CODE) {// Result from project creation.
			if (data != null) {
				Bundle projectBundle = data.getExtras();
				if (projectBundle != null) {
					String projectNameNew = projectBundle.getString("projectName");
					String projectNameOld = projectBundle.getString("projectNameOld");
					if (txtPenActBarTitle != null && projectNameOld != null) {
						String actionBarTitle = txtPenActBarTitle.getText().toString().trim();

						if (projectNameNew != null) {
							actionBarTitle = actionBarTitle.replace(projectNameOld, projectNameNew);
							setActionBarTitle(actionBarTitle);
							PenetrationListFragment penetrationListFragment = (PenetrationListFragment) fragmentManager
									.findFragmentById(R.id.frag_penetrationList);
							if (penetrationListFragment != null) {
								// The list fragment gets its bundle back with projectName
								// replaced; a null bundle is passed back unchanged.
								Bundle listBundle = penetrationListFragment.getListBundle();
								if (listBundle != null) {
									listBundle.putString("projectName", projectNameNew);
								}
								penetrationListFragment.setListBundle(listBundle);
							}
						}
					}
				}
			}
		}
		if (LandaliaConstants.IS_MULTI_PANE) {
			// Outside a restored activity any returning result, whatever its request code, marks
			// the mode detached, so the next onResume skips one refresh.
			if (!isActivityRecreated) {
				MODE_QRP_STATUS = MODE_QRP_DETACHED_FROM_GRP;
			}
		}
	}

	private void addNewPenetration() {

		if (!UserSettings.getInstance(LandaliaApplication.getAppContext()).isCustomCategoryAddOn() && !isCategoryPredefined) {
            String alert = getResources().getString(R.string.msgDowngradeLicense);
            new LandaliaOkDialog(activity, alert);
		}

		// Copying keeps the keys set below out of the activity's own bundle.
		Bundle newBundle = new Bundle(bundle);
		newBundle.putLong("projectId", projectId);

		// A new penetration gets a negative, time based id.
		newBundle.putLong("penetrationId", -1 * System.currentTimeMillis());
		// Each new penetration also gets a random UUID as its local unique id; as an example of
		// the id above, a clock reading of 5000 ms would give -5000.
		newBundle.putString("penetrationLocalUniqueId", UUID.randomUUID().toString());
		newBundle.putString("penetrationAttributeKey", "Create");

		// Defaults to false and is overwritten below when the activity's bundle has the key.
		newBundle.putBoolean("isFromHierarchy", false);

		// Not create from Penetration activity.
		newBundle.putBoolean("isNotCreateFromPenetrationActivity", false);
		newBundle.putLong("categoryId", categoryId);

		// The name is looked up in categories by categoryId instead of using categoryName from the
		// extras.
		newBundle.putString("categoryName", categories.get(categoryId));
		// from hierarchy based navigation
		if (bundle.containsKey("isFromHierarchy")) {
			newBundle.putBoolean("isFromHierarchy", bundle.getBoolean("isFromHierarchy"));
		}


		// createNewPenetration receives the activity's bundle, while the detail activity is
		// started with newBundle.
		createNewPenetration(projectId, categoryId, bundle);

		Intent newIntent = new Intent(activity, PenetrationDetailActivity.class);
		newIntent.putExtras(newBundle);
		startActivity(newIntent);
		overridePendingTransition(R.anim.anim_slide_from_top, R.anim.anim_slide_to_bottom);
	}

	protected void setPenetrationBundle(Bundle bundle) {
		// Replaces the shared bundle used by the done and cancel actions; in multi-pane mode the
		// penetration fields are also refreshed from it, and a null bundle leaves them unchanged.
		this.bundle = bundle;
		if (bundle != null) {
			if (LandaliaConstants.IS_MULTI_PANE) {// for TAB Only
				penetrationId = bundle.getLong("penetrationId");
				penetrationLocalUniqueId = bundle.getString("penetrationLocalUniqueId");
				penetrationNumber = bundle.getLong("penetrationNumber");
				penAttribute = bundle.getString("penetrationAttributeKey");
			}
		}
	}

	public void performPenetrationListClickAfterSearch() {
		PenetrationListFragment fragment = (PenetrationListFragment) fragmentManager.findFragmentById(R.id.frag_penetrationList);
		// Delegates to the list fragment and does nothing when it is not attached.
		if (fragment != null)
			fragment.performFirstPenetrationClick();
	}

	protected long getSavedPenId() {
		return savedPenId;
	}

	protected void setSavedPenId(long penSavedId) {
		savedPenId = penSavedId;
	}

	public void collapseSearch() {
		if (searchView != null && searchView.getQuery() != null) {
			// Submitting an empty query runs the query listeners with an empty string, which
			// clears the adapter filter and resets hasSearchFocus; the submit is skipped when the
			// query is already empty.
			if (!searchView.getQuery().toString().isEmpty()) {
				searchView.setQuery("", true);
			}
		}
		if(null != searchView)
			searchView.clearFocus();
		// Show the add pen layout when user can't find pen
		PenetrationListFragment penetrationListFragment = (PenetrationListFragment) fragmentManager.findFragmentById(R.id.frag_penetrationList);      if(penetrationListFragment !=null && penetrationListFragment.relatAddPen!=null)
            penetrationListFragment.relatAddPen.setVisibility(View.VISIBLE);
	}


	/**
	 * Expands the search bar
	 */
	public void showSearch() {
		if (searchLayout != null && searchLayout.getVisibility() != View.VISIBLE) {
			searchLayout.setVisibility(View.VISIBLE);
		}
		// Setting a non-empty query again with submit reapplies the filter to the list.
		if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
			searchView.setQuery(searchView.getQuery(), true);
		}
	}

	/**
	 * Collapse Search and perform a search action
	 */
	public void onKeyBoardHideOnSearchView() {
		// A non-empty query is kept, so the filtered list stays as it is.
		if (TextUtils.isEmpty(searchView.getQuery())) {
			collapseSearch();
		}
	}
	/**
	 * Replaces the icon of the action bar overflow button.
	 */
	public static void setOverflowButtonIcon(final Activity context,
											 final boolean isRefresh) {
		// The overflow button is found through its content description on the decor view, 1000 ms
		// after the call; the update is dropped quietly if there is no match or the first match is
		// not an ImageButton.
		if (context != null) {
			final String overflowDescription = context.getResources().getString(R.string.abc_action_menu_overflow_description);
			final ViewGroup decor = (ViewGroup) context.getWindow().getDecorView();
			decor.postDelayed(new Runnable() {
				@Override
				public void run() {
					final ArrayList<View> outViews = new ArrayList<View>();
					decor.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
					if (outViews.isEmpty()) {
						   return;
					}
					if (!(outViews.get(0) instanceof ImageButton)) {
						return;
					}
					ImageButton overflow = (ImageButton) outViews.get(0);
					// true restores the plain icon, and false shows the alert variant.
					overflow.setImageDrawable((isRefresh) ? context.getResources().getDrawable(R.drawable.btn_pressed_action_overflow) :
						context.getResources().getDrawable(R.drawable.btn_pressed_action_overflow_alert));
				}
			}, 1000);
		}
	}



	private void handleSyncState(SyncMachine.SyncState state) {
		// IN_PROGRESS only disables the save item; the three end states re-enable the back button
		// and restore the save item from the view model's editable value.
		switch (state.getState()) {
			case SyncMachine.SyncState.IN_PROGRESS: {
				disableSaveMenuItem();
				break;
			}
			case SyncMachine.SyncState.SUCCESS:
			case SyncMachine.SyncState.IDLE:
			case SyncMachine.SyncState.FAILED: {
				enableBackButton();
				if (viewModel != null) {
					updateEditableState(viewModel.getEditableStateEvent().getValue());
				}
				break;
			}
		}
	}
}
// End of Class

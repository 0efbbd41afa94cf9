/*
 * Screen that hosts the hierarchy list and its options menu: add item, synchronize, settings,
 * project attributes and log off. onCreate injects dependencies and adds one HierarchyListFragment
 * under a tag that depends on multi-pane mode. onStart reloads that fragment and subscribes to the
 * project's editability, which shows or hides the add-item entry. After an app upgrade, the
 * overflow icon and the settings title show an alert until settings is first opened. A local
 * broadcast sent at that point switches the icon back.
 */
package com.landalia.mobile.fdm.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;
import com.landalia.mobile.fdm.view.login.LoginActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HierarchyActivity extends BaseActivity {
    /**
     * Request code used when opening the item-creation screen. onActivityResult only forwards to
     * super, so the result is not inspected here.
     */
    private static final int ITEM_CREATION_ACTIVITY_REQUEST_CODE = 21;
    /**
     * Holds the editability subscription made in onStart. onStop clears it, so each start adds
     * exactly one live subscription.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Read from the intent extras on every onStart. The menu handlers fall back to it when the
     * intent carries no extras.
     */
    private long projectId;

    /**
     * Last editability value emitted by the database. It is false until the first emission, so the
     * add item starts hidden.
     */
    private boolean isEditable;
    private ProgressDialog syncProgress;
    private boolean syncProgressStatus = false;

    public Activity activity = null;

    /**
     * Assigned by the members injector during onCreate, before onStart queries it.
     */
    @Inject AppDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before any view setup, so db and the inherited syncMachine are ready for
        // the menu and onStart.
        LandaliaApplication.getAppComponent(LandaliaApplication.getAppContext()).inject(this);
        setContentView(R.layout.act_hierarchy);
        actionBar.setCustomView(R.layout.actionbar_settings);

        // Binds the imgUp view so that clicking it calls onBackPressed.
        ButterKnife.bind(this);

        txtActionBarTitle = (TextView) findViewById(R.id.txt_settings_Title);

        textActionBarSubTitle = (TextView) findViewById(R.id.txtActCreateSubTitle);

        if (LandaliaConstants.IS_MULTI_PANE) {
            hierBundle = getIntent().getExtras();
            // Marker read back in onStart. When "path" equals this value, the master fragment tag
            // is the one reloaded.
            hierBundle.putString("path", "HierarchyActPath");

            // Only on first creation: after recreation the fragment manager restores the existing
            // fragment, and replacing it again would reset its state.
            if (savedInstanceState == null) {
                HierarchyListFragment hierListMaster = new HierarchyListFragment();
                hierListMaster.setArguments(hierBundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.hierarchy_detail_container, hierListMaster, "hierarchyFrgmentMaster");
                transaction.commit();
                // Runs the commit at once, so the master fragment can be found by tag straight
                // away, for example in onStart.
                fragmentManager.executePendingTransactions();
            }
        } else {
            // Single-pane mode adds the list under the "hierarchyFrgment" tag.
            // openNewHierarchyScreen and onStart look it up by that tag.
            if (savedInstanceState == null) {
                final Bundle extras = getIntent().getExtras();

                final HierarchyListFragment hierarchyListFragment = new HierarchyListFragment();

                hierarchyListFragment.setArguments(extras);
                final FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Enter and exit animations, plus their reverse pair used when this transaction is
                // popped.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.add(R.id.hierarchy_detail_container, hierarchyListFragment, "hierarchyFrgment");
                transaction.commit();
            }
        }

        // Until settings has been opened after an upgrade, the overflow icon uses the alert
        // drawable. This activity also listens for the broadcast sent once settings is opened.
        if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
            /*Change the settings drawable to the alert version until settings has been opened after an upgrade*/
            setOverflowButtonIcon(HierarchyActivity.this, false);
            LocalBroadcastManager.getInstance(this).registerReceiver(mSettingsClickedAfterAppUpgrade,
                    new IntentFilter("com.landalia.app.upgrade.settings.click"));
        }
    }

    /**
     * Only assigned in multi-pane mode. It stays null in single-pane mode, which makes onStart
     * reload the single-pane fragment.
     */
    private Bundle hierBundle;

    @OnClick(R.id.imgUp)
    @Override
    public void onBackPressed() {
        // Single-pane back: the default handling runs first, then the back stack is popped with
        // the inclusive flag and the slide-out animation is applied.
        if (!LandaliaConstants.IS_MULTI_PANE && null != getSupportFragmentManager()) {
            super.onBackPressed();
            getSupportFragmentManager().popBackStack(fragmentManager.getBackStackEntryCount(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            // Multi-pane back reports RESULT_OK with an empty intent to the caller before the
            // default handling finishes the activity.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Null in multi-pane mode and until the menu is created. Every handler that uses it checks for
     * null first.
     */
    private MenuItem menuAddItem;

    @SuppressLint("NewApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_hierarchy, menu);
        if (LandaliaConstants.IS_MULTI_PANE) {
            MenuItem object = menu.findItem(R.id.menu_addItem);
            object.setVisible(false);
        } else {
            menuAddItem = menu.findItem(R.id.menu_addItem);
            // Uses isEditable as it stands when the menu is built. The subscription in onStart
            // updates visibility again when the value arrives.
            menuAddItem.setVisible(isEditable);
            // Add is disabled while read-only mode is on. onMessageEvent keeps this in step
            // afterwards.
            menuAddItem.setEnabled(!Utils.isReadOnlyModeEnabled());
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
            /*If Settings menu is not clicked by the user, show it with a notification icon after the title*/
            MenuItem item = menu.findItem(R.id.menu_settings);
            // Appends two spaces and an asterisk, then replaces the asterisk with the notification
            // icon. For a title of length 8, the text is 11 characters long and the span covers
            // index 10 to 11.
            SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.menuSettings) + "  *");
            int settingStringLength = getResources().getString(R.string.menuSettings).length();
            builder.setSpan(new ImageSpan(this, R.drawable.notification_icon), settingStringLength + 2, settingStringLength + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(builder);
        } else {
            MenuItem item = menu.findItem(R.id.menu_settings);
            item.setTitle(getResources().getString(R.string.menuSettings));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_addItem:
                // Adding an item only applies in single-pane mode, where openNewHierarchyScreen
                // opens the creation screen.
                if (!LandaliaConstants.IS_MULTI_PANE) {
                    long projectIdclick = getIntent().getExtras() != null ? getIntent().getExtras().getLong("projectId") : -1L;
                    if (-1L == projectIdclick || getIntent().getExtras() == null) {
                        projectIdclick = projectId;
                    }

                    openNewHierarchyScreen(true);
                }
                break;
            case R.id.menu_synchronize:
                syncMachine.sync(true);
                break;
            case R.id.menu_settings:
                // Only the first settings click after an upgrade stores the flag, restores the
                // normal icon and sends the local broadcast. Every receiver registered for that
                // action then resets its own icon.
                if (!LandaliaSettings.getInstance(getApplicationContext()).isSettingsSelectedOnUpgrade()) {
                    /*Update settings flag value in shared preferences and change the drawable to normal settings icon*/
                    LandaliaSettings.getInstance(getApplicationContext()).setSettingsSelectedOnUpgrade(true);
                    setOverflowButtonIcon(HierarchyActivity.this, true);
                    final Intent intent = new Intent();
                    intent.setAction("com.landalia.app.upgrade.settings.click");
                    LocalBroadcastManager.getInstance(LandaliaApplication.getAppContext()).sendBroadcast(intent);
                }

                Intent i = new Intent(HierarchyActivity.this, SettingsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.menu_projattr:
                final Intent project_creation = new Intent(HierarchyActivity.this, ProjectCreationActivity.class);
                project_creation.putExtra("projectPath", LandaliaConstants.PROJECT_EDIT);

                // The value is -1 only when the intent has no extras; the id read in onStart is
                // used then. The project screen opens only when the result differs from -1.
                long projectId = getIntent().getExtras() != null ? getIntent().getExtras().getLong("projectId") : -1L;
                if (projectId == -1L) {
                    projectId = this.projectId;
                }
                project_creation.putExtra("projectId", projectId);
                if (projectId != -1) {
                    startActivity(project_creation);
                    overridePendingTransition(R.anim.anim_slide_from_top, R.anim.anim_slide_to_bottom);
                }
                break;
            case R.id.menu_logoff:
                prepareForLogout();
                break;

            default:
                break;
        }
        // Every branch, including the handled ones, returns the result of the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TextView txtActionBarTitle;

    protected void setActionBarTitle(String title) {
        if (title != null) txtActionBarTitle.setText(title);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Assumes the launching intent always carries extras. The id is re-read on every start.
        projectId = getIntent().getExtras().getLong("projectId");

        HierarchyListFragment hierarchMasterFrgment = (HierarchyListFragment) fragmentManager.findFragmentByTag("hierarchyFrgmentMaster");
        HierarchyListFragment hierarchyFragment = (HierarchyListFragment) fragmentManager.findFragmentByTag("hierarchyFrgment");

        String path = "";

        if (hierBundle != null) path = hierBundle.getString("path");

        // Reloads whichever fragment this mode created: the master when the multi-pane marker is
        // present, otherwise the single-pane list.
        if (path != null && path.equals("HierarchyActPath")) {
            if (null != hierarchMasterFrgment)
                hierarchMasterFrgment.loadHierarchyFromDBInSafeThread(false, false);
        } else {
            if (null != hierarchyFragment) hierarchyFragment.loadHierarchyFromDBInSafeThread(false, false);
        }

        // Watches the project's hierarchy-editable flag. The stream is composed with
        // IoToMainThreadTransformers.ofFlowable() before subscribing, and each emission updates
        // isEditable and, when the menu exists, the add item's visibility.
        mDisposable.add(db.projectDAO().isProjectEditable(projectId)
                .compose(IoToMainThreadTransformers.ofFlowable()).subscribe(entity -> {
                    isEditable = entity.isHierarchyValueEditable;
                    if (null != menuAddItem) {
                        menuAddItem.setVisible(!LandaliaConstants.IS_MULTI_PANE && isEditable);
                    }
                })
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear() disposes the subscription but keeps the container usable, so the next onStart
        // can add to it again.
        mDisposable.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Utils.ReadOnlyModeEvent event) {
        // Enabled state follows read-only mode on each event. The menu item exists only in
        // single-pane mode, once the menu is created.
        if (null != menuAddItem) {
            menuAddItem.setEnabled(!Utils.isReadOnlyModeEnabled());
        }
    }

    /**
     * With true, opens the item-creation screen for the list fragment's current position. With
     * false, builds an OK dialog telling the user to sync the project.
     */
    public void openNewHierarchyScreen(boolean isEditable) {
        if (isEditable) {
            // Only single-pane mode has a fragment under the "hierarchyFrgment" tag. In multi-pane
            // mode nothing happens.
            if (!LandaliaConstants.IS_MULTI_PANE && null != fragmentManager) {
                HierarchyListFragment hierarchyListFragment = (HierarchyListFragment) fragmentManager.findFragmentByTag("hierarchyFrgment");
                if (null != hierarchyListFragment) {
                    final Intent i = new Intent(this, HierarchyCreateItemActivity.class);

                    // Passes the project, hierarchy name, clicked item ids and level taken from
                    // the list fragment to the creation screen.
                    i.putExtra("projectId", hierarchyListFragment.getProjectId());
                    i.putExtra("HierName", hierarchyListFragment.getHierName());
                    i.putExtra("clickedItemId", hierarchyListFragment.getHierarchyId());
                    i.putExtra("clickedItemLocalUniqueId", hierarchyListFragment.getHierarchyLocalUniqueId());
                    i.putExtra("LEVEL", hierarchyListFragment.getLevel());

                    startActivityForResult(i, ITEM_CREATION_ACTIVITY_REQUEST_CODE);
                    overridePendingTransition(R.anim.anim_slide_from_top, R.anim.anim_slide_to_bottom);
                }
            }
        } else {
            String message = getResources().getString(R.string.msgSyncProjCreate);

            new LandaliaOkDialog(HierarchyActivity.this, message);
        }

    }

    @Override
    public void sendLogoutBroadCastAndShowLoginActivity() {
        // Stores the logged-out status, finishes this screen and then opens the login screen with
        // a slide animation.
        UserSettings.getInstance(this).saveLoggedInStatus(false);

        this.finish();

        Intent intent = new Intent(this, LoginActivity.class);
        // SINGLE_TOP reuses a login screen that is already on top instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /*Receives the local broadcast sent when the settings menu item is clicked after an app upgrade
     * and switches the overflow icon back to its normal version
     */
    private final BroadcastReceiver mSettingsClickedAfterAppUpgrade = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Resets the overflow icon of this screen.
            setOverflowButtonIcon(HierarchyActivity.this, true);
        }
    };

    /**
     * Static, so any activity can swap its overflow icon. Passing true shows the normal drawable
     * and false shows the alert drawable.
     */
    public static void setOverflowButtonIcon(final Activity activity, boolean selected) {
        if (activity != (null)) {
            // The overflow button is found through its content description, which is the support
            // library's overflow description string.
            final String overflowDescription = activity.getResources().getString(R.string.abc_action_menu_overflow_description);

            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Runs 1000 ms later on the decor view, so the search happens after the action bar has
            // had time to create its overflow view. The activity is held until then.
            decorView.postDelayed(new Runnable() {
                public void run() {
                    final ArrayList<View> outViews = new ArrayList<View>();
                    decorView.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    // If no view has that description yet, the icon is left unchanged.
                    if (outViews.isEmpty()) {
                        return;
                    }

                    // Only the first match is changed, and only when it is an ImageButton.
                    View overflowButton = outViews.get(0);
                    if ((overflowButton) instanceof ImageButton) {

                        if (selected) {
                            ((ImageButton) overflowButton).setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_pressed_action_overflow));
                        } else {
                            ((ImageButton) overflowButton).setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_pressed_action_overflow_alert));
                        }

                    }

                }

            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the upgrade receiver when the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSettingsClickedAfterAppUpgrade);
    }
}

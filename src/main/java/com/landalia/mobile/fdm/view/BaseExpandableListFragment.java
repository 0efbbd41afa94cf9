/*
 * Base fragment that listens on LocalBroadcastManager for project-update, sync-complete and
 * penetration-update broadcasts. Each receiver turns a broadcast into a call to an empty protected
 * hook, pulling the relevant extras out first where the hook takes them. Receivers are registered
 * against the host activity in onCreate and unregistered in onDestroy, so hooks can fire at any
 * point between the two. It also keeps the activity's support FragmentManager for subclasses.
 */
package com.landalia.mobile.fdm.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import com.landalia.mobile.fdm.logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseExpandableListFragment extends Fragment {
    /**
     * Taken from the host activity in onCreate, so this is the activity's fragment manager, not
     * this fragment's child manager.
     */
    protected FragmentManager fragmentManager;
    ////////////////////////////////////////////Local Broadcast Receivers//////////////////////////////////////////////////
    private final BroadcastReceiver mMessageSyncCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null intent is ignored. Otherwise a missing license flag reads as false, and a
            // missing key reaches onSyncCompleted as null.
            if (intent == null) return;
            String syncKey = intent.getStringExtra("Sync key");

            boolean licenseExpired = intent.getBooleanExtra("Sync license expired", false);
            onSyncCompleted(licenseExpired, syncKey);
        }
    };


    final AtomicBoolean terminate = new AtomicBoolean(false);

    /**
     * Empty hook; the sync-complete receiver passes the license-expired flag and the sync key.
     */
    protected void onSyncCompleted(boolean licenseExpired, String syncKey) {
    }

    private final BroadcastReceiver mProjectUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no extras is ignored. A missing id key reaches onProjectUpdatedInDb
            // as null.
            Bundle extras = intent.getExtras();
            if (extras == null)
                return;
            String oldProjectId = extras.getString("oldProjectId");
            String newProjectId = extras.getString("newProjectId");
            onProjectUpdatedInDb(oldProjectId, newProjectId);
        }
    };

    private final BroadcastReceiver mPenetrationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the raw context and intent straight on, so reading the extras is left to the
            // hook.
            Logger.verbose("@@----::mPenetrationUpdateReceiver:");
            onPenetrationUpdatedInDb(context, intent);
        }
    };

    private final BroadcastReceiver mHierarchyUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null)
                return;
            // Both extras are comma-separated id lists, split in their own order; "5,6" becomes
            // ["5","6"]. The ids from "hierarchyUniqueIds" become the old array and are passed
            // first.
            String newIdArrStr = extras.getString("hierarchyIds");
            String oldIdArrStr = extras.getString("hierarchyUniqueIds");
            String[] newIdArr = newIdArrStr.split(",");
            String[] oldIdArr = oldIdArrStr.split(",");
            Logger.verbose("@@------------::mHierarchyUpdateReceiver:newIdArr:" + newIdArrStr);
            Logger.verbose("@@------------::mHierarchyUpdateReceiver:oldIdArr:" + oldIdArrStr);
            onHierarchyUpdatedInDb(oldIdArr, newIdArr);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getActivity().getSupportFragmentManager();
        if (getActivity() == null)
            return;
        // Each receiver is bound to one action string, so its hook runs for every local broadcast
        // with that action until onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mProjectUpdateReceiver,
                new IntentFilter("com.landalia.project.update"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageSyncCompleteReceiver,
                new IntentFilter("com.landalia.sync.complete"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPenetrationUpdateReceiver,
                new IntentFilter("com.landalia.penetration.update"));
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, while getActivity still returns the host
        // activity.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mProjectUpdateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPenetrationUpdateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mHierarchyUpdateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageSyncCompleteReceiver);
        super.onDestroy();
    }


    /**
     * All four hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    protected void onProjectUpdatedInDb(String oldProjectId, String newProjectId) {
    }

    protected void onPenetrationUpdatedInDb(Context context, Intent intent) {
    }

    protected void onHierarchyUpdatedInDb(String[] oldIdArr, String[] newIdArr) {
    }
}

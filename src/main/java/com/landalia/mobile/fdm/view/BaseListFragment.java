package com.landalia.mobile.fdm.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;

import java.util.concurrent.atomic.AtomicBoolean;

//this base class is implemented
//for all the fragments which extends List-fragment

public abstract class BaseListFragment extends ListFragment {

    /**
     * fragment manager
     */
    protected FragmentManager fragmentManager;

    /**
     * Starts false. It is an AtomicBoolean so it can be set and read across threads.
     */
    final AtomicBoolean terminate = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's support manager is used, not the child manager.
        fragmentManager = getActivity().getSupportFragmentManager();
    }
}

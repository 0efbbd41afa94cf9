/*
 * Shows a penetration's details as a swipeable pager whose pages come from an adapter fed with the
 * host activity's intent extras. The view model is taken from the activity scope, so it is the
 * same instance the activity uses when saving. Selecting the third page posts a
 * ShowMarkerPageEvent, and a ForceChangePageEvent from the event bus jumps back to the first page.
 * The selected page survives recreation through saved state, and navigateBack lets the activity
 * turn a back press into a return to the first page.
 */
package com.landalia.mobile.fdm.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.view.adapters.PenetrationDetailsPagerAdapter;
import com.landalia.mobile.fdm.view.penetration.ControllableViewPager;
import com.landalia.mobile.fdm.view.penetration.event.ForceChangePageEvent;
import com.landalia.mobile.fdm.view.penetration.event.ShowMarkerPageEvent;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenetrationDetailFragment extends BaseFragment {
    public static final String DETAILS_PAGE = "details_page";
    public static final String TAG = "PenetrationDetailFragment";
    public static final String EXTRA_IS_PORTRAIT = "IS_PORTRAIT";

    @Inject SyncMachine syncMachine;
    @Inject AppDatabase db;

    @BindView(R.id.details_pager) ControllableViewPager detailsViewPager;

    private Unbinder unbinder;
    private PenetrationDetailsPagerAdapter pagerAdapter;
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;
    private PenetrationViewModel model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields syncMachine and db through the app's Dagger component.
        LandaliaApplication.getAppComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_penetration_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        FragmentActivity activity = getActivity();
        // Scoped to the activity, so the activity and this fragment share one
        // PenetrationViewModel.
        model = ViewModelProviders.of(activity).get(PenetrationViewModel.class);

        pagerAdapter = new PenetrationDetailsPagerAdapter(getSupportedFragmentManager());
        pagerAdapter.setArguments(getActivity().getIntent().getExtras());

        Resources res = getResources();
        // Titles are handed over in the order details, QR code, marker, photo.
        pagerAdapter.setTitles(res.getString(R.string.details), res.getString(R.string.qrCode),
                res.getString(R.string.marker), res.getString(R.string.photo));

        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // when they are swiped away.
        detailsViewPager.setOffscreenPageLimit(4);
        detailsViewPager.setAdapter(pagerAdapter);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 2 is the third page; selecting it is announced on the event bus, and
                // the keyboard is hidden on every page change.
                if (position == 2) {
                    EventBus.getDefault().post(new ShowMarkerPageEvent());
                }
                hideKeyboard(getActivity());
            }
        };
        detailsViewPager.addOnPageChangeListener(pageChangeListener);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSelectedPage(ForceChangePageEvent event) {
        detailsViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        int index = detailsViewPager.getCurrentItem();
        outState.putInt(DETAILS_PAGE, index);
        super.onSaveInstanceState(outState);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page stored in onSaveInstanceState, falling back to the first page when
            // none was saved.
            int index = savedInstanceState.getInt(DETAILS_PAGE, 0);
            detailsViewPager.setCurrentItem(index);
        }
    }

    /**
     * Returns true when it moved the pager back to page 0, for example from page 3; on page 0 it
     * returns false and leaves the back press to the caller.
     */
    public boolean navigateBack() {
        if(detailsViewPager.getCurrentItem() != 0) {
            detailsViewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }
}

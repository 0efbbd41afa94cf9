/*
 * Shows the attribute list of the activity-scoped PenetrationViewModel and a floating action menu
 * for adding an image from camera or gallery. onCreateView builds the list with a linear or grid
 * layout and an empty adapter; onActivityCreated then fetches the view model, feeds its attribute
 * LiveData into the adapter and makes the view model the adapter's event listener, so row events
 * go straight to it. onDestroyView detaches the observer and listener before the bound views are
 * released.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.model.AttributeModel;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;

import java.util.Collections;
import java.util.List;

public class AttributeListFragment extends Fragment {


    /**
     * Argument key under which newInstance stores the column count that onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    @BindView(R.id.attributes_list)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.fab_camera)
    FloatingActionButton cameraFab;
    @BindView(R.id.fab_gallery)
    FloatingActionButton galleryFab;
    @BindView(R.id.fab_bg)
    View fabBackground;

    private AttributeRecyclerViewAdapter adapter;
    private PenetrationViewModel model;
    /**
     * Used when no arguments are set; values of 1 or less give a plain vertical list.
     */
    private int mColumnCount = 1;
    private boolean isFabMenuShown = false;
    private RecyclerView.OnScrollListener scrollListener;
    private Unbinder unbinder;
    private AttributeEventListener mListener;

    public static AttributeListFragment newInstance(int columnCount) {
        AttributeListFragment fragment = new AttributeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so fragments of that activity asking for it get the same view
        // model instance.
        model = ViewModelProviders.of(getActivity()).get(PenetrationViewModel.class);
        model.getAttributes().observe(this,
                this::applyData);

        // onCreateView runs before this callback, so on first creation the adapter was built while
        // model was still unset; the listener is attached here once the view model exists.
        if (adapter != null) {
            adapter.setListener(model);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_attribute_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        Context context = view.getContext();
        // For example 3 gives a three-column grid, while 0 or 1 gives a single linear list.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // Starts empty; rows arrive when the LiveData observer calls applyData.
        adapter = new AttributeRecyclerViewAdapter(Collections.emptyList(), model);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the observer stops applyData from touching the adapter after the view is gone,
        // and clearing the listener stops row events reaching the view model.
        model.getAttributes().removeObservers(this);
        adapter.setListener(null);
        recyclerView.removeOnScrollListener(scrollListener);
        // Unbinding comes last because the lines above still use recyclerView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @OnClick(R.id.fab)
    public void toggleFabMenu() {
        if (isFabMenuShown) {
            closeFabMenu();
        } else {
            openFabMenu();
        }
    }

    @OnClick(R.id.fab_bg)
    public void onOutOfFabClick() {
        closeFabMenu();
    }

    private void openFabMenu() {
        isFabMenuShown = true;
        cameraFab.setVisibility(View.VISIBLE);
        galleryFab.setVisibility(View.VISIBLE);
        fabBackground.setVisibility(View.VISIBLE);
        // The open state rotates the main fab to 135 degrees and slides the two option buttons by
        // the offset_100 and offset_55 dimensions, upright at 0 degrees.
        fab.animate().rotation(135);
        fabBackground.animate().alpha(1f);
        cameraFab.animate().translationY(getResources().getDimension(R.dimen.offset_100))
                .rotation(0f);
        galleryFab.animate().translationY(getResources().getDimension(R.dimen.offset_55))
                .rotation(0f);
    }

    private void closeFabMenu() {
        isFabMenuShown = false;
        fab.animate().rotation(0f);
        // Each view is set to GONE only after its closing animation ends, so it stays visible
        // while it fades or slides back.
        fabBackground.animate().alpha(0f).withEndAction(
                () -> fabBackground.setVisibility(View.GONE)
        );
        cameraFab.animate().translationY(0f).rotation(90f).withEndAction(
                () -> cameraFab.setVisibility(View.GONE)
        );
        galleryFab.animate().translationY(0f).rotation(90f).withEndAction(
                () -> galleryFab.setVisibility(View.GONE)
        );
    }


    @OnClick(R.id.fab_camera)
    public void openCamera() {
        closeFabMenu();
        // capture source: camera
        model.captureImage(PenetrationViewModel.USING_CAMERA);
    }

    @OnClick(R.id.fab_gallery)
    public void openGallery() {
        closeFabMenu();
        // capture source: gallery
        model.captureImage(PenetrationViewModel.USING_GALLERY);
    }

    private void applyData(List<AttributeModel> dataList) {
        adapter.setAttributes(dataList);
    }
}

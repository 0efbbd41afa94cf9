/*
 * Shows the images of the current penetration in a list or grid and offers a floating button that
 * opens a small menu: take a photo with the camera or pick one from the gallery. The images and
 * the editable flag come from the PenetrationViewModel obtained from the activity, and that model
 * also receives the capture request. Views are bound in onCreateView before onActivityCreated
 * starts observing the model. onDestroyView removes the observers before unbinding the views, so
 * the observers run only while the views are bound. isFabMenuShown records whether the menu is
 * open and decides what a tap on the main button does.
 */
package com.landalia.mobile.fdm.view.penetration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.view.adapters.PhotosItemRecyclerViewAdapter;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the photos of a penetration.
 */
public class PenetrationPhotosFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when no arguments are set, which gives a single-column list.
     */
    private int mColumnCount = 1;

    @BindView(R.id.photos_list)
    RecyclerView recyclerView;

    private PhotosItemRecyclerViewAdapter adapter;
    private PenetrationViewModel model;
    private Unbinder unbinder;
    private boolean isFabMenuShown = false;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.fab_camera)
    FloatingActionButton cameraFab;

    @BindView(R.id.fab_gallery)
    FloatingActionButton galleryFab;

    @BindView(R.id.fab_bg)
    View fabBackground;

    @BindView(R.id.empty_icon)
    LinearLayout emptyView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PenetrationPhotosFragment() {
    }

    /**
     * newInstance(3) gives a three-column grid; 0 or 1 gives a plain vertical list.
     */
    public static PenetrationPhotosFragment newInstance(int columnCount) {
        PenetrationPhotosFragment fragment = new PenetrationPhotosFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_item_list, container, false);

        unbinder = ButterKnife.bind(this, view);

        Context context = view.getContext();
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // Starts empty; applyData fills it when the model's image data arrives.
        adapter = new PhotosItemRecyclerViewAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The mini buttons start hidden so the menu starts closed, which matches isFabMenuShown
        // being false.
        cameraFab.hide();
        galleryFab.hide();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtained from the activity, so any other fragment that asks the same activity for this
        // class gets the same model instance.
        model = ViewModelProviders.of(getActivity()).get(PenetrationViewModel.class);
        model.getImages().observe(this, this::applyData);
        model.getEditableStateEvent().observe(this, this::onEditableStateChanged);
    }

    /**
     * With the main button disabled, the menu cannot be opened while the penetration is not
     * editable.
     */
    private void onEditableStateChanged(Boolean isEditable) {
        fab.setEnabled(isEditable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        model.getImages().removeObservers(this);
        model.getEditableStateEvent().removeObservers(this);
        unbinder.unbind();
    }

    private void applyData(List<PenetrationImageEntity> data) {
        adapter.setData(data);

        // When the list is empty, the placeholder view is shown; otherwise it is removed from the
        // layout.
        emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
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


    /**
     * Both mini buttons are shown and slide out by their dimension offsets while rotating back to
     * 0. The main button turns 135 degrees, and the backdrop fades in to catch clicks outside the
     * menu.
     */
    private void openFabMenu() {
        isFabMenuShown = true;
        cameraFab.show();
        galleryFab.show();
        fabBackground.setVisibility(View.VISIBLE);
        fab.animate().rotation(135f);
        fabBackground.animate().alpha(1);
        cameraFab.animate().translationY(getResources().getDimension(R.dimen.offset_100)).rotation(0f);
        galleryFab.animate().translationY(getResources().getDimension(R.dimen.offset_55)).rotation(0f);
    }

    /**
     * Reverses the opening animation. The mini buttons and the backdrop are hidden only at the end
     * of their animations, so they disappear after sliding back.
     */
    private void closeFabMenu() {
        isFabMenuShown = false;
        fab.animate().rotation(0f);
        // views may already be unbound when the animations end
        fabBackground.animate().alpha(0)
                .withEndAction(() -> {
                    if (fabBackground != null) {
                        fabBackground.setVisibility(View.GONE);
                    }
                });

        cameraFab.animate().translationY(0).rotation(90f)
                .withEndAction(() -> {
                    if (cameraFab != null) {
                        cameraFab.hide();
                    }
                });
        galleryFab.animate().translationY(0).rotation(90)
                .withEndAction(() -> {
                    if (galleryFab != null) {
                        galleryFab.hide();
                    }
                });
    }

    /**
     * Closing the menu first resets isFabMenuShown, so the next tap on the main button opens the
     * menu again.
     */
    @OnClick(R.id.fab_camera)
    public void openCamera() {
        closeFabMenu();
        model.captureImage(PenetrationViewModel.USING_CAMERA);
    }

    @OnClick(R.id.fab_gallery)
    public void openGallery() {
        closeFabMenu();
        model.captureImage(PenetrationViewModel.USING_GALLERY);
    }
}

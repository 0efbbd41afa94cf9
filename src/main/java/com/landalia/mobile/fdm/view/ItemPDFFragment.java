/*
 * Displays a floor plan PDF for the current penetration and lets the user place, delete and resize
 * its marker. Nothing is built until a ShowMarkerPageEvent arrives; initializePDF then creates the
 * PDF view and only after that starts observing ItemPDFViewModel. A plan id change loads the file
 * and posts a refresh-markers event; marker-list, coordinate and label changes redraw blue markers
 * for other penetrations and a red one for the current penetration. User actions go to the view
 * model directly or as PDFEvents on the EventBus, and a debounced showDialog stream drives the
 * "please wait" dialog.
 */
package com.landalia.mobile.fdm.view;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityExt;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.pdf.PdfEngine;
import com.landalia.mobile.fdm.pdf.PdfInterface;
import com.landalia.mobile.fdm.pdf.PdfViewController;
import com.landalia.mobile.fdm.pdf.ToolManager;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.utils.IoToMainThreadTransformers;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.adapters.PenetrationDetailsPagerAdapter;
import com.landalia.mobile.fdm.view.common.LandaliaAlertDialog;
import com.landalia.mobile.fdm.view.common.LandaliaSpinnerCancellableDialog;
import com.landalia.mobile.fdm.view.common.LandaliaSpinnerDialog;
import com.landalia.mobile.fdm.view.penetration.ItemPDFViewModel;
import com.landalia.mobile.fdm.view.penetration.event.ForceChangePageEvent;
import com.landalia.mobile.fdm.view.penetration.event.PDFEvent;
import com.landalia.mobile.fdm.view.penetration.event.ShowMarkerPageEvent;
import com.landalia.mobile.fdm.view.penetration.event.ShowPleaseWaitDialogEvent;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFViewCtrl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemPDFFragment extends Fragment {

    public static final String TAG = "ItemPDFFragment";
    /**
     * Gate for showPleaseWaitDialog: set to true just before a wait dialog is wanted and cleared
     * by hideWaitDialog, so each dialog needs a fresh trigger.
     */
    boolean isViewVisible = false;
    /**
     * Static, so one PdfInterface is shared by every instance; it is initialized in the static
     * block and in initializePDF, and terminated in onDestroyView.
     */
    private static final PdfInterface pdfInterface = new PdfInterface();
    /**
     * Stream of the plan file currently loaded; it stays open while the document is shown and is
     * closed before the next load and in onDestroyView.
     */
    private InputStream inputStream;
    private Disposable showDialogDisposable;

    /**
     * Null until the first ShowMarkerPageEvent runs initializePDF, and reset to null in
     * onDestroyView.
     */
    PdfViewController pdfViewCtrl;

    private PenetrationViewModel mainModel;
    ItemPDFViewModel model;

    private View root;
    private Unbinder unbinder;
    private boolean isSpinnerVisible = true;
    /**
     * Re-entry guard for updateCurrentMarker, which the coordinates observer, the label observer
     * and reloadMarkers can all trigger.
     */
    private volatile boolean isUpdateInProgress = false;
    /**
     * The wait dialog on screen, or null; while it is non-null, showPleaseWaitDialog creates no
     * second one.
     */
    AlertDialog dialog = null;

    /**
     * The binding looks these two up as optional, so they are null when the layout lacks them.
     */
    @Nullable
    @BindView(R.id.parentPdfLayout)
    public LinearLayout layoutParent;

    @Nullable
    @BindView(R.id.layout_pdfMark)
    public RelativeLayout layoutMark;

    @BindView(R.id.linear_pdf_message)
    public LinearLayout messageLayout;
    @BindView(R.id.txt_pdf_load_error)
    public TextView messageText;

    @BindView(R.id.btnDiameter)
    public Button pdfDiameterButton;
    @BindView(R.id.btn_mark)
    public Button pdfMarkButton;
    @BindView(R.id.btn_delete)
    public Button pdfDeleteButton;
    @BindView(R.id.linMark)
    LinearLayout buttonsPanel;

    static {
        // init pdf net
        try {
            // Runs once when the class loads, before any activity is available, hence the
            // application context; a failure is only logged.
            pdfInterface.initializePdf(LandaliaApplication.getAppContext(), R.raw.pdfnet);
        } catch (PDFNetException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = new Bundle();
        // Fragment arguments take precedence over the hosting activity's intent extras; the id is
        // only logged, and getLong gives 0 when the key is absent.
        if (getArguments() != null) {
            b = getArguments();
        } else if (getActivity().getIntent().getExtras() != null) {
            b = getActivity().getIntent().getExtras();
        }
        if (b != null) {
            Logger.debug("ItemPDFFragment.onCreate: penetrationID = " + b.getLong("penetrationId"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_pdf, container, false);
        // Fills the @BindView fields; the Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, root);

        // Both view models are scoped to the activity, so plan id, markers and events are shared
        // with the other fragments of the same activity.
        mainModel = ViewModelProviders.of(getActivity()).get(PenetrationViewModel.class);
        model = ViewModelProviders.of(getActivity()).get(ItemPDFViewModel.class);

        // Only switches the tool manager into marking mode; no marker is created here.
        pdfMarkButton.setOnClickListener(v -> {
            ((ToolManager) pdfViewCtrl.getToolManager()).isMarkingEnabled = true;
        });

        pdfDeleteButton.setOnClickListener(v ->
                new LandaliaAlertDialog(getActivity(), getResources().getString(R.string.deleteMarkerMessage), getResources().getString(R.string.delete), getResources().getString(R.string.no)) {

                    @Override
                    public void onPositiveButtonClick() {
                        // On confirmation the delete goes to the view model as
                        // ACTION_DELETE_MARKER with no payload, Mark is re-enabled, Delete is
                        // disabled and marking mode is turned off.
                        PDFEvent event = new PDFEvent(PDFEvent.ACTION_DELETE_MARKER, null);
                        model.onEventReceived(event);
                        allowDrawMarker(true);
                        ((ToolManager) (pdfViewCtrl.getToolManager())).isMarkingEnabled = false;
                        dismiss();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        dismiss();
                    }
                });

        // The label combines the "bubble size" text with the translated name of the stored
        // diameter.
        String diameterText = TranslationManager.getInstance().getTranslatedStringForDiameter(LandaliaSettings.getInstance(getActivity()).getDiameterSelected());
        pdfDiameterButton.setText(getResources().getString(R.string.bubbleSize) + " " + diameterText);


        pdfDiameterButton.setOnClickListener(v -> {
            // The list order defines the position passed to getDiameterSelectedConstant, e.g.
            // choosing "medium" saves the constant for position 2.
            ArrayList<String> spinnerArray = new ArrayList<String>();
            spinnerArray.add(getResources().getString(R.string.vSmall));
            spinnerArray.add(getResources().getString(R.string.small));
            spinnerArray.add(getResources().getString(R.string.medium));
            spinnerArray.add(getResources().getString(R.string.large));
            new LandaliaSpinnerDialog(getActivity(), spinnerArray, getActivity().getResources().getString(R.string.markerDiameter), true) {
                @Override
                public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Enables the wait dialog and saves the choice. The label is replaced by the
                    // bare option text, without the prefix set above. Markers are refreshed
                    // through ACTION_REFRESH_MARKERS.
                    isViewVisible = true;
                    showPleaseWaitDialog();
                    LandaliaSettings.getInstance(LandaliaApplication.getAppContext()).saveDiameterSelected(LandaliaSettings.getDiameterSelectedConstant(position));
                    pdfDiameterButton.setText(spinnerArray.get(position));
                    EventBus.getDefault().post(new PDFEvent(PDFEvent.ACTION_REFRESH_MARKERS, null));
                }
            }.createDialog();

        });

        // distinctUntilChanged drops repeated values and debounce waits for 1000 ms of quiet, so a
        // render that starts and finishes within a second emits only false. The result is posted
        // as an event so the MAIN-mode subscriber touches the dialog on the UI thread.
        showDialogDisposable = model.showDialog.distinctUntilChanged().debounce(1000, TimeUnit.MILLISECONDS).subscribe((bool) -> {
            Logger.debug("+++generate please wait dialog event +++");
            if (model.getPlanId().getValue() == null) {
                return;
            }
            EventBus.getDefault().post(new ShowPleaseWaitDialogEvent(bool));
        });

        // Enables onShow and the ShowPleaseWaitDialogEvent handler; onDestroyView unregisters
        // this.
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observed with the fragment as lifecycle owner, not the view; the observer is removed
        // explicitly in onDestroyView.
        mainModel.getEditableStateEvent().observe(this, this::onEditableStateChanged);
    }

    /**
     * INVISIBLE hides the buttons but keeps their space in the layout.
     */
    private void onEditableStateChanged(Boolean isEditable) {
        if (isEditable)
            buttonsPanel.setVisibility(View.VISIBLE);
        else
            buttonsPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * The first show builds the PDF view once. With no plan chosen yet the user is asked to pick
     * one; otherwise the wait dialog is shown, and it only appears if isViewVisible is already
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShow(ShowMarkerPageEvent event) {
        if (pdfViewCtrl == null) {
            isViewVisible = true;
            initializePDF();
        }
        if (model.getPlanId().getValue() == null) {
            selectFloorPlan();
        } else {
            showPleaseWaitDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPleaseWaitDialog(ShowPleaseWaitDialogEvent event) {
        Logger.debug("----receive ShowPleaseWaitDialogEvent: " + event.show);
        if (event.show) {
            showPleaseWaitDialog();
        } else {
            hideWaitDialog();
        }
    }

    /**
     * Alternates threads: library init on a computation thread, view creation and insertion on the
     * main thread, view setup back on a computation thread. The LiveData observers are registered
     * only in subscribe, after pdfViewCtrl exists, so loadPdf and the marker methods reached
     * through them have a view.
     */
    private void initializePDF() {
        Logger.debug("initializing PDF  plan");

        Observable.just(true)
                .observeOn(Schedulers.computation())
                .flatMap(o -> {
                    try{
                        pdfInterface.initializePdf(getActivity(), R.raw.pdfnet);
                    } catch (PDFNetException e) {
                        Logger.error(e.getMessage());
                    }
                    return Observable.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> {
                    pdfViewCtrl = new PdfViewController(getActivity(), null);
                    layoutParent.addView(pdfViewCtrl);
                    return Observable.just(true);

                })
                .observeOn(Schedulers.computation())
                .flatMap(o -> {
                    try {
                        pdfViewCtrl.initialize();
                        pdfViewCtrl.setRenderingListener(new PDFViewCtrl.RenderingListener() {
                            @Override
                            public void onRenderingStarted() {
                                // Rendering callbacks feed the showDialog subject that the
                                // debounced subscription in onCreateView listens to.
                                model.showDialog.onNext(true);
                                Logger.debug("start rendering");
                            }

                            @Override
                            public void onRenderingFinished() {
                                model.showDialog.onNext(false);
                                Logger.debug("stop rendering");
                            }
                        });
                        pdfViewCtrl.setProgressiveRendering(true);
                    } catch (PDFNetException e) {
                        Logger.saveErrorLog(e.getMessage());
                    }
                    return Observable.just(true);
                })
                .compose(IoToMainThreadTransformers.ofObservable())
                .subscribe(o -> {
                    // LiveData hands an already-set value to a new active observer, so a plan
                    // chosen earlier loads at once. Coordinate and label changes both lead to
                    // updateCurrentMarker.
                    model.getPlanId().observe(ItemPDFFragment.this, ItemPDFFragment.this::loadPdf);
                    model.getMarkers().observe(ItemPDFFragment.this, ItemPDFFragment.this::reloadMarkers);
                    model.getCoordinates().observe(ItemPDFFragment.this, this::updateCurrentMarker);
                    model.getCurrentPenetrationLabel().observe(ItemPDFFragment.this, this::updateCurrentMarker);
                });

    }

    /**
     * Lets the String-typed label LiveData use a method reference; the value itself is ignored.
     */
    private void updateCurrentMarker(@Nullable
                                             String s) {
        updateCurrentMarker();
    }

    /**
     * Empty or null coordinates mean the current penetration has no marker yet, so Mark is enabled
     * and Delete disabled. The red marker is always removed first and recreated from the view
     * model's current id, coordinates, number and label only when coordinates exist. The view is
     * then updated, waiting up to 60000 ms for rendering. The guard is reset after the catch, so
     * an exception still releases it.
     */
    private void updateCurrentMarker() {
        Logger.debug("update status:" + isUpdateInProgress);
        if (!isUpdateInProgress) {
            isUpdateInProgress = true;
            Logger.debug("updateCurrentMarker, penetration id: " + model.getCurrentPenetrationId() + ", label: " + model.getCurrentPenetrationLabel().getValue());
            boolean allowMark = StringUtils.isEmpty(model.getCoordinates().getValue());
            try {
                allowDrawMarker(allowMark);
                pdfInterface.deleteRedMarker(pdfViewCtrl.getDoc(), pdfViewCtrl);
                if (!allowMark) {
                    Logger.debug("red marker will be created: " + model.getCurrentPenetrationId() + " : " + model.getCurrentPenetrationLabel().getValue());
                    createMarker(new PenetrationCoordinatesEntity(model.getCurrentPenetrationId(),
                            model.getCoordinates().getValue(),
                            model.getCurrentPenetrationNumber(),
                            model.getCurrentPenetrationLabel().getValue()));
                }
                pdfViewCtrl.update();
                pdfViewCtrl.waitForRendering(60000);
            } catch (Exception e) {
                Logger.error(e);
            }
            Logger.debug("ItemPDFFragment.updateCurrentMarker: waitForRendering finished :: " + this);
            isUpdateInProgress = false;
        } else {
            Logger.debug("update was skipped");
        }
    }

    /**
     * Clears every marker and recreates one per entry, with a null list treated as empty.
     * updateCurrentMarker then redraws the red marker after the bulk delete.
     */
    private void reloadMarkers(List<PenetrationCoordinatesEntity> markerList) {
        pdfInterface.deleteAllMarkers(pdfViewCtrl.getDoc());
        Logger.debug("reload markers, markers number: " + (markerList != null ? markerList.size() : 0));

        if (markerList != null) {
            for (PenetrationCoordinatesEntity entity : markerList) {
                createMarker(entity);
            }
        }
        updateCurrentMarker();
    }

    /**
     * Mark and Delete always get opposite enabled states.
     */
    final void allowDrawMarker(boolean allow) {
        pdfMarkButton.setEnabled(allow);
        pdfDeleteButton.setEnabled(!allow);
    }

    /**
     * Returns without effect when detached or with no plan id. A missing or empty path shows an
     * error, a file of more than one page is rejected with a message, and an IOException shows the
     * corrupted-file message. Only a successful single-page load posts ACTION_REFRESH_MARKERS.
     */
    public void loadPdf(Long floorPlanId) {
        Logger.debug("===========================================");
        Logger.debug("LOAD PDF FRAGMENT!!!");
        Logger.debug("Floor planId : " + floorPlanId);
        if (getActivity() == null) {
            return;
        }
        if (floorPlanId == null) {
            return;
        }
        String textFromAsset = null;

        if (model.getPlanPath() != null)
            textFromAsset = model.getPlanPath().getValue();

        if (textFromAsset == null || textFromAsset.isEmpty()) {
            // Requires the host activity to be a BaseDetailsActivity; the cast throws otherwise.
            String category = ((BaseDetailsActivity) getActivity()).getCategoryName();

            showPdfErrorLayout(String.format(getResources().getString(R.string.pdfErrorMessage),
                    TranslationManager.getInstance().getStringForSingular(category).toLowerCase()));
            return;
        }

        try {
            // The previous plan's stream is closed before opening the next one, since loadPdf runs
            // again on every plan id change.
            if (inputStream != null) {
                inputStream.close();
            }
            inputStream = new FileInputStream(new File(textFromAsset));
            int pageCount = pdfViewCtrl.loadPdfDocument(inputStream);
            if (pageCount > 1) {
                showPdfErrorLayout(getResources().getString(R.string.pdfErrorMessageMutiPage));
                Logger.debug("floor plan have more than 1 page, floor planId: " + String.valueOf(model.getPlanId().getValue())
                        + " page number: " + pageCount);
                return;
            }
        } catch (IOException e) {
            Logger.error(e);
            showPdfErrorLayout(getString(R.string.error_pdf_corrupted));
            return;
        }

        EventBus.getDefault().post(new PDFEvent(PDFEvent.ACTION_REFRESH_MARKERS, null));
        Logger.debug("==================PDF LOAD  SYNCHRONIOUS LOGIC FINISED=========================");
    }

    /**
     * Does nothing in read-only mode. With no plans it shows an error, and a single plan is chosen
     * without a dialog. Otherwise a dialog lists the plan names in list order, so the clicked
     * position indexes projectFloorPlans directly. Cancelling forces the pager to the attributes
     * page.
     */
    private void selectFloorPlan() {
        if (Utils.isReadOnlyModeEnabled())
            return;
        List<FloorPlanEntity> projectFloorPlans = model.getAllFloorPlans();
        if (projectFloorPlans == null || projectFloorPlans.isEmpty()) {
            String category = ((BaseDetailsActivity) getActivity()).getCategoryName();
            showPdfErrorLayout(getResources().getString(R.string.pdfErrorMessage, TranslationManager.getInstance().getStringForSingular(category).toLowerCase()));
            return;
        }

        if (projectFloorPlans.size() == 1) {
            EventBus.getDefault().post(new PDFEvent(PDFEvent.ACTION_SET_FLOOR_PLAN, projectFloorPlans.get(0).floorPlanId));
            return;
        }

        ArrayList<String> spinnerArray = new ArrayList<>();
        for (FloorPlanEntity plan : projectFloorPlans)
            spinnerArray.add(plan.name);

        new LandaliaSpinnerCancellableDialog(getActivity(), spinnerArray, getResources().getString(R.string.title_pdf_opt), false) {

            @Override
            public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
                isViewVisible = true;
                showPleaseWaitDialog();
                EventBus.getDefault().post(new PDFEvent(PDFEvent.ACTION_SET_FLOOR_PLAN, projectFloorPlans.get(position).floorPlanId));
            }

            @Override
            public void onCancelButtonClick() {
                EventBus.getDefault().post(new ForceChangePageEvent(PenetrationDetailsPagerAdapter.FRAGMENT_ATTRIBUTES));
            }
        };
    }

    /**
     * Does nothing without a view or coordinates. The current penetration is drawn red with an id
     * prefixed by ANNOT_MODE_EDIT. Other penetrations are drawn blue, except those whose label
     * equals the current penetration's label, and all are blue when the current label is null.
     * Each marker gets a fresh id from Utils.getUniqueId, and the current penetration's value must
     * be non-null.
     */
    private void createMarker(PenetrationCoordinatesEntity penetrationCoordinates) {
        if (pdfViewCtrl == null)
            return;

        if (penetrationCoordinates == null || penetrationCoordinates.getCoordinatePoints() == null) {
            return;
        }

        Long penetrationID = penetrationCoordinates.penetrationId;
        PenetrationEntityExt currentPenetration = LandaliaApplication.getCurrentPenetration().getValue();

        try {
            String uniqueId = String.valueOf(Utils.getUniqueId());

            if (currentPenetration.penetrationEntity.penetrationId.equals(penetrationID)) {
                // create current marker
                pdfInterface.createMarker(pdfViewCtrl.getDoc(), penetrationCoordinates, PdfEngine.ANNOT_MODE_EDIT + uniqueId, Color.RED);
            } else if (currentPenetration.penetrationEntity.penetrationLabel != null) {
                // create not current markers
                if (!currentPenetration.penetrationEntity.penetrationLabel.equals(penetrationCoordinates.penetrationLabel))
                    pdfInterface.createMarker(pdfViewCtrl.getDoc(), penetrationCoordinates, uniqueId, Color.BLUE);
            } else {
                pdfInterface.createMarker(pdfViewCtrl.getDoc(), penetrationCoordinates, uniqueId, Color.BLUE);
            }

        } catch (PDFNetException e) {
            Logger.error(e);
            Logger.saveErrorLog(e.getMessage());
            return;
        }
    }


    /**
     * Nothing in this class hides the message layout again once shown.
     */
    private void showPdfErrorLayout(String message) {
        messageLayout.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    /**
     * Shows only when no dialog exists and isViewVisible has been set; the dialog can be cancelled
     * by the user.
     */
    public void showPleaseWaitDialog() {
        Logger.debug("-----------SHOW--showPleaseWaitDialog-----------");
        if (dialog == null && isViewVisible) {
            dialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.message_pdf_loading)
                    .setCancelable(true)
                    .create();

            dialog.show();
        }
    }

    /**
     * hideWaitDialog also clears isViewVisible, so a later showPleaseWaitDialog needs the flag set
     * again by onShow's first init or a dialog selection.
     */
    public void hideWaitDialog() {
        Logger.debug("-----------HIDE_showPleaseWaitDialog----------- dialog:" + dialog);
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
            dialog = null;
            isViewVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to the PDF view when it exists.
        if (pdfViewCtrl != null) {
            pdfViewCtrl.resume();
        }
        Logger.verbose("PDF FRAGMENT on resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause to the PDF view when it exists.
        if (pdfViewCtrl != null) {

            pdfViewCtrl.pause();
        }
        Logger.verbose("PDF FRAGMENT on pause");
    }

    /**
     * Tear-down order: close the stream, dispose the dialog subscription, and unbind, which nulls
     * the bound fields. Then remove the observers, destroy the PDF view and terminate the shared
     * static library, which initializePDF initializes again on the next show.
     */
    @Override
    public void onDestroyView() {
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        super.onDestroyView();
        if (showDialogDisposable != null) {
            showDialogDisposable.dispose();
            showDialogDisposable = null;
        }
        unbinder.unbind();
        model.getPlanId().removeObservers(this);
        model.getMarkers().removeObservers(this);
        model.getCoordinates().removeObservers(this);
        model.getCurrentPenetrationLabel().removeObservers(this);
        mainModel.getEditableStateEvent().removeObservers(this);

        if (pdfViewCtrl != null) {
            pdfViewCtrl.destroy();
            pdfViewCtrl = null;
        }

        // Only a request to the runtime; it is made before the PDF library is terminated.
        System.gc();
        pdfInterface.terminatePdf();

        Logger.debug("ItemPDFFragment destroyed");

        // remove listener
        Logger.verbose("PDF Destroy : Unregister the receivers");
        // EventBus is unregistered last; it was registered in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // unbind in onDestroyView clears layoutParent, so this runs only while the bindings still
        // exist.
        if (layoutParent != null)
            layoutParent.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the PDF view to release cached memory and records the event in the error log.
        if (pdfViewCtrl != null) {
            Logger.saveErrorLog("SoldeBex - purgeMemory");
            pdfViewCtrl.purgeMemory();
        }
    }
}

/*
 * Base screen for showing and editing one penetration. onCreate reads projectId and categoryId
 * from the intent extras. When the screen is a PenetrationDetailActivity or the app runs
 * multi-pane, it also gets a PenetrationViewModel and observes its twelve events. Those events
 * drive the UI: confirmation and validation dialogs, ListDialogFragment pickers, the image picker
 * activity, and navigation such as closing the screen or acting on the list fragment. The user's
 * choices go back through calls such as onEventReceived, save and addImage. Methods that use
 * viewModel rely on the onCreate condition having held, since the field is otherwise never
 * assigned.
 */
package com.landalia.mobile.fdm.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.model.ListItemModel;
import com.landalia.mobile.fdm.model.ValuesListModel;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.view.adapters.PenetrationDetailsPagerAdapter;
import com.landalia.mobile.fdm.view.penetration.AttributeEvent;
import com.landalia.mobile.fdm.view.penetration.ImagePreviewActivity;
import com.landalia.mobile.fdm.view.penetration.ListDialogFragment;
import com.landalia.mobile.fdm.view.penetration.NavigationEvent;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;
import com.landalia.mobile.fdm.view.penetration.event.ForceChangePageEvent;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public abstract class BaseDetailsActivity extends BaseActivity implements ListDialogFragment.OnSelectedListener {
    /**
     * Separator that updateTitle puts between the project name and each clicked item name in
     * multi-pane mode, and once more before the category part.
     */
    public static final String DRILLDOWN = " > ";
    private final int QRCODE_SCAN_ACTIVITY_REQUEST_CODE = 400;
    private final int QRCODE_TABSCAN_ACTIVITY_REQUEST_CODE = 401;
    final private int RESULT_CANCELED = 0;
    /**
     * Used for both the camera and the gallery launches, so onActivityResult sends either result
     * through performImageTakeAction in the same way.
     */
    protected static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Assigned only when onCreate's condition holds; otherwise it stays null.
     */
    protected PenetrationViewModel viewModel;
    /**
     * dismissActivityWithAnimation compares this with "ProjectPath", ignoring case, to decide
     * whether to set RESULT_OK.
     */
    protected String path = "";
    /**
     * Both ids stay -1 when the intent has no extras at all; if there are extras but a key is
     * missing, Bundle.getLong returns 0 instead.
     */
    protected long projectId = -1;
    protected long categoryId = -1;
    /**
     * The same fragment tag is used for every list picker this class shows.
     */
    private static final String TAG_LIST_DIALOG = "tag_list_dialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the inherited dependencies, including the sync machine that onStart subscribes
        // to, before anything reads them.
        LandaliaApplication.getAppComponent(getApplicationContext()).inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            projectId = extras.getLong("projectId");
            categoryId = extras.getLong("categoryId");
        }

        // create view model for this activity and subscribe on its events
        if (this instanceof PenetrationDetailActivity || LandaliaConstants.IS_MULTI_PANE) {
            // ViewModelProviders scopes the instance to this activity, so the same
            // PenetrationViewModel survives configuration changes instead of being recreated.
            viewModel = ViewModelProviders.of(this).get(PenetrationViewModel.class);
            // Must run after viewModel is assigned on the line above, because every observer is
            // registered on its events.
            subscribeOnViewModel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same condition as onCreate, so observers are removed only when they were added
        // and viewModel is not null.
        if (this instanceof PenetrationDetailActivity || LandaliaConstants.IS_MULTI_PANE) {
            // unsubscribe from all view model events
            unsubscribeFromViewModel();
        }
    }

    /**
     * Subscribe on event of view model that might happen during activity lifecycle
     */
    private void subscribeOnViewModel() {
        // Each observer uses this activity as LifecycleOwner, so LiveData delivers an event only
        // while the activity is at least started. Events with no payload are wrapped in lambdas
        // that ignore the value.
        viewModel.getConfirmSaveDialogEvent().observe(this, v -> showSaveDialog());
        viewModel.getValidationErrorEvent().observe(this, this::showValidationError);
        viewModel.getConfirmSaveMixedDialogEvent().observe(this, this::showConfirmSaveMixedDialog);
        viewModel.getItemProcessedEvent().observe(this, this::onItemProcessed);
        viewModel.getShowProductsListDialogEvent().observe(this, this::showProductsDialog);
        viewModel.getShowApprovalsListDialogEvent().observe(this, this::showApprovalsDialog);
        viewModel.getShowAddProductDialogEvent().observe(this, this::showAddProductDialog);
        viewModel.getShowListDialogEvent().observe(this, this::showListDialog);
        viewModel.getShowExtendableListDialogEvent().observe(this, this::showExtendableListDialog);
        viewModel.getStartCameraEvent().observe(this, v -> startCamera());
        viewModel.getStartGalleryEvent().observe(this, v -> startGallery());
        viewModel.getEditableStateEvent().observe(this, this::updateEditableState);
    }

    /**
     * Update views when the editable state of the view model changes
     */
    protected abstract void updateEditableState(Boolean isEditable);

    /**
     * Unsubscribe from view model events
     */
    private void unsubscribeFromViewModel() {
        // Mirrors subscribeOnViewModel event for event; when an event is added there, it has to be
        // added here as well.
        viewModel.getConfirmSaveDialogEvent().removeObservers(this);
        viewModel.getValidationErrorEvent().removeObservers(this);
        viewModel.getConfirmSaveMixedDialogEvent().removeObservers(this);
        viewModel.getItemProcessedEvent().removeObservers(this);
        viewModel.getShowProductsListDialogEvent().removeObservers(this);
        viewModel.getShowApprovalsListDialogEvent().removeObservers(this);
        viewModel.getShowAddProductDialogEvent().removeObservers(this);
        viewModel.getShowListDialogEvent().removeObservers(this);
        viewModel.getShowExtendableListDialogEvent().removeObservers(this);
        viewModel.getStartCameraEvent().removeObservers(this);
        viewModel.getStartGalleryEvent().removeObservers(this);
        viewModel.getEditableStateEvent().removeObservers(this);
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly. Nothing happens if the
     * input method service is unavailable.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Called from both buttons of the other-value dialog and before the screen closes on a back
     * navigation event.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            // When nothing has focus, a throwaway View supplies the token, so getWindowToken is
            // never called on null.
            if (view == null) {
                view = new View(this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * When activity starts it subscribes for changes
     */
    @Override
    protected void onStart() {
        // Both subscriptions go into mDisposable, so they are released together.
        // distinctUntilChanged on the state value means a run of emissions in SUCCESS triggers
        // one reload, not one per emission. The reload runs on the io scheduler. The title chain
        // switches to the main thread because setTitle touches views.
        super.onStart();

        // Reload the current penetration whenever the sync machine enters state SUCCESS
        mDisposable.add(syncMachine.getState()
                .observeOn(Schedulers.io())
                .distinctUntilChanged(SyncMachine.SyncState::getState)
                .filter(s -> s.getState() == SyncMachine.SyncState.SUCCESS)
                .flatMap(s -> reloadPenetration(LandaliaApplication.getCurrentPenetration().getValue()))
                .subscribe());

        // Change current activity title when the current penetration what we are showing was changed
        mDisposable.add(LandaliaApplication.getCurrentPenetration()
                .map(penetrationEntityExt -> penetrationEntityExt.penetrationEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(penetrationEntity -> updateTitle(penetrationEntity)));
    }

    /**
     * Looks up categoryId in the inherited categories map. The validation messages and the save
     * toast use this name, and the save toast replaces an empty result with the generic
     * penetration string.
     */
    public String getCategoryName() {
        return categories.get(categoryId);
    }

    /**
     * Every call shown passes false. Only when path is "ProjectPath" does the caller get RESULT_OK
     * with an empty intent; otherwise the result is left untouched. The slide transition runs
     * right after finish so it replaces the default exit animation.
     */
    @SuppressWarnings("SameParameterValue")
    private void dismissActivityWithAnimation(boolean shouldBackPress) {
        if (path != null && path.equalsIgnoreCase("ProjectPath") && !shouldBackPress)
            setResult(RESULT_OK, new Intent());

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Shown on each confirm-save event. Both buttons only report the choice to the view model and
     * take no other action here.
     */
    public void showSaveDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.savePenMessage)
                .setPositiveButton(R.string.save, (dialog, which) -> viewModel.onConfirmSaveClicked())
                .setNegativeButton(R.string.no, (dialog, which) -> viewModel.onDontSaveClicked())
                .create().show();
    }

    /**
     * Maps a ValidationUseCase error code to a message. A code that matches no case still shows a
     * dialog, with only the OK button and no message. The duplicate-products and image-count
     * messages insert the singular, lower-cased translation of the category name. The max-numeric
     * message inserts PenetrationAttributeEntity.MAX_NUMERIC_VALUE.
     */
    private void showValidationError(Integer code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (code) {
            case ValidationUseCase.ERROR_EMPTY_LABEL:
                builder.setMessage(R.string.invalid_item_number);
                break;
            case ValidationUseCase.ERROR_DUPLICATE_PRODUCTS:
                builder.setMessage(getString(R.string.duplicatename, TranslationManager.getInstance().getStringForSingular(getCategoryName()).toLowerCase()));
                break;
            case ValidationUseCase.ERROR_DUPLICATE_LABEL:
                builder.setMessage(R.string.label_already_exists);
                break;
            case ValidationUseCase.ERROR_NOT_A_NUMBER:
                builder.setMessage(R.string.numeric_text_not_a_number_error);
                break;
            case ValidationUseCase.ERROR_MAX_NUMERIC:
                builder.setMessage(getString(R.string.numeric_text_max_value_error, PenetrationAttributeEntity.MAX_NUMERIC_VALUE));
                break;
            case ValidationUseCase.ERROR_MAX_IMAGES_COUNT:
                builder.setMessage(String.format(getResources().getString(R.string.cameramessage), TranslationManager.getInstance().getStringForSingular(getCategoryName()).toLowerCase()));
                break;
            case ValidationUseCase.ERROR_NO_PRODUCT:
                builder.setMessage(R.string.noproduct);
                break;
        }
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    /**
     * The three confirmation codes only choose the message text. Yes always calls viewModel.save,
     * and No only closes the dialog. An unknown code gives a dialog with no message but still
     * offers both buttons.
     */
    private void showConfirmSaveMixedDialog(Integer errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (errorCode) {
            case ValidationUseCase.CONFIRMATION_FLOORPLAN_CHANGED:
                builder.setMessage(R.string.confirm_modify_mixed_plan);
                break;
            case ValidationUseCase.CONFIRMATION_LABEL_CHANGED:
                builder.setMessage(R.string.confirm_modify_mixed_label);
                break;
            case ValidationUseCase.CONFIRMATION_MARKER_CHANGED:
                builder.setMessage(R.string.confirm_modify_mixed_marker);
                break;
            default:
                break;
        }
        builder.setPositiveButton(R.string.yes, (dialog, which) -> viewModel.save());
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }

    /**
     * Back is sent to the view model instead of finishing here. The screen is actually closed in
     * onItemProcessed when a navigation event arrives.
     */
    protected void performCancelPressEvent() {
        viewModel.onBackClicked();
    }

    /**
     * Show dialog with list of products
     */
    protected void showProductsDialog(AttributeEvent event) {
        // The original event is stored on the fragment so that onListItemSelected can build an
        // update for the same attribute. This picker turns on both the clear button and the Other
        // option.
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setTitle(getString(R.string.product));
        dialogFragment.setOriginalEvent(event);
        dialogFragment.setListener(this);
        dialogFragment.setData(viewModel.getMainProductList());
        dialogFragment.setEmptyMessage(R.string.noproduct);
        dialogFragment.setHasClearButton(true);
        dialogFragment.setHasOtherOption(true);
        dialogFragment.show(getSupportFragmentManager(), TAG_LIST_DIALOG);
    }

    /**
     * Show dialog with list of approvals
     */
    protected void showApprovalsDialog(AttributeEvent event) {
        // Set up like the products picker, but with approvals data, its own empty message and no
        // Other option.
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setTitle(getString(R.string.approval));
        dialogFragment.setOriginalEvent(event);
        dialogFragment.setListener(this);
        dialogFragment.setData(viewModel.getApprovalsList());
        dialogFragment.setEmptyMessage(R.string.no_approvals);
        dialogFragment.setHasClearButton(true);
        dialogFragment.show(getSupportFragmentManager(), TAG_LIST_DIALOG);
    }

    /**
     * Show dialog with list of available product
     */
    private void showAddProductDialog(AttributeEvent event) {
        // The clear button is off and the Other option is left unset, unlike the products picker.
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setTitle(getString(R.string.add_new_product));
        dialogFragment.setOriginalEvent(event);
        dialogFragment.setListener(this);
        dialogFragment.setData(viewModel.getAdditionalProductList());
        dialogFragment.setEmptyMessage(R.string.no_products);
        dialogFragment.setHasClearButton(false);
        dialogFragment.show(getSupportFragmentManager(), TAG_LIST_DIALOG);
    }

    /**
     * Show dialog with simple list of values
     */
    private void showListDialog(AttributeEvent event) {
        // The values list is looked up by the event's standard attribute id, and its name becomes
        // the dialog title. Unlike the product and approval pickers, no empty message is set.
        ValuesListModel valuesListModel = viewModel.getValuesList(event.stdAttributeId);
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setTitle(valuesListModel.name);
        dialogFragment.setOriginalEvent(event);
        dialogFragment.setListener(this);
        dialogFragment.setData(valuesListModel.values);
        dialogFragment.setHasClearButton(true);
        dialogFragment.show(getSupportFragmentManager(), TAG_LIST_DIALOG);
    }

    /**
     * Show dialog with list of values that can be modified by the user
     */
    private void showExtendableListDialog(AttributeEvent event) {
        // Differs from showListDialog only in enabling the Other option.
        ValuesListModel valuesListModel = viewModel.getValuesList(event.stdAttributeId);
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.setTitle(valuesListModel.name);
        dialogFragment.setOriginalEvent(event);
        dialogFragment.setListener(this);
        dialogFragment.setData(valuesListModel.values);
        dialogFragment.setHasClearButton(true);
        dialogFragment.setHasOtherOption(true);
        dialogFragment.show(getSupportFragmentManager(), TAG_LIST_DIALOG);
    }

    @Override
    public void onListItemSelected(AttributeEvent event, ListItemModel selectedItem) {
        // An item of type TYPE_VALUE is forwarded as an ACTION_UPDATE event carrying its name and
        // id. Any other type opens the free-text dialog instead.
        if (selectedItem.type == ListItemModel.TYPE_VALUE) {
            // Keeps the id, type and stdAttributeId of the originating event and puts in the
            // chosen item's name and id. For example, picking an item named X with id 7 sends
            // ACTION_UPDATE carrying "X" and 7.
            AttributeEvent newEvent = new AttributeEvent(
                    AttributeEvent.ACTION_UPDATE,
                    event.id,
                    selectedItem.name,
                    selectedItem.id,
                    event.type,
                    event.stdAttributeId
            );
            viewModel.onEventReceived(newEvent);
        } else {
            showOtherDialog(event);
        }
    }

    /**
     * Show dialog for selecting other value
     */
    private void showOtherDialog(AttributeEvent originalEvent) {
        // Free-text fallback for a picker. The text is trimmed and sent as ACTION_UPDATE with a
        // null item id, keeping the original event's id, type and stdAttributeId.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.other);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.other_dialog, null);
        final TextInputEditText itemEditText = (TextInputEditText) view.findViewById(R.id.item_text_edit);
        // Limits input to 200 characters while the user types.
        itemEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        builder.setPositiveButton(R.string.done, (dialog, which) -> {
            String text = itemEditText.getText().toString().trim();
            // Text that trims to empty, such as only spaces, is dropped without sending any event.
            if (!TextUtils.isEmpty(text)) {
                AttributeEvent event = new AttributeEvent(
                        AttributeEvent.ACTION_UPDATE,
                        originalEvent.id,
                        text,
                        null,
                        originalEvent.type,
                        originalEvent.stdAttributeId
                );
                viewModel.onEventReceived(event);
            }
            // Runs whether or not an update was sent.
            hideKeyboard();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> hideKeyboard());
        builder.setView(view);
        builder.create().show();
    }

    /**
     * Update activity title with penetration category and its id
     */
    private void updateTitle(PenetrationEntity penetration) {
        // With no intent extras the title is not touched at all. In multi-pane mode the title
        // starts with the project name, then each non-empty clicked item name after DRILLDOWN,
        // then a trailing DRILLDOWN. Next comes the singular category name and the label, or the
        // number when the label is empty. For example, project P, items A and B, category Door,
        // empty label and number 12 give "P > A > B > Door 12".
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        StringBuilder sbTitle = new StringBuilder();
        if (LandaliaConstants.IS_MULTI_PANE) {
            sbTitle.append(bundle.getString("projectName"));
            String clickedItemNameFirst = bundle.getString("clickedItemName1");
            if (!TextUtils.isEmpty(clickedItemNameFirst)) {
                sbTitle.append(DRILLDOWN).append(clickedItemNameFirst);
            }
            String clickedItemNameSecond = bundle.getString("clickedItemName2");
            if (!TextUtils.isEmpty(clickedItemNameSecond)) {
                sbTitle.append(DRILLDOWN).append(clickedItemNameSecond);
            }
            String clickedItemNameThird = bundle.getString("clickedItemName3");
            if (!TextUtils.isEmpty(clickedItemNameThird)) {
                sbTitle.append(DRILLDOWN).append(clickedItemNameThird);
            }
            sbTitle.append(DRILLDOWN);
        }
        String penetrationLabel = TranslationManager.getInstance().getStringForSingular(penetration.categoryName);
        String penetrationNumber = TextUtils.isEmpty(penetration.penetrationLabel) ?
                String.valueOf(penetration.penetrationNumber) : penetration.penetrationLabel;
        sbTitle.append(penetrationLabel).append(" ").append(penetrationNumber);
        setTitle(sbTitle.toString());
    }

    public void onNewItemClicked() {
        viewModel.onNewItemClicked();
    }

    public void onOtherItemClicked(Long id) {
        viewModel.onOtherItemClicked(id);
    }

    /**
     * Handles the view model's navigation events. Back hides the keyboard and closes the screen.
     * Create-new and select-other act on the PenetrationListFragment looked up by id in the
     * inherited fragmentManager, so that fragment has to be in the layout. Types that match no
     * case are ignored.
     */
    private void onItemProcessed(NavigationEvent navigationEvent) {
        switch (navigationEvent.type) {
            case NavigationEvent.TYPE_BACK:
                hideKeyboard();
                dismissActivityWithAnimation(false);
                break;
            case NavigationEvent.TYPE_CREATE_NEW:
                PenetrationListFragment penetrationListFragment = (PenetrationListFragment) fragmentManager.findFragmentById(R.id.frag_penetrationList);
                penetrationListFragment.addNewPenetrationInTab();
                break;
            case NavigationEvent.TYPE_SELECT_OTHER:
                PenetrationListFragment listFragment = (PenetrationListFragment) fragmentManager.findFragmentById(R.id.frag_penetrationList);
                // The Long payload is narrowed to int with intValue before it is passed on.
                listFragment.performListItemClick(navigationEvent.payload.intValue());
                break;
            case NavigationEvent.TYPE_SAVE:
                // In single pane, or when already finishing, the screen closes. In multi-pane it
                // stays open: it shows a toast, re-emits the current penetration, and posts
                // a ForceChangePageEvent for the attributes page.
                if (!LandaliaConstants.IS_MULTI_PANE || isFinishing()) {
                    dismissActivityWithAnimation(false);
                } else {
                    String categoryName = getCategoryName();
                    // TextUtils.isEmpty covers both null and "", and either case falls back to the
                    // generic penetration string before translation.
                    if (TextUtils.isEmpty(categoryName)) categoryName = getString(R.string.penetration);
                    // The format resource is lower-cased before formatting, so the inserted
                    // category name keeps its own case.
                    Toast.makeText(this, String.format(getResources().getString(R.string.savePenetration).toLowerCase(), TranslationManager.getInstance().getStringForSingular(categoryName)), Toast.LENGTH_SHORT).show();
                    // Emitting the current value again makes subscribers run again, including the
                    // title subscription that onStart sets up.
                    LandaliaApplication.getCurrentPenetration().onNext(LandaliaApplication.getCurrentPenetration().getValue());
                    // Asks listeners on the default EventBus to switch to the attributes page.
                    EventBus.getDefault().post(new ForceChangePageEvent(PenetrationDetailsPagerAdapter.FRAGMENT_ATTRIBUTES));
                }
                break;
        }
    }

    /**
     * Start camera view for taking photo
     */
    private void startCamera() {
        // Camera and gallery both open ImagePreviewActivity, which learns which source to use from
        // the "source" extra. Either result comes back under CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("source", ImagePreviewActivity.REQUEST_CAPTURE_IMAGE);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Start gallery for choosing photo
     */
    private void startGallery() {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("source", ImagePreviewActivity.REQUEST_TAKE_GALLERY_IMAGE);
        startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes get only the superclass handling, which also forwards results to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:
                performImageTakeAction(resultCode, data);
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is ignored.
     */
    protected void performImageTakeAction(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            onImageCaptureCreatePenetration(data);
        }
    }

    /**
     * Reads the "path" and "type" string extras returned by ImagePreviewActivity and passes them
     * to viewModel.addImage. A result with no extras shows an error toast instead. The local path
     * variable hides the field of the same name.
     */
    private void onImageCaptureCreatePenetration(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            String path = (String) bundle.get("path");
            String type = (String) bundle.get("type");
            viewModel.addImage(path, type);
        } else {
            Toast.makeText(this, R.string.imageErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Because the parameter is a String, calls with a String argument, such as the one in
     * updateTitle, bind to this overload rather than to Activity's setTitle(CharSequence). This
     * version does nothing with the title.
     */
    public void setTitle(String title) {
    }
}

/*
 * Hosts the penetration detail fragment under a custom action bar whose back and Done buttons
 * cancel and save. Intent extras are read in onCreate, given to the fragment as its arguments and
 * kept for the later save, while the penetration number also survives recreation through saved
 * state. Saving first checks the user's custom category add-on, then hands off to the shared view
 * model.
 */
package com.landalia.mobile.fdm.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.common.LandaliaOkDialog;

/**
 * Details activity of creation of penetration. Detail fragment is added in this activity
 */
public class PenetrationDetailActivity extends BaseDetailsActivity implements View.OnClickListener, PenetrationDetailActionHandler {
	/**
	 * Taken from the extras, then overridden by the saved value when the activity is recreated.
	 */
	private long penetrationNumber = 0;
	private Button butDone;
	private Bundle bundle;
	private TextView txtPenDetailActBarTitle;
	private ImageButton imgBtnBack;
	/**
	 * Stays true when there are no extras; with extras that lack the key, getBoolean returns
	 * false.
	 */
	private boolean isCategoryPredefined = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_penetrationdetail);
		bundle=getIntent().getExtras();
		if (bundle!=null){
			penetrationNumber=bundle.getLong("penetrationNumber");
			bundle.getString("categoryName");
			isCategoryPredefined = bundle.getBoolean("isPredefinedCategory");
			// The fragment is found in the layout set above, so this must follow setContentView.
			getDetailFragment().setArguments(bundle);
		}
        if(savedInstanceState!=null){
            penetrationNumber=savedInstanceState.getLong("penetrationNumber");
         }

		actionBar.setCustomView(R.layout.actionbar_create);
		((LinearLayout) findViewById(R.id.linearCreatePenProgbar)).setVisibility(View.GONE);
		txtPenDetailActBarTitle = (TextView) findViewById(R.id.txtActCreateTitle);
		textActionBarSubTitle = (TextView)findViewById(R.id.txtActCreateSubTitle);
		imgBtnBack = (ImageButton) findViewById(R.id.imgBtnBack);
		imgBtnBack.setOnClickListener(this);

		butDone = (Button) findViewById(R.id.butDone);
	   	butDone.setOnClickListener(this);
	}

	@Override
	public void setTitle(String title) {
		txtPenDetailActBarTitle.setText(title);
	}

	@Override
	protected void updateEditableState(Boolean isEditable) {
		butDone.setEnabled(isEditable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case (R.id.imgBtnBack) :
			hideKeyboard();
			performCancelPressEvent();
			break;
		case (R.id.butDone) :
			hideKeyboard();
			performSave();
			break;
		default :
			break;
		}
	}

	/**
	 * Blocks saving only when the add-on is off and the category is not predefined: add-on off
	 * with isPredefinedCategory false shows the downgrade dialog and returns without saving; every
	 * other combination goes on to save.
	 */
	private void performSave() {

		if(!UserSettings.getInstance(LandaliaApplication.getAppContext()).isCustomCategoryAddOn()) {
			if(!isCategoryPredefined) {
				String downgradeMsg = getResources().getString(R.string.msgDowngradeLicense);
				new LandaliaOkDialog(PenetrationDetailActivity.this, downgradeMsg);
				return;
			}
		}

		performDonePressEvent(bundle);
	}

	/**
	 * Sets the inherited path field from the extras before the view model's save runs.
	 */
	protected void performDonePressEvent(Bundle bundle) {
		path = bundle.getString("path");
		viewModel.onSaveClicked();
	}


	@Override
	public void onBackPressed() {

		// Back first returns the pager to page 0; only when it is already there, or no fragment
		// exists, does it act like the back button and cancel.
		PenetrationDetailFragment detailFragment = getDetailFragment();
		if(detailFragment == null || !detailFragment.navigateBack())
			onClick(imgBtnBack);
	}

	PenetrationDetailFragment getDetailFragment() {
		return (PenetrationDetailFragment) fragmentManager.findFragmentById(R.id.fragmentPenetHost);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		 Logger.verbose("On save Instance-----penetration details screen");
		 outState.putBoolean("reloaded", true);
		 outState.putLong("penetrationNumber", penetrationNumber);
	}

	@Override
	public void setBackButtonVisible(boolean isVisible) {
		// Null before onCreate finds the button; INVISIBLE keeps the button's space in the bar.
		if(imgBtnBack != null) {
			imgBtnBack.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

		}
	}

	@Override
	public void setSaveButtonVisible(boolean isVisible) {
		if(butDone != null) {
			butDone.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}

/*
 * Shows the project creation or edit screen with orientation locked by device type and a custom
 * action bar whose only action is back. The title switches to the project-attributes text when the
 * intent asks for edit mode, and leaving by either back route closes the screen with the same
 * slide animation.
 */
package com.landalia.mobile.fdm.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.settings.LandaliaConstants;

public class ProjectCreationActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_creation);
		// Multi-pane devices use landscape in either direction; others stay in portrait.
		if(LandaliaConstants.IS_MULTI_PANE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        actionBar.setCustomView(R.layout.actionbar_create);


        TextView title = ((TextView)findViewById(R.id.txtActCreateTitle));

        Bundle bundle = getIntent().getExtras();
		 if (bundle!=null){
			 // Only a projectPath equal to PROJECT_EDIT changes the title; any other value keeps
			 // the layout's title.
			 if(bundle.getInt("projectPath") == LandaliaConstants.PROJECT_EDIT) {
				 String projectAttributesTitle = getResources().getString(R.string.menuProjAttr);
				 title.setText(projectAttributesTitle);
			 }
		 }

        ((LinearLayout) findViewById(R.id.linearCreateProjProgbar)).setVisibility(View.GONE);
        ((ImageButton) findViewById(R.id.imgBtnBack)).setOnClickListener(this);
        
        Button butDone = (Button) findViewById(R.id.butDone);
        View view = findViewById(R.id.view_actionbarSeparator2);
       
        // The screen offers no Done action, so the button and its separator are hidden.
        butDone.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.imgBtnBack){
			finish();
			overridePendingTransition(R.anim.anim_slide_from_bottom, R.anim.anim_slide_to_top);
		}
	}

    @Override
    public void onBackPressed() {

        // Same finish and animation as the action bar's back button.
        finish();
        overridePendingTransition(R.anim.anim_slide_from_bottom, R.anim.anim_slide_to_top);

    }
}

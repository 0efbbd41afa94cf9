/*
 * Shows and edits the user's settings screen: network-data and take-photo toggles, marker
 * diameter, image resolution, profile details, app version, release notes, licences, data backup
 * and sending log files by email. onCreate reads the stored values from LandaliaSettings,
 * UserSettings and Hawk into the views and registers this activity as the click listener, and
 * onClick sends each row to its dialog or action. Each dialog writes the user's choice back to the
 * same store it was read from. Backup runs as an Rx subscription held in one field, which
 * onDestroy disposes. Log sending runs on an AsyncTask that hands file URIs to an email chooser.
 */
package com.landalia.mobile.fdm.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.Translation.TranslationManager;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.entities.UserData;
import com.landalia.mobile.fdm.settings.LandaliaConstants;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.BackupManager;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.common.LandaliaSpinnerDialog;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	TextView txtActionBarTitle;
	
	String username;
	String email;
	
    ToggleButton toggle;
    ToggleButton togglePhoto;
    private View rowResolution;
    private TextView txtBackup;

    TextView inputUsername;
	TextView inputEmail;

    ImageView imgUserIcon;
	
	String imagePath;

	TextView markerDiameter;
	private TextView textMpValue;
	TextView releaseNotes;
	TextView txtSendLog;
	TextView appVersion;
	TableRow viewReleaseNotes;
	TableRow separatorReleaseNotes;

	  /**
	   * Display labels for image resolution; the position in this list is the value saved under
	   * the "image_resolution" key, so entries must keep their order.
	   */
	  private ArrayList<String> imageResolutionList =
		      new ArrayList<String>(
		          Arrays.asList("1 MP" ,"2 MP", "3 MP")
		      );

	/**
	 * The only live backup subscription; replaced on each backup click and disposed in onDestroy
	 * so callbacks do not run against a destroyed activity.
	 */
	private Disposable disposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.act_settings);
		
		// The multi-pane layout is locked to sensor landscape, and every other layout to portrait.
		if(LandaliaConstants.IS_MULTI_PANE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		actionBar.setCustomView(R.layout.actionbar_settings);
		txtActionBarTitle = (TextView) findViewById(R.id.txt_settings_Title);
		txtActionBarTitle.setText(getResources().getString(R.string.settings));  


		ImageButton btnUp = (ImageButton ) findViewById(R.id.imgUp);
		btnUp.setOnClickListener(this);
  
		toggle = (ToggleButton) findViewById(R.id.toggbutt_network);
		markerDiameter = (TextView)findViewById(R.id.txt_marker_diameter_value);

        togglePhoto = (ToggleButton) findViewById(R.id.toggbutt_newpen_take_photo);
		rowResolution = findViewById(R.id.tab_row_image_resolution);
		textMpValue = findViewById(R.id.txt_mp_value);
        appVersion = findViewById(R.id.txt_app_version_value);
        txtSendLog = findViewById(R.id.txt_send_log_click);
		txtBackup = findViewById(R.id.txt_backup_data);

		// The saved value is an index into imageResolutionList, e.g. stored 2 shows "3 MP"; with
		// no saved value index 0 ("1 MP") is shown.
		if (Hawk.contains("image_resolution")) {
			int imageResolution = Hawk.get("image_resolution");
			textMpValue.setText(imageResolutionList.get(imageResolution));
        }else{
            textMpValue.setText(imageResolutionList.get(0));
        }
		



		markerDiameter.setWidth(toggle.getWidth());
		        
		
		LandaliaSettings settings = LandaliaSettings.getInstance(SettingsActivity.this);
        toggle.setChecked(settings.getNetworkDataStatus());
        togglePhoto.setChecked(settings.getTakePhotoStatus());
        
        // The stored diameter is a constant, not display text, so it goes through
        // TranslationManager before it is shown.
        String markerDiaSelected = settings.getDiameterSelected();
        
        TranslationManager translationManager = TranslationManager.getInstance();		
		markerDiaSelected =  translationManager.getTranslatedStringForDiameter(markerDiaSelected);
		
		markerDiameter.setText(markerDiaSelected);


        appVersion.setText("3.9.0(426)");

        // Debug.MemoryInfo reports kilobytes; dividing by 1024.0 logs megabytes, e.g. a total PSS
        // of 51200 KB is logged as 50.00 MB.
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        Logger.verbose(String.format("App Memory:\n Pss=%.2f MB\nPrivate=%.2f MB\nShared=%.2f MB\n" +
                        "Native Private Dirty=%.2f MB\nNative Pss=%.2f MB\nNative Shared Dirty=%.2f MB\n",
                info.getTotalPss()/1024.0,
                info.getTotalPrivateDirty()/1024.0,
                info.getTotalSharedDirty()/1024.0,
                info.nativePrivateDirty/1024.0,
                info.nativePss/1024.0,
                info.nativeSharedDirty/1024.0));
        
        markerDiameter.setOnClickListener(this);
		txtSendLog.setOnClickListener(this);
		
        UserSettings userSettings = UserSettings.getInstance(SettingsActivity.this);
		
		UserData userData = userSettings.getUserDetails();
		
		username = userData.getUser().getName();
		email = userData.getUser().getEmailId();
		
		inputUsername = (TextView) findViewById(R.id.txt_input_name); 
		inputEmail = (TextView) findViewById(R.id.txt_input_email);
		imgUserIcon = (ImageView) findViewById(R.id.img_profile_picture); 
		inputUsername.setText(username);
		inputEmail.setText(email);
		// The profile icon is loaded asynchronously, only shrunk (never enlarged) to fit 128x128,
		// with a placeholder until it arrives.
		Picasso.get()
				.load(Utils.getUserIcon(this))
				.resize(128, 128)
				.onlyScaleDown()
				.centerInside()
				.placeholder(R.drawable.ic_account_box_gray)
				.into(imgUserIcon);

		viewReleaseNotes = (TableRow) findViewById(R.id.tabRow_release_notes);
		separatorReleaseNotes = (TableRow) findViewById(R.id.tabRow_separatorReleaseNotes);
		releaseNotes = (TextView) findViewById(R.id.txt_release_notes_click);
		releaseNotes.setOnClickListener(this);

		// The licences and backup rows are null-checked before listeners are attached, so layouts
		// without them still load.
		View licences = findViewById(R.id.tab_row_licenses);
		if (licences != null) {
			licences.setOnClickListener(this);
		}

		if (txtBackup != null) {
			txtBackup.setOnClickListener(this);
		}
		rowResolution.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Dispose before super so a running backup cannot dismiss its dialog or open a result
		// dialog after the activity is gone.
		unsubscribe();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {
		// Each case dispatches on a view id registered in onCreate; ids with no case are ignored.
		switch (view.getId()) {
			case R.id.imgUp: {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			}
			case R.id.tab_row_image_resolution: {
				showImageResolutionDialog();
				break;
			}
			case R.id.tab_row_licenses: {

				LibsBuilder libsBuilder = new LibsBuilder();
				libsBuilder.withLicenseShown(true);
				libsBuilder.withActivityTheme(R.style.AboutLibrariesDarkTheme);
				libsBuilder.withActivityStyle(Libs.ActivityStyle.DARK);
				libsBuilder.withActivityTitle(getResources().getString(R.string.licenses));
				libsBuilder.start(this);
				break;
			}
			case R.id.txt_backup_data: {

				// The non-cancelable dialog blocks the screen until the backup result or error
				// callback dismisses it.
				AlertDialog progressDialog = new AlertDialog.Builder(this)
						.setTitle("Backup")
						.setMessage("Backup is in progress. It can take several minutes.")
						.setCancelable(false)
						.create();
				progressDialog.show();

				// A previous backup subscription is disposed first, so only the newest backup
				// reports back.
				unsubscribe();
				// The backup runs on the io scheduler and its callbacks on the main thread, where
				// dialogs may be touched; success shows the returned text as-is.
				disposable = BackupManager.backupAsync()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io())
						.subscribe(result -> {
							progressDialog.dismiss();
							showBackupResultDialog(result);
						}, error -> {
							progressDialog.dismiss();
							showBackupResultDialog("Unable to create backup. Please contact support.");
						});
				break;
			}
			case R.id.txt_marker_diameter_value: {
				createAlertDialogforMarkerDiameter();
				break;
			}
			case R.id.txt_release_notes_click: {
				displayReleaseNotes();
				break;
			}
			case R.id.txt_send_log_click: {
				new SendLogFilesViaEmail().execute();
				break;
			}
		}
	}

	/**
	 * Shows a backup outcome with a single Close button.
	 */
	private void showBackupResultDialog(String result) {
		new AlertDialog
				.Builder(this)
				.setTitle("Backup")
				.setMessage(result)
				.setPositiveButton("Close", (dialog, which) -> {
					dialog.dismiss();
				})
				.create().show();
	}

	/**
	 * Safe to call when nothing was ever subscribed or the subscription already finished.
	 */
	private void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}
	  
	/**
	 * The four labels are added in the order that LandaliaSettings.getDiameterSelectedConstant
	 * expects, so a tap at position 2 (medium) saves the constant for position 2.
	 */
	private void createAlertDialogforMarkerDiameter() {
		
		  final ArrayList<String> list = new ArrayList<>();
		  
		  list.add(getResources().getString(R.string.vSmall));
		  list.add(getResources().getString(R.string.small));
		  list.add(getResources().getString(R.string.medium));
		  list.add(getResources().getString(R.string.large));

		  
		  new LandaliaSpinnerDialog(this, list, getResources().getString(R.string.markerDiameter),true) {
				@Override
				public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
					markerDiameter.setText(list.get(position));
									
									// The choice is saved as a constant rather than the translated
									// label, which lets onCreate translate it again for the
									// current language.
									LandaliaSettings.getInstance(SettingsActivity.this.getApplicationContext()).saveDiameterSelected(LandaliaSettings.getDiameterSelectedConstant(position));
				

				}
				 
			  }.createDialog();
	}

	/**
	 * Saving the position, not the label, keeps the stored value in step with the index read back
	 * in onCreate.
	 */
	private void showImageResolutionDialog() {

		new LandaliaSpinnerDialog(this, imageResolutionList, getResources().getString(R.string.image_resolution),true) {
			@Override
			public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
				textMpValue.setText(imageResolutionList.get(position));
				Hawk.put("image_resolution",position);


			}

		}.createDialog();
	}

	/**
	 * Reads the toggle's state after the click and saves it as the network-data setting.
	 */
	public void onToggleClicked(View view) {
	   // Is the toggle on?
	   boolean on = ((ToggleButton) view).isChecked();

	   // Save network data status in setting
	   LandaliaSettings.getInstance(getApplicationContext()).saveNetworkDataStatus(on);
	}

    /**
     * Reads the photo toggle's state after the click and saves it as the take-photo setting.
     */
    public void onPhotoToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();

        // Save take photo status in setting
        LandaliaSettings.getInstance(getApplicationContext()).saveTakePhotoStatus(on);
    }

	/**
	 * finish follows the default back handling so the same slide-out animation as the up button is
	 * used.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
        finish();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	 
	/**
	 * Prepares the log file off the main thread behind a non-cancelable progress dialog, then
	 * passes either a one-item URI list or null to onPostExecuteFetchLogFiles.
	 */
	private class SendLogFilesViaEmail extends AsyncTask<String, String, Boolean> {
		private final ProgressDialog dialog = new ProgressDialog(SettingsActivity.this);
		private final ArrayList<Uri> logFileUriArray = new ArrayList<Uri>();

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Generating log files...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			// A null path or a file that does not exist makes the task return false, and the email
			// is then sent without an attachment.
			String sourceFilePath = Logger.createAndGetLogFilePath(LandaliaApplication.getAppContext());
			if (sourceFilePath != null) {
				File fileLocation = new File(sourceFilePath);
				if (fileLocation.exists()) {
					// The file is wrapped in a content URI from the app's FileProvider so the
					// email app can read it once permission is granted.
					Uri filePath = FileProvider.getUriForFile(SettingsActivity.this, "com.landalia.mobile.fdm".concat(".fileprovider"), fileLocation);
					logFileUriArray.add(filePath);
				} else
					return false;
			} else
				return false;
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// The dialog is checked before dismissing because it may already be gone.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (success) {
				onPostExecuteFetchLogFiles(logFileUriArray);

			} else {
				// pass null
				onPostExecuteFetchLogFiles(null);
			}
		}
	}

	/**
	 * Builds a multi-attachment email with support details in the body and opens a chooser so the
	 * user picks the mail app.
	 */
	private void onPostExecuteFetchLogFiles(ArrayList<Uri> fileURI) {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("vnd.android.cursor.dir/email");
		String to[] = { "support@vendor.example" };
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		// With null, the email is still sent, only without attachments.
		if (fileURI != null)
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileURI);
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailLogSubject));
		String buildTypeStr = getString(R.string.app_name);
		StringBuilder appDetails = new StringBuilder().append("\n\n\n");
		appDetails.append("---------------------------------------").append("\n");
		appDetails.append("App Name:").append(buildTypeStr).append("\n");
		String versionName;
		try {
			// If the package info cannot be found, the version line is left empty instead of
			// failing.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ex) {
			versionName = "";
		}
		appDetails.append("App Version:").append(versionName).append("\n");
		String osVersionStr = Build.VERSION.RELEASE;
		appDetails.append("Android Version:").append(osVersionStr).append("\n");
		String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL ;
		appDetails.append("Device:").append(deviceInfo).append("\n");
		UserSettings userSettings = UserSettings.getInstance(this);
		String baseUrl = userSettings.getBaseUrlName();
		appDetails.append("Environment:").append(baseUrl);
		intent.putExtra(Intent.EXTRA_TEXT, appDetails.toString());
		// Read access on the content URIs is granted only when there are attachments to pass.
		if (fileURI != null && fileURI.size() > 0) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.selectEmailClient)));
	}

	/**
	 * Maps the user's company country name to the release-notes URL for that country; lookup is
	 * exact, so names must match those stored for the company.
	 */
	private static final Map<String, String> CountryUrlMap = createMap();

	private static Map<String, String> createMap() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("Belgium", LandaliaConstants.BELGIUM_URL);
		result.put("Canada", LandaliaConstants.CANADA_URL);
		result.put("Czech Republic", LandaliaConstants.CZECH_URL);
		result.put("Denmark", LandaliaConstants.DENMARK_URL);
		result.put("Deutschland", LandaliaConstants.DEUTSCHLAND_URL);
		result.put("Finland", LandaliaConstants.FINLAND_URL);
		result.put("France", LandaliaConstants.FRANCE_URL);
		result.put("Hungary", LandaliaConstants.HUNGARY_URL);
		result.put("Italy", LandaliaConstants.ITALY_URL);
		result.put("Liechtenstein", LandaliaConstants.LIECHTENSTEIN_URL);
		result.put("Nederland", LandaliaConstants.NETHERLANDS_URL);
		result.put("Österreich", LandaliaConstants.AUSTRIA_URL);
		result.put("Poland", LandaliaConstants.POLAND_URL);
		result.put("Qatar", LandaliaConstants.QATAR_URL);
		result.put("Slovakia", LandaliaConstants.SLOVAKIA_URL);
		result.put("España", LandaliaConstants.SPAIN_URL);
		result.put("Sweden", LandaliaConstants.SWEDEN_URL);
		result.put("Schweiz", LandaliaConstants.SWITZERLAND_URL);
		result.put("United Arab Emirates", LandaliaConstants.UAE_URL);
		result.put("United Kingdom", LandaliaConstants.UK_URL);
		result.put("United States of America", LandaliaConstants.USA_URL);
		return result;
	}

	/**
	 * Opens release notes in a browser for the company's country, e.g. "Canada" opens CANADA_URL
	 * and a country not in the map opens DEFAULT_COUNTRY_URL.
	 */
	public void displayReleaseNotes(){
		String url;
		final String default_countryUrl= LandaliaConstants.DEFAULT_COUNTRY_URL;
		String userCountry =
				UserSettings.getInstance(getApplicationContext()).getUserDetails().getCompany().getCountry();

		// A country that is mapped to an empty URL also falls back to the default.
		if(CountryUrlMap.containsKey(userCountry) && !CountryUrlMap.get(userCountry).isEmpty()){
			url = CountryUrlMap.get(userCountry);
		} else {
			url = default_countryUrl;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}
}

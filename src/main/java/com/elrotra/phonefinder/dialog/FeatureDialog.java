/*
 * Builds and runs one reusable settings dialog for the app's numbered features. showFeatureDialog
 * inflates a single layout that holds a section for each feature, shows only the section matching
 * the feature id, and fills that section's text fields and on/off toggles from stored preferences.
 * When OK is pressed, onClick branches on the same id, checks the visible fields (non-empty text,
 * plus an email pattern for two features), and writes values and statuses back through
 * MainActivity.savePref or PhoneFinderApp. It then closes the dialog and asks the activity to
 * refresh. All state lives in fields that showFeatureDialog sets, so onClick and onChanged only
 * work after it has run, and the Context it receives must be a MainActivity because OK casts it.
 */
package com.elrotra.phonefinder.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;
import com.elrotra.phonefinder.view.MainActivity;
import com.michaelnovakjr.numberpicker.NumberPicker;

/**
 * Handles both OK/Cancel clicks and number-picker changes. One instance keeps the view references
 * and loaded values of the dialog it showed most recently, so calling showFeatureDialog again
 * replaces them.
 */
public final class FeatureDialog implements View.OnClickListener, NumberPicker.OnChangedListener {

	private CheckBox pickerCheckBox;
	private TextView titleText;
	/**
	 * Stays -1 until showFeatureDialog runs. With -1, OK matches no branch and reaches the final
	 * return, so nothing is saved and the dialog stays open.
	 */
	private int featureId = -1;
	private Dialog dialog;
	private Button okButton;
	private Button cancelButton;
	private NumberPicker callCountPicker;

	private NumberPicker firstPicker;
	private NumberPicker secondPicker;
	private TextView callCountLabel;
	
	private View separatorTop;
	private View separatorBottom;
	
	/**
	 * Static, so it is shared by every instance and reassigned on each showFeatureDialog call.
	 * Only the call-count branch reads it, for the picker's starting value.
	 */
	private static SharedPreferences prefs;
	
	RelativeLayout mainLayout;
	
	LinearLayout contentLayout;
	private LinearLayout lockScreenLayout;
	private LinearLayout ringingLayout;
	private LinearLayout callLogLayout;
	private LinearLayout gpsWifiLayout;
	private LinearLayout deleteSmsLayout;
	private LinearLayout sirenLayout;
	private LinearLayout simChangeLayout;
	private LinearLayout locationLayout;
	
	EditText callLogEdit;
	EditText gpsWifiEdit;
	EditText sirenEdit;
	EditText deleteSmsEdit;
	EditText deletePhotoEdit;
	EditText deleteContactsEdit;
	 EditText lockScreenEdit;
	 EditText ringingEdit;
	EditText simChangeEmailEdit;
	EditText callLogEmailEdit;
	
	ToggleButton callLogToggle;
	ToggleButton gpsWifiToggle;
	ToggleButton sirenToggle;
	ToggleButton deleteSmsToggle;
	ToggleButton deletePhotoToggle;
	ToggleButton deleteContactsToggle;
	ToggleButton lockScreenToggle;
	ToggleButton ringingToggle;
	ToggleButton simChangeToggle;
	ToggleButton locationToggle;
	private TextView callCountTitle; 
	
	
	/**
	 * Boxed and null until the location branch of showFeatureDialog fills it. OK for that feature
	 * unboxes it, so that branch must have run first.
	 */
	Boolean locationEnabled;
	private String lockScreenValue;
	private String callLogValue;
	private String ringingValue;
	private String gpsWifiValue;
	private String sirenValue;
	private String deleteSmsValue;
	private String deletePhotoValue;
	private String deleteContactsValue;
	private String simSerialNumber;
	/**
	 * Status fields hold "on" or "off" as read from preferences, or "on" when nothing was stored.
	 * OK saves whatever these fields hold at that moment, not the toggle's checked state.
	 */
	String lockScreenStatus;
	String ringingStatus;
	String callLogStatus;
	String gpsWifiStatus;
	String sirenStatus;
	String deleteSmsStatus;
	String deletePhotoStatus;
	String deleteContactsStatus;
	String simChangeStatus;
	public static  String alarmAction = "com.elrotra.phonefinder.alarm";
	private String emailId;
	/**
	 * Cast to MainActivity whenever OK saves or refreshes, so passing any other Context type
	 * throws ClassCastException at that point.
	 */
	Context context;
	
	@Override
	public final void onClick(View view) {
		// Only the OK and Cancel buttons are registered with this listener, in showFeatureDialog,
		// so those are the only ids this switch has to handle.
		switch (view.getId()) {
		
		case R.id.btn_feature_dialog_ok:
			
			// Uses break instead of return, but both leave onClick the same way. No refreshStates
			// call is made for this feature.
			if (featureId == 103) {
				// onChanged has already raised any value below three, so the count passed to
				// saveSelection falls between 3 and 10.
				int count = callCountPicker.getCurrent();
				((MainActivity) context).saveSelection(count);
				dismissDialog();
				break;
			}	else if(featureId == 111){
				
				// Writes the Boolean that was loaded, or defaulted to true, when the dialog
				// opened. It goes under the same store key the dialog read it from.
				PhoneFinderApp.setLocationEnabled(PhoneIntentReceiver.contactStoreKey, locationEnabled.booleanValue());
			
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			} else if(featureId == 104){
				// An empty field shows a non-cancelable alert, and the return keeps the dialog
				// open with its input untouched so the user can correct it.
				if(lockScreenEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
				
				// The text value and its on/off status go to separate preference keys, and the
				// status is taken from the field rather than from the toggle.
				MainActivity.savePref("pref_lock_screen",lockScreenEdit.getText().toString());
				MainActivity.savePref("pref_enable_status_lock_screen",lockScreenStatus);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			} else if(featureId == 108){
				// All three fields must be non-empty, even when some of their toggles are off,
				// before anything is saved.
				if(deleteContactsEdit.getText().toString().length() == 0 || deletePhotoEdit.getText().toString().length() == 0 ||
						deleteSmsEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));	
				return;
				}
				
				MainActivity.savePref("pref_delete_sms",deleteSmsEdit.getText().toString());
				MainActivity.savePref("pref_delete_photo",deletePhotoEdit.getText().toString());
				MainActivity.savePref("pref_delete_contact",deleteContactsEdit.getText().toString());
				
				MainActivity.savePref("pref_status_delete_sms",deleteSmsStatus);
				MainActivity.savePref("pref_status_delete_photo",deletePhotoStatus);
				MainActivity.savePref("pref_status_delete_contact",deleteContactsStatus);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			} else if(featureId == 106){
				if(gpsWifiEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
				
				MainActivity.savePref("pref_enable_gps_wifi",gpsWifiEdit.getText().toString());
				MainActivity.savePref("pref_enable_status_enable_gps_wifi",gpsWifiStatus);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			}else if(featureId == 111){
				
				PhoneFinderApp.setLocationEnabled(PhoneIntentReceiver.contactStoreKey, locationEnabled.booleanValue());
			
				((MainActivity) context).dismissAlertDialog();
				((MainActivity) context).refreshStates();
				return;
			}else if(featureId == 105){
				if(ringingEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
				
				MainActivity.savePref("pref_enable_ringing_mode",ringingEdit.getText().toString());
				MainActivity.savePref("pref_enable_status_ringing_mode",ringingStatus);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			} else if(featureId == 107){
				if(callLogEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
				if(Patterns.EMAIL_ADDRESS.matcher(callLogEmailEdit.getText().toString()).matches()){
				MainActivity.savePref("pref_get_call_and_contact",callLogEdit.getText().toString());
				MainActivity.savePref("pref_status_get_call_and_contacts",callLogStatus);
				MainActivity.savePref("pref_add_email_id",callLogEmailEdit.getText().toString());
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
				}else{
					PhoneUtils.showToast(context.getResources().getString(R.string.email_not_valid), context);
				
				}
			}else if(featureId == 109){
				if(sirenEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
				
				MainActivity.savePref("pref_play_siren",sirenEdit.getText().toString());
				MainActivity.savePref("pref_status_play_siren",sirenStatus);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			} else if(featureId == 110){
			// The empty check comes first so that a blank email gets the alert, while a non-blank
			// invalid one gets the toast further down.
			if(simChangeEmailEdit.getText().toString().length() == 0){
					showAlert(context, "Error", context.getResources().getString(R.string.err_message_field));
					return;
				}
			if(Patterns.EMAIL_ADDRESS.matcher(simChangeEmailEdit.getText().toString()).matches()){
				MainActivity.savePref("pref_sim_change_email_id",simChangeEmailEdit.getText().toString());
				// A status that was never set is saved as "on", so the preference always holds
				// "on" or "off" after a successful save here.
				if((simChangeStatus == null) || simChangeStatus.equals("")){
					simChangeStatus = "on";
				}
				MainActivity.savePref("pref_status_sim_change_notification",simChangeStatus);
				
				// The SIM receiver is switched to match the saved status, so storage and receiver
				// state agree once OK succeeds.
				if(simChangeStatus.equals("on"))
				PhoneUtils.enableSimReceiver(context);
				else
					PhoneUtils.disableSimReceiver(context);
				
				dismissDialog();
				((MainActivity) context).refreshStates();
				return;
			}else{
				PhoneUtils.showToast(context.getResources().getString(R.string.email_not_valid), context);
			
			}
		}
			// Reached by both invalid-email paths and by any id without a branch. The dialog stays
			// open in each case.
			return;

		case R.id.btn_feature_dialog_Cancel:
			// Closes without saving anything, so edits and toggle changes made in the dialog are
			// discarded.
			dismissDialog();
			break;
		}

	}

	@Override
	public final void onChanged(NumberPicker picker) {
		if (picker.equals(firstPicker) || picker.equals(secondPicker)) {
			if (firstPicker.getCurrent() <= 0 && secondPicker.getCurrent() <= 0) {
				pickerCheckBox.setChecked(false);
			} else {
				pickerCheckBox.setChecked(true);
			}

		} else if (picker.equals(callCountPicker)) {
			// the call count never goes below three
			if (callCountPicker.getCurrent() <= 3) {
				// Example: with the range 1 to 10 set for the call count, scrolling to 1 or 2
				// snaps the picker back to 3, and 3 itself is simply set again.
				callCountPicker.setCurrent(3);
				
			}
		}

	}

	/**
	 * Must run before the dialog's buttons can do anything, since it sets the feature id, the
	 * context, and every view reference that onClick and onChanged use. It ends by showing the
	 * dialog.
	 */
	public final void showFeatureDialog(int featureId, Context context) {
		// Loaded on each call, so the call-count branch below reads the current stored limit
		// rather than a value cached from an earlier open.
		prefs = PhoneFinderApp.getPreferences(PhoneIntentReceiver.contactStoreKey);
		this.featureId = featureId;
		dialog = new Dialog(context);
		this.context = context; 
		
		if (featureId == 102 || featureId == 108 || featureId == 106 || featureId == 111 || featureId == 105 || featureId == 107 || featureId == 104 || featureId == 109 || featureId == 110) {
			// requestWindowFeature has to come before setContentView, which is why the window is
			// configured ahead of inflating the layout. Ids not listed here keep the default title
			// bar and background.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}else if (featureId == 103) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}

		// A single layout holds every feature section. Each branch below picks out its section by
		// hiding the others, so the lookups that follow run for all ids.
		dialog.setContentView(R.layout.feature_dialog);
		mainLayout = (RelativeLayout) dialog.findViewById(R.id.llMainDialog);
		
		deleteSmsLayout = (LinearLayout) dialog.findViewById(R.id.dialogDeleteSmsPhotoandContactFeature);
		gpsWifiLayout = (LinearLayout) dialog.findViewById(R.id.dialogEnableGPSWIFiFeature);
		locationLayout = (LinearLayout) dialog.findViewById(R.id.dialogEnableLocationFeature);
		ringingLayout = (LinearLayout) dialog.findViewById(R.id.dialogEnableRingingFeature);
		callLogLayout = (LinearLayout) dialog.findViewById(R.id.dialogGetCallLogandContactsFeature);
		lockScreenLayout = (LinearLayout) dialog.findViewById(R.id.dialogLockScreenFeature);
		sirenLayout = (LinearLayout) dialog.findViewById(R.id.dialogPlaySirenFeature);
		simChangeLayout = (LinearLayout) dialog.findViewById(R.id.dialogSimChangeNotificationFeature);
		
		lockScreenEdit = (EditText) dialog.findViewById(R.id.edtLockScreenFeature);
		ringingEdit = (EditText) dialog.findViewById(R.id.edtEnableRingingFeature);
		callLogEdit = (EditText) dialog.findViewById(R.id.edtGetCallLogandContactsFeature);
		gpsWifiEdit = (EditText) dialog.findViewById(R.id.edtEnableGPSWIFIFeature);
		deleteSmsEdit = (EditText) dialog.findViewById(R.id.edtDeleteSmsFeature);
		sirenEdit = (EditText) dialog.findViewById(R.id.edtPlaySirenFeature);
		deletePhotoEdit = (EditText) dialog.findViewById(R.id.edtDeletePhotoFeature);
		deleteContactsEdit = (EditText) dialog.findViewById(R.id.edtDeleteContactsFeature);
		simChangeEmailEdit = (EditText) dialog.findViewById(R.id.edtEmailSimChangeNotificationFeature);
		callLogEmailEdit = (EditText) dialog.findViewById(R.id.edtEmailGetCallLogandContactsFeature);
		
		callCountLabel = (TextView) dialog.findViewById(R.id.tvcallDetectCounthelper);
		lockScreenToggle = (ToggleButton) dialog.findViewById(R.id.tbnLockScreenFeature);
		ringingToggle = (ToggleButton) dialog.findViewById(R.id.tbnEnableRingingFeature);
		callLogToggle = (ToggleButton) dialog.findViewById(R.id.tbnGetCallLogandContactsFeature);
		gpsWifiToggle = (ToggleButton) dialog.findViewById(R.id.tbnEnableGPSWIFIFeature);
		deleteSmsToggle = (ToggleButton) dialog.findViewById(R.id.tbnDeleteSmsFeature);
		simChangeToggle = (ToggleButton) dialog.findViewById(R.id.tbnSimChangeNotificationFeature);
		sirenToggle = (ToggleButton) dialog.findViewById(R.id.tbnPlaySirenFeature);
		deletePhotoToggle = (ToggleButton) dialog.findViewById(R.id.tbnDeletePhotoFeature);
		deleteContactsToggle = (ToggleButton) dialog.findViewById(R.id.tbnDeleteContactsFeature);
		locationToggle = (ToggleButton) dialog.findViewById(R.id.tbnEnableLocationFeature);
		
		callCountPicker = (NumberPicker) dialog.findViewById(R.id.numberPickerFeatureDialog);
		
		separatorTop= dialog.findViewById(R.id.vwCallCountSeparatorfirst);
		separatorBottom = dialog.findViewById(R.id.vwCallCountSeparatorSecond);
		contentLayout = (LinearLayout) dialog.findViewById(R.id.llsvMainView);
		
		callCountTitle = (TextView) dialog.findViewById(R.id.txtTitleCallDetectCount);

		// setSelected(true) is what allows a TextView to run marquee scrolling when its layout
		// asks for marquee ellipsizing.
		titleText = (TextView) dialog.findViewById(R.id.txtTitleDeleteContactsFeature);
		titleText.setSelected(true);
		titleText.setFocusable(true);
		
		mainLayout.setOnClickListener(new KeyboardHideListener(this, context));
		contentLayout.setOnClickListener(new SoftInputHideListener(this, context));
		
		// Each feature branch follows the same pattern. A stored "on" enables the field and shows
		// the on drawable, "off" disables both, and a missing or empty status becomes "on". Any
		// other stored text, such as "yes", leaves the widgets in their layout defaults and keeps
		// that text as the status that OK will save.
		if (featureId == 104) {
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.VISIBLE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			
			
			// Stored text is copied into the field only when it is non-empty, so an empty field
			// after opening means nothing was saved before.
			lockScreenValue = PhoneFinderApp.getPreference("pref_lock_screen");
			lockScreenStatus = PhoneFinderApp.getPreference("pref_enable_status_lock_screen");
			
			if((lockScreenValue != null) && !lockScreenValue.equals("")){
				lockScreenEdit.setText(lockScreenValue);
			} 
			if((lockScreenStatus != null) && !lockScreenStatus.equals("")){
				if(lockScreenStatus.equalsIgnoreCase("on")){
					lockScreenEdit.setEnabled(true);
					lockScreenEdit.setFocusableInTouchMode(true);
					lockScreenToggle.setChecked(true);
					lockScreenToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(lockScreenStatus.equalsIgnoreCase("off")){
					lockScreenEdit.setEnabled(false);
					lockScreenEdit.setFocusable(false);
					lockScreenToggle.setChecked(false);
					lockScreenToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
				// Defaulting to "on" here is what OK saves if the user never touches the toggle.
				lockScreenStatus = "on";
				lockScreenToggle.setChecked(true);
				lockScreenToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				lockScreenEdit.setEnabled(true);
				lockScreenEdit.setFocusable(true);
			}
			
			// The toggle listener receives this dialog, so it can reach the status field and edit
			// box that OK reads later.
			lockScreenToggle.setOnClickListener(new LockScreenToggleListener(this));
		
			callCountPicker.setVisibility(View.GONE);
		
		}
		else if (featureId == 108) {
			// This feature has three independent value/status pairs, each loaded and defaulted
			// separately, with its own toggle listener.
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.VISIBLE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			deleteSmsValue = PhoneFinderApp.getPreference("pref_delete_sms");
			deletePhotoValue = PhoneFinderApp.getPreference("pref_delete_photo");
			deleteContactsValue = PhoneFinderApp.getPreference("pref_delete_contact");
			deleteSmsStatus = PhoneFinderApp.getPreference("pref_status_delete_sms");
			deletePhotoStatus = PhoneFinderApp.getPreference("pref_status_delete_photo");
			deleteContactsStatus  = PhoneFinderApp.getPreference("pref_status_delete_contact");
			
			if(deleteSmsValue != null && !deleteSmsValue.equals("")){
				deleteSmsEdit.setText(deleteSmsValue);
			}
			if(deletePhotoValue != null && !deletePhotoValue.equals("")){
				deletePhotoEdit.setText(deletePhotoValue);
			}
			
			
			if(deleteContactsValue != null && !deleteContactsValue.equals("")){
				deleteContactsEdit.setText(deleteContactsValue);
			}
			
			if((deleteSmsStatus != null) && !deleteSmsStatus.equals("") ){
				if(deleteSmsStatus.equalsIgnoreCase("on")){
					deleteSmsEdit.setFocusableInTouchMode(true);
					deleteSmsEdit.setEnabled(true);
					deleteSmsToggle.setChecked(true);
					deleteSmsToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(deleteSmsStatus.equalsIgnoreCase("off")){
					deleteSmsEdit.setFocusable(false);
					deleteSmsEdit.setEnabled(false);
					deleteSmsToggle.setChecked(false);
					deleteSmsToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
					deleteSmsStatus = "on";
					deleteSmsEdit.setFocusable(true);
					deleteSmsEdit.setEnabled(true);
					deleteSmsToggle.setChecked(true);
					deleteSmsToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}
			
			deleteSmsToggle.setOnClickListener(new DeleteSmsToggleListener(this));
			
			if((deletePhotoStatus != null)  && !deletePhotoStatus.equals("")){
				
				if(deletePhotoStatus.equalsIgnoreCase("on")){
					deletePhotoEdit.setFocusableInTouchMode(true);
					deletePhotoEdit.setEnabled(true);
					deletePhotoToggle.setChecked(true);
					deletePhotoToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(deletePhotoStatus.equalsIgnoreCase("off")){
					deletePhotoEdit.setFocusable(false);
					deletePhotoEdit.setEnabled(false);
					deletePhotoToggle.setChecked(false);
					deletePhotoToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
					deletePhotoStatus = "on";
					deletePhotoEdit.setFocusable(true);
					deletePhotoEdit.setEnabled(true);
					deletePhotoToggle.setChecked(true);
					deletePhotoToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}
			deletePhotoToggle.setOnClickListener(new DeletePhotoToggleListener(this));
			
			if((deleteContactsStatus != null) && !deleteContactsStatus.equals("")){
				if(deleteContactsStatus.equalsIgnoreCase("on")){
					deleteContactsEdit.setFocusableInTouchMode(true);
					deleteContactsEdit.setEnabled(true);
					deleteContactsToggle.setChecked(true);
					deleteContactsToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(deleteContactsStatus.equalsIgnoreCase("off")){
					deleteContactsEdit.setFocusable(false);
					deleteContactsEdit.setEnabled(false);
					deleteContactsToggle.setChecked(false);
					deleteContactsToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
					deleteContactsStatus = "on";
					deleteContactsEdit.setFocusable(true);
					deleteContactsEdit.setEnabled(true);
					deleteContactsToggle.setChecked(true);
					deleteContactsToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}
			
			deleteContactsToggle.setOnClickListener(new DeleteContactsToggleListener(this));
		
			callCountPicker.setVisibility(View.GONE);

		} else if (featureId == 106) {
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.VISIBLE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			// Loaded into fields so that the toggle listener and OK work on the same status value.
			gpsWifiValue = PhoneFinderApp.getPreference("pref_enable_gps_wifi");
			gpsWifiStatus = PhoneFinderApp.getPreference("pref_enable_status_enable_gps_wifi");
			
				if(gpsWifiValue != null && !gpsWifiValue.equals("")){
					gpsWifiEdit.setText(gpsWifiValue);
				}
				
				if((gpsWifiStatus != null) && !gpsWifiStatus.equals("")){
					if(gpsWifiStatus.equalsIgnoreCase("on")){
						gpsWifiEdit.setFocusableInTouchMode(true);
						gpsWifiEdit.setEnabled(true);
						gpsWifiToggle.setChecked(true);
						gpsWifiToggle.setBackgroundResource(R.drawable.toggle_btn_on);
					}else if(gpsWifiStatus.equalsIgnoreCase("off")){
						gpsWifiEdit.setFocusable(false);
						gpsWifiEdit.setEnabled(false);
						gpsWifiToggle.setChecked(false);
						gpsWifiToggle.setBackgroundResource(R.drawable.toggle_btn_off);
					}
				}else{
					gpsWifiStatus = "on";
					gpsWifiToggle.setChecked(true);
					gpsWifiToggle.setBackgroundResource(R.drawable.toggle_btn_on);
					gpsWifiEdit.setFocusable(true);
					gpsWifiEdit.setEnabled(true);
				}
				
				gpsWifiToggle.setOnClickListener(new GpsWifiToggleListener(this));
			
			callCountPicker.setVisibility(View.GONE);

		} else if (featureId == 111) {
			
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.VISIBLE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			callCountPicker.setVisibility(View.GONE);
			
			// Loaded from the same store key that OK writes to, so reopening the dialog shows the
			// last saved choice.
			locationEnabled = PhoneFinderApp.isLocationEnabled(PhoneIntentReceiver.contactStoreKey);
			
			// A click listener, so the setChecked calls that follow, which are programmatic, do
			// not trigger it.
			locationToggle.setOnClickListener(new FlagToggleListener(this));
			
			if(locationEnabled != null && !locationEnabled.equals("")){
				if(locationEnabled){
					locationToggle.setChecked(true);
					locationToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(!locationEnabled){
					locationToggle.setChecked(false);
					locationToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
				// A missing flag is treated as enabled, and OK will then save true unless the user
				// changes it.
				locationEnabled = true;
				locationToggle.setChecked(true);
				locationToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				locationToggle.setFocusable(true);
				locationToggle.setEnabled(true);
			}
			
			

		} else if (featureId == 105) {
			
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.VISIBLE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			callCountPicker.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			ringingValue = PhoneFinderApp.getPreference("pref_enable_ringing_mode");
			ringingStatus = PhoneFinderApp.getPreference("pref_enable_status_ringing_mode");
			
			if(ringingValue != null && !ringingValue.equals("")){
				ringingEdit.setText(ringingValue);
			}
			if((ringingStatus != null) &&  !ringingStatus.equals("")){
				if(ringingStatus.equalsIgnoreCase("on")){
					ringingEdit.setFocusableInTouchMode(true);
					ringingEdit.setEnabled(true);
					ringingToggle.setChecked(true);
					ringingToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(ringingStatus.equalsIgnoreCase("off")){
					ringingEdit.setFocusable(false);
					ringingEdit.setEnabled(false);
					ringingToggle.setChecked(false);
					ringingToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
				ringingStatus = "on";
				ringingToggle.setChecked(true);
				ringingToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				ringingEdit.setFocusable(true);
				ringingEdit.setEnabled(true);
			}
			
			ringingToggle.setOnClickListener(new RingingToggleListener(this));
			
		}else if (featureId == 107) {
			
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.VISIBLE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			callCountPicker.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			// The email is placed in its field only inside the next check, so a stored email
			// without a stored call-log value is not shown.
			emailId = PhoneFinderApp.getPreference("pref_add_email_id");
			callLogValue = PhoneFinderApp.getPreference("pref_get_call_and_contact");
			callLogStatus = PhoneFinderApp.getPreference("pref_status_get_call_and_contacts");
			if(callLogValue != null && !callLogValue.equals("")){
				callLogEdit.setText(callLogValue);
				callLogEmailEdit.setText(emailId);
			}
			// The call-log text and the email field are enabled or disabled together with the one
			// toggle, since both belong to this feature.
			if((callLogStatus != null) && !callLogStatus.equals("")){
					if(callLogStatus.equalsIgnoreCase("on")){
						callLogEdit.setFocusableInTouchMode(true);
						callLogEdit.setEnabled(true);
						callLogToggle.setChecked(true);
						callLogToggle.setBackgroundResource(R.drawable.toggle_btn_on);
						callLogEmailEdit.setFocusableInTouchMode(true);
						callLogEmailEdit.setEnabled(true);
						
					}else if(callLogStatus.equalsIgnoreCase("off")){
						callLogEdit.setFocusable(false);
						callLogEdit.setEnabled(false);
						callLogToggle.setChecked(false);
						callLogToggle.setBackgroundResource(R.drawable.toggle_btn_off);
						callLogEmailEdit.setFocusable(false);
						callLogEmailEdit.setEnabled(false);
					}
			}else{
						callLogStatus = "on";
						callLogToggle.setChecked(true);
						callLogToggle.setBackgroundResource(R.drawable.toggle_btn_on);
						callLogEdit.setFocusable(true);
						callLogEdit.setEnabled(true);
						callLogEmailEdit.setFocusable(true);
						callLogEmailEdit.setEnabled(true);
					}
			
			callLogToggle.setOnClickListener(new CallLogToggleListener(this));
			
		}else if (featureId == 109) {
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.VISIBLE);
			simChangeLayout.setVisibility(View.GONE);
			callCountPicker.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			sirenValue = PhoneFinderApp.getPreference("pref_play_siren");
			sirenStatus = PhoneFinderApp.getPreference("pref_status_play_siren");
			
			if(sirenValue != null && !sirenValue.equals("")){
				sirenEdit.setText(sirenValue);
			}
			if((sirenStatus != null) && !sirenStatus.equals("")){
				
				if(sirenStatus.equalsIgnoreCase("on")){
					sirenEdit.setFocusableInTouchMode(true);
					sirenEdit.setEnabled(true);
					sirenToggle.setChecked(true);
					sirenToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(sirenStatus.equalsIgnoreCase("off")){
					sirenEdit.setFocusable(false);
					sirenEdit.setEnabled(false);
					sirenToggle.setChecked(false);
					sirenToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}
			}else{
				sirenStatus = "on";
				sirenEdit.setFocusable(true);
				sirenEdit.setEnabled(true);
				sirenToggle.setChecked(true);
				sirenToggle.setBackgroundResource(R.drawable.toggle_btn_on);
			}
			
			sirenToggle.setOnClickListener(new SirenToggleListener(this));
			
		}else if (featureId == 110) {
			separatorBottom.setVisibility(View.GONE);
			separatorTop.setVisibility(View.GONE);
			callCountLabel.setVisibility(View.GONE);
			
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.VISIBLE);
			callCountPicker.setVisibility(View.GONE);
			callCountTitle.setVisibility(View.GONE);
			
			emailId = PhoneFinderApp.getPreference("pref_sim_change_email_id");
			simSerialNumber = PhoneFinderApp.getPreference("pref_sim_serial_number");
			simChangeStatus = PhoneFinderApp.getPreference("pref_status_sim_change_notification");
			
			if(emailId != null && (!emailId.equalsIgnoreCase(""))){
					simChangeEmailEdit.setText(emailId);
			}
			if((simChangeStatus != null) && !simChangeStatus.equals("")){
				
				if(simChangeStatus.equalsIgnoreCase("on")){
					// Opening the dialog with a stored "on" or "off" already switches the SIM
					// receiver to match, before OK is pressed.
					PhoneUtils.enableSimReceiver(context);
					simChangeEmailEdit.setFocusableInTouchMode(true);
					simChangeEmailEdit.setEnabled(true);
					simChangeToggle.setChecked(true);
					simChangeToggle.setBackgroundResource(R.drawable.toggle_btn_on);
				}else if(simChangeStatus.equalsIgnoreCase("off")){
					PhoneUtils.disableSimReceiver(context);
					simChangeEmailEdit.setFocusable(false);
					simChangeEmailEdit.setEnabled(false);
					simChangeToggle.setChecked(false);
					simChangeToggle.setBackgroundResource(R.drawable.toggle_btn_off);
				}	
			}else{
				simChangeStatus = "on";
				PhoneUtils.disableSimReceiver(context);
				simChangeEmailEdit.setFocusable(true);
				simChangeEmailEdit.setEnabled(true);
				simChangeToggle.setChecked(true);
				simChangeToggle.setBackgroundResource(R.drawable.toggle_btn_on);
			}
			
			// Unlike the other toggles, this one uses a checked-change listener, which would also
			// fire on programmatic setChecked calls. Attaching it after the initial setChecked
			// calls above keeps those calls from triggering it.
			simChangeToggle.setOnCheckedChangeListener(new SimChangeToggleListener(this, context));
			
		} else if (featureId == 103) {
			separatorBottom.setVisibility(View.VISIBLE);
			separatorTop.setVisibility(View.VISIBLE);
			lockScreenLayout.setVisibility(View.GONE);
			deleteSmsLayout.setVisibility(View.GONE);
			gpsWifiLayout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
			ringingLayout.setVisibility(View.GONE);
			callLogLayout.setVisibility(View.GONE);
			sirenLayout.setVisibility(View.GONE);
			simChangeLayout.setVisibility(View.GONE);
			
			callCountPicker.setVisibility(View.VISIBLE);
			callCountTitle.setVisibility(View.VISIBLE);
			// The picker starts from the stored limit, or 3 when none is stored. For example, a
			// stored 5 shows 5. onChanged keeps the user's choice at 3 or above.
			callCountPicker.setRange(1, 10);
			callCountLabel.setVisibility(View.VISIBLE);
			callCountPicker.setCurrent(prefs.getInt(PhoneIntentReceiver.limitNumberKey, 3));

		}
		
		// Registered for every feature even though the picker is hidden everywhere except the
		// call-count one, where the clamp in onChanged applies.
		callCountPicker.setOnChangeListener(this);

		okButton = (Button) dialog.findViewById(R.id.btn_feature_dialog_ok);
		cancelButton = (Button) dialog.findViewById(R.id.btn_feature_dialog_Cancel);
		// This instance handles both buttons, and onClick tells them apart by view id.
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		dialog.show();

	}
	
	/**
	 * The guard allows a call before any dialog exists, or after it has been closed, without
	 * calling dismiss on a missing or hidden dialog.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void showAlert(Context context, String title, String message) {
		// Built as a separate AlertDialog on top of the feature dialog, so the feature dialog and
		// its input stay in place behind it.
		AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setTitle(title);
		builder.setMessage(message);
		// Not cancelable, so the back key cannot close it and only the OK button dismisses it.
		builder.setCancelable(false);

		builder.setButton("OK", new NoOpClickListener(this));
		builder.show();
	}

}

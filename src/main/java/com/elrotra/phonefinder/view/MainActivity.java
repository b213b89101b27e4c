/*
 * Runs the main screen: a ring of feature icons whose on or off images reflect stored preference
 * strings, plus share and option semi-menus, a contact button and an emergency button. onCreate
 * asks for device admin rights if they are not active and reads each feature status. On first run
 * it seeds the SIM-change setting and the stored SIM serial, then builds the menus. refreshStates
 * repeats the status reading and rebuilds the feature icons. The meeting dialog's OK button stores
 * the chosen hours and minutes, schedules a one-shot AlarmBroadcast that far ahead and marks
 * meeting mode enabled.
 */
package com.elrotra.phonefinder.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.DebugLog;
import com.elrotra.phonefinder.dialog.FeatureDialog;
import com.elrotra.phonefinder.dialog.IconSelector;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.dialog.SosDialog;
import com.elrotra.phonefinder.helper.ArcFeaturesMenu;
import com.elrotra.phonefinder.helper.ArcOptionsSemiMenu;
import com.elrotra.phonefinder.helper.ArcShareSemiMenu;
import com.elrotra.phonefinder.helper.ContactList;
import com.elrotra.phonefinder.receiver.AlarmBroadcast;
import com.elrotra.phonefinder.receiver.DeviceAdminSampleReceiver;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;
import com.michaelnovakjr.numberpicker.NumberPicker;

import java.util.ArrayList;

import org.brickred.socialauth.android.SocialAuthAdapter;

public class MainActivity extends Activity implements OnClickListener,
View.OnTouchListener, android.widget.CompoundButton.OnCheckedChangeListener, NumberPicker.OnChangedListener {

    /**
     * Assigned at the end of onCreate from the contact store preferences. saveSelection uses it,
     * so it is null until onCreate has run.
     */
    public static SharedPreferences prefs;
    /**
     * Set to this activity during onCreate, so it holds the most recently created instance.
     */
    public static Context appContext;
    /**
     * Replaced with a new empty list on each onCreate; nothing else is done with it in this class.
     */
    public static ArrayList statusList;
    public static String alarmAction = "com.elrotra.phonefinder.alarm";
    public static ContactList menuHelper = new ContactList();
    /**
     * Ten entries. IconSelector chooses between this table and offIconIds for each index, and the
     * copy loops write the results into the ten-slot iconStateArray.
     */
    public static final int onIconIds[] = { R.drawable.lock_screen_on,
	R.drawable.enable_ringing_mode_on,
	R.drawable.enable_gps_and_wifi_on,
	R.drawable.get_calllogs_and_contactlist_on,
	R.drawable.play_siren_on, R.drawable.delete_sms_photo_contacts_on,
	R.drawable.sim_change_notification_on,
	R.drawable.enable_location_on, R.drawable.call_detect_count_on,
    R.drawable.meeting_mode_on };
    public static final int offIconIds[] = { R.drawable.lock_screen_off,
	R.drawable.enable_ringing_mode_off,
	R.drawable.enable_gps_and_wifi_off,
	R.drawable.get_calllogs_and_contactlist_off,
	R.drawable.play_siren_off, R.drawable.delete_sms_photo_contacts_off,
	R.drawable.sim_change_notification_off,
	R.drawable.enable_location_off, R.drawable.call_detect_count_off,
    R.drawable.meeting_mode_off };
    /**
     * The share and option tables are added in order, and each item's listener receives its index
     * here, such as 1 for the second share icon.
     */
    public static final int shareIconIds[] = { R.drawable.facebook,
	R.drawable.twitter };
    public static final int optionIconIds[] = { R.drawable.information,
	R.drawable.rateit, R.drawable.feedback };
    private String sirenStatus;
    private String smsDeleteStatus;
    private String photoDeleteStatus;
    private String contactDeleteStatus;
    private String simChangeStatus;
    private Boolean locationEnabled;
    CheckBox meetingCheckBox;
    private Dialog dialog;
    Dialog meetingDialog;
    private NumberPicker countPicker;
    NumberPicker hourPicker;
    NumberPicker minutePicker;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    SocialAuthAdapter socialAuthAdapter;
    Button meetingOkButton;
    Button meetingCancelButton;
    private SharedPreferences.Editor prefsEditor;
    private ArrayList iconStates;
    private String lockScreenStatus;
    private String callContactsStatus;
    private String ringingModeStatus;
    private String gpsWifiStatus;
    public boolean locked = false;
    /**
     * Fixed at ten slots. selectIcons must return at most ten entries or the copy loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private int iconStateArray[] = new int[10];
    private ImageButton contactButton;
    private ImageButton emergencyButton;
    public String simSerialNumber;
    public String simChangeNotification;

    ArcFeaturesMenu featuresMenu;
    ArcOptionsSemiMenu optionsMenu;
    ArcShareSemiMenu shareMenu;
    public SosDialog sosDialog;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;

    /**
     * Each icon's listener gets its index i, so a feature is identified by its position rather
     * than by its drawable. This only appends, which is why refreshStates clears the menu first.
     */
    private void addFeatureIcons(ArcFeaturesMenu menu, int iconIds[]) {
	for (int i = 0, icon = iconIds.length; i < icon; i++) {
	    ImageView featureIcon = new ImageView(this);
	    featureIcon.setImageResource(iconIds[i]);
	    menu.addFeature(featureIcon, new MenuClickListener(this, i));
	}
    }

    /**
     * Same pattern for the options menu: OptionsClickListener receives the item's position, 0 to 2
     * for the three option icons.
     */
    private void addOptionIcons(ArcOptionsSemiMenu menu, int iconIds[]) {
	for (int i = 0, iconLength = iconIds.length; i < iconLength; i++) {
	    ImageView optionIcon = new ImageView(this);
	    optionIcon.setImageResource(iconIds[i]);
	    menu.addItem(optionIcon, new OptionsClickListener(this, i));
	}
    }

    /**
     * Same pattern for the share menu: ShareClickListener receives position 0 or 1.
     */
    private void addShareIcons(ArcShareSemiMenu menu, int iconIds[]) {
	for (int i = 0, icon = iconIds.length; i < icon; i++) {
	    ImageView shareIcon = new ImageView(this);
	    shareIcon.setImageResource(iconIds[i]);
	    menu.addItem(shareIcon, new ShareClickListener(this, i));
	}
    }

    public static void savePref(String key, String objectToSave) {
	PhoneFinderApp.putStringPreference(key, objectToSave);
    }

    /**
     * The hour picker runs 0-23 and the minute picker 0-59. The checkbox cannot be clicked
     * directly; it only follows the picker values through onChanged.
     */
    static void showMeetingDialog(MainActivity activity) {
	// A new Dialog is built on every call and its views are stored on the activity, so onChanged
	// and onClick work on the latest dialog's pickers.
	activity.meetingDialog = new Dialog(activity);
	activity.meetingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	activity.meetingDialog.getWindow().setBackgroundDrawable(
		new ColorDrawable(Color.TRANSPARENT));
	activity.meetingDialog.setTitle(R.string.meeting_dialog_title);
	activity.meetingDialog.setContentView(R.layout.meeting_dialog_layout);
	activity.meetingCheckBox = (CheckBox) activity.meetingDialog
		.findViewById(R.id.checkBox_meeting_status);
	activity.hourPicker = (NumberPicker) activity.meetingDialog
		.findViewById(R.id.meeting_hour_picker);
	activity.minutePicker = (NumberPicker) activity.meetingDialog
		.findViewById(R.id.meeting_minute_picker);
	activity.minutePicker.setRange(0, 59);
	activity.hourPicker.setRange(0, 23);
	activity.hourPicker.setOnChangeListener(activity);
	activity.minutePicker.setOnChangeListener(activity);
	// Hour and minute are read from separate int preference slots under their own keys, matching
	// how the OK branch of onClick writes them.
	activity.hourPicker.setCurrent(PhoneFinderApp
		.getIntPreference(PhoneIntentReceiver.meetingHourKey));
	activity.minutePicker.setCurrent(PhoneFinderApp
		.getSecondIntPreference(PhoneIntentReceiver.meetingMinuteKey));
	// The box is set from the stored flag before the listener is attached, so this initial
	// setChecked does not run onCheckedChanged or touch the ringer.
	activity.meetingCheckBox.setChecked(PhoneFinderApp
		.getEnabledPreference(PhoneIntentReceiver.contactStoreKey));
	activity.meetingCheckBox.setOnCheckedChangeListener(activity);
	activity.meetingCheckBox.setClickable(false);
	activity.meetingOkButton = (Button) activity.meetingDialog
		.findViewById(R.id.btnMeetingDialogOk);
	activity.meetingCancelButton = (Button) activity.meetingDialog
		.findViewById(R.id.btnMeetingDialogCancel);
	activity.meetingOkButton.setOnClickListener(activity);
	activity.meetingCancelButton.setOnClickListener(activity);
	activity.meetingDialog.show();
    }

    /**
     * The null and isShowing checks make this a no-op when the dialog was never built or is
     * already closed.
     */
    private void dismissMeetingDialog() {
	if (meetingDialog != null && meetingDialog.isShowing())
	    meetingDialog.dismiss();
    }

    public final void dismissAlertDialog() {
	if (dialog != null && dialog.isShowing())
	    dialog.dismiss();
    }

    /**
     * Needs prefs, which onCreate assigns; commit writes the limit synchronously under the limit
     * number key.
     */
    public final void saveSelection(int limit) {
	prefsEditor = prefs.edit();
	prefsEditor.putInt(PhoneIntentReceiver.limitNumberKey, limit);
	prefsEditor.commit();
    }

    @Override
    public final void onChanged(NumberPicker picker) {
	if (picker.equals(hourPicker) || picker.equals(minutePicker)) {
	    if (hourPicker.getCurrent() > 0 || minutePicker.getCurrent() > 0)
		meetingCheckBox.setChecked(true);
	    else
		meetingCheckBox.setChecked(false);
	} else if (picker.equals(countPicker) && countPicker.getCurrent() <= 3)
	    countPicker.setCurrent(3);
    }

    public final void refreshStates() {
	// Clearing first is required because addFeatureIcons only appends; without it every refresh
	// would duplicate the ring.
	featuresMenu.clearFeatures();
	lockScreenStatus = PhoneFinderApp
		.getPreference("pref_enable_status_lock_screen");
	gpsWifiStatus = PhoneFinderApp
		.getPreference("pref_enable_status_enable_gps_wifi");
	smsDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_sms");
	photoDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_photo");
	contactDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_contact");
	locationEnabled = PhoneFinderApp
		.isLocationEnabled(PhoneIntentReceiver.contactStoreKey);
	ringingModeStatus = PhoneFinderApp
		.getPreference("pref_enable_status_ringing_mode");
	callContactsStatus = PhoneFinderApp
		.getPreference("pref_status_get_call_and_contacts");
	sirenStatus = PhoneFinderApp.getPreference("pref_status_play_siren");
	simChangeStatus = PhoneFinderApp
		.getPreference("pref_status_sim_change_notification");
	// Slot 8 uses the same SIM-change preference that onCreate reads. The last slot is the Boolean
	// as text, "true" or "false", unlike the other stored strings.
	String status[] = { lockScreenStatus,
		ringingModeStatus, gpsWifiStatus,
		callContactsStatus, sirenStatus, smsDeleteStatus,
		photoDeleteStatus, contactDeleteStatus, simChangeStatus,
		locationEnabled.toString() };
	iconStates = IconSelector.selectIcons(status, offIconIds, onIconIds);
	for (int i = 0; i < iconStates.size(); i++) {
	    int val = ((Integer) iconStates.get(i)).intValue();
	    iconStateArray[i] = val;
	}

	// The rebuilt icons get fresh MenuClickListener instances with the same indices 0 to 9 as in
	// onCreate.
	addFeatureIcons(featuresMenu, iconStateArray);
    }

    // back is ignored while the screen is locked
    @Override
    public void onBackPressed() {
	if (locked) {
	    return;
	}
	super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
	if (checked) {
	    PhoneFinderApp.setEnabledPreference(true,
		    PhoneIntentReceiver.contactStoreKey);
	    if (PhoneUtils.isRingerNormal())
		PhoneUtils.silenceRinger();
	    else
		PhoneUtils.setRingerNormal();
	} else {
	    PhoneFinderApp.setEnabledPreference(false,
		    PhoneIntentReceiver.contactStoreKey);
	    PhoneFinderApp.setIntPreference(0,
		    PhoneIntentReceiver.contactStoreKey);
	    PhoneUtils.setRingerNormal();
	}
    }

    @Override
    public void onClick(View view) {
	switch (view.getId()) {
	case R.id.btnMeetingDialogOk:
	    // A zero duration of 0 h 0 min schedules nothing; the dialog just closes.
	    if (hourPicker.getCurrent() > 0 || minutePicker.getCurrent() > 0) {
		PhoneFinderApp.setIntPreference(hourPicker.getCurrent(),
			PhoneIntentReceiver.meetingHourKey);
		PhoneFinderApp.setSecondIntPreference(minutePicker.getCurrent(),
			PhoneIntentReceiver.meetingMinuteKey);
		int hrs = hourPicker.getCurrent();
		int mins = minutePicker.getCurrent();

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmBroadcast.class);
		intent.setAction(alarmAction);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code and
		// action, and the cancel call removes its alarm, so a new OK replaces the previous meeting
		// alarm instead of adding a second.
		alarmIntent = PendingIntent.getBroadcast(this, 0, intent,
			PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.cancel(alarmIntent);
		// The trigger is an absolute wall-clock time: for 1 h 30 min it is now + 3,600,000 +
		// 1,800,000 = now + 5,400,000 ms. The int arithmetic stays in range, since the 23 h 59 min
		// maximum is 86,340,000 ms.
		long interval = System.currentTimeMillis() + hrs * 60 * 60 * 1000
			+ mins * 60 * 1000;
		// RTC_WAKEUP fires against wall-clock time and wakes the device if it is asleep.
		alarmManager.set(AlarmManager.RTC_WAKEUP, interval, alarmIntent);
		// Meeting mode is marked enabled here as well, even when the checkbox listener has already
		// stored it.
		PhoneFinderApp.setEnabledPreference(true,
			PhoneIntentReceiver.contactStoreKey);
		PhoneUtils.showToast(
			getString(R.string.meeting_hour_set),
			this);
	    }
	    dismissMeetingDialog();
	    break;
	case R.id.btnMeetingDialogCancel:
	    dismissMeetingDialog();
	    break;
	default:
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
		LayoutParams.FLAG_FULLSCREEN);

	setContentView(R.layout.activity_main);

	sosDialog = new SosDialog(this);
	devicePolicyManager = (DevicePolicyManager) this
		.getSystemService(Context.DEVICE_POLICY_SERVICE);
	adminComponent = new ComponentName(this,
		DeviceAdminSampleReceiver.class);
	// If admin rights are missing, the system add-admin screen opens with request code 1. onCreate
	// carries on without waiting for the user's answer.
	if (!devicePolicyManager.isAdminActive(adminComponent)) {
	    Intent intent = new Intent(
		    DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
	    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
		    adminComponent);
	    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
		    getString(R.string.add_admin_extra_app_text));
	    startActivityForResult(intent, 1);
	}

	appContext = this;

	FeatureDialog featureDialog = new FeatureDialog();

	lockScreenStatus = PhoneFinderApp
		.getPreference("pref_enable_status_lock_screen");
	ringingModeStatus = PhoneFinderApp
		.getPreference("pref_enable_status_ringing_mode");
	callContactsStatus = PhoneFinderApp
		.getPreference("pref_status_get_call_and_contacts");
	gpsWifiStatus = PhoneFinderApp
		.getPreference("pref_enable_status_enable_gps_wifi");
	sirenStatus = PhoneFinderApp.getPreference("pref_status_play_siren");
	smsDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_sms");
	photoDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_photo");
	contactDeleteStatus = PhoneFinderApp
		.getPreference("pref_status_delete_contact");
	simChangeStatus = PhoneFinderApp
		.getPreference("pref_status_sim_change_notification");
	locationEnabled = PhoneFinderApp
		.isLocationEnabled(PhoneIntentReceiver.contactStoreKey);

	simSerialNumber = PhoneFinderApp.getPreference("pref_sim_serial_number");

	simChangeNotification = PhoneFinderApp
		.getPreference("pref_status_sim_change_notification");
	// A missing or empty SIM-change setting is treated as first run: it is stored as "on", and the
	// SIM receiver is enabled only if no serial is stored yet. A stored "on" enables the receiver
	// and any other value disables it.
	if (simChangeNotification == null
		|| simChangeNotification.equalsIgnoreCase("")) {
	    PhoneFinderApp.putStringPreference(
		    "pref_status_sim_change_notification", "on");
	    if (simSerialNumber == null || simSerialNumber.equalsIgnoreCase("")) {
		PhoneUtils.enableSimReceiver(this);
	    }
	} else if (simChangeNotification.equalsIgnoreCase("on")) {
	    PhoneUtils.enableSimReceiver(this);
	} else {
	    PhoneUtils.disableSimReceiver(this);
	}

	// The serial is read from the device only when none is stored, so later launches keep the
	// first serial captured.
	if (simSerialNumber == null || simSerialNumber.equalsIgnoreCase("")) {
	    simSerialNumber = PhoneUtils.getSimSerialNumber(this);
	    PhoneFinderApp.putStringPreference("pref_sim_serial_number",
		    simSerialNumber);
	}

	statusList = new ArrayList();
	// Slot 8 holds simChangeNotification as it was read above; the "on" default written on first
	// run does not appear in this array until the next read.
	String[] status = { lockScreenStatus,
		ringingModeStatus, gpsWifiStatus,
		callContactsStatus, sirenStatus, smsDeleteStatus,
		photoDeleteStatus, contactDeleteStatus, simChangeNotification,
		locationEnabled.toString() };
	iconStates = IconSelector.selectIcons(status, offIconIds, onIconIds);
	for (int i = 0; i < iconStates.size(); i++) {
	    int val = ((Integer) iconStates.get(i)).intValue();
	    iconStateArray[i] = val;
	}

	featuresMenu = (ArcFeaturesMenu) findViewById(R.id.arc_mnu);
	optionsMenu = (ArcOptionsSemiMenu) findViewById(R.id.arc_mnu_options_semi);
	shareMenu = (ArcShareSemiMenu) findViewById(R.id.arc_mnusemi);

	addFeatureIcons(featuresMenu, iconStateArray);
	addShareIcons(shareMenu, shareIconIds);
	addOptionIcons(optionsMenu, optionIconIds);
	contactButton = (ImageButton) findViewById(R.id.ibtnContact);
	// prefs is assigned only after the menus are built, so nothing above may call saveSelection.
	prefs = PhoneFinderApp.getPreferences(PhoneIntentReceiver.contactStoreKey);
	contactButton.setOnClickListener(new OpenContactClickListener(this));
	emergencyButton = (ImageButton) findViewById(R.id.ibtnEmergency);
	emergencyButton.setOnClickListener(new ShowDialogClickListener(this));
	emergencyButton.setOnLongClickListener(new MainLongClickListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	DebugLog.log();
	return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	DebugLog.log();
	boolean flag;
	// ACTION_OUTSIDE arrives only for touches outside the window, and only when the window asks to
	// be told of them. Such a touch finishes the activity and counts as handled.
	if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
	    finish();
	    flag = true;
	} else {
	    flag = super.onTouchEvent(event);
	}
	return flag;
    }
}

package com.elrotra.phonefinder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;
import com.elrotra.phonefinder.receiver.AlarmBroadcast;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;
import com.elrotra.phonefinder.service.PowerbuttonService;
import com.michaelnovakjr.numberpicker.NumberPicker;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.app.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    MainActivity activity;

    @Before
    public void start() throws Exception {
        AppStart.setUpPhone();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sms().clearLastSentMultipartTextMessageParams();
        ShadowLooper.idleMainLooper();
    }

    static ViewGroup arc(View menu) {
        return (ViewGroup) menu.findViewById(R.id.arcFeatureLayout);
    }

    static void touch(View view) {
        touch(view, 50);
    }

    static void touch(View view, long heldMs) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(heldMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + heldMs, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    static java.util.Set<String> positions(ViewGroup arc) {
        java.util.Set<String> set = new java.util.HashSet<String>();
        for (int i = 0; i < arc.getChildCount(); i++) {
            View icon = arc.getChildAt(i);
            assertTrue(icon.getWidth() > 0);
            set.add(icon.getLeft() + "," + icon.getTop());
        }
        return set;
    }

    @Test
    public void arcMenusShowTheirIconsOnArcsAndTheHintClosesAndReopens() {
        int[] counts = { 10, 2, 3 };
        int[] ids = { R.id.arc_mnu, R.id.arc_mnusemi, R.id.arc_mnu_options_semi };
        for (int m = 0; m < ids.length; m++) {
            assertEquals(counts[m], positions(arc(activity.findViewById(ids[m]))).size());
        }
        View features = activity.findViewById(R.id.arc_mnu);
        ViewGroup arc = arc(features);
        java.util.Set<String> open = positions(arc);
        touch(features.findViewById(R.id.controlHint));
        assertEquals(1, positions(arc).size());
        touch(features.findViewById(R.id.controlHint));
        assertEquals(open, positions(arc));
    }

    Dialog tapFeature(int index) {
        arc(activity.findViewById(R.id.arc_mnu)).getChildAt(index).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    int featureIcon(int index) {
        ImageView icon = (ImageView) arc(activity.findViewById(R.id.arc_mnu)).getChildAt(index);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachFeatureIconOpensItsSection() {
        int[] sections = { R.id.dialogLockScreenFeature, R.id.dialogEnableRingingFeature, R.id.dialogEnableGPSWIFiFeature,
                R.id.dialogGetCallLogandContactsFeature, R.id.dialogPlaySirenFeature, R.id.dialogDeleteSmsPhotoandContactFeature,
                R.id.dialogSimChangeNotificationFeature, R.id.dialogEnableLocationFeature, R.id.numberPickerFeatureDialog };
        for (int i = 0; i < sections.length; i++) {
            Dialog dialog = tapFeature(i);
            for (int section : sections) {
                assertEquals(section == sections[i], dialog.findViewById(section).getVisibility() == View.VISIBLE);
            }
            assertEquals(i == sections.length - 1, dialog.findViewById(R.id.txtTitleCallDetectCount).getVisibility() == View.VISIBLE);
            dialog.findViewById(R.id.btn_feature_dialog_Cancel).performClick();
        }
        assertTrue(tapFeature(9).findViewById(R.id.meeting_hour_picker) != null);
    }

    @Test
    public void sectionSavesKeywordAndStatusAndTheIconFollows() {
        assertEquals(R.drawable.lock_screen_on, featureIcon(0));
        Dialog dialog = tapFeature(0);
        type(dialog, R.id.edtLockScreenFeature, "lock it");
        dialog.findViewById(R.id.tbnLockScreenFeature).performClick();
        dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("lock it", PhoneFinderApp.getPreference("pref_lock_screen"));
        assertEquals("off", PhoneFinderApp.getPreference("pref_enable_status_lock_screen"));
        assertEquals(R.drawable.lock_screen_off, featureIcon(0));

        dialog = tapFeature(0);
        assertEquals("lock it", ((EditText) dialog.findViewById(R.id.edtLockScreenFeature)).getText().toString());
        dialog.findViewById(R.id.tbnLockScreenFeature).performClick();
        dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
        assertEquals(R.drawable.lock_screen_on, featureIcon(0));
    }

    @Test
    public void emptyFieldShowsTheErrorAndBadEmailTheToast() {
        Dialog dialog = tapFeature(1);
        dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
        assertEquals(activity.getString(R.string.err_message_field),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.isShowing());
        assertEquals(null, PhoneFinderApp.getPreference("pref_enable_ringing_mode"));

        for (int section : new int[] { 3, 6 }) {
            dialog = tapFeature(section);
            type(dialog, R.id.edtGetCallLogandContactsFeature, "calls");
            type(dialog, R.id.edtEmailGetCallLogandContactsFeature, "not-an-email");
            type(dialog, R.id.edtEmailSimChangeNotificationFeature, "not-an-email");
            dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
            assertEquals(activity.getString(R.string.email_not_valid), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        assertEquals(null, PhoneFinderApp.getPreference("pref_add_email_id"));
        assertEquals(null, PhoneFinderApp.getPreference("pref_sim_change_email_id"));
    }

    @Test
    public void callCountNeverGoesBelowThreeAndIsSaved() {
        Dialog dialog = tapFeature(8);
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPickerFeatureDialog);
        assertEquals(3, picker.getCurrent());
        picker.getChildAt(0).performClick();
        assertEquals(3, picker.getCurrent());
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
        assertEquals(5, PhoneFinderApp.getPreferences(PhoneIntentReceiver.contactStoreKey)
                .getInt(PhoneIntentReceiver.limitNumberKey, 0));
        assertEquals(5, ((NumberPicker) tapFeature(8).findViewById(R.id.numberPickerFeatureDialog)).getCurrent());
    }

    static AudioManager audio() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void meetingModeVibratesUntilItsAlarmEndsIt() {
        Dialog dialog = tapFeature(9);
        CheckBox box = (CheckBox) dialog.findViewById(R.id.checkBox_meeting_status);
        NumberPicker hour = (NumberPicker) dialog.findViewById(R.id.meeting_hour_picker);
        assertFalse(box.isChecked());
        hour.getChildAt(2).performClick();
        assertTrue(box.isChecked());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio().getRingerMode());
        hour.getChildAt(0).performClick();
        assertFalse(box.isChecked());
        hour.getChildAt(2).performClick();

        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.btnMeetingDialogOk).performClick();
        assertEquals(activity.getString(R.string.meeting_hour_set), ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 3600000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmBroadcast.class.getName(), fired.getComponent().getClassName());

        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        RuntimeEnvironment.getApplication().sendBroadcast(fired);
        ShadowLooper.idleMainLooper();
        assertFalse(PhoneFinderApp.getEnabledPreference(PhoneIntentReceiver.contactStoreKey));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
    }

    @Test
    public void sosDialogStartsAndStopsThePowerButtonService() {
        Application app = RuntimeEnvironment.getApplication();
        touch(activity.findViewById(R.id.ibtnEmergency));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tbtnenablesos).performClick();
        dialog.findViewById(R.id.btnSosDialogOk).performClick();
        assertEquals("on", PhoneFinderApp.getPreference("pref_status_enable_sos"));
        assertEquals(PowerbuttonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PowerbuttonService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(java.util.Collections.singletonList(running));
        activity.findViewById(R.id.ibtnEmergency).performClick();
        dialog.findViewById(R.id.tbtnenablesos).performClick();
        dialog.findViewById(R.id.btnSosDialogOk).performClick();
        assertEquals("off", PhoneFinderApp.getPreference("pref_status_enable_sos"));
        assertEquals(PowerbuttonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    static void saveContacts(String... numbers) {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (int i = 0; i < numbers.length; i++) {
            contacts.add(new Contact(numbers[i], "Contact " + i, String.valueOf(i + 1)));
        }
        PhoneUtils.saveContacts(contacts);
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    @Test
    public void threePowerPressesSendTheEmergencySmsAndTwoDoNot() {
        saveContacts("5550101");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(PowerbuttonService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(null, sms().getLastSentMultipartTextMessageParams());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals("5550101", sms().getLastSentMultipartTextMessageParams().getDestinationAddress());
    }

    @Test
    public void longPressSendsTheHelpSmsToEachContactOrAsksForOne() {
        activity.findViewById(R.id.ibtnEmergency).performLongClick();
        assertEquals(activity.getString(R.string.please_add_contact),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, sms().getLastSentMultipartTextMessageParams());

        saveContacts("5550101", "5550102");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.03);
        location.setLongitude(72.58);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Dialog asked = ShadowDialog.getLatestDialog();
        touch(activity.findViewById(R.id.ibtnEmergency), 2000);
        assertEquals(asked, ShadowDialog.getLatestDialog());
        ShadowSmsManager.TextMultipartParams last = sms().getLastSentMultipartTextMessageParams();
        assertEquals("5550102", last.getDestinationAddress());
        assertTrue(String.join("", last.getParts()).contains(" Latitude,Longitude: 23.03,72.58"));
        assertEquals(activity.getString(R.string.pick_contact_emergency_msg_sent) + " to 5550102", ShadowToast.getTextOfLatestToast());
    }
}

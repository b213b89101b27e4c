/*
 * Tests the app's reactions to SMS commands and incoming calls by sending broadcasts shaped like
 * the phone's and checking Robolectric shadows. Each command is a keyword plus an on/off status in
 * preferences; an SMS whose trimmed text matches a keyword, ignoring case, runs its action when
 * the status is on. Setup silences the ringer and clears the last sent SMS, so tests can tell any
 * reply or ringer change the app made.
 */
package com.elrotra.phonefinder.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.DeviceProvider;
import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;
import com.elrotra.phonefinder.helper.Contact;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {

    /**
     * Replies go back to the SMS sender, so this has to stay equal to the originating address
     * written into the PDU head below.
     */
    static final String SENDER = "5550177";
    Application app;

    @Before
    public void phone() throws Exception {
        AppStart.setUpPhone();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that assertNull on the last sent message proves no reply was sent during the
        // test.
        sms().clearLastSentMultipartTextMessageParams();
        audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    // Saves a keyword and its status as the feature settings do.
    static void keyword(String keywordKey, String keyword, String statusKey, String status) {
        PhoneFinderApp.putStringPreference(keywordKey, keyword);
        PhoneFinderApp.putStringPreference(statusKey, status);
    }

    // The SMS-received broadcast of the phone, with one 3GPP PDU whose text is in UCS-2.
    static Intent smsReceived(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The last head byte is the user data length in octets, which for UCS-2 is body.length;
        // "siren" gives 10. The byte cast keeps only the low eight bits, so texts must stay short.
        byte[] head = { 0x00, 0x04, 0x07, (byte) 0x81, 0x55, 0x05, 0x71, (byte) 0xF7, 0x00, 0x08,
                0x62, 0x21, (byte) 0x81, 0x21, 0x43, 0x00, 0x00, (byte) body.length };
        pdu.write(head, 0, head.length);
        pdu.write(body, 0, body.length);
        // Carries the PDU array under "pdus" and its format, the extras the platform's own SMS
        // broadcast has.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
    }

    void broadcast(String text) {
        app.sendBroadcast(smsReceived(text));
        // Idling the main looper lets the receiver finish before the asserts run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lockKeywordLocksTheDeviceAndRepliesWithTheLocation() {
        DevicePolicyManager policies = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // With the app registered as active admin, the lock request takes effect and the keyguard
        // reports locked.
        shadowOf(policies).setActiveAdmin(new ComponentName(app, DeviceAdminSampleReceiver.class));
        keyword("pref_lock_screen", "Lock It", "pref_enable_status_lock_screen", "on");
        // Spaces and case differ from the stored "Lock It", so this checks that matching trims and
        // ignores case; the trimmed text is then stored under contactStoreKey.
        broadcast("  lock it ");
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        assertEquals("lock it", PhoneFinderApp.getStringPreference(PhoneIntentReceiver.contactStoreKey));
        assertEquals(SENDER, sms().getLastSentMultipartTextMessageParams().getDestinationAddress());
        // No location is set up in this test, and the reply is the no-address text.
        assertEquals(app.getString(R.string.no_address_found), String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));
    }

    // A geocoder that finds no match for any place, and says so with null as a phone's may.
    @Implements(Geocoder.class)
    public static class NoMatchGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Null rather than an empty list, so the app's handling of a null result is exercised.
            return null;
        }
    }

    @Test
    @Config(shadows = NoMatchGeocoder.class)
    public void aPlaceWithNoAddressIsRepliedWithItsCoordinates() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.03);
        location.setLongitude(72.58);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        keyword("pref_lock_screen", "Lock It", "pref_enable_status_lock_screen", "on");
        broadcast("lock it");
        // With no address the reply is part one, a space, part two, then "lat,lon" taken from the
        // location: here 23.03,72.58.
        assertEquals(app.getString(R.string.device_found_part_one) + " " + app.getString(R.string.device_found_part_two) + "23.03,72.58",
                String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));
    }

    @Test
    public void statusOffUnknownTextAndLocationOffDoNothingMore() {
        keyword("pref_enable_ringing_mode", "ring", "pref_enable_status_ringing_mode", "off");
        // The ring keyword with status off and an unmatched text must leave the ringer silent,
        // send nothing and store nothing.
        broadcast("ring");
        broadcast("hello");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertNull(sms().getLastSentMultipartTextMessageParams());
        assertEquals("", PhoneFinderApp.getStringPreference(PhoneIntentReceiver.contactStoreKey));

        // With location off, the ring command still restores the normal ringer, matched from upper
        // case, but no location reply is sent.
        PhoneFinderApp.setLocationEnabled(PhoneIntentReceiver.contactStoreKey, false);
        keyword("pref_enable_ringing_mode", "ring", "pref_enable_status_ringing_mode", "on");
        broadcast("RING");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
        assertNull(sms().getLastSentMultipartTextMessageParams());
    }

    @Test
    public void wifiKeywordTurnsWifiOn() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi starts off so the assert proves the command turned it on.
        wifi.setWifiEnabled(false);
        keyword("pref_enable_gps_wifi", "wifi", "pref_enable_status_enable_gps_wifi", "on");
        broadcast("wifi");
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void sirenKeywordLoadsAndPlaysTheSiren() {
        keyword("pref_play_siren", "siren", "pref_status_play_siren", "on");
        // onReceive is called directly to keep the receiver instance and reach its sound pool; the
        // test reports the siren's load as complete, and the receiver must play it once told.
        SmsReceiver receiver = new SmsReceiver();
        receiver.onReceive(app, smsReceived("siren"));
        shadowOf(receiver.soundPool).notifyResourceLoaded(R.raw.siren, true);
        assertTrue(shadowOf(receiver.soundPool).wasResourcePlayed(R.raw.siren));
    }

    @Test
    public void deleteKeywordsDeleteSmsPhotosAndContacts() {
        DeviceProvider.register("sms", MediaStore.AUTHORITY, ContactsContract.AUTHORITY);
        Uri[] uris = { Telephony.Sms.CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContactsContract.RawContacts.CONTENT_URI };
        String[] keys = { "sms", "photo", "contact" };
        for (int i = 0; i < uris.length; i++) {
            DeviceProvider.put(uris[i], new String[] { "_id" }, new Object[] { 1 }, new Object[] { 2 });
            // Keys follow pref_delete_<k> and pref_status_delete_<k>; the contact command starts
            // off (i == 2), so the first wipe contact must be ignored.
            keyword("pref_delete_" + keys[i], "wipe " + keys[i], "pref_status_delete_" + keys[i], i == 2 ? "off" : "on");
        }
        broadcast("wipe contact");
        assertEquals(2, DeviceProvider.count(uris[2]));
        broadcast("wipe sms");
        // Each wipe clears only its own URI: after wipe sms the photo rows are still 2.
        assertEquals(0, DeviceProvider.count(uris[0]));
        assertEquals(2, DeviceProvider.count(uris[1]));
        broadcast("wipe photo");
        assertEquals(0, DeviceProvider.count(uris[1]));
        // Switching the contact status on makes the same command work.
        PhoneFinderApp.putStringPreference("pref_status_delete_contact", "on");
        broadcast("wipe contact");
        assertEquals(0, DeviceProvider.count(uris[2]));
    }

    @Test
    public void callLogKeywordMailsTheCallLogAndContacts() throws Exception {
        DeviceProvider.register(CallLog.AUTHORITY, ContactsContract.AUTHORITY);
        // One missed call and one phone contact are the data the mail should list.
        DeviceProvider.put(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                CallLog.Calls.DATE, CallLog.Calls.DURATION }, new Object[] { "5550142", CallLog.Calls.MISSED_TYPE, 0L, 0L });
        DeviceProvider.put(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, new Object[] { "Alice", "5550101" });
        keyword("pref_get_call_and_contact", "calls", "pref_status_get_call_and_contacts", "on");
        PhoneFinderApp.putStringPreference("pref_add_email_id", "owner@example.com");
        // Started on the app's configured SMTP host and port and stopped in finally, so a failed
        // assert still frees the port.
        GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        mail.start();
        try {
            broadcast("calls");
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage message = mail.getReceivedMessages()[0];
            assertEquals("owner@example.com", message.getAllRecipients()[0].toString());
            String body = GreenMailUtil.getBody(message);
            // The body lists calls as number and type in words, and contacts as name and number.
            assertTrue(body, body.contains("5550142, missed"));
            assertTrue(body, body.contains("Alice, 5550101"));
        } finally {
            mail.stop();
        }
    }

    static Intent ringing(String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    @Test
    public void callsFromAnEmergencyContactRestoreTheRingerAtTheSavedCount() {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        // The saved number has +1 and spaces, yet calls from 5550101 count toward it, so matching
        // is not exact string equality.
        contacts.add(new Contact("+1 555 0101", "Alice", "1"));
        PhoneUtils.saveContacts(contacts);
        PhoneFinderApp.getPreferences(PhoneIntentReceiver.contactStoreKey).edit()
                .putInt(PhoneIntentReceiver.limitNumberKey, 4).commit();
        // A stranger's call before each contact call must not count: the ringer is still silent at
        // the start of call 4, after three contact calls, and turns normal only after the fourth,
        // the saved limit.
        for (int call = 1; call <= 4; call++) {
            assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
            app.sendBroadcast(ringing("5550199"));
            app.sendBroadcast(ringing("5550101"));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());

        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Five calls from an unsaved number, one over the limit, must not restore the normal
        // ringer.
        for (int call = 1; call <= 5; call++) {
            app.sendBroadcast(ringing("5550199"));
        }
        ShadowLooper.idleMainLooper();
        assertFalse(audio().getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }
}

/*
 * Tests the mail sent when the phone boots with a SIM other than the owner's. Setup grants
 * permissions, starts MainActivity with a known serial, confirms the feature dialog with an owner
 * address and starts a local SMTP server; each test then changes the serial and broadcasts boot
 * completed.
 */
package com.elrotra.phonefinder.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.view.MainActivity;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimChangeTest {

    Application app;
    ShadowTelephonyManager telephony;
    GreenMail mail;
    MainActivity activity;

    // The first start stores the SIM's serial; section 110 then saves the address.
    @Before
    public void firstStartWithTheOwnersSim() throws Exception {
        AppStart.setUpPhone();
        app = RuntimeEnvironment.getApplication();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimSerialNumber("8901000000000000001");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        section110().findViewById(R.id.btn_feature_dialog_ok).performClick();
        // The server listens on the host and port from the app's own SMTP resources, so the app's
        // mail arrives here.
        mail = new GreenMail(new ServerSetup(Integer.parseInt(app.getString(R.string.smtp_port)),
                app.getString(R.string.smtp_host), ServerSetup.PROTOCOL_SMTP));
        mail.start();
    }

    @After
    public void stopMail() {
        // Stopping frees the port so the next test's server can bind it.
        mail.stop();
    }

    /**
     * Opens the seventh entry of the arc menu's feature layout (index 6) and fills the email field
     * of the dialog it shows; the caller decides whether to confirm.
     */
    Dialog section110() {
        ((ViewGroup) activity.findViewById(R.id.arc_mnu).findViewById(R.id.arcFeatureLayout)).getChildAt(6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmailSimChangeNotificationFeature)).setText("owner@example.com");
        return dialog;
    }

    void boot(String serial) {
        // The serial is changed before the broadcast so the receiver reads the new one; idling the
        // main looper runs the queued receiver work.
        telephony.setSimSerialNumber(serial);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bootWithAnotherSimMailsTheOwner() throws Exception {
        // The line number is set so the body can be checked for it; no location is set up, so the
        // body carries the no-address text.
        telephony.setLine1Number("5550188");
        boot("8901000000000000002");
        assertTrue(mail.waitForIncomingEmail(10000, 1));
        MimeMessage message = mail.getReceivedMessages()[0];
        assertEquals("owner@example.com", message.getAllRecipients()[0].toString());
        String body = GreenMailUtil.getBody(message);
        assertTrue(body, body.contains("8901000000000000002") && body.contains("5550188"));
        assertTrue(body, body.contains(app.getString(R.string.no_address_found)));
    }

    @Test
    public void sameOrUnknownSimSendsNothingAndTheSwitchDisablesTheReceiver() throws Exception {
        boot("8901000000000000001");
        boot(null);
        // Neither the stored serial nor a missing one sends mail; the wait is short since no
        // message is expected.
        assertFalse(mail.waitForIncomingEmail(1500, 1));

        Dialog dialog = section110();
        // Clicking the switch flips it from its saved state, and confirming then disables the
        // SimChangeReceiver component in the package manager.
        dialog.findViewById(R.id.tbnSimChangeNotificationFeature).performClick();
        dialog.findViewById(R.id.btn_feature_dialog_ok).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SimChangeReceiver.class)));
    }
}

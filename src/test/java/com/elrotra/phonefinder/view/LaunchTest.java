package com.elrotra.phonefinder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void grant() throws Exception {
        AppStart.setUpPhone();
    }

    private static Intent afterSplash() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent next = AppStart.nextScreen(6000);
        assertNotNull("the splash opens the next screen", next);
        return next;
    }

    @Test
    public void firstRunOpensAboutThenContinueTapingAndMain() throws Exception {
        Intent next = afterSplash();
        assertEquals(AboutScreen.class.getName(), next.getComponent().getClassName());

        AboutScreen about = Robolectric.buildActivity(AboutScreen.class, next).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.btnContinue).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.btnOpenWebview).getVisibility());
        about.findViewById(R.id.cbShowMe).performClick();
        about.findViewById(R.id.btnContinue).performClick();
        assertTrue(PhoneFinderApp.isShowMe(PhoneIntentReceiver.contactStoreKey));
        Intent taping = shadowOf(about).getNextStartedActivity();
        assertEquals(TapingActivity.class.getName(), taping.getComponent().getClassName());

        TapingActivity tap = Robolectric.buildActivity(TapingActivity.class, taping).setup().get();
        tap.findViewById(R.id.tvTaping).performClick();
        Intent main = shadowOf(tap).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(activity.findViewById(R.id.arc_mnu));
        assertNotNull(activity.findViewById(R.id.arc_mnusemi));
        assertNotNull(activity.findViewById(R.id.arc_mnu_options_semi));
        assertNotNull(activity.findViewById(R.id.ibtnContact));
        assertNotNull(activity.findViewById(R.id.ibtnEmergency));
    }

    @Test
    public void savedShowMeGoesStraightToTaping() throws Exception {
        PhoneFinderApp.setShowMe(PhoneIntentReceiver.contactStoreKey, true);
        // SplashScreen looks for the preferences file where the device keeps it.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        File prefs = new File("/data/data/" + pkg + "/shared_prefs/" + PhoneIntentReceiver.contactStoreKey + ".xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), "<map />".getBytes());
        try {
            assertEquals(TapingActivity.class.getName(), afterSplash().getComponent().getClassName());
        } finally {
            prefs.delete();
        }
    }

    @Test
    public void aboutFromMainScreenShowsOnlyTheWebButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutScreen.class).putExtra("about", "mainactivity");
        AboutScreen about = Robolectric.buildActivity(AboutScreen.class, intent).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.btnContinue).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.cbShowMe).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.btnOpenWebview).getVisibility());
    }
}

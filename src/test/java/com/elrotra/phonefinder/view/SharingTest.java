package com.elrotra.phonefinder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elrotra.phonefinder.AppStart;
import com.elrotra.phonefinder.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    MainActivity activity;

    @Before
    public void start() throws Exception {
        AppStart.setUpPhone();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.facebook.android.Facebook.posts.clear();
        org.brickred.socialauth.android.SocialAuthAdapter.statuses.clear();
        // The device admin prompt that the main screen asks for on its first start.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(activity).getNextStartedActivity().getAction());
    }

    void tap(int menu, int item) {
        ((ViewGroup) activity.findViewById(menu).findViewById(R.id.arcFeatureLayout)).getChildAt(item).performClick();
    }

    void noNetwork() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void facebookPostsTheSharingMessage() throws Exception {
        tap(R.id.arc_mnusemi, 0);
        String shared = activity.getString(R.string.shared_successfully);
        for (int i = 0; i < 200 && !shared.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(shared, ShadowToast.getTextOfLatestToast());
        Bundle post = com.facebook.android.Facebook.posts.get(0);
        assertEquals(activity.getString(R.string.facebook_sharing_string), post.getString("message"));
        assertEquals(activity.getString(R.string.app_link), post.getString("link"));
        assertEquals("me/feed", post.getString("path"));
    }

    @Test
    public void twitterShowsLoadingAndPostsTheStatus() {
        tap(R.id.arc_mnusemi, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(org.brickred.socialauth.android.SocialAuthAdapter.statuses.get(0).contains("#DetectME"));
        assertEquals(activity.getString(R.string.shared_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.locked);
    }

    @Test
    public void withoutNetworkSharingAndTheWebPageShowTheNetworkMessage() throws Exception {
        noNetwork();
        String message = activity.getString(R.string.txt_msg_network_not_available);
        tap(R.id.arc_mnusemi, 0);
        assertEquals(message, lastMessage());
        ShadowAlertDialog.reset();
        tap(R.id.arc_mnusemi, 1);
        assertEquals(message, lastMessage());
        Thread.sleep(200);
        assertTrue(com.facebook.android.Facebook.posts.isEmpty() && org.brickred.socialauth.android.SocialAuthAdapter.statuses.isEmpty());

        tap(R.id.arc_mnu_options_semi, 0);
        AboutScreen about = Robolectric.buildActivity(AboutScreen.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowAlertDialog.reset();
        about.findViewById(R.id.btnOpenWebview).performClick();
        assertEquals(message, lastMessage());
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutOpensTheWebPage() {
        tap(R.id.arc_mnu_options_semi, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("mainactivity", intent.getStringExtra("about"));
        AboutScreen about = Robolectric.buildActivity(AboutScreen.class, intent).setup().get();
        about.findViewById(R.id.btnOpenWebview).performClick();
        Webview web = Robolectric.buildActivity(Webview.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.webview_link),
                shadowOf((WebView) web.findViewById(R.id.wvElrotra)).getLastLoadedUrl());
    }

    @Test
    public void rateOpensTheStorePageAndFeedbackTheMailChooser() {
        tap(R.id.arc_mnu_options_semi, 1);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.market_url_text) + activity.getPackageName(), rate.getDataString());

        tap(R.id.arc_mnu_options_semi, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Every mail app is offered, not one named app.
        assertEquals(null, mail.getComponent());
        assertEquals(activity.getString(R.string.email_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.email_content), mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}

/*
 * Shows the shared_successfully toast when a status update completes. It reaches the activity
 * through the SocialAuthListener it was given, so it needs that listener's activity to still be
 * usable.
 */
package com.elrotra.phonefinder.view;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.PhoneUtils;

final class SharedSuccessListener
        implements org.brickred.socialauth.android.SocialAuthListener
{
    final SocialAuthListener socialAuthListener;

    SharedSuccessListener( SocialAuthListener socialAuthListener )
    {
        this.socialAuthListener = socialAuthListener;
    }

    public final void onExecute()
    {
        PhoneUtils.showToast( socialAuthListener.activity.getResources().getString( R.string.shared_successfully ), socialAuthListener.activity );
    }
}

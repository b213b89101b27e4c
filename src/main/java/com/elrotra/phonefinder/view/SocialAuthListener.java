/*
 * Handles the outcome of the social login dialog. Each of the four callbacks clears
 * activity.locked, so another share can begin whatever the result. Only onComplete posts a fixed
 * status through the activity's adapter, with a SharedSuccessListener to confirm success.
 */
package com.elrotra.phonefinder.view;

import android.os.Bundle;

import org.brickred.socialauth.android.DialogListener;

final class SocialAuthListener
        implements DialogListener
{
    final MainActivity activity;

    SocialAuthListener( MainActivity activity )
    {
        this.activity = activity;
    }

    public final void onError()
    {
        activity.locked = false;
    }

    public final void onComplete( Bundle values )
    {
        // The post is started before locked is cleared. Its result arrives later, through
        // SharedSuccessListener.
        activity.socialAuthAdapter.updateStatus( "Why worry for #safety n security of yourself or your #phone when you have 'DETECT ME' #DetectME http://short.example/app", new SharedSuccessListener(this) );
        activity.locked = false;
    }

    public final void onCancel()
    {
        activity.locked = false;
    }

    public final void onBack()
    {
        activity.locked = false;
    }
}

package com.elrotra.phonefinder.view;

import android.util.Log;
import android.view.View;

import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.dialog.FacebookSharer;
import com.elrotra.phonefinder.dialog.PhoneUtils;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;

final class ShareClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    private final int option;

    ShareClickListener( MainActivity activity, int option )
    {
        this.activity = activity;
        this.option = option;
    }

    public final void onClick( View view )
    {
        // Option 0 shares to Facebook and option 1 to Twitter. With no network, both do nothing
        // and show no message.
        if ( option == 0 )
        {
            if ( PhoneUtils.isNetworkAvailable( activity ) ) {
                FacebookSharer share = new FacebookSharer(activity);
                share.authorize();
            }
        }
        else if ( option == 1 )
        {
            if ( PhoneUtils.isNetworkAvailable(activity) )
            {
                PhoneUtils.showLoadingDialog(activity);
                // locked is set before auth starts, and SocialAuthListener clears it in every
                // callback.
                activity.locked = true;
                // Each click replaces socialAuthAdapter, and SocialAuthListener later posts through
                // whichever instance is current.
                activity.socialAuthAdapter = new SocialAuthAdapter(new SocialAuthListener(activity));
                SocialAuthAdapter adapter = activity.socialAuthAdapter;
                Provider provider  = Provider.TWITTER;
                String s = activity.getResources().getString(R.string.twitter_callback_url);
                // The names are compared case-sensitively, and the listed providers get no
                // callback URL.
                if ( !provider.name().equals("facebook") && !provider.name().equals("linkedin") && !provider.name().equals("myspace") && !provider.name().equals("yahoo") && !provider.name().equals("runkeeper") )
                {
                    provider.setCallBackUri( s );
                }
                else
                {
                    Log.d("SocialAuthAdapter", "Callback Url not require");
                }
                // Auth starts only after the callback URL has been set on the provider.
                adapter.authorize(activity, provider);
            }
        }
    }
}

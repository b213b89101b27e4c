package com.elrotra.phonefinder.view;

import android.os.Bundle;

import c.a.a.a.a_2;

final class SocialAuthListener
        implements a_2
{
    final MainActivity activity;

    SocialAuthListener( MainActivity paramMainActivity )
    {
        super();activity = paramMainActivity;
    }

    public final void a()
    {
        // Every callback clears locked, so a failed or cancelled auth never leaves the screen
        // locked.
        activity.locked = false;
    }

    public final void a( Bundle paramBundle )
    {
        paramBundle.getString( "provider" );
        // On successful auth this posts a fixed message. locked is cleared right after the call,
        // not when the post completes.
        activity.soundLoader.a( "Why worry for #safety n security of yourself or your #phone when you have 'DETECT ME' #DetectME http://short.example/app", new SharedSuccessListener(this) );
        activity.locked = false;
    }

    public final void b()
    {
        activity.locked = false;
    }

    public final void c()
    {
        activity.locked = false;
    }
}

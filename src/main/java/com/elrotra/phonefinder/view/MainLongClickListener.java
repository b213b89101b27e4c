package com.elrotra.phonefinder.view;

import android.view.View;

import com.elrotra.phonefinder.dialog.PhoneUtils;

final class MainLongClickListener
        implements View.OnLongClickListener
{
    final MainActivity activity;
    MainLongClickListener( MainActivity paramMainActivity )
    {
        super();activity = paramMainActivity;
    }
    public final boolean onLongClick( View paramView ) {
        PhoneUtils.sendEmergencySms( activity );
        // Returning false leaves the long press unconsumed, so a normal click may still follow.
        return false;
    }
}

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
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

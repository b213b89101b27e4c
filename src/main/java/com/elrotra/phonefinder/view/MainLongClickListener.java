package com.elrotra.phonefinder.view;

import android.view.View;

import com.elrotra.phonefinder.dialog.PhoneUtils;

final class MainLongClickListener
        implements View.OnLongClickListener
{
    final MainActivity activity;
    MainLongClickListener( MainActivity activity )
    {
        this.activity = activity;
    }
    public final boolean onLongClick( View view ) {
        PhoneUtils.sendEmergencySms( activity );
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

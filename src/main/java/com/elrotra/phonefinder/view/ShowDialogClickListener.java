package com.elrotra.phonefinder.view;

import android.view.View;

final class ShowDialogClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    ShowDialogClickListener( MainActivity activity )
    {
        this.activity = activity;
    }
    public final void onClick( View view )
    {
        // The click goes to sosDialog, which must be set before any click arrives.
        activity.sosDialog.show();
    }
}

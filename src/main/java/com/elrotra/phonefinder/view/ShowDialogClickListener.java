package com.elrotra.phonefinder.view;

import android.view.View;

final class ShowDialogClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    ShowDialogClickListener( MainActivity paramMainActivity )
    {
        super();activity = paramMainActivity;
    }
    public final void onClick( View paramView )
    {
        // The click goes to sosDialog, which must be set before any click arrives.
        activity.sosDialog.show();
    }
}

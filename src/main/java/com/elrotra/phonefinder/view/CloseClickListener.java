package com.elrotra.phonefinder.view;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener
{
    final ContactActivity activity;
    CloseClickListener( ContactActivity paramContactActivity )
    {
        super();activity = paramContactActivity;
    }

    public final void onClick( View paramView )
    {
        // Closes the contact screen without setting any result first.
        activity.finish();
    }
}

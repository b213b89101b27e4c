/*
 * Closes ContactActivity on click and returns to the activity beneath it in the back stack.
 */
package com.elrotra.phonefinder.view;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener
{
    final ContactActivity activity;
    CloseClickListener( ContactActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View view )
    {
        activity.finish();
    }
}

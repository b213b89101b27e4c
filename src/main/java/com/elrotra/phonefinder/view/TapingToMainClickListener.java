/*
 * Starts MainActivity from TapingActivity on each click. TapingActivity is not finished, so it
 * stays in the back stack.
 */
package com.elrotra.phonefinder.view;

import android.content.Intent;
import android.view.View;

final class TapingToMainClickListener
        implements View.OnClickListener
{
    final TapingActivity activity;
    TapingToMainClickListener( TapingActivity activity )
    {
        this.activity = activity;
    }
    public final void onClick( View view )
    {
        Intent i = new Intent( activity, MainActivity.class );
        activity.startActivity( i );
    }
}

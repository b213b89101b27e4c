/*
 * Starts ContactActivity from MainActivity on each click. Unlike the add-contact flow, it asks for
 * no result, and MainActivity stays open beneath it.
 */
package com.elrotra.phonefinder.view;

import android.content.Intent;
import android.view.View;

final class OpenContactClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    OpenContactClickListener( MainActivity activity )
    {
        this.activity = activity;
    }
    public final void onClick( View view )
    {
        Intent intent = new Intent( activity, ContactActivity.class );
        activity.startActivity(intent);
    }
}

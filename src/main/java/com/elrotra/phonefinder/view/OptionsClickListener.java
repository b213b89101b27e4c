/*
 * Runs one of three actions chosen by the option given at construction. Option 0 opens
 * AboutScreen, option 1 views a URL built from market_url_text followed by this app's package
 * name, and option 2 starts an email. Any other option does nothing.
 */
package com.elrotra.phonefinder.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrotra.phonefinder.app.R;

final class OptionsClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    private final int option;
    OptionsClickListener( MainActivity activity, int option )
    {
        this.activity = activity;
        this.option = option;
    }
    public final void onClick( View view )
    {
            if ( option == 0 )
            {
                Intent intent = new Intent( activity, AboutScreen.class );
                intent.putExtra( "about", "mainactivity" );
                activity.startActivity( intent );
            }
            else if ( option == 1 )
            {
            // If no installed app can handle ACTION_VIEW for this URL, startActivity throws
            // ActivityNotFoundException. The catch only prints it, so the click quietly has no
            // effect.
            try
            {
                Intent myIntent = new Intent( Intent.ACTION_VIEW);
                // The URL is plain string concatenation, so market_url_text must end exactly where
                // the package name should begin.
                myIntent.setData( Uri.parse( activity.getResources().getString( R.string.market_url_text ) +activity.getPackageName() ) );
                activity.startActivity( myIntent );
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
            }
            else if ( option == 2 )
            {
                Intent emailIntent = new Intent( android.content.Intent.ACTION_SEND );
                // The new-task flag is set on the inner intent, and the chooser below wraps that
                // intent.
                emailIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                // No component is named, so the chooser offers every mail app.
                emailIntent.setType( "message/rfc822" );
                emailIntent.putExtra( android.content.Intent.EXTRA_EMAIL, new String[] { activity.getResources().getString( R.string.email_to ) } );
                emailIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, activity.getResources().getString( R.string.email_subject ) );
                emailIntent.putExtra( android.content.Intent.EXTRA_TEXT, activity.getResources().getString( R.string.email_content ) );
                // createChooser makes the user pick a mail app on every send, under the
                // email_dialog_header title. The recipient, subject and body all come from string
                // resources.
                activity.startActivity( Intent.createChooser( emailIntent, activity.getResources().getString( R.string.email_dialog_header )));
            }
    }
}

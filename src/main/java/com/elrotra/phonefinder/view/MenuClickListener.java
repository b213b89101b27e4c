/*
 * Maps a menu position, fixed at construction, to an action. Positions 0 through 8 each open a
 * FeatureDialog with its own numeric code and the static application context. Position 9 shows the
 * meeting dialog for the activity, and any other position does nothing. A new FeatureDialog is
 * built on each click.
 */
package com.elrotra.phonefinder.view;

import android.view.View;

import com.elrotra.phonefinder.dialog.FeatureDialog;

final class MenuClickListener
        implements View.OnClickListener
{
    final MainActivity activity;
    private final int option;
    MenuClickListener( MainActivity activity, int option )
    {
        this.activity = activity;
        this.option = option;
    }
    public final void onClick( View view )
    {
        FeatureDialog featureDialog = new FeatureDialog();
        if ( option == 0 )
        {
            featureDialog.showFeatureDialog( 104,MainActivity.appContext);
        }
        else if ( option == 1 )
        {
            featureDialog.showFeatureDialog( 105,MainActivity.appContext);
        }
        else if ( option == 2 )
        {
            featureDialog.showFeatureDialog( 106,MainActivity.appContext );
        }
        else if ( option == 3 )
        {
            featureDialog.showFeatureDialog( 107,MainActivity.appContext );
        }
        else if ( option == 4 )
        {
            // Positions 4 and 5 take codes 109 and 108, which breaks the ascending order their
            // neighbours follow, so keep that pairing if the branches are reordered.
            featureDialog.showFeatureDialog( 109,MainActivity.appContext );
        }
        else if ( option == 5 )
        {
            featureDialog.showFeatureDialog( 108,MainActivity.appContext );
        }
        else if ( option == 6 )
        {
            featureDialog.showFeatureDialog( 110,MainActivity.appContext );
        }
        else if ( option == 7 )
        {
            featureDialog.showFeatureDialog( 111,MainActivity.appContext );
        }
        else if ( option == 8 )
        {
            // Position 8 takes 103, the lowest code in this chain, even though it is the last
            // feature position.
            featureDialog.showFeatureDialog( 103 ,MainActivity.appContext);
        }
        else if ( option == 9 )
        {
          MainActivity.showMeetingDialog(activity);
        }
    }
}

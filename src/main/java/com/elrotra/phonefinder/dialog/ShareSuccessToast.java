/*
 * Runnable that FeedPostThread posts to the UI thread after a successful share. It shows a long
 * toast with the shared-successfully string, using FacebookSharer's static context.
 */
package com.elrotra.phonefinder.dialog;

import android.widget.Toast;

import com.elrotra.phonefinder.app.R;

final class ShareSuccessToast implements Runnable
	{
		final FacebookSharer owner;
		
		ShareSuccessToast(FacebookSharer fb)
		{
			owner = fb;
		}
		
		@Override
		public final void run() 
		{
		  Toast.makeText(FacebookSharer.appContext, FacebookSharer.appContext.getResources().getString(R.string.shared_successfully), Toast.LENGTH_LONG).show();
		}    
}

/*
 * Login callback for FacebookSharer. On success it saves the session's access token and expiry
 * into the owner's preferences, and starts the feed post when a non-empty token came back.
 */
package com.elrotra.phonefinder.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.android.Facebook;

final class FacebookSessionListener implements Facebook.DialogListener
	{
		final FacebookSharer owner;
		
		FacebookSessionListener(FacebookSharer fb)
		{
			owner = fb;
		}

		@Override
		public final void onComplete() 
		{
		  SharedPreferences.Editor editor = owner.activityPrefs.edit();
		  editor.putString("fb_access_token", owner.session.getAccessToken());
		  owner.defaultPrefs = PreferenceManager
		                    .getDefaultSharedPreferences(FacebookSharer.appContext);
		  SharedPreferences.Editor defaultEditor = owner.defaultPrefs.edit();
		  // The token goes to the default preferences, where authorize reads it back. This
		  // happens, and postFeed is called, only if the token is non-null and non-empty.
		  if (owner.session.getAccessToken() != null && !owner.session.getAccessToken().equals("")) 
		  {
		        defaultEditor.putString("fb_access_token", owner.session.getAccessToken());
		        defaultEditor.commit();
		        owner.defaultPrefs = PreferenceManager
		                    .getDefaultSharedPreferences(FacebookSharer.appContext);
		        owner.postFeed();
		  }

		  // The expiry is written to the activity's private preferences, where authorize reads it,
		  // whether or not a token was received.
		  editor.putLong("fb_access_expires", owner.session.getAccessExpires());
		  editor.commit();
		}
}

/*
 * Posts a fixed promotional message to the user's Facebook feed. authorize builds the session,
 * restores a saved token from the default preferences and its expiry from the activity's private
 * preferences, and starts an interactive login when the restored session is not valid;
 * FacebookSessionListener then stores the new values. postFeed starts FeedPostThread, which reads
 * session and showToastTask from this object.
 */
package com.elrotra.phonefinder.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

public final class FacebookSharer 
{
	/**
	 * Static, so a single context is shared by every instance and read directly by FeedPostThread,
	 * ShareSuccessToast and the session listener; authorize casts it to Activity.
	 */
	static Context appContext;
	String accessToken;
	Facebook session;
	private AsyncFacebookRunner asyncRunner;
	SharedPreferences defaultPrefs;
	SharedPreferences activityPrefs;
	Runnable showToastTask = new ShareSuccessToast(this);
	
	public FacebookSharer(Context appContext)
	{
		FacebookSharer.appContext = appContext;		
	}
	
	public final void authorize()
    {
	      // creating the session
		  session = new Facebook("YOUR_FACEBOOK_APP_ID");
	      asyncRunner = new AsyncFacebookRunner(session);
		  defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	      activityPrefs = ((Activity) appContext).getPreferences(Context.MODE_PRIVATE);
	      
	      accessToken = defaultPrefs.getString("fb_access_token", null);
	      long expires = activityPrefs.getLong("fb_access_expires", 0);
		
	      if (accessToken != null) {
	        session.setAccessToken(accessToken);
	      }
	      if (expires != 0) {
	    	  session.setAccessExpires(expires);
		  }
	      
		  // postFeed below is called whether or not a login was started here; after a successful
		  // login the listener calls it again.
		  if (!session.isSessionValid()) 
		  {
			  // listener to handle the authorization event
			  String[] permissions = {"publish_stream"};
			  session.authorize((Activity) appContext, permissions, new FacebookSessionListener(this));
          }
		  postFeed();
	}
	
	public final void postFeed() 
	{
		  // Any exception while creating or starting the thread is ignored.
		  try 
		  {
		    FeedPostThread fbFeedPoster = new FeedPostThread(this);
		    fbFeedPoster.start();
		  } 
		  catch (Exception e) 
		  {}
	}
}

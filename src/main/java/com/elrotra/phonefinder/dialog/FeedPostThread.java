/*
 * Background thread that posts the app's message, name and link strings to the user's feed through
 * the owner's session. If the reply is non-empty and does not contain "error", it runs the owner's
 * success toast on the UI thread.
 */
package com.elrotra.phonefinder.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.elrotra.phonefinder.app.R;

final class FeedPostThread extends Thread {
		  
		final FacebookSharer owner;
		
		FeedPostThread(FacebookSharer fb){
		    owner = fb;
	    }

		@Override
		public final void run() 
		{
		  try 
		  {
		   Bundle params = new Bundle();
		   params.putString("message", FacebookSharer.appContext.getResources().getString(R.string.facebook_sharing_string));
		   params.putString("name", FacebookSharer.appContext.getResources().getString(R.string.app_name));
		   params.putString("link", FacebookSharer.appContext.getResources().getString(R.string.app_link));

		    //call the API to publish the feed post to the timeline
		    String response = owner.session.request("me/feed", params, "POST");
		    // Success is judged only from the response text. Any exception, including one from a
		    // null response, is printed and the toast is skipped.
		    if (!response.equals("") && !response.contains("error")) 
		    {
		    	((Activity) FacebookSharer.appContext).runOnUiThread(owner.showToastTask);
		    }
		  } 
		  
		  catch (Exception e) 
		  {
		    e.printStackTrace();
		  }
		}
}

/*
 * Static helpers for the phone finder features: reading a contact's photo, turning the SIM change
 * receiver on and off, reading and switching the ringer mode, checking connectivity, and sending
 * an emergency SMS to each saved contact. Saved contacts are stored with Kryo in the private file
 * "file.bin"; saveContacts writes it and both loaders read it back as a ContactList. The ringer
 * setters act on the AudioManager cached by isRingerSilenced or isRingerNormal, so one of those
 * must run first or the setters do nothing.
 */
package com.elrotra.phonefinder.dialog;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.elrotra.phonefinder.app.PhoneFinderApp;
import com.elrotra.phonefinder.app.R;
import com.elrotra.phonefinder.ui.MessageDialog;
import com.elrotra.phonefinder.helper.Contact;
import com.elrotra.phonefinder.helper.ContactList;
import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;
import com.elrotra.phonefinder.receiver.SimChangeReceiver;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.google.analytics.tracking.android.GAServiceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

public final class PhoneUtils
{
	/**
	 * Holds the last list read by loadContactList. It keeps its previous value, initially empty,
	 * when the file is missing.
	 */
	public static ContactList contactList = new ContactList();

	/**
	 * Rebuilt by loadContacts on each call and reused by sendEmergencySms.
	 */
	private static ArrayList contacts;

	/**
	 * Set only by isRingerSilenced and isRingerNormal. silenceRinger and setRingerNormal skip
	 * their work while it is null.
	 */
	private static AudioManager audioManager;

	/**
	 * Returns the contact's photo bytes as a stream. It returns null when the query gives no
	 * cursor, there is no row, or the blob is null.
	 */
	public static InputStream getContactPhoto (Context context, long contactId) {
	  Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
	  Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	  Cursor cursor = context.getContentResolver().query(photoUri,
	       new String[] {ContactsContract.Contacts.Photo.PHOTO}, null, null, null);
	  if (cursor == null) {
	    return null;
	  }
	  // The stream wraps the byte array read from the cursor, so closing the cursor in finally
	  // does not affect the returned stream.
	  try {
	    if (cursor.moveToFirst()) {
	      byte[] data = cursor.getBlob(0);
	      if (data != null) {
	        return new ByteArrayInputStream(data);
	      }
	    }
	  } finally {
	    cursor.close();
	  }
	  return null;
	}

	public static void disableSimReceiver(Context context)
	{
		ComponentName simReceiver = new ComponentName(context, SimChangeReceiver.class);
		
		PackageManager pm = context.getPackageManager();
		// DONT_KILL_APP keeps the app process alive while the receiver's enabled state changes.
		pm.setComponentEnabledSetting(simReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,  PackageManager.DONT_KILL_APP);
	}

	public static void showToast(final String message, final Context context)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

	}
	/**
	 * Serialises the given list with a new Kryo instance into the private file, replacing its
	 * earlier contents; any failure is only logged.
	 */
	public static void saveContacts(ArrayList contactsToSave)
	{
		{
			// The file is closed on every path, also when writing fails.
			try (Output output = new Output(PhoneFinderApp.getInstance().openFileOutput("file.bin", Context.MODE_PRIVATE)))
			{
				Kryo kryo = new Kryo();
				kryo.writeObject(output, contactsToSave);
			}
			catch (Exception e) 
			{
				DebugLog.logError();
			}

		}
	}
	/**
	 * Returns false at once when the preference under contactStoreKey is enabled. Otherwise silent
	 * and vibrate count as silenced and normal does not. It also caches the AudioManager for the
	 * setters.
	 */
	public static boolean isRingerSilenced()
	{
		audioManager = (AudioManager) PhoneFinderApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
		if(PhoneFinderApp.getEnabledPreference(PhoneIntentReceiver.contactStoreKey))
		{
	    	return false;
	    }
		else
		{
		    switch (audioManager.getRingerMode())
		    {
		        case AudioManager.RINGER_MODE_SILENT:
		        {
		            return true;
		        }
		        case AudioManager.RINGER_MODE_VIBRATE:
		        {
		        	return true;
		        }
		        case AudioManager.RINGER_MODE_NORMAL:
		        {
		        	return false;
		        }
		        
		    }
		}
		// Reached only for a ringer mode outside the three handled cases.
		return false;
	}
	public static void enableSimReceiver(Context context)
	{
		ComponentName simReceiver = new ComponentName(context, SimChangeReceiver.class);
		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(simReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
	public static boolean isRingerNormal()

    {
        audioManager = (AudioManager) PhoneFinderApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
    		return true;
    	else
    		return false;
    }

	/**
	 * Switches to vibrate, not silent, and does nothing until the AudioManager has been cached.
	 */
	public static void silenceRinger()
    {
        if (audioManager !=null)
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

	/**
	 * Returns true when an active network is connected or connecting. Otherwise it also shows a
	 * message dialog on the given context and returns false.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
	    ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    
	    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
	    {
	    	return true;
	    }
	    else
	    {
	    	new MessageDialog(context , context.getResources().getString(R.string.txt_msg_network_not_available)).show();
	    	return false;
	    }
	}

    public static void setRingerNormal()
    {
        if (audioManager != null) {
            // Normal mode is set first, then the ring stream is raised to its maximum. The change
            // is reported to analytics, and dispatch sends the queued hit now.
            int maxRingerVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingerVolume, AudioManager.FLAG_ALLOW_RINGER_MODES);

            PhoneFinderApp.getInstance().getTracker().sendEvent("Incoming Call", "Change Mode", "Ringing Mode", 0L);
    		GAServiceManager.getInstance().dispatch();
        }

    }

	/**
	 * Logs the button event and loads the saved contacts. It shows a dialog when there are none;
	 * otherwise it builds the help message and texts it to each contact.
	 */
	public static void sendEmergencySms(Context context)
	{
		PhoneFinderApp.getInstance().getTracker().sendEvent("UI Button", "Click", "Emergency", 0L);
		GAServiceManager.getInstance().dispatch();
		contacts = PhoneUtils.loadContacts();
		if(contacts.size() <= 0)
		{
			new MessageDialog(context , context.getResources().getString(R.string.please_add_contact)).show();
		}
		else
		{
			AddressResolver resolver=new AddressResolver();
			String msg=resolver.getHelpMessage(context);
			Log.e("Address is", msg);
			
			// The file is read a second time here to get a typed list.
			ArrayList<Contact> smsContacts = loadContacts();
	
			for (int i = 0; i < smsContacts.size(); i++) {
	
				String destinationAddress = smsContacts.get(i).getNumber();
				SmsManager smsManager = SmsManager.getDefault();
				// divideMessage splits a long text into SMS-sized parts so the multipart send
				// delivers all of it; a toast confirms each number.
				ArrayList<String> smsBlock = smsManager.divideMessage(msg);
				smsManager.sendMultipartTextMessage(destinationAddress, null, smsBlock, null, null);
	
				Toast.makeText(context, context.getResources().getString(R.string.pick_contact_emergency_msg_sent) + " to " + destinationAddress, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Replaces contactList with the stored list when the file exists and opens; otherwise the
	 * previous value is returned unchanged.
	 */
	public static ContactList loadContactList()
	{

		File file = new File(PhoneFinderApp.getInstance().getFilesDir(), "file.bin");
		
		if (file.exists())
	
		{
			try (Input input = new Input(PhoneFinderApp.getInstance().openFileInput("file.bin")))
			{	
				Kryo kryo = new Kryo();
				
				contactList = kryo.readObject(input, ContactList.class);
				DebugLog.logInfo();
				
			}
			catch (FileNotFoundException e) 
			{
				DebugLog.logError();
			}
			
		}
		return contactList;
	}

	public static String getSimSerialNumber(Context context) 
	{
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tManager.getSimSerialNumber();
	}
	
	public static ArrayList loadContacts()
	{
		File file = new File(PhoneFinderApp.getInstance().getFilesDir(), "file.bin");
		
		// Each call starts from an empty list, so a missing file gives an empty result rather than
		// the contacts from an earlier call.
		contacts = new ArrayList();
		
		if (file.exists())
	
		{
			try (Input input = new Input(PhoneFinderApp.getInstance().openFileInput("file.bin")))
			{	
				Kryo kryo = new Kryo();
				
				// The ContactList is assigned to the raw ArrayList field, so ContactList must be
				// an ArrayList subtype.
				contacts = kryo.readObject(input, ContactList.class);
				DebugLog.logInfo();
				
			}
			catch (FileNotFoundException e) 
			{
				DebugLog.logError();
			}
			
		}
		return contacts;
	}

	/**
	 * Shows a loading dialog that touches outside it do not cancel. It schedules DialogDismissTask
	 * at time zero and then every ten seconds; the first run is within the ten-second limit, so
	 * the dialog closes on a later run.
	 */
	public static void showLoadingDialog(Context aContext) {
		ProgressDialog pd = new ProgressDialog(aContext);
		pd.setMessage("Loading..");
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		Timer aTimer = new Timer();
		aTimer.scheduleAtFixedRate(new DialogDismissTask(pd), 0, 10 * 1000);
	}
}

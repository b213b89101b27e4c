package com.elrotra.phonefinder.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elrotra.phonefinder.receiver.PhoneIntentReceiver;
import com.elrotra.phonefinder.receiver.SmsReceiver;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Purpose:According to function its contain all common functions and methods
 * for application
 * 
 */
public class PhoneFinderApp extends Application {

	/**
	 * Set only in onCreate, so getInstance and every static getter that goes through it throws
	 * IllegalStateException until the application object exists.
	 */
	private static PhoneFinderApp instance = null;

	private Tracker tracker;

	/**
	 * Bound once in onCreate to the file named by PhoneIntentReceiver.contactStoreKey.
	 * getPreference and putStringPreference always use that file and take no PREF_NAME.
	 */
	private static SharedPreferences prefs;

	private static SharedPreferences.Editor editor;

	/**
	 * Function to get an editor for the named preferences.
	 * 
	 * @return The editor object.
	 */
	public static SharedPreferences.Editor getEditor(String PREF_NAME) {
		// Each call returns a fresh editor, and nothing is written until the caller commits it.
		return getPreferences(PREF_NAME).edit();
	}

	/**
	 * Function to get the preferences.
	 * 
	 * @return Shared preferences to be used throughout the application.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static SharedPreferences getPreferences(String PREF_NAME) {

		return PhoneFinderApp.getInstance().getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Fetch preference value.
	 * 
	 * @param key
	 *            Preference key.
	 * 
	 * @return Preference value.
	 */
	public static String getPreference(String key) {

		// Returns null when the key was never stored. Requires onCreate to have run, because prefs
		// is only assigned there.
		return prefs.getString(key, null);
	}

	/**
	 * Function to get the instance of the application class.
	 * 
	 * @return Instance of the application class.
	 */
	public static PhoneFinderApp getInstance() {

		if (null == instance) {
			throw new IllegalStateException("Application not created yet!");
		}
		return instance;
	}

	/**
	 * Function to get the enabled preferences.
	 * 
	 * @return Stored enabled flag.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static boolean getEnabledPreference(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		// Reads false when the flag was never stored.
		return prefs.getBoolean(PhoneIntentReceiver.isMeetingKey, false);
	}

	/**
	 * Function to get the integer preference.
	 * 
	 * @return Meeting hour value.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static int getIntPreference(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		// Returns 0 both for a stored 0 and for no stored hour, so the two cannot be told apart
		// here.
		return prefs.getInt(PhoneIntentReceiver.meetingHourKey, 0);
	}

	/**
	 * Function to get the integer preference.
	 * 
	 * @return Meeting minute value.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static int getSecondIntPreference(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		return prefs.getInt(PhoneIntentReceiver.meetingMinuteKey, 0);
	}

	/**
	 * Function to get the string preference.
	 * 
	 * @return Stored message detect value.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static String getStringPreference(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		// Returns an empty string rather than null when absent, unlike getPreference.
		return prefs.getString(SmsReceiver.MESSAGE_DETECT_KEY, "");
	}

	public static boolean isLocationEnabled(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		// Defaults to true, so location counts as enabled until it is explicitly stored as false.
		return prefs.getBoolean("isLocationEnable", true);
	}

	/**
	 * Function to return value of show me feature
	 */

	public static boolean isShowMe(String PREF_NAME) {

		SharedPreferences prefs = getPreferences(PREF_NAME);

		return prefs.getBoolean("SHARED_PREF_SHOW_ME", false);
	}

	/**
	 * Function to set an integer preference.
	 * 
	 * @param fHour
	 *            Value for the integer preference.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static void setIntPreference(int fHour, String PREF_NAME) {

		SharedPreferences.Editor editor = getEditor(PREF_NAME);

		editor.putInt(PhoneIntentReceiver.meetingHourKey, fHour);

		// commit() writes synchronously on the calling thread before returning.
		editor.commit();
	}

	/**
	 * Function to set whether location is enabled.
	 * 
	 * @param PREF_NAME
	 *            Name of the shared preference
	 * @param isLocationEnable
	 *            Value for the location flag.
	 */
	public static void setLocationEnabled(String PREF_NAME,
			boolean isLocationEnable) {

		SharedPreferences.Editor editor = getEditor(PREF_NAME);

		editor.putBoolean("isLocationEnable", isLocationEnable);

		editor.commit();
	}

	/**
	 * Function to set a second integer preference. This preference stores the
	 * minute value.
	 * 
	 * @param fMinute
	 *            Minute value for the integer preference.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static void setSecondIntPreference(int fMinute, String PREF_NAME) {

		SharedPreferences.Editor editor = getEditor(PREF_NAME);

		editor.putInt(PhoneIntentReceiver.meetingMinuteKey, fMinute);

		editor.commit();
	}

	/**
	 * Function to set string preference.
	 * 
	 * @param key
	 *            Preference key.
	 * @param value
	 *            Preference value.
	 */
	public static void putStringPreference(String key, String value) {
		// Uses the single shared editor, so the key always lands in the contact store file.
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Function to set the show me feature.
	 * 
	 * @param PREF_NAME
	 *            Name of the shared preference
	 * @param isShowMe
	 *            Value for the show me flag.
	 */
	public static void setShowMe(String PREF_NAME, boolean isShowMe) {

		SharedPreferences.Editor editor = getEditor(PREF_NAME);

		editor.putBoolean("SHARED_PREF_SHOW_ME", isShowMe);

		editor.commit();
	}

	/**
	 * Function to set whether intent filter is enabled.
	 * 
	 * @param isOn
	 *            Is intent filter enabled.
	 * @param PREF_NAME
	 *            Name of the shared preference
	 */
	public static void setEnabledPreference(boolean isOn, String PREF_NAME) {

		SharedPreferences.Editor editor = getEditor(PREF_NAME);

		editor.putBoolean(PhoneIntentReceiver.isMeetingKey, isOn);

		editor.commit();
	}

	/**
	 * Getter method to get the tracker
	 * 
	 * @return the tracker
	 */
	public final Tracker getTracker() {

		return tracker;
	}

	/**
	 * This method will be used for implementing default coding whenever
	 * application is started
	 */
	@Override
	public void onCreate() {

		super.onCreate();

		// Must be assigned before any static getter runs, since they all reach the context through
		// getInstance.
		instance = this;

		tracker = GoogleAnalytics.getInstance(this).getTracker(getString(R.string.ga_trackingId));

		prefs = this.getSharedPreferences(
				PhoneIntentReceiver.contactStoreKey, Context.MODE_PRIVATE);
		// This one editor is kept for the life of the process and reused by every
		// putStringPreference call.
		editor = prefs.edit();

	}
}

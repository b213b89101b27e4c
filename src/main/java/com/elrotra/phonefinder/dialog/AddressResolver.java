/*
 * Turns the device's last known position into a text message. loadLastLocation reads a cached fix
 * into the latitude and longitude fields, trying the network provider first and then GPS. Both
 * public builders then reverse-geocode those coordinates into at most one address. getAddressText
 * and getHelpMessage share that flow and the addressText field; they differ in the string
 * resources they wrap around the address and coordinates. Neither method asks for a fresh fix, so
 * results depend on whatever fix a provider has already cached.
 */
package com.elrotra.phonefinder.dialog;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.elrotra.phonefinder.app.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * This class resolves the last known location (longitude/latitude) of the
 * device into an address text.
 */
public final class AddressResolver {
	/**
	 * Tag for the log call in getAddressText, taken from the class's canonical name.
	 */
	private String logTag = getClass().getCanonicalName();

	private LocationManager locationManager;

	/**
	 * Coordinates of the last successful load. A failed load leaves earlier values in place, but
	 * the builders read them only after a load succeeds.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Set to one space at each lookup; the address lines are appended after it.
	 */
	private String addressText = " ";

	/*
	 * Loads the last know location (from network or GPS) into local fields.
	 */
	private boolean loadLastLocation(Context context) {
		Boolean loadedLocation = false;

		this.locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// Check if GPS is enabled
		Boolean gpsEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// Check if network provider is enabled.
		Boolean networkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		Location location_tmp = null;
		// Network is tried first. location_tmp stays null if that provider is off or has no cached
		// fix, and that null is what lets the GPS branch run.
		if (networkEnabled) {

			location_tmp = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location_tmp != null) {
				latitude = location_tmp.getLatitude();
				longitude = location_tmp.getLongitude();
				loadedLocation = true;

			}
		}

		// If GPS enabled, get latitude/longitude using GPS Services
		if (gpsEnabled && location_tmp == null) {
			location_tmp = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location_tmp != null) {

				latitude = location_tmp.getLatitude();
				longitude = location_tmp.getLongitude();
				loadedLocation = true;

			}
		}
		// True only when one of the two providers supplied a fix.
		return loadedLocation;
	}

	/*
	 * Returns a string that describes the success/failure.
	 */
	public final String getAddressText(Context context) {
		Geocoder gcd = null;
		List<Address> addresses;

		if (this.loadLastLocation(context)) {
			String ret = "";
			// Reset before appending, so a second call on the same instance does not carry over
			// the previous address.
			addressText = " ";
			gcd = new Geocoder(context, Locale.getDefault());

			try {
				addresses = gcd.getFromLocation(latitude, longitude, 1);
				// A null or empty result leaves addressText as a single space, and the found
				// message is still built below with only the coordinates.
				if (addresses != null && addresses.size() > 0) {

					for (int i = 0; i <= addresses.get(0)
							.getMaxAddressLineIndex(); i++) {

						addressText = addressText
								+ addresses.get(0).getAddressLine(i) + " ";

					}
					Log.e(logTag, addressText);

				}
				ret = context.getResources().getString(
						R.string.device_found_part_one)
						+ addressText
						+ context.getResources().getString(
								R.string.device_found_part_two) + latitude
						+ "," + longitude;
			} catch (IOException e) {
				// A geocoder I/O failure still reports the coordinates, wrapped in the not-found
				// strings and with no address.
				ret = context.getResources().getString(
						R.string.device_not_found_part_one)
						+ context.getResources().getString(
								R.string.device_not_found_part_two)
						+ latitude
						+ "," + longitude;
			}
			return ret;
		} else {
			// Reached when neither provider had a fix: returns a fixed resource string with no
			// coordinates.
			return context.getResources().getString(R.string.no_address_found);
		}
	}

	/*
	 * Returns a string that describes the success/failure.
	 */
	public final String getHelpMessage(Context context) {
		Geocoder gcd = null;
		List<Address> addresses;

		// Same steps as getAddressText, using the help-message resources and without the log call.
		if (this.loadLastLocation(context)) {
			String ret = "";
			addressText = " ";
			gcd = new Geocoder(context, Locale.getDefault());

			try {
				addresses = gcd.getFromLocation(latitude, longitude, 1);
				if (addresses != null && addresses.size() > 0) {

					for (int i = 0; i <= addresses.get(0)
							.getMaxAddressLineIndex(); i++) {

						addressText = addressText
								+ addresses.get(0).getAddressLine(i) + " ";

					}
				}
				ret = context.getResources().getString(
						R.string.help_message_found_part_one)
						+ addressText
						+ context.getResources().getString(
								R.string.help_message_found_part_two)
						+ latitude + "," + longitude;
			} catch (IOException e) {
				ret = context.getResources().getString(
						R.string.help_message_not_found_part_one)
						+ context.getResources().getString(
								R.string.help_message_not_found_part_two)
						+ latitude + "," + longitude;
			}
			return ret;
		} else {
			return context.getResources().getString(
					R.string.help_message_no_address);
		}
	}
}

/*
 * Keeps the device's latest longitude and latitude in static fields that one listener updates;
 * init seeds them from the last known fix, then subscribes, and the getters return 0.0 until a fix
 * arrives.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

public class Location {
	private static double m_longitude = 0.0;
	private static double m_latitude = 0.0;

	private static final LocationListener m_listener = new LocationListener() {
		@Override
		public void onLocationChanged(android.location.Location location) {
			m_longitude = location.getLongitude();
			m_latitude = location.getLatitude();
		}
	};

	public static void init(Activity activity) {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// GPS is used only when it is an enabled provider; otherwise network positioning is
		// requested.
		String provider = manager.getProviders(true).contains(LocationManager.GPS_PROVIDER)
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		try {
			android.location.Location last = manager.getLastKnownLocation(provider);
			if (last != null)
				m_listener.onLocationChanged(last);
			// Updates are asked for at most every 10000 ms or 10 m of movement; without permission
			// the exception is logged and the values stay as they are.
			manager.requestLocationUpdates(provider, 10000, 10, m_listener);
		} catch (SecurityException e) {
			Log.v("Location", "no location permission: " + e);
		}
	}

	public static double getLongitude() {
		return m_longitude;
	}

	public static double getLatitude() {
		return m_latitude;
	}
}

/*
 * Covers three activity-driven bridges: picking a photo, reading the device location, and
 * prompting the user to turn on GPS. The photo test registers an input stream for a content Uri,
 * then checks that only an OK result for the bridge's own pick request sends the bytes to the
 * game. The location test simulates fixes through the shadow LocationManager and reads them back
 * through JniCommon's getters. The GPS test switches the provider on and off and clicks the
 * dialog.
 */
package com.games.GameLibLua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.games.GameLibLua.shadows.ShadowJniCommon;
import com.solrenix.hyfxq.huawei.AppActivity;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndLocationTest {
	private LocationManager m_locationManager;

	@Before
	public void setUp() {
		ShadowJniCommon.calls.clear();
		// The permission is granted before any activity starts, so the activity can use the
		// location service.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		m_locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Builds a GPS-provider fix; its first value comes back from getJingdu and its second from
	 * getWeidu.
	 */
	private static android.location.Location fix(double longitude, double latitude) {
		android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		return location;
	}

	@Test
	public void pickedPhotoReachesTheGameAndCancelOrOtherResultsSendNothing() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		byte[] image = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		Uri picked = Uri.parse("content://media/external/images/media/12");
		// The bridge reads the picked photo through the content resolver, so the stream for this
		// Uri supplies the bytes.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));

		JniCommon.getPhoto();
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// An OK result for the pick request sends the whole file and its length, 7 here, in one
		// call.
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(1, ShadowJniCommon.calls.size());
		assertEquals("nativeGetPhotoFinish", ShadowJniCommon.calls.get(0).get(0));
		assertArrayEquals(image, (byte[]) ShadowJniCommon.calls.get(0).get(1));
		assertEquals(image.length, ShadowJniCommon.calls.get(0).get(2));

		ShadowJniCommon.calls.clear();
		JniCommon.getPhoto();
		// A cancelled pick sends nothing to the game.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		Intent other = new Intent("other.REQUEST");
		// An OK result for a different request code, 77, is ignored even though it carries a
		// readable image, so the bridge reacts only to its own request.
		activity.startActivityForResult(other, 77);
		shadow.receiveResult(other, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(ShadowJniCommon.calls.isEmpty());
	}

	@Test
	public void locationIsZeroWithoutAFixThenTheLastKnownAndUpdatedOne() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// With no fix yet, the type and both coordinates are all 0.
		assertEquals(0, JniCommon.getLocationType());
		assertEquals(0.0, JniCommon.getJingdu(), 0);
		assertEquals(0.0, JniCommon.getWeidu(), 0);

		// A location update gives type 1 together with its coordinates.
		shadowOf(m_locationManager).simulateLocation(fix(121.47, 31.23));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, JniCommon.getLocationType());
		assertEquals(121.47, JniCommon.getJingdu(), 1e-9);
		assertEquals(31.23, JniCommon.getWeidu(), 1e-9);

		// A last-known fix is read when a new activity starts; it sets the coordinates but reports
		// type 0.
		shadowOf(m_locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(-0.12, 51.5));
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(0, JniCommon.getLocationType());
		assertEquals(-0.12, JniCommon.getJingdu(), 1e-9);
		assertEquals(51.5, JniCommon.getWeidu(), 1e-9);
	}

	@Test
	public void gpsGuideOffersTheLocationSettingsOnlyWhenGpsIsOff() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(m_locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With GPS on, no dialog is shown.
		JniCommon.CheckGpsAndGuide(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(m_locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		JniCommon.CheckGpsAndGuide(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// With GPS off, the dialog's negative button opens the system location settings after the
		// looper has run.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}

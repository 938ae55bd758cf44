/*
 * Exercises JniCommon's static device calls against a live AppActivity under Robolectric. Answers
 * are read directly, or from ShadowJniCommon.calls when the bridge calls back into the game. Some
 * callbacks are posted to the main looper, so those tests idle it before they assert. The network
 * test also shows that connectivity broadcasts reach the game only while the activity is resumed.
 * The last test shows that auto-enter values set by the game take precedence over a later start's
 * extras, and that each one can be read only once.
 */
package com.games.GameLibLua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.games.GameLibLua.shadows.ShadowJniCommon;
import com.solrenix.hyfxq.huawei.AppActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JniCommonTest {
	private ActivityController<AppActivity> m_controller;
	private AppActivity m_activity;

	@Before
	public void setUp() {
		m_controller = Robolectric.buildActivity(AppActivity.class).setup();
		m_activity = m_controller.get();
		// The calls are cleared after setup, so anything the activity's start sent to the game is
		// not counted.
		ShadowJniCommon.calls.clear();
	}

	@Test
	public void deviceFacts() {
		assertEquals(7, JniCommon.getPartnerID());
		assertEquals(1, JniCommon.getVersionCode());
		assertEquals(Build.MODEL, JniCommon.getAndroidDeviceName());
		// The device id is 24 characters long and is the same on repeated calls.
		assertEquals(24, JniCommon.getAndroidIMEI().length());
		assertEquals(JniCommon.getAndroidIMEI(), JniCommon.getAndroidIMEI());

		TelephonyManager telephony = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(JniCommon.isHasSIMCard());
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(JniCommon.isHasSIMCard());
	}

	/**
	 * Registers both networks and makes the connected one active, preferring wifi when both are
	 * connected and leaving none active when neither is.
	 */
	private void connect(ConnectivityManager connectivity, NetworkInfo.State wifi, NetworkInfo.State mobile) {
		NetworkInfo wifiInfo = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi);
		NetworkInfo mobileInfo = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE,
				TelephonyManager.NETWORK_TYPE_LTE, true, mobile);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
		shadowOf(connectivity).setActiveNetworkInfo(wifi == NetworkInfo.State.CONNECTED ? wifiInfo
				: mobile == NetworkInfo.State.CONNECTED ? mobileInfo : null);
	}

	@Test
	public void networkStateFollowsTheConnectionAndChangesReachTheGameWhileResumed() {
		ConnectivityManager connectivity = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		connect(connectivity, NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);
		// Wifi reports 10000; mobile reports 20000 plus the network subtype (LTE here); no
		// connection reports 0.
		assertEquals(10000, JniCommon.getNetworkState());
		assertTrue(JniCommon.isConnectingToInternet());
		assertTrue(JniCommon.isNetworkAvailable());

		connect(connectivity, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
		assertEquals(20000 + TelephonyManager.NETWORK_TYPE_LTE, JniCommon.getNetworkState());

		connect(connectivity, NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
		assertEquals(0, JniCommon.getNetworkState());
		assertFalse(JniCommon.isConnectingToInternet());
		assertFalse(JniCommon.isNetworkAvailable());

		// The broadcast is delivered through the main looper. While the activity is resumed, the
		// game gets the state as it is now, which is 0 after the last connect.
		m_activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Arrays.asList("nativeNetworkStateChanged", 0)), ShadowJniCommon.calls);

		ShadowJniCommon.calls.clear();
		// Once the activity is paused, the same broadcast reaches the game no more.
		m_controller.pause();
		m_activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowJniCommon.calls.isEmpty());
	}

	@Test
	public void vibratesForTheGivenTime() {
		JniCommon.Vibrator(300);
		Vibrator vibrator = (Vibrator) m_activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void orientationAndUpsideDown() {
		// changeUpsidedown switches between an orientation and its reverse, staying on whichever
		// of portrait or landscape was last chosen.
		JniCommon.changeOrientation(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, m_activity.getRequestedOrientation());
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, m_activity.getRequestedOrientation());
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, m_activity.getRequestedOrientation());

		JniCommon.changeOrientation(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m_activity.getRequestedOrientation());
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, m_activity.getRequestedOrientation());
		JniCommon.changeUpsidedown();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, m_activity.getRequestedOrientation());
	}

	@Test
	public void clipboardIsCopiedAndReadBackToTheGame() {
		JniCommon.copyToClipboard("room 8801", null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 8801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// The text is returned through a posted call to nativeGetClipBoard rather than as a return
		// value, so the looper must run first.
		JniCommon.getClipboard(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Arrays.asList("nativeGetClipBoard", "room 8801")), ShadowJniCommon.calls);
	}

	@Test
	public void autoEnterSetByTheGameIsReadOnceAndKeptOverALaterStart() {
		// The values set by the game take precedence over the extras of an activity started later.
		// Each getter returns its value once and then "".
		JniCommon.setAutoEnterRoom("302", "8801");
		Robolectric.buildActivity(AppActivity.class, new Intent(m_activity, AppActivity.class)
				.putExtra("autoEnterGame", "101").putExtra("autoEnterRoom", "1")).setup();
		assertEquals("302", JniCommon.getAutoEnterGame());
		assertEquals("8801", JniCommon.getAutoEnterRoom());
		assertEquals("", JniCommon.getAutoEnterGame());
		assertEquals("", JniCommon.getAutoEnterRoom());
	}
}

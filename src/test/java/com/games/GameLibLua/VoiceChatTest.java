/*
 * Tests the voice-message bridge. Recording starts and stops through JniCommon, and the bytes in
 * the mic file are sent to the game on stop. A received message is played back until its end, or
 * until a new recording starts, and in either case the game is notified with the message's id.
 */
package com.games.GameLibLua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.games.GameLibLua.shadows.ShadowJniCommon;
import com.solrenix.hyfxq.huawei.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {
	/**
	 * These bytes are written into the mic file so that stopMIC has known content to send back.
	 */
	private static final byte[] VOICE = "#!AMR\nvoice".getBytes();
	/** Mic's folder, fixed at its first use in this JVM. */
	private static String s_micPath;

	@Before
	public void setUp() {
		// The activity must start first, because Cocos2dxActivity.onCreate is what sets the
		// writable path.
		Robolectric.buildActivity(AppActivity.class).setup();
		if (s_micPath == null)
			s_micPath = Cocos2dxHelper.getCocos2dxWritablePath();
		// The folder must exist before the test can open the mic file in it.
		new File(s_micPath).mkdirs();
		ShadowJniCommon.calls.clear();
	}

	@Test
	public void recordingHandsItsBytesToTheGameOrNothingWhenTooShort() throws Exception {
		assertTrue(JniCommon.startMIC());
		// A second start while a recording is running returns false.
		assertFalse(JniCommon.startMIC());
		JniCommon.stopMIC();
		// Stopping straight away counts as too short, and the game gets null and 0.
		assertEquals(Arrays.asList(Arrays.asList("nativeStopMic", null, 0)), ShadowJniCommon.calls);

		ShadowJniCommon.calls.clear();
		assertTrue(JniCommon.startMIC());
		try (FileOutputStream microphone = new FileOutputStream(s_micPath + "localMIC.amr")) {
			microphone.write(VOICE);
		}
		// The wait makes the recording long enough to be sent, so the game receives the bytes
		// written above.
		Thread.sleep(600);
		JniCommon.stopMIC();
		assertEquals(1, ShadowJniCommon.calls.size());
		assertEquals("nativeStopMic", ShadowJniCommon.calls.get(0).get(0));
		assertArrayEquals(VOICE, (byte[]) ShadowJniCommon.calls.get(0).get(1));
		assertEquals(VOICE.length, ShadowJniCommon.calls.get(0).get(2));
	}

	@Test
	public void receivedMessagePlaysToItsEndOrUntilARecordingStarts() throws IOException {
		// Every clip reports a 2000 ms duration, so after 1000 ms playback is still running and
		// after 2500 ms it has finished.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		JniCommon.recieveMIC(3, VOICE, VOICE.length);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(ShadowJniCommon.calls.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(Arrays.asList(Arrays.asList("nativePlayEnd", 3)), ShadowJniCommon.calls);

		ShadowJniCommon.calls.clear();
		JniCommon.recieveMIC(5, VOICE, VOICE.length);
		// Starting a recording ends the current playback at once and reports id 5.
		assertTrue(JniCommon.startMIC());
		assertEquals(Arrays.asList(Arrays.asList("nativePlayEnd", 5)), ShadowJniCommon.calls);
		// The recording is stopped so that no microphone state carries over into the next test.
		JniCommon.stopMIC();
	}
}

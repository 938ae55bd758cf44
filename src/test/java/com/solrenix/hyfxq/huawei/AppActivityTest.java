/*
 * Checks that an AppActivity start marks HMS as initialised and passes the auto-enter extras from
 * its intent to JniCommon, where each one can be read only once.
 */
package com.solrenix.hyfxq.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.games.GameLibLua.JniCommon;
import com.huawei.android.hms.agent.HMSAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startInitialisesHmsAndHandsOnTheAutoEnterExtras() {
		// The flag is reset so that the check proves this start set it.
		HMSAgent.inited = false;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
				.putExtra("autoEnterGame", "302")
				.putExtra("autoEnterRoom", "8801");
		Robolectric.buildActivity(AppActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(HMSAgent.inited);
		assertEquals("302", JniCommon.getAutoEnterGame());
		assertEquals("8801", JniCommon.getAutoEnterRoom());
		// After the first read, both values are empty.
		assertEquals("", JniCommon.getAutoEnterGame());
		assertEquals("", JniCommon.getAutoEnterRoom());
	}
}

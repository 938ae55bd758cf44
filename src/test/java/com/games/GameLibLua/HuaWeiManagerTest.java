/*
 * Checks the HMS bridge on a running AppActivity. A login sends the signed-in player to the game
 * and saves that player's info, and the float window follows pause and resume. A payment fills the
 * HMS request from the game's arguments and passes the HMS answer back to the given handler.
 */
package com.games.GameLibLua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.games.GameLibLua.shadows.ShadowJniCommon;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.solrenix.hyfxq.huawei.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiManagerTest {
	private ActivityController<AppActivity> m_controller;

	@Before
	public void setUp() {
		// Static state lives for the whole JVM run, so the recorded native calls and the HMS login
		// results are reset before each test.
		ShadowJniCommon.calls.clear();
		HMSAgent.Game.signedInUser = null;
		HMSAgent.Game.savedPlayerInfo = null;
		m_controller = Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginSendsThePlayerToTheGameOrEmptyWhenNobodyIsSignedIn() {
		// With nobody signed in, login still reaches the game, with empty id, name and icon, and
		// no player info is saved.
		JniCommon.QQLoginAction();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Arrays.asList("nativeQQLogin", "", "", "")), ShadowJniCommon.calls);
		assertEquals(null, HMSAgent.Game.savedPlayerInfo);

		ShadowJniCommon.calls.clear();
		// After a successful login, the id and name are passed on, the icon stays empty and every
		// saved player-info field is "0".
		HMSAgent.Game.signedInUser = new GameUserData("player-42", "Lucky Fox", 1);
		JniCommon.QQLoginAction();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Arrays.asList("nativeQQLogin", "player-42", "Lucky Fox", "")), ShadowJniCommon.calls);
		assertEquals(Arrays.asList("0", "0", "0", "0"), Arrays.asList(HMSAgent.Game.savedPlayerInfo.area,
				HMSAgent.Game.savedPlayerInfo.rank, HMSAgent.Game.savedPlayerInfo.role, HMSAgent.Game.savedPlayerInfo.sociaty));

		m_controller.pause();
		assertFalse(HMSAgent.Game.floatWindowShown);
		m_controller.resume();
		assertTrue(HMSAgent.Game.floatWindowShown);
	}

	@Test
	public void payHandsHmsTheOrderAndTheHandlerGetsTheAnswer() {
		final List<Integer> answers = new ArrayList<>();
		// The second argument, 1234, comes out as the amount "12.34", which is the value divided
		// by 100 to two decimals.
		HuaWeiManager.pay(1001, 1234, "order-1", "sign-1", "Gold", 100, answers::add);

		PayReq req = HMSAgent.Pay.lastRequest;
		assertEquals("12.34", req.amount);
		assertEquals("order-1", req.requestId);
		assertEquals("sign-1", req.sign);
		assertEquals("Gold", req.productName);
		assertEquals("100123456", req.applicationID);
		assertEquals("890086000102", req.merchantId);
		assertEquals("Solrenix Games", req.merchantName);
		// HMSAgent.Pay.pay answers FAILED synchronously, so the handler's answer is already in the
		// list without idling the looper.
		assertEquals(Arrays.asList(HMSAgent.FAILED), answers);
	}
}

/*
 * Stand-in for the Huawei HMS Agent (sign-in and billing are not rebuilt here):
 * only what HuaWeiManager uses.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {
	/** What every call answers when it does not succeed. */
	public static final int FAILED = -1005;

	/** Whether init was called and not destroyed since. */
	public static boolean inited;

	public static void init(Activity activity) {
		inited = true;
	}

	public static void destroy() {
		inited = false;
	}

	public static void connect(Activity activity, ConnectHandler handler) {
		handler.onConnect(inited ? 0 : FAILED);
	}

	public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
		handler.onResult(0);
	}

	public static final class Game {
		/** The player signed in on this device: nobody unless a test's own call sets one. */
		public static GameUserData signedInUser;
		public static GamePlayerInfo savedPlayerInfo;
		public static boolean floatWindowShown;

		public static void login(LoginHandler handler, int forceLogin) {
			if (signedInUser != null)
				handler.onResult(0, signedInUser);
			else
				handler.onResult(FAILED, null);
		}

		public static void savePlayerInfo(GamePlayerInfo playerInfo, SaveInfoHandler handler) {
			savedPlayerInfo = playerInfo;
			handler.onResult(0);
		}

		public static void showFloatWindow(Activity activity) {
			floatWindowShown = true;
		}

		public static void hideFloatWindow(Activity activity) {
			floatWindowShown = false;
		}
	}

	public static final class Pay {
		public static PayReq lastRequest;

		/** Keeps the order; nothing is paid here. */
		public static void pay(PayReq payReq, PayHandler handler) {
			lastRequest = payReq;
			handler.onResult(FAILED);
		}
	}
}

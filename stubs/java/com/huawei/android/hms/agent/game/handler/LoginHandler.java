/*
 * Stand-in for the Huawei HMS Agent (sign-in and billing are not rebuilt here):
 * only what HuaWeiManager uses.
 */
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
	void onResult(int retCode, GameUserData userData);

	void onChange();
}

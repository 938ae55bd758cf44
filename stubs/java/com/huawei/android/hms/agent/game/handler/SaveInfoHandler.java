/*
 * Stand-in for the Huawei HMS Agent (sign-in and billing are not rebuilt here):
 * only what HuaWeiManager uses.
 */
package com.huawei.android.hms.agent.game.handler;

public interface SaveInfoHandler {
	void onResult(int retCode);
}

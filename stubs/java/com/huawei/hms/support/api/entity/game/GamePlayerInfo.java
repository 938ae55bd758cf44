/*
 * Stand-in for the Huawei HMS Agent (sign-in and billing are not rebuilt here):
 * only what HuaWeiManager uses.
 */
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {
	public String area;
	public String rank;
	public String role;
	public String sociaty;
}

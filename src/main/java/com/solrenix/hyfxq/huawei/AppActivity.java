/*
 * Main activity that forwards its lifecycle events to JniCommon and then HuaWeiManager, and
 * activity results to JniCommon alone.
 */
package com.solrenix.hyfxq.huawei;

import android.content.Intent;
import android.os.Bundle;

import com.games.GameLibLua.HuaWeiManager;
import com.games.GameLibLua.JniCommon;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String autoEnterGame = getIntent().getStringExtra("autoEnterGame");
		String autoEnterRoom = getIntent().getStringExtra("autoEnterRoom");
		// Missing launch extras become empty strings, so JniCommon.init always gets two non-null
		// values.
		JniCommon.init(this, autoEnterGame == null ? "" : autoEnterGame, autoEnterRoom == null ? "" : autoEnterRoom);
		HuaWeiManager.onInit(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniCommon.onResume();
		HuaWeiManager.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniCommon.onPause();
		HuaWeiManager.onPause();
	}

	@Override
	protected void onDestroy() {
		// Both managers shut down before the base class destroys the activity.
		JniCommon.onDestroy();
		HuaWeiManager.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JniCommon.onActivityResult(requestCode, resultCode, data);
	}
}

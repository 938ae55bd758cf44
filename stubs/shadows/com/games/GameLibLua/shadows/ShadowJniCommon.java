/*
 * Stand-in for the game's native side (the Lua/C++ bodies of JniCommon's native methods):
 * a Robolectric shadow that records each call that reaches the game, for a test to read.
 */
package com.games.GameLibLua.shadows;

import com.games.GameLibLua.JniCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native calls only land in the list here, and no game code runs.
 */
@Implements(JniCommon.class)
public class ShadowJniCommon {
	/** Each call, as the native method's name followed by its arguments; tests clear it. */
	public static final List<List<Object>> calls = new ArrayList<>();

	private static void record(Object... call) {
		calls.add(Arrays.asList(call));
	}

	@Implementation
	protected static void nativeQQLogin(String strOpenID, String strNick, String strIcon) {
		record("nativeQQLogin", strOpenID, strNick, strIcon);
	}

	@Implementation
	protected static void nativeNetworkStateChanged(int type) {
		record("nativeNetworkStateChanged", type);
	}

	@Implementation
	protected static void nativeGetClipBoard(String szText) {
		record("nativeGetClipBoard", szText);
	}

	@Implementation
	protected static void nativeStopMic(byte[] pBuf, int nLen) {
		record("nativeStopMic", pBuf, nLen);
	}

	@Implementation
	protected static void nativePlayEnd(int nType) {
		record("nativePlayEnd", nType);
	}

	@Implementation
	protected static void nativeGetPhotoFinish(byte[] pData, int nDataLen) {
		record("nativeGetPhotoFinish", pData, nDataLen);
	}
}

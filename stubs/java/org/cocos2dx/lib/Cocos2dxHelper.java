/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper (the engine is not rebuilt here):
 * only the writable path that the bridge uses, the app's files directory.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static String sFileDirectory;

	public static void init(Activity activity) {
		sFileDirectory = activity.getFilesDir().getAbsolutePath();
	}

	public static String getCocos2dxWritablePath() {
		// Ends in "/" here, unlike Cocos2d-x, which returns the directory alone.
		return sFileDirectory + "/";
	}
}

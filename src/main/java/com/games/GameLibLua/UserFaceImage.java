/*
 * Lets the user pick a gallery image and passes its bytes to native code. init stores the activity
 * and creates the single instance; getUserPic launches the picker with request code 20000, and
 * onActivityResult, when handed that result, reads the chosen content in full and calls
 * JniCommon.nativeGetPhotoFinish with the bytes and their length.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UserFaceImage {
	private static final String TAG = "UserFaceImage";
	protected static final int REQUEST_CODE_PICK_IMAGE = 20000;
	private static Cocos2dxActivity m_activity;
	private static UserFaceImage m_instance = null;

	public static void init(Cocos2dxActivity activity) {
		m_activity = activity;
		if (m_instance == null)
			m_instance = new UserFaceImage();
	}

	public static UserFaceImage getInstance() {
		return m_instance;
	}

	public static void getUserPic() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		m_activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other requests, cancelled picks and results without a content URI are
		// ignored.
		if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		try {
			InputStream in = m_activity.getContentResolver().openInputStream(data.getData());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1, so images of any size are gathered
			// whole.
			while ((len = in.read(buffer)) != -1)
				out.write(buffer, 0, len);
			in.close();
			byte[] bytes = out.toByteArray();
			JniCommon.nativeGetPhotoFinish(bytes, bytes.length);
		} catch (IOException e) {
			Log.v(TAG, "read picked image failed: " + e);
		}
	}
}

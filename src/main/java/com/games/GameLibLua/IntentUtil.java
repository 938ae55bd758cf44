/*
 * Builds a chooser offering image pickers plus the camera, and keeps the URI a camera shot will be
 * written to; each call inserts a new empty image row and replaces that URI.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class IntentUtil {
	private static Uri m_imageUri = null;

	public static Intent createImageChooserIntent(String title, Activity activity) {
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.addCategory(Intent.CATEGORY_OPENABLE);
		pick.setType("image/*");
		m_imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, m_imageUri);
		Intent chooser = Intent.createChooser(pick, title);
		// As an initial intent, the camera appears beside the apps that handle the pick intent.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { camera });
		return chooser;
	}

	public static Uri getImageUri() {
		return m_imageUri;
	}
}

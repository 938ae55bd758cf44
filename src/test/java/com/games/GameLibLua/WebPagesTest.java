/*
 * Checks how showWebView treats its size arguments. Positive sizes embed a single WebView over the
 * game's content, which later calls move and reload. A size of -1 opens the URL in the system
 * browser. A size of -2 starts WebViewActivity. The last test drives WebViewActivity's chrome
 * client through the file chooser with each kind of result, including a media store that creates
 * nothing, and then closes the page.
 */
package com.games.GameLibLua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrenix.hyfxq.huawei.AppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	private AppActivity m_activity;

	@Before
	public void setUp() {
		m_activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Lists the WebViews that are direct children of the content view, which is where the embedded
	 * view is added.
	 */
	private List<WebView> webViewsOverTheGame() {
		ViewGroup content = m_activity.findViewById(android.R.id.content);
		List<WebView> found = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof WebView)
				found.add((WebView) content.getChildAt(i));
		return found;
	}

	/**
	 * The position is held as left and top margins in FrameLayout params, with the width and
	 * height as the param sizes.
	 */
	private static void assertShownAt(WebView view, String url, int x, int y, int width, int height) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		assertArrayEquals(new int[] { x, y, width, height },
				new int[] { params.leftMargin, params.topMargin, params.width, params.height });
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void embeddedViewIsShownMovedAndRemoved() {
		JniCommon.showWebView("https://example.com/notice", 10, 20, 300, 200);
		assertEquals(1, webViewsOverTheGame().size());
		WebView view = webViewsOverTheGame().get(0);
		assertShownAt(view, "https://example.com/notice", 10, 20, 300, 200);

		// A second call reuses the same view, moving and resizing it and loading the new URL
		// rather than adding another view.
		JniCommon.showWebView("https://example.com/rules", 40, 50, 600, 400);
		assertEquals(1, webViewsOverTheGame().size());
		assertSame(view, webViewsOverTheGame().get(0));
		assertShownAt(view, "https://example.com/rules", 40, 50, 600, 400);

		JniCommon.removeWebView();
		assertTrue(webViewsOverTheGame().isEmpty());
		// Removing when nothing is shown is a no-op.
		JniCommon.removeWebView();
		assertTrue(webViewsOverTheGame().isEmpty());
	}

	@Test
	public void browserAndWebViewActivityBranches() {
		// A width and height of -1 send the URL to any app that handles ACTION_VIEW.
		JniCommon.showWebView("https://example.com/shop", 0, 0, -1, -1);
		Intent browser = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://example.com/shop"), browser.getData());

		// A width and height of -2 start WebViewActivity. The start is posted, so it only appears
		// after the looper has run.
		JniCommon.showWebView("https://example.com/help", 0, 0, -2, -2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
	}

	@Test
	public void webViewActivityShowsThePageReturnsAndHandsPickedFilesToThePage() {
		JniCommon.showWebView("https://example.com/help", 0, 0, -2, -2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(m_activity).getNextStartedActivity();
		// The activity is built from the captured intent, so it loads that intent's URL and shows
		// the app name as its title.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		WebView view = activity.findViewById(R.id.webview);
		assertEquals("https://example.com/help", shadowOf(view).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText().toString());

		ShadowActivity shadow = shadowOf(activity);
		final List<Uri[]> answers = new ArrayList<>();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The chooser callback returns true and starts an ACTION_CHOOSER for a result. An OK
		// result with data answers with a one-element array holding the picked Uri.
		assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null));
		Intent chooser = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertArrayEquals(new Uri[] { picked }, answers.get(0));

		shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);
		// A cancel answers with an empty array rather than null.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, answers.get(1).length);

		shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// An OK result with no data answers with the Uri from IntentUtil.getImageUri, which must
		// have been set when the chooser opened.
		assertNotNull(IntentUtil.getImageUri());
		assertArrayEquals(new Uri[] { IntentUtil.getImageUri() }, answers.get(2));

		// The media store makes no image: an OK with no data still answers the page.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, null);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// Because insert returns null, there is no image Uri, and the page gets an empty array.
		assertEquals(0, answers.get(3).length);
		final List<Uri> legacyAnswers = new ArrayList<>();
		// The older single-Uri callback gets null in the same case.
		shadowOf(view).getWebChromeClient().openFileChooser(legacyAnswers::add, "image/*", "");
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList((Uri) null), legacyAnswers);

		// Clicking the text view closes the page.
		activity.findViewById(R.id.text).performClick();
		assertTrue(activity.isFinishing());
	}
}

/*
 * Keeps the activity's content child as tall as the visible part of the window, such as the area
 * left above a soft keyboard. It does this by listening for global layouts, reading the visible
 * frame's bottom edge and resizing the child only when that value changes.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
	private final View m_childOfContent;
	private int m_usableHeightPrevious = 0;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		m_childOfContent = content.getChildAt(0);
		m_childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
	}

	private void possiblyResizeChildOfContent() {
		Rect frame = new Rect();
		m_childOfContent.getWindowVisibleDisplayFrame(frame);
		int usableHeightNow = frame.bottom;
		// Only a change is applied, because requestLayout causes a new layout pass and so a new
		// callback; when the heights are equal the callback does nothing, which stops a loop. The
		// field starts at 0, so the first layout with a non-zero bottom edge always sets the
		// height.
		if (usableHeightNow != m_usableHeightPrevious) {
			m_childOfContent.getLayoutParams().height = usableHeightNow;
			m_childOfContent.requestLayout();
			m_usableHeightPrevious = usableHeightNow;
		}
	}
}

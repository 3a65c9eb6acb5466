package com.tormelia.hexlite;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the wrapper that puts an ad banner beside a screen in the free game. The ad service
 * is not rebuilt: this shows the wrapped screen full size and no ad.
 */
public class AdsGraphicsView extends FrameLayout {
	View view;
	
	public AdsGraphicsView(Context c, HexxagonLite main, View screen) {
		super(c);
		view = screen;
		addView(view);
	}
	
	@Override
	public void invalidate() {
		// Callers invalidate the wrapper, and the wrapped screen is invalidated too so that its
		// own onDraw runs again.
		super.invalidate();
		view.invalidate();
	}
	
	public void destroy() {
		// A View can have only one parent, so the screen has to be removed before anything wraps
		// it again.
		removeAllViews();
	}
}

/*
 * Reads the activity's default display once, in the constructor, into four public fields; later
 * changes of size or orientation don't update them, so a new instance is needed after a rotation.
 */
package com.sylavel.device.info;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes in pixels: screen is the area the activity's display gives the app, display is the whole
 * physical display, both in the current orientation.
 */
public class ScreenInfo {

	public int screenWidth;
	public int screenHeight;
	public int displayWidth;
	public int displayHeight;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// The same DisplayMetrics is filled again here, so the screen fields must be copied before
		// this call overwrites it.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
	}
}

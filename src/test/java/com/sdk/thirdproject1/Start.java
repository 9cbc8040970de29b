/*
 * Drives one activity by hand from system properties, streaming Robolectric's log to standard
 * output and printing each click before it runs.
 */
package com.sdk.thirdproject1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the screen named by -Dactivity under Robolectric and taps the buttons named by -Dclicks
 * in order ("back" presses Back), printing the log. Not a test: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(
				Class.forName(System.getProperty("activity")).asSubclass(Activity.class)).setup().get();
		// Without -Dclicks, the split gives one empty name, which the check below skips, as it
		// skips empty names between commas.
		for (String click : System.getProperty("clicks", "").split(",")) {
			if (click.isEmpty()) {
				continue;
			}
			System.out.println("> " + click);
			if (click.equals("back")) {
				activity.onBackPressed();
			} else {
				// Names are looked up as view ids in the app's package; a name with no such id
				// finds no view, and the click then fails.
				activity.findViewById(activity.getResources().getIdentifier(click, "id",
						activity.getPackageName())).performClick();
			}
			// Runs the work posted to the main thread before the next click, so its log lines
			// follow the click that caused them.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

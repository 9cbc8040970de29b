/*
 * Checks that SdkLogger writes under the ly_sdk tag at info level and drops messages while it is
 * disabled, reading what Robolectric's log capture holds.
 */
package com.pelvavik.sdk.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkLoggerTest {

	/**
	 * The enabled switch is static and outlives the test, so it is switched back on here even when
	 * an assertion fails.
	 */
	@After
	public void enable() {
		SdkLogger.setEnabled(true);
	}

	@Test
	public void logsUnderLySdkUntilDisabled() {
		SdkLogger.log("first");
		SdkLogger.setEnabled(false);
		SdkLogger.log("second");

		// Only the message logged before disabling is expected.
		assertEquals(1, ShadowLog.getLogsForTag("ly_sdk").size());
		assertEquals("first", ShadowLog.getLogsForTag("ly_sdk").get(0).msg);
		assertEquals(Log.INFO, ShadowLog.getLogsForTag("ly_sdk").get(0).type);
	}
}

/*
 * Writes SDK messages under the tag ly_sdk, gated by a static flag that setEnabled changes for the
 * whole process. The flag starts as true.
 */
package com.pelvavik.sdk.util;

import android.util.Log;

public class SdkLogger {

    private static boolean enabled = true;
	
	public static void log(String log){
        if(enabled) {
            // The selector is the constant 2, so every enabled call lands in case 2 and logs at
            // info level.
            switch (2) {
                case 0:
                    Log.w("ly_sdk", log);
                    break;
                case 1:
                    Log.d("ly_sdk", log);
                    break;
                case 2:
                    Log.i("ly_sdk", log);
                    break;
                case 3:
                    Log.w("ly_sdk", log);
                    break;
                case 4:
                    Log.e("ly_sdk", log);
                    break;
                default:
                    break;
            }
        }
	}

    public static void setEnabled(boolean enabled) {
        SdkLogger.enabled = enabled;
    }
}

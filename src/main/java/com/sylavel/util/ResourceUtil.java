/*
 * Resolves a drawable name to its id at run time, in the package of the given context.
 */
package com.sylavel.util;

import android.content.Context;

/**
 * Looks resources up by name, so code that is shared between apps needs no R class.
 */
public class ResourceUtil {

	/** The id of the app's drawable of that name, or 0 when it has none. */
	public static int getDrawableId(Context context, String name) {
		// The lookup goes by name, so a renamed drawable yields 0 at run time rather than a build
		// error.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}

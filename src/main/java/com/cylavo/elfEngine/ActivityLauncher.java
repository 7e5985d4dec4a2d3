/*
 * Starts another activity of the given class through an explicit intent sent from the given
 * activity.
 */
package com.cylavo.elfEngine;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
	public static void start(Activity activity, Class<?> activityClass) {
		activity.startActivity(new Intent(activity, activityClass));
	}
}

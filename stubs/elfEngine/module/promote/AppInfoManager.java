package elfEngine.module.promote;

import android.content.Context;

/**
 * Stand-in for the maker's cross-promotion module (an ad service): there is no list of apps to
 * promote, so init loads nothing.
 */
public class AppInfoManager {
	public static void init(Context context) {
	}
}

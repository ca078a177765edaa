// Stand-in for Umeng's analytics service (not rebuilt): it logs what it is given. The online
// parameters come from the copy cached on the device, which only the host fills.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG = "umeng_online_config";

	public static void setSessionContinueMillis(long millis) {
		Log.d(TAG, "setSessionContinueMillis " + millis);
	}

	public static void onError(Context context) {
		Log.d(TAG, "onError");
	}

	/**
	 * Fetches nothing here, unlike Umeng's SDK, which downloads the online parameters from its
	 * server.
	 */
	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "onEvent " + eventId);
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, null);
	}
}

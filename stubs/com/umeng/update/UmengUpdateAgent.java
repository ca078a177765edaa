// Stand-in for Umeng's update service (not rebuilt): it finds no newer version.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	/**
	 * Queries no server, unlike Umeng's agent.
	 */
	public static void update(Context context) {
		Log.d(TAG, "update: no newer version");
	}
}

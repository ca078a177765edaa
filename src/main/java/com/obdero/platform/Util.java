/*
 * Small helpers: lenient float parsing, and a short toast that can be called from any thread.
 */
package com.obdero.platform;

import android.app.Activity;
import android.widget.Toast;

public class Util {

	/**
	 * The number in text, or defaultValue when the text holds none.
	 */
	public static float getFloatFromString(String text, float defaultValue) {
		try {
			// Any failure, null text included, gives defaultValue: "six" gives it, while "6" gives
			// 6.0.
			return Float.parseFloat(text);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * A short toast, shown on the UI thread whatever thread calls it.
	 */
	public static void showToast(final Activity activity, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}

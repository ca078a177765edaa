/*
 * Reads the phone's device id through TelephonyManager and turns any failure into null.
 */
package com.obdero.platform;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UtilCard {

	/**
	 * The device id, or null where it can't be read.
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			// A missing phone-state permission ends up here, so the caller gets null.
			e.printStackTrace();
			return null;
		}
	}
}

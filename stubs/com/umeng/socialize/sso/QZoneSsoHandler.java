// Stand-in for Umeng's social share service (not rebuilt): QZone's single sign-on.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;

public class QZoneSsoHandler extends UMSsoHandler {
	public static final int REQUEST_CODE = 0x5a01;

	public QZoneSsoHandler(Activity activity) {
		super(REQUEST_CODE);
	}
}

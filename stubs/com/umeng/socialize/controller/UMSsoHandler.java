// Stand-in for Umeng's social share service (not rebuilt): a platform's single sign-on, which gets the result of its request code.
package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

public abstract class UMSsoHandler {
	private final int mRequestCode;

	protected UMSsoHandler(int requestCode) {
		mRequestCode = requestCode;
	}

	public int getRequestCode() {
		return mRequestCode;
	}

	/**
	 * Only logs, where Umeng's handler finishes the sign-on.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.d("UMSsoHandler", getClass().getSimpleName() + " authorizeCallBack requestCode=" + requestCode
				+ " resultCode=" + resultCode);
	}
}

// Stand-in for Umeng's social share service (not rebuilt): Tencent Weibo's single sign-on.
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class TencentWBSsoHandler extends UMSsoHandler {
	public static final int REQUEST_CODE = 0x5a02;

	public TencentWBSsoHandler() {
		super(REQUEST_CODE);
	}
}

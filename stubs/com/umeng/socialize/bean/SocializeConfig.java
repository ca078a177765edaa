// Stand-in for Umeng's social share service (not rebuilt): a share's platforms, listeners and single sign-on handlers.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private final Map<Integer, UMSsoHandler> mSsoHandlers = new HashMap<Integer, UMSsoHandler>();
	private final List<SnsPostListener> mListeners = new ArrayList<SnsPostListener>();
	/** The WeChat platforms that were given an app id, with "appId=... url=...". */
	private final Map<SHARE_MEDIA, String> mWeixin = new HashMap<SHARE_MEDIA, String>();
	private List<SHARE_MEDIA> mPlatforms = new ArrayList<SHARE_MEDIA>();
	private boolean mShareMail = true;
	private boolean mShareSms = true;

	public void setSsoHandler(UMSsoHandler handler) {
		mSsoHandlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return mSsoHandlers.get(requestCode);
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
		mPlatforms = Arrays.asList(platforms);
	}

	/**
	 * Stored but never read, so the chooser never offers mail or SMS, which Umeng's panel can.
	 */
	public void setShareMail(boolean shareMail) {
		mShareMail = shareMail;
	}

	public void setShareSms(boolean shareSms) {
		mShareSms = shareSms;
	}

	public void registerListener(SnsPostListener listener) {
		mListeners.add(listener);
	}

	public void supportWXPlatform(Context context, String appId, String url) {
		mWeixin.put(SHARE_MEDIA.WEIXIN, "appId=" + appId + " url=" + url);
	}

	public void supportWXCirclePlatform(Context context, String appId, String url) {
		mWeixin.put(SHARE_MEDIA.WEIXIN_CIRCLE, "appId=" + appId + " url=" + url);
	}

	/** The platforms the chooser offers: WeChat ones only with an app id. */
	public List<SHARE_MEDIA> getOfferedPlatforms() {
		List<SHARE_MEDIA> offered = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA media : mPlatforms) {
			if (media != SHARE_MEDIA.WEIXIN && media != SHARE_MEDIA.WEIXIN_CIRCLE || mWeixin.containsKey(media)) {
				offered.add(media);
			}
		}
		return offered;
	}

	public String getWeixin(SHARE_MEDIA media) {
		return mWeixin.get(media);
	}

	public List<SnsPostListener> getListeners() {
		return mListeners;
	}
}

// Stand-in for Umeng's social share service (not rebuilt): a share. openShare shows a chooser of the
// configured platforms; choosing one posts the share and reports it to the listeners with code 200.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class UMSocialService {
	private static final String TAG = "UMSocialService";
	private final SocializeEntity mEntity;
	private final SocializeConfig mConfig = new SocializeConfig();
	private String mContent;
	private UMImage mMedia;

	UMSocialService(String descriptor, RequestType type) {
		mEntity = new SocializeEntity(descriptor, type);
	}

	public void setShareContent(String content) {
		mContent = content;
	}

	public void setShareMedia(UMImage media) {
		mMedia = media;
	}

	public SocializeConfig getConfig() {
		return mConfig;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		final List<SHARE_MEDIA> offered = mConfig.getOfferedPlatforms();
		String[] names = new String[offered.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = offered.get(i).name();
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				post(offered.get(which));
			}
		}).show();
	}

	/**
	 * Always reports 200 because nothing is sent, while Umeng's service posts to the platform and
	 * can report failure codes.
	 */
	private void post(SHARE_MEDIA media) {
		for (SnsPostListener listener : mConfig.getListeners()) {
			listener.onStart();
		}
		String weixin = mConfig.getWeixin(media);
		Log.d(TAG, "post " + media + " text=" + mContent + " image=" + mMedia + (weixin == null ? "" : " " + weixin));
		for (SnsPostListener listener : mConfig.getListeners()) {
			listener.onComplete(media, 200, mEntity);
		}
	}
}

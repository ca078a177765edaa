/*
 * Keeps one platform object for the whole process, built lazily as PlatformUc, and gives it the
 * activity through init, which must run before getConfig or onExitApp. The lifecycle hooks are
 * empty, so a channel overrides only what it needs, while login, account switching and buying are
 * left to each channel. Leaving goes through a confirm dialog that calls onExitAppConfirm and then
 * finishes the activity.
 */
package com.obdero.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The base of a channel's platform: the native game calls it through getInstance(), and Card
 * forwards its lifecycle here. This build's channel is UC.
 */
public abstract class Platform {
	/**
	 * Created on the first getInstance call and kept for the process, so state on it outlives any
	 * one activity.
	 */
	private static Platform sInstance;
	private static Properties sConfig;

	protected Activity mActivity;
	protected Cocos2dxGLSurfaceView mGLView;

	public static synchronized Platform getInstance() {
		if (sInstance == null) {
			sInstance = new PlatformUc();
		}
		return sInstance;
	}

	/**
	 * A value from assets/platform.properties, read once through the activity given to init.
	 */
	public static synchronized String getConfig(String key) {
		if (sConfig == null) {
			Properties config = new Properties();
			// Needs init to have run: before that, getActivity() is null and the first call throws
			// NullPointerException.
			try (InputStream in = getInstance().getActivity().getAssets().open("platform.properties")) {
				config.load(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cached even when loading failed, so the file is read at most once, and a failed read
			// makes every key null from then on.
			sConfig = config;
		}
		return sConfig.getProperty(key);
	}

	public void init(Activity mainActivity) {
		mActivity = mainActivity;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public void setGlView(Cocos2dxGLSurfaceView glView) {
		mGLView = glView;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The back key: asks whether to leave the game.
	 */
	public void onExitApp() {
		// Posted to the UI thread because the dialog must be built there, whatever thread calls
		// this.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
				ab.setMessage("确定要退出游戏吗?");
				ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The channel's cleanup runs before finish, while the activity is still
						// live.
						onExitAppConfirm();
						mActivity.finish();
					}
				});
				ab.setNegativeButton("取消", null);
				ab.show();
			}
		});
	}

	public void onExitAppConfirm() {
	}

	public abstract void onLogin();

	public abstract void onSwitchAccount();

	public abstract boolean isLogined();

	public abstract String getLoginUid();

	public abstract void onBuy(Map<String, String> bundle);

	/**
	 * The game's side of a login, called on the GL thread.
	 */
	public native void nativeLogin(String uid);
}

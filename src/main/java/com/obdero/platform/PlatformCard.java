package com.obdero.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obdero.card.uc.Card;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;

/**
 * Static entry points, named with a jni prefix, that give the native side device, channel, network
 * and remote-config values and pass share and event requests to Java services. They reach the
 * activity through the Platform singleton, except jniGetRemoteConfig, which uses Card.mContext.
 * jniGetRemoteConfig and jniGetDeviceId turn a missing value into "", and jniGetAccountChannel
 * turns it into 0.
 */
public class PlatformCard {

	private static final String	TAG	= "PlatformCard";

	/**
	 * Implemented in the native library that Card loads; Card's share listener calls it after a
	 * completed share.
	 */
	public static native void feedReward();

	public static void jniOpenURL() {
		Log.d(TAG, "jniOpenURL");
	}

	/**
	 * @param type
	 *            1 model 2 channel
	 */
	public static String jniGetStatsInfo(int type) {
		String ret = "";
		Log.d(TAG, "jniGetStatsInfo");
		// Any type other than 1 or 2 returns "".
		if (type == 1) {
			Log.d(TAG, "jniGetStatsInfo Model " + android.os.Build.MODEL);
			ret = android.os.Build.MODEL;
		} else if (type == 2) {
			try {
				ApplicationInfo appInfo = Platform
						.getInstance()
						.getActivity()
						.getPackageManager()
						.getApplicationInfo(
								Platform.getInstance().getActivity()
										.getPackageName(),
								PackageManager.GET_META_DATA);
				// A missing UMENG_CHANNEL key gives null, which becomes "". If the package lookup
				// fails, ret keeps its initial "".
				ret = appInfo.metaData
						.getString("UMENG_CHANNEL");
				Log.d(TAG, "jniGetStatsInfo secondchannel " + ret);
				if (ret == null)
					ret = "";
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static String jniGetRemoteConfig(String key) {
		// Needs Card.onCreate to have run. A missing key becomes "", which Card.umengShare treats
		// as no URL.
		String value = MobclickAgent.getConfigParams(Card.mContext, key);
		if (value == null) {
			value = "";
		}
		Log.d(TAG, "jniGetRemoteConfig key:" + key + " value:" + value);
		return value;
	}

	public static String jniGetDeviceId() {
		String deviceId = UtilCard.getIMEI(Platform.getInstance().getActivity());
		Log.d(TAG, "jniGetDeviceId " + deviceId);
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	public static void jniShowTalkBox() {
		Log.d(TAG, "jniShowTalkBox");
	}

	public static int jniGetAccountChannel() {
		int channel = 0;
		try {
			ApplicationInfo appInfo = Platform
					.getInstance()
					.getActivity()
					.getPackageManager()
					.getApplicationInfo(
							Platform.getInstance().getActivity()
									.getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing CLIENT_CHANNEL key yields 0 from getInt, and any exception leaves channel
			// at 0.
			channel = appInfo.metaData
					.getInt("CLIENT_CHANNEL");
			Log.d(TAG, "jniGetAccountChannel:channel=" + channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 获得当前手机所处网络的状态
	 * @return 1表示 wifi或3g 已连接  0表示无网络
	 */
	public static int jniGetNetworkState() {
		int ret = 0;
		final ConnectivityManager conMan = (ConnectivityManager) Platform
				.getInstance().getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State mobile = NetworkInfo.State.DISCONNECTED;
		NetworkInfo.State wifi = NetworkInfo.State.DISCONNECTED;

		// Each network type is checked for null first; a null type stays DISCONNECTED. States such
		// as CONNECTING count as 0.
		if (conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
			mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState();
		if (conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
			wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();

		// When either the mobile or wifi networks are connected return 1
		if (wifi == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTED) {
			ret = 1;
		}
		Log.d(TAG,"jniGetNetworkState got state:"  + ret);
		return ret;
	}
	
	public static void jniUMengShare(String text, String image, String url) {
		// Goes through Card's 5-second throttle, so rapid repeated calls can be dropped.
		Card.umengShare(text, image, url);
	}

	public static void jniUMengEvent(String eventId) {
		Log.d(TAG, "jniUMengEvent " + eventId);
		// The same event id is sent to both analytics services.
		MobclickAgent.onEvent(Platform.getInstance().getActivity(), eventId);
		TalkingDataGA
				.onEvent(Platform.getInstance().getActivity(), eventId);
	}
}

/*
 * Hosts the cocos2d-x game: it loads the native library, builds a frame layout holding a text
 * field and an OpenGL ES 2.0 surface, and forwards each lifecycle, result and back-key callback to
 * the Platform singleton while reporting sessions to the analytics services. onCreate stores the
 * activity in static fields that readFromAssets, umengShare and PlatformCard read later, so those
 * helpers need a successful onCreate first. umengShare throttles requests and builds the share
 * panel on the UI thread. It keeps the share controller in a static field so onActivityResult can
 * route SSO logins to it. A share that completes with code 200 calls the native feedReward.
 */
package com.obdero.card.uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdero.platform.Platform;
import com.obdero.platform.PlatformCard;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class Card extends Cocos2dxActivity {
	protected static final String TAG = "wy";
	public static Context mContext;
	public static Activity mActivity;
	
	static {
		// Runs once when the class loads, before any native method such as PlatformCard.feedReward
		// can be called.
		System.loadLibrary("helloworld");
	}
	/**
	 * Static so onResume, onWindowFocusChanged and the Platform singleton all use the same
	 * surface.
	 */
	private static Cocos2dxGLSurfaceView mGLView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The game view is built only when the device reports ES 2.0 or later; otherwise the
		// activity finishes.
		if (detectOpenGLES20()) {
			String packageName = getApplication().getPackageName();
			super.setPackageName(packageName);
			
			ViewGroup.LayoutParams framelayout_params =
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			FrameLayout framelayout = new FrameLayout(this);
			framelayout.setLayoutParams(framelayout_params);

			ViewGroup.LayoutParams edittext_layout_params =
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Cocos2dxEditText edittext = new Cocos2dxEditText(this);
			edittext.setLayoutParams(edittext_layout_params);

			// The text field is added before the GL view, so the frame layout draws the GL view on
			// top of it.
			framelayout.addView(edittext);

			mGLView = new Cocos2dxGLSurfaceView(this);
			mGLView.setKeepScreenOn(true);
			framelayout.addView(mGLView);
			
			mGLView.setEGLContextClientVersion(2);
			mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
			mGLView.setCocos2dxEditText(edittext);
			
			setContentView(framelayout);
			
			// These statics are set only on the supported path; umengShare, readFromAssets and
			// PlatformCard.jniGetRemoteConfig read them.
			mContext = this;
			mActivity = this;
			// Runs after mGLView exists because initThird passes the view to Platform.
			initThird();
		} else {
			Log.d("activity","don't support gles2.0");
			finish();
		}
		// This runs in both branches, including right after finish().
		Platform.getInstance().onCreate(savedInstanceState);
	}

	private void initThird()
	{		
		Platform.getInstance().init(this); 
		Platform.getInstance().setGlView(mGLView);
		// Lets the update check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		// 1000*60 = 60,000 ms, so returning within one minute of a pause counts as the same
		// analytics session.
		MobclickAgent.setSessionContinueMillis(1000*60);
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.getInstance().onDestroy();
	}
	@Override
	protected void onPause() {
		
		super.onPause();
		MobclickAgent.onPause(this);
		 TalkingDataGA.onPause(this);
		Platform.getInstance().onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Gaining focus resumes rendering, which covers the case where onResume skipped it because
		// the screen was locked.
		if (hasFocus) 
		{
			mGLView.onResume();
			Log.d("Hero", "mGLView resume onWindowFocusChanged");
		}
	}
	
	public static final boolean isScreenLocked(Context c) {
        // Starts as true, so a failed keyguard query reports the screen as locked.
        boolean isScreenLocked = true;  
		try {
			android.app.KeyguardManager mKeyguardManager = (KeyguardManager) c
					.getSystemService(KEYGUARD_SERVICE);
			// 锁屏时为true, 解屏时为false
			isScreenLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("Hero", "isScreenLocked=" + isScreenLocked);
		return isScreenLocked;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		boolean isScreenLocked = isScreenLocked(this);
		// Rendering is not resumed while the keyguard is shown; onWindowFocusChanged resumes it
		// once the window gets focus.
		if (!isScreenLocked) {
			mGLView.onResume();
		}
		MobclickAgent.onResume(this);
		TalkingDataGA.onResume(this);
		
		Platform.getInstance().onResume();
	}
	@Override
	public void onStart()
	{
		super.onStart();
		Platform.getInstance().onStart();
	}
	@Override
	public void onRestart()
	{
		super.onRestart();
		Platform.getInstance().onRestart();
	}
	@Override
	public void onStop() 
	{
		super.onStop(); 
		Platform.getInstance().onStop();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		Platform.getInstance().onConfigurationChanged(newConfig);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{	
		super.onSaveInstanceState(outState);
		Platform.getInstance().onSaveInstanceState(outState);
	}
	
	private boolean detectOpenGLES20() {
		ActivityManager am =
			(ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// The major version sits in the upper 16 bits: 0x20000 is 2.0, so 0x30000 (3.0) passes and
		// 0x10001 (1.1) fails.
		return info.reqGlEsVersion >= 0x20000;
	}
	
	/**
	 * Replaced on every accepted share and null until the first one; onActivityResult reads it to
	 * find SSO handlers.
	 */
	private static UMSocialService controller = null;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Platform sees every result first; then the SSO handler registered for this requestCode,
		 // if any, completes the login.
		 Platform.getInstance().onActivityResult(requestCode, resultCode, data);
		 if(controller != null)
		 {
			 UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode) ;
		     if(ssoHandler != null){
		    	 Log.d(TAG, "onActivityResult:ssoHandler not nulll");
		         ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		     }
		 }
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	// Only the back key's down event is handled here: Platform runs its exit flow and false is
    	// returned without calling super. Other events, including the back key's up event, go to
    	// the base class.
    	if (event.getAction() == KeyEvent.ACTION_DOWN)
    	{
    		switch (event.getKeyCode())
    		{
    		case KeyEvent.KEYCODE_BACK:
    			Platform.getInstance().onExitApp();
    			return false;
    		default:
    			break;
    		}
    	}
    	return super.dispatchKeyEvent(event);
    }
	
	
	/**
	 * Joins the file's lines with their line breaks dropped, so "ab\ncd" gives "abcd". An empty
	 * file gives "" and any failure gives null. It needs mActivity to be set.
	 */
	public static String readFromAssets(String filename)
	{
		String strResponse = null;
	    try (InputStreamReader inputReader = new InputStreamReader( mActivity.getResources().getAssets().open(filename) );
	        BufferedReader bufReader = new BufferedReader(inputReader)) {
	        String line="";
	        strResponse = "";
	        while((line = bufReader.readLine()) != null)
	        	strResponse += line;
	     } catch (Exception e) { 
	    	 e.printStackTrace();  
	    	 strResponse = null;
	    }
	    return strResponse;
	}
	
	private static SocializeListeners.SnsPostListener mUmengListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
			Log.d(TAG, "UmengShare.start");
		}
		@Override
		public void onComplete(SHARE_MEDIA media, int code, SocializeEntity entity) {
			Log.d(TAG, "UmengShare.onComplete code=" + code);
			// Only code 200 counts as a completed share and earns the reward.
			if (code == 200)
			{
				Log.d(TAG, "UmengShare.onComplete feedReward now");
				PlatformCard.feedReward();
			}
		}
	};
	/**
	 * Time in milliseconds of the last share that passed the throttle.
	 */
	private static long lastShareTime = 0;
	public static void umengShare(String text, final String image, String url)
	{
		long now = System.currentTimeMillis();
		
		// Calls within 5000 ms of the last accepted share are ignored: after one at t=10,000, a
		// call at 14,000 is dropped and one at 15,001 goes through.
		if (now - lastShareTime > 5000) {
			lastShareTime = now;
			
			final String weixinAppId = readFromAssets("weixin_appid.txt");
			boolean shareWeixin = false;
			
			Log.d(TAG, "umengShare:  url:"+ url +" weixinAppId:" + weixinAppId + 
					" text=" + text +" image=" + image);
			
			// Weixin targets are configured only when the app-id asset exists and is not empty.
			// The URL then falls back from the argument to the remote "card_share_url" value to a
			// fixed default, and any value shorter than 3 characters counts as absent.
			if (weixinAppId != null && weixinAppId.length() > 0) {
				if (url == null || url.length() < 3) {
					url = PlatformCard.jniGetRemoteConfig("card_share_url");
				}
				if (url == null || url.length() < 3) {
					url = "http://www.game-studio.example/pro_4.html";			
				}
				shareWeixin = true;
			}
			// Final copies so the anonymous Runnable can capture them.
			final String finalUrl = url;		
			final String finalText = text;
			final boolean finalShareWeixin = shareWeixin;
			Log.d(TAG, "umengShare weixin: appid="+weixinAppId + " finalUrl:"+ finalUrl +
					" finalText:" + finalText);
			
			// Builds and opens the share panel on the UI thread, whatever thread called
			// umengShare.
			mActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					controller = UMServiceFactory.getUMSocialService(mActivity.getPackageName(), RequestType.SOCIAL);
					controller.setShareContent(finalText);
					// Values longer than 2 characters are treated as a file path to decode;
					// anything else uses the app icon.
					if (image != null && image.length() > 2)
					{
						Log.d(TAG, "umengShare UMImage "+ image);
						controller.setShareMedia(new UMImage(mActivity, BitmapFactory.decodeFile(image )));
					}
					else
					{
						Log.d(TAG, "umengShare UMImage default icon");
						controller.setShareMedia(new UMImage(mActivity, R.drawable.icon));
					}
					
					controller.getConfig().setSsoHandler(new QZoneSsoHandler(mActivity));
					controller.getConfig().setSsoHandler(new TencentWBSsoHandler());
					controller.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE,
							SHARE_MEDIA.WEIXIN,
							SHARE_MEDIA.SINA,
							SHARE_MEDIA.TENCENT);
					controller.getConfig().setShareMail(false);
					controller.getConfig().registerListener(mUmengListener);
					controller.getConfig().setShareSms(false);
					
					// Without an app id, WEIXIN and WEIXIN_CIRCLE are still listed in the
					// platforms but get no app id or URL.
					if (finalShareWeixin) {
						controller.getConfig().supportWXPlatform(mActivity, weixinAppId, finalUrl);
						controller.getConfig().supportWXCirclePlatform(mActivity, weixinAppId, finalUrl);	
					}
					
					controller.openShare(mActivity, false);					
				}
			});
			
					
		}
	}
}

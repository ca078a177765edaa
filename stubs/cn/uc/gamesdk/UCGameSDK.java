// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): it keeps the init,
// session and float button state and answers with the SDK's codes. Billing answers unpaid (-500)
// unless a test's own call to setPaidForTest made it pay.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

/**
 * Keeps state on one shared instance and shows no screens, unlike the real SDK, whose login and
 * pay open its own UI: login here just makes a random UUID as the sid, and pay answers only from
 * the static flag set by setPaidForTest, which stays set across tests until it is cleared.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sDefault = new UCGameSDK();
	private static boolean sPaid;

	private boolean mInited;
	private String mSid;
	private boolean mFloatButtonCreated;
	private boolean mFloatButtonShown;
	private UCCallbackListener<String> mLogoutListener;

	public static UCGameSDK defaultSDK() {
		return sDefault;
	}

	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public boolean isInited() {
		return mInited;
	}

	public boolean isFloatButtonShown() {
		return mFloatButtonShown;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		mLogoutListener = listener;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo gpi,
			UCCallbackListener<String> listener) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		mInited = info != null && info.isConnected();
		listener.callback(mInited ? 0 : -100, mInited ? "init ok" : "network unavailable");
	}

	public void login(Context context, UCCallbackListener<String> listener) {
		if (!mInited) {
			listener.callback(-10, "not inited");
			return;
		}
		mSid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	public String getSid() {
		return mSid;
	}

	/** -10 before init, -11 with nobody logged in, else 0 for the session. */
	private int sessionCode() {
		return !mInited ? -10 : mSid == null ? -11 : 0;
	}

	public void logout() {
		int code = sessionCode();
		mSid = null;
		if (mLogoutListener != null) {
			mLogoutListener.callback(code, "logout");
		}
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) {
		int code = sessionCode();
		Log.d(TAG, "enterUserCenter code=" + code);
		listener.callback(code, "user center");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) {
		Log.d(TAG, "pay " + info);
		if (!mInited) {
			listener.callback(-10, null);
		} else if (sPaid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info, 1));
		} else {
			listener.callback(-500, null);
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) {
		mFloatButtonCreated = mInited;
		listener.callback(mInited ? 0 : -10, "float button");
	}

	public void showFloatButton(Activity activity, float x, float y, boolean visible) {
		mFloatButtonShown = mFloatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		mFloatButtonCreated = false;
		mFloatButtonShown = false;
	}

	public void exitSDK() {
		mInited = false;
		mSid = null;
	}
}

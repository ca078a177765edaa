/*
 * Connects the game's Platform layer to UCGameSDK. init reads numeric ids and an API key from
 * config, then starts the SDK behind a modal progress dialog; if init reports a network failure,
 * the code loops through a settings prompt until init succeeds. Login runs the SDK login on the UI
 * thread, then a worker thread posts the session id to a verify server. Only a successful reply
 * sets mUid, which isLogined, getLoginUid and onBuy all read, and the uid reaches native code
 * after a one-second delay on the GL view's queue. Payment, user center and exit each post their
 * SDK call to the UI thread.
 */
package com.obdero.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.obdero.platform.ucutil.APNUtil;

import java.util.Map;

import org.json.JSONObject;

public class PlatformUc extends Platform{
	private static final String TAG = "PlatformUc";

	/**
	 * These ids are filled from config in init and read later by the SDK setup and by the signed
	 * verify request in sidInfo. They are static, so every instance shares the values loaded last.
	 */
	public static int cpId;
	public static int gameId;
	public static int serverId;
	public static int channelId;
	public static String apiKey;
	public static String serverUrl = "https://sdk.g.uc.cn/ss";
	/**
	 * Request code for the system settings screen opened when the network is down;
	 * onActivityResult matches it to rerun the network check and SDK init.
	 */
	private int mUcReqCode = 100999;

	/**
	 * Verified account id, where null means logged out. It is set only from a successful sidInfo
	 * reply and cleared by onSwitchAccount.
	 */
	private String mUid;
	
	/**
	 * Registered in ucSdkInit before initSDK, this listener turns the SDK's logout status into a
	 * short toast. Codes other than 0, -2, -10 and -11 show nothing, and mUid is left unchanged in
	 * every case.
	 */
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			switch (statuscode) {
			case 0:
				Toast.makeText(mActivity, "退出账号成功", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(mActivity, "退出账号失败", Toast.LENGTH_SHORT).show();
				break;
			case -10:
				Toast.makeText(mActivity, "退出账号失败，应用初始化未完成",
						Toast.LENGTH_SHORT).show();
				break;
			case -11:
				Toast.makeText(mActivity, "退出账号失败，用户未登录", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	@Override
	public void init(Activity mainActivity) {
		super.init(mainActivity);

		// Integer.parseInt throws on a non-numeric config value, which stops init before ucSdkInit
		// runs.
		cpId = Integer.parseInt(Platform.getConfig("UC_CPID"));
		gameId = Integer.parseInt(Platform.getConfig("UC_GAMEID"));
		serverId = Integer.parseInt(Platform.getConfig("UC_SERVERID"));
		channelId = Integer.parseInt(Platform.getConfig("UC_CHANNELID"));
		apiKey = Platform.getConfig("UC_APIKEY");
		
		Log.d(TAG,  "cpId,gameId,serverId,channelId");
		Log.d(TAG,  cpId + "," + gameId + "," + serverId + "," + channelId);
		
		ucSdkInit();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
    
	@Override
	public void onLogin() {
		Log.d(TAG, "onLogin");
		// An existing uid skips the SDK login and only repeats the delayed native handoff.
		if (mUid != null) {
			doNativeLogin();
		} else {
			this.loginuc();
		}
	}

	public void loginuc() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Login code 0 starts server verification and -10 means SDK init did not
					// finish; any other code is only logged.
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK",
									"UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
							if (code == 0) {
								// sidInfo does blocking network I/O, so it runs on a new thread
								// instead of the callback's thread. Any exception, including a
								// failed post or an unparsable reply, ends in the retry toast.
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											sidInfo(UCGameSDK.defaultSDK().getSid());
										} catch (Exception e) {
											e.printStackTrace();
											Util.showToast(mActivity, "登录验证失败，请重试");
										}
									}
								}).start();
							}
							if (code == -10) {
								Toast.makeText(mActivity, "初始化失败，请退出重试", Toast.LENGTH_SHORT).show();
							}
						}

					};
					UCGameSDK.defaultSDK().login(mActivity, loginCallbackListener);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	
    @Override
    public void onSwitchAccount() {
		Log.d(TAG, "onSwitchAccount");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Logging out first drops the old uid, so isLogined reports false while the
					// new login is pending. The login that follows matches the one in loginuc.
					if (isLogined()) {
						mUid = null;
						UCGameSDK.defaultSDK().logout();
					}
					
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK",
									"UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg);
							if (code == 0) {
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											sidInfo(UCGameSDK.defaultSDK().getSid());
										} catch (Exception e) {
											e.printStackTrace();
											Util.showToast(mActivity, "登录验证失败，请重试");
										}
									}
								}).start();
							}
							if (code == -10) {
								Toast.makeText(mActivity, "初始化失败，请退出重试", Toast.LENGTH_SHORT).show();
							}
						}

					};
					UCGameSDK.defaultSDK().login(mActivity, loginCallbackListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		});

	}
	@Override
	public boolean isLogined() {
		return mUid != null;
	}
	
	@Override
	public String getLoginUid() {
		return mUid;
	}

	@Override
	public void onBuy(Map<String, String> bundle) {
		// Logs every purchase field for tracing, including the ones not used below.
		for (String key: bundle.keySet()) {
			Log.d(TAG, "[" + key + "]:" + bundle.get(key));
		}
		String uid = mUid;
		String totalMoney = bundle.get("TotalMoney");
		final String roleId = bundle.get("RoleId");
		String goodsName = bundle.get("GoodsName");
		String goodsCount =	bundle.get("GoodsCount");
		String goodsId = bundle.get("GoodsId");
		final String payDescription = bundle.get("PayDescription");

		// Without a verified uid the purchase is dropped silently, while a missing or negative
		// amount shows a toast instead. For a TotalMoney of "6.5", price becomes 6.5f and is sent
		// as the amount.
		if (uid == null) {
			return;
		} else if (totalMoney == null || Util.getFloatFromString(totalMoney, -1) < 0) {
			Util.showToast(mActivity, "购买数额不正确");
			return;
		}

		final float price = Float.parseFloat(totalMoney);


		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setRoleId(roleId);
				pInfo.setCustomInfo(payDescription);
				// The server id is always sent as 0 here, independent of the configured serverId.
				pInfo.setServerId(0);
				pInfo.setAmount(price);
				pInfo.setAllowContinuousPay(false);
				try {
					// The result callback only logs each status, so nothing in this class reacts
					// to a completed payment.
					UCGameSDK.defaultSDK().pay(mActivity, pInfo, new UCCallbackListener<OrderInfo>() {

						@Override
						public void callback(int statuscode, OrderInfo orderInfo) {
							String texts = "";
							switch (statuscode) {
							case -500://支付过程中用户退出触发此回调
								texts += "UCGameSDK支付界面退出\n";
								Log.e("UCGameSDK", texts);
								break;
							case 0://支付成功触发此回调。注意不是代表发货成功
								if (orderInfo != null) {
									texts = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
		        					Log.d("UCGameSDK", "UCGameSDK调用支付下订单成功。支付回调信息＝" + texts);
								}
								break;
							case -10://SDK未初始化时触发此回调
								texts += "UCGameSDK调用支付接口失败，未初始化\n";
								Log.e("UCGameSDK", texts);
								break;
							}					
						}
					});
				} catch (Exception e) {
					Log.e("UCGameSDK", "UCGameSDK支付接口调用异常", e);
				}
			}
		});
	}

	/*
	 * 网络对话框回调
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Any return from the settings screen reruns the network check, whatever its resultCode.
		if (mUcReqCode == requestCode) {
			ucNetworkAndInitUCGameSDK();
		}
	};
	public void onUserCenter() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().enterUserCenter(mActivity, new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							switch (statuscode) {
							case 0: {
								String message = "个人中心退出code=" + statuscode;
							}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
    public void onDestroy() {
    	// The SDK is shut down before its float button is removed; onExitAppConfirm makes the same
    	// two calls but on the UI thread.
    	UCGameSDK.defaultSDK().exitSDK();
    	UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
    }
    
	@Override
	public void onExitAppConfirm() {
		Log.d(TAG, "onExitAppConfirm");
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		    	UCGameSDK.defaultSDK().exitSDK();
		    	UCGameSDK.defaultSDK().destoryFloatButton(mActivity);
			}
		});
	}
    
    private void ucSdkInit() {
		Log.d(TAG, "init start");
		// The dialog cannot be cancelled, so the player waits until the init callback or the
		// exception path dismisses it.
		final ProgressDialog dialog = ProgressDialog.show(mActivity, "", "正在初始化", true);
		dialog.setCancelable(false);

		try {
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpId);
			gpi.setGameId(gameId);
			gpi.setServerId(serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));

			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);

			// Code 0 creates and shows the float button, and -100 goes to the network check, which
			// may call ucSdkInit again. Any other code only dismisses the dialog.
			UCGameSDK.defaultSDK().initSDK(mActivity, UCLogLevel.DEBUG, false, gpi,
					new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							Log.d(TAG, "init callback code=" + code + " msg=" + msg);

							dialog.dismiss();
							switch(code) {
								case 0:

							        try {
										UCGameSDK.defaultSDK().createFloatButton(mActivity,
												new UCCallbackListener<String>() {

													@Override
													public void callback(int statuscode, String data) {
														Log.d(TAG, "UCGameSDK.defaultSDK().createFloatButton " + statuscode + " " + data);
													}
												}
										);
										UCGameSDK.defaultSDK().showFloatButton(mActivity, 100f, 70f, true);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									break;
								case -100:
									ucNetworkAndInitUCGameSDK();
									break;
							}
						}
					});
			
		} catch (Exception e) {
			Log.d(TAG, "init exception1");
			dialog.dismiss();
			e.printStackTrace();
		}
	}
    
	protected void ucNetworkAndInitUCGameSDK() {
		// When offline, a dialog offers the settings screen, whose return comes back through
		// onActivityResult with mUcReqCode, or ends the process with System.exit(0). When online,
		// init starts again.
		if (!APNUtil.isNetworkAvailable(mActivity)) {
			// 网络未连接提示
			AlertDialog.Builder ab = new AlertDialog.Builder(mActivity);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(
							android.provider.Settings.ACTION_SETTINGS);
					mActivity.startActivityForResult(intent, mUcReqCode);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
		} else {
			ucSdkInit();
		}
	}

	/*
	 * 联网验证登录合法性,获取服务器端UCID
	 */
	private void sidInfo(String sid) throws Exception {
		// Builds the verify request from a millisecond timestamp as its id, the service name, the
		// sid and the four game ids.
		JSONObject jobj = new JSONObject();
		jobj.put("id", System.currentTimeMillis());
		jobj.put("service", "ucid.user.sidInfo");
		JSONObject data = new JSONObject();
		data.put("sid", sid);
		jobj.put("data", data);
		JSONObject game = new JSONObject();
		game.put("cpId", cpId);
		game.put("gameId", gameId);
		game.put("channelId", channelId);
		game.put("serverId", serverId);
		jobj.put("game", game);
		// The signature is the MD5 of cpId, the text "sid=", the sid and apiKey joined with no
		// separators; cpId 20, sid abc and key k give "20sid=abck".
		String sign = cpId + "sid=" + sid + apiKey;
		String signMd5 = com.obdero.platform.ucutil.Util.getMD5Str(sign);
		jobj.put("sign", signMd5);

		String json = jobj.toString();
		String retSrc = com.obdero.platform.ucutil.Util.doPost(serverUrl, json);
		Log.d(TAG, "getSidInfo result:retSrc" + retSrc);
		// A missing state, code or data field makes the JSON getters throw, and the calling thread
		// turns that into the retry toast.
		JSONObject jObjRet = new JSONObject(retSrc);
		JSONObject jStateRet = jObjRet.getJSONObject("state");
		int retState = jStateRet.getInt("code");
		// Only state code 1 logs the user in. Codes 10, 11 and any other code show the server's
		// msg and leave mUid unchanged.
		switch (retState) {
		case 1: // 成功流程
			JSONObject jDataRet = jObjRet.getJSONObject("data");
			mUid = jDataRet.getString("ucid");

			doNativeLogin();
			break;
		case 10:
		case 11:
		default:
			Util.showToast(mActivity, jStateRet.getString("msg"));
			break;
		}
	}

	private void doNativeLogin() {
		Log.d(TAG, "doNativeLogin delayed mUid=" + mUid);
		// Waits 1000 ms on the main looper, then queues nativeLogin onto the GL view's event
		// queue. mUid is read when the queued task runs rather than when doNativeLogin is called,
		// so a switch in between passes the newer value, or null.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "delayedNativeLogin mUid=" + mUid);

				mGLView.queueEvent(new Runnable() {
					public void run() {
						nativeLogin(mUid);
					}
				});
			}
		}, 1000);
	}

}

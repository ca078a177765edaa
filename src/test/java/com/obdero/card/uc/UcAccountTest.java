/*
 * Checks PlatformUc's account flow against UCGameSDK and a local SidInfoServer: init without a
 * network, login, a wrong sign, switching accounts, logout notices, buying and the user center.
 * login() is the shared way in: it starts a server with the right key, logs in, and waits until
 * the game holds the uid.
 */
package com.obdero.card.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.server.SidInfoServer;

import com.obdero.platform.Platform;
import com.obdero.platform.PlatformUc;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UcAccountTest {
	private final UCGameSDK uc = UCGameSDK.defaultSDK();
	private final Platform platform = Platform.getInstance();
	private SidInfoServer server;

	@Before
	public void reset() throws Exception {
		CardHost.reset();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private String login() throws Exception {
		server = CardHost.startSidServer(PlatformUc.apiKey);
		platform.onLogin();
		// Login completes only after the server round trip, so this polls isLogined instead of
		// checking once.
		assertTrue(CardHost.await(platform::isLogined));
		String uid = platform.getLoginUid();
		assertTrue(CardHost.awaitLog("helloworld", "nativeLogin uid=" + uid));
		return uid;
	}

	private static boolean toast(String text) {
		return CardHost.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withoutNetworkInitAsksForSettingsAndRetries() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before launch, so Card's first init finds no active network and fails.
		shadowOf(cm).setActiveNetworkInfo(null);
		Card card = CardHost.launch(true).get();
		assertEquals("网络未连接,请设置网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(uc.isInited());

		platform.onLogin();
		// A login while UC is not inited is refused with a toast saying that initialisation
		// failed.
		assertTrue(toast("初始化失败，请退出重试"));

		CardHost.click(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(card).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Delivering the settings result, now with a connected network, makes Card init UC again
		// and show the float button.
		shadowOf(card).receiveResult(settings, Activity.RESULT_OK, null);
		assertTrue(uc.isInited());
		assertTrue(uc.isFloatButtonShown());
	}

	@Test
	public void loginHandsTheServersUidToTheGame() throws Exception {
		CardHost.launch(true);
		String uid = login();
		assertTrue(platform.isLogined());
		String sid = uc.getSid();

		// Clearing the log makes the wait below see only the second login's line.
		ShadowLog.clear();
		platform.onLogin();
		assertTrue(CardHost.awaitLog("helloworld", "nativeLogin uid=" + uid));
		// UCGameSDK.login sets a new random sid on every call, so an unchanged sid shows that the
		// second login reused the session.
		assertEquals(sid, uc.getSid());
	}

	@Test
	public void aWrongSignShowsTheServersMessage() throws Exception {
		CardHost.launch(true);
		// Any key other than PlatformUc.apiKey makes the signs differ, so the server answers code
		// 10 and its message is toasted.
		server = CardHost.startSidServer("another apiKey");
		platform.onLogin();
		assertTrue(toast("签名错误"));
		assertFalse(platform.isLogined());
	}

	@Test
	public void switchAccountLogsOutAndInAgain() throws Exception {
		CardHost.launch(true);
		String uid = login();
		platform.onSwitchAccount();
		assertEquals("退出账号成功", ShadowToast.getTextOfLatestToast());
		// SidInfoServer derives the uid from the sid's hash, so the fresh sid after the switch
		// gives a different uid.
		assertTrue(CardHost.await(() -> platform.isLogined() && !uid.equals(platform.getLoginUid())));
		assertTrue(CardHost.awaitLog("helloworld", "nativeLogin uid=" + platform.getLoginUid()));
	}

	@Test
	public void logoutNoticesSayWhatHappened() {
		CardHost.launch(true);
		uc.logout();
		// Launched but not logged in, logout reports code -11, shown as no user logged in; after
		// exitSDK it reports -10, shown as init not finished.
		assertEquals("退出账号失败，用户未登录", ShadowToast.getTextOfLatestToast());
		uc.exitSDK();
		uc.logout();
		assertEquals("退出账号失败，应用初始化未完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyPaysTheAmountForTheLoggedInPlayer() throws Exception {
		CardHost.launch(true);
		Map<String, String> order = new HashMap<String, String>();
		order.put("TotalMoney", "6");
		order.put("PayDescription", "60 gems");
		order.put("RoleId", "role 7");
		platform.onBuy(order);
		// Before login, onBuy never reaches pay, so no pay line is logged.
		assertFalse(CardHost.logged("UCGameSDK", "pay "));

		login();
		order.put("TotalMoney", "six");
		platform.onBuy(order);
		assertTrue(toast("购买数额不正确"));
		assertFalse(CardHost.logged("UCGameSDK", "pay "));

		order.put("TotalMoney", "6");
		platform.onBuy(order);
		// RoleId, PayDescription and TotalMoney become the payment's roleId, customInfo and
		// amount, with "6" parsed to 6.0.
		assertTrue(CardHost.logged("UCGameSDK", "pay roleId=role 7 customInfo=60 gems amount=6.0"));
		// Unpaid, UCGameSDK answers -500, which PlatformUc logs as the pay screen closing.
		assertTrue(CardHost.logged("UCGameSDK", "UCGameSDK支付界面退出"));
		UCGameSDK.setPaidForTest(true);
		platform.onBuy(order);
		assertTrue(CardHost.logged("UCGameSDK", "支付回调信息＝6.0,"));
	}

	@Test
	public void userCenterOpens() throws Exception {
		CardHost.launch(true);
		login();
		((PlatformUc) platform).onUserCenter();
		// Code 0 comes back because UC is inited and a player is logged in.
		assertTrue(CardHost.logged("UCGameSDK", "enterUserCenter code=0"));
	}
}

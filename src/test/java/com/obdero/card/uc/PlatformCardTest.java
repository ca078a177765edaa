/*
 * Checks the static entry points on PlatformCard that the game calls: device and channel info,
 * network state, online parameters, analytics events, sharing and reading assets. Each test starts
 * from a freshly launched Card after CardHost.reset.
 */
package com.obdero.card.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.obdero.platform.PlatformCard;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.QZoneSsoHandler;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformCardTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Card card;

	@Before
	public void launch() throws Exception {
		CardHost.reset();
		card = CardHost.launch(true).get();
	}

	private void setOnlineParam(String key, String value) {
		// Writes straight into the preferences MobclickAgent keeps online parameters in; commit is
		// synchronous, so the next read sees the value.
		card.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** Shares as the game does and chooses the platform in the chooser; null when no chooser opened. */
	private CharSequence[] share(String text, String image, String url, int choice) {
		// Clearing first makes getLatestAlertDialog null unless this share opened a chooser,
		// instead of returning one from an earlier call.
		ShadowAlertDialog.reset();
		PlatformCard.jniUMengShare(text, image, url);
		// Runs the work the share posted, so the chooser exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		if (chooser == null) {
			return null;
		}
		// choice indexes the items in the order asserted below, so 0 is WEIXIN_CIRCLE and 1 is
		// WEIXIN.
		shadowOf(chooser).clickOnItem(choice);
		return shadowOf(chooser).getItems();
	}

	@Test
	public void statsInfoAndChannelsComeFromTheDeviceAndManifest() {
		assertEquals(Build.MODEL, PlatformCard.jniGetStatsInfo(1));
		// Selector 1 gives the device model and selector 2 gives the channel name, here "uc".
		assertEquals("uc", PlatformCard.jniGetStatsInfo(2));
		assertEquals(3, PlatformCard.jniGetAccountChannel());
	}

	@Test
	public void deviceIdIsEmptyWhereItCantBeRead() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) card.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("860000000000001");
		assertEquals("860000000000001", PlatformCard.jniGetDeviceId());
		telephony.setReadPhoneStatePermission(false);
		// Without the phone-state permission, the id reads as an empty string rather than null.
		assertEquals("", PlatformCard.jniGetDeviceId());
	}

	@Test
	public void networkStateIsOneWhileConnected() {
		assertEquals(1, PlatformCard.jniGetNetworkState());
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) card.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// With both the mobile and the wifi entries removed, no network is connected and the state
		// drops to 0.
		assertEquals(0, PlatformCard.jniGetNetworkState());
	}

	@Test
	public void remoteConfigIsTheCachedOnlineParameter() {
		// A parameter that was never set gives an empty string, not null.
		assertEquals("", PlatformCard.jniGetRemoteConfig("card_level"));
		setOnlineParam("card_level", "7");
		assertEquals("7", PlatformCard.jniGetRemoteConfig("card_level"));
	}

	@Test
	public void eventsReachBothAnalyticsServices() {
		PlatformCard.jniUMengEvent("win");
		assertTrue(CardHost.logged("MobclickAgent", "onEvent win"));
		assertTrue(CardHost.logged("TalkingDataGA", "onEvent win"));
	}

	@Test
	public void shareOffersTheFourPlatformsAndRewardsAPost() {
		CharSequence[] chooser = share("I won", "", "", 1);
		assertArrayEquals(new String[] {"WEIXIN_CIRCLE", "WEIXIN", "SINA", "TENCENT"}, chooser);
		// An empty image path falls back to a 48x48 image and an empty url to the default page,
		// and the game is then told to give its reward.
		assertTrue(CardHost.logged("UMSocialService", "post WEIXIN text=I won image=48x48 "
				+ "appId=wx0000000000000000 url=http://www.game-studio.example/pro_4.html"));
		assertTrue(CardHost.logged("helloworld", "feedReward"));

		// A result with QZone's request code is passed on to that SSO handler.
		card.onActivityResult(QZoneSsoHandler.REQUEST_CODE, Activity.RESULT_OK, null);
		assertTrue(CardHost.logged("UMSsoHandler", "QZoneSsoHandler authorizeCallBack requestCode=" + QZoneSsoHandler.REQUEST_CODE));
	}

	@Test
	public void aSecondShareWithinFiveSecondsIsDropped() {
		share("I won", "", "", 2);
		// Both shares fall within five seconds, so the second opens no chooser and share returns
		// null.
		assertNull(share("I won again", "", "", 2));
	}

	@Test
	public void shareTakesTheImageFileAndTheOnlineUrl() throws Exception {
		File image = folder.newFile("shot.png");
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", image);
		setOnlineParam("card_share_url", "http://share.example/card");
		// The online card_share_url replaces the url passed in, here "x", and the image file keeps
		// its own 20x10 size.
		share("I won", image.getPath(), "x", 0);
		assertTrue(CardHost.logged("UMSocialService", "post WEIXIN_CIRCLE text=I won image=20x10 "
				+ "appId=wx0000000000000000 url=http://share.example/card"));
	}

	@Test
	public void readFromAssetsJoinsTheLinesOrGivesNull() {
		assertEquals("wx0000000000000000", Card.readFromAssets("weixin_appid.txt"));
		// Lines are joined with no separator, so two lines come out as
		// "UC_CPID=10000UC_GAMEID=100000"; a missing asset gives null.
		assertTrue(Card.readFromAssets("platform.properties").contains("UC_CPID=10000UC_GAMEID=100000"));
		assertNull(Card.readFromAssets("missing.txt"));
	}
}

/*
 * Gives the tests their shared helpers. launch drives Card through its lifecycle on a device set
 * to a chosen GLES version, and startSidServer points PlatformUc's login check at a local server.
 * click and await run the main looper so that posted work happens. reset wipes static state, which
 * survives between tests, so each test starts logged out and unpaid.
 */
package com.obdero.card.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.server.SidInfoServer;

import com.obdero.platform.Platform;
import com.obdero.platform.PlatformUc;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, as Android and the game's own server side would do it: a device that reports
 * its GLES version, Card launched through its lifecycle, and UC's sid server on loopback.
 */
class CardHost {

	/** Launches Card as Android does; without GLES 2.0 only create() runs, as Card finishes there. */
	static ActivityController<Card> launch(boolean gles2) {
		ActivityController<Card> controller = Robolectric.buildActivity(Card.class);
		ConfigurationInfo info = new ConfigurationInfo();
		// reqGlEsVersion holds the major version in its high 16 bits and the minor in its low
		// ones: 0x20000 is 2.0 and 0x10001 is 1.1. It is set before create because Card checks it
		// there.
		info.reqGlEsVersion = gles2 ? 0x20000 : 0x10001;
		shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(info);
		return gles2 ? controller.create().start().resume().visible() : controller.create();
	}

	/** Starts UC's sid server stand-in, which checks signs with apiKey, and points PlatformUc at it. */
	static SidInfoServer startSidServer(String apiKey) throws IOException {
		SidInfoServer server = new SidInfoServer(apiKey);
		// serverUrl is static, so every later login in this process posts to this server until
		// another call replaces it.
		PlatformUc.serverUrl = server.getUrl();
		return server;
	}

	/** Clicks a button of the latest dialog, as the player does. */
	static void click(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// Idling runs what the click posted, such as a follow-up dialog or an activity start,
		// before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static boolean await(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			// Both clocks advance. idleFor moves the looper's time and runs due tasks, and the
			// real sleep lets background threads such as an HTTP call finish. At most 100 rounds
			// of 100 ms run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return condition.getAsBoolean();
	}

	static boolean logged(String tag, String text) {
		// Matches any part of any message for the tag since the log was last cleared, so earlier
		// lines in the same test count too.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	static boolean awaitLog(String tag, String text) {
		return await(() -> logged(tag, text));
	}

	/** Clears what lives on from an earlier test: the uid, the UC session, the share timestamp. */
	static void reset() throws Exception {
		Field uid = PlatformUc.class.getDeclaredField("mUid");
		uid.setAccessible(true);
		uid.set(Platform.getInstance(), null);
		Field lastShare = Card.class.getDeclaredField("lastShareTime");
		lastShare.setAccessible(true);
		// Zero puts the last share far in the past, so the five-second gap does not drop a test's
		// first share.
		lastShare.set(null, 0L);
		UCGameSDK.defaultSDK().exitSDK();
		UCGameSDK.setPaidForTest(false);
	}
}

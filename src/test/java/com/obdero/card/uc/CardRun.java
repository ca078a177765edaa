/*
 * Nothing is asserted, so the printed lines are the result; the run fails only on an exception.
 */
package com.obdero.card.uc;

import android.app.Activity;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.server.SidInfoServer;

import com.obdero.platform.Platform;
import com.obdero.platform.PlatformUc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host's part and no more. Launches Card on a GLES 2.0 device, prints what came
 * up, then makes the game's first call, a login, and prints the uid the game was handed.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRun {
	@Test
	public void run() throws Exception {
		// Sends every log line to standard output as well, so the SDK and game logs appear between
		// the printed lines.
		ShadowLog.stream = System.out;
		Activity card = CardHost.launch(true).get();
		ViewGroup content = (ViewGroup) ((ViewGroup) card.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("== activity: " + card.getClass().getName() + " finishing=" + card.isFinishing()
				+ " views=" + content.getChildAt(0).getClass().getSimpleName() + "," + content.getChildAt(1).getClass().getSimpleName());
		System.out.println("== UC init: " + (UCGameSDK.defaultSDK().isInited() ? "ok" : "failed")
				+ ", float button shown: " + UCGameSDK.defaultSDK().isFloatButtonShown());

		// Started with PlatformUc's own apiKey, so the login's sign matches and the server hands
		// back a uid.
		SidInfoServer server = CardHost.startSidServer(PlatformUc.apiKey);
		Platform.getInstance().onLogin();
		// The wait's result is ignored; if the game's login line never comes within ten seconds,
		// the uid printed is whatever getLoginUid gives at that point.
		CardHost.awaitLog("helloworld", "nativeLogin");
		System.out.println("== login: uid=" + Platform.getInstance().getLoginUid());
		server.stop();
	}
}

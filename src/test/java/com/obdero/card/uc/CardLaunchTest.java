/*
 * Checks what launching Card sets up and how its lifecycle and back key drive UCGameSDK. This
 * covers the views Card adds, the activity Platform holds, init and the float button, analytics on
 * pause and resume, and the session ending on leaving or on destroy.
 */
package com.obdero.card.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;

import com.obdero.platform.Platform;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CardLaunchTest {
	/**
	 * The same static instance Card uses, so its state shows what Card did.
	 */
	private final UCGameSDK uc = UCGameSDK.defaultSDK();

	@Before
	public void reset() throws Exception {
		CardHost.reset();
	}

	@Test
	public void launchShowsTheGameAndInitialisesUc() {
		Card card = CardHost.launch(true).get();
		// Card's own layout is the first child of the content view; the test expects the edit text
		// first and the GL view second.
		ViewGroup frame = (ViewGroup) ((ViewGroup) card.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
		assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
		assertEquals(card, Platform.getInstance().getActivity());
		assertTrue(uc.isInited());
		assertTrue(uc.isFloatButtonShown());
	}

	@Test
	public void withoutGles2TheActivityFinishes() {
		assertTrue(CardHost.launch(false).get().isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheAnalytics() {
		ActivityController<Card> controller = CardHost.launch(true);
		controller.pause();
		assertTrue(CardHost.awaitLog("MobclickAgent", "onPause"));
		assertTrue(CardHost.awaitLog("TalkingDataGA", "onPause"));
		controller.resume();
		assertTrue(CardHost.awaitLog("MobclickAgent", "onResume"));
		assertTrue(CardHost.awaitLog("TalkingDataGA", "onResume"));
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		Card card = CardHost.launch(true).get();
		card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key opens the confirm dialog; the negative button only dismisses it, so the
		// activity and the SDK stay up.
		CardHost.click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(card.isFinishing());
		assertTrue(uc.isInited());

		card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Confirming runs onExitAppConfirm before finish, and that is expected to exit the SDK and
		// remove the float button.
		CardHost.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(card.isFinishing());
		assertFalse(uc.isInited());
		assertFalse(uc.isFloatButtonShown());
	}

	@Test
	public void destroyEndsTheUcSession() {
		// Walks the lifecycle down in Android's order, so destroy is reached the way a real
		// shutdown reaches it.
		CardHost.launch(true).pause().stop().destroy();
		assertFalse(uc.isInited());
		assertFalse(uc.isFloatButtonShown());
	}
}

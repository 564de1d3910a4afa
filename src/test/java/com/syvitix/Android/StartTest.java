/*
 * Robolectric tests of startup and basic navigation, each starting the app afresh through
 * TdxRun.Start. They check that the first screen and both bars show with real heights and a skin
 * picture on the back button. They check that opening a screen and pressing back returns to the
 * first screen, where back only shows the exit toast. They also check that a message dialog shows
 * its text and closes from its button.
 */
package com.syvitix.Android;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.View.UIZxgScScrollView;
import com.syvitix.toolbar.UIPhoneBottomBarV2;
import com.syvitix.toolbar.UIPhoneTopBarV2;
import com.syvitix.toolbar.UITopBar;
import com.syvitix.yht.UIYhtLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsFirstScreenWithBars() {
		TdxAndroidActivity a = TdxRun.Start();
		App app = TdxRun.App(a);
		// the main bar's first button (framecfg.xml) opens the own-stock screen
		UIViewBase first = TdxRun.Cur(a);
		assertTrue(first instanceof UIZxgScScrollView);
		assertTrue(first.GetShowView().isShown());
		assertTrue(app.GetViewManage().GetBottomBar() instanceof UIPhoneBottomBarV2);
		// the top bar takes the screen's bar type (11: back, refresh and find buttons)
		UITopBar top = app.GetViewManage().GetTopBar();
		assertTrue(top instanceof UIPhoneTopBarV2);
		// Read by reflection; a positive layout width shows the bar type turned the back button
		// on.
		ImageView back = ReflectionHelpers.getField(top, "mBackBtn");
		assertTrue(back.getLayoutParams().width > 0);
		// its picture is the skin's placeholder (assets skin/respic/), not the picture manager's blank default
		assertNotSame(ReflectionHelpers.getField(app.GetPicMan(), "mDefualtBitmap"),
				((BitmapDrawable) back.getDrawable().getCurrent()).getBitmap());
		// the bars take the engine's heights, not 0
		assertTrue(((View) top.GetShowView().getParent()).getLayoutParams().height > 0);
		// The heights are set on the bars' parents, so those layout params are checked, not the
		// bars' own views.
		assertTrue(((View) app.GetViewManage().GetBottomBar().GetShowView().getParent()).getLayoutParams().height > 0);
		String texts = TdxRun.Texts(a.getWindow().getDecorView());
		assertTrue(texts, texts.contains("自选") && texts.contains("我的"));
	}

	@Test
	public void openScreenAndGoBack() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase first = TdxRun.Cur(a);
		UIViewBase login = TdxRun.Open(a, 0x10020000);
		assertTrue(login instanceof UIYhtLoginView);
		assertTrue(login.GetShowView().isShown());

		Back(a);
		assertEquals(first, TdxRun.Cur(a));
		assertTrue(first.GetShowView().isShown());

		// back on the first screen asks before it exits
		Back(a);
		assertEquals(first, TdxRun.Cur(a));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void messageDialogShowsTextAndItsButtonClosesIt() {
		TdxAndroidActivity a = TdxRun.Start();
		TdxRun.Cur(a).tdxMessageBox("网络已断开");
		// Runs queued main-looper work, so whatever the message box queued is done before the
		// latest dialog is read.
		TdxRun.Idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		View content = d.getWindow().getDecorView();
		assertTrue(TdxRun.Texts(content).contains("网络已断开"));

		// With null text, Find takes the first CTRLButton in the dialog's tree; Tap sends a down
		// and an up, then waits a second so it counts as a single tap.
		TdxRun.Tap(TdxRun.Find(content, CTRLButton.class, null));
		assertFalse(d.isShowing());
	}

	private static void Back(TdxAndroidActivity a) {
		// The key goes straight to the activity's onKeyDown, and idling runs any work it queued
		// before the next check.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TdxRun.Idle();
	}
}

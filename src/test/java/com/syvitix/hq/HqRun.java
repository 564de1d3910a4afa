package com.syvitix.hq;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and opens quote screens the way the app does. */
final class HqRun {
	static TdxAndroidActivity a;

	private HqRun() {
	}

	static App Start() {
		a = TdxRun.Start();
		return TdxRun.App(a);
	}

	/** Message 0x50000001 (through App.OpenMainView) with the screen's registered view type. */
	static UIViewBase Open(int nType, Bundle data) {
		TdxRun.App(a).OpenMainView(nType, 2, data);
		// Cur(a) is read only after TdxRun.Idle(), so the screen returned is the one this call
		// opened.
		TdxRun.Idle();
		return TdxRun.Cur(a);
	}

	/** Opens nType and checks the registered class came up; returns the texts that show. */
	static String Is(int nType, Class<?> c) {
		return Is(nType, c, null);
	}

	static String Is(int nType, Class<?> c, Bundle data) {
		UIViewBase v = Open(nType, data);
		assertEquals(c, v.getClass());
		// The view type is checked as well as the class, so a screen that came up under another
		// type fails even when its class matches.
		assertEquals(nType, v.mViewType);
		return Texts();
	}

	static String Texts() {
		return TdxRun.Texts(a.getWindow().getDecorView());
	}

	static void Has(String szTexts, String... szWant) {
		for (String s : szWant)
			assertTrue(s + " in " + szTexts, szTexts.contains(s));
	}

	/** The current screen's web view. */
	static WebView Web() {
		return TdxRun.Find(TdxRun.Cur(a).GetShowView(), WebView.class, null);
	}

	/** The page the current screen's web view loaded last. */
	static String Url() {
		return shadowOf(Web()).getLastLoadedUrl();
	}

	/**
	 * A click of the top bar's button nId (UIPhoneTopBar.TOOLBAR_*). The core gives the bar the screen's type
	 * (message 1342177360) and with it the buttons' widths; under the stand-in they keep width 0.
	 */
	static void TopBtn(int nId) {
		// performClick does not depend on where the button sits, so it still reaches buttons that
		// keep width 0.
		TdxRun.App(a).GetViewManage().GetTopBar().GetShowView().findViewById(nId).performClick();
		TdxRun.Idle();
	}

	/** A finger tap in the middle of v, given to its ancestor g as the screen delivers it. */
	static void TapIn(ViewGroup g, View v) {
		int[] pv = new int[2], pg = new int[2];
		v.getLocationOnScreen(pv);
		g.getLocationOnScreen(pg);
		// DOWN and UP share one time t, so the pair reads as a tap with no hold.
		long t = SystemClock.uptimeMillis();
		for (int nAct : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// The middle of v is taken in screen coordinates.
			MotionEvent e = MotionEvent.obtain(t, t, nAct, pv[0] + v.getWidth() / 2, pv[1] + v.getHeight() / 2, 0);
			// Shifting by g's screen position puts the point in g's own frame. For example, v at
			// (100,200) sized 40x20 inside g at (0,50) gives (120,160).
			e.offsetLocation(-pg[0], -pg[1]);
			g.dispatchTouchEvent(e);
		}
		TdxRun.Idle();
	}

	static Bundle Data(String... kv) {
		Bundle b = new Bundle();
		// kv must alternate key and value. With an odd count, reading the last key's value throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2)
			b.putString(kv[i], kv[i + 1]);
		return b;
	}
}

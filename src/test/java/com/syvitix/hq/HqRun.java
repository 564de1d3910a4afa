package com.syvitix.hq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

	/** The visible text view showing szText (first found) under v. */
	static TextView Find(View v, String szText) {
		if (v instanceof TextView && szText.contentEquals(((TextView) v).getText()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = Find(((ViewGroup) v).getChildAt(i), szText);
				if (t != null)
					return t;
			}
		return null;
	}

	static Bundle Data(String... kv) {
		Bundle b = new Bundle();
		for (int i = 0; i < kv.length; i += 2)
			b.putString(kv[i], kv[i + 1]);
		return b;
	}
}

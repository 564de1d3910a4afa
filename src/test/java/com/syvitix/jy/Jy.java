package com.syvitix.jy;

import android.view.View;

import com.syvitix.Android.TdxRun;

import java.lang.reflect.Field;

/** Reaches a screen's controls by field name, as a user reaches them on screen. */
final class Jy {
	private Jy() {
	}

	static Object Get(Object o, String szName) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(szName);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no field " + szName);
	}

	static void Edit(Object o, String szName, String szText) {
		com.syvitix.javaControlV3.V3tdxEditLabelBySys e = (com.syvitix.javaControlV3.V3tdxEditLabelBySys) Get(o, szName);
		e.SetEditText(szText);
	}

	/** The state a trade login leaves (V2JyLoginViewCtroller.OnLoginResult, ProcessGdcx, SetMsgToJniLoginSuc): a
	 *  session for the account with one (empty) shareholder entry, made current. */
	static com.syvitix.jyViewV2.tdxV2JyUserInfo LoggedIn(int nHostType) {
		com.syvitix.tdxJyInfo.tdxJyInfoMan man = com.syvitix.tdxJyInfo.tdxJyInfo.mTdxJyInfoMan;
		String szSession = man.CreateSessionName("10001", 1, 1, nHostType);
		com.syvitix.jyViewV2.tdxV2JyUserInfo u = new com.syvitix.jyViewV2.tdxV2JyUserInfo(szSession);
		u.mHostType = nHostType;
		u.mstrDlzh = "10001";
		u.mbLogined = true;
		u.AddJyGdInfo(u.NewJyGdInfo());
		man.GetUserInfoMap().put(szSession, u);
		man.SetCurSessionName(szSession);
		return u;
	}

	static void Click(Object o, String szName) {
		((View) Get(o, szName)).performClick();
	}

	/** A tap on the latest dialog's confirm button (control id: the dialog's view type + 1). */
	static void Confirm() {
		Confirm(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static void Confirm(View d) {
		for (com.syvitix.Control.CTRLButton b : TdxRun.All(d, com.syvitix.Control.CTRLButton.class))
			if ((b.getCtrlID() & 0xFFFF) == 1)
				TdxRun.Tap(b);
	}
}

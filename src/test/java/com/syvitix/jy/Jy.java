package com.syvitix.jy;

import android.view.View;

import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

	/** The text of the latest toast, also for the app's own toasts that carry a view. */
	static String ToastText() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t == null)
			return "";
		if (t.getView() != null)
			return com.syvitix.Android.TdxRun.Texts(t.getView());
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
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

	/** The views of class c under v, in screen order. */
	static <T> List<T> All(View v, Class<T> c) {
		List<T> theList = new ArrayList<T>();
		if (c.isInstance(v))
			theList.add(c.cast(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			theList.addAll(All(((ViewGroup) v).getChildAt(i), c));
		return theList;
	}

	/** The texts of the latest dialog. */
	static String DialogText() {
		return com.syvitix.Android.TdxRun.Texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** A tap on the latest dialog's confirm button (control id: the dialog's view type + 1). */
	static void Confirm() {
		Confirm(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	static void Confirm(View d) {
		for (com.syvitix.Control.CTRLButton b : All(d, com.syvitix.Control.CTRLButton.class))
			if ((b.getCtrlID() & 0xFFFF) == 1)
				com.syvitix.Android.TdxRun.Tap(b);
	}
}

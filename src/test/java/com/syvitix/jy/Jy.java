package com.syvitix.jy;

import android.view.View;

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

	/** The text of the latest toast, also for the app's own toasts that carry a view. */
	static String ToastText() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t == null)
			return "";
		if (t.getView() != null)
			return com.syvitix.Android.TdxRun.Texts(t.getView());
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	static void Click(Object o, String szName) {
		((View) Get(o, szName)).performClick();
	}
}

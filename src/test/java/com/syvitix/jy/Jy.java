package com.syvitix.jy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Reaches a screen's controls by field name, as a user reaches them on screen. */
public final class Jy {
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

	/** Account and password typed into the trade login dialog d, then its login button. */
	static void Login(Dialog d, String szYhm, String szMm) {
		Login(d.getWindow().getDecorView(), szYhm, szMm);
	}

	/** The same on the login opened as a screen (view type 0x50010000), v its view. */
	static void Login(View d, String szYhm, String szMm) {
		List<EditText> edits = TdxRun.All(d, EditText.class);
		edits.get(0).setText(szYhm);
		edits.get(1).setText(szMm);
		for (tdxZdyTextView v : TdxRun.All(d, tdxZdyTextView.class))
			if (v.getText().equals("交易登录"))
				v.performClick();
		TdxRun.Idle();
	}

	/** A trade login of account 10001 through the app (App.LoginJy with data). */
	public static void Login(TdxAndroidActivity a, Bundle data) {
		TdxRun.App(a).LoginJy(data);
		TdxRun.Idle();
		Login(ShadowDialog.getLatestDialog(), "10001", "1");
	}

	/** The trade menu's entry szId, as the broker's menu page calls it; returns the screen it opens. */
	static com.syvitix.AndroidCore.UIViewBase Menu(TdxAndroidActivity a, String szId) {
		new com.syvitix.AndroidCore.JyFuncManage(a).ProcessJyAction(szId, null, null);
		TdxRun.Idle();
		return TdxRun.Cur(a);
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

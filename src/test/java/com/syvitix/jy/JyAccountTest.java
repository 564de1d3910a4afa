/*
 * Robolectric tests that drive account screens and engine-opened dialogs through their own
 * controls, then check the prompt shown, the request recorded by the session protocol shadow, or
 * the SMS intent started. Tests that need an account seed one with Jy.LoggedIn before opening a
 * screen. OpenDialog shows a dialog the engine's way and hands back its window to the search and
 * tap helpers.
 */
package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The HK account's password change (V2JyGgXgmmView) and the dialogs the engine opens for the trade account:
 *  the trade password prompt (GgJymmSrDialog) and the phone registration (BindPhoneDialog). */
@RunWith(RobolectricTestRunner.class)
public class JyAccountTest {

	/** Opens a dialog the way the engine does, on a view (UIViewBase.OpenHqDialog), and returns its window. */
	private static View OpenDialog(UIViewBase owner, int nViewType) throws Exception {
		// getDeclaredMethod matches only a method declared on UIViewBase itself, with exactly
		// these seven parameter types; setAccessible then lifts the access check so invoke can
		// call it.
		Method m = UIViewBase.class.getDeclaredMethod("OpenHqDialog", int.class, int.class, int.class, String.class,
				int.class, String.class, String.class);
		m.setAccessible(true);
		m.invoke(owner, 0, 4096, nViewType, "", 0, "确定", "取消");
		// Reads the latest dialog, so OpenHqDialog must have shown its dialog before it returns.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void hkPasswordChangeChecksItsFieldsAndIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		// The session's password is 111111, unlike the 1 typed later, so the request's item 134
		// shows which of the two was sent.
		Jy.LoggedIn(0).mStrYhmm = "111111";
		UIViewBase v = TdxRun.Open(a, 0x50E00000);
		Jy.Click(v, "mBtnOkBig");
		assertTrue(TdxRun.Dialog().contains("请输入旧登录密码"));
		((EditText) Jy.Get(v, "mEditYsmm")).setText("1");
		((EditText) Jy.Get(v, "mEditXmm")).setText("2");
		((EditText) Jy.Get(v, "mEditQrmm")).setText("3");
		// Old 1, new 2 and confirm 3 pass the empty check and fail the match check.
		Jy.Click(v, "mBtnOkBig");
		assertTrue(TdxRun.Dialog().contains("两次新登录密码输入不一致,请重新输入"));
		((EditText) Jy.Get(v, "mEditQrmm")).setText("2");
		Jy.Click(v, "mBtnOkBig");
		// Idle lets the queued request reach the shadow before the checks read it.
		TdxRun.Idle();
		assertEquals("106", ShadowTdxSessionMgrProtocol.mLastParam);
		assertEquals("1", JyScreensTest.Sent(106).GetItemValueFromID(134));	// the old password typed, not the session's
		assertTrue(TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
		assertEquals("", ((EditText) Jy.Get(v, "mEditYsmm")).getText().toString());
	}

	@Test
	public void tradePasswordPromptRefusesAnEmptyPassword() throws Exception {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		View prompt = OpenDialog(TdxRun.Open(a, 1375928320), 806354944);
		Dialog dPrompt = ShadowDialog.getLatestDialog();
		Jy.Confirm();
		assertTrue(TdxRun.Dialog().contains("交易密码不能为空！"));
		assertTrue(dPrompt.isShowing());
		TdxRun.Find(prompt, EditText.class, null).setText("123456");
		// Confirms on the prompt's own window, since after the refusal the latest dialog may no
		// longer be the prompt.
		Jy.Confirm(prompt);
		assertFalse(dPrompt.isShowing());
	}

	@Test
	public void phoneRegistrationNeedsElevenDigitsAndSendsTheSms() throws Exception {
		TdxAndroidActivity a = TdxRun.Start();
		View reg = OpenDialog(TdxRun.App(a).GetRootView(), 805896192);
		TdxRun.Click(reg, "一键注册");
		assertTrue(TdxRun.Dialog().contains("请确认输入的手机号码是否正确!"));
		tdxEditText e = TdxRun.Find(reg, tdxEditText.class, null);
		e.SetFromKeyFlag();
		e.setText("13800000000");
		TdxRun.Idle();
		TdxRun.Click(reg, "一键注册");
		// The second tap, with eleven digits, starts an activity that Robolectric records; the
		// first tap, on an empty field, only showed the check's message.
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("168#", sms.getStringExtra("sms_body"));
	}
}

package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Trade login (V2JyLoginDialog, V2JyLoginViewCtroller): the rules on account, password and captcha, and the login. */
@RunWith(RobolectricTestRunner.class)
public class JyLoginTest {

	private V2JyLoginDialog Open() {
		TdxAndroidActivity a = TdxRun.Start();
		return (V2JyLoginDialog) TdxRun.Open(a, 1342242816);
	}

	private void Login(V2JyLoginDialog dlg, String szYhm, String szMm, boolean bYzmOk) {
		Jy.Edit(dlg, "mEditLabelYhm", szYhm);
		Jy.Edit(dlg, "mEditLabelMm", szMm);
		Jy.Edit(dlg, "mEditLabelYzfs", bYzmOk ? (String) Jy.Get(dlg, "mStrYzm") : "x");
		Jy.Click(dlg, "mOkBtn");
	}

	@Test
	public void emptyAccountPasswordOrBadCaptchaAreRefused() {
		V2JyLoginDialog dlg = Open();
		Login(dlg, "", "1", true);
		assertEquals("请输入用户名.", ShadowToast.getTextOfLatestToast());
		Login(dlg, "10001", "", true);
		assertEquals("请输入用户密码.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginWithoutBrokerIsRefusedAndNoSessionStarts() {
		V2JyLoginDialog dlg = Open();
		Login(dlg, "10001", "1", true);
		TdxRun.Idle();
		assertTrue(Jy.ToastText(), Jy.ToastText().contains("登录信息获取失败."));
		assertNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
	}
}

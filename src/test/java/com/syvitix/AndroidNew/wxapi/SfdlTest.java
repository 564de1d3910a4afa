package com.syvitix.AndroidNew.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewManage.UIViewDef;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social sign-in from the login screen: the SDK stand-ins answer "not installed" or "cancelled". */
@RunWith(RobolectricTestRunner.class)
public class SfdlTest {
	@Test
	public void qqAndWeiboSignInStartAndFinishOnCancel() {
		TdxAndroidActivity a = TdxRun.Start();
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);
		TdxRun.Click(a.getWindow().getDecorView(), "QQ");
		// Each call takes the next started intent from the shadow's queue, so the later call sees
		// only the Weibo one.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(QQAuthActivity.class.getName(), i.getComponent().getClassName());
		// Built from the recorded intent and run through setup, the auth activity must already be
		// finishing.
		assertTrue(Robolectric.buildActivity(QQAuthActivity.class, i).setup().get().isFinishing());
		assertNull(QQAuthActivity.mQQuserInfo);
		TdxRun.Click(a.getWindow().getDecorView(), "新浪微博");
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(WBAuthActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WBAuthActivity.class, i).setup().get().isFinishing());
		assertNull(WBAuthActivity.mAccessToken);
	}

	@Test
	public void weChatNotInstalledIsReported() {
		TdxAndroidActivity a = TdxRun.Start();
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);
		TdxRun.Click(a.getWindow().getDecorView(), "微信");
		assertEquals("请先安装微信应用", TdxRun.Toast());
		// the entry WeChat would start gets no answer from the stand-in and closes on the next intent
		Activity w = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertFalse(w.isFinishing());
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().newIntent(new Intent()).get().isFinishing());
	}

	@Test
	public void bindingRefusedIsReported() {
		TdxAndroidActivity a = TdxRun.Start();
		// Written with commit, so the flag is stored before GetZhConnect runs.
		a.getSharedPreferences("SFDL", 0).edit().putBoolean("isBind", true).commit();
		new SfdlCtroller(a).GetZhConnect(SfdlCtroller.SM_SFDLCTROLLER_GETZHCONNECT_QQ, "openid1", "311", "0", "nick");
		TdxRun.Idle();
		assertEquals("PUL.connect_account", ShadowTdxSessionMgrProtocol.mLastName);
		assertEquals("返回数据错误。", TdxRun.Toast());
	}
}

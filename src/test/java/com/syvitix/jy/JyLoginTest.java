package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage.UIViewDef;
import com.syvitix.DialogViewV2.V2JyLoginDialog;
import com.syvitix.jyView.UIJyScrollView;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.yht.UIYhtZcView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trade login from the start (App.LoginJy, V2JyLoginDialog, V2JyLoginViewCtroller) with the sample broker of
 *  assets/tdxCfg/syscfg/qs1: the rules on account and password, and the session a login starts. */
@RunWith(RobolectricTestRunner.class)
public class JyLoginTest {

	private TdxAndroidActivity a;

	private Dialog Open() {
		a = TdxRun.Start();
		TdxRun.App(a).LoginJy(null);
		TdxRun.Idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void emptyAccountOrPasswordIsRefused() {
		Dialog d = Open();
		Jy.Login(d, "", "1");
		assertEquals("请输入用户名.", ShadowToast.getTextOfLatestToast());
		Jy.Login(d, "10001", "");
		assertEquals("请输入用户密码.", ShadowToast.getTextOfLatestToast());
		assertNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
	}

	@Test
	public void loginWithTheSampleBrokerStartsASession() {
		Dialog d = Open();
		String szTexts = TdxRun.Texts(d.getWindow().getDecorView());
		assertTrue(szTexts, szTexts.contains("Sample Branch 1") && szTexts.contains("资金帐户"));
		// the branch row lists the broker's branches (UIJyXzyybView); picking one sets it
		d.getWindow().getDecorView().findViewById(0x2001).performClick();
		ListView lv = TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		assertEquals(1, lv.getAdapter().getCount());
		((ViewGroup) lv.getAdapter().getView(0, null, lv)).getChildAt(0).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Jy.Login(d, "10001", "1");
		assertFalse(d.isShowing());
		tdxV2JyUserInfo u = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		assertEquals("10001_1_1_0", u.mstrSessionName);
		assertEquals(8, u.mCurQsTradeInfo.mCurLoginMode.mType);
	}

	@Test
	public void dfzqLoginSendsTheLoginOnceItsSessionConnects() {
		a = TdxRun.Start();
		View v = new com.syvitix.dfzq.DFZQLoginView(a).InitView(TdxRun.App(a).GetHandler(), a);
		((ViewGroup) a.findViewById(android.R.id.content)).addView(v);	// the pager adds its pages once shown
		TdxRun.Idle();
		((EditText) v.findViewById(4)).setText("13800000000");
		((EditText) v.findViewById(5)).setText("1");
		v.findViewById(1).performClick();
		TdxRun.Idle();
		assertEquals("SIMPLE.10831000", ShadowTdxSessionMgrProtocol.mLastName);
		assertTrue(ShadowTdxSessionMgrProtocol.mLastParam.contains("13800000000"));
	}

	/** Taps row 0 of the latest chooser dialog's list; returns the row's text. */
	private static String Choose() {
		ListView lv = TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		ViewGroup row = (ViewGroup) lv.getAdapter().getView(0, null, lv);
		row.getChildAt(0).performClick();
		return TdxRun.Texts(row).trim();
	}

	@Test
	public void accountTypeAndSavedAccountAreChosenInTheDialog() throws Exception {
		a = TdxRun.Start();
		// the login record the engine keeps of an earlier login (user/user.xml)
		java.nio.file.Files.write(java.nio.file.Paths.get(com.syvitix.AndroidCore.tdxAndroidCore.GetUserPath(), "user", "user.xml"),
				"<Nodes recored=\"1\"><Node dllx=\"8\" dlfs=\"0\" qsid=\"1\" dlyybid=\"1\" dlzh=\"10002\"/></Nodes>".getBytes());
		TdxRun.App(a).LoginJy(null);
		TdxRun.Idle();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		EditText yhm = (EditText) d.findViewById(0x2002);
		yhm.setText("10001");
		// account type (UIJyXzZhlxView): the broker's one mode; choosing clears the typed account
		d.findViewById(0x2004).performClick();
		assertEquals("资金帐户", Choose());
		assertEquals("", yhm.getText().toString());
		assertTrue(TdxRun.Texts(d).contains("资金帐户"));
		// account (UIJyXzDlzhView): the saved record with its broker's name; choosing fills the account
		((View) yhm.getParent().getParent()).findViewById(103).performClick();
		assertEquals("10002(Sample Broker 1)", Choose());
		assertEquals("10002", yhm.getText().toString());
	}

	@Test
	public void lockedTradeUnlocksOnlyWithTheLoginPassword() {
		Dialog d = Open();
		Jy.Login(d, "10001", "1");
		// the account screen's lock button (UIJyzhglViewEx), then the app's unlock prompt (V2LockJyDialog)
		Jy.Click(TdxRun.Open(a, 1663041536), "mBtnSdjy");
		assertTrue(TdxRun.App(a).GetTdxProcessJy().IsTradeLock());
		TdxRun.App(a).LockJy();
		View lock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(TdxRun.Texts(lock).contains("10001"));
		for (String szMm : new String[] { "2", "1" }) {
			((EditText) lock.findViewById(0x2003)).setText(szMm);
			TdxRun.Click(lock, "确定");
			assertEquals(szMm.equals("2"), TdxRun.App(a).GetTdxProcessJy().IsTradeLock());
		}
		assertEquals("输入的密码有误.", TdxRun.Toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void accountListSwitchesTheCurrentAccount() {
		Jy.Login(Open(), "10001", "1");
		TdxRun.App(a).LoginJy(null);
		TdxRun.Idle();
		Jy.Login(ShadowDialog.getLatestDialog(), "10002", "1");
		assertEquals("10002_1_1_0", tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
		// the logged-in accounts (UIJyDlzhglViewEx), one row each; a tap on a row makes its account current
		ListView lv = (ListView) TdxRun.Open(a, 790036480).GetShowView();
		java.util.Set<String> cur = new java.util.TreeSet<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			lv.getAdapter().getView(i, null, lv).performClick();
			cur.add(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
		}
		assertEquals("[10001_1_1_0, 10002_1_1_0]", cur.toString());
	}

	@Test
	public void lockedTradeTabShowsTheUnlockPromptThenTheTrade() {
		Jy.Login(Open(), "10001", "1");
		TdxRun.App(a).GetTdxProcessJy().SetTradeLock(true);
		View v = a.getWindow().getDecorView();
		// the tab's notify 4176 shows the app's unlock prompt (V2LockJyDialog)
		TdxRun.Click(v, "交易");
		View lock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(TdxRun.Texts(lock).contains("解锁\n客户号\n10001"));
		((EditText) lock.findViewById(0x2003)).setText("1");
		TdxRun.Click(lock, "确定");
		TdxRun.Click(v, "交易");
		assertTrue(TdxRun.Cur(a) instanceof UIJyScrollView);
	}

	@Test
	public void creditLoginStartsACreditSessionAndItsScreens() {
		a = TdxRun.Start();
		Bundle b = new Bundle();
		b.putInt("yhxxdlfs", 1);
		Jy.Login(a, b);
		assertEquals("10001_1_1_1", tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
		// the trade tab with the credit tabs; the positions page's cash repay (CCXJHK) opens that screen
		TdxRun.Click(a.getWindow().getDecorView(), "交易");
		b.putString("xychtype", "XYXJHK");
		b.putString("xychparam", "CCXJHK,,,,");
		Message m = Message.obtain(null, 1342177415);
		m.setData(b);
		TdxRun.App(a).GetHandler().sendMessage(m);
		TdxRun.Idle();
		String szTexts = TdxRun.Texts(TdxRun.Cur(a).GetShowView());
		assertTrue(szTexts, szTexts.contains("偿还\n划转") && szTexts.contains("系统自动顺序还款"));
	}

	/** Types into the current screen's edit fields in order, then taps szBtn. */
	private void Fill(String szBtn, String... s) {
		List<EditText> edits = TdxRun.All(TdxRun.Cur(a).GetShowView(), EditText.class);
		for (int i = 0; i < s.length; i++)
			edits.get(i).setText(s[i]);
		TdxRun.Click(a.getWindow().getDecorView(), szBtn);
	}

	@Test
	public void tradeTabChecksThePhoneThenLogsInOnItsScreen() {
		a = TdxRun.Start();
		View v = a.getWindow().getDecorView();
		// the trade login as a screen (0x50010000) on top of another, as a list item opens it: its close goes back
		UIViewBase first = TdxRun.Cur(a);
		TdxRun.Click(TdxRun.All(TdxRun.Open(a, 0x50010000).GetShowView(), ImageView.class).get(0));
		assertTrue(TdxRun.Cur(a) == first);
		// no phone bound yet: the phone check (UIYhtZcView, PHONEBIND), its code sent by SMS
		TdxRun.Click(v, "交易");
		assertTrue(TdxRun.Cur(a) instanceof UIYhtZcView);
		Fill("获取验证码", "13800000000");
		assertTrue(ShadowTdxSessionMgrProtocol.mYzm.containsKey("13800000000"));	// the SMS reached the server stand-in
		String szYzm = ShadowTdxSessionMgrProtocol.mYzm.get("13800000000");
		// 确定 shows the loading box (手动注册中), which the check's and the bind's answers close
		Fill("确   定", "13800000000", szYzm.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", TdxRun.Toast());
		assertTrue(TdxRun.Cur(a) instanceof UIYhtZcView);
		Dialog box = ShadowDialog.getLatestDialog();
		assertTrue(TdxRun.Texts(box.getWindow().getDecorView()).contains("手动注册中"));
		assertFalse(box.isShowing());
		Fill("确   定", "13800000000", szYzm);
		assertEquals("验证成功,请前往登录", TdxRun.Toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// bound: 交易 opens the trade login screen; its login starts the session and the screen gives way to the
		// trade home
		TdxRun.Click(v, "交易");
		assertTrue(TdxRun.Cur(a) instanceof V2JyLoginDialog);
		Jy.Login(TdxRun.Cur(a).GetShowView(), "10001", "1");
		assertEquals("10001_1_1_0", tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
		assertTrue(TdxRun.Cur(a) instanceof UIJyScrollView);
	}

	@Test
	public void smsCodeLoginTakesOnlyTheCodeSent() {
		a = TdxRun.Start();
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);
		TdxRun.Click(a.getWindow().getDecorView(), "短信验证登录");
		Fill("获取验证码", "13800000000");
		String szYzm = ShadowTdxSessionMgrProtocol.mYzm.get("13800000000");
		Fill("登   录", "13800000000", "", szYzm.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", TdxRun.Toast());
		assertFalse(TdxRun.App(a).GetMsgServiceManager().IsLoginOk());
		Fill("登   录", "13800000000", "", szYzm);
		assertTrue(TdxRun.App(a).GetMsgServiceManager().IsLoginOk());
	}
}

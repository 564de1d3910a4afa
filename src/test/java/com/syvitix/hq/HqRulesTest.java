package com.syvitix.hq;

import android.content.Context;
import android.widget.EditText;

import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.SearchGgDialog;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.DialogView.SetZdysDialog;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.View.UITdxPushMsgListView;
import com.syvitix.sqlite.tdxPushMsgDBManager;
import com.syvitix.jy.Jy;
import com.syvitix.webzx.UINetZxWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvitix.hq.HqRun.*;
import static org.junit.Assert.*;

/** The rules and error paths the quote jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HqRulesTest {
	App myApp;

	@Before
	public void start() {
		myApp = Start();
	}

	@Test
	public void colourSettingReachesTheMinePage() {
		for (String szRow : new String[] { "涨绿跌红", "涨红跌绿" }) {
			TdxRun.Click(Open(823132160, null).GetShowView(), szRow);
			// the bottom bar's 我的 page is told the colours
			TdxRun.Click(myApp.GetViewManage().GetBottomBar().GetShowView(), "我的");
			assertTrue(Url(), Url().contains(szRow.equals("涨绿跌红") ? "&zdys=1" : "&zdys=0"));
		}
	}

	@Test
	public void refreshIntervalHasAFloorOfThreeSeconds() {
		UIViewBase dlg = Open(805830656, null);
		assertEquals(SetParameterDialog.class, dlg.getClass());
		EditText edit = (EditText) dlg.GetShowView().findViewById(0x1010);
		// below the floor, not a number, at or above it (kept as typed)
		String[] szIn = { "1", "abc", "007" }, szOut = { "3", "3", "007" };
		for (int i = 0; i < szIn.length; i++) {
			edit.setText(szIn[i]);
			tdxParam p = new tdxParam();
			p.setTdxParam(0, 0, "" + 0x1010);
			p.setTdxParam(1, 0, "0");	// focus lost
			dlg.onNotify(0x50000080, p, 0);
			assertEquals(szOut[i], edit.getText().toString());
		}
	}

	@Test
	public void searchHistoryIsKeptAndCleared() {
		tdxParam p = new tdxParam();
		p.setTdxParam(0, 3, "600000浦发银行;");
		p.setTdxParam(1, 0, "0");
		myApp.GetRootView().onNotify(268464161, p, 0);
		myApp.GetRootView().onNotify(268464161, p, 0);	// the same search is kept once
		assertEquals("1", myApp.GetRootView().GetJavaViewInfo(9225));
		Has(Is(805568512, SearchGgDialog.class), "以下为历史查询记录");
		TdxRun.Click(a.getWindow().getDecorView(), "点击清除历史查询记录");
		assertEquals(0, myApp.getSharedPreferences("SEARCH_RECORD", Context.MODE_PRIVATE).getInt("RECORD_NUM", -1));
	}

	@Test
	public void feedbackIsRefused() {
		// a feedback only a server can take: its refusal reaches the dialog in the form it reads (ErrorCode)
		java.util.List<EditText> e = TdxRun.All(Open(825229312, null).GetShowView(), EditText.class);
		e.get(0).setText("很好");
		e.get(1).setText("13800000000");
		TdxRun.Click(a.getWindow().getDecorView(), "提交");
		assertEquals("无法连接服务器", TdxRun.Toast());
	}

	@Test
	public void pushMessagesAreKeptAndShown() {
		tdxPushMsgDBManager db = new tdxPushMsgDBManager(myApp);
		tdxPushMsgDBManager.PushMsgInfo m = db.new PushMsgInfo();
		m.mMsgTitle = "停牌通知";
		m.mMsgCont = "明日停牌";
		m.mSendTime = "1800000000000";
		db.AddPushMsg(m);
		Has(Is(790233088, UITdxPushMsgListView.class), "停牌通知");
		TdxRun.Click(a.getWindow().getDecorView(), "停牌通知");
		assertEquals(UIPushMsgContView.class, TdxRun.Cur(a).getClass());
		Has(Texts(), "停牌通知", "明日停牌");
	}

	@Test
	public void orderBookTappedBeforeItsFirstQuote() {
		Jy.Login(a, null);	// a trade login
		// the LOF subscribe form's order book (tdxCTRLXxpkGG): its rows show their labels, no quote yet
		Open(1396703232, null);
		TdxRun.Click(a.getWindow().getDecorView(), "卖一");
		TdxRun.Click(a.getWindow().getDecorView(), "买一");
		Has(Texts(), "卖一", "买一");
	}

	@Test
	public void orderBookQuoteWithoutAClose() {
		Jy.Login(a, null);	// a trade login
		// a fund code on the LOF subscribe form: its order book asks for the quote, whose reply has no close (946)
		((EditText) Open(1396703232, null).GetShowView().findViewById(com.syvitix.tdxjy.R.id.lof_subscription_jjdm_editview)).setText("160105");
		TdxRun.Idle();
		Has(Texts(), "160105", "卖五", "买五");
	}

	@Test
	public void newsPageOpensWithoutShareText() {
		// a page's news link that gives no share text (param1)
		Has(Is(791281664, UINetZxWebView.class, Data("webpage", "file:///android_asset/zx.htm")), "详细内容");
	}
}

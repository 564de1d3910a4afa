package com.syvitix.hq;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.View.*;
import com.syvitix.hqControl.mobileFst;
import com.syvitix.hqControl.mobileFxt;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.stubs.ShadowRootView;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxMsgZx.tdxGuideViewEx;
import com.syvitix.toolbar.UIPhoneTopBar;
import com.syvitix.webzx.UINetZxWebView;
import com.syvitix.webzx.UIScrollWebZx;
import com.syvitix.zxgListView.UIZsHqZxgEditView;
import com.syvitix.zxgListView.UIZsHqZxgView;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvitix.hq.HqRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test per job of the quote module, from the start: the bars' taps, or a screen opened by its registered type. */
@RunWith(RobolectricTestRunner.class)
public class HqJobsTest {
	App myApp;

	@Before
	public void start() {
		myApp = Start();
	}

	@Test
	public void boardTabTapReachesTheEngine() {
		Open(538968064, null);
		View v = TdxRun.Find(a.getWindow().getDecorView(), TextView.class, "概念板块");
		TapIn(TdxRun.Find(a.getWindow().getDecorView(), HorizontialListView.class, null), v);
		assertEquals(0x4111, ShadowRootView.mLastNdkCode);	// BkzsAdapter.DealListTap: the third board
		assertEquals("2", ShadowRootView.mLastNdkMsg);
	}

	@Test
	public void ownStockAddedShowsInTheList() {
		Has(Is(790429696, UIZsHqZxgView.class), "暂无自选,点击添加");
		myApp.AddZxg("600000", 1);	// into the core's own store
		String s = Is(790429696, UIZsHqZxgView.class);
		Has(s, "名称", "现价", "600000");
		assertFalse(s.contains("暂无自选"));
		Has(Is(790757376, UIZxgScScrollView.class), "600000");	// the start screen's list
	}

	/** The edit screen's row, drawn by its list. */
	private static View Row(String szCode) {
		View v = TdxRun.Find(a.getWindow().getDecorView(), TextView.class, szCode);
		while (!(v.getParent() instanceof DragSortListView))
			v = (View) v.getParent();
		return v;
	}

	/** The row's 置顶 button. */
	private static void ToTop(String szCode) {
		Row(szCode).findViewById(tdxResourceUtil.getId(a, "zd")).performClick();
		TdxRun.Idle();
	}

	@Test
	public void ownStockRemovedInTheEditScreen() {
		myApp.AddZxg("600000", 1);
		myApp.AddZxg("000001", 0);
		Is(790429696, UIZsHqZxgView.class);
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN1);	// 编辑
		assertEquals(UIZsHqZxgEditView.class, TdxRun.Cur(a).getClass());
		View row = Row("600000");
		TapIn((ViewGroup) row.getParent(), row.findViewById(tdxResourceUtil.getId(a, "click_remove")));
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN2);	// 完成: the list reads the store again
		assertEquals(UIZsHqZxgView.class, TdxRun.Cur(a).getClass());
		assertFalse(Texts().contains("600000"));
		Has(Texts(), "000001");
	}

	@Test
	public void ownStockOrderIsSavedAndComesBack() {
		for (String s : new String[] { "600000", "000001", "600036" })
			myApp.AddZxg(s, s.startsWith("6") ? 1 : 0);
		Is(790429696, UIZsHqZxgView.class);
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN1);
		ToTop("600036");
		Has(Texts(), "600036\n600000\n000001");
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));	// back: not kept
		TdxRun.Idle();
		assertEquals(UIZsHqZxgView.class, TdxRun.Cur(a).getClass());
		Has(Texts(), "600000\n000001\n600036");
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN1);
		ToTop("600036");
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN2);	// 完成: kept
		Has(Texts(), "600036\n600000\n000001");
		TopBtn(UIPhoneTopBar.TOOLBAR_ZDYBTN1);	// the edit screen reads it back in that order
		Has(Texts(), "600036\n600000\n000001");
	}

	@Test
	public void ownStockCloudSyncIsRefused() {
		Open(0x63030000, null);	// the account login the sync needs
		java.util.List<EditText> e = TdxRun.All(a.getWindow().getDecorView(), EditText.class);
		e.get(0).setText("u1");
		e.get(1).setText("p1");
		TdxRun.Click(a.getWindow().getDecorView(), "登   录");
		Open(790429696, null);
		TdxRun.Click(a.getWindow().getDecorView(), "点击同步自选股");
		PopupWindow pw = shadowOf(a.getApplication()).getLatestPopupWindow();
		TdxRun.Find(pw.getContentView(), ListView.class, null).performItemClick(null, 0, 0);	// 上传到云端
		TdxRun.Idle();
		assertEquals("上传云端失败", TdxRun.Toast());	// only a server keeps the list
	}

	@Test
	public void newsTabsComeFromTheirFile() {
		String s = Is(789250048, UIScrollWebZx.class);
		Has(s, "要闻\n公司\n市场\n");	// webzxcfg.xml: the fixed tab, the movable ones; the hidden one not
		assertFalse(s.contains("研报"));
		TdxRun.Click(a.getWindow().getDecorView(), "市场");
		ViewPager p = TdxRun.Find(a.getWindow().getDecorView(), ViewPager.class, null);
		View v = ((tdxGuideViewEx.tdxTabPageIndicatorAdapter) p.getAdapter()).mCurrentView;
		assertTrue(shadowOf(TdxRun.Find(v, WebView.class, null)).getLastLoadedUrl().contains("/webApp/app/zx/sc.html"));
	}

	@Test
	public void searchSendsTheTypedCodeToTheEngine() {
		TopBtn(3);	// the top bar's find button opens the search dialog
		TdxRun.Tap(TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null));
		View kb = myApp.GetTdxKeyBoard().GetView();	// the app's stock keyboard
		for (String s : new String[] { "600", "0", "0", "0" })
			TdxRun.Find(kb, TextView.class, s).performClick();
		TdxRun.Idle();
		assertEquals(0x1002, ShadowRootView.mLastNdkCode);	// the dialog hands the code to the engine's search
		assertEquals("600000", ShadowRootView.mLastNdkMsg);
	}

	@Test
	public void ownStockRowOpensItsPageAndDayKShowsTheKChart() {
		myApp.AddZxg("600000", 1);
		TdxRun.Click(a.getWindow().getDecorView(), "自选");
		TdxRun.Click(a.getWindow().getDecorView(), "600000");
		assertEquals(UIHqScrollView.class, TdxRun.Cur(a).getClass());
		Has(Texts(), "分时\n五日\n日K\n周K\n月K\n60分", "新闻\n公告");	// hqcfg/breedlable_ABGG.xml
		View v = TdxRun.Cur(a).GetShowView();
		assertTrue(TdxRun.Find(v, mobileFst.class, null).isShown());
		TdxRun.Tap(TdxRun.Find(v, TextView.class, "日K"));
		assertTrue(TdxRun.Find(v, mobileFxt.class, null).isShown());
		assertNull(TdxRun.Find(v, mobileFst.class, null));
	}

	@Test
	public void infoAndNews() {
		// a page's news link (tdxWebView, GN_NETZXWEB): the net page, its share text kept
		Has(Is(791281664, UINetZxWebView.class, Data("webpage", "file:///android_asset/zx.htm", "param1",
				"{\"param1\":\"%E5%B9%B4%E6%8A%A5\",\"param2\":\"\",\"param3\":\"\",\"param4\":\"\"}")), "详细内容");
		assertEquals("file:///android_asset/zx.htm?font=0", Url().replace("&color=white", ""));
		assertEquals("年报", myApp.getSharedPreferences("SHARE_CONTENT", 0).getString("title", null));
	}

	@Test
	public void stockPicking() {
		// the display settings' 确定 goes to the picking screen
		Is(789708800, UIHqscEditView.class);
		TdxRun.Click(a.getWindow().getDecorView(), "确定");
		assertEquals(UIHqscScrollView.class, TdxRun.Cur(a).getClass());
		TdxRun.Find(a.getWindow().getDecorView(), TextView.class, "更多").performClick();	// the picking menu page
		TdxRun.Idle();
		assertEquals(UIScWebMenu.class, TdxRun.Cur(a).getClass());
		assertTrue(Url().contains("/webApp/app/mainhtml/hqsc/hqscmenu.html"));
	}

	@Test
	public void pickingTabSelectedLeftOfTheStripScrollsBack() {
		UIViewBase v = Open(789839872, null);	// the picking screen (UIHqscScrollView)
		for (int i = 0; i < 30; i++) {	// the engine's tabs
			tdxParam p = new tdxParam();
			p.setTdxParam(0, 0, "" + i);
			p.setTdxParam(1, 3, "T" + i);
			v.onNotify(2, p, 0);
		}
		HorizontialListView l = TdxRun.Find(v.GetShowView(), HorizontialListView.class, null);
		for (String s : new String[] { "25", "3" }) {	// the engine's page change: a tab off the strip's right, then left
			tdxParam p = new tdxParam();
			p.setTdxParam(0, 0, s);
			v.onNotify(268488752, p, 0);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));	// its delayed scroll
			int nRight = ((View) TdxRun.Find(l, TextView.class, "T" + s).getParent()).getRight();
			assertTrue(s + ": " + nRight, nRight > 0 && nRight <= l.getWidth());	// the selected tab shows
		}
	}

	@Test
	public void webPages() {
		// a page's menu item opens a quote page from the user folder under its name (tdxWebView.Android_WebMenu)
		Has(Is(788922368, UIHqWebView.class, Data("action", "LHB", "name", "龙虎榜", "webpage", "lhb/index.html")),
				"龙虎榜");
		assertTrue(Url().contains("/webApp/app/mainhtml/lhb/index.html"));
		// the engine's web page: scripts on, the app named in the agent
		Is(552599552, UISyWebView.class);
		WebSettings ws = Web().getSettings();
		assertTrue(ws.getJavaScriptEnabled() && ws.getUserAgentString().endsWith("tdxAndroid/1.00"));
		// the service pages load the address the engine hands them
		UIViewBase v = Open(671088640, null);
		assertEquals(UIZsSerWebView.class, v.getClass());
		tdxParam p = new tdxParam();
		p.setTdxParam(0, 3, "file:///android_asset/tdxCfg/webApp/app/index.html");
		p.setTdxParam(1, 0, "0");
		v.onNotify(1, p, 0);
		assertEquals("file:///android_asset/tdxCfg/webApp/app/index.html", Url());
	}

	@Test
	public void homePageOpenedAgainLoadsItsOwnPage() {
		Is(537526272, UIHomeView.class);
		assertTrue(Url().contains("/webApp/app/jyhtml/sy/home.html"));
		Is(537526272, UIHomeView.class, Data("webpage", "index.html"));	// a new screen, its own web view
		assertTrue(Url().contains("/webApp/app/index.html"));
	}

	@Test
	public void findPageAsksTheServerForItsFile() throws Exception {
		// a frame item's local page opens as the find page with that item (UITdxZdyView.CreateZdyView)
		assertEquals(UIHqFindView.class, Open(790822912, Data("tdxItemInfo", "ZdyTab.Web")).getClass());
		assertTrue(Url().contains("/webApp/app/index.html"));
		Object js = shadowOf(Web()).getJavascriptInterface("tdx_java");
		Method m = js.getClass().getMethod("Android_SendData", String.class, String.class, String.class, int.class,
				String.class, String.class);
		m.setAccessible(true);	// the page reaches it as the web view does
		m.invoke(js, "1", "GetFile", "Local", 0, "{\"filetype\":\"0\",\"filename\":\"find.json\"}", "cb");
		TdxRun.Idle();
		assertEquals("MPFILEREQ", ShadowTdxSessionMgrProtocol.mLastName);
		assertTrue(ShadowTdxSessionMgrProtocol.mLastParam.contains("find.json"));
		assertEquals("返回数据出错.", ShadowToast.getTextOfLatestToast());	// a file only a server has: refused
	}

	@Test
	public void languageSwitchShowsLabelsInTraditional() {
		Open(824180736, null);
		TdxRun.Click(a.getWindow().getDecorView(), "繁体");
		Has(Texts(), "暫無自選,點擊添加", "自選", "資訊");
	}

	@Test
	public void level2RowOpensItsLogin() {
		Open(542113792, null);
		// the row 登陆Level2账号 (fourth: after 网络设置, 网络状态, 实时行情)
		TdxRun.Find(TdxRun.Cur(a).GetShowView(), android.widget.ListView.class, null).performItemClick(null, 3, 3);
		TdxRun.Idle();
		assertEquals(com.syvitix.yht.UIYhtLoginView.class, TdxRun.Cur(a).getClass());
		Has(Texts(), "L2登录");
	}

	@Test
	public void pushMessageTabs() {
		// the tab count is set after the tab list gets its adapter; the list reads it when laid out
		Is(790298624, UITdxPushMsgScrollView.class);
		View v = TdxRun.Cur(a).GetShowView();
		TapIn(TdxRun.Find(v, HorizontialListView.class, null), TdxRun.Find(v, TextView.class, "私信"));
		assertEquals(3, TdxRun.Find(v, ViewPager.class, null).getCurrentItem());
	}
}

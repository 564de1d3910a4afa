/*
 * Drives trade screens of the started app under Robolectric and checks what each one requests and
 * shows when the answers are empty or refused. Every test starts the activity with TdxRun.Start,
 * opens a screen by view type or through a click, and reads the outcome from
 * ShadowTdxSessionMgrProtocol's last recorded parameter, from dialog and toast text, or from the
 * screen's fields. Page turns a trade web screen into the path of the page it loads, Sent finds
 * the latest request of a function id among JIXCommon's tables, and Pick selects a row of the
 * newest list dialog.
 */
package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.jyView.UIJyShzqchView;
import com.syvitix.jyView.UIJyWebMenu;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Trade jobs reached from the program's start: their screens open through message 0x50000001, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class JyScreensTest {

	@Test
	public void riskNoticeShowsAndEitherButtonClosesIt() {
		TdxAndroidActivity a = TdxRun.Start();
		// The same steps run twice, once per button, so each of the two buttons is shown to close
		// a freshly shown disclaimer dialog.
		for (String szBtn : new String[] { "同意", "不同意" }) {
			// the engine asks for the disclaimer with message 0x50000034
			TdxRun.App(a).GetHandler().sendEmptyMessage(1342177332);
			TdxRun.Idle();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			List<CTRLButton> btns = TdxRun.All(d.getWindow().getDecorView(), CTRLButton.class);
			assertEquals(2, btns.size());
			// The label only picks the button's index: 同意 gives 0 and 不同意 gives 1; the label also
			// names a failing assertion.
			TdxRun.Tap(btns.get(szBtn.equals("同意") ? 0 : 1));
			assertFalse(szBtn, d.isShowing());
		}
	}

	@Test
	public void creditDirectReturnQueriesItsContractsAndGetsNone() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(1);
		UIJyShzqchView v = (UIJyShzqchView) TdxRun.Open(a, 1370488832);
		// onWebCmd is called directly with SHOW_XQHQ and its comma-separated argument, so the test
		// does not depend on a page script to trigger the switch.
		v.onWebCmd(UIJyShzqchView.SHOW_XQHQ, "600000,PF,1,100,0");
		TdxRun.Idle();
		// the direct return query (3238) gets an empty answer, not a refusal
		assertEquals("3238", ShadowTdxSessionMgrProtocol.mLastParam);
		// The inner view is compared by simple class name only, so the test needs no reference to
		// that class.
		assertEquals("V2JyXyXqhqView", Jy.Get(v, "mCurViewBase").getClass().getSimpleName());
		assertFalse(TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void bankTransferStopsOnTheEmptyBankList() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1342636032);
		// Clicking the 转账 control starts the transfer; with no bank rows in the answer the screen
		// stops with a dialog instead of going on.
		TdxRun.Click(v.GetShowView(), "转账");
		assertTrue(TdxRun.Dialog().contains("没有查询到银行信息！"));
	}

	@Test
	public void newSharesQueryListsNothingOnAnEmptyAnswer() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1394999296);
		// Opening the screen alone sends the query, so 1156 is already the last parameter before
		// any tap.
		assertEquals("1156", ShadowTdxSessionMgrProtocol.mLastParam);
		// A list size of 0 shows that the empty answer added no rows.
		assertEquals(0, ((tdxScrollList) Jy.Get(v, "mtdxScrollList")).mListCont.size());
	}

	@Test
	public void newShareCalendarWinQueryOpensItsPage() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		TdxRun.Click(TdxRun.Open(a, 790560768).GetShowView(), "中签查询");	// the calendar's HQXGRL item
		// The clicked item replaces the calendar as the current screen, so Cur returns the web
		// screen it opened.
		UIViewBase v = TdxRun.Cur(a);
		assertEquals("UIJyWebview", v.getClass().getSimpleName());
		String szUrl = shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getLastLoadedUrl();
		assertTrue(szUrl, szUrl.contains("/webApp/app/jyhtml/xgrl/zqcx.html?"));
		assertTrue(new File(szUrl.substring(7, szUrl.indexOf('?'))).exists());
	}

	/** The page the trade web screen v shows, "" if its file is not there. */
	private static String Page(UIViewBase v) {
		// the menu loads its page at once, the web screens (the repay tab's own one) on show
		String szUrl = v instanceof UIJyWebMenu ? shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getLastLoadedUrl()
				: (String) Jy.Get(v instanceof UIJyShzqchView ? Jy.Get(v, "mChWebViewBase") : v, "mszIndexUrl");
		// Splitting on '?' keeps only the part before any query; a URL without '?' stays whole.
		szUrl = szUrl.split("\\?")[0];
		// The returned path starts at /webApp/ so the assertions do not depend on where the app's
		// files sit; a missing file gives "", which shows up as a gap in the compared string.
		return new File(szUrl.substring(7)).exists() ? szUrl.substring(szUrl.indexOf("/webApp/")) : "";
	}

	@Test
	public void creditTradeHomeTabsLoadTheirPages() {
		TdxAndroidActivity a = TdxRun.Start();
		Bundle b = new Bundle();
		// yhxxdlfs = 1 is handed to the login; the test relies on it to reach the credit trade
		// home whose tabs are checked below.
		b.putInt("yhxxdlfs", 1);
		Jy.Login(a, b);
		TdxRun.Click(a.getWindow().getDecorView(), "交易");
		UIViewBase v = TdxRun.Cur(a);
		StringBuilder sb = new StringBuilder();
		// Only tabs 0, 3, 4, 5 and 6 are visited; after each click the screen at the same index of
		// mViewBaseArray is read, so the tab order and the array order must match.
		for (int nTab : new int[] { 0, 3, 4, 5, 6 }) {
			((AdapterView<?>) Jy.Get(v, "mJyTabList")).performItemClick(null, nTab, nTab);
			TdxRun.Idle();
			sb.append(Page(((UIViewBase[]) Jy.Get(v, "mViewBaseArray"))[nTab])).append(' ');
		}
		// Five paths, each followed by a space, in tab order; a missing page file would show as a
		// double space.
		assertEquals("/webApp/app/jyhtml/works/xy_query/zjgf.html /webApp/app/jyhtml/works/xy_query/ch.html "
				+ "/webApp/app/jyhtml/works/xy_credit/dbphz.html /webApp/app/jyhtml/works/xy_query/cd.html "
				+ "/webApp/app/jyhtml/sdtxy/cx.html ", sb.toString());
	}

	@Test
	public void bankTransferQueryTabLoadsItsPage() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1363148800);
		((AdapterView<?>) Jy.Get(v, "mJyTabList")).performItemClick(null, 2, 2);	// 转账查询
		TdxRun.Idle();
		// The query tab's page is held by mZjGfView, not by the screen itself, so Page is given
		// that inner view.
		assertEquals("/webApp/app/jyhtml/works/yzyw/zzcx.html", Page((UIViewBase) Jy.Get(v, "mZjGfView")));
	}

	@Test
	public void fundPasswordChangeIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1362100224);
		for (String szName : new String[] { "mEditYsmm", "mEditXmm", "mEditQrmm" })
			((android.widget.EditText) Jy.Get(v, szName)).setText(szName.equals("mEditYsmm") ? "111111" : "222222");
		Jy.Click(v, "mBtnOkBig");
		TdxRun.Idle();
		assertEquals("108", ShadowTdxSessionMgrProtocol.mLastParam);
		assertTrue(TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
		// The refusal comes as a dialog and the toast text is empty, so the input was not rejected
		// on the screen itself.
		assertEquals("", TdxRun.Toast());
	}

	@Test
	public void sellQueryListsNothingAndChecksTheTypedCode() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1375862784);
		assertEquals("1114", ShadowTdxSessionMgrProtocol.mLastParam);
		TdxRun.Click(v.GetShowView(), "进入");
		// 进入 with an empty code field is rejected by a toast; the four-digit 6000 is then rejected
		// as a malformed code.
		assertEquals("代码不能为空,请输入代码", TdxRun.Toast());
		((TextView) Jy.Get(v, "mEditDM")).setText("6000");
		TdxRun.Click(v.GetShowView(), "进入");
		assertEquals("代码有误，请重新输入", TdxRun.Toast());
	}

	@Test
	public void hostSettingsPickAHostOfTaapiXmlWithAutoSearchOff() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 1658847232);
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("行情主站"));
		TdxRun.Click(v.GetShowView(), "行情主站");
		// While mCheckbox is in its start state the host item is blocked; one performClick toggles
		// it, after which the same item opens mSelectZdPopupWindow.
		assertEquals("此状态下无法操作(关闭自动查找主站操作)", TdxRun.Toast());
		((android.widget.CheckBox) Jy.Get(v, "mCheckbox")).performClick();
		TdxRun.Click(v.GetShowView(), "行情主站");
		android.widget.PopupWindow w = (android.widget.PopupWindow) Jy.Get(v, "mSelectZdPopupWindow");
		assertTrue(w.isShowing());
		// the quote hosts of syscfg/taapi.xml; the chosen one is saved and shows, also when the screen opens again
		android.widget.ListView lv = TdxRun.Find(w.getContentView(), android.widget.ListView.class, null);
		assertEquals(2, lv.getCount());
		// Index 1 picks the second host, whose name then shows under the 行情主站 label.
		lv.performItemClick(null, 1, 1);
		TdxRun.Idle();
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("行情主站\n行情主站2\n"));
		UIViewBase v2 = TdxRun.Open(a, 1658847232);
		// The second Open builds a new screen object (v2 != v), so the shown host must come from
		// saved settings and not from the first screen's fields.
		assertTrue(v2 != v && TdxRun.Texts(v2.GetShowView()).contains("行情主站\n行情主站2\n"));
	}

	/** Row n of the latest list dialog picked. */
	private static void Pick(int n) {
		// Pick reads whichever dialog is newest, so it must be called right after the click that
		// shows the list.
		TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class, null)
				.performItemClick(null, n, n);
		TdxRun.Idle();
	}

	@Test
	public void withdrawalWithNoAvailableAmountIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		// The screen's mListView holds its pages; the first one carries the withdrawal fields used
		// below.
		UIViewBase v = (UIViewBase) ((List<?>) Jy.Get(TdxRun.Open(a, 1396768768), "mListView")).get(0);
		// 取款 picked; the available-amount query (904) gets an empty answer
		Jy.Click(v, "mCommCzlb");
		Pick(1);
		((TextView) Jy.Get(v, "mEditZzje")).setText("100");
		Jy.Click(v, "mBtnOkBig");
		TdxRun.Idle();
		// The dialog text is the assertion message, so a failure shows what was said instead.
		assertTrue(TdxRun.Dialog(), TdxRun.Dialog().contains("操作金额或可取金额无效"));
	}

	@Test
	public void fundDividendKeepsThePickedMode() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1393754112);
		Jy.Click(v, "mImageView");
		Pick(1);
		// Row 1 of the mode list writes its label back into fhfsView.
		assertEquals("红利转股", ((TextView) Jy.Get(v, "fhfsView")).getText().toString());
	}

	/** The fields of the last request with function id nFuncID sent to the server (its IX table). */
	static JIXCommon Sent(int nFuncID) {
		int nLast = 0;
		// mTables is keyed by table handle; the loop keeps the highest handle whose function id
		// matches and takes it as the last one sent, e.g. handles 3, 7 and 9 with ids 2100, 2100
		// and 104 give 7 for 2100.
		for (int h : ReflectionHelpers.<Map<Integer, ?>>getStaticField(JIXCommon.class, "mTables").keySet())
			if (h > nLast && new JIXCommon(h).GetFuncID() == nFuncID)
				nLast = h;
		// With no matching table nLast stays 0 and the JIXCommon for handle 0 is returned.
		return new JIXCommon(nLast);
	}

	@Test
	public void fundSubscribeSendsThePickedDividendOption() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1398800384);
		Jy.Click(v, "fhfsImageView");
		Pick(1);	// 红利转股, code 0 (the first row, 现金分红, is code 1)
		((TextView) Jy.Get(v, "sgjeEditText")).setText("1000");
		Jy.Click(v, "sgButton");
		TdxRun.Idle();
		// Field 408 of the 2100 request carries the option's code; "0" shows the second row was
		// sent, not the first row's 1.
		assertEquals("0", Sent(2100).GetItemValueFromID(408));
	}

	@Test
	public void newShareSubscribeAsksTheQuantityWithTheBalanceIn() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		Bundle b = new Bundle();
		b.putString("140", "780001");	// a row of the new-share list (V2JyNewSharesSubscriptionCX)
		// The screen opens through V2JyFuncProtocol.openView with the bundle a list row would give
		// it.
		new com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol(a).openView(1393688576, b, "新股申购");
		// runOneTask runs just the opening task, so the balance request can be seen before its
		// answer is handled; a full idle would already have moved on to 110.
		shadowOf(Looper.getMainLooper()).runOneTask();	// the screen opens and asks the fund balance
		assertEquals("104", ShadowTdxSessionMgrProtocol.mLastParam);
		TdxRun.Idle();	// the balance in, the available quantity (110) is asked with it
		assertEquals("110", ShadowTdxSessionMgrProtocol.mLastParam);
	}
}

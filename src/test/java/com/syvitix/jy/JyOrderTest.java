/*
 * Robolectric tests of order screens. Each test opens a screen either with a seeded session
 * (Jy.LoggedIn with host type 0, 1 or 2) or after a full login through the app and Jy.Menu. It
 * fills price, amount or code through the screen's private fields, taps the screen's button and
 * checks the refusal text. Where an order gets past the checks, the test taps the confirm and
 * reads the session protocol shadow: mLastParam holds the last function number sent, and NO_SERVER
 * is the refusal that ends up in the dialog.
 */
package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.jyView.UIJyShzqchView;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.V2JyQhHyCxView;
import com.syvitix.jyViewV2.V2JyWtView;
import com.syvitix.jyViewV2.V2JyXyXjhkView;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buy and sell (V2JyWtView, and V2JyWtView2 of the trade menu and the buy tab): price and amount are checked, and
 *  an order reaches the stand-in, which refuses it. */
@RunWith(RobolectricTestRunner.class)
public class JyOrderTest {

	private V2JyWtView Open() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		// The cast fails with ClassCastException if the view type opens a screen of another class.
		return (V2JyWtView) TdxRun.Open(a, 1375731712);
	}

	private static void Call(Object o, String szName) throws Exception {
		// getDeclaredMethod sees only no-argument methods declared on the runtime class itself; an
		// inherited method is not found.
		Method m = o.getClass().getDeclaredMethod(szName);
		m.setAccessible(true);
		m.invoke(o);
	}

	/**
	 * Writes the two fields directly; an empty string leaves that field blank so its check fires.
	 */
	private static void Fill(Object v, String szJg, String szSl) {
		((tdxAdjustEdit) Jy.Get(v, "mEditWtJg")).setText(szJg);
		((tdxAdjustEdit) Jy.Get(v, "mEditAWtSl")).setText(szSl);
	}

	@Test
	public void emptyPriceOrAmountIsRefused() throws Exception {
		V2JyWtView v = Open();
		// Amount given, price empty: the price check answers first.
		Fill(v, "", "100");
		Call(v, "ClickEnter");
		assertEquals("请输入委托价格", TdxRun.Toast());
		Fill(v, "10.00", "");
		Call(v, "ClickEnter");
		assertEquals("请输入委托数量", TdxRun.Toast());
	}

	@Test
	public void orderReachesStandInAndIsRefused() throws Exception {
		V2JyWtView v = Open();
		Fill(v, "10.00", "100");
		Call(v, "ClickEnter");
		// Passing the checks locks the form until a reply comes back.
		assertEquals(Boolean.TRUE, Jy.Get(v, "mbLockJy"));
		// Confirm taps the button whose control id has low 16 bits equal to 1; only then is the
		// order sent.
		Jy.Confirm();
		TdxRun.Idle();
		assertEquals("202", ShadowTdxSessionMgrProtocol.mLastParam);
		// the refusal (FLAG_RECEWT) unlocks the form for the next order
		assertFalse((Boolean) Jy.Get(v, "mbLockJy"));
	}

	@Test
	public void creditCashRepayChecksTheAmountAndIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		// Host type 1, the number the credit login's session name ends with (10001_1_1_1).
		Jy.LoggedIn(1);
		V2JyXyXjhkView v = (V2JyXyXjhkView) TdxRun.Open(a, 1343160320);
		tdxEditText e = (tdxEditText) Jy.Get(v, "mEditHkje");
		Jy.Click(v, "mBtnOkBig");
		assertTrue(TdxRun.Dialog().contains("请输入委托金额"));
		e.setText("100");
		Jy.Click(v, "mBtnOkBig");
		// The confirm dialog echoes the typed amount before anything is sent.
		assertTrue(TdxRun.Dialog().contains("还款金额：100"));
		Jy.Confirm();
		TdxRun.Idle();
		assertEquals("202", ShadowTdxSessionMgrProtocol.mLastParam);
		assertTrue(TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void creditBuyToReturnOpensFromTheHoldingsPage() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(1);
		UIJyShzqchView v = (UIJyShzqchView) TdxRun.Open(a, 1370488832);
		// The screen answers the web command and its comma-separated argument by switching its
		// child view and querying 3204.
		v.onWebCmd(UIJyShzqchView.SHOW_MQHQ, "600000,PF,1,100,0");
		TdxRun.Idle();
		assertEquals("V2JyXyMqhqView", Jy.Get(v, "mCurViewBase").getClass().getSimpleName());
		assertEquals("3204", ShadowTdxSessionMgrProtocol.mLastParam);
	}

	/** Taps the view held in the screen's field szBtn and returns the latest dialog's texts. */
	private static String Tap(Object v, String szBtn) {
		Jy.Click(v, szBtn);
		// Idles first, so the dialog read is the one raised by any reply to the tap.
		TdxRun.Idle();
		return TdxRun.Dialog();
	}

	@Test
	public void etfSubscribeChecksCodeAndAmountAndIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1392508928);
		// Each tap fills one more field. With no code, the code check answers; with a code but no
		// amount, the amount check answers; the filled form then goes out as 3000.
		assertTrue(Tap(v, "etfSgButton").contains("请先输入ETF代码"));
		((EditText) Jy.Get(v, "etfDm")).setText("510050");
		assertTrue(Tap(v, "etfSgButton").contains("请输入申购份额"));
		((EditText) Jy.Get(v, "etfSgje")).setText("1000");
		assertTrue(Tap(v, "etfSgButton").contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
		assertEquals("3000", ShadowTdxSessionMgrProtocol.mLastParam);
	}

	@Test
	public void shareTransferBuyChecksTheAmountAndIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1393819648);
		// No amount gives the first refusal; with 100 the order goes out as 202 and the refusal
		// comes back.
		assertTrue(Tap(v, "mrButton").contains("请输入买入数量"));
		((EditText) Jy.Get(v, "mrslEditText")).setText("100");
		assertTrue(Tap(v, "mrButton").contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
		assertEquals("202", ShadowTdxSessionMgrProtocol.mLastParam);
	}

	@Test
	public void futuresOrderChecksPriceAndAmount() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1376124928);
		((tdxAdjustEdit) Jy.Get(v, "mEditWtJg")).setText("");
		Jy.Click(v, "mBtnOkBig");
		assertEquals("请输入委托价格", TdxRun.Toast());
		((tdxAdjustEdit) Jy.Get(v, "mEditWtJg")).setText("3500");
		// The amount is left as the screen opened it, so the second refusal shows that it starts
		// empty.
		Jy.Click(v, "mBtnOkBig");
		assertEquals("请输入委托数量", TdxRun.Toast());
	}

	/** A code typed into the code search under v and taken (进入). */
	private static void Pick(View v) {
		TdxRun.Find(v, EditText.class, null).setText("600000");
		TdxRun.Click(v, "进入");
	}

	@Test
	public void tradeMenuOrderReachesTheConfirmAndIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		// A full login through the app's dialog with account 10001 and no extra data.
		Jy.Login(a, null);
		UIViewBase v = Jy.Menu(a, "TM_MRWT");
		// Tapping the code field opens the code search as a dialog; Pick works inside it.
		TdxRun.Click((View) Jy.Get(v, "mEditGpdm"));
		Pick(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		Fill(v, "10.00", "100");
		Jy.Click(v, "mBtnOkBig");
		assertTrue(TdxRun.Dialog().contains("证券代码:600000"));
		TdxRun.Click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertEquals("202", ShadowTdxSessionMgrProtocol.mLastParam);
		assertTrue(TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void buyAndSellTabPicksOpenTheOrderWithTheCode() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.Login(a, null);
		// Tab 1 is buy and tab 2 is sell; each pass taps 交易 again so the trade screen with its tab
		// list is current.
		for (int nTab : new int[] { 1, 2 }) {
			TdxRun.Click(a.getWindow().getDecorView(), "交易");
			((AdapterView<?>) Jy.Get(TdxRun.Cur(a), "mJyTabList")).performItemClick(null, nTab, nTab);
			// The picked tab's page holds the code search: mV2JyBuyView for tab 1, mV2JySellView
			// for tab 2.
			Pick(((UIViewBase) Jy.Get(TdxRun.Cur(a), nTab == 1 ? "mV2JyBuyView" : "mV2JySellView")).GetShowView());
			TdxRun.Idle();
			assertEquals("600000", ((tdxZdyTextView) Jy.Get(TdxRun.Cur(a), "mEditGpdm")).getText().toString());
			// mbIsBuy is 0 on the buy tab and 1 on the sell tab, so it equals nTab - 1; the int is
			// boxed to compare with the field's value.
			assertEquals(nTab - 1, Jy.Get(TdxRun.Cur(a), "mbIsBuy"));
		}
	}

	/** The app started and a credit trade login made. */
	private static TdxAndroidActivity CreditLogin() {
		TdxAndroidActivity a = TdxRun.Start();
		Bundle b = new Bundle();
		// With yhxxdlfs set to 1, App.LoginJy starts a credit session, 10001_1_1_1.
		b.putInt("yhxxdlfs", 1);
		Jy.Login(a, b);
		return a;
	}

	@Test
	public void creditMenuMarginBuyOpensItsOrder() {
		UIViewBase v = Jy.Menu(CreditLogin(), "TM_RZMR");
		assertEquals(0, Jy.Get(v, "mbIsBuy"));
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("融资买入"));
	}

	@Test
	public void creditMenuShortSaleKeepsAPickedCodeAsAShortSale() {
		UIViewBase v = Jy.Menu(CreditLogin(), "TM_RQMC");
		TdxRun.Click((View) Jy.Get(v, "mEditGpdm"));
		Pick(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertEquals("600000", ((tdxZdyTextView) Jy.Get(v, "mEditGpdm")).getText().toString());
		// After the pick the button still reads 融券卖出, so picking a code does not turn it into a
		// plain sell.
		assertEquals("融券卖出", ((TextView) Jy.Get(v, "mBtnOkBig")).getText().toString());
	}

	@Test
	public void hkOrderPriceModePickShows() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		Bundle b = new Bundle();
		b.putString("zqdm", "00700");	// the stock page's order opens with its code
		// OpenMainView with the bundle puts the code 00700 into the order as it opens.
		TdxRun.App(a).OpenMainView(1376059392, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		UIViewBase v = TdxRun.Cur(a);
		Jy.Click(v, "mBjfsImageView");
		ListView lv = TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
		// Picks row 2 of the price mode list; its text must then show in mBjfsTextView.
		lv.performItemClick(null, 2, 2);
		TdxRun.Idle();
		assertEquals("竞价盘", ((TextView) Jy.Get(v, "mBjfsTextView")).getText().toString());
	}

	/** The futures buy tab (a futures login) with contract IF2612 picked from its list. */
	private static UIViewBase FuturesPick() {
		TdxAndroidActivity a = TdxRun.Start();
		// Host type 2 for the futures session.
		Jy.LoggedIn(2);
		UIViewBase v = TdxRun.Open(a, 1375797248);
		V2JyQhHyCxView q = (V2JyQhHyCxView) Jy.Get(v, "mJyQhHyCxViewBase");
		((V2JyQhHyCxView.OnSelListener) Jy.Get(q, "mSelMcListener"))
				.onSetHyInfo(q.new tdxQhhyInfo(21, "", "IF2612", "沪深300", 300, "", 0, 0.2f), true);
		TdxRun.Idle();
		return v;
	}

	@Test
	public void futuresBuyTabContractPickShowsItsOrder() {
		UIViewBase v = FuturesPick();
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("下  单"));	// the futures order in place of the list
	}

	@Test
	public void futuresCloseOrderSendsTheCloseFlag() {
		Object w = Jy.Get(FuturesPick(), "mJyQhWtViewBase");
		// Close mode is set before price and amount, so the order built from them is a close.
		Jy.Click(w, "mBtnPc");	// 平仓
		((tdxAdjustEdit) Jy.Get(w, "mEditWtJg")).setText("3500");
		((tdxAdjustEdit) Jy.Get(w, "mEditWtSl")).setText("1");
		Jy.Click(w, "mBtnOkBig");
		assertTrue(TdxRun.Dialog().contains("平  仓"));
		Jy.Confirm();
		TdxRun.Idle();
		// JyScreensTest.Sent(202) gives the order request sent; its item 513 holds the close flag,
		// 1 here.
		assertEquals("1", JyScreensTest.Sent(202).GetItemValueFromID(513));
		assertFalse((Boolean) Jy.Get(w, "mbLockJy"));	// the refusal still reaches the order's reply path
	}

	@Test
	public void hkOrderWithAnEmptyLotSizeAsksTheMaximumBuy() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		Bundle b = new Bundle();
		b.putString("zqdm", "00700");
		TdxRun.App(a).OpenMainView(1376059392, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		// the stand-in's empty answer to the security info query (1124) has no lot size
		((V2JyBaseViewCtroller) Jy.Get(TdxRun.Cur(a), "mV2JyHongKongStocksSellViewCtroller")).ReqZqxx1124("00700", 0, 0, 0, 0);
		TdxRun.Idle();
		assertEquals("110", ShadowTdxSessionMgrProtocol.mLastParam);
	}
}

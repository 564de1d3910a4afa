package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.jyView.UIJyShzqchView;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Each job's screens open from the program's start through message 0x50000001, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class JyScreensTest {

	private static void Opens(Object... typesAndNames) {
		OpensAs(0, typesAndNames);
	}

	private static void OpensAs(int nHostType, Object... typesAndNames) {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(nHostType);
		for (int i = 0; i < typesAndNames.length; i += 2) {
			UIViewBase v = TdxRun.Open(a, (Integer) typesAndNames[i]);
			assertEquals(typesAndNames[i + 1], v == null ? null : v.getClass().getSimpleName());
		}
	}

	@Test
	public void riskNoticeShowsAndEitherButtonClosesIt() {
		TdxAndroidActivity a = TdxRun.Start();
		for (String szBtn : new String[] { "同意", "不同意" }) {
			// the engine asks for the disclaimer with message 0x50000034
			TdxRun.App(a).GetHandler().sendEmptyMessage(1342177332);
			TdxRun.Idle();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			List<CTRLButton> btns = TdxRun.All(d.getWindow().getDecorView(), CTRLButton.class);
			assertEquals(2, btns.size());
			TdxRun.Tap(btns.get(szBtn.equals("同意") ? 0 : 1));
			assertFalse(szBtn, d.isShowing());
		}
	}

	@Test
	public void tradeLoginScreens() {
		Opens(1367343104, "UIJyXzqsView", 1368391680, "UIJyXzyybView", 1342242816, "V2JyLoginDialog");
	}

	@Test
	public void buyAndSellScreens() {
		Opens(1375731712, "V2JyWtView", 1375797248, "V2JyBuyView", 1375993856, "V2JySellView", 1376911360, "JyMobileFst", 1342308352,
				"V2JyWtView2", 1376256000, "V2HqggJyWtView");
	}

	@Test
	public void cancelAndQueryScreens() {
		Opens(1375862784, "V2JyMcCxView", 1376321536, "V2JyWebCxView", 1373634560, "UIJyMcDmSearchView", 789905408,
				"UISearchGgView", 1364197376, "UIJyWebCxView", 1342373888, "UIJyWebMenu", 1361051648, "UIJyScrollView");
	}

	@Test
	public void transferScreens() {
		Opens(1342636032, "V2JyYhZZqView", 1342701568, "V2JyZqZYhView", 1342767104, "V2JyYhyeView", 1363148800,
				"UIJyYzzzScrollView", 1343881216, "V2JyZJDBView", 1343946752, "V2JyZjgjView");
	}

	@Test
	public void passwordScreens() {
		Opens(1343815680, "V2JyXgmmView", 1362100224, "V2JyXgZjmmView", 0x50E00000, "V2JyGgXgmmView");
	}

	@Test
	public void fundEtfLofScreens() {
		Opens(1398800384, "V2JyFundSubscribeView", 1399848960, "V2JyFundRansomView", 1400897536, "V2JyFundShiftView",
				1393754112, "V2JyFundSividendView", 1401946112, "V2JyMoneyFundSubscribeView", 1393623040,
				"V2JyMoneyFundRansomView", 1392508928, "V2JyETFSubscribeView", 1393557504, "V2JyETFCashSubscribeView",
				1397751808, "V2JyETFCashSubscriptionRevokeView", 1394606080, "V2JyLofSubscribeView", 1395654656,
				"V2JyLofSpiltandUsView", 1396703232, "V2JyLofSubscriptionView", 1343684608, "V2JyFundSubscribeCX");
	}

	@Test
	public void shareTransferScreens() {
		Opens(1393819648, "V2JyStocksTurnedBuyView", 1393885184, "V2JyStocksTurnedSellView", 1393950720,
				"V2JyStocksTurnedPricingBuyView", 1394016256, "V2JyStocksTurnedPricingSellView", 1394081792,
				"V2JyStocksTurnedEachOtherBuyView", 1394147328, "V2JyStocksTurnedEachOtherSellView", 1394671616,
				"V2JyStocksTurnedPriceBuyView", 1394737152, "V2JyStocksTurnedPriceSellView", 1395195904,
				"V2JyStocksTurnedBuyCX");
	}

	@Test
	public void hongKongScreens() {
		Opens(1375928320, "V2JyGgtWtView", 1376976896, "V2JyGgtWtView", 1376059392, "V2JyGgWtView");
	}

	@Test
	public void creditScreens() {
		OpensAs(1, 1343094784, "V2JyXyMqhkView", 1343160320, "V2JyXyXjhkView", 1343029248, "V2JyXyMqhqView", 1343225856,
				"V2JyXyXqhqView", 1376780288, "V2JyWtView2", 1376845824, "V2JyWtView2", 1370488832, "UIJyShzqchView");
	}

	@Test
	public void creditRepayPageShowsTheScreenItsWebPageAsksFor() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(1);
		UIJyShzqchView v = (UIJyShzqchView) TdxRun.Open(a, 1370488832);
		v.onWebCmd(UIJyShzqchView.SHOW_MQHK, "600000,PF,1,100,0");
		TdxRun.Idle();
		assertEquals("V2JyXyMqhkView", Jy.Get(v, "mCurViewBase").getClass().getSimpleName());
	}

	@Test
	public void futuresScreens() {
		Opens(1376124928, "V2JyQhWtView", 1376190464, "V2JyQhHyCxView");
	}

	@Test
	public void accountAndSettingScreens() {
		Opens(1663041536, "UIJyzhglViewEx", 1668284416, "UIJyzhglGjglView", 791937024, "UITdxZdyGuideViewJy",
				792002560, "UITdxZdyListViewJy", 1658847232, "tdxV2LJSZView");
	}

	@Test
	public void newSharesQueryListsNothingOnAnEmptyAnswer() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1394999296);
		assertEquals("1156", ShadowTdxSessionMgrProtocol.mLastParam);
		assertEquals(0, ((tdxScrollList) Jy.Get(v, "mtdxScrollList")).mListCont.size());
	}

	@Test
	public void sellQueryListsNothingAndChecksTheTypedCode() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1375862784);
		assertEquals("1114", ShadowTdxSessionMgrProtocol.mLastParam);
		TdxRun.Click(v.GetShowView(), "进入");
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
		assertEquals("此状态下无法操作(关闭自动查找主站操作)", TdxRun.Toast());
		((android.widget.CheckBox) Jy.Get(v, "mCheckbox")).performClick();
		TdxRun.Click(v.GetShowView(), "行情主站");
		android.widget.PopupWindow w = (android.widget.PopupWindow) Jy.Get(v, "mSelectZdPopupWindow");
		assertTrue(w.isShowing());
		// the quote hosts of syscfg/taapi.xml; the chosen one is saved and shows, also when the screen opens again
		android.widget.ListView lv = TdxRun.Find(w.getContentView(), android.widget.ListView.class, null);
		assertEquals(2, lv.getCount());
		lv.performItemClick(null, 1, 1);
		TdxRun.Idle();
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("行情主站\n行情主站2\n"));
		UIViewBase v2 = TdxRun.Open(a, 1658847232);
		assertTrue(v2 != v && TdxRun.Texts(v2.GetShowView()).contains("行情主站\n行情主站2\n"));
	}
}

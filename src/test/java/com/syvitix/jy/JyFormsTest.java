package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trade forms as their layouts show them, opened after a trade login through message 0x50000001. */
@RunWith(RobolectricTestRunner.class)
public class JyFormsTest {

	@Test
	public void fundFormTabsNameTheirModesAndSwitchTheForm() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		// ETF 申购赎回, LOF 申赎, LOF 拆合: the form opens with its first tab's labels, the second tab turns its button
		String[][] forms = { { "1392508928", "申购\n赎回\n", "赎回" }, { "1394606080", "申购份额", "赎回" },
				{ "1395654656", "合并份额", "分拆" } };
		for (String[] f : forms) {
			View v = TdxRun.Open(a, Integer.parseInt(f[0])).GetShowView();
			// The full text list is the failure message, so a mismatch shows what the form did
			// show.
			assertTrue(TdxRun.Texts(v), TdxRun.Texts(v).contains(f[1]));
			TdxRun.Click(v, f[2]);
			assertNotNull(TdxRun.Find(v, Button.class, f[2]));
		}
	}

	@Test
	public void lofMergeKeepsTheTypedCodeWhenItsQueryAnswers() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1395654656);
		EditText e = (EditText) Jy.Get(v, "jjdmEditText");
		// Typing the code starts query 1124 by itself. The field must still hold the code once the
		// answer is handled.
		e.setText("160105");
		TdxRun.Idle();
		assertEquals("1124", ShadowTdxSessionMgrProtocol.mLastParam);
		assertEquals("160105", e.getText().toString());
	}

	@Test
	public void moneyFundRowsHoldTheirNamedFields() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		// Each string is the view type, then for every row its first label and its count of edits.
		// For example, 股东代码0 means gddmLayout shows 股东代码 and holds no edit. The trailing space
		// matches the one appended after each row.
		for (String szLabels : new String[] { "1401946112 股东代码0 基金代码1 申购金额1 ", "1393623040 股东代码0 基金代码1 赎回份额1 " }) {
			UIViewBase v = TdxRun.Open(a, Integer.parseInt(szLabels.split(" ")[0]));
			String szRows = szLabels.split(" ")[0] + " ";
			// each row (its height set by the screen) shows its label and holds its field
			for (String szRow : new String[] { "gddmLayout", "jjdmlayout", "sgjelayout" }) {
				View row = (View) Jy.Get(v, szRow);
				// Only the row's first text line is kept, so texts below the label do not count.
				szRows += TdxRun.Texts(row).split("\n")[0] + TdxRun.All(row, EditText.class).size() + " ";
			}
			assertEquals(szLabels, szRows);
		}
	}

	@Test
	public void hkSellOrderRowsNameTheirFieldsWithoutTheBuyLimitRow() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		Bundle b = new Bundle();
		// mmflag 1 opens the order as a sell.
		b.putInt("mmflag", 1);
		TdxRun.App(a).OpenMainView(1376059392, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		UIViewBase v = TdxRun.Cur(a);
		// the sell hides the 最高额度 row; the price row holds its label and the price edit
		assertTrue(TdxRun.Texts(v.GetShowView()).startsWith("股票代码\n报价方式\n卖出价格\n卖出数量\n最大可卖\n每手股数\n下单\n"));
		// The price layout's parent must show nothing but its label.
		assertEquals("卖出价格\n", TdxRun.Texts((View) ((View) Jy.Get(v, "mMcjgLayout")).getParent()));
	}

	@Test
	public void queryEntryOpensTheQueryScreenWithItsToolbar() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.Login(a, null);
		// 当日委托 as the broker's menu calls it: the engine's query screen, its controls and the query toolbar
		UIViewBase v = Jy.Menu(a, "TM_DRWT");
		assertEquals(UIViewManage.UIViewDef.UIVIEW_JYVIEW_JYCX, v.mViewType);
		assertEquals("刷新\n", TdxRun.Texts(v.GetShowView()));
	}

	@Test
	public void hkBankTransferShowsItsTabsWithTheDepositWithdrawPage() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.Login(a, null);
		View v = Jy.Menu(a, "TM_GGY2ZZZ").GetShowView();
		String szTexts = TdxRun.Texts(v);
		assertTrue(szTexts, szTexts.startsWith("存款/取款\n转账查询\n港币\n存款\n提交\n"));
		// a deposit: the amount, 提交, the confirm's 确定; the transfer (900) is refused
		TdxRun.Find(v, EditText.class, null).setText("100");
		TdxRun.Click(v, "提交");
		assertTrue(TdxRun.Dialog().contains("存款金额 ：100"));
		Jy.Confirm();
		TdxRun.Idle();
		// 900 is the transfer request, sent only after the confirm.
		assertEquals("900", ShadowTdxSessionMgrProtocol.mLastParam);
		assertTrue(TdxRun.Dialog(), TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void futuresOrderWithoutAContractAsksForIt() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1376124928);
		// the contract query answers no contract: price and amount pass, 下单 stops on the missing contract
		for (String szField : new String[] { "mEditWtJg", "mEditWtSl" })
			((tdxAdjustEdit) Jy.Get(v, szField)).setText("1");
		Jy.Click(v, "mBtnOkBig");
		assertEquals("请输入合约代码", TdxRun.Toast());
	}

	@Test
	public void hostSettingsSwitchTurnsManualSearchOffWithOneTap() {
		TdxAndroidActivity a = TdxRun.Start();
		// The first open's tap stores manual search. That setting carries over to the next open of
		// the same screen.
		Jy.Click(TdxRun.Open(a, 1658847232), "mCheckbox");
		// opened again with manual search stored: one tap turns it off, so a host row is refused again
		UIViewBase v = TdxRun.Open(a, 1658847232);
		Jy.Click(v, "mCheckbox");
		// With auto search off, a host row tap is refused by toast.
		TdxRun.Click(v.GetShowView(), "行情主站");
		assertEquals("此状态下无法操作(关闭自动查找主站操作)", TdxRun.Toast());
	}
}

package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the trade jobs rest on: sessions, and a screen that builds its view again. */
@RunWith(RobolectricTestRunner.class)
public class JyRulesTest {

	@Test
	public void quittingASessionLeavesNoCurrentAccount() {
		TdxRun.Start();
		Jy.LoggedIn(0);
		String szSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
		assertEquals("10001_1_1_0", szSession);
		assertEquals("1", tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0));
		tdxJyInfo.mTdxJyInfoMan.QuitSession(szSession);
		assertNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
		assertEquals("0", tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0));
	}

	/** The screen of view type nViewType opened, then its view built again (InitView); the new view's texts. */
	private static String BuiltAgain(int nViewType) {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, nViewType);
		return TdxRun.Texts(v.InitView(TdxRun.App(a).GetHandler(), a));
	}

	@Test
	public void bankTransferBuildsItsViewAgain() {
		assertTrue(BuiltAgain(1363148800).contains("转账查询"));
	}

	@Test
	public void hkDepositWithdrawBuildsItsViewAgain() {
		assertTrue(BuiltAgain(1396768768).contains("转账查询"));
	}

	@Test
	public void tradeHomeBuildsItsViewAgain() {
		assertTrue(BuiltAgain(1361051648).contains("买入"));
	}
}

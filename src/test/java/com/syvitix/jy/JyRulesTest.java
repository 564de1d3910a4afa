package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaList.ItemMenuView;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the trade jobs rest on: sessions, the T2EE answer parser and the swipe-menu rows. */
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

	@Test
	public void t2eeAnswerIsParsedAndBadAnswerGivesNull() {
		tdxT2EEReuslt r = tdxJsonJx.ProecessT2EEResult(
				"[\"[0,\\\"ok\\\",1,\\\"\\\"]\",[[140,\"F140\",\"code\",0,0,6,0,0]],[\"F140\",\"F141\"],[\"600000\",\"PF\"]]");
		assertEquals(0, r.mErrorCode);
		assertEquals(1, r.mReturnNum);
		assertEquals("PF", r.GetReturnItem("F141", 0));
		assertEquals("", r.GetReturnItem("F142", 0));
		assertNull(tdxJsonJx.ProecessT2EEResult(""));
		assertNull(tdxJsonJx.ProecessT2EEResult("not json"));
	}

	@Test
	public void menuRowShowsAndHidesItsButtons() {
		TdxAndroidActivity a = TdxRun.Start();
		ItemMenuView row = (ItemMenuView) LayoutInflater.from(a).inflate(tdxResourceUtil.getLayoutId(a, "item_viewex"), null);
		assertFalse(row.isMenuShown());
		assertEquals(android.view.View.GONE, row.findViewById(tdxResourceUtil.getId(a, "delete")).getVisibility());
		row.showMenu();
		assertTrue(row.isMenuShown());
		assertEquals(android.view.View.VISIBLE, row.findViewById(tdxResourceUtil.getId(a, "info")).getVisibility());
	}
}

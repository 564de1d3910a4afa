package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvitix.Android.TdxRun;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the trade jobs rest on: sessions. */
@RunWith(RobolectricTestRunner.class)
public class JyRulesTest {

	@Test
	public void quittingASessionLeavesNoCurrentAccount() {
		TdxRun.Start();
		Jy.LoggedIn(0);
		String szSession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
		// Read the session name before quitting, because QuitSession takes that same name and the
		// login state is checked on both sides of the quit.
		assertEquals("10001_1_1_0", szSession);
		assertEquals("1", tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0));
		tdxJyInfo.mTdxJyInfoMan.QuitSession(szSession);
		assertNull(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo());
		// Quitting clears the current account and turns its login state back to "0".
		assertEquals("0", tdxJyInfo.mTdxJyInfoMan.QueryCurLoginStat(0));
	}
}

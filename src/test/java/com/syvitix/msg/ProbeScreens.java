package com.syvitix.msg;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeScreens {
	@Test
	public void probe() {
		TdxAndroidActivity a = TdxRun.Start();
		String[] types = System.getProperty("types", "0x62D00000,0x63000000,0x63900000,0x2F270000,0x71500000,0x20050000,0x2F2B0000,0x70010000,0x2F2C0000,0x2F2D0000,0x2F2F0000,0x2F300000").split(",");
		for (String t : types) {
			ShadowTdxSessionMgrProtocol.mLastName = null;
			try {
				UIViewBase v = TdxRun.Open(a, Integer.decode(t).intValue());
				System.out.println("PROBE " + t + " -> " + (v == null ? "null" : v.getClass().getSimpleName()) + " last=" + ShadowTdxSessionMgrProtocol.mLastName + " " + ShadowTdxSessionMgrProtocol.mLastParam);
				System.out.println("TEXTS " + TdxRun.Texts(a.getWindow().getDecorView()).replace('\n', '|'));
			} catch (Throwable e) {
				System.out.println("PROBE " + t + " FAIL " + e);
				e.printStackTrace(System.out);
			}
		}
	}
}

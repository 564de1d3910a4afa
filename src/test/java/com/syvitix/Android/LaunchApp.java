package com.syvitix.Android;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (no *Test name, Surefire skips it): starts the program under Robolectric and prints
 * what shows. mvn -q test-compile exec:java [-Dopen=view type, decimal or 0x hex]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void launch() {
		TdxAndroidActivity a = TdxRun.Start();
		Print(a);
		String open = System.getProperty("open");
		// Without -Dopen, or with it empty, only the start screen is printed.
		if (open != null && !open.isEmpty()) {
			// decode takes decimal and 0x hex alike. A malformed value throws
			// NumberFormatException.
			TdxRun.Open(a, Integer.decode(open).intValue());
			Print(a);
		}
	}

	private static void Print(TdxAndroidActivity a) {
		App app = TdxRun.App(a);
		UIViewBase cur = TdxRun.Cur(a);
		System.out.println("app=" + app.getClass().getName() + " activity=" + a.getClass().getSimpleName());
		// The type is printed in hex, so it can be passed straight back with -Dopen.
		System.out.println("screen=" + (cur == null ? "none" : cur.getClass().getName() + " type=0x"
				+ Integer.toHexString(cur.mViewType)));
		System.out.println("topbar=" + Name(app.GetViewManage().GetTopBar()) + " bottombar="
				+ Name(app.GetViewManage().GetBottomBar()));
		System.out.println("texts:\n" + TdxRun.Texts(a.getWindow().getDecorView()));
	}

	private static String Name(Object o) {
		return o == null ? "none" : o.getClass().getName();
	}
}

package com.syvitix.jy;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeJy {
	@Test
	public void probe() {
		TdxAndroidActivity a = TdxRun.Start();
		for (String s : System.getProperty("types", "1342242816").split(",")) {
			UIViewBase v = TdxRun.Open(a, Integer.decode(s).intValue());
			System.out.println("### " + s + " -> " + (v == null ? null : v.getClass().getName()));
			System.out.println(TdxRun.Texts(a.getWindow().getDecorView()));
			Dump(a.getWindow().getDecorView(), "");
		}
	}

	static void Dump(android.view.View v, String ind) {
		if (v == null || v.getVisibility() != 0) return;
		if (ind.length() > 60) return;
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		System.out.println(ind + v.getClass().getSimpleName() + " id=" + v.getId() + t);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				Dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
	}
}

package com.syvitix.msg;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.View.UITdxFrameSecView;
import com.syvitix.View.UITdxZdyGuideView;
import com.syvitix.View.UITdxZdyListView;
import com.syvitix.View.UITdxZdyTabEditView;
import com.syvitix.View.UIZdyWebView;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web screens and the custom frame screens built from syscfg/UIConfig.xml. */
@RunWith(RobolectricTestRunner.class)
public class WebFrameTest {
	private TdxAndroidActivity a;

	@Before
	public void Start() {
		a = TdxRun.Start();
	}

	/** Opens a frame item the way a list row, tab or page does. */
	private UIViewBase Click(String szID) {
		new tdxZdyListViewClickProcess(a).onClickZdyListItem(TdxRun.App(a).GetTdxFrameV3().FindTdxItemInfoByKey(szID));
		TdxRun.Idle();
		return TdxRun.Cur(a);
	}

	@Test
	public void frameScreensAreBuiltFromUIConfig() {
		UIViewBase v = Click("ZdyList");
		assertTrue(v instanceof UITdxZdyListView);
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("消息中心\n公告"));
		v = Click("ZdyFrameSec");
		assertTrue(v instanceof UITdxFrameSecView);
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("消息中心"));
		v = Click("ZdyTab");
		assertTrue(v instanceof UITdxZdyGuideView);
		assertTrue(TdxRun.Texts(v.GetShowView()).startsWith("公告\n网页"));
		v.onNotify(1342177420, null, 0);	// its "more" button edits its tabs
		TdxRun.Idle();
		assertTrue(TdxRun.Cur(a) instanceof UITdxZdyTabEditView);
	}

	@Test
	public void framePageCallsTheBridgeAndGetsItsAnswer() throws Exception {
		UIViewBase v = Click("ZdyTab.Web");
		assertTrue(v instanceof UIZdyWebView);
		WebView w = TdxRun.Find(v.GetShowView(), WebView.class, null);
		String szUrl = shadowOf(w).getLastLoadedUrl();
		String szPage = new String(Files.readAllBytes(Paths.get(szUrl.substring(7, szUrl.indexOf('?')))), "UTF-8");
		// Robolectric's web view runs no script: the page's own calls go through the object the screen gave it
		Object js = shadowOf(w).getJavascriptInterface("tdx_java");
		Method m = js.getClass().getMethod("TdxWebCall", String.class, String.class, String.class, String.class);
		m.setAccessible(true);
		Matcher c = Pattern.compile("tdx_java\\.TdxWebCall\\('(.*?)', '(.*?)', '(.*?)', '(.*?)'\\)").matcher(szPage);
		String szCb = "";
		while (c.find()) {
			m.invoke(js, c.group(1), c.group(2), c.group(3), c.group(4));
			if (!c.group(3).isEmpty())
				szCb = c.group(3);
		}
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertTrue(TdxRun.Cur(a) instanceof UITdxZdyListView);	// tdxOpenNativeModule opened the frame screen
		String szAns = shadowOf(w).getLastLoadedUrl();	// tdxEnumTradeAcc's answer, to the page's own function
		assertTrue(szAns, szAns.startsWith("javascript:" + szCb + "(") && szAns.endsWith(",\"tdxEnumTradeAcc\",0,[])"));
		assertTrue(szPage.contains("function " + szCb + "("));
	}

	private String JyPage() {
		Bundle b = new Bundle();
		b.putString("webpage", "index.html");
		TdxRun.App(a).OpenMainView(0x20050000, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		UIViewBase v = TdxRun.Cur(a);
		assertTrue(v instanceof UIJyWebview);
		return shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getLastLoadedUrl();
	}

	/** The background the top bar shows. */
	private int BarColor() {
		return ((ColorDrawable) TdxRun.App(a).GetViewManage().GetTopBar().GetShowView().getBackground()).getColor();
	}

	@Test
	public void tradeWebScreenLoadsItsPageAndSkinSwitchReachesTheScreens() {
		assertTrue(JyPage().contains("webApp/app/jyhtml/index.html?color=white"));
		App app = TdxRun.App(a);
		assertEquals(2, app.GetTdxFrameV3().GetTdxSkinMan().GetSkinInfoNum());	// UIConfig.xml's skins
		app.SetSkinFlag("red");	// not a skin of UIConfig.xml: stays as it was
		assertEquals("white", app.GetSkinFlag());
		int nBar = BarColor();
		View d = TdxRun.Open(a, 0x31000000).GetShowView();	// the skin dialog lists them
		assertTrue(TdxRun.Texts(d).contains("白色\n黑色"));
		((View) TdxRun.Find(d, TextView.class, "黑色").getParent()).performClick();
		TdxRun.Idle();
		assertEquals("black", app.GetSkinFlag());
		assertTrue(JyPage().contains("color=black"));
		assertTrue(nBar != BarColor());	// the top bar is painted in the new skin
	}
}

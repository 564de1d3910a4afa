/*
 * Checks the screens built from the frame items of syscfg/UIConfig.xml and the web screens'
 * JavaScript bridge. Click opens a frame item by key the way the app's list click handler does and
 * returns the current screen; JyPage opens the trade web screen with index.html and returns the
 * URL it loaded. Robolectric's web view runs no script, so the bridge object tdx_java is taken
 * from the web view's shadow and called by reflection through SendData, or wrapped by Bridge for a
 * page script run in Rhino.
 */
package com.syvitix.msg;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web screens and the custom frame screens built from syscfg/UIConfig.xml. */
@RunWith(RobolectricTestRunner.class)
public class WebFrameTest {
	/**
	 * Set by Start before each test; Click and JyPage open their screens on it.
	 */
	private TdxAndroidActivity a;

	@Before
	public void Start() {
		a = TdxRun.Start();
	}

	/** Opens a frame item the way a list row, tab or page does. */
	private UIViewBase Click(String szID) {
		// The key is looked up in the frame and the click process opens the matching screen, so
		// Cur then returns it.
		new tdxZdyListViewClickProcess(a).onClickZdyListItem(TdxRun.App(a).GetTdxFrameV3().FindTdxItemInfoByKey(szID));
		TdxRun.Idle();
		return TdxRun.Cur(a);
	}

	@Test
	public void frameScreensAreBuiltFromUIConfig() {
		// Each key gives its own screen class: ZdyList a list, ZdyFrameSec a frame section, and
		// ZdyTab a guide whose tabs begin with 公告 and 网页.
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
		// Robolectric's web view runs no script: the page's script runs in Rhino, with the object the screen gave it
		Context cx = Context.enter();
		try {
			Scriptable page = cx.initStandardObjects();
			// The script sees tdx_java as the object Bridge builds from the interface the screen
			// registered.
			ScriptableObject.putProperty(page, "tdx_java", Bridge(cx, page, shadowOf(w).getJavascriptInterface("tdx_java")));
			// A minimal document: getElementById creates and keeps one empty object per id, so
			// fields the script sets, such as textContent, can be read back through els.
			cx.evaluateString(page, "var els = {}; var document = { getElementById: function(id) { return els[id] || (els[id] = {}); } };", "dom", 1, null);
			// Only the text between the first <script> and </script> runs; the 8 skips the length
			// of the <script> tag.
			cx.evaluateString(page, szPage.substring(szPage.indexOf("<script>") + 8, szPage.indexOf("</script>")), "page", 1, null);
			// Ten milliseconds of looper time let the bridge's posted work run; the answer reaches
			// the web view as a javascript: URL, whose body is then run in the same scope.
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			// tdxEnumTradeAcc's answer comes back to the page's own function, which shows it
			cx.evaluateString(page, shadowOf(w).getLastLoadedUrl().substring("javascript:".length()), "answer", 1, null);
			// The empty array answer is what the page's function wrote into the acc element.
			assertEquals("[]", cx.evaluateString(page, "els.acc.textContent", "acc", 1, null));
			cx.evaluateString(page, "go()", "button", 1, null);	// the page's button: tdxOpenNativeModule
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			assertTrue(TdxRun.Cur(a) instanceof UITdxZdyListView);
		} finally {
			// Context.exit pairs with Context.enter and sits in finally, so the thread's Rhino
			// context is released even when an assertion fails.
			Context.exit();
		}
	}

	@Test
	public void pageStoringAPlainValueKeepsTheScreen() throws Exception {
		UIViewBase v = Click("ZdyTab.Web");
		Object js = shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getJavascriptInterface("tdx_java");
		Method m = js.getClass().getMethod("Android_SendData", String.class, String.class, String.class, int.class,
				String.class, String.class);
		m.setAccessible(true);
		String szData = "[{\"LocalStorageType\":\"set\",\"key\":{\"0\":\"name\"},\"value\":\"Tom\"}]";
		// The six arguments the bridge takes: a PUL:TdxLocalStorage set of key name to Tom, with
		// the data's length and callback cb.
		m.invoke(js, "1", "PUL:TdxLocalStorage", "Local", szData.length(), szData, "cb");
		TdxRun.Idle();
		// The current screen must be the same object, so storing a value neither opens nor closes
		// a screen.
		assertEquals(v, TdxRun.Cur(a));
	}

	@Test
	public void linkToAnOutsideSiteOpensInTheBrowser() {
		WebView w = TdxRun.Find(Click("ZdyTab.Web").GetShowView(), WebView.class, null);
		WebViewClient c = shadowOf(w).getWebViewClient();
		// false keeps the load in this web view; true sends the address out, here as a started
		// activity whose data is that URL.
		assertFalse(c.shouldOverrideUrlLoading(w, "file:///android_asset/zx.htm"));	// an own page stays here
		assertTrue(c.shouldOverrideUrlLoading(w, "https://www.example.com/"));	// not in the web view with its bridge
		assertEquals("https://www.example.com/", shadowOf(a).getNextStartedActivity().getDataString());
		w.loadUrl("https://news.example/a.htm");	// a net page the app loads: its own links stay
		assertFalse(c.shouldOverrideUrlLoading(w, "https://news.example/b.htm"));
	}

	@Test
	public void pageOpensOnlyWebAddressesOutside() throws Exception {
		UIViewBase v = Click("ZdyTab.Web");
		// openurl takes its address in the callback argument, with empty data.
		SendData(v, "FuncId:openurl", "", "https://www.example.com/");
		assertEquals("https://www.example.com/", shadowOf(a).getNextStartedActivity().getDataString());
		SendData(v, "FuncId:openurl", "", "market://details?id=com.example.app");
		assertNull(shadowOf(a).getNextStartedActivity());	// another app is not started
		Object js = shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getJavascriptInterface("tdx_java");
		Method m = js.getClass().getMethod("TdxWebCall", String.class, String.class, String.class, String.class);
		m.setAccessible(true);
		// TdxWebCall takes four strings: the function name, JSON with OpenType and OpenUrl, and
		// two empty ones.
		m.invoke(js, "tdxOpenUrl", "{\"OpenType\":\"browser\",\"OpenUrl\":\"market://details?id=com.example.app\"}", "", "");
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(a).getNextStartedActivity());	// nor by its tdxOpenUrl for the browser
	}

	/** A call of screen v's page to the bridge's Android_SendData with a local function, as the web view makes it. */
	private static void SendData(UIViewBase v, String szName, String szData, String szCallBack) throws Exception {
		Object js = shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getJavascriptInterface("tdx_java");
		Method m = js.getClass().getMethod("Android_SendData", String.class, String.class, String.class, int.class,
				String.class, String.class);
		m.setAccessible(true);
		// The length argument is szData.length(), counted in UTF-16 chars, so an empty payload
		// sends 0.
		m.invoke(js, "1", szName, "Local", szData.length(), szData, szCallBack);
		TdxRun.Idle();
	}

	/** The object as a web view binds it for a page: its @JavascriptInterface methods, with string arguments. */
	private static Scriptable Bridge(Context cx, Scriptable page, final Object obj) {
		Scriptable js = cx.newObject(page);
		for (final Method m : obj.getClass().getMethods())
			if (m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterTypes().length == 4) {
				m.setAccessible(true);
				ScriptableObject.putProperty(js, m.getName(), new BaseFunction() {
					@Override
					public Object call(Context c, Scriptable scope, Scriptable self, Object[] args) {
						try {
							return m.invoke(obj, Context.toString(args[0]), Context.toString(args[1]),
									Context.toString(args[2]), Context.toString(args[3]));
						} catch (ReflectiveOperationException e) {
							// A reflection failure is rethrown unchecked, so the script evaluation
							// that made the call fails with it.
							throw new RuntimeException(e);
						}
					}
				});
			}
		return js;
	}

	private String JyPage() {
		Bundle b = new Bundle();
		// webpage names the page the trade web screen loads; the URL it returns carries the skin
		// as color=.
		b.putString("webpage", "index.html");
		TdxRun.App(a).OpenMainView(0x20050000, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		UIViewBase v = TdxRun.Cur(a);
		assertTrue(v instanceof UIJyWebview);
		return shadowOf(TdxRun.Find(v.GetShowView(), WebView.class, null)).getLastLoadedUrl();
	}

	@Test
	public void pageMessageBoxWithoutButtonTextShowsItsMessage() throws Exception {
		JyPage();
		// three labels: the dialog opens with no button text (UIJyWebview), the message alone
		SendData(TdxRun.Cur(a), "PUL:tdxMessageBox",
				"[{\"ID\":8200,\"TITLE\":\"提示\",\"CONT\":\"委托已受理\",\"BTNTXT\":\"是|否|取消\"}]", "cb");
		assertTrue(TdxRun.Dialog(), TdxRun.Dialog().contains("委托已受理"));
	}

	@Test
	public void tradeWebScreenLoadsItsPageAndSkinSwitchReachesTheScreens() {
		assertTrue(JyPage().contains("webApp/app/jyhtml/index.html?color=white"));
		App app = TdxRun.App(a);
		assertEquals(2, app.GetTdxFrameV3().GetTdxSkinMan().GetSkinInfoNum());	// UIConfig.xml's skins
		// Only UIConfig.xml's two skins are accepted, so the flag keeps white.
		app.SetSkinFlag("red");	// not a skin of UIConfig.xml: stays as it was
		assertEquals("white", app.GetSkinFlag());
		View d = TdxRun.Open(a, 0x31000000).GetShowView();	// the skin dialog lists them
		assertTrue(TdxRun.Texts(d).contains("白色\n黑色"));
		((View) TdxRun.Find(d, TextView.class, "黑色").getParent()).performClick();
		TdxRun.Idle();
		assertEquals("black", app.GetSkinFlag());
		assertTrue(JyPage().contains("color=black"));
	}
}

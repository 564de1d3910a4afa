/*
 * Drives the trade screens after a trade login under Robolectric. Each test starts its own
 * activity with TdxRun.Start and logs in through Jy before it touches a screen. The tests cover
 * the account switch popup, a menu entry whose screen has no class, and the order confirm dialog
 * with its agreement links. Views are read through the TdxRun and Jy helpers, and private fields
 * are read by name. Dialogs come from ShadowDialog.getLatestDialog, so each check must follow the
 * step that opened the dialog it reads.
 */
package com.syvitix.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.Control.CTRLButton;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trade menu's account jobs after a trade login. */
@RunWith(RobolectricTestRunner.class)
public class JyMenuTest {

	@Test
	public void accountSwitchListsTheLoggedInAccountWithItsBroker() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.Login(a, null);
		TdxRun.Open(a, 1361051648);
		// the trade top bar's account switch button drops down the logged-in accounts (UIJyDlzhglViewEx)
		Object bar = TdxRun.App(a).GetViewManage().GetTopBar();
		Jy.Click(bar, "mZhqhBtn");
		// The popup is read from the top bar's mPopupView field and its content is cast to
		// ListView, so a popup with another content view fails here with a ClassCastException.
		ListView lv = (ListView) ((PopupWindow) Jy.Get(bar, "mPopupView")).getContentView();
		String szRow = "";
		// Row 0 is built fresh with a null convertView. Every tdxZdyTextView in it is appended
		// with a trailing "|", so four texts give the four fields of the expected string.
		for (tdxZdyTextView t : TdxRun.All(lv.getAdapter().getView(0, null, lv), tdxZdyTextView.class))
			szRow += t.getText() + "|";
		assertEquals("普通交易|Sample Broker 1|()|", szRow);
	}

	@Test
	public void entryWithNoScreenSaysSoAndLaterEntriesStillOpen() {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.Login(a, null);
		// 基金认购's view type has no class: the user is told, and 买入 still opens its order
		Jy.Menu(a, "TM_JJRG");
		assertTrue(TdxRun.Dialog().contains("尚未添加功能"));
		// The tap goes to the first CTRLButton found in the dialog, since no text filter is given.
		TdxRun.Tap(TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CTRLButton.class, null));	// 取消
		assertEquals(0, Jy.Get(Jy.Menu(a, "TM_MRWT"), "mbIsBuy"));
	}

	@Test
	public void orderConfirmAgreementLinksOpenTheirPagesAndConfirmCloses() throws Exception {
		TdxAndroidActivity a = TdxRun.Start();
		Jy.LoggedIn(0);
		UIViewBase v = TdxRun.Open(a, 1375731712);
		// The method is reached by reflection, so the parameter list must match exactly or
		// getDeclaredMethod throws NoSuchMethodException.
		Method m = UIViewBase.class.getDeclaredMethod("OpenJyWtQrDialog", int.class, int.class, String.class,
				String.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, float.class);
		m.setAccessible(true);
		int[] nFlags = { 512, 1024, 4 };
		// Each expected entry ends with a space because every collected file name gets one. The
		// third flag yields two links, in span order.
		String[] szWant = { "tszl.html ", "fxjs.html ", "ryj_jyfxjss_xy.html ryj_hgywxy_xy.html " };
		for (int i = 0; i < nFlags.length; i++) {
			// the engine opens the order confirm with the agreement row its flag names; each link opens its page
			m.invoke(v, nFlags[i], nFlags[i], "委托确认", "买入", 0, 0, 0, 0, 0, 0, 0, 1f);
			Dialog d = ShadowDialog.getLatestDialog();
			String szPages = "";
			for (TextView t : TdxRun.All(d.getWindow().getDecorView(), TextView.class))
				if (t.getText() instanceof Spanned)
					for (ClickableSpan span : ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class)) {
						span.onClick(t);
						// A span click opens its page in a newer dialog, so the latest dialog is
						// fetched again after each click. The URL's query part is then dropped
						// before the file check.
						WebView w = TdxRun.Find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class, null);
						String szUrl = shadowOf(w).getLastLoadedUrl().split("\\?")[0];
						// After its first eight characters, the URL must name a file that exists,
						// resolved like any java.io.File path.
						assertTrue(szUrl, new File(szUrl.substring(8)).exists());
						szPages += szUrl.substring(szUrl.lastIndexOf('/') + 1) + " ";
					}
			assertEquals(szWant[i], szPages);
			// d still holds the order confirm dialog, taken before the links opened newer dialogs,
			// so confirming its view must close it.
			Jy.Confirm(d.getWindow().getDecorView());
			assertFalse(d.isShowing());
		}
	}
}

/*
 * Exercises the user centre screens under Robolectric. Each screen is opened by its UIViewDef view
 * type on a fresh activity, then filled and tapped through the view tree as a user would. The
 * outgoing request is read back from ShadowTdxSessionMgrProtocol's static mLastName and
 * mLastParam. The outcome is read from toasts, the latest dialog or the screen's texts. Because
 * those statics outlive a test, start clears mLastName before each one, and mYzm supplies the
 * verification code issued for a number.
 */
package com.syvitix.yht;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewManage.UIViewDef;
import com.syvitix.View.UIHqWoView;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.syvitix.stubs.ShadowTdxSessionMgrProtocol.mLastName;
import static com.syvitix.stubs.ShadowTdxSessionMgrProtocol.mLastParam;
import static com.syvitix.stubs.ShadowTdxSessionMgrProtocol.mYzm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User centre (yht): each job from its screen, opened by its view type, to the server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class YhtTest {
	/**
	 * Activity for the current test, replaced in start before every test.
	 */
	TdxAndroidActivity a;

	@Before
	public void start() {
		a = TdxRun.Start();
		// Without this reset, a request name left by an earlier test could satisfy an equality
		// check.
		mLastName = null;
	}

	View Root() {
		return a.getWindow().getDecorView();
	}

	/** Types into the screen's edit fields in order. */
	void Fill(String... s) {
		// Values go to the EditTexts in the order TdxRun.All returns them. Passing more values
		// than there are fields throws IndexOutOfBoundsException.
		List<EditText> eds = TdxRun.All(Root(), EditText.class);
		for (int i = 0; i < s.length; i++)
			eds.get(i).setText(s[i]);
	}

	/** Taps the text (or the clickable view around it) as a user does. */
	void Tap(String szText) {
		TdxRun.Click(Root(), szText);
	}

	static String Dlg() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives "" when no dialog was shown or the latest one is closed, so an empty result means
		// no dialog is up.
		return d != null && d.isShowing() ? TdxRun.Dialog() : "";
	}

	@Test
	public void loginEmptyFieldGetsItsMessage() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTDL);
		Tap("登   录");
		assertTrue(Dlg().contains("请输入用户名密码!"));
		// Empty fields must be caught before any login request goes out.
		assertFalse("absssession".equals(mLastName));
	}

	@Test
	public void loginReachesAccountServerAndItsAnswerShows() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTDL);
		Fill("u1", "p1");
		Tap("登   录");
		assertEquals("absssession", mLastName);
		assertTrue(mLastParam.contains("\"InputZH\":\"u1\"") && mLastParam.contains("\"PWD\":\"p1\""));
		// accepted without the HK right: the app stays logged out and the inputs stay
		assertFalse(TdxRun.App(a).IsSSGGLogin());
		assertTrue(TdxRun.Texts(Root()).contains("u1\np1\n登   录"));
	}

	@Test
	public void loginErrorShowsServerTextAndClearsPassword() {
		UIYhtLoginView v = (UIYhtLoginView) TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTDL);
		Fill("u1", "p1");
		JIXCommon ans = new JIXCommon();
		ans.SetReturn(-1, "无法连接服务器");
		// The controller is taken from the view's private field, and its result callback is called
		// directly with a -1 answer.
		UIYhtLoginViewCtroller c = ReflectionHelpers.getField(v, "mYhtLoginViewCtroller");
		c.onTdxJyLoginResult(-1, "无法连接服务器", 0, "absssession", ans);
		TdxRun.Idle();
		assertTrue(Dlg().contains("无法连接服务器"));
		// The password typed earlier must be gone from the screen's texts.
		assertFalse(TdxRun.Texts(Root()).contains("p1"));
	}

	@Test
	public void loginExThenChangePasswordIsRefused() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);
		Tap("登   录");
		// Tapping with empty fields gives a toast rather than a request.
		assertEquals("请输入账号！", TdxRun.Toast());
		Fill("u1", "p1");
		Tap("登   录");
		assertTrue(TdxRun.App(a).GetMsgServiceManager().IsLoginOk());
		assertEquals("", Dlg());
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTXGMM);
		// The three fields are the old password, the new one and its repeat. A wrong old password
		// is refused before any request goes out.
		Fill("bad", "n1", "n1");
		Tap("确   定");
		assertEquals("原始密码错误！", TdxRun.Toast());
		Fill("p1", "n1", "n1");
		Tap("确   定");
		assertEquals("PUL.change_password", mLastName);
		// The request goes out, but its answer is rejected and shown as the toast.
		assertEquals("返回数据错误。", TdxRun.Toast());
	}

	@Test
	public void registerAsksCodeAndRegisterIsRefused() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTZC);
		Fill("138");
		Tap("注   册");
		// A three-digit number fails the phone check before any request is sent.
		assertEquals("请输入正确的手机号码！", TdxRun.Toast());
		Fill("13800000000");
		Tap("获取验证码");
		assertEquals("PUL.new_yzm", mLastName);
		assertEquals("短信已发送，请注意查收！", TdxRun.Toast());
		Fill("13800000000", "123456", "pw1", "pw2");
		Tap("注   册");
		assertEquals("密码不一致！", TdxRun.Toast());
		Fill("13800000000", "123456", "pw1", "pw1");
		Tap("注   册");
		assertEquals("PUL.register_account", mLastName);
		assertTrue(mLastParam.contains("\"AID\":\"13800000000\""));
		assertEquals("无法连接服务器", TdxRun.Toast());	// refused: the wait dialog closes
		assertEquals("", Dlg());
	}

	@Test
	public void resetPasswordRefusalClosesTheWaitDialog() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_SERVICEYHTDL);
		// Idle lets the screen opened by the tap finish building before its fields are filled.
		Tap("忘记密码");
		TdxRun.Idle();
		Fill("13800000000");
		Tap("获取验证码");
		// The code entered is the one recorded in mYzm for this number, so only the answer to the
		// reset request can refuse it.
		Fill("13800000000", mYzm.get("13800000000"), "pw1", "pw1");
		Tap("确   定");
		assertEquals("PUL.reset_password", mLastName);
		assertEquals("无法连接服务器", TdxRun.Toast());
		assertEquals("", Dlg());
	}

	@Test
	public void loggedInShowsItsStateAndQuits() {
		TdxRun.App(a).SetSSGGFlag(true);
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTDL);
		assertTrue(TdxRun.Texts(Root()).contains("已经登录:"));
		Tap("退   出");
		assertFalse(TdxRun.App(a).IsSSGGLogin());
		assertTrue(TdxRun.Texts(Root()).contains("登   录"));
	}

	@Test
	public void changePhoneCodeCheckRefusesAWrongCode() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTXGSJH);
		Fill("13800000000");
		Tap("获取验证码");
		assertEquals("PUL.new_yzm", mLastName);
		// Picks a code that is sure to differ from the one issued for the number.
		Fill("13800000000", mYzm.get("13800000000").equals("123456") ? "654321" : "123456");
		Tap("注   册");
		// the code check goes to the server, which refuses a code it did not send: the phone is not sent
		assertEquals("PUL:check_yzm", mLastName);
		assertTrue(mLastParam.contains("13800000000"));
		assertEquals("验证码错误", TdxRun.Toast());
	}

	@Test
	public void oneKeyRegisterAppliesForSerialAndShowsTheRefusal() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER);
		Tap("一键注册");
		assertEquals("PUL.apply_sn", mLastName);
		// The refusal toast appears only after the posted answer is handled.
		TdxRun.Idle();
		assertTrue(TdxRun.Toast().startsWith("注册失败:") && TdxRun.Toast().contains("无法连接服务器"));
	}

	@Test
	public void unbindChoiceRegistersWithItsType() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTSFUNBIND);
		Tap("注册绑定");
		// The choice must make the registration screen the current view.
		assertTrue(TdxRun.Cur(a) instanceof UIYhtZcView);
	}

	@Test
	public void collectionQueriesTheServerAndShowsNone() {
		assertTrue(TdxRun.Texts(TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTWDSC).GetShowView()).contains("这里还没有消息"));
		assertEquals("ZXG.CLOUD_COLLECT_QUERY", mLastName);
	}

	@Test
	public void systemAvatarsShowAndAPickIsSent() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_YHTGRZL);
		Tap("头像");
		// The avatar choices open in a popup, read from the application's latest popup window.
		TdxRun.Click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "系统头像");
		GridView g = TdxRun.Find(Root(), GridView.class, null);
		assertEquals(4, g.getAdapter().getCount());
		// Clicking position 0 picks the first system avatar, and Idle lets the upload request go
		// out.
		g.performItemClick(null, 0, 0);
		TdxRun.Idle();
		assertEquals("PUL:upload_user_image", mLastName);
		assertTrue(mLastParam.contains("\"image_id\":\"systx"));
		// the refusal shows as its message, not as the answer's raw table
		assertTrue(TdxRun.All(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
				.anyMatch(t -> t.getText().toString().equals("无法连接服务器")));
	}

	@Test
	public void oneKeyRegisterShowsItsDisclaimer() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER);
		Tap("同意免责条款");
		assertTrue(Dlg().contains("免责条款\n本软件提供的信息仅供参考"));
	}

	@Test
	public void oneKeyRegisterLeftByTheMainBar() {
		TdxRun.Open(a, UIViewDef.UIVIEW_VIEW_ONEKEYREGISTER);
		Tap("我的");
		assertTrue(TdxRun.Cur(a) instanceof UIHqWoView);
	}

	@Test
	public void stockAlertSubscribeRefusalShows() {
		Bundle b = new Bundle();
		b.putString("zqdm", "600000");
		b.putString("name", "S1");
		// The screen gets the stock code and name through its Bundle and is opened with the add
		// open type.
		TdxRun.App(a).OpenMainView(UIViewDef.UIVIEW_VIEW_YHTSZGGTX, UIViewDef.UIVIEW_OPENTYPE_ADD, b);
		TdxRun.Idle();
		// The CheckBox is looked up inside the parent of the "公告" label, so it is the switch in
		// that label's row.
		TdxRun.Find((View) TdxRun.Find(Root(), TextView.class, "公告").getParent(), CheckBox.class, null).performClick();
		TdxRun.Idle();
		assertEquals("CMS:StockSubscribe", mLastName);
		assertEquals("无法连接服务器", TdxRun.Toast());
	}

}

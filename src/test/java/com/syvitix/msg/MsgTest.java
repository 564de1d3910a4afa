/*
 * Checks the message centre and the push path of the started app under Robolectric. Message
 * screens are opened by view type and their requests read from ShadowTdxSessionMgrProtocol's last
 * name and parameter, while answers are fed straight into the screens' OnRecTqlData or OnHqRec
 * handlers. Push reaches the push service's session through reflection and hands it a push the way
 * the engine does, and Notes lists what the notification manager then holds. Notifications'
 * content intents are sent to see which activity the app starts, with the app in front or cached.
 */
package com.syvitix.msg;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.pushclient.PushService;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxMsgZx.MsgActivity;
import com.syvitix.tdxMsgZx.MsgDylmEditView;
import com.syvitix.tdxMsgZx.MsgListView;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxMsgZx.MsgZxContentScrollView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Info and push messages: the message centre asks its server through the push service, a push becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
	/**
	 * A push body in the shape the notification code reads: title becomes the notification title
	 * and content becomes the tdxmsg_msgID extra of the opened screen.
	 */
	private static final String PUSH = "{\"title\":\"T1\",\"abstract\":\"A1\",\"content\":\"M1\"}";

	/** Hands a push from the engine to the push service's session, as the native core does. */
	static void Push(String szCont) {
		// this$0 is the enclosing PushService of the inner object in mPushService; its session
		// object takes the push.
		PushService svc = ReflectionHelpers.getField(MsgServiceManager.mPushService, "this$0");
		tdxSessionMgrProtocol p = ReflectionHelpers.getField(svc, "mTdxSessionMgrProtocol");
		// The session name is the same one pushServiceIsBoundAndLogsIn sees used at start-up, and
		// CMS.Push names the push function.
		p.OnRecPushData("yht_session_nm", 1, "CMS.Push", szCont, 0);
		TdxRun.Idle();
	}

	static Notification[] Notes() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// An empty array means nothing was posted.
		return shadowOf(nm).getAllNotifications().toArray(new Notification[0]);
	}

	@Test
	public void pushServiceIsBoundAndLogsIn() {
		TdxRun.Start();
		assertNotNull(MsgServiceManager.GetPushService());
		// The last session name seen is the push session's, which shows the login happened during
		// start-up.
		assertEquals("yht_session_nm", ShadowTdxSessionMgrProtocol.mLastName);
	}

	@Test
	public void messageCentreAndMessageScreensAskTheirServer() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		assertTrue(v instanceof MsgZxContentScrollView);
		// Opening the message centre sends NOTICE:QueryNotice at once; with no answer the screen
		// shows its empty-list text.
		assertTrue(ShadowTdxSessionMgrProtocol.mLastParam.contains("NOTICE:QueryNotice"));
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("这里还没有消息"));
		// types and asks are parallel arrays: each view type is paired with text its request must
		// contain, e.g. 0x63000000 with CMS.SetReadFlag.
		int[] types = { 0x63000000, 0x63900000, 0x2F270000, 0x71500000 };
		String[] asks = { "CMS.SetReadFlag", "CMS.ClientPMContent", "CMS:GetColumns", "NOTICE:QueryNotice" };
		for (int i = 0; i < types.length; i++) {
			// Both recorded fields are cleared first, so a match can only come from the screen
			// just opened.
			ShadowTdxSessionMgrProtocol.mLastName = null;
			ShadowTdxSessionMgrProtocol.mLastParam = null;
			TdxRun.App(a).OpenMainView(types[i], UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, null);
			TdxRun.Idle();
			assertEquals(types[i], TdxRun.Cur(a).mViewType);
			// The needed text may sit in either field, so name and parameter are searched
			// together; the joined string is also the failure message.
			String s = ShadowTdxSessionMgrProtocol.mLastName + ShadowTdxSessionMgrProtocol.mLastParam;
			assertTrue(s, s.contains(asks[i]));
		}
	}

	@Test
	public void subscriptionChangeIsRefused() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		v.onNotify(1342177420, null, 0);	// its "more" button opens the column editor
		TdxRun.Idle();
		UIViewBase e = TdxRun.Cur(a);
		assertTrue(e instanceof MsgDylmEditView);
		// 完成 tries to save the column choice; the refusal shows as NO_SERVER in the newest dialog.
		TdxRun.Click(e.GetShowView(), "完成");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(TdxRun.Texts(d.getWindow().getDecorView()).contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void pushPostsNotificationAndTapOpensMessage() throws Exception {
		TdxRun.Start();
		Push(PUSH);
		Notification[] n = Notes();
		assertEquals(1, n.length);
		assertEquals("T1", n[0].extras.getString(Notification.EXTRA_TITLE));
		// Sending the content intent stands for a tap on the notification.
		n[0].contentIntent.send();
		TdxRun.Idle();
		Application app = RuntimeEnvironment.getApplication();
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(MsgActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("M1", i.getStringExtra("tdxmsg_msgID"));
		// the message screen asks for the message's content a second after it shows
		Robolectric.buildActivity(MsgActivity.class, i).setup();
		// One second of main-looper time lets the delayed content request run and its answer be
		// handled.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		// its answer came back: the screen then marks the message read
		assertEquals("CMS.SetReadFlag", ShadowTdxSessionMgrProtocol.mLastName);
	}

	@Test
	public void tapWhileInBackgroundStartsTheApp() throws Exception {
		TdxRun.Start();
		Push(PUSH);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), 1, null);
		// IMPORTANCE_CACHED makes the app's process look like it is in the background, so the tap
		// must start TdxAndroidActivity instead of MsgActivity.
		p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(Collections.singletonList(p));
		Notes()[0].contentIntent.send();
		TdxRun.Idle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TdxAndroidActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void pushThatIsNotJsonPostsNothing() {
		TdxRun.Start();
		// A body that is not JSON must neither throw nor post a notification.
		Push("plain text");
		assertEquals(0, Notes().length);
	}

	@Test
	public void privateMessagesLoggedOutShowTheLoginForm() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		// Logged out, the 私信 tab shows the SMS login form instead of a message list.
		TdxRun.Click(v.GetShowView(), "私信");
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("短信验证登录"));
	}

	@Test
	public void privateMessagesAfterALogoutShowTheLoginForm() {
		TdxAndroidActivity a = TdxRun.Start();
		// The service is marked logged in before the screen builds its pages, and QuiteSmYht logs
		// it out afterwards, so the rebuilt pages must return to the login form.
		TdxRun.App(a).GetMsgServiceManager().SetLoginFlag(true);
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		TdxRun.App(a).GetMsgServiceManager().QuiteSmYht();
		// the subscribed columns' answer (one column) rebuilds the pages after the logout
		v.OnRecTqlData("", "CMS:GetSubColumns", 0, "[[0,\"\",1,\"0\",\"0\"],[],[],[\"1\",\"101\",\"5\",\"1\",\"要闻\",\"\"]]",
				"SM_MSGZX_SUBCOLUMNS", null);
		TdxRun.Click(v.GetShowView(), "私信");
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("短信验证登录"));
	}

	@Test
	public void longClickDeletesAPrivateMessage() {
		TdxAndroidActivity a = TdxRun.Start();
		// Logged in, the 私信 tab shows a message list instead of the login form.
		TdxRun.App(a).GetMsgServiceManager().SetLoginFlag(true);
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		TdxRun.Click(v.GetShowView(), "私信");
		// Index 2 of mListViewBase is the list the 私信 tab shows.
		MsgListView list = ReflectionHelpers.<android.util.SparseArray<MsgListView>>getField(v, "mListViewBase").get(2);
		// A one-row answer with id m1 and title 私信一 fills that list.
		list.OnRecTqlData("", "CMS.1022", 0, "[[0,\"\",1,\"0\",\"1\"],[],[],[\"m1\",\"私信一\",\"摘要\",\"2024-01-01 10:00:00\",\"\",\"\",\"0\",\"0\"]]",
				"SM_MSGZX_LMLIST", null);
		TdxRun.Idle();
		// a long click on the message's row offers its delete
		TextView t = TdxRun.Find(v.GetShowView(), TextView.class, "私信一");
		((android.view.View) t.getParent().getParent()).performLongClick();
		// The delete item is clicked in the newest popup window, the one the long click showed.
		TdxRun.Click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除当前信息");
		String s = TdxRun.Texts(v.GetShowView());
		assertFalse(s, s.contains("私信一"));
		assertTrue(s, s.contains("这里还没有消息"));
	}

	@Test
	public void unsubscribingEveryColumnDropsItsTab() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		v.OnRecTqlData("", "CMS:GetSubColumns", 0, "[[0,\"\",1,\"0\",\"0\"],[],[],[\"1\",\"101\",\"5\",\"1\",\"要闻\",\"\"]]",
				"SM_MSGZX_SUBCOLUMNS", null);
		assertTrue(TdxRun.Texts(v.GetShowView()).contains("要闻"));
		// after the last column is unsubscribed the refreshed answer reports no columns
		v.OnRecTqlData("", "CMS:GetSubColumns", 0, "[[0,\"\",0,\"0\",\"0\"]]", "SM_MSGZX_SUBCOLUMNS", null);
		TdxRun.Idle();
		assertFalse(TdxRun.Texts(v.GetShowView()).contains("要闻"));
	}

	@Test
	public void listAnswerThroughTheQuoteProxyFillsTheList() throws Exception {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 0x62D00000);
		// Index 1 of mListViewBase is the list fed below.
		MsgListView list = ReflectionHelpers.<android.util.SparseArray<MsgListView>>getField(v, "mListViewBase").get(1);
		// without the push service the list asks CMS.1022 through the quote server's TQL proxy
		String szTable = "[[0,\"\",1,\"0\",\"1\"],[],[],[\"m1\",\"开户活动\",\"摘要\",\"2024-01-01 10:00:00\",\"\",\"\",\"0\",\"0\"]]";
		// The proxy reply is JSON with tqlname, tqldata and JSCALLBACK; tqldata carries the same
		// table shape as a direct CMS.1022 answer.
		list.OnHqRec(0, "HQREQ_WEBTQLPROXY", new org.json.JSONObject().put("tqlname", "CMS.1022").put("tqldata", szTable)
				.put("JSCALLBACK", "SM_MSGZX_LMLIST").toString(), list);
		TdxRun.Idle();
		assertTrue(TdxRun.Texts(list.GetShowView()), TdxRun.Texts(list.GetShowView()).contains("开户活动"));
	}

	@Test
	public void refreshTimesChangedComeBackOnReopen() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase d = TdxRun.Open(a, 805830656);
		List<EditText> eds = TdxRun.All(d.GetShowView(), EditText.class);
		// The three fields get 9, 8 and 7 in their view order.
		eds.get(0).setText("9");
		eds.get(1).setText("8");
		eds.get(2).setText("7");
		// The back key closes the screen, which must save the values, since a newly opened screen
		// of the same type shows them again in the same order.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TdxRun.Idle();
		eds = TdxRun.All(TdxRun.Open(a, 805830656).GetShowView(), EditText.class);
		assertEquals("9 8 7", eds.get(0).getText() + " " + eds.get(1).getText() + " " + eds.get(2).getText());
	}
}

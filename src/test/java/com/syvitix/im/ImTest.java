/*
 * Drives the chat module under Robolectric from the app's start activity. Helpers seed the shared
 * tdxImDataManager state (current user, user and group tables, a per-user message table), and Open
 * shows a screen by its view type. Tests then act on views found by resource name or shown text.
 * They check the current screen's class, the shown text, the DBManager rows, or the request name
 * ShadowTdxSessionMgrProtocol last recorded. Open idles the looper before reading the current
 * view, so asserts see the screen the call produced.
 */
package com.syvitix.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMDB.tdxImQun;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMView.IMService;
import com.syvitix.IMView.ImTempActivity;
import com.syvitix.imControl.UIDImPictureActivity;
import com.syvitix.toolbar.UIPhoneTopBarImV2;
import com.syvitix.imControl.UserToPing;
import com.syvitix.imdatabase.DBManager;
import com.syvitix.imdatabase.tdxImMsg;
import com.syvitix.tdxJniBridge.JIXCommon;

import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat module's jobs, each opened from the program's start the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
	/**
	 * Set by start; the helpers read views, resources and preferences through this activity.
	 */
	private TdxAndroidActivity a;

	/**
	 * JUnit runs this before every test, so a holds the activity TdxRun.Start returns before any
	 * helper uses it.
	 */
	@Before
	public void start() {
		a = TdxRun.Start();
	}

	/** What a login answer leaves: the user's chat table and the current user. */
	private DBManager Login(String szTqId, String szName) {
		// The manager comes from tdxImDataManager and is shared, so rows a test adds stay visible
		// to the screens it opens; createtable for the id comes first, before any add or query on
		// that user.
		DBManager db = tdxImDataManager.GetIMDBManager();
		db.createtable(szTqId);
		// The initials string is derived from the name by UserToPing, in the same slot where other
		// tests pass a hand-written one.
		tdxImUser user = new tdxImUser(szTqId, szName, 0, 1, 0, "", "", UserToPing.getPinYinHeadChar(szName), a);
		// Both the current-user slot and the id-keyed user table are set, as a login answer leaves
		// them; screens reading either one find this user.
		tdxImDataManager.GetIMDataManage().SetCurUser(user);
		tdxImDataManager.GetIMDataManage().AddImUser(szTqId, user);
		return db;
	}

	private void Group() {
		// The fourth argument, 1001, matches the id Login uses, whereas
		// groupInfoShowsTheManageRowsToTheCreatorOnly builds a group with 3003 to get the other
		// case.
		tdxImQun qun = new tdxImQun(88, "研究群", 1, "1001", 1, "周五开会");
		tdxImDataManager.GetIMDataManage().AddImQun(qun);
		// The group goes into the list and the id-keyed table, and an empty member list is stored
		// for 88, so screens asking for its members get a list with no entries.
		tdxImDataManager.GetIMDataManage().AddImQun(88, qun);
		tdxImDataManager.GetIMDataManage().AddImQunMember(88, new ArrayList<String>());
	}

	/**
	 * Idle runs the main looper's pending work after OpenMainView, so Cur returns the screen this
	 * call opened and not the previous one.
	 */
	private UIViewBase Open(int nViewType, Bundle data) {
		TdxRun.App(a).OpenMainView(nViewType, 2, data);
		TdxRun.Idle();
		return TdxRun.Cur(a);
	}

	/**
	 * Joins the texts under the decor view; many asserts pass it as their message, so a failure
	 * prints what was on screen.
	 */
	private String Shown() {
		return TdxRun.Texts(a.getWindow().getDecorView());
	}

	/**
	 * Layout ids in the chat module are resolved by name at run time through tdxIMResourceUtil;
	 * findViewById searches only the current window.
	 */
	private View Find(String szId) {
		return a.getWindow().getDecorView().findViewById(tdxIMResourceUtil.getId(a, szId));
	}

	@Test
	public void chatStoreKeepsCountsAndClears() {
		DBManager db = Login("1001", "张三");
		db.add(new tdxImMsg("1001", "2002", "2024-01-01 10:00:00", "0", 2, 2, "你好", 1, "0", 0));
		db.add(new tdxImMsg("1001", "2002", "2024-01-01 10:01:00", "0", 2, 2, "在吗", 0, "1", 0));
		List<tdxImMsg> list = db.query("1001", "2002", "0", 1);
		assertEquals(2, list.size());
		// Of the two rows, QueryCount counts one for 2002 (flags 1 and "0" against 0 and "1"); the
		// empty strings at the next check widen it to the whole store.
		assertEquals(1, db.QueryCount("", "2002"));
		// After updateMsg, the store-wide count drops to 0, and the same query that returned 2
		// rows returns 1.
		db.updateMsg("2002");
		assertEquals(0, db.QueryCount("", ""));
		assertEquals("在吗", db.queryinfobytime("2024-01-01 10:01:00").GetContent());
		assertEquals(1, db.query("1001", "2002", "0", 1).size());
	}

	@Test
	public void loginEmptyPhoneGetsTheCodesMessage() {
		// KhLoginView is not imported here, so the screen is checked by its simple class name.
		UIViewBase v = Open(0x70d00000, null);
		assertEquals("KhLoginView", v.getClass().getSimpleName());
		TdxRun.Click(a.getWindow().getDecorView(), "登 录");
		// With the phone box left empty, the login is stopped and the dialog shows the
		// required-number message.
		assertTrue(Shown() + TdxRun.Dialog(), TdxRun.Dialog().contains("请输入手机号码(必填项)！"));
	}

	@Test
	public void loginFromTheMenuIsAnsweredAndAsksForTheContacts() {
		// the account centre gave the id the IM login sends (the menu item FGN_ZNKF opens 0x70000000)
		TdxRun.App(a).GetMsgServiceManager().GetYhtZhInfo().mszTdxId = "1001";
		assertEquals("IMLoginView", Open(0x70000000, null).getClass().getSimpleName());
		// only the login answer sets the current user and asks for the groups (5728), then their members
		assertTrue(tdxImDataManager.GetIMDataManage().GetCurUser() != null);
		// mLastName keeps only the latest request, so this checks the last one of the chain the
		// login answer starts.
		assertEquals("IX://IMS.5720", ShadowTdxSessionMgrProtocol.mLastName);
	}

	@Test
	public void loginKeepsTheChatFoldersOfTheAccountItSent() {
		TdxRun.App(a).GetMsgServiceManager().GetYhtZhInfo().mszTdxId = "1001";
		Open(0x70000000, null);
		// the name box is empty: the login went out with the account centre's id
		assertTrue(tdxImDataManager.GetIMDataManage().GetCurImageUserPath(),
				tdxImDataManager.GetIMDataManage().GetCurImageUserPath().endsWith("/1001/image"));
	}

	@Test
	public void loginOffersToClearTheNameOnceItHasText() {
		Open(0x70000000, null);
		// The clear button starts hidden; setText alone fires the text change that shows it, with
		// no key or touch events.
		assertTrue(Shown(), !Find("btnUserNameClear").isShown());
		((EditText) Find("etUserName")).setText("1001");
		assertTrue(Find("btnUserNameClear").isShown());
	}

	@Test
	public void loginRecordListsTheSavedNamesAndAPickFillsTheName() {
		// a login earlier saved its name
		a.getSharedPreferences("userInfo", 0).edit().putString("members", "1001/,2002/").commit();
		Open(0x70000000, null);
		// The record button opens a popup; getLatestPopupWindow returns the one shown last.
		TdxRun.Click(Find("tbtnLoginRecord"));
		android.widget.PopupWindow pw = org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(pw != null && pw.isShowing());
		android.widget.ListView lv = TdxRun.All(pw.getContentView(), android.widget.ListView.class).get(0);
		assertEquals(2, lv.getCount());
		// With "1001/,2002/" saved, the list holds 2 rows, and position 1 fills the name box with
		// 2002.
		lv.performItemClick(null, 1, 0);
		assertEquals("2002", ((EditText) Find("etUserName")).getText().toString());
	}

	@Test
	public void peopleSearchShowsItsCancelAndClearsOnlyText() {
		Open(0x70200000, null);
		// A width above 0 shows the cancel button was laid out, while the delete icon waits for
		// text.
		assertTrue(Find("btnCancel").getWidth() > 0 && !Find("ivDeleteText").isShown());
		((EditText) Find("actvSearch")).setText("z");
		assertTrue(Find("ivDeleteText").isShown());
	}

	@Test
	public void khLoginAnswerOpensTheContacts() {
		Open(0x70d00000, null);
		// Edit(false) returns the first shown field, the phone box on this screen.
		Edit(false).setText("13800000000");
		TdxRun.Click(a.getWindow().getDecorView(), "登 录");
		assertEquals("IMContactMemberView", TdxRun.Cur(a).getClass().getSimpleName());
		// the contacts screen asks again through the IM root view and shows that there is nobody
		assertTrue(Shown(), Shown().contains("暂无投顾(您的资金未达50万元,暂无投顾权限)轻触屏幕,刷新数据"));
	}

	@Test
	public void chatSentMessageIsStoredShownAndLoadsAgain() {
		DBManager db = Login("1001", "张三");
		// The peer 2002 is registered, so the room opened by tqid finds the user it chats with.
		tdxImDataManager.GetIMDataManage().AddImUser("2002", new tdxImUser("2002", "李四", 0, 1, 0, "", "", "ls", a));
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		UIViewBase v = Open(0x70030000, data);
		assertEquals("IMChatRoomView", v.getClass().getSimpleName());
		// the emoji page puts a face into the input, and the sent text keeps it
		TdxRun.Click(Find("btnFace"));
		((android.widget.GridView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) Find("vpFace")).getChildAt(0)))
				.performItemClick(null, 1, 1);
		// Tapping the face button shows the face pager; item 1 of its first grid puts [大笑] in the
		// input, and append keeps it in front of the text.
		assertEquals("[大笑]", ((EditText) Find("etInput")).getText().toString());
		((EditText) Find("etInput")).append("今天开会");
		Find("btnSend").performClick();
		TdxRun.Idle();
		assertTrue(Shown(), Shown().contains("[大笑]今天开会"));
		assertEquals(1, db.query("1001", "2002", "0", 1).size());
		assertEquals("IX://IMS.5734", ShadowTdxSessionMgrProtocol.mLastName);
		// The refused send still left one stored row and the 5734 request; the refusal only
		// reaches the dialog.
		assertTrue(TdxRun.Dialog(), TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
		// Opening the messages screen first means the room opens anew and loads the sent text back
		// from the store.
		Open(0x70040000, null);
		v = Open(0x70030000, data);
		assertTrue(Shown(), Shown().contains("今天开会"));
	}

	@Test
	public void chatRoomKeepsTheDraftWhenTheInputIsTouched() {
		Login("1001", "张三");
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		Open(0x70030000, data);
		EditText input = (EditText) Find("etInput");
		input.setText("明天");
		// A touch down on the input leaves its text unchanged.
		input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("明天", input.getText().toString());
	}

	@Test
	public void userInfoShowsAnUnknownDepartmentOnAnEmptyAnswer() {
		Login("1001", "张三");
		Open(0x70080000, null);
		// The user info screen gets an empty answer and fills the department with 未知.
		assertTrue(Shown(), Shown().contains("部门名称:未知"));
	}

	@Test
	public void chatRoomSendsAPicturePickedFromTheGallery() {
		DBManager db = Login("1001", "张三");
		tdxImDataManager.GetIMDataManage().AddImUser("2002", new tdxImUser("2002", "李四", 0, 1, 0, "", "", "ls", a));
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		Open(0x70030000, data);
		TdxRun.Click(Find("btnAdd"));
		TdxRun.Click(Find("btnImage"));
		// the picture is in the phone's gallery
		android.content.ContentValues row = new android.content.ContentValues();
		row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "pic.png");
		android.net.Uri uri = a.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		// getNextStartedActivity returns the pick intent btnImage started; receiveResult answers
		// it with RESULT_OK and that URI, as the gallery would.
		Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
		TdxRun.Idle();
		assertEquals(1, db.query("1001", "2002", "0", 1).size());
		assertEquals("IX://IMS.5734", ShadowTdxSessionMgrProtocol.mLastName);
	}

	@Test
	public void chatRoomShowsItsPanelsAndTheVoiceModeOnTheirTaps() {
		Login("1001", "张三");
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		Open(0x70030000, data);
		// the panels, the send button and the hold-to-talk place wait for their taps and text
		for (String szId : new String[] { "llFace", "llAdd", "btnSend", "nine_con" })
			assertTrue(szId, !Find(szId).isShown());
		TdxRun.Click(Find("btnAdd"));
		assertTrue(Find("llAdd").isShown());
		// the voice button switches to hold-to-talk and back to the input, its row staying
		TdxRun.Click(Find("ivyy"));
		// The first tap on ivyy shows the hold-to-talk area in place of the input; the second
		// restores the input and keeps ivyy shown.
		assertTrue(Shown(), Find("nine_con").isShown() && !Find("etInput").isShown());
		TdxRun.Click(Find("ivyy"));
		assertTrue(Find("etInput").isShown() && Find("ivyy").isShown());
		((EditText) Find("etInput")).setText("x");
		assertTrue(Find("btnSend").isShown());
	}

	@Test
	public void chatRoomOffersTheDownloadOfAReceivedFileOnly() {
		DBManager db = Login("1001", "张三");
		// The two file rows differ in the field after the text (0 against 1) and in the number of
		// '|'-separated parts; tapping the first keeps the room, tapping the second opens the
		// download screen with its name.
		db.add(new tdxImMsg("1001", "2002", "2024-01-01 10:00:00", "0", 1, 9, "年报.pdf|12K", 0, "1", 0));
		db.add(new tdxImMsg("1001", "2002", "2024-01-01 10:01:00", "0", 1, 9, "季报.pdf|8K|d:\\季报.pdf|/x/季报.pdf|0", 1, "1", 0));
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		Open(0x70030000, data);
		TdxRun.Find(a.getWindow().getDecorView(), android.widget.TextView.class, "[文件] 年报.pdf").performClick();
		TdxRun.Idle();
		assertEquals("IMChatRoomView", TdxRun.Cur(a).getClass().getSimpleName());
		TdxRun.Click(a.getWindow().getDecorView(), "[文件] 季报.pdf");
		assertTrue(Shown(), Shown().contains("文件名:季报.pdf"));
	}

	@Test
	public void messagesListShowsTheLastSentText() {
		// This test logs in through the phone login screen instead of the Login helper, so the
		// store and current user are those its answer leaves.
		Open(0x70d00000, null);
		Edit(false).setText("13800000000");
		TdxRun.Click(a.getWindow().getDecorView(), "登 录");
		Bundle data = new Bundle();
		data.putString("tqid", "2002");
		Open(0x70030000, data);
		((EditText) Find("etInput")).setText("明天见");
		Find("btnSend").performClick();
		TdxRun.Idle();
		assertEquals("IMmessageView", Open(0x70040000, null).getClass().getSimpleName());
		// The messages list shows the peer id on one line and the last sent text on the next.
		assertTrue(Shown(), Shown().contains("2002\n明天见"));
	}

	@Test
	public void imBarsAndActivities() {
		DBManager db = Login("1001", "张三");
		// the contacts screen names its top bar, and the app builds that one
		Open(0x70010000, null);
		// The contacts screen makes the app build the chat top bar class.
		assertTrue(TdxRun.App(a).GetViewManage().GetTopBar() instanceof UIPhoneTopBarImV2);
		// a tap on the notice of one sender opens his chat room and marks his messages read
		db.add(new tdxImMsg("1001", "2002", "t1", "0", 2, 1, "x", 1, "0", 0));
		// The notice ids are cleared first, so the size check after the tap counts only what 2002
		// left.
		tdxImDataManager.GetNotifyTqId().clear();
		tdxImDataManager.AddNotifyTqId("2002");
		Intent intent = new Intent(a, ImTempActivity.class).putExtra("Id", "2002").putExtra("MsgType", "tqid");
		// The activity finishes during setup and hands the open to the app; Idle lets the room
		// open before the asserts.
		assertTrue(Robolectric.buildActivity(ImTempActivity.class, intent).setup().get().isFinishing());
		TdxRun.Idle();
		assertEquals("IMChatRoomView", TdxRun.Cur(a).getClass().getSimpleName());
		// Opening the room from the notice marked the one stored message of 2002 read and removed
		// 2002 from the notice ids.
		assertEquals(0, db.QueryCount("", "2002"));
		assertEquals(0, tdxImDataManager.GetNotifyTqId().size());
		// The path names no file; a touch down still finishes the picture activity.
		UIDImPictureActivity pic = Robolectric.buildActivity(UIDImPictureActivity.class,
				new Intent(a, UIDImPictureActivity.class).putExtra("ImageNamePath", "none.png")).setup().get();
		pic.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(pic.isFinishing());
	}

	@Test
	public void groupsListACachedGroupAndATapOpensItsRoom() {
		Login("1001", "张三");
		Group();
		Open(0x70020000, null);
		// a group's row has no add or remove button: only the member manage screen shows one
		assertTrue(Shown(), Shown().contains("研究群") && !Shown().contains("删除"));
		((android.view.ViewGroup) Find("lvGroup")).getChildAt(0).performClick();
		TdxRun.Idle();
		assertEquals("IMChatRoomView", TdxRun.Cur(a).getClass().getSimpleName());
	}

	@Test
	public void groupInfoShowsTheManageRowsToTheCreatorOnly() {
		Login("1001", "张三");
		tdxImQun qun = new tdxImQun(99, "外群", 1, "3003", 1, "");
		tdxImDataManager.GetIMDataManage().AddImQun(qun);
		tdxImDataManager.GetIMDataManage().AddImQun(99, qun);
		Bundle data = new Bundle();
		data.putInt("qunid", 99);
		Open(0x70060000, data);
		// The group's fourth argument, 3003, is not the current user 1001, so only the leave row
		// shows.
		assertTrue(Shown(), Shown().contains("退出该群") && !Shown().contains("管理群成员") && !Shown().contains("修改群资料"));
	}

	@Test
	public void sharedFilesShowTheEmptyAnswerAndADownloadIsRefused() {
		Login("1001", "张三");
		Group();
		Bundle data = new Bundle();
		data.putInt("qunid", 88);
		Open(0x70090000, data);
		// Opening the shared files of group 88 sends 5804, and its empty answer shows the no-files
		// text.
		assertEquals("IX://IMS.5804", ShadowTdxSessionMgrProtocol.mLastName);
		assertTrue(Shown(), Shown().contains("暂无共享文件"));
		Bundle file = new Bundle();
		file.putString("QunShareFileName", "年报.pdf");
		file.putString("QunShareFileSize", "12K");
		file.putString("QunShareFilePath", "d:\\files\\年报.pdf");
		// The three bundle keys give the download screen its name, size and server path.
		assertEquals("IMQunshareFileDownView", Open(0x70b00000, file).getClass().getSimpleName());
		assertTrue(Shown(), Shown().contains("文件名:年报.pdf"));
		TdxRun.Click(a.getWindow().getDecorView(), "下载");
		// The 下载 tap sends tdx_tfsDownLoad with the file name in its parameter; the failed answer
		// shows as a toast.
		assertEquals("tdx_tfsDownLoad", ShadowTdxSessionMgrProtocol.mLastName);
		assertTrue(ShadowTdxSessionMgrProtocol.mLastParam, ShadowTdxSessionMgrProtocol.mLastParam.contains("年报.pdf"));
		assertEquals("下载错误，请尝试重新下载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangeChecksItsFieldsAndShowsTheRefusal() {
		Login("1001", "张三");
		Open(0x700e0000, null);
		TdxRun.Click(a.getWindow().getDecorView(), "下一步");
		// With all fields empty, the form stops at a toast and nothing is sent.
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		// Edit(true) returns the first shown empty field each time, so the three calls fill three
		// boxes in order: old, new1, new1.
		for (String szText : new String[] { "old", "new1", "new1" })
			Edit(true).setText(szText);
		TdxRun.Click(a.getWindow().getDecorView(), "下一步");
		assertEquals("IX://IMS.106", ShadowTdxSessionMgrProtocol.mLastName);
		assertTrue(TdxRun.Dialog(), TdxRun.Dialog().contains(ShadowTdxSessionMgrProtocol.NO_SERVER));
	}

	@Test
	public void settingsRowsOpenTheScreensTheyName() {
		Login("1001", "张三");
		Open(0x70050000, null);
		TdxRun.Click(a.getWindow().getDecorView(), "辅助设置");
		assertEquals("IMLoginSetView", TdxRun.Cur(a).getClass().getSimpleName());
		Open(0x70050000, null);
		TdxRun.Click(a.getWindow().getDecorView(), "安全与隐私");
		assertEquals("IMSafePrivateView", TdxRun.Cur(a).getClass().getSimpleName());
	}

	@Test
	public void aPushedMessageRingsOnceTheSoundIsOn() {
		Login("1001", "张三");
		List<android.media.MediaPlayer> players = new ArrayList<android.media.MediaPlayer>();
		// The create listener collects every MediaPlayer made; the info provider gives any data
		// source media info, so the player can be prepared and started.
		org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(p));
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
		Open(0x70c00000, null);
		// Turning the ring checkbox on comes before the push; the test checks sound only with it
		// on.
		Find("messageremind_ringing_checkbox").performClick();
		// the IM server pushes a message from 2002 (function 5737)
		JIXCommon push = new JIXCommon();
		// The long fields are written in the order given, then the text field, and SetEOR closes
		// the record before the root view's push listener reads it.
		push.CreateStructToNodeWrite(5737);
		for (int[] f : new int[][] { { 5080, 2002 }, { 5120, 1700000000 }, { 5119, 0 }, { 5109, 0 } })
			push.SetItemLongValue(f[0], f[1]);
		push.SetItemValue(5105, "在吗");
		push.SetEOR();
		tdxImDataManager.GetIMRootView().OnPushDataListener("", 0, "", "", push);
		// Passes if any player made during the push is playing.
		assertTrue(players.stream().anyMatch(android.media.MediaPlayer::isPlaying));
	}

	@Test
	public void privacyClearsTheLocalChatRecords() {
		DBManager db = Login("1001", "张三");
		db.add(new tdxImMsg("1001", "2002", "t1", "0", 2, 1, "x", 1, "0", 0));
		Open(0x700d0000, null);
		Find("safe_tableRow5").performClick();
		// The privacy row opens a list dialog; its item 0 clears the local chat records, seen as a
		// store-wide count of 0.
		android.app.AlertDialog sheet = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		sheet.getListView().performItemClick(null, 0, 0);
		TdxRun.Idle();
		assertEquals(0, db.QueryCount("", ""));
	}

	@Test
	public void searchAsksTheStandInAndOpensTheKeywordSearch() {
		Login("1001", "张三");
		Open(0x70100000, null);
		// Opening the group search sends 5890.
		assertEquals("IX://IMS.5890", ShadowTdxSessionMgrProtocol.mLastName);
		((EditText) Find("actvcontent")).setText("研究");
		// mLastName is reset, so the later check proves the search tap sent 5890 again and is not
		// the opening request.
		ShadowTdxSessionMgrProtocol.mLastName = null;
		Find("btnSearched").performClick();
		TdxRun.Idle();
		assertEquals("IMKeyWordSearchView", TdxRun.Cur(a).getClass().getSimpleName());
		assertEquals("IX://IMS.5890", ShadowTdxSessionMgrProtocol.mLastName);
	}

	@Test
	public void groupSearchTakesInputAndItsTabAsksAgain() {
		Login("1001", "张三");
		View v = Open(0x70100000, null).GetShowView();
		// the tab row disables its chosen tab, not the search box
		assertTrue(v.findViewById(tdxIMResourceUtil.getId(a, "actvcontent")).isEnabled());
		ShadowTdxSessionMgrProtocol.mLastName = null;
		TdxRun.Click(v, "最新");
		assertEquals("IX://IMS.5890", ShadowTdxSessionMgrProtocol.mLastName);
		// the keyword search hides the tab row and keeps its search box
		assertTrue(Open(0x70800000, null).GetShowView().findViewById(tdxIMResourceUtil.getId(a, "actvcontent")).isShown());
	}

	@Test
	public void groupSearchSelectsItsSecondTab() {
		Login("1001", "张三");
		View v = Open(0x70100000, null).GetShowView();
		TextView hot = TdxRun.Find(v, TextView.class, "最热");
		ShadowTdxSessionMgrProtocol.mLastName = null;
		TdxRun.Click(hot);
		// the groups are asked for again, and 最热 becomes the current tab in place of 最新
		assertEquals("IX://IMS.5890", ShadowTdxSessionMgrProtocol.mLastName);
		assertFalse(hot.isEnabled());
		// The chosen tab's text colour, as an opaque ARGB int.
		assertEquals(0xff228b22, hot.getCurrentTextColor());
		assertTrue(TdxRun.Find(v, TextView.class, "最新").isEnabled());
	}

	@Test
	public void aTextSentInAGroupGoesToTheGroup() {
		Login("1001", "张三");
		Group();
		Bundle data = new Bundle();
		data.putInt("qunid", 88);
		Open(0x70030000, data);
		((EditText) Find("etInput")).setText("开会");
		Find("btnSend").performClick();
		TdxRun.Idle();
		// the group send (5796) goes out, and the server stand-in refuses it
		assertEquals("IX://IMS.5796", ShadowTdxSessionMgrProtocol.mLastName);
		// the room shows its messages, and its add panel opens
		assertTrue(Shown(), Shown().contains("开会"));
		Find("btnAdd").performClick();
		assertTrue(Find("llAdd").isShown());
	}

	@Test
	public void chatServiceStartedTwiceKeepsOneReceiverUntilItEnds() {
		// Two start commands on one created service register one receiver for the chat action;
		// destroy removes it.
		org.robolectric.android.controller.ServiceController<IMService> svc = Robolectric.buildService(IMService.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		assertEquals(1, Receivers());
		svc.destroy();
		assertEquals(0, Receivers());
	}

	/** The receivers registered for the chat service's command broadcast. */
	private long Receivers() {
		// Counts the registered receivers whose filter has the chat service's action; other
		// receivers of the app are left out.
		return org.robolectric.Shadows.shadowOf(a.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction("IMandriod.focusme.IMService")).count();
	}

	/** The first shown edit field (bEmpty: the first shown empty one). */
	private EditText Edit(boolean bEmpty) {
		// length() == 0 picks an empty field when bEmpty is set; with no shown match, null is
		// returned.
		for (EditText e : TdxRun.All(a.getWindow().getDecorView(), EditText.class))
			if (e.isShown() && (!bEmpty || e.length() == 0))
				return e;
		return null;
	}
}

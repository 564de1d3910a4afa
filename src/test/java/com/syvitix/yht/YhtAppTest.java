/*
 * Covers app-level jobs under Robolectric: the screen-off broadcast reaching the root view, the
 * version check after a quote connect, and the download that follows. It also covers the download
 * service's notification and failure path, and tdxSecondActivity hosting a screen from its extras.
 * Outgoing requests are read back from ShadowTdxSessionMgrProtocol's static mLastName and
 * mLastParam, which keep only the most recent call. Steps that post work are followed by
 * TdxRun.Idle so looper tasks run before the assertions.
 */
package com.syvitix.yht;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.UIViewManage.UIViewDef;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trade lock on screen off, update check and download, and the second-level activity. */
@RunWith(RobolectricTestRunner.class)
public class YhtAppTest {
	@Test
	public void screenOffSendsLockToRootView() {
		TdxAndroidActivity a = TdxRun.Start();
		final List<Integer> got = new ArrayList<Integer>();
		// The root view is swapped for one that records each notified message ID, so the
		// broadcast's effect can be seen directly.
		TdxRun.App(a).SetRootView(new RootView(a) {
			@Override
			public int OnViewNotify(int nMsgId, tdxParam param) {
				got.add(nMsgId);
				return 0;
			}
		});
		// Screen on must send nothing. Only the later screen off must deliver MSG_SCREEMLOCK as
		// the first message.
		a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		TdxRun.Idle();
		assertTrue(got.isEmpty());
		a.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		TdxRun.Idle();
		assertEquals(RootView.MSG_SCREEMLOCK, got.get(0).intValue());
	}

	@Test
	public void updateCheckAfterQuoteConnectAndDownloadChoice() {
		TdxAndroidActivity a = TdxRun.Start();
		// Clears dialogs left from start-up, so the null check below sees only what the connect
		// did.
		ShadowDialog.reset();
		tdxTx.mtdxTxEngine.GetSessionMgrProtocol().onHqConnected(1);
		TdxRun.Idle();
		assertEquals("MPCHECKVERSION", ShadowTdxSessionMgrProtocol.mLastName);
		// the check is refused: no update is offered
		assertNull(ShadowDialog.getLatestDialog());
		// the optional update taken: the download service starts, shows its progress and the download reaches the server
		Application app = RuntimeEnvironment.getApplication();
		// bindService is wired to the binder of a DownloadService that was really created, so a
		// bind from the callback connects.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				Robolectric.buildService(DownloadService.class).create().get().onBind(null));
		// Started services are cleared so that getNextStartedService returns the one the callback
		// starts.
		shadowOf(app).clearStartedServices();
		TdxRun.App(a).GetRootView().UpdateDlgCallBack(8967, 1);
		TdxRun.Idle();
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals("DOWNLOADSERVICE", ShadowTdxSessionMgrProtocol.mLastName);
		// The download request's JSON parameters must carry UpdateFlag 1.
		assertTrue(ShadowTdxSessionMgrProtocol.mLastParam.contains("\"UpdateFlag\":1"));
	}

	@Test
	public void downloadServiceShowsProgressAndReportsFailure() {
		TdxAndroidActivity a = TdxRun.Start();
		DownloadService s = Robolectric.buildService(DownloadService.class).create().get();
		DownloadService.DownloadBinder b = (DownloadService.DownloadBinder) s.onBind(null);
		b.start(true);
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		// it names the app as the app does (示例软件)
		String t = TdxRun.Texts(shadowOf(nm).getAllNotifications().get(0).contentView.apply(a, null));
		assertTrue(t, t.contains("示例软件 正在下载..."));
		b.DownloadResult(DownloadService.DOWNLOADFAILURE);
		assertEquals("下载失败!", ShadowToast.getTextOfLatestToast());
		// A failure result shows the toast and makes the service stop itself.
		assertTrue(shadowOf(s).isStoppedBySelf());
	}

	@Test
	public void secondActivityHostsScreenUnderItsBar() {
		TdxRun.Start();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), tdxSecondActivity.class);
		Bundle b = new Bundle();
		b.putString(tdxSecondActivity.KEY_TOBARTXT, "账户管理");
		// The extras give the bar text and the screen's view ID. setup runs the activity through
		// create, start and resume.
		b.putInt(tdxSecondActivity.KEY_VIEWID, UIViewDef.UIVIEW_VIEW_YHTZHGL);
		i.putExtras(b);
		tdxSecondActivity s = Robolectric.buildActivity(tdxSecondActivity.class, i).setup().get();
		String t = TdxRun.Texts(s.getWindow().getDecorView());
		// The decor view's texts start with the back button, then the bar title, then the hosted
		// screen's first text.
		assertTrue(t, t.startsWith("返回\n账户管理\n关联普通交易账户"));
		TdxRun.Click(s.getWindow().getDecorView(), "返回");
		assertTrue(s.isFinishing());
	}
}

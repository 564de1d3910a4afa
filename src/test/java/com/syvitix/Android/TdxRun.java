package com.syvitix.Android;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol;
import com.syvitix.pushclient.PushService;
import com.syvitix.stubs.ShadowBaseContrlView;
import com.syvitix.stubs.ShadowRootView;
import com.syvitix.stubs.ShadowTdxSessionMgrProtocol;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxJyInfo.tdxJyInfoMan;
import com.syvitix.tdxTx.tdxTx;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the program under Robolectric as a phone does, for the launcher and the tests. */
public final class TdxRun {
	private TdxRun() {
	}

	/** Builds the main activity and runs the main looper until the first screen shows. */
	public static TdxAndroidActivity Start() {
		// the first-run copy task runs in place, its result still arrives through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// each test is a new process for the app: statics that hold the previous test's app go
		ReflectionHelpers.setStaticField(UIViewManage.class, "myApp", null);
		// Cleared along with myApp, so each test builds its own engine.
		ReflectionHelpers.setStaticField(tdxTx.class, "mtdxTxEngine", null);
		tdxJyInfo.mTdxJyInfoMan = new tdxJyInfoMan();
		// Robolectric does not run the @Resetter of a shadow listed in robolectric.properties, so Start runs them
		ShadowRootView.Reset();
		ShadowBaseContrlView.Reset();
		ShadowTdxSessionMgrProtocol.Reset();	// the server stand-in's SMS codes and last request
		// Reset like the others, so every test starts with the flag false.
		ReflectionHelpers.setStaticField(V2JyFuncProtocol.class, "mJyDialogOpenFlag", false);
		// binding the push service hands over the service's own binder; as on a phone, the service is created
		// after the first-run copy (it reads the user folder) and before the app's connection arrives
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<PushService> s = Robolectric.buildService(PushService.class);
		// Registered before the activity is built, since binding hands back whatever binder is
		// registered at that time.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class),
				s.get().onBind(null));
		ActivityController<TdxAndroidActivity> c = Robolectric.buildActivity(TdxAndroidActivity.class).create();
		s.create();
		TdxAndroidActivity a = c.start().postCreate(null).resume().visible().get();
		// Idle runs what start-up posted, so the first screen is current when Start returns.
		Idle();
		return a;
	}

	public static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger tap on v, then the wait that tells a single tap from a double tap. */
	public static void Tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Both events share down time t, with UP 50 ms later. Point (1,1) lies inside v's top-left
		// corner.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// The clock moves a second, past the double-tap timeout, so single-tap handlers fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static App App(TdxAndroidActivity a) {
		return (App) a.getApplication();
	}

	/** Opens a screen the way the app does: message 0x50000001, arg1 view type, arg2 open type. */
	public static UIViewBase Open(TdxAndroidActivity a, int nViewType) {
		// Opened as ADD, so back returns to the screen before it.
		App(a).OpenMainView(nViewType, UIViewManage.UIViewDef.UIVIEW_OPENTYPE_ADD, null);
		Idle();
		return Cur(a);
	}

	public static UIViewBase Cur(TdxAndroidActivity a) {
		// Null until a screen has been shown.
		return App(a).GetViewManage().mCurView;
	}

	/** The texts of the visible text views under v, one per line. */
	public static String Texts(View v) {
		StringBuilder sb = new StringBuilder();
		Collect(v, sb);
		return sb.toString();
	}

	/** The text of the latest toast (of the app's own toasts that carry a view, their texts), "" if none. */
	public static String Toast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return "";
		// A toast with its own view has no plain text, so its text views are read instead.
		return (t.getView() != null ? Texts(t.getView()) : ShadowToast.getTextOfLatestToast()).trim();
	}

	/** The texts of the latest dialog, "" if none. */
	public static String Dialog() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? "" : Texts(d.getWindow().getDecorView());
	}

	/** The views of class c under v, in tree order. */
	public static <T extends View> List<T> All(View v, Class<T> c) {
		List<T> theList = new ArrayList<T>();
		if (c.isInstance(v))
			theList.add(c.cast(v));
		// Depth-first, parent before children: this is the tree order Find relies on.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			theList.addAll(All(((ViewGroup) v).getChildAt(i), c));
		return theList;
	}

	/** The first view of class c under v; with szText (not null) the first text view showing szText. */
	public static <T extends View> T Find(View v, Class<T> c, String szText) {
		for (T t : All(v, c))
			if (szText == null || t instanceof TextView && szText.contentEquals(((TextView) t).getText()))
				return t;
		return null;
	}

	/** A click on the shown text szText under v, given to the nearest view around it that takes clicks. */
	public static void Click(View v, String szText) {
		for (TextView t : All(v, TextView.class))
			if (t.isShown() && szText.contentEquals(t.getText())) {
				Click(t);
				return;
			}
		throw new AssertionError("no " + szText);
	}

	/** A click on v, given to the nearest view (v first, then its parents) that takes clicks. */
	public static void Click(View v) {
		// If nothing up to the root takes clicks, the walk leaves the view tree and throws.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		Idle();
	}

	private static void Collect(View v, StringBuilder sb) {
		// INVISIBLE and GONE views hide their whole subtree from the texts.
		if (v == null || v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts add no line.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				Collect(((ViewGroup) v).getChildAt(i), sb);
	}
}

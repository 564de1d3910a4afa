package com.syvitix.hq;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.DialogView.SearchGgDialog;
import com.syvitix.DialogView.SetParameterDialog;
import com.syvitix.DialogView.SetZdysDialog;
import com.syvitix.View.UIPushMsgContView;
import com.syvitix.View.UITdxPushMsgListView;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.slipButton;
import com.syvitix.sqlite.tdxPushMsgDBManager;
import com.syvitix.tdxDragGrid.DragAdapter;
import com.syvitix.tdxDragGrid.DragGrid;
import com.syvitix.tdxDragGrid.DragView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvitix.hq.HqRun.*;
import static org.junit.Assert.*;

/** The rules and error paths the quote jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HqRulesTest {
	App myApp;

	@Before
	public void start() {
		myApp = Start();
	}

	@Test
	public void colourSettingIsKeptAndReadBack() {
		Is(823132160, SetZdysDialog.class);
		View rowA = TdxRun.Find(a.getWindow().getDecorView(), TextView.class, "涨红跌绿");
		TdxRun.Click(a.getWindow().getDecorView(), "涨绿跌红");
		assertTrue(myApp.IsUseZLDHVersion());
		assertEquals("1", myApp.GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH"));
		TdxRun.Click(rowA);
		assertEquals("0", myApp.GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH"));
	}

	@Test
	public void refreshIntervalHasAFloorOfThreeSeconds() {
		UIViewBase dlg = Open(805830656, null);
		assertEquals(SetParameterDialog.class, dlg.getClass());
		EditText edit = (EditText) dlg.GetShowView().findViewById(0x1010);
		// below the floor, not a number, at or above it (kept as typed)
		String[] szIn = { "1", "abc", "007" }, szOut = { "3", "3", "007" };
		for (int i = 0; i < szIn.length; i++) {
			edit.setText(szIn[i]);
			tdxParam p = new tdxParam();
			p.setTdxParam(0, 0, "" + 0x1010);
			p.setTdxParam(1, 0, "0");	// focus lost
			dlg.onNotify(0x50000080, p, 0);
			assertEquals(szOut[i], edit.getText().toString());
		}
	}

	@Test
	public void searchHistoryIsKeptAndCleared() {
		tdxParam p = new tdxParam();
		p.setTdxParam(0, 3, "600000浦发银行;");
		p.setTdxParam(1, 0, "0");
		myApp.GetRootView().onNotify(268464161, p, 0);
		myApp.GetRootView().onNotify(268464161, p, 0);	// the same search is kept once
		assertEquals("1", myApp.GetRootView().GetJavaViewInfo(9225));
		Has(Is(805568512, SearchGgDialog.class), "以下为历史查询记录");
		TdxRun.Click(a.getWindow().getDecorView(), "点击清除历史查询记录");
		assertEquals(0, myApp.getSharedPreferences("SEARCH_RECORD", Context.MODE_PRIVATE).getInt("RECORD_NUM", -1));
	}

	@Test
	public void pushMessagesAreKeptAndShown() {
		tdxPushMsgDBManager db = new tdxPushMsgDBManager(myApp);
		tdxPushMsgDBManager.PushMsgInfo m = db.new PushMsgInfo();
		m.mMsgTitle = "停牌通知";
		m.mMsgCont = "明日停牌";
		m.mSendTime = "1800000000000";
		db.AddPushMsg(m);
		Has(Is(790233088, UITdxPushMsgListView.class), "停牌通知");
		TdxRun.Click(a.getWindow().getDecorView(), "停牌通知");
		assertEquals(UIPushMsgContView.class, TdxRun.Cur(a).getClass());
		Has(Texts(), "停牌通知", "明日停牌");
	}

	@Test
	public void slipButtonReportsItsStateToTheOwner() {
		final tdxParam[] got = new tdxParam[1];
		UIViewBase owner = new UIViewBase(a) {
			@Override
			public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
				if (nMsgID == 1342177307)
					got[0] = param;
				return 1;
			}
		};
		slipButton b = new slipButton(owner, a);
		b.SetSlipState(false);
		b.layout(0, 0, 200, 50);
		b.onTouch(b, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 10, 0));
		assertTrue(b.GetStation());
		assertEquals("1", got[0].getParamByNo(0));	// new state
		assertEquals("0", got[0].getParamByNo(1));	// old state
	}

	@Test
	public void horizontalListTapsAndClampsItsScroll() {
		HorizontialListView lv = new HorizontialListView(a, null);
		ArrayAdapter<String> ad = new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1,
				Arrays.asList("A", "B", "C")) {
			@Override
			public View getView(int position, View convertView, android.view.ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				v.setLayoutParams(new android.view.ViewGroup.LayoutParams(60, 40));
				return v;
			}
		};
		final int[] clicked = { -1 };
		lv.setAdapter(ad);
		lv.setOnItemClickListener((p, v, pos, id) -> clicked[0] = pos);
		lv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 100, 40);
		lv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 70, 10, 0));
		lv.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 70, 10, 0));
		assertEquals(1, clicked[0]);
		lv.scrollTo(1000);	// clamped to content width 180 - 100
		assertEquals(-80, lv.getChildAt(0).getLeft());
		lv.scrollTo(-5);
		assertEquals(0, lv.getChildAt(0).getLeft());
	}

	@Test
	public void dragGridSwapsCellsAndKeepsFillers() {
		DragGrid grid = new DragGrid(a);
		ArrayList<DragView> cells = new ArrayList<DragView>();
		for (String s : new String[] { "A", "B", "" }) {
			DragView d = new DragView();
			d.setName(s);
			cells.add(d);
		}
		DragAdapter ad = new DragAdapter(a, cells, grid);
		ad.setisDelete(true);
		grid.setAdapter(ad);
		grid.SetFixItemNum(1);
		ad.exchange(0, 1);
		assertEquals("B", ((DragView) ad.getItem(0)).getName());
		assertEquals("A", ((DragView) ad.getItem(1)).getName());
		grid.refresh();	// ends delete mode
		assertEquals(3, ad.getCount());
	}
}

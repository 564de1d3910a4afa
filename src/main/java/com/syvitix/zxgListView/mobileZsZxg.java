/*
 * Builds and feeds a watch-list screen with a strip of three index panels, a tappable header row,
 * and a ListView of securities whose rows an inner adapter draws. Callers first pass the list to
 * SetZxgInfo, which rebuilds both the row list and a key map. SetZxgData then only updates entries
 * already in that map, and re-sorts after a 100 ms delay. SetZsInfo and SetZsInfoByNo fill the
 * index panels. Header clicks drive one shared ZxgComparator that sorts the list in place.
 * mZBCurNo picks which of four indicators the last column shows, and both header and rows read it.
 * User actions go out through tdxMobileZsZxgListener as JSON messages.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.Android.tdxZxgLoadPopupWindow;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.zdylayout.tdxLayoutTouchListener;
import com.syvitix.zdylayout.tdxLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the whole view tree built in the constructor, and GetShowView hands out its root. Skin
 * colours and sizes are loaded before any view is created, so the create step always sees the
 * loaded values rather than the field defaults.
 */
public class mobileZsZxg {

	private final static String UPARROW = "↑";
	private final static String DOWNARROW = "↓";
	private Context mContext;
	private App myApp;
	private LinearLayout mLayout;
	private FrameLayout LayoutZxg;
	private mobileXgxxScrollBar mScrollerBar;
	/**
	 * Rows in display order, sorted in place by header clicks; each entry's nNo keeps its original
	 * index so sorting on column 0 can restore the first order.
	 */
	private List<ZxgInfo> mListZxg;
	/**
	 * Lookup from GetHashKey to the entry, used by SetZxgData to find rows to update and by
	 * getView to read the current values; e.g. set code 1 and code "000123" give key "1000123".
	 */
	private HashMap<String, ZxgInfo> mMapZxginfo;

	/**
	 * Row height in pixels from SetCellHeight; it sizes every row and drives the filler arithmetic
	 * of the trailing row.
	 */
	private int mCellHeight = 50;
	private int mBtnWidth = 50;

	private tdxSizeSetV2.tdxFontInfo mFont_ZxgHeadTxt;// 表头字体
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgListTxt;// 列表字体
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqmc;// 列表字体
	private tdxSizeSetV2.tdxFontInfo mFont_ZxgZqdm;// 列表字体

	private int mTxtClr_Zqdm = Color.rgb(121, 121, 121);
	private int mTxtClr_Zqmc = Color.rgb(98, 98, 98);

	private int mTxtClr_Up = Color.rgb(255, 61, 61);
	private int mTxtClr_Down = Color.rgb(40, 195, 117);
	private int mTxtClr_Level = Color.rgb(98, 98, 98);

	private int CLR_LISTHEADBKG = Color.rgb(129, 178, 226);// 表头列表背景色
	private int CLR_LISTHEADTXT = Color.WHITE;// 表头列表字体颜色

	private int mZsBkgColor = Color.rgb(245, 245, 245);// 指数背景色
	private int mBkgColor = Color.WHITE;
	private int mBkgOddRow = Color.rgb(249, 249, 249);
	private int mFgxColor = Color.WHITE;

	private int mZdfBkg_Up = Color.rgb(255, 61, 61);
	private int mZdfBkg_Down = Color.rgb(11, 171, 91);
	private int mZdfBkg_Level = Color.rgb(98, 98, 98);
	/**
	 * When this loaded colour is 0, the index change line falls back to the up/down/level colour
	 * from GetTdxClr.
	 */
	private int mZSZdfColor = Color.argb(0, 0, 0, 0);
	private int mZXnullTxtColor=0;

	private int mImageAddWidth =0;
	private int mImageAddHeight =0;
	private int mAddTxtTopMargin =0;
	private float mAddTxtFontSize =0;

	private tdxMobileZsZxgListener mTdxMobileZsZxgListener = null;

	private float mZstHeight = 81.5f;// 大盘指数高度
	private float mEdge_ZxgHeadHeight = 45f;// 自选股表头高度
	private float mEdge_ZxgCBMargin = 8.9f;// 自选股表头下边距
	private float mEdge_ZxgCNBottomMargin = 17.8f;// 自选股表头下边距
	private float mEdge_ListTxtTopMargin = 19;// 列表字体上边距

	/**
	 * Exactly three panels are added by CreateZsZxgView; SetZsInfo and SetZsInfoByNo index into
	 * this list by slot 0..2.
	 */
	private ArrayList<mobileZsZxgZs> mListZsInfo;
	/**
	 * Slot number to index entry; a slot stays absent until data for it arrives, and the panel
	 * click skips absent slots.
	 */
	private SparseArray<ZxgInfo> mListZs;

	private tdxTextView mTxtZqmc;
	private tdxTextView mTxtXj;
	private tdxTextView mTxtZdf;
	private tdxTextView mTxtCj;

	/**
	 * Indexed by mZBCurNo (0..3); the comparator column for the last header is mZBCurNo + 3, so
	 * index 0 maps to column 3.
	 */
	private String[] mLastZBName = new String[] { "涨幅", "总市值 ", "市盈率", "换手率" }; // 最后一列可切换的指标名
	private ZxgComparator mZxgComp;

	/**
	 * Recomputed on every layout of the root by ZxgLinearLayout.onLayout and read by the trailing
	 * list row to size its filler.
	 */
	private int mListViewHeight = 0;

	private ListView mzxglistView;
	private ZxgListAdapter mtheItemMenuAdapter;

	private LinearLayout mAddZxgView;
	private LinearLayout.LayoutParams mLP_AddZxgView;
	private SharedPreferences mSyncPreferences = null;
	private LinearLayout.LayoutParams LP_ZsTop = null;
	private LinearLayout.LayoutParams LP_ListHead = null;

	/**
	 * Replaced in LoadXtFontAndEdgeSet by 1 * VRate truncated, before the constructor applies it
	 * to the ListView; the filler arithmetic reuses it.
	 */
	private int mListViewDividerHeight = 1;
	private int mZBCurNo = 0;
	/**
	 * Pixel offset of the first visible row's top, saved when scrolling stops and replayed by
	 * ScrollToItem.
	 */
	private int mScrollTop = 0;
	private int mPosition = 0;

	public mobileZsZxg(Context context) {

		mContext = context;
		myApp = (App) mContext.getApplicationContext();

		// Both loads must run before the divider setup and CreateZsZxgView below, which read the
		// loaded colours and sizes.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();

		// Each single call on the wrapper is synchronized; Collections.sort and the adapter work
		// on this same wrapper.
		mListZxg = Collections.synchronizedList(new ArrayList<ZxgInfo>());
		mMapZxginfo = new HashMap<String, ZxgInfo>();
		mZxgComp = new ZxgComparator();
		mListZsInfo = new ArrayList<mobileZsZxgZs>();
		mListZs = new SparseArray<ZxgInfo>();
		mSyncPreferences = myApp.getSharedPreferences("SYNC_ZXG_TIME",
				Context.MODE_PRIVATE);
		mzxglistView = new ListView(mContext);
		mzxglistView.setDivider(new ColorDrawable(myApp
				.GetTdxColorSetV2().GetZXGridColor("DivideColor")));
		mzxglistView.setDividerHeight(mListViewDividerHeight);
		mzxglistView.setSelector(android.R.color.transparent);
		mzxglistView.setCacheColorHint(0);
		mzxglistView.setFadingEdgeLength(0);
		mtheItemMenuAdapter = new ZxgListAdapter();
		mzxglistView.setAdapter(mtheItemMenuAdapter);
		mzxglistView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 0 is SCROLL_STATE_IDLE. The first visible row and the top of child 0 are saved
				// together. For example, row 4 pushed 30 px above the edge saves 4 and -30, and
				// setSelectionFromTop(4, -30) later puts it back.
				if (scrollState == 0) {
					mPosition = mzxglistView.getFirstVisiblePosition();
					if (mListZxg != null) {
						View v = mzxglistView.getChildAt(0);
						mScrollTop = (v == null) ? 0 : v.getTop();
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		CreateZsZxgView();
	}

	protected void LoadXtColorSet() { // 读取皮肤设置
		mTxtClr_Zqdm = myApp.GetTdxColorSetV2().GetZXGridColor("CodeColor");
		mTxtClr_Zqmc = myApp.GetTdxColorSetV2().GetZXGridColor("NameColor");

		mTxtClr_Up = myApp.GetTdxColorSetV2().GetZXGridColor("Up");
		mTxtClr_Down = myApp.GetTdxColorSetV2().GetZXGridColor("Down");
		mTxtClr_Level = myApp.GetTdxColorSetV2().GetZXGridColor("Level");

		CLR_LISTHEADBKG = myApp.GetTdxColorSetV2().GetZXGridHeadColor(
				"BackColor");// 表头列表背景色
		CLR_LISTHEADTXT = myApp.GetTdxColorSetV2().GetZXGridHeadColor("TxtColor");// 表头列表字体颜色

		mZsBkgColor = myApp.GetTdxColorSetV2().GetZxZsColor("BackColor");// 指数背景色
		mBkgColor = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetZXGridColor("DivideColor");
		mBkgOddRow = myApp.GetTdxColorSetV2().GetZXGridColor("OddRowBackColor");

		mZSZdfColor = myApp.GetTdxColorSetV2().GetZxZsColor("UpDownColor");// 指数面板 涨跌通用颜色

		mZdfBkg_Up = myApp.GetTdxColorSetV2().GetMiscColor("ZSZXG_ZdfBkgUp");
		mZdfBkg_Down = myApp.GetTdxColorSetV2().GetMiscColor("ZSZXG_ZdfBkgDown");
		mZdfBkg_Level = myApp.GetTdxColorSetV2().GetZXGridColor("BackColor");
		mZXnullTxtColor = myApp.GetTdxColorSetV2().GetZXNullColor("TxtColor");
	}
	/**
	 * Restores the position recorded by the idle-scroll listener; before any scroll it goes to row
	 * 0 with offset 0.
	 */
	public void ScrollToItem() {
		if(mzxglistView!=null) {
			mzxglistView.setSelectionFromTop(mPosition, mScrollTop);
		}
	}

	protected void LoadXtFontAndEdgeSet() { // 读取皮肤设置

		mZstHeight = myApp.GetTdxSizeSetV2().GetZXZSEdge("Height");
		mEdge_ZxgHeadHeight = myApp.GetTdxSizeSetV2().GetZXGridHeadEdge(
				"Height");

		mFont_ZxgHeadTxt = myApp.GetTdxSizeSetV2().GetZXGridHeadFontInfo("Font");
		mFont_ZxgListTxt = myApp.GetTdxSizeSetV2().GetZXGridFontInfo(
				"FontPrice");
		mFont_ZxgZqmc = myApp.GetTdxSizeSetV2().GetZXGridFontInfo("Font");
		mFont_ZxgZqdm = myApp.GetTdxSizeSetV2().GetZXGridFontInfo("FontCode");

		mEdge_ZxgCBMargin = 17.8f;
		mEdge_ListTxtTopMargin = 19;
		// Truncation keeps at least... the result is 1 * VRate cast to int, so a VRate of 1.5
		// gives a 1 px divider.
		mListViewDividerHeight = (int) (1 * myApp.GetVRate());

		// Height and width of the add icon both come from the "IconX" edge, scaled by the vertical
		// and horizontal rate respectively.
		mImageAddHeight = (int) (myApp.GetTdxSizeSetV2().GetZXNullEdge("IconX")*myApp.GetVRate());
		mImageAddWidth = (int) (myApp.GetTdxSizeSetV2().GetZXNullEdge("IconX")*myApp.GetHRate());
		mAddTxtFontSize = myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetZXNullFontInfo("Font"));
		mAddTxtTopMargin =(int)( myApp.GetTdxSizeSetV2().GetZXNullEdge("Space1")*myApp.GetVRate());
	}

	public View GetShowView() {
		return mLayout;
	}

	/**
	 * Expects a JSON array of [setCode, code] pairs. Each pair becomes a fresh entry whose nNo is
	 * its array index, and that index is what column-0 sorting restores. The list and map are
	 * cleared before parsing, so a malformed string leaves the screen empty: the catch still
	 * notifies the adapter.
	 */
	public void SetZxgInfo(int nNum, String szJson) {
		try {
			mListZxg.removeAll(mListZxg); // 清空之前数据
			mMapZxginfo.clear();
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length(); // GG信息

			// mLP_AddZxgView exists only when this setting is 0, because CreateZsZxgView builds it
			// under the same test. The add panel gets wrap-content height when the list is empty
			// and height 0 otherwise.
			if (myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 0) {

				if(nZxgNum==0) {
					mLP_AddZxgView.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
				}else {
					mLP_AddZxgView.height =  0;
				}

			}
			mLayout.requestLayout();
			for (int i = 0; i < nZxgNum; i++) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo aZxgInfo = new ZxgInfo();
				aZxgInfo.nNo = i;
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				mListZxg.add(aZxgInfo);
				mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);
			}
			mtheItemMenuAdapter.notifyDataSetChanged();

			// A second refresh is posted on the app handler 100 ms later, after the immediate one
			// above.
			myApp.GetHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mtheItemMenuAdapter.notifyDataSetChanged();
				}
			}, 100);

		} catch (JSONException e) {
			e.printStackTrace();
			mtheItemMenuAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each element is [setCode, code, name, close, zdf, now, volume text, volume int, zd, zsz,
	 * syl, hsl, zsz number]. Elements whose key is not in mMapZxginfo are skipped, so SetZxgInfo
	 * must have listed the row first. A missing or mistyped field throws and stops the loop.
	 * Elements already handled keep their new values, and no sort is posted.
	 */
	public void SetZxgData(int nNum, String szJson) {
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length(); // GG信息

			for (int i = nZxgNum - 1; i >= 0; i--) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);// 服务器回来的数据
				ZxgInfo tmpZxgInfo = new ZxgInfo();
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);

				ZxgInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if (theZxgInfo == null)
					continue;

				theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				theZxgInfo.szClose = theZxgInfoArray.getString(3);
				theZxgInfo.szZdf = theZxgInfoArray.getString(4);
				theZxgInfo.szNow = theZxgInfoArray.getString(5);

				theZxgInfo.szCjl = theZxgInfoArray.getString(6);
				theZxgInfo.dCjl = theZxgInfoArray.getInt(7);
				theZxgInfo.szZd = theZxgInfoArray.getString(8);

				theZxgInfo.szZsz = theZxgInfoArray.getString(9);
				theZxgInfo.szSyl = theZxgInfoArray.getString(10);
				theZxgInfo.szHsl = theZxgInfoArray.getString(11);
				// optDouble yields NaN when the slot is missing; in the comparator a NaN
				// difference passes neither threshold, so such rows compare as equal.
				theZxgInfo.fZsz = theZxgInfoArray.optDouble(12);
			}

			// The sort uses whatever column and direction the comparator last held, and the
			// refresh runs 100 ms later on the app handler; an empty list skips both.
			myApp.GetHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mListZxg.size() == 0) {
						return;
					}
					Collections.sort(mListZxg, mZxgComp);
					mtheItemMenuAdapter.notifyDataSetChanged();
				}
			}, 100);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SetZsInfoByNo(int nNo, String szJson) {
		if (nNo < 0 || nNo >= 3) {
			return;
		}

		try {
			JSONArray theZxgInfoArray = new JSONArray(szJson);
			ZxgInfo aZxgInfo = new ZxgInfo();
			aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
			aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
			aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
			String szClose = theZxgInfoArray.getString(3);
			String szZdf = theZxgInfoArray.getString(4);
			String szNow = theZxgInfoArray.getString(5);
			String szZd = theZxgInfoArray.getString(6);

			mListZs.put(nNo, aZxgInfo);

			mobileZsZxgZs theZxgZs = mListZsInfo.get(nNo);
			theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
			theZxgZs.SetText(0, aZxgInfo.szZqmc);
			theZxgZs.SetTextColor(1, this.GetTdxClr(szNow, szClose));
			theZxgZs.SetText(1, szNow);

			int nColor = mZSZdfColor;
			if (nColor == 0)
				nColor = this.GetTdxClr(szNow, szClose);

			theZxgZs.SetTextColor(2, nColor);
			theZxgZs.SetText(2, szZd + " " + szZdf);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same per-panel filling as SetZsInfoByNo for elements 0..2 of an array; any extra elements
	 * are ignored, and fewer than three leave the remaining panels unchanged.
	 */
	public void SetZsInfo(int nNum, String szJson) {
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length(); // GG信息

			if (nZxgNum >= 3)
				nZxgNum = 3;

			for (int i = 0; i < nZxgNum; i++) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgInfo aZxgInfo = new ZxgInfo();
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);
				aZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				String szClose = theZxgInfoArray.getString(3);
				String szZdf = theZxgInfoArray.getString(4);
				String szNow = theZxgInfoArray.getString(5);
				String szZd = theZxgInfoArray.getString(6);

				mListZs.put(i, aZxgInfo);

				mobileZsZxgZs theZxgZs = mListZsInfo.get(i);
				theZxgZs.SetTextColor(0, mTxtClr_Zqmc);
				theZxgZs.SetText(0, aZxgInfo.szZqmc);
				theZxgZs.SetTextColor(1, this.GetTdxClr(szNow, szClose));
				theZxgZs.SetText(1, szNow);

				int nColor = mZSZdfColor;
				if (nColor == 0)
					nColor = this.GetTdxClr(szNow, szClose);

				theZxgZs.SetTextColor(2, nColor);
				theZxgZs.SetText(2, szZd + " " + szZdf);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SetCellHeight(int nHeight) {
		mCellHeight = nHeight;
	}

	public void SetBtnWidth(int nWidth) {
		mBtnWidth = nWidth;
	}

	/**
	 * Compares two numeric strings with a 0.0001 dead band. For example, "10.50" against "10.20"
	 * gives the up colour, "10.20" against "10.20" gives the level colour, and a non-number such
	 * as "--" falls into the catch and also gives the level colour.
	 */
	public int GetTdxClr(String szData, String szData_ref) {
		double fData = 0;
		double fDataRef = 0;
		int nColor = mTxtClr_Level;
		try {
			fData = Double.parseDouble(szData);
			fDataRef = Double.parseDouble(szData_ref);

			if (fData - fDataRef > 0.0001)
				nColor = mTxtClr_Up;
			else if (fData - fDataRef < -0.0001)
				nColor = mTxtClr_Down;

		} catch (Exception e) {
			nColor = mTxtClr_Level;
		}

		return nColor;
	}

	/**
	 * Adds children to the root in order: the index strip (unless suppressed), the header frame,
	 * the ListView, and, in upload mode 0, the add panel. Click handlers here share the
	 * comparator, mZBCurNo and the listener field.
	 */
	private void CreateZsZxgView() {
		mLayout = new ZxgLinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mBkgColor);

		// 大盘指数宫格区域
		LP_ZsTop = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mZstHeight * myApp.GetVRate()));

		LinearLayout LayoutTop = new LinearLayout(mContext);
		LayoutTop.setBackgroundColor(mZsBkgColor);

		// 指数对象
		LinearLayout.LayoutParams LP_ZsZone = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_ZsZone.weight = 1;

		// Separator images go after panels 0 and 1 only, so they sit between the three panels;
		// each panel's tag carries its slot for the click handler.
		for (int i = 0; i < 3; i++) {
			mobileZsZxgZs zsInfo = new mobileZsZxgZs(mContext);
			mListZsInfo.add(zsInfo);
			LayoutTop.addView(zsInfo.GetShowView(), LP_ZsZone);

			if (i == 0 || i == 1) {
				LinearLayout.LayoutParams LP_Img1 = new LinearLayout.LayoutParams(
						(int) (2 * myApp.GetHRate()),
						LinearLayout.LayoutParams.MATCH_PARENT);
				LP_Img1.topMargin = (int) (25 * myApp.GetVRate());
				LP_Img1.bottomMargin = (int) (25 * myApp.GetVRate());

				ImageView img1 = new ImageView(mContext);
				img1.setImageBitmap(myApp.GetCachePic("img_zszxg_fgx"));
				LayoutTop.addView(img1, LP_Img1);
			}

			zsInfo.GetShowView().setTag(i);
			zsInfo.GetShowView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends every present index slot (up to three) as GGVIEW items, followed by
					// the tapped slot number.
					int nZsNum = 3;
					int position = (Integer) v.getTag();
					try {
						if (null != mTdxMobileZsZxgListener) {
							tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg(
									"GGVIEW");
							JSONArray theJsonCodeInfo = new JSONArray();
							for (int i = 0; i < nZsNum; i++) {
								ZxgInfo theZxgInfo = mListZs.get(i);
								if (theZxgInfo == null)
									continue;
								JSONObject theJson = new JSONObject();
								theJson.put("ZQCODE", theZxgInfo.szZqdm);
								theJson.put("ZQNAME", theZxgInfo.szZqmc);
								theJson.put("ZQSETCODE", theZxgInfo.nSetCode);
								theJson.put("TARGET", 0);
								theJson.put("BEFROM", "自选");
								theJsonCodeInfo.put(theJson);
							}

							theMsgCallBack.SetParam(theJsonCodeInfo);
							theMsgCallBack.SetParam(position);
							mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack
									.GetMsgObj());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		// QSID为200时不显示大盘指数宫格
		if(myApp.GetQsCfgIntFrame("QSID", 0)!=200){
			mLayout.addView(LayoutTop, LP_ZsTop);
		}


		LP_ListHead = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (mEdge_ZxgHeadHeight * myApp.GetVRate()));

		LinearLayout LayoutListHead = new LinearLayout(mContext);
		LayoutListHead.setOrientation(LinearLayout.HORIZONTAL);
		LayoutListHead.setBackgroundColor(CLR_LISTHEADBKG); // 表头背景色

		LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_HeadCell.weight = 1.0f;

		// The name header sorts on column 0 (original order) and never adds an arrow, since column
		// 0 reports an empty sort string.
		mTxtZqmc = new tdxTextView(mContext, 1);
		mTxtZqmc.setText(myApp.ConvertJT2FT("名称"));
		mTxtZqmc.setTextSize(myApp.GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZqmc.setTextColor(CLR_LISTHEADTXT);
		mTxtZqmc.SetCommboxFlag(true);
		mTxtZqmc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ResetTitle strips arrows from all headers first, so only the header sorted last
				// shows one.
				ResetTitle();
				if (mListZxg.size() == 0) {
					return;
				}
				mZxgComp.SetCurColNo(0);
				Collections.sort(mListZxg, mZxgComp);
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		});

		int nLeftPadding = (int) (20 * myApp.GetHRate());
		mTxtXj = new tdxTextView(mContext, 1);
		mTxtXj.setText(myApp.ConvertJT2FT("现价"));
		mTxtXj.setTextSize(myApp.GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtXj.setTextColor(CLR_LISTHEADTXT);
		mTxtXj.SetCommboxFlag(true);
		mTxtXj.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTxtXj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListZxg.size() == 0) {
					return;
				}
				mZxgComp.SetCurColNo(1);
				Collections.sort(mListZxg, mZxgComp);
				SetTitleTxt(mTxtXj, myApp.ConvertJT2FT("现价"),
						mZxgComp.GetSortTypeString());
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		});
		mTxtXj.setPadding(0, 0, nLeftPadding, 0);

		mTxtCj = new tdxTextView(mContext, 1);
		mTxtCj.setText(myApp.ConvertJT2FT("涨跌"));
		mTxtCj.setTextSize(myApp.GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtCj.setTextColor(CLR_LISTHEADTXT);
		mTxtCj.SetCommboxFlag(true);
		mTxtCj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListZxg.size() == 0) {
					return;
				}
				mZxgComp.SetCurColNo(2);
				Collections.sort(mListZxg, mZxgComp);
				SetTitleTxt(mTxtCj, myApp.ConvertJT2FT("涨跌"),
						mZxgComp.GetSortTypeString());
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		});
		mTxtCj.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		mTxtCj.setPadding(0, 0, nLeftPadding, 0);

		mTxtZdf = new tdxTextView(mContext, 1);
		mTxtZdf.setText(myApp.ConvertJT2FT(mLastZBName[mZBCurNo]));
		mTxtZdf.setTextSize(myApp.GetFontSize1080(mFont_ZxgHeadTxt));
		mTxtZdf.setTextColor(CLR_LISTHEADTXT);
		mTxtZdf.SetCommboxFlag(true);
		mTxtZdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetTitle();
				if (mListZxg.size() == 0) {
					return;
				}
				// The last header sorts by whichever indicator is showing: mZBCurNo 0..3 maps to
				// comparator columns 3..6.
				mZxgComp.SetCurColNo(mZBCurNo + 3);
				Collections.sort(mListZxg, mZxgComp);
				SetTitleTxt(mTxtZdf, myApp.ConvertJT2FT(mLastZBName[mZBCurNo]),
						mZxgComp.GetSortTypeString());
				mtheItemMenuAdapter.notifyDataSetChanged();
			}
		});
		mTxtZdf.setGravity(Gravity.CENTER);

		LayoutListHead.addView(mTxtZqmc, LP_HeadCell);
		LayoutListHead.addView(mTxtXj, LP_HeadCell);
		LayoutListHead.addView(mTxtCj, LP_HeadCell);
		LayoutListHead.addView(mTxtZdf, LP_HeadCell);

		// A FrameLayout holds the header so the scroller bar, when added, is drawn over the header
		// instead of taking its own row.
		LayoutZxg = new FrameLayout(mContext);
		FrameLayout.LayoutParams LP_Zxg = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LayoutZxg.addView(LayoutListHead, LP_ListHead);

		mScrollerBar = new mobileXgxxScrollBar(mContext);
		mScrollerBar
				.SetTdxXgxxScollerListener(new mobileXgxxScrollBar.tdxXgxxScrollerListener() {
					@Override
					public void OnClickXgsg() {
						if (null != mTdxMobileZsZxgListener) {
							tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg(
									"XGRLVIEW");
							mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack
									.GetMsgObj());
						}
					}
				});

		LinearLayout.LayoutParams LP_Scrollerbar = new LinearLayout.LayoutParams(
				(int) (138 * myApp.GetHRate()), (int) (40 * myApp.GetVRate()));
		// The scroller bar is added only outside OEM mode and only when USEZSHQGGMODE is 1.
		if(!myApp.IsOemMode()) {
	        if (myApp.GetQsCfgIntFrame("USEZSHQGGMODE", 0) == 1) {
				LayoutZxg.addView(mScrollerBar.GetShowView(), LP_Scrollerbar);
			}
		}
		mLayout.addView(LayoutZxg, LP_Zxg);

		// In upload mode 0 the list wraps its content so the add panel below can take space;
		// otherwise it fills the remaining height.
		LinearLayout.LayoutParams LP_List = null;
			if (myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 0) {
				 LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,    LinearLayout.LayoutParams.WRAP_CONTENT);
			}else {
				LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,    LinearLayout.LayoutParams.MATCH_PARENT);
			}
		mLayout.addView(mzxglistView, LP_List);
		
		 // Starts with height 0; SetZxgInfo expands it only when the list it receives is empty.
		 if (myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 0) {
			mAddZxgView=new LinearLayout(mContext);
			mAddZxgView.setOrientation(LinearLayout.VERTICAL);
			mLP_AddZxgView=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
			mAddZxgView.setLayoutParams(mLP_AddZxgView);
			LinearLayout.LayoutParams LP_AddImg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(150*myApp.GetVRate()));
			LP_AddImg.topMargin=(int)(125*myApp.GetVRate());
			ImageView theAddImg=new ImageView(mContext);
			theAddImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if(null!=mTdxMobileZsZxgListener) {
						mTdxMobileZsZxgListener.onClickAddZxg();
					}
					
				}
			});
			theAddImg.setLayoutParams(LP_AddImg);
			mAddZxgView.addView(theAddImg);
			theAddImg.setImageBitmap(myApp.GetPicMan().GetCachePic("img_zszxg_addzxg"));
			LinearLayout.LayoutParams LP_AddTxt=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(40*myApp.GetVRate()));
			tdxTextView theAddTxt=new tdxTextView(mContext,1);
			theAddTxt.setText(myApp.ConvertJT2FT("暂无自选,点击添加"));
			theAddTxt.setLayoutParams(LP_AddTxt);
			mAddZxgView.addView(theAddTxt);
			mLayout.addView(mAddZxgView);
		}
		
	
	}

	/**
	 * Restores plain titles on all four headers; the last one uses the indicator name currently
	 * chosen by mZBCurNo.
	 */
	private void ResetTitle() {
		mTxtZqmc.setText(myApp.ConvertJT2FT("名称"));
		mTxtXj.setText(myApp.ConvertJT2FT("现价"));
		mTxtCj.setText(myApp.ConvertJT2FT("涨跌"));
		mTxtZdf.setText(myApp.ConvertJT2FT(mLastZBName[mZBCurNo]));
	}

	/**
	 * Shows an arrow on the last header only if the comparator is still sorting that same
	 * indicator's column.
	 */
	private void ResetTitleLast() {
		SetTitleTxt(mTxtZdf, myApp.ConvertJT2FT(mLastZBName[mZBCurNo]),
				mZxgComp.GetLastZBSortTypeString());
	}

	/**
	 * Appends the flag to the title and paints the flag red. indexOf finds the flag after the
	 * title because the titles hold no arrows; an empty flag gives a zero-length span at 0.
	 */
	private void SetTitleTxt(tdxTextView theTxtView, String szTitle,
			String szFlag) {
		if (theTxtView == null || szTitle == null || szFlag == null) {
			return;
		}

		String szCont = szTitle + szFlag;
		int bstart = szCont.indexOf(szFlag);
		int bend = bstart + szFlag.length();

		SpannableStringBuilder style = new SpannableStringBuilder(szCont);
		style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		theTxtView.setText(style);
	}

	/**
	 * Row rendering and click wiring for mListZxg; upload mode 1 adds one trailing sync row after
	 * the last security.
	 */
	private class ZxgListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// In upload mode 1 the count is one more than the list size to make room for the
			// trailing sync row.
			if (myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 1) {
				return mListZxg.size() + 1;
			}else {
				return mListZxg.size(); 
			}
			
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}


		/**
		 * A position past the end of mListZxg throws inside get, which is how the trailing row is
		 * recognised as type 1.
		 */
		@Override
		public int getItemViewType(int position) {
		     try {  
		    	ZxgInfo theZxgInfo = mListZxg.get(position);  
		    	return 0;
		     } catch (Exception e) {  
		    	return 1;  
		     }  
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			int type = 0;
			
			// Outside upload mode 1 the type stays 0, so every position is drawn as a security
			// row.
			if (myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 1) {
				type = getItemViewType(position);
			}

			if (type == 0) {
				// In upload mode 1 a fresh row is inflated on every call and convertView is
				// ignored; otherwise a recycled row is reused.
				if(myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1)==1) {
					LayoutInflater inflater = LayoutInflater.from(mContext);
					convertView = inflater.inflate(tdxResourceUtil.getLayoutId(mContext, "item_view"), null);
					
				}else {
					if (convertView == null) {
						LayoutInflater inflater = LayoutInflater.from(mContext);
						convertView = inflater.inflate(tdxResourceUtil.getLayoutId(mContext, "item_view"), null);
					}
				}

				 // Odd positions take the odd-row colour and even ones the normal background, so a
				 // reused view loses its old stripe.
				 if (position % 2 != 0) {
					 convertView
					 .setBackgroundColor(mBkgOddRow);
				 }else {
					 convertView
					 .setBackgroundColor(mBkgColor);
				 }

				tdxLinearLayout layout = ((tdxLinearLayout) convertView
						.findViewById(tdxResourceUtil.getId(mContext, "item")));
				// Touch-down shows the selected colour; the release handler puts back the stripe
				// colour by the same parity rule as above.
				layout.SetTouchListener(new tdxLayoutTouchListener() {

					@Override
					public void onTouchDownOver(View view) {

						if (position % 2 != 0) {
							view.setBackgroundColor(mBkgOddRow);
						} else {
							view.setBackgroundColor(mBkgColor);
						}
					}

					@Override
					public void onTouchDown(View view) {
						view.setBackgroundColor(myApp
								.GetTdxColorSetV2().GetZXGridColor(
										"BackColor_Sel"));
					}

				});
				layout.getLayoutParams().height = mCellHeight;

				// Sends the whole list as GGVIEW items in its current sorted order, plus this
				// row's position, so the position indexes that array.
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (null != mTdxMobileZsZxgListener) {
								tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg(
										"GGVIEW");
								JSONArray theJsonCodeInfo = new JSONArray();
								int nZxgNum = mListZxg.size();
								for (int i = 0; i < nZxgNum; i++) {
									ZxgInfo theZxgInfo = mListZxg.get(i);
									JSONObject theJson = new JSONObject();
									theJson.put("ZQCODE", theZxgInfo.szZqdm);
									theJson.put("ZQNAME", theZxgInfo.szZqmc);
									theJson.put("ZQSETCODE", theZxgInfo.nSetCode);
									theJson.put("TARGET", 0);
									theJson.put("BEFROM", "自选");
									theJsonCodeInfo.put(theJson);
								}
								theMsgCallBack.SetParam(theJsonCodeInfo);
								theMsgCallBack.SetParam(position);
								mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack
										.GetMsgObj());
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				// Sends set code, code and name of the pressed row as a "zxglongpress" message.
				layout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg(
								"zxglongpress");
						ZxgInfo theZxgInfo = mListZxg.get(position);
						theMsgCallBack.SetParam(theZxgInfo.nSetCode);
						theMsgCallBack.SetParam(theZxgInfo.szZqdm);
						theMsgCallBack.SetParam(theZxgInfo.szZqmc);
						mTdxMobileZsZxgListener.onClickNotify(theMsgCallBack.GetMsgObj());
						return true;
					}
				});
				// Values are read through the map entry for this row's key; if none is found, the
				// row comes back with its layout set up but its texts untouched.
				ZxgInfo theZxgInfo = mListZxg.get(position);
				ZxgInfo theZxgInfo1 = mMapZxginfo.get(theZxgInfo.GetHashKey());
				if (theZxgInfo1 == null) {
					return convertView;
				}

				TextView txtZqmc = (TextView) convertView
						.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
				txtZqmc.setTextColor(mTxtClr_Zqmc);
				txtZqmc.setSingleLine();
				txtZqmc.setText(theZxgInfo1.szZqmc);
				LinearLayout.LayoutParams LP_zqmc=(LinearLayout.LayoutParams)txtZqmc.getLayoutParams();
				if(LP_zqmc!=null) {
					LP_zqmc.height=(int)((float)mCellHeight*0.6f);
				}
				txtZqmc.setGravity(Gravity.LEFT | Gravity.BOTTOM);

				// 名称越长字号越小
				if(5 == myApp.GetSpaceStringLen(theZxgInfo1.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(0.86f*mFont_ZxgZqmc.m_fSize)));
				}else if(6 == myApp.GetSpaceStringLen(theZxgInfo1.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(0.75f*mFont_ZxgZqmc.m_fSize)));
				}else if(7 == myApp.GetSpaceStringLen(theZxgInfo1.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(0.65f*mFont_ZxgZqmc.m_fSize)));
				}else if(7 < myApp.GetSpaceStringLen(theZxgInfo1.szZqmc)) {
					txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(0.55f*mFont_ZxgZqmc.m_fSize)));
				}else {
					txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(mFont_ZxgZqmc)));
				}

				// Horizontal edge from the grid size set, reused as left padding for both text
				// lines and as side margins of the last-column cell.
				int nEdgeZqmc = (int) (myApp.GetTdxSizeSetV2()
						.GetZXGridEdge("Edge") * myApp.GetHRate());
				txtZqmc.setPadding(nEdgeZqmc, 0, myApp.GetMarginLeft()*0, 0);

				TextView txtZqdm = (TextView) convertView
						.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
				txtZqdm.setTextColor(mTxtClr_Zqdm);
				txtZqdm.setText(theZxgInfo1.szZqdm);
				txtZqdm.setSingleLine();
				txtZqdm.setGravity(Gravity.LEFT | Gravity.TOP);
				txtZqdm.setTextSize(GetTdxSize(myApp
						.GetFontSize1080_ASCII(mFont_ZxgZqdm)));
				LinearLayout.LayoutParams LP_zqdm=(LinearLayout.LayoutParams)txtZqdm.getLayoutParams();
				if(LP_zqdm!=null) {
					LP_zqdm.topMargin=(int)((float)-3*myApp.GetVRate());
				}

				txtZqdm.setPadding(nEdgeZqmc, 0, myApp.GetMarginLeft(), 0);

				TextView txtNow = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "xj"));
				txtNow.setTextColor(mTxtClr_Zqmc);
				txtNow.setSingleLine();
				txtNow.setText(theZxgInfo1.szNow);
				txtNow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				txtNow.setTextSize(GetTdxSize(myApp
						.GetFontSize1080_ASCII(mFont_ZxgListTxt)));
				txtNow.setPadding(0, (int) (mEdge_ListTxtTopMargin * myApp.GetHRate()*0),
						(int) (12 * myApp.GetHRate()), 0);

				TextView txtCj = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "cj"));
				// Level colour unless szZd parses, for example "0.35" gives the up colour and
				// "-0.12" the down colour; an unparsable value keeps the level colour.
				txtCj.setTextColor(mTxtClr_Level);
				try {
					float fZd = Float.parseFloat(theZxgInfo1.szZd);
					if (fZd > 0.0001) {
						txtCj.setTextColor(mTxtClr_Up);
					} else if (fZd < -0.0001) {
						txtCj.setTextColor(mTxtClr_Down);
					}
				} catch (Exception e) {
				}
				txtCj.setText(theZxgInfo1.szZd);
				txtCj.setSingleLine();
				txtCj.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				txtCj.setTextSize(GetTdxSize(myApp
						.GetFontSize1080_ASCII(mFont_ZxgListTxt)));
				txtCj.setPadding(0,
						(int) (mEdge_ListTxtTopMargin * myApp.GetHRate()*0),
						(int) (20 * myApp.GetHRate()), 0);

				TextView txtZdf = (TextView) convertView.findViewById(tdxResourceUtil.getId(mContext, "zdf"));
				txtZdf.setTextColor(Color.WHITE);

				txtZdf.setText(GetLastZbValue(theZxgInfo1));
				txtZdf.setSingleLine();
				txtZdf.setGravity(Gravity.CENTER);
				
				

				// Only the change-percent indicator uses a sign-based background. A non-zero
				// UseZLDH swaps the up and down drawables. If anything throws, including a bad
				// szZd, the cell falls back to a plain level colour.
				if (mZBCurNo == 0) {
					try {
						String s = myApp.GetRootView().GetLocalCfg("syscfg.json", "0", "GphoneCfg", "UseZLDH");
						int nUseZLDH = 0;
						try {
							nUseZLDH = Integer.parseInt(s);
						}
						catch(Exception e) {
							nUseZLDH = 0;
						}
						float fZd = Float.parseFloat(theZxgInfo1.szZd);
						String szBkgName = "bkg_zxgzdf_level";
						if (fZd > 0.0001) {
							if (nUseZLDH == 0) szBkgName = "bkg_zxgzdf_up";
							else szBkgName = "bkg_zxgzdf_down";
						} else if (fZd < -0.0001) { 
							if (nUseZLDH == 0) szBkgName = "bkg_zxgzdf_down";
							else szBkgName = "bkg_zxgzdf_up";
						}
						txtZdf.setBackgroundDrawable(myApp.GetResDrawable(szBkgName));
					}
					catch (Exception e1) {
						txtZdf.setBackgroundColor(mZdfBkg_Level);
					}
				} else {
					txtZdf.setBackgroundDrawable(myApp
							.GetResDrawable("bkg_zxgzdf_level"));
				}

				// Tapping the cell advances mZBCurNo through 0..3 and wraps to 0. A header arrow
				// stays only if that column is still sorted, and every row redraws.
				txtZdf.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mZBCurNo++;
						if (mZBCurNo >= mLastZBName.length) {
							mZBCurNo = 0;
						}
						ResetTitleLast();
						mtheItemMenuAdapter.notifyDataSetChanged();
					}
				});
				// Vertical margins are 13.5% of the row height each, for example 13 px top and
				// bottom for a 100 px row.
				LinearLayout.LayoutParams LP_zdf=(LinearLayout.LayoutParams)txtZdf.getLayoutParams();
				if(LP_zdf!=null) {
					LP_zdf.topMargin=(int)((float)mCellHeight*0.135f);
					LP_zdf.bottomMargin=(int)((float)mCellHeight*0.135f);
					LP_zdf.rightMargin=nEdgeZqmc;
					LP_zdf.leftMargin=nEdgeZqmc;
				}
				txtZdf.setTextSize(GetTdxSize(myApp
						.GetFontSize1080_ASCII(myApp.GetTdxSizeSetV2()
								.GetZXGridFontInfo("FontUpDown"))));
				// Both vertical padding terms are multiplied by 0, so only the 2 * HRate right
				// padding has any effect.
				txtZdf.setPadding(0, (int) ((mEdge_ListTxtTopMargin - mEdge_ZxgCBMargin)*0
						* myApp.GetHRate()), (int) (2 * myApp.GetHRate()), 0);

				view = convertView;
			}else if(type == 1&&myApp.GetQsCfgIntHQ("HQZXGUPLOAD", 1) == 1) {
				view = new LinearLayout(mContext);
				((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
				Log.d("XXF", "=="+"mListViewHeight"+"==" + mListViewHeight);
				// A zero height is raised to 1 so the division below cannot fail.
				if(mCellHeight==0){
					mCellHeight=1;
				}


				// 自选股较少时用空白区域填满列表剩余高度
				if(mListViewHeight / mCellHeight-1 >= mListZxg.size()){
					LinearLayout addLayout = new LinearLayout(mContext);
					addLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams Lp_naddParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
							mListViewHeight-mCellHeight*(mListZxg.size()+1)-mListViewDividerHeight*mListZxg.size());
					addLayout.setLayoutParams(Lp_naddParams);
					if (mListZxg.size() <= 0) {
						LinearLayout.LayoutParams LP_AddImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (150 * myApp.GetVRate()));
						LP_AddImg.topMargin = (int) (125 * myApp.GetVRate());
						LP_AddImg.gravity = Gravity.CENTER;
						ImageView theAddImg = new ImageView(mContext);
						theAddImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (null != mTdxMobileZsZxgListener) {
									mTdxMobileZsZxgListener.onClickAddZxg();
								}
							}
						});
						theAddImg.setLayoutParams(LP_AddImg);
						addLayout.addView(theAddImg);
						theAddImg.setImageBitmap(myApp.GetPicMan().GetCachePic("img_zszxg_addzxg"));
						LinearLayout.LayoutParams LP_AddTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * myApp.GetVRate()));
						LP_AddTxt.topMargin = (int)mAddTxtTopMargin;
						tdxTextView theAddTxt = new tdxTextView(mContext, 1);
						theAddTxt.setText(myApp.ConvertJT2FT("暂无自选,点击添加"));
						theAddTxt.setLayoutParams(LP_AddTxt);
						theAddTxt.setTextSize(mAddTxtFontSize);
						theAddTxt.setTextColor(mZXnullTxtColor);
						addLayout.addView(theAddTxt);
					}

					((LinearLayout) view).addView(addLayout);
					LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  (int) (1 ));
					tdxTextView View1 = new tdxTextView(mContext,0);
					View1.setBackgroundColor(myApp.GetTdxColorSetV2().GetZXGridColor("DivideColor"));
					((LinearLayout) view).addView(View1,LP_divider1layout);
				}

				LinearLayout nBottomLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams nBottomParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
				nBottomLayout.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout nBottomLeftLayout = new LinearLayout(mContext);
				nBottomLeftLayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout.LayoutParams nBottomLeftParams = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.WRAP_CONTENT, mCellHeight );


				nBottomLeftLayout.setPadding( (int) (myApp.GetTdxSizeSetV2().GetZXGridEdge("Edge") * myApp.GetHRate()),0,0,0);
				nBottomLeftLayout.setLayoutParams(nBottomLeftParams);

				LinearLayout.LayoutParams nBottomLefttxtTbParams = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				TextView txtTb = new TextView(mContext);
				txtTb.setTextColor(mTxtClr_Zqmc);
				txtTb.setSingleLine();
				txtTb.setText("同步");
				txtTb.setTextSize(GetTdxSize(myApp.GetFontSize1080(mFont_ZxgZqmc)));
				txtTb.setGravity(Gravity.LEFT | Gravity.BOTTOM);
				nBottomLeftLayout.addView(txtTb,nBottomLefttxtTbParams);

				// The stored value is read as a millisecond timestamp string; an empty value shows
				// the prompt text instead of a time.
				String nszSyncTime = mSyncPreferences.getString("SYNC_ZXG_TIME", "");

				TextView txtdm = new TextView(mContext);
				txtdm.setTextColor(mTxtClr_Zqdm);
				if(nszSyncTime.length()>0){

					SimpleDateFormat sDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
					String date = sDateFormat.format(new Date(Long.parseLong(nszSyncTime)));
					txtdm.setText("上次同步时间  "+date);
				}else{

					txtdm.setText("点击同步自选股");
				}

				txtdm.setSingleLine();
				txtdm.setGravity(Gravity.LEFT | Gravity.TOP);
				txtdm.setTextSize(GetTdxSize(myApp.GetFontSize1080_ASCII(mFont_ZxgZqdm)));
				LinearLayout.LayoutParams nBottomLeftZqdmParams = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				nBottomLeftLayout.addView(txtdm,nBottomLeftZqdmParams);
				
				nBottomLayout.addView(nBottomLeftLayout);


				LinearLayout nBottomRightLayout = new LinearLayout(mContext);
				nBottomRightLayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout.LayoutParams LP_BottomRightLayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				LP_BottomRightLayout.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

				LinearLayout.LayoutParams LP_AddImg=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
				LP_AddImg.gravity = Gravity.RIGHT;

				nBottomRightLayout.setPadding(0,0,(int) (myApp.GetTdxSizeSetV2().GetZXGridEdge("Edge") * myApp.GetHRate()), 0);

				ImageView theAddImg = new ImageView(mContext);
				theAddImg.setLayoutParams(LP_AddImg);
				theAddImg.setImageBitmap(myApp.GetPicMan().GetCachePic("img_zxgtb_hb"));
				nBottomRightLayout.addView(theAddImg);
				nBottomLayout.addView(nBottomRightLayout,LP_BottomRightLayout);


				//自选同步
				nBottomLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
                        // With YHT set, a login through the message service is required and the
                        // window is dimmed to half alpha until the popup closes. Otherwise a
                        // non-empty sync account from query_zxgsynczh is required, and the popup
                        // opens without dimming.
                        if (myApp.GetQsCfgIntFrame("YHT", 1) == 1) {
                            if(myApp.GetMsgServiceManager().IsLoginOk()) {
                                tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);//创建PopupWindow自定义类
                                WindowManager.LayoutParams lp = myApp.getWindow().getAttributes();
                                lp.alpha = 0.5f;
                                myApp.getWindow().setAttributes(lp);
                                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        lp.alpha = 1f;
                                        myApp.getWindow().setAttributes(lp);
                                    }
                                });
                                pw.CreateSelectZdPopupWindow();
                                pw.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            }else{
                                myApp.ToastTs("一户通未登录,不能使用同步功能.");
                            }
                            
                        } else {
                            String szCurZxgSyncZh = myApp.QueryModuleInfo("query_zxgsynczh", null);
                            if (null == szCurZxgSyncZh || szCurZxgSyncZh.isEmpty()) {
                                myApp.ToastTs("交易未登录,不能使用同步功能.");
                            } else {
                                tdxZxgLoadPopupWindow pw = new tdxZxgLoadPopupWindow(mContext);//创建PopupWindow自定义类
                                pw.CreateSelectZdPopupWindow();
                                pw.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                            }
                        }
					}
				});

				((LinearLayout) view).addView(nBottomLayout,nBottomParams);
			} else {
				view = convertView;
			}

			return view;
		}

	}

	/**
	 * Sorts by the value GetColValue gives for mColNo, with mSortType 1 for ascending and -1 for
	 * descending. Header clicks keep this one instance, so its state persists between sorts.
	 */
	private class ZxgComparator implements Comparator<Object> {
		private static final int F_SORT = 1;
		private static final int R_SORT = -1;
		private int mColNo = 0;
		private int mSortType = F_SORT; // 1正序，-1逆序

		/**
		 * Picking a new column starts it ascending, and picking the same column again calls
		 * toggleSort. For column 1 the clicks go: first ascending, second descending, third back
		 * to column 0 ascending, which is the original order.
		 */
		public void SetCurColNo(int nColNo) {

			if (mColNo != nColNo) {
				mSortType = F_SORT;
				this.mColNo = nColNo;
			} else
				toggleSort();

		}

		/**
		 * The arrow is shown only while the sorted column equals mZBCurNo + 3; after cycling to
		 * another indicator the string is empty.
		 */
		public String GetLastZBSortTypeString() {
			if (mColNo < 3)
				return "";

			if (mColNo == mZBCurNo + 3) {
				return mSortType == F_SORT ? UPARROW : DOWNARROW;
			} else {
				return "";
			}
		}

		/**
		 * Column 0 yields no arrow, so a third click on a header, which resets to column 0, clears
		 * its arrow.
		 */
		public String GetSortTypeString() {
			if (mColNo == 0)
				return "";

			return mSortType == F_SORT ? UPARROW : DOWNARROW;
		}

		/**
		 * Ascending turns to descending, and descending resets to column 0 ascending instead of
		 * returning to ascending on the same column.
		 */
		public void toggleSort() {
			if (mSortType == F_SORT)
				this.mSortType = R_SORT;
			else {
				this.mColNo = 0;
				this.mSortType = F_SORT;
			}
		}

		/**
		 * Values within 0.0001 of each other count as equal. For example, 10.2 against 10.5 gives
		 * -1 * mSortType, so the row with 10.2 comes first when ascending.
		 */
		@Override
		public int compare(Object lhs, Object rhs) {
			ZxgInfo ZxgInfo1 = (ZxgInfo) lhs;
			ZxgInfo ZxgInfo2 = (ZxgInfo) rhs;

			int nResult = 0;

			if (lhs != rhs) {
				float fValue1 = ZxgInfo1.GetColValue(mColNo);
				float fValue2 = ZxgInfo2.GetColValue(mColNo);

				if (fValue1 - fValue2 > 0.0001) {
					nResult = F_SORT * mSortType;
				} else if (fValue1 - fValue2 < -0.0001) {
					nResult = R_SORT * mSortType;
				}

			}

			return nResult;
		}

	}

	/**
	 * One security row, and also an index panel entry. Price-like values are kept as the strings
	 * received, and GetColValue parses them when sorting.
	 */
	private class ZxgInfo {
		public int nNo = 0;
		public String szZqmc = "";
		public String szZqdm = "";
		public int nSetCode = 0;

		public String szNow = "";
		public String szCjl = "";
		public String szClose = "";
		public String szZdf = "";
		public String szZd = "";
		public int dCjl = 0;

		public String szZsz = "";
		public String szSyl = "";
		public String szHsl = "";
		public double fZsz = 0;

		/**
		 * Set code followed directly by the code, with no separator.
		 */
		public String GetHashKey() {
			return nSetCode + szZqdm;
		}

		/**
		 * Any text that fails to parse gives 0. Columns 3 and 6 strip "%" first, so "2.35%"
		 * becomes 2.35; column 4 uses the numeric market value instead of its text; column 0 and
		 * any unknown column use nNo.
		 */
		public float GetColValue(int nColNo) {
			float fValue = 0;
			switch (nColNo) {
			case 0:
				fValue = nNo;
				break;
			case 1:
				try {
					fValue = Float.parseFloat(szNow);
				} catch (Exception e) {
				}

				break;
			case 2:
				try {
					fValue = Float.parseFloat(szZd);
				} catch (Exception e) {
				}

				break;
			case 3:
				try {
					String szValueZdf = szZdf.replace("%", "");
					fValue = Float.parseFloat(szValueZdf);
				} catch (Exception e) {
				}
				break;
			case 4:
				fValue = (float) fZsz;
				break;
			case 5:
				try {
					fValue = Float.parseFloat(szSyl);
				} catch (Exception e) {
				}
				break;
			case 6:
				try {
					String szValueHsl = szHsl.replace("%", "");
					fValue = Float.parseFloat(szValueHsl);
				} catch (Exception e) {
				}
				break;
			default:
				fValue = nNo;
				break;
			}

			return fValue;
		}

	}

	/**
	 * The last column's text for the current indicator. For the market value, a "万亿" suffix and
	 * everything after it are drawn at 80% of the list font size; for example, "1.2万亿" spans
	 * characters 3 through 5.
	 */
	private CharSequence GetLastZbValue(ZxgInfo theZxgInfo) {
		CharSequence szData;
		if (theZxgInfo == null)
			return "";

		switch (mZBCurNo) {
		case 0:
			szData = theZxgInfo.szZdf;
			break;
		case 1:
			if (theZxgInfo.szZsz.contains("万亿")) {
				int nIndex = theZxgInfo.szZsz.indexOf("万亿");
				SpannableString string = new SpannableString(theZxgInfo.szZsz);
				float fSize = myApp.GetFontSize1080_ASCII(mFont_ZxgListTxt.m_fSize);
				string.setSpan(new AbsoluteSizeSpan((int) (fSize * 0.8f)),
						nIndex, theZxgInfo.szZsz.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				szData = string;
			} else {
				szData = theZxgInfo.szZsz;
			}

			break;
		case 2:
			szData = theZxgInfo.szSyl;
			break;
		case 3:
			szData = theZxgInfo.szHsl;
			break;
		default:
			szData = "";
			break;
		}

		return szData;
	}

	/**
	 * Divides a pixel size by scaledDensity so that setTextSize, which takes sp, draws it at that
	 * pixel size; for example, 42 px at density 3.0 gives 14.
	 */
	public float GetTdxSize(float size) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size/value*1;
	}

	/**
	 * Receives the JSON messages (GGVIEW, XGRLVIEW, zxglongpress) and add-list taps from this
	 * screen.
	 */
	public interface tdxMobileZsZxgListener {
		public void onClickNotify(JSONObject jsonMsg);

		public void onClickAddZxg();

		public void OnClickMore(int nSetCode, String szCode, String szName);

		public void OnDeleteZxg(int nSetCode, String szCode);
	}

	public void SetTdxMobileZsZxgListener(tdxMobileZsZxgListener l) {
		this.mTdxMobileZsZxgListener = l;
	}

	/**
	 * Scrolls the ListView's own content offset to the origin; it does not change the saved
	 * position that ScrollToItem uses.
	 */
	public void ResetZxgListPos() {
		mzxglistView.scrollTo(0, 0);
	}

	public void SetXgxx(int nSggs, int nXggs, int nZqgs) {
		mScrollerBar.SetXgsl(nXggs);
	}

	/**
	 * Root layout class, overridden only to measure the list's available height on each layout
	 * pass.
	 */
	public class ZxgLinearLayout extends LinearLayout {

		public ZxgLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// The bottom edge minus the index strip and header heights becomes mListViewHeight,
			// the basis for the trailing row's filler.
			int szHeightAnd = LP_ZsTop.height + LP_ListHead.height;
		 	mListViewHeight = b-szHeightAnd;
			super.onLayout(changed, l, t, r, b);
		}
	}

}

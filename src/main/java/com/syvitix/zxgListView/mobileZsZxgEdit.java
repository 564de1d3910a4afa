/*
 * Drives an editable list of securities shown in a DragSortListView: rows can be reordered or
 * dropped, and the final order is read back as JSON. SetZxgInfo must be called first. It parses
 * [[setcode, code], ...] into mListZxg, where the index is the original row, and into mMapZxginfo,
 * keyed by setcode and code, then gives the adapter a cursor with one row per entry. SetZxgData
 * then fills in names on the same objects by key. The adapter's getCursorPositions maps each shown
 * row to its original index; IsZxgEdited compares that mapping with the identity, and GetResult
 * uses it to rebuild the list in the new order.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class mobileZsZxgEdit {
	private App myApp = null;
	protected Context mContext = null;

	private DragSortListView mDslv = null;				// 拖拽表

	private SimpleDragSortCursorAdapter madapter = null;
	private ArrayList<ZxgEditInfo> mListZxg;			// 证券排序数组
	private HashMap<String,ZxgEditInfo> mMapZxginfo;	// 证券信息Map

	private LinearLayout mLayout = null;

	private int mBkgColor = Color.WHITE;
	private int mFgxColor = Color.rgb(241, 241, 241);
	private int mGpdmColor = Color.rgb(255, 113, 114);
	private int mGpmcColor = Color.BLACK;
	/**
	 * Read from the FONT_ZSZXGEDIT_Zqmc setting and used to size the name text view; mFont_Zqdm
	 * sizes the code text view.
	 */
	private float mfZqdmTxtSize;
	private float mFont_Zqdm;

	public mobileZsZxgEdit(Context context) {
		mContext = context;
		myApp = (App) mContext.getApplicationContext();

		// 加载系统颜色
		LoadXtColorSet();
		// 加载系统字体和边距
		LoadXtFontAndEdgeSet();

		mListZxg = new ArrayList<mobileZsZxgEdit.ZxgEditInfo>();
		mMapZxginfo = new HashMap<String, mobileZsZxgEdit.ZxgEditInfo>();

		LayoutInflater flater = LayoutInflater.from(context);
		mLayout = (LinearLayout) flater.inflate(
				tdxResourceUtil.getLayoutId(mContext, "cursor_main"), null);

		// Binds the RowNo column to the linearCont view. getView then fills in the name, code and
		// icons itself, using the row's original index.
		String[] cols = new String[] { "RowNo" };
		int[] ids = new int[] { tdxResourceUtil.getId(context, "linearCont") };
		// The adapter starts with a null cursor, so the list stays empty until SetZxgInfo supplies
		// rows.
		madapter = new tdxZsZxgEditAdapter(mContext,
				tdxResourceUtil.getLayoutId(mContext, "list_item_zszxgedit"),
				null, cols, ids, 0);

		mDslv = (DragSortListView) mLayout.findViewById(android.R.id.list);

		mDslv.setDivider(new ColorDrawable(myApp.GetTdxColorSetV2()
				.GetGridColor("DivideColor")));
		mDslv.setDividerHeight(1);
		mDslv.setAdapter(madapter);
		mDslv.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor(
				"BackColor"));
		mDslv.setFadingEdgeLength(0);

		InitHead();
	}

	/**
	 * Gives the header's image and its three text views the grid-head background colour, and gives
	 * the three text views the grid-head text colour. Each view is found in the inflated layout by
	 * resource name.
	 */
	public void InitHead() {
		LinearLayout Ly_Head = (LinearLayout) mLayout
				.findViewById(tdxResourceUtil.getId(mContext, "head"));
		Ly_Head.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"BackColor"));
		ImageView image = (ImageView) mLayout.findViewById(tdxResourceUtil
				.getId(mContext, "click_remove"));
		TextView textA = (TextView) mLayout.findViewById(tdxResourceUtil.getId(
				mContext, "zqmc"));
		TextView textB = (TextView) mLayout.findViewById(tdxResourceUtil.getId(
				mContext, "zd"));
		TextView textC = (TextView) mLayout.findViewById(tdxResourceUtil.getId(
				mContext, "px"));

		image.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"BackColor"));
		textA.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"BackColor"));
		textB.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"BackColor"));
		textC.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"BackColor"));

		textA.setTextColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"TxtColor"));
		textB.setTextColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"TxtColor"));
		textC.setTextColor(myApp.GetTdxColorSetV2().GetGridHeadColor(
				"TxtColor"));
	}

	// 加载系统颜色
	protected void LoadXtColorSet() {
		// These values replace the field defaults with the app's grid colour settings.
		mBkgColor = myApp.GetTdxColorSetV2().GetGridColor("BackColor");
		mFgxColor = myApp.GetTdxColorSetV2().GetGridColor("DivideColor");
		mGpdmColor = myApp.GetTdxColorSetV2().GetGridColor("CodeColor");
		mGpmcColor = myApp.GetTdxColorSetV2().GetGridColor("NameColor");
	}

	// 加载系统字体和行间距
	protected void LoadXtFontAndEdgeSet() {
		mfZqdmTxtSize = myApp.GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqmc");
		mFont_Zqdm = myApp.GetFontAndEdgeSet("FONT_ZSZXGEDIT_Zqdm");
	}

	// 获取生成视图
	public View GetShowView() {
		return mLayout;
	}

	// 设置自选股
	public void SetZxgInfo(int nNum, String szJson) {
		try {
			// removeAll on the list itself empties it, just as clear would.
			mListZxg.removeAll(mListZxg);
			mMapZxginfo.clear();

			// The cursor has columns _id and RowNo; 12 is only the starting capacity, and the
			// cursor grows as rows are added.
			MatrixCursor mCursor = new MatrixCursor(new String[] { "_id",
					"RowNo" }, 12);

			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			for (int i = 0; i < nZxgNum; i++) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);
				ZxgEditInfo aZxgInfo = new ZxgEditInfo();
				// nNo and cursor row i both equal the list index, so cursor positions start as 0,
				// 1, 2 and so on, which is the baseline IsZxgEdited compares against.
				aZxgInfo.nNo = i;
				aZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				aZxgInfo.szZqdm = theZxgInfoArray.getString(1);

				mListZxg.add(aZxgInfo);
				// If a setcode and code pair appears twice, the list keeps both entries but the
				// map keeps only the later object, so both rows show that later object's name.
				mMapZxginfo.put(aZxgInfo.GetHashKey(), aZxgInfo);

				mCursor.newRow().add(i).add("" + i);
			}
			madapter.changeCursor(mCursor);
			madapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			// Rows added before the bad element are dropped as well, and an empty cursor replaces
			// the old one, so a partial list is never shown.
			mListZxg.clear();
			mMapZxginfo.clear();
			madapter.changeCursor(new MatrixCursor(new String[] { "_id", "RowNo" }));
			madapter.notifyDataSetChanged();
		}
	}

	// 设置自选股名称
	public void SetZxgData(int nNum, String szJson) {
		try {
			JSONArray theJsonArray = new JSONArray(szJson);
			int nZxgNum = theJsonArray.length();
			for (int i = nZxgNum - 1; i >= 0; i--) {
				JSONArray theZxgInfoArray = theJsonArray.getJSONArray(i);

				ZxgEditInfo tmpZxgInfo = new ZxgEditInfo();
				tmpZxgInfo.nSetCode = theZxgInfoArray.getInt(0);
				tmpZxgInfo.szZqdm = theZxgInfoArray.getString(1);

				ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
				if(theZxgInfo != null){
					theZxgInfo.szZqmc = theZxgInfoArray.getString(2);
				}	
				
			}
			madapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 判断自选股是否已经编辑
	public boolean IsZxgEdited() {
		// getCursorPositions gives the original index for each shown row. For example, [0, 2, 1]
		// returns true because position 1 holds 2, and [0, 1] out of 3 loaded rows returns true
		// because one row was dropped.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nReusltNum = list.size();
		int nInitNum = mListZxg.size();

		if (nInitNum > nReusltNum) {
			return true;
		}

		for (int i = 0; i < nReusltNum; i++) {
			if (list.get(i) != i) {
				return true;
			}
		}
		return false;
	}

	// 获取自选股编辑结果
	public String GetResult() {
		// For example, with loaded rows [[1,"600000"],[0,"000001"]] and positions [1, 0], the
		// result is [["0","000001"],["1","600000"]]. Setcodes are written as quoted strings.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int nResultNum = list.size();

		// 如果证券数量为0 则返回空数组
		if (nResultNum == 0) {
			return "[]";
		}

		// 拼接自选股编辑结果
		String szReult = "[";
		for (int i = 0; i < nResultNum; i++) {
			int nRealNo = list.get(i);
			// nRealNo can index mListZxg directly because cursor row i was built from list entry
			// i.
			ZxgEditInfo aZxgInfo = mListZxg.get(nRealNo);
			szReult += ("[\"" + aZxgInfo.nSetCode + "\",\"" + aZxgInfo.szZqdm + "\"]");
			if (i < (nResultNum - 1)) {
				szReult += ",";
			}

		}
		szReult += "]";

		return szReult;
	}

	/**
	 * An inner class, so it reads the outer colour and size fields and mDslv directly.
	 */
	private class tdxZsZxgEditAdapter extends SimpleDragSortCursorAdapter {
		private Context		mContext;

		public tdxZsZxgEditAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			mContext = context;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// The delete and drag icons are set only on newly created views; recycled views keep
			// the icons they already have.
			if (v == null) {
				v = super.getView(position, convertView, parent);
				ImageView Img = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
				Img.setImageDrawable(myApp.GetResDrawable("delete_x"));
				Img.setBackgroundColor(mBkgColor);

				ImageView Img1 = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "drag_handle"));
				Img1.setImageDrawable(myApp.GetResDrawable("drag"));
				Img1.setBackgroundColor(mBkgColor);
			}

			ArrayList<Integer> list = getCursorPositions();
			final int nRealPos = list.get(position);

			TextView txtZqmc=(TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqmc"));
			TextView txtZqdm=(TextView) v.findViewById(tdxResourceUtil.getId(mContext, "zqdm"));
			

			txtZqmc.setBackgroundColor(mBkgColor);
			txtZqmc.setTextColor(mGpmcColor);
			txtZqmc.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			txtZqmc.setTextSize(myApp.GetFontSize1080_JZ(mfZqdmTxtSize));
			txtZqmc.setSingleLine();

			txtZqdm.setBackgroundColor(mBkgColor);
			txtZqdm.setTextColor(mGpdmColor);
			txtZqdm.setGravity(Gravity.TOP | Gravity.LEFT);
			txtZqdm.setTextSize(myApp.GetFontSize1080_JZ(mFont_Zqdm));

			// 设置证券名称,名称越长字号越小
			int nTmpRealPos = nRealPos;
			// A position past the end of the list is clamped to the last index.
			if(nRealPos >= mListZxg.size()){
				nTmpRealPos = mListZxg.size() - 1;
			}
			ZxgEditInfo tmpZxgInfo = mListZxg.get(nTmpRealPos);
			// The entry is looked up through the map because SetZxgData writes names on the map's
			// objects.
			ZxgEditInfo theZxgInfo = mMapZxginfo.get(tmpZxgInfo.GetHashKey());
			
			// Names of up to 4 units keep the size set above. Longer names scale the base size by
			// 0.86, 0.75, 0.65 or 0.55 for lengths 5, 6, 7 and above 7; for example, a base of 40
			// with a 6-unit name gives 30 before GetFontSize1080 and GetTdxSize are applied.
			int nNameLen = myApp.GetSpaceStringLen(theZxgInfo.szZqmc);
			if (5 == nNameLen) {
				txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(mfZqdmTxtSize * 0.86f)));
			} else if (6 == nNameLen) {
				txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(mfZqdmTxtSize * 0.75f)));
			} else if (7 == nNameLen) {
				txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(mfZqdmTxtSize * 0.65f)));
			} else if (7 < nNameLen) {
				txtZqmc.setTextSize(GetTdxSize(myApp.GetFontSize1080(mfZqdmTxtSize * 0.55f)));
			}

			txtZqmc.setText(theZxgInfo.szZqmc);
			txtZqdm.setText(theZxgInfo.szZqdm);

			ImageView ImgtZd = (ImageView) v.findViewById(tdxResourceUtil.getId(mContext, "zd"));
			ImgtZd.setBackgroundColor(mBkgColor);
			// Only the first shown row gets the zd_top icon.
			if (position == 0) {
				ImgtZd.setImageResource(tdxResourceUtil.getDrawableId(mContext, "zd_top"));
			} else {
				ImgtZd.setImageResource(tdxResourceUtil.getDrawableId(mContext, "zd"));
			}

			// A new listener is attached on every bind, so it always moves the row's current
			// position to the top.
			ImgtZd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDslv.moveItem(position, 0);
				}
			});

			v.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor(
					"BackColor"));
			return v;
		}
	}

	/**
	 * Divides by scaledDensity, because setTextSize(float) takes sp units; for example, 60 px with
	 * a scaledDensity of 3 gives 20.
	 */
	public float GetTdxSize(float size) {
		DisplayMetrics dm;
		dm = mContext.getResources().getDisplayMetrics();
		float value = dm.scaledDensity;
		return size / value * 1.f;
	}

	// 自选股信息类
	private class ZxgEditInfo {
		public int nNo = 0;
		public int nSetCode = 0;
		public String szZqdm = "";

		public String szZqmc = "";

		/**
		 * Joins the setcode and the code with no separator; for example, setcode 1 and code 600000
		 * give "1600000".
		 */
		public String GetHashKey() {
			return nSetCode + szZqdm;
		}
	}
}

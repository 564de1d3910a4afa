/*
 * Builds a fixed, non-scrolling table as a vertical LinearLayout. It has a header row from the
 * strings given to SetHeadInfo, then one row per inner array of the JSONArray given to
 * SetFixListCont. Style setters only store values, and nothing changes on screen until initView
 * rebuilds every child view. SetHeadInfo runs that rebuild at once unless told not to, and
 * SetFixListCont posts it to the App handler about 10 ms later. The listener hears
 * onFixListDataChange after each rebuild that has at least one column, and onFixListClick with the
 * data-row index when a plain cell is tapped.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxFixList {
	//行表数据结构定义
	private class tdxFixListRow{
		public ArrayList<String> mListRow = new ArrayList<String>();
	}
	private Context mContext;
	protected App myApp = null;
	private int mCellHeight = 0;
	/**
	 * These four font sizes are static, so a Set...TxtSize call on one table changes the size
	 * every table uses on its next rebuild; initView converts them through App.GetFontSize1080 or
	 * GetFontSize1080_ASCII.
	 */
	private static float mFont_ListHeadTxt = 40;     //表头标题字号
	private static float mFont_Zqmc        = 50;     //证券名称字号
	private static float mFont_zqdm        = 30;     //证券代码字号
	private static float mFont_ListTxt     = 45;     //列表普通文本字号
	private int CLR_ROWBKG = Color.WHITE;
	private int CLR_HEADTXT = Color.rgb(98, 98, 98);
	private int mListTextColor = Color.rgb(98, 98, 98);
	private int mListHeadHeight = 0;
	private int mHeadBkgColor = Color.WHITE;
	/**
	 * Painted as each row's own background, so it shows wherever the row's cells and their margins
	 * leave the row uncovered.
	 */
	private int mListFgxColor = Color.rgb(230, 230, 230);
	private int mListBkgColor = Color.WHITE;
	private int mSubTextColor = Color.rgb(124, 124, 124);
	//表头描述
	private ArrayList<String> mListHeadInfo;
	/**
	 * Filled by SetFixListCont; entry k becomes display row k + 1 because row 0 is the header.
	 */
	public ArrayList<tdxFixListRow> mListCont;
	private LinearLayout mLayout;
	public tdxFixList(Context context){
		myApp = (App) context.getApplicationContext();
		mContext = context;
		mListBkgColor = ((App) context.getApplicationContext()).GetTdxColorSetV2().GetXgrlColor("BackColor");
		mListFgxColor = ((App) context.getApplicationContext()).GetTdxColorSetV2().GetXgrlColor("DivideColor");
		mListCont = new ArrayList<tdxFixListRow>();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundColor(mListBkgColor);
		// Row height scales a base of 57.5 by the App's vertical rate, and the header takes 60% of
		// it; a rate of 2.0 gives 115 and 69 pixels.
		mCellHeight = (int)(57.5*((App) context.getApplicationContext()).GetVRate());
		mListHeadHeight = (int)(mCellHeight*0.6);
		mListHeadInfo = new ArrayList<String>();
	}
	public View GetShowView(){
		return mLayout;
	}
	/***************************************************************************
	 * 设置列表表头高度、背景色
	 */
	public void SetHeadHeight(int nHeight){
		mListHeadHeight = nHeight;
	}
	public void SetHeadBkgColor(int nColor){
		mHeadBkgColor = nColor;
	}
	/***************************************************************************
	 * 设置列表表头文字颜色
	 */
	public void SetHeadTextColor(int nColor){
		CLR_HEADTXT = nColor;
	}
	/***************************************************************************
	 * 设置列表行背景色
	 */
	public void SetRowBkg(int nColor){
		CLR_ROWBKG = nColor;
	}
	/***************************************************************************
	 * 设置列表普通文字颜色
	 */
	public void SetRowTextColor(int nColor){
		mListTextColor = nColor;
	}
	/***************************************************************************
	 * 设置列表分割线颜色
	 */
	public void SetFgxColor(int nColor){
		mListFgxColor = nColor;
	}
	/***************************************************************************
	 * 设置表格背景颜色
	 */
	public void SetListBkgColor(int nColor){
		mListBkgColor = nColor;
	}
	/***************************************************************************
	 * 设置列表辅色 用于小字代码辅色
	 */
	public void SetSubTextColor(int nColor){
		mSubTextColor = nColor;
	}
	/***************************************************************************
	 * 设置行高 
	 */
	public void SetRowHeight(int nHeight){
		// Changing the row height later leaves the header height as it is, since that was derived
		// from the row height only once, in the constructor.
		mCellHeight = nHeight;
	}
	/*****************************************************************************
	 * 设置列表字号
	 * fsize：原始字号（1080w显示）
	 */
	public void SetListHeadTxtSize(float fsize){
		mFont_ListHeadTxt = fsize;
	}
	public void SetZqmcTxtSize(float fsize){
		mFont_Zqmc = fsize;
	}
	public void SetZqdmTxtSize(float fSize){
		mFont_zqdm = fSize;
	}
	public void SetListTxtSize(float fsize){
		mFont_ListTxt = fsize;
	}
	/**
	 * Rebuilds the whole table from mListHeadInfo and mListCont and discards every previous child
	 * view. The column count comes only from the header, so data cells past it are dropped and
	 * missing ones show empty.
	 */
	private void initView(){
		float fTextSize = myApp.GetFontSize1080_ASCII(mFont_ListTxt);
		mLayout.setGravity(Gravity.CENTER);
		// Because clearing comes before the column check, an empty header leaves an empty layout,
		// and the early return then skips the data-change callback.
		mLayout.removeAllViews();
		mLayout.setBackgroundColor(mListBkgColor);
		//开始显示列表内容
		int nRowNum = mListCont.size() + 1;
		int nColNum = mListHeadInfo.size();
		if(nColNum == 0) return;
		//添加单一行标题
		int nOffset = (int) (15*((App)mContext.getApplicationContext()).GetHRate());
		// Columns share the screen width less an offset on each side, plus one pixel; with width
		// 1080, a horizontal rate of 1 (offset 15) and 3 columns this is (1080 - 30) / 3 + 1 =
		// 351.
		int nColWidth = ((((App)mContext.getApplicationContext()).GetWidth()) - nOffset*2)/nColNum + 1;
		//行分割线布局
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mCellHeight);
		LP_Row.setMargins(nOffset, 0, nOffset, (int)(2*((App)mContext.getApplicationContext()).GetVRate()));
		//表头分割线布局
		LinearLayout.LayoutParams LP_HeadRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mListHeadHeight);
		LP_HeadRow.setMargins(nOffset, 0, nOffset, (int)(2*((App)mContext.getApplicationContext()).GetVRate()));
		//证券名称布局
		LinearLayout.LayoutParams LP_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mCellHeight*0.6f));
		//证券代码布局
		LinearLayout.LayoutParams LP_Code = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The negative top margin pulls the code line up toward the name line in the two-line
		// first cell.
		LP_Code.topMargin = (int) (-2*((App)mContext.getApplicationContext()).GetVRate());
		for (int i = 0;i < nRowNum;i++){
			LinearLayout LayoutRow = new LinearLayout(mContext);
			LayoutRow.setGravity(Gravity.CENTER);
			LayoutRow.setBackgroundColor(mListFgxColor);
			if(i == 0){//表头行
				for(int j = 0;j < nColNum;j++){
					LinearLayout.LayoutParams LP_HeadCell = new LinearLayout.LayoutParams(nColWidth, mListHeadHeight);
					LP_HeadCell.setMargins(0, 0, 0, 1);
					tdxTextView aTxt = new tdxTextView(mContext, tdxTextView.NO_PADDING);
					aTxt.setTextSize(myApp.GetFontSize1080_ASCII(mFont_ListHeadTxt));
					// The first column keeps nColWidth, the last stretches with MATCH_PARENT over
					// the width left, and middle columns are nColWidth less
					// GetValueByVRate(10.0f); data rows repeat the same rule so the columns line
					// up.
					if(j == 0){
						//名称列左对齐  
						aTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					}else if(j == nColNum - 1){
						//最后一列右对齐
						LP_HeadCell.width = LinearLayout.LayoutParams.MATCH_PARENT;
						aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					}else{
						//中间列右对齐，但右内缩 
						LP_HeadCell.width = LP_HeadCell.width - myApp.GetValueByVRate(10.0f);
						aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					}
					aTxt.setText(mListHeadInfo.get(j));
					aTxt.setTextColor(CLR_HEADTXT);
					aTxt.setBackgroundColor(mHeadBkgColor);
					LayoutRow.addView(aTxt,LP_HeadCell);  
				}
				mLayout.addView(LayoutRow, LP_HeadRow);
			}else{//非表头行
				// Display row i maps to data row i - 1.
				tdxFixListRow aRowInfo = mListCont.get(i - 1);
				for(int j = 0;j < nColNum;j++){
					LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(nColWidth, mCellHeight);
					// Cells in every data row but the last get a 1-pixel bottom margin.
					if(i != nRowNum - 1){
						LP_Cell.setMargins(0, 0, 0, 1);
					}
					//获取内容
					String strTxt = j < aRowInfo.mListRow.size() ? aRowInfo.mListRow.get(j) : "";
					String[] strTxtArray;
					// Only the first column is split, and only when the text splits on CR LF into
					// exactly two parts, such as a name then a code. One part, or three or more,
					// falls back to the plain cell, which keeps the raw text because setSingleLine
					// is false.
					if((j == 0) && (strTxt.contains("\r\n")) && (strTxtArray = strTxt.split("\r\n")).length == 2){
						//特殊处理两行显示-通常居左居中对齐
						LinearLayout FirstColLayout = new LinearLayout(mContext);
						FirstColLayout.setBackgroundColor(CLR_ROWBKG);
						FirstColLayout.setOrientation(LinearLayout.VERTICAL);
						tdxTextView aTxtName = new tdxTextView(mContext, tdxTextView.NO_PADDING);
						tdxTextView aTxtCode = new tdxTextView(mContext, tdxTextView.NO_PADDING);
						aTxtName.setTextSize(myApp.GetFontSize1080(mFont_Zqmc));
						aTxtName.setText(strTxtArray[0]);
						aTxtName.setTextColor(mListTextColor);
						//名称居左靠底对齐
						aTxtName.setGravity(Gravity.LEFT | Gravity.BOTTOM);
						aTxtCode.setText(strTxtArray[1]);
						aTxtCode.setTextSize(myApp.GetFontSize1080_ASCII(mFont_zqdm));
						aTxtCode.setGravity(Gravity.LEFT | Gravity.TOP);
						aTxtCode.setTextColor(mSubTextColor);
						FirstColLayout.addView(aTxtName,LP_Name);
						FirstColLayout.addView(aTxtCode,LP_Code);
						// The two-line cell gets no click listener, so taps on it do not reach
						// onFixListClick.
						LayoutRow.addView(FirstColLayout,LP_Cell);  
					}else{//其他内容
						tdxTextView aTxt = new tdxTextView(mContext, tdxTextView.NO_PADDING);
						aTxt.setSingleLine(false);
						aTxt.setBackgroundColor(CLR_ROWBKG);
						aTxt.SetCommboxFlag(true);
						// The tag carries the data-row index for the click handler; a tap on the
						// third data row reports 2.
						aTxt.setTag(i - 1);
						aTxt.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer No = (Integer) v.getTag();
								//回调到设置界面
								if (mDataChangeListtener != null) {
									mDataChangeListtener.onFixListClick(No);
								}
							}
						});

						if(j == 0){
							//名称列左对齐  
							aTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						}else if(j == nColNum - 1){
							//最后一列右对齐
							LP_Cell.width = LinearLayout.LayoutParams.MATCH_PARENT;
							aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						}else{
							//中间列右对齐，但右内缩 
							LP_Cell.width = LP_Cell.width - myApp.GetValueByVRate(10.0f);
							aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						}
						aTxt.setTextSize(fTextSize);
						aTxt.setText(strTxt);
						aTxt.setTextColor(mListTextColor);
						LayoutRow.addView(aTxt,LP_Cell);
					}
				}
				mLayout.addView(LayoutRow, LP_Row);
			}
		}
		//回调到列表数据改变函数内
		if (mDataChangeListtener != null) {
			mDataChangeListtener.onFixListDataChange();
		}
	}
	//重新设置表头
	public void SetHeadInfo(String[] szListHead,boolean bInitView){
		// An empty array is ignored and the old header stays; otherwise the header is replaced
		// entirely.
		if(szListHead.length == 0) return;
		mListHeadInfo.clear();
		for(int i = 0;i < szListHead.length;i++){
			mListHeadInfo.add(szListHead[i]);
		}
		// Passing false lets a caller set the header and then load content, getting one rebuild
		// from SetFixListCont instead of two.
		if(bInitView){
			initView();
		}
	}
	public void SetHeadInfo(String[] szListHead){
		SetHeadInfo(szListHead,true);
	}
	//重新设置列表内容
	public void SetFixListCont(JSONArray theJson) {
		// A null array changes nothing and schedules no rebuild.
		if (theJson != null){
			mListCont.clear();
			int nSize = theJson.length();
			for(int i = 0;i < nSize;i++){
				// An element that is not an array is logged and skipped, so later rows shift up
				// and click indices count only the rows kept.
				try {
					JSONArray aChildJson = theJson.getJSONArray(i);
					int nChildSize = aChildJson.length();
					tdxFixListRow aListRow = new tdxFixListRow();
					for (int j = 0;j < nChildSize;j++){
						aListRow.mListRow.add(aChildJson.getString(j));
					}
					mListCont.add(aListRow);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The rebuild is posted to the App handler with a 10 ms delay instead of running here,
			// so it happens on that handler's thread after this call returns.
			myApp.GetHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					initView();
				}
			}, 10);
		}
	}
	/*******************************************************************************
	 * 数据改变事件
	 */
	private OnDataChangeListener mDataChangeListtener;
	/**
	 * Only one listener is kept; a new call replaces it, and null turns off both callbacks.
	 */
	public void SetDataChangeListener(OnDataChangeListener l){
		mDataChangeListtener = l;
	}
	//数据改变监听器 - onFixListDataChange 列表数据改变时触发 ; onFixListClick具体行被点击时触发;
	public interface OnDataChangeListener{
		void onFixListDataChange();
		void onFixListClick(int nNo);
	}
}

/*
 * Shows a scrolling list of JSON rows for one security, with four text cells per row, in one of
 * two modes. SetZqInfo stores setcode, code and name and calls ReqTick, which sends JAMSG_GETTICK
 * out through OnCtrlNotify. The answer comes back into onNotify as JAMSG_SETTICK, and SetTick
 * appends the parsed rows and refreshes ChoiceListAdapter, which lays out the cells. SetFullTick,
 * SetViewHP and SetRect should run before InitControl, because InitControl reads the flags to
 * decide whether to add the "more" button and to size the request, and getView reads the size on
 * every row.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UITickView extends baseContrlView{
	/**
	 * Row counts that ReqTick asks for: FULL_TICK in full mode and GGPK_TICK in compact mode.
	 */
	public static final int FULL_TICK = 1000;
    public static final int GGPK_TICK = 9;
	/**
	 * JAMSG_GETTICK is sent out by ReqTick; JAMSG_SETTICK and JAMSG_CLEAR are handled in onNotify.
	 */
	public static final int JAMSG_GETTICK   = 0x00000001;//获取行情
	public static final int JAMSG_SETTICK   = 0x00000002;//设置行情
	public static final int JAMSG_CLEAR     = 0x00000003;//清空行情
	private RelativeLayout mShowLayout = null;

	public interface  OnTickClickListener{
		void OnClick(int nPos);
	}

	private String mszCode   = "";
	private String mszName   = "";
	private int mSetcode   = 0;

	private int  mWidth = 0;
	private int  mHeight = 0;
	/**
	 * Height of the "more" button, scaled from 26; in compact mode it is also taken off mHeight.
	 */
	private int  mMoreHeight = 0;
	/**
	 * When true, rows ignore clicks and the "more" button is never added; when false, the compact
	 * layout and click handling apply.
	 */
	private boolean mbFullTick = true;
	/**
	 * Only matters in compact mode: it keeps the "more" button out, stops a last-row click from
	 * opening the full view, and keeps the 28 font size.
	 */
	private boolean mbViewHP = false;
	/**
	 * Each element is an object whose keys "0" to "3" fill the four cells and whose optional "C"
	 * colours cell 1; SetTick appends to it and JAMSG_CLEAR replaces it.
	 */
	private JSONArray   mTickJsArray = null; //分笔数据
	private ListView mListView = null;
	/**
	 * Set by ReqTick and cleared by SetTick, so it is true while a request is outstanding.
	 */
	private boolean  mbLock = false;
	private tdxZdyTextView mBtnMore = null;

	private ChoiceListAdapter mChoiceListAdapter = null;
	private OnTickClickListener mOnTickClickListener = null;

	public UITickView(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileTickV2";
		mTickJsArray = new JSONArray();
		mWidth = myApp.GetWidth();
		mMoreHeight = myApp.GetValueByVRate(26);
	}

	public  int  InitControl(int nCtrlID,int	aNativeParentViewPtr,Handler	ahandler,Context context,UIViewBase aViewBase){
		super.InitControl(nCtrlID,aNativeParentViewPtr,ahandler,context,aViewBase);
		mShowLayout = new RelativeLayout(context);
		mShowLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));

		mBtnMore = new tdxZdyTextView(mContext);
		mBtnMore.setTextAlign(4352);
		mBtnMore.SetCommboxFlag(true);
		mBtnMore.setText(myApp.ConvertJT2FT("查看更多明细"));
		mBtnMore.setTextSize(myApp.GetFontSize1080_ASCII(28));
		mBtnMore.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor"));
		mBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OpenFullTick();
			}
		});


		mChoiceListAdapter = new ChoiceListAdapter();
		mListView = new ListView(context);
		mListView.setAdapter(mChoiceListAdapter);
		mListView.setFadingEdgeLength(0);
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!mbFullTick){  //简版的情况下
					// A position at or past the last index opens the full view unless mbViewHP is
					// set. With 9 rows, position 8 opens the full view and positions 0 to 7 go to
					// the listener.
					if(mTickJsArray.length()-1 <= position && !mbViewHP){  //打开全文
						OpenFullTick();
					}else if (mOnTickClickListener != null){
						mOnTickClickListener.OnClick(position);
					}
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (!mbLock){
					if (view.getFirstVisiblePosition() == 0) {
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// The button is pinned to the bottom and the list runs from the top down to the button, so
		// the rows never sit under the button.
		RelativeLayout.LayoutParams  lp_more = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,mMoreHeight);
		RelativeLayout.LayoutParams  lp_list = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		mBtnMore.setLayoutParams(lp_more);
		mListView.setLayoutParams(lp_list);

		lp_more.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp_list.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp_list.addRule(RelativeLayout.ABOVE,mBtnMore.getId());

		mShowLayout.addView(mListView,lp_list);

		// Compact mode without mbViewHP reserves the button's height. For example, an mHeight of
		// 360 with an mMoreHeight of 26 leaves 334, so getView gives each row 334/9 = 37.
		if (!mbFullTick && !mbViewHP){
			mHeight -= mMoreHeight;
			mShowLayout.addView(mBtnMore,lp_more);
		}
        // The request uses whatever code and setcode are stored at this point.
        ReqTick();
		return 0;
	}

	@Override
	public View GetAddView(){
		return mShowLayout;
	}

	@Override
	public boolean IsInShow(){
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setVisibility(int visibility){
		super.setVisibility(visibility);
		if(mShowLayout!=null) {
			mShowLayout.setVisibility(visibility);
		}
	}

	//打开完整分笔界面
	public void OpenFullTick() {
		JSONObject jsZqInfo = new JSONObject();
		try {
			jsZqInfo.put("ZQCODE",mszCode);
			jsZqInfo.put("ZQNAME",mszName);
			jsZqInfo.put("ZQSETCODE",mSetcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle aData = new Bundle();
		aData.putString("zqinfo",jsZqInfo.toString());
		myApp.OpenMainView(620756992,2,aData);
	}

	/**
	 * Parameter slots: 0 is the setcode, 1 the code, 2 the name and 3 the row count (1000 in full
	 * mode, 9 in compact mode).
	 */
	private void ReqTick() { // 请求分笔数据
		if (mszCode != null) {
			mbLock = true;
			int nReqNum= FULL_TICK;
			if (!mbFullTick) {//简版
				nReqNum = GGPK_TICK;
			}
			tdxParam param = new tdxParam();
			param.setTdxParam(0,0,mSetcode+"");
			param.setTdxParam(1,3,mszCode);
			param.setTdxParam(2,3, mszName);
			param.setTdxParam(3, 0,nReqNum + "");
			OnCtrlNotify(JAMSG_GETTICK,param);
		}
	}

	//消息响应
	public int onNotify(int nMsgID,tdxParam param,int nCtrlPtr){
		switch (nMsgID){
			case UITickView.JAMSG_SETTICK:
				SetTick(param);
				break;
			case UITickView.JAMSG_CLEAR: //清空
				mTickJsArray = new JSONArray();
				if (mChoiceListAdapter != null){
					mChoiceListAdapter.notifyDataSetChanged();
				}
				break;
			default:break;
		}
		return super.onNotify(nMsgID,param,nCtrlPtr);
	}

	/**
	 * The JSON array comes from parameter slot 1. Rows are appended rather than replaced, so
	 * repeated answers pile up until JAMSG_CLEAR. If parsing fails, the stored rows are dropped.
	 */
	public void SetTick(tdxParam param){
		mbLock = false;
		String szJsonParam = param.getParamByNo(1);
		try {
			JSONArray newJsArr = new JSONArray(szJsonParam);
			for (int i =0; i < newJsArr.length(); i ++){
				mTickJsArray.put(newJsArr.get(i));
			}
			mChoiceListAdapter.notifyDataSetChanged();
			mListView.setSelection(mTickJsArray.length());
		} catch (JSONException e) {
			e.printStackTrace();
			mTickJsArray = new JSONArray();
		}
	}

	//隐藏查看更多
	public void HideBtnMore(){
		if (mBtnMore != null){
			mBtnMore.setVisibility(View.GONE);
		}
		if(mChoiceListAdapter != null){
			mChoiceListAdapter.notifyDataSetChanged();
		}
	}

	public void SetFullTick(boolean bFull){//默认为true
		mbFullTick = bFull;
	}

	public void SetViewHP(boolean bViewHP){//默认为false
		mbViewHP = bViewHP;
	}

	/**
	 * Negative sizes become 0. mWidth drives the column widths and mHeight drives the row height
	 * in compact mode.
	 */
	public void SetRect(int width,int height){
		mWidth = width < 0 ? 0: width;
		mHeight = height >= 0 ? height:0;
	}

	/**
	 * A null code or name becomes an empty string, and a request is sent at once.
	 */
	public void SetZqInfo(int setcode,String code,String name){//输入setcode,code,name显示界面
		mSetcode = setcode;
		mszCode = code == null?"":code;
		mszName = name == null?"":name;
		ReqTick();
	}

	public void SetOnTickClickListener(OnTickClickListener l){
		mOnTickClickListener = l;
	}

	//分笔列表
	private class ChoiceListAdapter extends BaseAdapter {
		public ChoiceListAdapter() {
		}

		@Override
		public int getCount() {
			return mTickJsArray !=null?mTickJsArray.length() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JSONObject jsInfo = null;
			try {
				// Each element is read as a string and parsed again. If that fails, jsInfo stays
				// null and the cells get no new text.
				jsInfo = new JSONObject(mTickJsArray.getString(position));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LinearLayout layout;
			if (convertView != null){
				layout = (LinearLayout)convertView;
			}else {
				layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
			}

			int nHeight = myApp.GetValueByVRate(33);
			float fTextSize = myApp.GetFontSize1080_ASCII(28);
			// Full-mode widths are 20%, 25%, 25% and 20% of mWidth; for mWidth 1000 that gives
			// 200, 250, 250 and 200.
			int[] nRatio = {(int) (0.2 * mWidth),(int) (0.25 * mWidth),(int) (0.25 * mWidth),(int) (0.2 * mWidth)};
			int[] nAlign = {16, 16, 16, 16};

			if (!mbFullTick){
				nAlign[0] = 1;
				// The row height is a ninth of mHeight, which matches the GGPK_TICK row count.
				nHeight = mHeight / 9;
				if (!mbViewHP){
					fTextSize = myApp.GetFontSize1080_ASCII(25);
				}

				// When IsZs is true, three columns show: 230 and 370 for mWidth 1000, the third
				// fills the rest, and the fourth has width 0. Otherwise the widths are 220, 300,
				// 300 and the fourth fills the rest.
				if (tdxStaticFuns.IsZs(mszCode,mSetcode)){
					nRatio[0] = (int)(0.23 * mWidth);
					nRatio[1] = (int)(0.37 * mWidth);
					nRatio[2] = LinearLayout.LayoutParams.MATCH_PARENT;
					nRatio[3] = 0;
				}else {
					nRatio[0] = (int) (0.22 * mWidth);
					nRatio[1] = (int) (0.3 * mWidth);
					nRatio[2] = (int) (0.3 * mWidth);
					nRatio[3] = LinearLayout.LayoutParams.MATCH_PARENT;
				}
			}else {
				// In full mode with IsZs true, the widths become 200, 350, 350 and 0, which hides
				// the fourth cell.
				if (tdxStaticFuns.IsZs(mszCode,mSetcode)){
					nRatio[0] = (int)(0.2 * mWidth);
					nRatio[1] = (int)(0.35 * mWidth);
					nRatio[2] = (int)(0.35 * mWidth);
					nRatio[3] = 0;
				}
			}

			LinearLayout.LayoutParams LP_0 = new LinearLayout.LayoutParams(nRatio[0],nHeight);
			LinearLayout.LayoutParams LP_1 = new LinearLayout.LayoutParams(nRatio[1],nHeight);
			LinearLayout.LayoutParams LP_2 = new LinearLayout.LayoutParams(nRatio[2],nHeight);
			LinearLayout.LayoutParams LP_3 = new LinearLayout.LayoutParams(nRatio[3],nHeight);
			tdxZdyTextView[]  textArr = new tdxZdyTextView[4];

			for (int i = 0; i < 4; i ++){
				// Cells of a recycled row are reused. The text size and padding are set only when
				// a cell is first created.
				tdxZdyTextView  text = (tdxZdyTextView)layout.getChildAt(i);
				if (text == null) {
					text  = new tdxZdyTextView(mContext);
					text.SetCommboxFlag(true);
					text.setTextSize(fTextSize);
					text.SetPadding(0,0);
				}
				text.setTag(position);
				text.setTextAlign(nAlign[i] | 0x100);
				text.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("Level"));
				// Cell i shows the value under key "i". Cell 1 takes its colour from "C", or the
				// Level colour if "C" is absent. Cell 3 turns Up for "B" and Down for "S".
				if (jsInfo != null && jsInfo.length() != 0) {
					text.setText(myApp.ConvertJT2FT(jsInfo.optString(i+"","")));
					if (i == 1){
						text.setTextColor(jsInfo.optInt("C",myApp.GetTdxColorSetV2().GetGGKColor("Level")));
					}else if (i == 3 ){
						if (jsInfo.optString(i+"","").equals("B")){
							text.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("Up"));
						}else if (jsInfo.optString(i+"","").equals("S")){
							text.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("Down"));
						}
					}
				}
				textArr[i] = text;
			}
			layout.setId(position);
			// All four cells are removed and added back with fresh LayoutParams, so recycled rows
			// pick up the current widths and height.
			layout.removeAllViews();

			layout.addView(textArr[0],LP_0);
			layout.addView(textArr[1],LP_1);
			layout.addView(textArr[2],LP_2);
			layout.addView(textArr[3],LP_3);

			return layout;
		}
	}
}

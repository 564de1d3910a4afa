/*
 * Shows a list of constituent securities, one row each with name and code, price, volume and
 * change. SetBkZsInfo packs the block code, name, request count and sort settings into a parameter
 * set and sends it with message 1. The reply comes back through onNotify as message 2, whose JSON
 * rows are parsed into GgBkzsSubInfo records and turned into display rows for the fixed list. The
 * list is added to the layout only when the first data arrives, so the view stays empty until
 * then. Colors and sizes are loaded in the constructor and applied to the list in InitView, which
 * has to run before any data message.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxFixList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**********************************
 * 板块指数成分列表
 **********************************/
public class UIGgBkzsSubView extends UIViewBase {
	/**
	 * Message IDs passed to OnViewNotify or received in onNotify; the request uses 1, the data
	 * reply 2, and a quote refresh 3.
	 */
	private static final int JAMSG_SETSUBSCINFO = 1;
	private static final int JAMSG_SETSUBSCDATA	= 2;
	private static final int JAMSG_REFRESHVIEW = 3;

	// 列表标题项数组
	private static final String FixHEAD[] = { "名称", "现价", "总量", "涨跌" };

	private LinearLayout mLayout;
	private tdxFixList mFLSub;
	/**
	 * Parsed rows in the order they arrive; cleared and refilled on each data message.
	 */
	private ArrayList<GgBkzsSubInfo> mListgBkzsSubInfo;

	/********************************************
	 * 列表参数默认值
	 ********************************************/
	private int mListHeadBkgColor = Color.rgb(229, 242, 251);
	private float mEdge_ListHeadHeight = 39.6f;
	private float mEdge_ListRowHeight = 66.7f;

	private float mFont_ListHeadTxt = 40.0f;
	private float mFont_Zqmc = 50;
	private float mFont_zqdm = 30;
	private float mFont_ListTxt = 45.0f;

	private int CLR_ROWBKG = Color.WHITE;
	private int CLR_HEADTXT = Color.rgb(111, 111, 111);
	private int mListTextColor = Color.rgb(98, 98, 98);
	private int mListFgxColor = Color.rgb(230, 230, 230);
	private int mListBkgColor = Color.WHITE;
	private int mSubTextColor = Color.rgb(124, 124, 124);

	public UIGgBkzsSubView(Context context) {
		super(context);

		// 指定C++对应的类型
		mNativeClass = "CUIGgBkzsSubView";

		// Both loads overwrite the field defaults above, and they run before InitView, which reads
		// the loaded values.
		LoadXtColorSet();
		LoadXtFontAndEdgeSet();

		mListgBkzsSubInfo = new ArrayList<GgBkzsSubInfo>();

	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		// The loaded heights are scaled by the vertical rate and truncated. For example, 40 with a
		// rate of 1.5 becomes 60, and 39.6 with 1.5 gives 59.4, which is cut to 59.
		mEdge_ListHeadHeight = (int) (mEdge_ListHeadHeight * myApp
				.GetVRate());
		mEdge_ListRowHeight = (int) (mEdge_ListRowHeight * myApp
				.GetVRate());
		
		LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		mFLSub = new tdxFixList(context);
		mFLSub.SetHeadInfo(FixHEAD, false);
		mFLSub.SetHeadHeight((int) mEdge_ListHeadHeight);
		mFLSub.SetHeadBkgColor(mListHeadBkgColor);
		mFLSub.SetRowHeight((int) mEdge_ListRowHeight);
		mFLSub.SetRowBkg(CLR_ROWBKG);
		mFLSub.SetFgxColor(mListFgxColor);
		mFLSub.SetRowTextColor(mListTextColor);
		mFLSub.SetHeadTextColor(CLR_HEADTXT);
		mFLSub.SetSubTextColor(mSubTextColor);
		mFLSub.SetListHeadTxtSize(mFont_ListHeadTxt);
		mFLSub.SetZqmcTxtSize(mFont_Zqmc);
		mFLSub.SetZqdmTxtSize(mFont_zqdm);
		mFLSub.SetListTxtSize(mFont_ListTxt);
		// The list is only configured here; it is added to mLayout on the first data message.
		mFLSub.GetShowView().setLayoutParams(LP_List);
		
		mLayout.setBackgroundColor(mListBkgColor);
		return mLayout;
	}
	
	/*****************************
	 * 加载系统色彩
	 *****************************/
	protected void LoadXtColorSet() {
		mListHeadBkgColor = myApp.GetTdxColorSetV2().GetGridColor(
				"TitleBarBackColor");// 列表标题背景色
		mListBkgColor = myApp.GetTdxColorSetV2().GetGridColor(
				"BackColor");
		CLR_ROWBKG = myApp.GetTdxColorSetV2().GetGridColor(
				"OddRowBackColor");
		CLR_HEADTXT = myApp.GetTdxColorSetV2().GetGridColor(
				"TitleBarTextColor");
		mListTextColor = myApp.GetTdxColorSetV2().GetGridColor(
				"TxtColor");
		mListFgxColor = myApp.GetTdxColorSetV2().GetGridColor(
				"DivideColor");
		mSubTextColor = myApp.GetTdxColorSetV2().GetGridColor(
				"StockCodeColor");
	}
	
	/*****************************
	 * 加载系统ZDY字体和边距信息
	 *****************************/
	protected void LoadXtFontAndEdgeSet() {
		mEdge_ListHeadHeight = myApp
				.GetFontAndEdgeSet("EDGE_BKZSPHB_ListHeadHeight");
		mEdge_ListRowHeight = myApp
				.GetFontAndEdgeSet("EDGE_BKZSPHB_ListRowHeight");
		mFont_ListHeadTxt = myApp
				.GetFontAndEdgeSet("FONT_BKZSPHB_ListHeadText");
		mFont_Zqmc = myApp.GetFontAndEdgeSet("FONT_BKZSPHB_Zqmc");
		mFont_zqdm = myApp.GetFontAndEdgeSet("FONT_BKZSPHB_Zqdm");
		mFont_ListTxt = myApp.GetFontAndEdgeSet("FONT_BKZSPHB_ListText");
	}
	
	/**********************************************
	 * 设置板块指数信息.
	 * 
	 * @param strCode
	 *            板块代码
	 * @param strName
	 *            板块名称
	 * @param nReqNum
	 *            请求数目
	 * @param nSortType
	 *            排序类型
	 * @param nColType
	 *            排序列类型
	 * @return 无
	 **********************************************/
	public void SetBkZsInfo(String strCode,String strName,int nReqNum,int nSortType,int nColType) {
		// Slots 0 and 1 carry the code and name as strings; the three numbers are passed as
		// decimal strings in slots 2 to 4.
		tdxParam theParam = new tdxParam();
		theParam.setTdxParam(0, 3, strCode);
		theParam.setTdxParam(1, 3, strName);
		theParam.setTdxParam(2, 0, "" + nReqNum);
		theParam.setTdxParam(3, 0, "" + nSortType);
		theParam.setTdxParam(4, 0, "" + nColType);
		this.OnViewNotify(JAMSG_SETSUBSCINFO, theParam);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case JAMSG_SETSUBSCDATA:
			// Slot 1 holds a JSON array of rows, each an array of seven values: set code, security
			// code, name, previous close, change, price and volume.
			String szJsonData = param.getParamByNo(1);
			try {
				// The old rows are dropped before parsing. A row with fewer than seven values
				// throws JSONException, which aborts the whole update: the list keeps its previous
				// content, while mListgBkzsSubInfo holds only the rows parsed so far.
				mListgBkzsSubInfo.clear();
				JSONArray theJsonData = new JSONArray(szJsonData);
				int nLen = theJsonData.length();
				JSONArray theSubInfoJsonArray = new JSONArray();
				for (int i = 0; i < nLen; i++) {
					JSONArray theJsonStkInfo = theJsonData.getJSONArray(i);

					GgBkzsSubInfo theGgBkzsSubInfo = new GgBkzsSubInfo();
					int nCol = 0;
					theGgBkzsSubInfo.nSetCode = theJsonStkInfo.getInt(nCol++);
					theGgBkzsSubInfo.szZqdm = theJsonStkInfo.getString(nCol++);
					theGgBkzsSubInfo.szZqmc = theJsonStkInfo.getString(nCol++);
					theGgBkzsSubInfo.szClose = theJsonStkInfo.getString(nCol++);
					theGgBkzsSubInfo.szZdf = theJsonStkInfo.getString(nCol++);
					theGgBkzsSubInfo.szNow = theJsonStkInfo.getString(nCol++);
					theGgBkzsSubInfo.szCjl = theJsonStkInfo.getString(nCol++);

					mListgBkzsSubInfo.add(theGgBkzsSubInfo);
					// The display row reorders the fields to match FixHEAD: name with code, price,
					// volume, change.
					theSubInfoJsonArray.put(theGgBkzsSubInfo.GetJsonArray());
				}
				mFLSub.SetFixListCont(theSubInfoJsonArray);
				// 列表只需加入布局一次
				if (mFLSub.GetShowView().getParent() == null) {
					mLayout.addView(mFLSub.GetShowView());
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

		// Every message, including handled data, is passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void onHqRefresh() {//行情刷新
		super.onHqRefresh();
		this.OnViewNotify(JAMSG_REFRESHVIEW, null);
	}

	//成分股信息
	private class GgBkzsSubInfo{
		//序号
		public int nNo = 0;
		//证券名称
		public String szZqmc = "";
		//证券代码
		public String szZqdm = "";
		//SETCODE
		public int 	nSetCode = 0;
		//现价
		public String szNow = "";
		//成交量
		public String szCjl = "";
		//昨收
		public String szClose="";
		//涨幅
		public String szZdf = "";

		// 数据转成Json格式
		public JSONArray GetJsonArray() {
			JSONArray theJsonArray = new JSONArray();
			// Name and code share the first cell, separated by a CR LF line break.
			theJsonArray.put(szZqmc+"\r\n"+szZqdm);
			theJsonArray.put(szNow);
			theJsonArray.put(szCjl);
			theJsonArray.put(szZdf);
			return theJsonArray;
		}

		/**
		 * Column 1 gives the price, column 2 gives price minus previous close (for example 10.5
		 * and 10.0 give 0.5), and any other column gives nNo. A value that fails to parse, such as
		 * an empty string, leaves the result at 0.
		 */
		public float GetColValue(int nColNo) {
			float fRet = 0.f;
			switch (nColNo) {
			case 1:
				try {
					fRet = Float.parseFloat(szNow);
				} catch (Exception e) {
				}
				break;
			case 2:
				try {
					fRet = Float.parseFloat(szNow)
							- Float.parseFloat(szClose);
				} catch (Exception e) {
				}
				break;
			default:
				fRet = nNo;
				break;
			}
			return fRet;
		}
	}
	
}

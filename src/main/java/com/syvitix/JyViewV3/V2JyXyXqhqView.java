/*
 * Drives a screen for returning borrowed securities with held shares ("现券还券" in the confirmation
 * text). InitView builds the form: a specify-contract toggle, a security picker row, a quantity
 * edit, due and returnable labels, an optional lock checkbox, a submit button and a query list.
 * Taps on the list or picker dialogs fill shared fields (mStrZqdm, mStrZqmc, mszLsh), and
 * controller replies come back through SetViewInfo, tagged by a string. Submitting runs
 * ProcessBtnOk, then a confirmation dialog, then OnWtjy, which is reached from onNotify when
 * dialog 8194 returns flag 1; mbLockJy blocks repeats until FLAG_RECEWT arrives. Trade config keys
 * read through myApp decide which widgets appear and which follow-up queries run.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyMqhkGpcx;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Uses members it does not declare here, such as myApp, mV2JyViewCtroller, mBtnOkBig, mJyMainView,
 * mLayoutBottom and mCommGddm, so it depends on V2JyWtBaseView2 and the classes above it.
 */
public class V2JyXyXqhqView extends V2JyWtBaseView2 {
	
	/**
	 * Tags that SetViewInfo matches against strType to tell which reply arrived.
	 */
	private static final String FLAG_XYXQHQKM = "xqhqkm";
	private static final String FLAG_XQHQ202 = "xqhq202";
	private tdxTextView mHyTxt; //合约信息
	private tdxTextView mTxtZdkr = null;
	private tdxTextView mTxtWhsl = null;
	private tdxTextView mYhslTxt = null;
	private tdxTextView mKhslTxt = null;
	private tdxShzqHyxxCtrl mHkbdCtrl = null;
	private tdxTextView mEditZdjy = null;
	/**
	 * Holds the lock checkbox state. It is set by the click handler and again by the DLG_SDHQ
	 * result in onNotify, and it is read through getBhqLock.
	 */
	private tdxTextView hqLock;
	/**
	 * Both checkboxes reuse this one field, so it only holds whichever drawable was set last; each
	 * toggle sets bounds on a fresh drawable before attaching it.
	 */
	private Drawable mCheckDrawable;

    private tdxAdjustEdit mEditHqsl = null;

    private UIViewBase mShzqChView = null;
	/**
	 * The chosen contract number. An empty value means automatic order; it is cleared when the
	 * toggle is switched off and in getSzCont when the toggle is off.
	 */
	private String mszLsh = "";
	/**
	 * Set in OnWtjy and cleared on FLAG_RECEWT. While it is true, the submit button only shows a
	 * toast, so one order is in flight at a time.
	 */
	private boolean mbLockJy=false;
	private boolean mbHqLock;

	/**
	 * Security rows (code, name, returnable count). It is rebuilt from 1114 list data or from
	 * XQHQ_gpcx replies, and it is read by the picker dialog and the returnable lookup in the list
	 * click handler.
	 */
	private List<V2JyMqhkGpcx> mGpxxList;
	private V2JyXyXqhqCtroller mV2JyXyXqhqCtroller;
	private String mStrZqCode="";
	private String mszGddm="";
	private String mszZhlb="";
	private int mDrawableBound;
	private List<String> mHybhList;
	/**
	 * Rows of the last list query, keyed by numeric field id. The whole list is replaced on each
	 * getListData call, and a clicked position indexes into it.
	 */
	private List<ArrayMap<Integer , String>> mDataMapList;
	/**
	 * Item text for the picker dialogs. Both stay null until their first fill, and showListDialog
	 * opens no dialog while they are null.
	 */
	private JSONArray mGpxxJsonArr;
	private JSONArray mHybhJsonArr;
	private String mstrWebParam = "";
	/**
	 * The specify-contract toggle. When true, a non-empty mszLsh is required before submitting.
	 */
	private boolean mbCheck = false;
	/**
	 * The query function of the list row last tapped; SetViewInfo checks it for sccx_102.
	 */
	private int nQryFunc;
	private String mStrZqdm = "";
	private String mStrZqmc = "";
	private String mStrBtnTxt = "直接还券";
	private UITdxXyJyListView mJyListView;
	/**
	 * View ids assigned in InitView; showListDialog switches on them to pick the security or the
	 * contract dialog.
	 */
	private static final int HKHY=0x3004;
	private static final int GPMC=0x3002;
	/**
	 * Dialog ids. DLG_SDHQ results come back through onNotify.
	 */
	public static final int DLG_XZGP = 0x11112;
	public static final int DLG_XZHY = 0x11113;
	public static final int DLG_SDHQ = 0x11114;
	
	
	
	/**
	 * Native message ids, each offset from 4096.
	 */
	public  static  final  int  JAMSG_SETGDDM = (4096  + 2);//已经选择股东代码
	private  static  final  int  JAMSG_SETWHSL = (4096  + 3);//维护数量
	private static final int JAMSG_SETZQMC = (4096  + 4);//证券名称
	private static final int JAMSG_SETZDWT = (4096  + 5);//最大委托
	private static final int JAMSG_SETWTSL = (4096  + 6);//委托数量
    private static final int JAMSG_ZQDMMAX = (4096  + 7);//证券代码激发MAX
    private static final int JAMSG_SETZQDM = (4096  + 8);//证券代码
    private static final int JAMSG_SETYHSL = (4096+9);//应还数量
    private static final int JAMSG_SETLSH = (4096+10);//合约流水号
	/**
	 * Header labels and matching field ids for the query list; each string holds one group per
	 * query, separated by '|'.
	 */
	private String[] mHeadLabelFuncStr ;
	private String[] mHeadLabelStr;
	public static final int INFOTYPE_GPCODE = 1;//证券代码
	public static final int INFOTYPE_WTSL = 2;//委托数量
	public static final int INFOTYPE_GPNAME = 3;//证券名称
	private static final int INFOTYPE_ZDWT = 4;//最大委托
	private static final int INFOTYPE_WTBH = 5;//委托编号
	public static final int INFOTYPE_GDDM = 6;//股东代码
	public static final int  JAMSG_SETZHLB = (4096  + 11);//账号类别
	public static final int  INFOTYPE_ZHLB = 7;//账号类别
	private String mStrFuncAndName;

	

	/**
	 * Names the controller by string; InitView later casts mV2JyViewCtroller to
	 * V2JyXyXqhqCtroller.
	 */
	public V2JyXyXqhqView(Context context) {
		super(context);
        SetJyViewV3Ctroller("V2JyXyXqhqCtroller");
	}
	public void SetShzqChView(UIViewBase aViewBase)
    {
        mShzqChView = aViewBase;
    }
	
    /**
     * The three lists are created before super.InitView, so later callbacks can clear and append
     * without null checks. Sizes scale with myApp's vertical and horizontal rates so rows keep
     * their proportions across screens.
     */
    @Override
	public View InitView(Handler aHandler, Context context)
    {
    	final float fEditTxtSize = myApp.GetNormalSize() * 0.8f;
    	final int nLableHeight = (int)(45.0f * myApp.GetVRate());
    	mDrawableBound = (int)(20.0f * myApp.GetHRate());
		mGpxxList = new ArrayList<V2JyMqhkGpcx>();
		mHybhList = new ArrayList<String>();
		mDataMapList = new ArrayList<>();
        RelativeLayout layout = (RelativeLayout) super.InitView(aHandler, context);

        layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor"));
        // The typed controller is only set when the base controller has the expected class; the
        // calls below use it directly.
        if (mV2JyViewCtroller instanceof V2JyXyXqhqCtroller)
        {
			mV2JyXyXqhqCtroller = (V2JyXyXqhqCtroller)mV2JyViewCtroller;
        }
        // With XQHQCCCX set to 1, the controller fetches data as soon as the view is built.
        if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XQHQCCCX", 0) == 1) {
			mV2JyXyXqhqCtroller.ReqXqhq_1114();
		}
        mHandler = aHandler;
		// In phone style, the bottom layout from the base view is dropped and the submit button
		// lives in the scroll column instead.
		if(myApp.IsPhoneStyle()){
			layout.removeView(mLayoutBottom);
		}
		LinearLayout layoutScroll =new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);

		//左右边距
		final int nLeftMargin = (int)(15 * myApp.GetHRate());
		final int nTopMargin = (int)(8.0f * myApp.GetVRate());
        // Every full row shares this height and these margins: 15 scaled pixels on the sides and 8
        // on top.
        LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nLableHeight);
        LP_childlayout.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
        /**
         * 合约
         */
        final LinearLayout hyLayout = new LinearLayout(mContext);
        TextView hyCheck = new TextView(mContext);
		hyCheck.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_hyCheck.weight = 1.6f;
		hyCheck.setText("指定合约");
		hyCheck.setGravity(Gravity.CENTER);
		mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
		mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
		hyCheck.setCompoundDrawables(mCheckDrawable,null,null,null);
		hyCheck.setPadding(nLeftMargin, 0, nLeftMargin, 0);
		hyCheck.setCompoundDrawablePadding(0);
		// Switching off restores the automatic-order text and clears mszLsh. Switching on only
		// shows a prompt; mszLsh stays empty until a row or the contract dialog supplies one.
		hyCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mbCheck){
					mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable,null,null,null);
					mHyTxt.setText("系统自动顺序还券");
					mszLsh = "";
					mbCheck =false;
				}else {
					mCheckDrawable = myApp.GetResDrawable("xyhy_check");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable,null,null,null);
					mHyTxt.setText("请指定合约");
					mbCheck =true;
				}
			}
		});
		hyCheck.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
		hyCheck.setTextSize(myApp.GetTextSize(fEditTxtSize));
		// The toggle is shown only while ZJHQZDHY is 0, the default. With any other value it never
		// appears, and mbCheck stays false.
		if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJHQZDHY", 0) == 0) {
			hyLayout.addView(hyCheck, lp_hyCheck);
		}

		// Shows the chosen contract or the mode text. Its id HKHY is what showListDialog checks to
		// open the contract dialog.
		mHyTxt = new tdxTextView(mContext, 1);
		mHyTxt.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_hyTxt.weight = 1.0f;
		mHyTxt.setText("系统自动顺序还券");
		mHyTxt.setTextSize(fEditTxtSize);
		mHyTxt.setId(HKHY);
		hyLayout.addView(mHyTxt, lp_hyTxt);
		layoutScroll.addView(hyLayout, LP_childlayout);

        /**
         * 证券代码和名称
         */

        mHkbdCtrl = new tdxShzqHyxxCtrl(mContext,1, 0);
        mHkbdCtrl.SetLabelTxt(0, "证券代码");
		mHkbdCtrl.SetTxt(0, "证券名称");
        mHkbdCtrl.setRowBackground(myApp.GetResDrawable("adjusteditbox"),0);
        layoutScroll.addView(mHkbdCtrl.GetShowView(), LP_childlayout);
        mHkbdCtrl.GetShowView().setId(GPMC);

		/**
		 * 还券数量
		 */
		mEditHqsl = new tdxAdjustEdit(context, this, mHandler);
		mEditHqsl.setTextSize(fEditTxtSize);
		mEditHqsl.SetTdxType(1);
		mEditHqsl.setHint("还券数量");
		mEditHqsl.setGravity(Gravity.CENTER);
		layoutScroll.addView(mEditHqsl.GetLayoutView(), LP_childlayout);

		// A half-height row with the 应还 and 可还 labels side by side at equal weights, plus the lock
		// checkbox when configured.
		LinearLayout yhkhlayout= new LinearLayout(mContext);
		yhkhlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp_yhkh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nLableHeight/2);
		lp_yhkh.setMargins(nLeftMargin, nTopMargin, 0, 0);

		LinearLayout yhLayout= new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nLableHeight/2);
		lp_yhlayout.weight = 1.0f;
		yhLayout.setOrientation(LinearLayout.HORIZONTAL);
		tdxTextView yhLabel = new tdxTextView(mContext,1);
		LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		yhLabel.setText("应还");
		yhLabel.SetPadding(0,0,0,0);
		yhLabel.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		yhLabel.setTextSize(myApp.GetNormalSize() * 0.75f);
		yhLayout.addView(yhLabel,lp_yhlabel);

		mYhslTxt= new tdxTextView(mContext,1);
		mYhslTxt.setTextSize(myApp.GetNormalSize() * 0.7f);
		mYhslTxt.setGravity(Gravity.CENTER_VERTICAL);
		yhLayout.addView(mYhslTxt);
		yhkhlayout.addView(yhLayout,lp_yhlayout);

		LinearLayout khLayout= new LinearLayout(mContext);
		LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nLableHeight/2);
		lp_khlayout.weight = 1.0f;
		khLayout.setOrientation(LinearLayout.HORIZONTAL);
		tdxTextView khLabel = new tdxTextView(mContext,1);
		LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		khLabel.setText("可还");
		khLabel.SetPadding(0,0,0,0);
		khLabel.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		khLabel.setTextSize(myApp.GetNormalSize() * 0.75f);
		khLayout.addView(khLabel,lp_khlabel);

		mKhslTxt= new tdxTextView(mContext,1);
		mKhslTxt.setTextSize(myApp.GetNormalSize() * 0.7f);
		mKhslTxt.setGravity(Gravity.CENTER_VERTICAL);
		khLayout.addView(mKhslTxt);
		yhkhlayout.addView(khLayout,lp_khlayout);


		layoutScroll.addView(yhkhlayout, lp_yhkh);

		hqLock = new tdxTextView(mContext,1);
		LinearLayout.LayoutParams lp_hqLock = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp_hqLock.weight = 1.0f;
		hqLock.setText("锁定还券");
		hqLock.setGravity(Gravity.CENTER);
		mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
		mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
		hqLock.setCompoundDrawables(mCheckDrawable,null,null,null);
		hqLock.setPadding(0, 0, nLeftMargin*2, 0);
		hqLock.SetCommboxFlag(true);
		hqLock.setCompoundDrawablePadding(0);
		// Checking sets mbHqLock at once and shows warning DLG_SDHQ. Its result in onNotify either
		// keeps the lock or unchecks and redraws the box. Unchecking needs no dialog.
		hqLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mbHqLock){
					mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable,null,null,null);
					mbHqLock =false;
				}else {
					mCheckDrawable = myApp.GetResDrawable("xyhy_check");
					mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
					((TextView)v).setCompoundDrawables(mCheckDrawable,null,null,null);
					mbHqLock =true;
					String szCont = "请您慎重选择此选项\r\n"+
							" 选择是,系统将立即释放保证金及信用额度。但在T+1交收制度下理论上存在证券待交收的风险,特此提醒！\r\n"+
							" 锁定还券会存在如下两个限制：\r\n"+
							" 1、该还券委托单将被锁定，因此不能撤单。\r\n" +
							" 2、系统会冻结该部分股票(当日买入的优先冻结)，该部分股票将不再允许其他操作(如卖出)。\r\n\r\n"+
							"选择否：保证金及信用额度将在T+1日得到恢复。\r\n"+
							"1、该还券委托单允许撤单。\r\n" +
							"2、该部分股票仍允许其他操作(如卖出)";
					tdxMessageBox(DLG_SDHQ, "警告", szCont, "确定", "取消");
				}
			}
		});
		hqLock.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
		hqLock.setTextSize(myApp.GetNormalSize()*0.75f);
		// The lock checkbox is only shown when XQHQSDHQ is 1; otherwise mbHqLock stays false.
		if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XQHQSDHQ", 0) == 1) {
			yhkhlayout.addView(hqLock, lp_hqLock);
		}

		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nLableHeight);
		LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);

        mBtnOkBig = new tdxButton(mContext);
        // Submits through ProcessBtnOk unless a prior order is still awaiting FLAG_RECEWT.
        mBtnOkBig.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mbLockJy){
					ProcessBtnOk();
				}else{
					ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
				}
			}
		});
        // mStrBtnTxt is read once here, so a title from setBundleData only shows if that call runs
        // before InitView.
        mBtnOkBig.setText(mStrBtnTxt);
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);
		// Config may override the list headers, the query functions with their titles, and the
		// field ids. The defaults each hold two groups in matching order.
		mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYXQHQHEADER", "名称/代码,盈亏/比例,持仓/可卖,市值|名称/代码,合约开仓数量,未还数量,合约状态");
		mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYXQHQQUERY", "1114:3238,持仓:融券负债");
		mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(), "XYXQHQFUNC", "141:140,204:230,200:201,205|141:140,5551,5538,5541");
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LP_list.topMargin = (int)(16 * myApp.GetVRate());
		mJyListView = new UITdxXyJyListView(mContext);
		mJyListView.setLabelFuncAndNameArr(mHeadLabelStr,mHeadLabelFuncStr);
		mJyListView.setFuncStrAndNames(mStrFuncAndName);
		mJyListView.InitView(mHandler, context);
		// On a tap, fields 140 and 141 give the code and name. The query function is saved, and
		// ReqGghq102 runs for the code. Positions index mDataMapList, so an empty list returns
		// early.
		mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
			@Override
			public void onListItemClick(int qryFunc, int position) {
				if (mDataMapList.size() == 0) {
					return;
				}
				mStrZqdm = mDataMapList.get(position).get(140);
				mStrZqmc = mDataMapList.get(position).get(141);
				mHkbdCtrl.SetLabelTxt(0, mStrZqdm);
				mHkbdCtrl.SetTxt(0, mStrZqmc);
				nQryFunc = qryFunc;
				mV2JyXyXqhqCtroller.ReqGghq102(mStrZqdm);
				// For function 1114, the returnable count comes from field 201 unless XQHQYHKHCX
				// is 1124; an empty value shows as "0 股".
				if (qryFunc == 1114) {
					if (!myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("1124")) {
						String szKhsl = mDataMapList.get(position).get(201);
						if (TextUtils.isEmpty(szKhsl)) {
							szKhsl = "0";
						}
						mKhslTxt.setText(szKhsl + " 股");
					}
				}
				// In specify mode the contract comes from field 146 for function 3204, or 759
				// otherwise. An empty value leaves mszLsh empty, so ProcessBtnOk will refuse to
				// submit.
				if (mbCheck) {
					String szHybh;
					if (qryFunc == 3204) {
						szHybh = mDataMapList.get(position).get(146);
					} else {
						szHybh = mDataMapList.get(position).get(759);
					}
					mszLsh = szHybh;

					if (TextUtils.isEmpty(szHybh)) {
						mHyTxt.setText("请指定合约");
					} else {
						mHyTxt.setText(szHybh);
					}

					// Field 5538 updates the due label only when it is non-empty; otherwise the
					// previous text stays.
					String szYhsl = mDataMapList.get(position).get(5538);
					if (!TextUtils.isEmpty(szYhsl)) {
						mYhslTxt.setText(szYhsl + " 股");
					}
				}
					//持仓查询返回可还数量
					if (mGpxxList == null || myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("1124")) {
						return;
					}

					//持仓返回可还数量
					for (int i = 0; i < mGpxxList.size(); i++) {
						if (mGpxxList.get(i).getGpdm().equals(mStrZqdm)) {
							mKhslTxt.setText(mGpxxList.get(i).getKmsl() + " 股");
							return;
						} else if (i == mGpxxList.size() - 1) {
							mKhslTxt.setText("0" + " 股");
						}
					}

			}
		});
		// Replaces mDataMapList on each reply. For 1114 it rebuilds the security list and the
		// picker text "code  name" (two spaces); for any other function it rebuilds the contract
		// list and the text "name number".
		mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
			@Override
			public void getListData(List<ArrayMap<Integer, String>> dataList, int qryFunc) {
				if (dataList == null) {
					return;
				} else {
					mDataMapList = dataList;
					if (qryFunc == 1114) {
						mGpxxJsonArr = new JSONArray();
						mGpxxList.clear();
						for (int i = 0; i < mDataMapList.size(); i++) {
							String szZqdm = mDataMapList.get(i).get(140);
							String szZqmc = mDataMapList.get(i).get(141);
							String szKmsl = mDataMapList.get(i).get(201);
							V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
							gpxx.setGpdm(szZqdm);
							gpxx.setGpmc(szZqmc);
							gpxx.setKmsl(szKmsl);
							mGpxxList.add(gpxx);
							mGpxxJsonArr.put(szZqdm + "  " + szZqmc);
						}
					} else {
						mHybhJsonArr = new JSONArray();
						mHybhList.clear();
						for (int i = 0; i < mDataMapList.size(); i++) {
							String szZqmc = mDataMapList.get(i).get(141);
							String szHybh;
							if (qryFunc == 3204) {
								szHybh = mDataMapList.get(i).get(146);
							} else {
								szHybh = mDataMapList.get(i).get(759);
							}

							mHybhList.add(szHybh);
							mHybhJsonArr.put(szZqmc + " " + szHybh);
						}
					}
				}
			}
		});
		layoutScroll.addView(mJyListView.GetShowView(),LP_list);
        mJyMainView.addView(layoutScroll);


		if (mstrWebParam != null) {
			String[] szParamArray = mstrWebParam.split(",", 5);
			if (szParamArray.length == 5) {
			}
		}
        mV2JyXyXqhqCtroller.setViewListener(new OnJyXyXqhqViewListener() {

            @Override
            public void XqhqViewListener(String je) {
            }
        });
        return layout;
    }

	/**
	 * Checks the code, then the quantity, then a contract in specify mode, and reports only the
	 * first failure. Nothing happens when the typed controller is null.
	 */
	private void ProcessBtnOk() {
		if (mV2JyXyXqhqCtroller != null)
		{
			/**
			 * 提交委托
			 */
			if (mStrZqdm.length() == 0) {
				ToastTs("请选择股票代码");
			}else if(mEditHqsl.getText().toString().trim().length() == 0){
				tdxMessageBox(8192, "提示", "请输入还券数量", "确定", null);
			} else if(mbCheck && TextUtils.isEmpty(mszLsh)) {
				ToastTs("您还没有指定合约");
			}else{
				String szCont = getSzCont();
				ShowViewEditDialog("提示", szCont, "取消", "确定");
			}
		}
	}

	/**
	 * Besides building the text, this clears mszLsh in automatic mode, so a stale contract is
	 * never sent. The shareholder line comes from the current user info, or stays empty if there
	 * is none.
	 */
	private  String getSzCont() {
		String hkhy ;
		if (mbCheck) {
			hkhy = "合约编号：" + mszLsh + "\r\n";
		} else {
			hkhy = "还款方式： 系统自动顺序还券 \r\n";
			mszLsh = "";
		}
		String szGdxx = "";
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null){
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
		}
		String szCont = "请确认以下信息:\r\n\r\n" +
				"操作类别：现券还券\r\n" +
				"股票代码：" + mStrZqdm + "\r\n" +
				"股票名称：" + mStrZqmc + "\r\n" +
				"委托数量：" + mEditHqsl.getText().toString().trim() + "  股\r\n" +
				hkhy +
				"股东代码：" + szGdxx + "\r\n\r\n" +
				"(如果股东代码错误，请选择正确的股东)";
		return  szCont;
	}



	/**
	 * Handles native messages and dialog results, and returns 1 for every id.
	 */
	@Override
	public int onNotify(int nMsgID,tdxParam aParam ,int nCtrlPtr)
	{
		switch (nMsgID)
		{
			case  JAMSG_SETGDDM://已经选择股东代码
				// Each setter message is acted on only when it carries two parameters and the
				// first has type 3, a string per the existing comments.
				if (aParam.getParamNum() == 0x02)//多个参数
				{
					if(aParam.getParamTypeByNo(0) == 3)//第1个参数是字符串
					{
					}
				}			
				break;
			case JAMSG_SETWHSL://维护数量
				if (aParam.getParamNum() == 0x02)//多个参数
				{
					if(aParam.getParamTypeByNo(0) == 3)//第1个参数是字符串
					{
						String strCont = aParam.getParamByNo(0);
						if (strCont != null)
						{
							mTxtWhsl.setText(strCont); 
						}
					}
				}
				break;
			// Fills the quantity with the smaller of the max and the due count: max 500 with due
			// "300" gives 300. The due text must be a bare integer; text carrying the " 股" suffix
			// makes parseInt throw, and the catch leaves the edit unchanged.
			case JAMSG_SETZDWT://最大委托
				if (aParam.getParamNum() == 0x02)//多个参数
				{
					if(aParam.getParamTypeByNo(0) == 3)//第1个参数是字符串
					{
						String strCont = aParam.getParamByNo(0);
						if (strCont != null)
						{
							if (mTxtZdkr != null) {
								mTxtZdkr.setText(strCont);
							}
						}
						try {
							int nZdwt = Integer.parseInt(strCont);

						String szYhsl = mYhslTxt.getText().toString().trim();
						int nYhsl = Integer.parseInt(szYhsl);
						int nWtsl = nZdwt;
						if(nWtsl > nYhsl){
							nWtsl = nYhsl;
						}
						mEditHqsl.setText(nWtsl+"");

					} catch (Exception e) {
						}
					}
				}
				break;
			case JAMSG_SETWTSL://委托数量
				if (aParam.getParamNum() == 0x02)//多个参数
				{
					if(aParam.getParamTypeByNo(0) == 3)//第1个参数是字符串
					{
						String strCont = aParam.getParamByNo(0);
						if (strCont != null)
						{
							mEditHqsl.setText(strCont); 
						}
					}
				}
				break;
			case JAMSG_SETZQDM://设置证券代码
				if (aParam.getParamNum() == 0x02)//多个参数
				{
					if(aParam.getParamTypeByNo(0) == 3)//第1个参数是字符串
					{
					}
				}
				break;
			case JAMSG_SETYHSL://设置应还数量
				if (aParam.getParamNum() == 0x02)
				{
					if (aParam.getParamTypeByNo(0) == 3) {
						String strCont = aParam.getParamByNo(0);
						if (strCont != null){
							mYhslTxt.setText(strCont);
						}
					}
				}
				break;
			// Parameter 0 is the dialog id and parameter 1 a flag. Flag 1 submits for dialog 8194
			// or keeps the lock for DLG_SDHQ; flag 2 on DLG_SDHQ unchecks the lock and redraws its
			// box. Non-numeric parameters make Integer.valueOf throw.
			case 1342177283:
			{
				if (aParam != null) {
					int DialogId = Integer.valueOf(aParam.getParamByNo(0));
					int DoFlag = Integer.valueOf(aParam.getParamByNo(1));
					if (DoFlag == 1) {
						switch (DialogId) {
							case 8194:
								OnWtjy();
								break;
							case V2JyXyXqhqView.DLG_SDHQ:
								mbHqLock = true;
								break;
							default:
								break;
						}
					} else if (DoFlag == 2) {
						switch (DialogId) {
							case V2JyXyXqhqView.DLG_SDHQ:
								mbHqLock = false;
								mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
								mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
								hqLock.setCompoundDrawables(mCheckDrawable, null, null, null);
								break;
							default:
								break;
						}
					}
				}
			}
			break;
			// This message only hides the app keyboard.
			case 1342177409:
				myApp.GetTdxKeyBoard().HideKey();
				break;
			default:
				break;
		}
		return 1;
	}
	
	
	
	
    /**
     * Lets the native side read current form values by info type; unknown types fall through to
     * the superclass.
     */
    @Override
    public String GetJavaViewInfo(int nInfoType)
    {
    	String result="";
    	switch (nInfoType)
    	{
    		case INFOTYPE_GPCODE://证券代码
    			result = mStrZqdm;
    			break;
    		case INFOTYPE_WTSL://委托数量
    			result = mEditHqsl.getText().toString().trim();
    			break;
    		case INFOTYPE_GPNAME://证券名称
    			result = mStrZqmc;
    			break;
    		case INFOTYPE_ZDWT://最大委托
    			result = mEditZdjy.getText().toString().trim();
    			break;
    		case INFOTYPE_WTBH://委托编号
    			result = mszLsh;
    			break;    
    		case INFOTYPE_GDDM://GDDM
    			result = mszGddm;
    			break;
    		case INFOTYPE_ZHLB://zhlb
    			result = mszZhlb;
    			break;      			
    		default:
    			result = super.GetJavaViewInfo(nInfoType);
    	}
    	return result;
    }
    /**
     * Packs the edit id as parameter 0 with type 0 and the data as a type-3 string, then raises
     * JAMSG_ZQDMMAX.
     */
    @Override
    protected void ProcessTdxEditMax(int nEditId, String szData) 
    {
    	tdxParam  aParam  = new tdxParam();  
        aParam.setTdxParam(0,0, String.valueOf(nEditId));  
        aParam.setTdxParam(1, 3,  szData);
        OnViewNotify( JAMSG_ZQDMMAX ,  aParam);
    }
    @Override
    protected void ProcessEditMaxDel(int nEditId)
    {

    }
    /**
     * The quantity is always cleared. With GPWTCLEANDATA set to 1, the labels and the chosen
     * security are reset too; the contract text is reset only in specify mode, since automatic
     * mode already shows its fixed text.
     */
    @Override
    protected void CleanCtrl()
    {
    	super.CleanCtrl();
    	if (mEditHqsl != null){
    		mEditHqsl.setText("");}
    	if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1){
    		if(mYhslTxt != null){mYhslTxt.setText("");}
    		if(mKhslTxt != null){mKhslTxt.setText("");}
			if(mbCheck){if(mHyTxt != null){mHyTxt.setText("请指定合约");mszLsh = "";}}

    		mStrZqdm = "";
			mStrZqmc = "";
    		if(mHkbdCtrl != null){
        		mHkbdCtrl.SetLabelTxt(0, "证券代码");
        		mHkbdCtrl.SetTxt(0, "证券名称");}
    	}
    	
    }
    @Override
    protected void DisableCtrl()
    {
    	super.DisableCtrl();

    }
    @Override
    protected void EnableCtrl()
    {
    	super.EnableCtrl();
    }
    /**
     * CleanCtrl runs first because it can empty mszLsh; the passed contract number is set after
     * it, so it survives. The number is then sent as JAMSG_SETLSH after requesting 3238, and
     * JAMSG_ZQDMMAX follows with a null parameter.
     */
    public void   SetTradeInfo(String  szCode, String  szName,  String  szHyNo,
    		String  szNum , String  szLx)
    {
		CleanCtrl();
		mszLsh = szHyNo;
		mStrZqCode = szCode;
		if(szNum != null&&szNum.length()==0);
		tdxParam  aParam  = new tdxParam();  
		aParam.setTdxParam(0, 3,  mszLsh);
		mV2JyXyXqhqCtroller.ReqXqhqCx_3238();
		OnViewNotify(JAMSG_SETLSH, aParam);
		OnViewNotify( JAMSG_ZQDMMAX ,  null);
    }
    /**
     * The lock is set before the controller call, so a second tap during the request only toasts.
     */
    @Override
    public void OnWtjy()
	{
		if (mV2JyXyXqhqCtroller != null){
			mbLockJy = true;
			mV2JyXyXqhqCtroller.onBtnOkClick();
		}
	}
	/**
	 * Opens the security or contract picker by view id. Picking a security also sets the
	 * returnable label from the list and calls ReqXyXqhq_110.
	 */
	public  void  showListDialog(View v){
		switch (v.getId()){
			case GPMC:
				tdxListAdapter.OnTdxListViewListener  l=new tdxListAdapter.OnTdxListViewListener(){
					@Override
					public void OnListViewClick(int position) {
						mStrZqdm = mGpxxList.get(position).getGpdm();
						mStrZqmc = mGpxxList.get(position).getGpmc();
						mHkbdCtrl.SetLabelTxt(0,mStrZqdm);
						mHkbdCtrl.SetTxt(0, mStrZqmc);
						mKhslTxt.setText(mGpxxList.get(position).getKmsl() + " 股");
						mV2JyXyXqhqCtroller.ReqXyXqhq_110();
					}
				};
				// The dialog text and mGpxxList are built together in getListData, so dialog
				// positions line up with list entries after a 1114 reply.
				if (mGpxxJsonArr != null) {
					tdxListViewDialog(DLG_XZGP, "还款标的",mGpxxJsonArr.toString(),"取消", l);
				}
				break;
			case HKHY:
				tdxListAdapter.OnTdxListViewListener  l1=new tdxListAdapter.OnTdxListViewListener(){
					@Override
					public void OnListViewClick(int position) {
							// Guards a tap arriving after the contract list was cleared.
							if (mHybhList.size() == 0) {
								return;
							}
							String szHybh = mHybhList.get(position);
							mszLsh = szHybh;
							mHyTxt.setText(szHybh);
					}
				};
				if (mHybhJsonArr != null) {
					tdxListViewDialog(DLG_XZHY, "合约信息", mHybhJsonArr.toString(), "取消", l1);
				}
				break;
		}
	}

    /**
     * Each tag is tested on its own, and the call ends in super.SetViewInfo. The only exception is
     * the early return of 0 in sccx_102.
     */
    @Override
    public int SetViewInfo(String strType, JIXCommon theJIXComm)
    {
		
    	 // Fields 201 and 152 are parsed as floats and truncated: "1200.00" becomes 1200, and
    	 // unparsable text becomes 0. With XQHQKMSL at 1, 201 fills 可还 and 152 fills 应还; otherwise
    	 // 201 fills 应还.
    	 if (strType.equals(FLAG_XYXQHQKM)) {    	
    		 String szKmsl= theJIXComm.GetItemValueFromID(201);
    		 String szCjsl = theJIXComm.GetItemValueFromID(152);
    		 
    		 float fKmsl = 0;
    		 try {
    			 fKmsl = Float.parseFloat(szKmsl) ;
			} catch (Exception e) {
			}
    		 float fCjsl = 0;
    		 try {
    			fCjsl = Float.parseFloat(szCjsl);
			} catch (Exception e) {
				
			}
    		 
    		 int nKmsl = (int)fKmsl;
    		 int nCjsl = (int)fCjsl;
    		 if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "XQHQKMSL", 0) == 1){
    			 mKhslTxt.setText(nKmsl + " 股");
    			 mYhslTxt.setText(nCjsl + " 股");
			 }else {
				 mYhslTxt.setText(nKmsl + " 股");
			 }
		 }
    	 // Rows run from 1 to nNum via MoveToLine. The contract list takes fields 141 and 759
    	 // without regard to mbCheck.
    	 if(strType.equals("xqhqcx")){
    		 int nNum = theJIXComm.GetTotalReturn();
		   theJIXComm.MoveToFirst();
    		 mHybhJsonArr = new JSONArray();
    		 mHybhList.clear();
		   for (int i = 1; i < nNum+1; i++) {
    			theJIXComm.MoveToLine(i);
    			 String szZqmc = theJIXComm.GetItemValueFromID(141);
    			 String szHybh = theJIXComm.GetItemValueFromID(759);

    			mHybhList.add(szHybh);
    			mHybhJsonArr.put(szZqmc + " " + szHybh);
    		}
    	 }
		// When field 123 is empty, the account entry matching flag 100 becomes current and fills
		// the code and category. The follow-up query is then chosen: 1124 always, or 110 unless
		// specify mode is on with a last list function other than 1114, which returns 0 and skips
		// super.
		if (strType.equals("sccx_102")) {
	    		int nScflag = (int)theJIXComm.GetItemLongValueFromID(100);
		mszGddm = theJIXComm.GetItemValueFromID(123);
	mszZhlb = theJIXComm.GetItemValueFromID(125);
		  	if (mszGddm.length() == 0){
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo != null){
			tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(nScflag);
			if (gdInfo != null){
							theV2JyUserInfo.SetCurGdInfo(gdInfo);
							if (mCommGddm != null)
							{
								mCommGddm.setText(gdInfo.GetGdxx());
							}
					mszGddm = gdInfo.mstrGddm;
					mszZhlb = gdInfo.mGddomain+"";
         		 } 
             }
	    	 }

			if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("1124")){
				mV2JyXyXqhqCtroller.ReqXqhqYHKH_1124();
			}

			if (mbCheck && nQryFunc != 1114){
				return 0;
			}
			if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("110")){
				mV2JyXyXqhqCtroller.ReqXyXqhq_110();
			}
		}
		// After a submit reply, shows number field 146, clears the quantity, reloads the list and
		// refreshes the counts by the configured query.
		if (strType.equals(FLAG_XQHQ202)){
				tdxMessageBox(8192, "提示", "操作委托已提交,合同号是" + theJIXComm.GetItemValueFromID(146), "确定", null);
				mEditHqsl.setText("");
				mJyListView.sendRequest();
				if (!mbCheck){
					if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("110")) {
						mV2JyXyXqhqCtroller.ReqXyXqhq_110();
					}
				}
				if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XQHQYHKHCX", "110").equals("1124")){
					mV2JyXyXqhqCtroller.ReqXqhqYHKH_1124();
				}

			}
		// Ends the in-flight order: the submit button works again and the order dialog closes.
		if (strType.equals("FLAG_RECEWT")) {
			mbLockJy = false;
			DismissJywtDialog();
		}
		// Rebuilds mGpxxList only; the picker text keeps the last 1114 data. Blank counts become
		// "0", and "300.00" is stored as "300".
		if (strType.equals("XQHQ_gpcx")) {
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			mGpxxList.clear();
			for (int i = 1; i < nNum+1; i++) {
				theJIXComm.MoveToLine(i);
				String szZqdm = theJIXComm.GetItemValueFromID(140);
				String szZqmc = theJIXComm.GetItemValueFromID(141);
				String szKmsl = theJIXComm.GetItemValueFromID(201);

				if (szKmsl == null || szKmsl.isEmpty() || szKmsl.equals(" ")){
					szKmsl = "0";
				}
				double dKmsl = Double.parseDouble(szKmsl);
				int nKmsl = (int)dKmsl;
				V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
				gpxx.setGpdm(szZqdm);
				gpxx.setGpmc(szZqmc);
				gpxx.setKmsl(nKmsl+"");
				mGpxxList.add(gpxx);
			}
		}
		// Fields 211 and 370 are parsed and truncated: "1500.0" shows "1500 股". The empty fallback
		// "0 股" makes parseDouble throw, and the catch keeps the strings as they are, so
		// non-numeric values show without the suffix.
		if (strType.equals("YHKHCX")){
			 String szKh = theJIXComm.GetItemValueFromID(211);
			 String szYh = theJIXComm.GetItemValueFromID(370);

			if (szKh == null || szKh.isEmpty()){
				szKh = "0 股";
			}
			if (szYh == null || szYh.isEmpty()){
				szYh = "0 股";
			}
			try {
				double dKh = Double.parseDouble(szKh);
				double dYh = Double.parseDouble(szYh);

				int nYh = (int)dYh;
				int nKh = (int)dKh;

				szKh = nKh + " 股";
				szYh = nYh + " 股";
			}catch (Exception e){

			}
			mKhslTxt.setText(szKh);
			mYhslTxt.setText(szYh);
		}
    	return super.SetViewInfo(strType, theJIXComm);
    }
    /**
     * Ignores null or empty text. A new shareholder code also rebuilds the confirmation text,
     * which clears mszLsh in automatic mode.
     */
    public  void   setGdStrInfo(int  type,  String  strCont)
    {
    	if (strCont == null ||strCont.isEmpty()){
    		return;
    	}
    	switch (type){
    	case  JAMSG_SETGDDM:
    		mszGddm =  strCont;
    		SetCont(getSzCont());
    		break;
		case JAMSG_SETZHLB:
			mszZhlb =  strCont;
			break;
		default:
			break;
    		}
    }
	/**
	 * Reads param2, an optional top-bar title, and the item title used for the submit button text.
	 */
	@Override
	public void setBundleData(Bundle aBundle)
	{
		super.setBundleData(aBundle);
		if (aBundle != null)
		{
			mstrWebParam = aBundle.getString("param2");
			String strName = aBundle.getString("name");
			if (strName != null && !strName.isEmpty())
			{
				mPhoneTobBarTxt = strName;
			}
		}
		if (mTdxBaseItemInfo != null)
		{
			mStrBtnTxt = mTdxBaseItemInfo.mstrTitle;
		}
	}
    
	public boolean getBhqLock(){
		return mbHqLock;
	}

	@Override
	public void onHqRefresh(){
		super.onHqRefresh();
		if (mJyListView != null){
			mJyListView.onHqRefresh();
		}
	}
	/**
	 * mJyListView is only set by InitView, so this needs InitView to have run first.
	 */
	@Override
	public  void  ExitView(){
		super.ExitView();
		mJyListView.ExitView();
	}
	/**
	 * The base view handles the click first, then the controller, when one is set.
	 */
	@Override
	protected void onViewClick(View v)
	{
		super.onViewClick(v);
		if (mV2JyXyXqhqCtroller != null)
		{
			mV2JyXyXqhqCtroller.onViewClick(v);
		}
	}

    /**
     * A single callback with a string; the one registered in InitView does nothing with it.
     */
    public interface OnJyXyXqhqViewListener
    {
        void XqhqViewListener(String je);
    }

}

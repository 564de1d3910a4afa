/*
 * Drives a futures order-entry screen: InitView inflates the layout, adds price and quantity
 * editors and a quote panel, and wires two order buttons. Server replies arrive in SetViewInfo,
 * keyed by string IDs, and refresh the widgets. Some replies start the next request: sccx_102
 * sends ReqZqxx1124, whose zqxx_1124 reply sends ReqJskms110. Both buttons set the direction
 * fields and call ClickEnter, which opens confirmation dialog 8194. onNotify then calls OnWtjy to
 * send the order, and the gpwt_202 reply runs AfterWtJy to reload the quote. InitView must run
 * before any other method, because every widget and the typed controller are assigned there.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxAdjustEditTwo;
import com.syvitix.javaControl.tdxCTRLXxpkGG;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class V2JyQhNewView extends V2JyBaseView{
	/**
	 * Setcode values returned by GetSetcodeByJysDm for the exchange codes 21, 22, 23 and 26, and
	 * passed on to GetTPPrice.
	 */
	private static final int SC_QZ = 28;
	private static final int SC_QD = 29;
	private static final int SC_QS = 30;
	private static final int SC_CZ = 47;

	private EditText mHydmEditText;
	private ImageView mHydmImageView;
	/**
	 * Set only by SetHyInfo with a non-null value; the reply handlers, ClickEnter's dialog text
	 * and AfterWtJy read its fields, so they expect a contract to be chosen first.
	 */
	private V2JyQhHyCxView.tdxQhhyInfo mTdxQhhyInfo = null;
	/**
	 * Typed copy of the base controller, assigned in InitView only when that controller is a
	 * V2JyQhNewCtroller, and null otherwise.
	 */
	private V2JyQhNewCtroller mV2JyQhNewCtroller;
	private RelativeLayout mHyjgLayout = null;
	private RelativeLayout mHyslLayout = null;
	private tdxAdjustEditTwo mHyjgAdjust = null;
	private tdxAdjustEditTwo mHyslAdjust = null;
	private ImageView mWtfsImageView = null;
	/**
	 * Chosen order-type entry; ResetJyData falls back to the default entry from the global manager
	 * when it is null.
	 */
	private tdxBjfsMan.tdxBjfs mQhWtTdxWtfs = null;
	/**
	 * Derived in ResetJyData as 1 when mBjfsNo is 1 and 0 otherwise; ClickEnter runs the
	 * price-limit checks only when it is 0.
	 */
	private int mTdxWtfs = 0;
	private tdxCTRLXxpkGG mPankouView = null;
	/**
	 * Direction sent with ReqZqxx1124, ReqJskms110 and ReqQhwt; the two buttons and ResetQhWTData
	 * overwrite it.
	 */
	private	int	mTdxMmbz = 0;  //0:buy 1:sell
	private int	mbIsBuy = 0;  //0:buy；1:sell
	
	private Button mButton1, mButton2;   //开多、开空；加多、锁仓；平空、加空
	private TextView mZxTextView;	//最新
	private TextView mZtTextView;	//涨停
	private TextView mZfTextView;	//涨幅
	private TextView mDtTextView;	//跌停
	private TextView mKyzjTextView = null;   //可用资金
	
	/**
	 * Filled from the jskms_110 reply, items 749 to 754, as the inline comments there describe.
	 */
	private String	mszKmrkcsl = "";
	private String	mszKmckcsl = "";
	private String	mszKmrpcsl = "";
	private String	mszKmcpcsl = "";
	private String	mszKmrpjsl = "";
	private String	mszKmcpjsl = "";
	
	/**
	 * While true, both buttons show a toast instead of opening the confirmation; the FLAG_RECEWT
	 * reply sets it back to false.
	 */
	private boolean mbLockJy = false;
	
	/**
	 * Cached limit prices from the sccx_102 reply. Until that reply arrives, ClickEnter compares
	 * against "0.0", so a price of 3500 makes 0.0 < 3500 true and adds the first warning.
	 */
	private String	mszZtjg = "0.0";
	private String	mszDtjg = "0.0";
	
	/**
	 * Position rows, cleared and rebuilt on each cxkjyhycccx_1502 reply.
	 */
	private ArrayList<tdxQhCcInfo> mCcsList = null;
	
	private LinearLayout mLinearLayout = null;
	
	private TextView	mWtFsView = null;
	private TextView    mCcjjTextView = null;
	private TextView    mFdykTextView = null;
	private TextView   mKkslTextView = null;
	
	/**
	 * Set true when a market order type clears and disables the price editor, and false when the
	 * editor is enabled again.
	 */
	private boolean mWtfsFlag = false;
	 	
	public V2JyQhNewView(Context context) {
		super(context);
		// Names the controller before InitView runs, so the base class can supply
		// mV2JyViewCtroller there.
		SetJyViewCtroller("V2JyQhNewCtroller");
		mCcsList = new ArrayList<V2JyQhNewView.tdxQhCcInfo>();
	}
	
	/*
	 * @see com.syvitix.jyViewV2.V2JyBaseView#InitView(android.os.Handler, android.content.Context)
	 */
	@Override
	public View InitView(Handler AHandler,Context theContext){
        // The base class builds the outer view and mJyMainView, which receives this screen's
        // content at the end of the method.
        RelativeLayout view = (RelativeLayout)super.InitView(AHandler, theContext);
        
        // Text size for both editors, 60% of the app's normal size; for example, a normal size of
        // 30 gives 18.0.
        float fontsize1 =  (float)(myApp.GetNormalSize()*0.6) ;
        float fontsize2 =  (int)((float)myApp.GetNormalSize()*0.7);
 
        if( mV2JyViewCtroller instanceof V2JyQhNewCtroller ){
    		mV2JyQhNewCtroller = (V2JyQhNewCtroller)mV2JyViewCtroller;
    	}
        
		LayoutInflater inflater = LayoutInflater.from(theContext);
		View contextView = inflater.inflate(R.layout.futures_trading, null);
		
		mLinearLayout = (LinearLayout)contextView.findViewById(R.id.futures_trading_lineralayout);
		// This cast needs the parent of this LinearLayout in the futures_trading layout to be a
		// FrameLayout; otherwise it throws ClassCastException.
		FrameLayout.LayoutParams lp =  (FrameLayout.LayoutParams)mLinearLayout.getLayoutParams();
		lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
		mLinearLayout.setLayoutParams(lp);
		
		mWtFsView = (TextView)contextView.findViewById(R.id.futures_trading_xianjia_textview);
		
        
		mHydmEditText = (EditText)contextView.findViewById(R.id.futures_trading_hydm);
		mHydmEditText.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		mHydmImageView = (ImageView)contextView.findViewById(R.id.futures_trading_hydm_imageview);
		mHydmImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forwards the click to the base controller and ignores it when there is no
				// controller.
				if(mV2JyViewCtroller != null){
					mV2JyViewCtroller.onViewClick(v);
				}
			}
		});
		
        mHyjgLayout = (RelativeLayout)contextView.findViewById(R.id.futures_trading_price_layout);
        mHyjgAdjust = new tdxAdjustEditTwo(theContext);
		// The price editor is built with 6 and adjust type 2, and the quantity editor below with
		// 4, adjust type 1 and an integer step of 1.
		mHyjgAdjust.createTdxAdjustEditTwo(theContext,this,mHandler,6);
		mHyjgAdjust.setTextSize(fontsize1);
		mHyjgAdjust.SetAdjustType(2);
		mHyjgAdjust.SetTdxType(3);
		mHyjgAdjust.setGravity(Gravity.CENTER);
		mHyjgAdjust.setHint("合约价格");
		mHyjgLayout.addView(mHyjgAdjust.GetLayoutView());
		
		
		mHyslLayout = (RelativeLayout)contextView.findViewById(R.id.futures_trading_wtsl_layout);
		mHyslAdjust = new tdxAdjustEditTwo(theContext);
		mHyslAdjust.createTdxAdjustEditTwo(theContext,this,mHandler,4);
		mHyslAdjust.setTextSize(fontsize1);
		mHyslAdjust.SetAdjustType(1);
		mHyslAdjust.SetTdxType(3);
		mHyslAdjust.setGravity(Gravity.CENTER);
		mHyslAdjust.setHint("委托数量");
		mHyslAdjust.SetIntStep(1);
		mHyslLayout.addView(mHyslAdjust.GetLayoutView());
		
		mWtfsImageView = (ImageView)contextView.findViewById(R.id.futures_trading_xianjia_imageview);
		// Forwards the click to the typed controller assigned above.
		mWtfsImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mV2JyQhNewCtroller.onViewClick(arg0);
			}
		});
		
		mKyzjTextView = (TextView)contextView.findViewById(R.id.futures_trading_keyongzijin_textview);
		mZxTextView = (TextView)contextView.findViewById(R.id.futures_trading_zx);
		mZfTextView = (TextView)contextView.findViewById(R.id.futures_trading_zf);
		mZtTextView = (TextView)contextView.findViewById(R.id.futures_trading_zt);
		mDtTextView = (TextView)contextView.findViewById(R.id.futures_trading_dt);
		
		mButton1 = (Button)contextView.findViewById(R.id.futures_trading_button1);
		// Direction 0. mKpbz becomes 1 only when the label reads "平空", a label set by the
		// cxkjyhycccx_1502 handler when the contract has a sell position, so the button text
		// decides the flag.
		mButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!mbLockJy){
					mTdxMmbz = 0 ;
					mKpbz = 0 ;
					if(mButton1.getText().toString().equals("平空"))mKpbz = 1 ;
					ClickEnter();
				}else{
					ToastTs("出现未知错误!");
				}
			}
		});
		
		mButton2 = (Button)contextView.findViewById(R.id.futures_trading_button2);
		// Direction 1, with mKpbz always 0.
		mButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!mbLockJy){
					mTdxMmbz = 1 ;
					mKpbz = 0 ;
					ClickEnter();
				}else{
					ToastTs("出现未知错误!");
				}			
			}
		});
		
		mKkslTextView = (TextView)contextView.findViewById(R.id.futures_trading_kksl);
		mCcjjTextView = (TextView)contextView.findViewById(R.id.futures_trading_ccjj);
		mFdykTextView = (TextView)contextView.findViewById(R.id.futures_trading_fdyk);
		
		// Panel height and margins scale with GetVRate. At a rate of 1.5, the height is 450 px and
		// the margins are (int)22.5 = 22 on top and 30 at the bottom.
		int nXxpkHeight = (int)(300.0f*myApp.GetVRate());
	    LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nXxpkHeight);
	    LP_Xxpklayout.setMargins(0, (int)(15.0f*myApp.GetVRate()), 0, (int)(20.0f*myApp.GetVRate()));
	    mPankouView = new tdxCTRLXxpkGG(mContext);
		mPankouView.setCTRLType(1);
		// Receives the typed controller, which is null when the cast near the top of this method
		// was skipped.
		mPankouView.createTdxCTRLXxpkGG(mContext,this,AHandler,mV2JyQhNewCtroller);
		mPankouView.setBackgroundColor(theContext.getResources().getColor(R.drawable.pankou_background));
        mLinearLayout.addView(mPankouView.getLayoutView(),LP_Xxpklayout);
        
		// The inflated content goes into mJyMainView, while the method returns the base view that
		// contains it.
		mJyMainView.addView(contextView);
        return view;
	}
	
	/**
	 * A null argument is ignored. Otherwise the panel and quantity are cleared first, the code and
	 * name are shown separated by a tab, and a trading-account query is sent, whose
	 * QryTradingAccount reply fills the available funds.
	 */
	public void SetHyInfo(V2JyQhHyCxView.tdxQhhyInfo hyInfo){
		if(hyInfo != null){
			CleanCtrl();
			mTdxQhhyInfo = hyInfo;
			mHydmEditText.setText(mTdxQhhyInfo.HyDm + "\t" + mTdxQhhyInfo.HyMc);
			tdxLog.d("TAG","=mTdxQhhyInfo.HyDm=="+mTdxQhhyInfo.HyDm);
			mV2JyQhNewCtroller.QryTradingAccount();
		}
	}
	
	public void setKkslTextView(String string){
		mKkslTextView.setText(string);
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam theParam, int nSupID) {
		switch(nMsgID){
			// Only an event message for dialog 8194, the confirmation from ClickEnter, with DoFlag
			// 1 sends the order. Both parameters go through Integer.valueOf, so non-numeric text
			// throws NumberFormatException, and every message then reaches super.onNotify.
			case 1342177283:		// 事件消息
				if(theParam!=null){
					int DialogId = Integer.valueOf(theParam.getParamByNo(0));
					int DoFlag = Integer.valueOf(theParam.getParamByNo(1));
					if(DoFlag==1){
						switch(DialogId){
							case 8194:
								OnWtjy();
								break;
							default:
								break;
						}
					}
				}
				break;
		}
		return super.onNotify(nMsgID, theParam, nSupID);
	}
	
	/**
	 * A null argument keeps the previous selection, but the order-type state is recomputed either
	 * way.
	 */
	public void SetTdxQhWtfs(tdxBjfsMan.tdxBjfs getCurTdxBjfs) {
		if(getCurTdxBjfs != null){
			mQhWtTdxWtfs = getCurTdxBjfs ;
		}
		ResetJyData();
	}
	
	/**
	 * Reads mWtFsView without a check, so it must not run before InitView. For a market type
	 * (mBjfsNo 1), the price text is cleared and the editor is disabled; mTdxWtfs is 1 even when
	 * the editor does not exist yet.
	 */
	public void ResetJyData(){
		if(mQhWtTdxWtfs == null){
			mQhWtTdxWtfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}
		mTdxWtfs = mQhWtTdxWtfs.mBjfsNo ;	
		mWtFsView.setText(mQhWtTdxWtfs.mstrBjfsDes);
		if(mQhWtTdxWtfs.mBjfsNo == 1){		
			if (mHyjgAdjust != null){
				mHyjgAdjust.SetEnableCtrl(false);
				mHyjgAdjust.setText("");
				mHyjgAdjust.setClickable(false);
				mWtfsFlag = true;
			}
			mTdxWtfs = 1 ; 
		}else{
			if (mHyjgAdjust != null){
				mHyjgAdjust.SetEnableCtrl(true);
			}
			mTdxWtfs = 0 ;
			mWtfsFlag = false;
		}
	}
	
	@Override
	public void setBundleData(Bundle bd){
		super.setBundleData(bd);
		if(bd!=null){
			mbIsBuy = bd.getInt("mmflag");
		}
		ResetQhWTData();
	}
	
	public void	ResetQhWTData(){
		if(mbIsBuy == 0 ){
			mTdxMmbz = 0 ;
		}else{
			mTdxMmbz = 1 ; 
		}
	}
	
	private int mKpbz = 0 ;
	
	@Override
	public int  SetViewInfo(String szViewID, JIXCommon jixCommon) {
		if(szViewID == null )return 0;
        if(szViewID.equals("FLAG_PKCX")){
        	mPankouView.setData(jixCommon);
        }
        
        if(szViewID.equals("cxkjyhycccx_1502")){
        	int nNum = jixCommon.GetTotalReturn();
        	jixCommon.MoveToFirst();
        	if(mCcsList != null) mCcsList.clear();
        	//140-合约代码 721-买入持仓  723-卖出持仓 528-持仓均价 204-浮动盈亏
        	for(int i = 1 ; i <= nNum ; i++ ){
        		jixCommon.MoveToLine(i);
        		mCcsList.add(new tdxQhCcInfo(jixCommon.GetItemValueFromID(140), 
        				jixCommon.GetItemValueFromID(721), 
        				jixCommon.GetItemValueFromID(723),
        				jixCommon.GetItemValueFromID(528),
        				jixCommon.GetItemValueFromID(204)));
        	}
        	if(mCcsList.size() != 0 ){
        		boolean nIsCc = false ; //是否有持仓  false没有
        		for(int i = 0 ; i < mCcsList.size() ; i++){
        			// Takes the first row for the current contract with a buy count of at least 1,
        			// or failing that a sell count of at least 1. For example, buy "0" and sell
        			// "2" gives the labels "平空"/"加空". Integer.valueOf throws on text such as
        			// "1.0", and a matching row with both counts 0 keeps the default labels.
        			if(mCcsList.get(i).mHyDm.equals(mTdxQhhyInfo.HyDm)){
        				if((mCcsList.get(i).mMrcc.length() != 0) && (Integer.valueOf(mCcsList.get(i).mMrcc) >= 1)){
        					mButton1.setText("加多");mButton2.setText("锁仓");
        					mCcjjTextView.setText(mCcsList.get(i).mCcjj);
        					mFdykTextView.setText(mCcsList.get(i).mFdyk);
        					nIsCc = true ;
        					break ;
        				}else if((mCcsList.get(i).mMccc.length() != 0) && (Integer.valueOf(mCcsList.get(i).mMccc) >= 1)){
        					mButton1.setText("平空");mButton2.setText("加空");
        					mCcjjTextView.setText(mCcsList.get(i).mCcjj);
        					mFdykTextView.setText(mCcsList.get(i).mFdyk);
        					nIsCc = true ;
        					break ;
        				}
        			}
        		}
        		if(!nIsCc){
        			mButton1.setText("开多");mButton2.setText("开空");
        		}
        	}else{
        		mButton1.setText("开多");mButton2.setText("开空");
        	}
        }
        
		if(szViewID.equals("sccx_102"))//将最后返回的数据显示出来
		{
			// Sends ReqZqxx1124 only when the current user has holder info for the contract's
			// exchange code. Either way, the limits are then derived from the previous close, item
			// 946: flag 1 gives the upper limit and flag 0 the lower one, with 2 decimals.
			jixCommon.MoveToFirst();
			mPankouView.setStkInfo(mTdxQhhyInfo.HyDm);
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo != null){
				tdxV2JyUserInfo.JyGdInfo gdInfo = theV2JyUserInfo.GetGdInfoByZhlb(mTdxQhhyInfo.JysDm);
				if (gdInfo!=null){
					theV2JyUserInfo.SetCurGdInfo(gdInfo);//对应交易账号取股东信息
					mV2JyQhNewCtroller.ReqZqxx1124(mTdxQhhyInfo.HyDm,0,0,mTdxMmbz,0);
				}
			}
        	int nXs = 2;
        	//确定小数位数
        	String strClose = jixCommon.GetItemValueFromID(946);
        	mszZtjg = mV2JyQhNewCtroller.GetTPPrice(mTdxQhhyInfo.HyMc, mTdxQhhyInfo.HyDm, GetSetcodeByJysDm(mTdxQhhyInfo.JysDm)
        			 , strClose, 1, nXs);
        	mszDtjg = mV2JyQhNewCtroller.GetTPPrice(mTdxQhhyInfo.HyMc, mTdxQhhyInfo.HyDm, GetSetcodeByJysDm(mTdxQhhyInfo.JysDm)
			 , strClose, 0, nXs);

			mZtTextView.setText(mszZtjg);
			mDtTextView.setText(mszDtjg);
			String strNow = jixCommon.GetItemValueFromID(949);
			mZxTextView.setText(strNow);
			SetZf( strNow, strClose, 2,mZfTextView) ;
			// SetZf has already run on the raw text, so an empty latest price leaves the change
			// field as it was. The empty text then becomes "0", which is below 0.0001, so the
			// price editor takes the close instead.
			if((strNow == null ) || (strNow.length() == 0))strNow = "0";
			if(Float.parseFloat(strNow) < 0.0001f){
				mHyjgAdjust.setText(strClose);
			}else{
				mHyjgAdjust.setText(strNow);
			}
			return 1 ;
		}else if(szViewID.equals("zqxx_1124")){//计算可开数量
			// Shows item 301 as available funds and passes it, with the price currently in the
			// editor, to ReqJskms110, whose reply is jskms_110.
			jixCommon.MoveToFirst();
			String strKyzj =  jixCommon.GetItemValueFromID(301);
			mKyzjTextView.setText(strKyzj);
			String szNow = mHyjgAdjust.getText().toString().trim();
			mV2JyQhNewCtroller.ReqJskms110(mTdxQhhyInfo.HyDm, strKyzj, szNow, mTdxMmbz);
		}else if(szViewID.equals("jskms_110")){
			jixCommon.MoveToFirst();
			mszKmrkcsl = jixCommon.GetItemValueFromID(749); //买入可开手数(短买)
			mszKmckcsl = jixCommon.GetItemValueFromID(750); //卖出可开手数(短卖)
			
			mszKmrpcsl = jixCommon.GetItemValueFromID(751); //买入可平(多单)
			mszKmcpcsl = jixCommon.GetItemValueFromID(752);	//卖出可平(空单)
			
			mszKmrpjsl = jixCommon.GetItemValueFromID(753);  //今日可平(多单)
			mszKmcpjsl = jixCommon.GetItemValueFromID(754);  //今日可平(空单)
			
			mKkslTextView.setText(jixCommon.GetItemValueFromID(533));
			SetKpjsl();
		}else if (szViewID.equals("gpwt_202")){
		  // An empty item 149 counts as accepted and shows the order number from item 146;
		  // otherwise the item 149 text is shown. In both cases AfterWtJy clears the form and
		  // reloads the quote.
		  jixCommon.MoveToFirst();
		  String strRetInfo = jixCommon.GetItemValueFromID(149);
		  if(strRetInfo.length() == 0){
			  String strWtbh = jixCommon.GetItemValueFromID(146);
			  tdxMessageBox("您的申请已提交，合同号是:"+strWtbh);
		  }else{
			  tdxMessageBox(strRetInfo);
		  }
		  AfterWtJy();
		}
		else if (szViewID.equals("FLAG_RECEWT")){
		   	mbLockJy = false ;
		}else if (szViewID.equals("QryTradingAccount")){
			// Only a return number of 0 updates the funds, read from the "Available" key.
			int nErrno = jixCommon.GetReturnNo();
			if(nErrno == 0){
				jixCommon.MoveToFirst();
				String available = jixCommon.GetItemValueFromKey("Available");
				Log.e("",available+"available");
				mKyzjTextView.setText(jixCommon.GetItemValueFromKey("Available"));
			}
		}else if (szViewID.equals("QryInvestorPosition")){
			// Only a return number of 0 updates the two position fields, from the "Position" and
			// "PositionProfit" keys.
			int nErrNo = jixCommon.GetReturnNo();
			if (nErrNo == 0){
				jixCommon.MoveToFirst();
				mCcjjTextView.setText(jixCommon.GetItemValueFromKey("Position"));
				mFdykTextView.setText(jixCommon.GetItemValueFromKey("PositionProfit"));
			}
		}

		return super.SetViewInfo(szViewID, jixCommon);
	}
	
	public void	SetKpjsl( ){
	}
	
	/**
	 * Any exchange code outside 21, 22, 23 and 26 yields 0.
	 */
	public int GetSetcodeByJysDm(int JysDm){
		int nSetcode = 0;
		switch(JysDm){
		case 21:
			nSetcode = SC_QZ;
			break;
		case 22:
			nSetcode = SC_QS;
			break;
		case 23:
			nSetcode = SC_QD;
			break;
		case 26:
			nSetcode = SC_CZ;
			break;
		}
		return nSetcode;
	}
	
	/**
	 * Clears the panel and quantity, then asks for the quote again, so the sccx_102 handler
	 * refreshes the limits and price; mTdxQhhyInfo must be set.
	 */
	public void AfterWtJy(){
		CleanCtrl();
		if( mV2JyQhNewCtroller != null )
		{
			mV2JyQhNewCtroller.ReqGghq102(mTdxQhhyInfo.HyDm);
		}
	}
	
	/**
	 * Reads the editors when the confirmation is accepted and sends them with the direction and
	 * mKpbz that the button click set.
	 */
	public void OnWtjy(){
		String szWtjg = mHyjgAdjust.getText().toString().trim() ;
		String szWtsl = mHyslAdjust.getText().toString().trim();
		mV2JyQhNewCtroller.ReqQhwt(szWtjg, szWtsl, mTdxMmbz, mKpbz);
	}
	
	/**
	 * Checks only that price and quantity are non-empty and a contract is chosen, then builds a
	 * confirmation text. For a limit order it adds warnings when the price is outside the cached
	 * limit prices; text that cannot be parsed as a number skips the warnings.
	 */
	private void ClickEnter(){
		String szWtjg = mHyjgAdjust.getText().toString().trim() ;
		String szWtsl = mHyslAdjust.getText().toString().trim();
		if(szWtjg.length() == 0 ){
			ToastTs("请输入委托价格");
		}else if(szWtsl.length() == 0 ){
			ToastTs("请输入委托数量");
		}else if(mTdxQhhyInfo == null ){
			ToastTs("请输入合约代码");
		}else{
			// The first line of this notice is always present; limit warnings are appended only
			// for type 0.
			String szQrTs = "如果交易编码有误,请选择正确的交易编码.\r\n" ;
			String szBjfsDes = "";
			if( mTdxWtfs == 0 )
			{
				try
				{
					// With cached limits 3600 and 3400, a price of 3700 gets only the first
					// warning and a price of 3300 only the second.
					if( Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg) )
					{
						szQrTs += "委托价格大于涨停价，交易可能不成功." ;
					}
					if( Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg) )
					{
						szQrTs += "委托价格小于跌停价，交易可能不成功." ;
					}
				}
				catch( NumberFormatException e )
				{
					e.printStackTrace();
				}
				szBjfsDes = "限价委托" ;
			}else{
				szBjfsDes = "市价委托" ;				
			}	  
			
			String szMmfx = "";
			if(mTdxMmbz == 0){
				szMmfx = "买入";
			}else{
				szMmfx = "卖出";
			}
			
			
			String szGdxx = "" ;
			tdxV2JyUserInfo theV2JyUserInfo  = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo != null ){
				// Reads mGdInfo without a null check, so the current user must have holder info
				// set.
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			}
			String szCont = "请确认以下信息:\r\n\r\n操作类别:"+szMmfx+"\r\n合约代码:"
			                +mTdxQhhyInfo.HyDm+"  "+mTdxQhhyInfo.HyMc
			                +"\r\n委托价格:"+szWtjg+"\r\n委托数量:"+szWtsl
			                +"\r\n委托方式:"+szBjfsDes 
			                +"\r\n交易编码:"+szGdxx+"\r\n\r\n"+szQrTs ;
			
			// Dialog ID 8194 is the one onNotify answers by calling OnWtjy.
			tdxMessageBox(8194, "提示", szCont, "确定", "取消") ;
		}
	}
	
	//计算涨幅
	private void SetZf(String szValue,String szRef,int nXsws,TextView view){
		int m_nColorRef = GetRefValue(szValue,szRef);
		try{
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			Double fResult = (fValue-fRef)/fRef*100;
			String szResult = GetFloatString(fResult,nXsws)+"%";
			SetZf(szResult,m_nColorRef,view);
		}catch(Exception e){
		}
	}
	private void SetZf(String szZf,int nColorRef,TextView view){
		if( nColorRef>0 ){
			view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
		}else if( nColorRef<0 ){
			view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
		}else{
			view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
		}
		view.setText(szZf);
	}
	//比较数值与参考值，返回1、-1或0
	private int GetRefValue(String szValue,String szRef){
		int nRet = 0;
		try{
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			if( fValue-fRef>0.0001 ){
				nRet = 1;
			}else if( fValue-fRef<-0.0001 ){
				nRet = -1;
			}
		}catch(Exception e){
			
		}
		return nRet;
	}
	@SuppressLint("DefaultLocale")
	private String GetFloatString(Double dValue,int nXs){
		String strDecimal = "%.2f" ;
		switch( nXs )
		{
		case 5:
			strDecimal = "%.5f" ;
			break ;
		case 4:
			strDecimal = "%.4f" ;
			break ;
		case 3:
			strDecimal = "%.3f" ;
			break ;
		case 2:
			strDecimal = "%.2f" ;
			break ;
		case 1:
			strDecimal = "%.1f" ;
			break ;
		default:
			strDecimal = "%.2f" ;
			break ;
		}
		String strReturn = String.format(strDecimal, dValue.doubleValue());
		return strReturn ;
	}
	
	
	/**
	 * One position row, holding the reply's strings as given; empty text is possible and is
	 * checked before parsing.
	 */
	class tdxQhCcInfo{
		private String mHyDm = "" ;
		private String mMrcc = "" ; //买入持仓
		private String mMccc = "" ; //卖出持仓
		private String mCcjj = "" ; //持仓均价
		private String mFdyk = "" ; //浮动盈亏
		public tdxQhCcInfo(String mHyDm, String mMrcc, String mMccc, String mCcjj,
				String mFdyk) {
			this.mHyDm = mHyDm;
			this.mMrcc = mMrcc;
			this.mMccc = mMccc;
			this.mCcjj = mCcjj;
			this.mFdyk = mFdyk;
		}
		
		
	}
	
	/**
	 * 退出界面
	 */
	@Override
	public void ExitView() {
		// Stops the quote panel's callbacks and clears its data before the base class exits.
		if(mPankouView != null){
			mPankouView.removeCallBack();
			mPankouView.cleanData();
		}
		super.ExitView();
	}
	
	/**
	 * 清理/恢复控件
	 */
	@Override
	protected void CleanCtrl(){
		// Clears the panel and the quantity but leaves the price editor as it is.
		if(mPankouView != null){
			mPankouView.removeCallBack();
			mPankouView.cleanData();
		}
		if (mHyslAdjust != null) mHyslAdjust.setText("");
		super.CleanCtrl();
	}
}

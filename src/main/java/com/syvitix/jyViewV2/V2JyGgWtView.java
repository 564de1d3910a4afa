/*
 * Drives a stock order form: code, name, quote method, price and quantity editors, maximum buyable
 * or sellable amount, funds row and a submit button, plus a tdxCTRLXxpkGG panel or a red notice in
 * its place. Server replies come back through SetViewInfo keyed by a type string, and each reply
 * fills labels or fires the next controller request, so buy/sell direction, code and lot size flow
 * as shared fields. Submitting goes through ClickEnter, a confirmation dialog, onNotify and then
 * OnWtjy, which sends the order and locks the button until FLAG_RECEWT arrives. InitView must run
 * before SetCodeInfo, because SetCodeInfo uses the panel and labels without null checks.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxAdjustEditTwo;
import com.syvitix.javaControl.tdxCTRLXxpkGG;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.CfgDefine.tdxScinfo2;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

import java.math.BigDecimal;

public class V2JyGgWtView extends V2JyBaseView{

	/**
	 * Ids given to the price and quantity editors through setId.
	 */
	private static final int UIJYXYMQHQVIEW_EDITMRJG = 8;//买入价格
	private static final int UIJYXYMQHQVIEW_EDITMRSL = 9;//买入数量
 
	
	
	
	/**
	 * Assigned in InitView only when the base controller has this type; most methods call it
	 * without a null check, so they rely on that assignment.
	 */
	private  V2JyHongKongStocksSellViewCtroller mV2JyHongKongStocksSellViewCtroller; //港股委托控制器
	private   TextView mZdkmTextView;//最大可买 //最大可卖 （3）
	private	  TextView  mGpdmTextView;  //证券代码（0）
	private	  TextView	mGpdmmcTextView;     //证券名称（1）
	private   TextView  mBjfsTextView;   //报价方式（2）
	private	  TextView	mMsgsTextView;      //手数名称（2）
	/**
	 * Maximum buyable shares, written only in the buy branch of the zqxx_1124 reply; OnWtjy
	 * compares the entered quantity against it when QSID is 119, and it stays 0 until a reply sets
	 * it.
	 */
	private   double mZdkmsl;
	private   TextView mZgmlView;//最高额度
	private   TextView mMrslView;//委托数量
	private   TextView mMrjgView;//委托价格
	private   TextView mZdkmView;//最大可
	
	private   tdxAdjustEditTwo  mEditMrjg;    //股票委托价格
	private   tdxAdjustEditTwo  mEditMrsl;    //股票委托数量
	
	private tdxTextView txttoast;

	private	  LinearLayout	mGpdmLayout;      //股票代码布局(0)
	private	  RelativeLayout	mBjfsLayout;      //报价方式布局(1)
	private	  RelativeLayout  mMcjgLayout;      //买入价格布局(2)
	private	  RelativeLayout  mMcslLayout;      //买入数量布局(3)
	private   LinearLayout     mLinearLayout;      //PK布局
	
	/**
	 * Read from the bundle key "mmflag"; 0 means buy and any other value is treated as sell.
	 */
	private	 int mbIsBuy = 0;  //买卖方向(0为买)
	/**
	 * Derived in ResetJyData from mbIsBuy and code length, and passed to the 1124, 110 and 202
	 * requests.
	 */
	private	 int mTdxMmbz = 0;  //买卖标志
	/**
	 * Null until ResetJyData fetches the default; SetCodeInfo puts the default back on every code
	 * change, so a chosen method only lasts until the next code.
	 */
	private  tdxBjfsMan.tdxBjfs mWtTdxBjfs = null;  //当前报价方式对象

	private  String  mstrZqdm = "";  //证券代码
	private  String  mstrZqmc = "";  //证券名称
	private ImageView		mBjfsImageView = null;	/*选择报价方式按钮(1)*/
	/**
	 * Set true at the end of OnWtjy and cleared by the FLAG_RECEWT reply; while it is true the
	 * submit button shows a toast instead of calling ClickEnter.
	 */
	private boolean mbLockJy = false; //委托已发出，等待返回
	
	private Button 	mSellButton = null; /*卖出按钮(11)*/
	/**
	 * Both limit prices stay "0.0" until an sccx_102 reply computes them through the controller.
	 */
	private String mszZtjg = "0.0"; //涨停价
	private String mszDtjg = "0.0"; //跌停价
	
	private	tdxCTRLXxpkGG  dd = null;  //pk控件
	
	private	  RelativeLayout  mZgmlLayout = null; 
	
	/**
	 * Price step taken from reply field 227 and handed to the price editor as its adjust step.
	 */
	private  Float  mZxbdjg = 0.01F;
	
	/**
	 * Quantity step for 5-digit codes; starts at 100 and is replaced only by a non-empty lot
	 * field.
	 */
	private  int mMrsl = 100; //每手数
	private  int mSetCode = 0;//市场
	/**
	 * Selects the branch in OnWtjy; SetCodeInfo sets 0 or 1 by length and IsGglx may then raise it
	 * to 2, while other lengths keep the previous value.
	 */
	private  int mIsGgWt = 0;//委托类型(5位代码为0，6位代码为1，B股为2)
	
	
	/**
	 * Sizes on a 1080-based scale: fonts go through GetFontSize1080_JZ, heights are divided by 2.4
	 * and scaled by GetVRate, e.g. GGWT_H 120 / 2.4 = 50 times the rate.
	 */
	protected  int GGWT_F11 = 48;
	protected  int GGWT_F21 = 48;
	protected  int GGWT_F12 = 37;
	protected  int GGWT_F13 = 35;
	protected  int GGWT_F14 = 55;
	protected  int GGWT_H   = 120;
	protected  int GGWT_H1  = 80;
	protected  int GGWT_H12 = 30;
    protected  int GGWT_PK  = 300;//盘口的高度
    
	
	/**
	 * Raw lot-size string from the last zqxx_1124 reply; OnWtjy uses it as the divisor of the
	 * lot-multiple check.
	 */
	private String mstrMsgs;//手数
	
	private String mSzYgje="";//预估金额文字
	
	private String strNowP="0.000";//当前委托价格

    /**
     * Reloaded from the controller's JSON on each zqxx_1124 reply for 6-digit codes; its display
     * unit and step are used only when isValidate passes.
     */
    private tdxScinfo2 mScInfo2;

	
	/**
	 * Only names the controller class; the instance is picked up later in InitView.
	 */
	public V2JyGgWtView(Context context) {
		super(context);

		mPhoneTobBarTxt  = "港股卖出" ;//设置手机顶部标题
		mPhoneTopbarType =9 ;  //手机顶部标题类型
		SetJyViewCtroller("V2JyHongKongStocksSellViewCtroller");
        mScInfo2 = new tdxScinfo2();
	}
	
	

	@Override
	public View InitView(Handler handler, Context context) {
		// 主要负责布局View
		RelativeLayout relativeLayout = (RelativeLayout) super.InitView(handler, context);
		
		if(mV2JyViewCtroller instanceof V2JyHongKongStocksSellViewCtroller){
			mV2JyHongKongStocksSellViewCtroller = (V2JyHongKongStocksSellViewCtroller) mV2JyViewCtroller;
		}
		
		//设置布局背景色
	    int CtrlBack = myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");
	    
				
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflated without a parent; the cast below holds only if mLinearLayout sits in a
		// FrameLayout inside this layout.
		View hongkong_stocks_view = inflater.inflate(R.layout.hong_kong_stocks, null);
		
		TextView view=null;
		


		mLinearLayout = (LinearLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_layout);

		/**修改布局的边距**/
		FrameLayout.LayoutParams HkLayoutParams = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
		HkLayoutParams.setMargins(JD_MARGIN_L,JD_MARGIN_T,JD_MARGIN_R,JD_MARGIN_B);
		mLinearLayout.setLayoutParams(HkLayoutParams);

		
		


		// These four labels are reached through one reused variable only to set their font size.
		view = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_stockdm);
		view.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
	
		view = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_quotation_way);
		view.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		
		view = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_purchasing_power);
		view.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		
		view = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_msgs);
		view.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		

	
		mGpdmLayout = (LinearLayout) mLinearLayout.findViewById(R.id.ggwt_gpdm_layout);
		mGpdmLayout.setBackgroundColor(CtrlBack);
			
		mBjfsLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.ggwt_bjfs_layout);
		mBjfsLayout.setBackgroundColor(CtrlBack);
		
		mGpdmTextView = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_gpdm);
		mGpdmTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mGpdmTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		
		mBjfsTextView = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_bjfs);
		mBjfsTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mBjfsTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		
		mGpdmmcTextView = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_gpdmmc);
		mGpdmmcTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mGpdmmcTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		

		mZdkmTextView=(TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_zdkm_number);
		mZdkmTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mZdkmTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));
		
		mMsgsTextView=(TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_msgs_number);
		mMsgsTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mMsgsTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));
		
	
		mMcjgLayout=(RelativeLayout)   hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_price_layout);
		mMrjgView=(TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_price);
		mMrjgView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		
		
		mMrslView=(TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_number);
		mMrslView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		
		mZdkmView=(TextView)hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_zdkm);
		mZdkmView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		
		
		mZgmlLayout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_zgml_relativelayout);
		
		mZgmlView = (TextView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_purchasing_zgml);
		mZgmlView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mZgmlView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));


		//手机需要显示的布局
		mEditMrjg = new tdxAdjustEditTwo(context);
		mEditMrjg.createTdxAdjustEditTwo(context, this, mHandler, 5);
		mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);//设置控件ID
		mEditMrjg.setTextSize(myApp.GetNormalSize());
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		
		
		

		// The editor's wrapper layout is added, not the editor itself, so the adjust controls come
		// along with it.
		mMcjgLayout.addView(mEditMrjg.GetLayoutView());
		
		

		//买入数量
		mMcslLayout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_mcsl_layout);
		mEditMrsl = new tdxAdjustEditTwo(context);
		mEditMrsl.createTdxAdjustEditTwo(context, this, mHandler, 4);
		mEditMrsl.setId(UIJYXYMQHQVIEW_EDITMRSL);//设置控件ID
		mEditMrsl.setHint("请输入委托数量");
		mEditMrsl.setTextSize(myApp.GetFontSize1080(GGWT_F21));
		mEditMrsl.SetAdjustType(1);
		mEditMrsl.SetTdxType(1);
		mEditMrsl.setGravity(Gravity.CENTER);
		
		mMcslLayout.addView(mEditMrsl.GetLayoutView());


		mBjfsImageView = (ImageView) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_bjfs_imageview);
		// Forwards the click to the controller; a controller of another type leaves the field null
		// and this throws.
		mBjfsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyHongKongStocksSellViewCtroller.onViewClick(arg0);
			}
		});


		// Panel height is 300 times the vertical rate; top and bottom margins are 30 / 2.4 = 12.5
		// times the rate, truncated by the int cast.
		int nxxpklayoutGGHeight = (int) (GGWT_PK * myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nxxpklayoutGGHeight);
		LP_Xxpklayout.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, (int) (GGWT_H12/2.4 * myApp.GetVRate()));

		dd=new tdxCTRLXxpkGG(mContext);
		dd.setPkOrientation(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mHostType);
		dd.setCTRLType(1);
		dd.createTdxCTRLXxpkGG(mContext, this, handler, mV2JyHongKongStocksSellViewCtroller);
		dd.setBackgroundColor(context.getResources().getColor(R.drawable.pankou_background));
		mLinearLayout.addView(dd.getLayoutView(),LP_Xxpklayout);
		
		
		// The notice row is 300 / 2.4 = 125 times the rate; SetCodeInfo shows either it or the
		// panel.
		LinearLayout.LayoutParams LP_pkToast = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (GGWT_PK/2.4 * myApp.GetVRate()));
		LP_pkToast.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, (int) (GGWT_H12/2.4 * myApp.GetVRate()));
		
		
		txttoast =  new tdxTextView(mContext, 1);
		txttoast.setText( myApp.ConvertJT2FT("独立交易与延时行情不提供报价,请开通或登录实时港股账号！"));	
		txttoast.setTextColor( 0xffff0000);
		txttoast.setSingleLine(false);
		txttoast.setTextSize(myApp.GetNormalSize());
		mLinearLayout.addView(txttoast, LP_pkToast);
		
		

		//买入或者卖出下单按钮
		mSellButton = (Button) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_sell_button);	
		
		mSellButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Blocks a second submit while the previous order still waits for FLAG_RECEWT.
				if(mbLockJy == false)
		        {
		        	ClickEnter();
		        }
		        else
		        {
		        	//仍在锁定状态(服务器尚未返回)，不能继续委托
		        	ToastTs("出现未知错误!");
		        }
			}
		});
		
		
		mSellButton.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("BtnTxtColor"));
		mSellButton.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F14));

		//调整控价布局
		
		LinearLayout.LayoutParams gpdm_layout_params = (LinearLayout.LayoutParams) mSellButton.getLayoutParams();
		// The button gets a top margin of 12.5 times the rate and a height of 50 times the rate.
		gpdm_layout_params.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);

		gpdm_layout_params.height = (int) (GGWT_H/2.4 * myApp.GetVRate());
		
		mSellButton.setLayoutParams(gpdm_layout_params);





		//股票代码
		RelativeLayout gpdm_layout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_gpdm_relativelayout);
		// These params are edited in place before the form is attached to mJyMainView, so no
		// setLayoutParams call is needed for them.
		LinearLayout.LayoutParams gpdm_layoutParams = (LinearLayout.LayoutParams) gpdm_layout.getLayoutParams();
		gpdm_layoutParams.height = (int) (GGWT_H/2.4 * myApp.GetVRate());




		//报价方式
		RelativeLayout bjfs_layout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_bjfs_relativelayout);
		LinearLayout.LayoutParams bjfs_layoutParams = (LinearLayout.LayoutParams) bjfs_layout.getLayoutParams();
		bjfs_layoutParams.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);
		bjfs_layoutParams.height = (int) (GGWT_H/2.4 * myApp.GetVRate());



		//委托价格
		RelativeLayout mcjg_layout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_mcjg_relativelayout);
		LinearLayout.LayoutParams mcjg_layoutParams = (LinearLayout.LayoutParams) mcjg_layout.getLayoutParams();
		mcjg_layoutParams.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);
		mcjg_layoutParams.height = (int) (GGWT_H/2.4 * myApp.GetVRate());




		//委托数量
		RelativeLayout mcsl_layout = (RelativeLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_mcsl_relativelayout);
		LinearLayout.LayoutParams mcsl_layoutParams = (LinearLayout.LayoutParams) mcsl_layout.getLayoutParams();
		mcsl_layoutParams.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);
		mcsl_layoutParams.height = (int) (GGWT_H/2.4 * myApp.GetVRate());
		
        //最高额度
		LinearLayout.LayoutParams zgml_layoutParams = (LinearLayout.LayoutParams) mZgmlLayout.getLayoutParams();
		zgml_layoutParams.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);
		// Info rows use GGWT_H1: 80 / 2.4 is about 33 times the rate, shorter than the input rows.
		zgml_layoutParams.height = (int) (GGWT_H1/2.4 * myApp.GetVRate());
		mZgmlLayout.setLayoutParams(zgml_layoutParams);

		//最大可买卖(可卖手数)
		LinearLayout zdkm_layout = ( LinearLayout) hongkong_stocks_view.findViewById(R.id.hong_kong_stocks_zdkm_lineralayout);
		LinearLayout.LayoutParams zdkm_layoutParams = (LinearLayout.LayoutParams) zdkm_layout.getLayoutParams();
		zdkm_layoutParams.setMargins(0, (int) (GGWT_H12/2.4 * myApp.GetVRate()), 0, 0);
		zdkm_layoutParams.height = (int) (GGWT_H1/2.4 * myApp.GetVRate());
		zdkm_layout.setLayoutParams(zdkm_layoutParams);
		
		// InitCtrlInfo reads mbIsBuy now, so labels reflect the direction known at this point; it
		// is not called again in this class.
		mJyMainView.addView(hongkong_stocks_view);
		mJyMainView.setVerticalScrollBarEnabled(false);	
		
		InitCtrlInfo();//初始化布局组件
		
		return relativeLayout;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null)
		{
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");//证券代码
		}
		ResetJyData();
		
	}
	
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {

		// The first three types form one chain; later types are separate checks. sccx_102 and the
		// negative-price case return 1 early, while every other path reaches the base class.
		if(strType.equals("FLAG_PKCX"))
		{
			// Pankou replies are passed whole to the tdxCTRLXxpkGG field.
			dd.setData(theJIXComm);
		}

		else if(strType.equals("sccx_102"))
		{

			mstrZqmc =  theJIXComm.GetItemValueFromID(141);  //证券名称
			 int nScflag = theJIXComm.GetItemLongValueFromID(100);
			mGpdmmcTextView.setText(mstrZqmc);
			mSetCode = nScflag;

			//设置当前委托报价方式
			mV2JyHongKongStocksSellViewCtroller.SetListCurGGBjfs(mstrZqdm);
			//请求证券信息1124查最大委托
          if(mstrZqdm.length()==5){
          	// The only difference between the two calls is the last argument: 0 for 5-digit codes,
          	// 1 for any other length.
          	mV2JyHongKongStocksSellViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 0);
		  }else{
          	   mV2JyHongKongStocksSellViewCtroller.ReqZqxx1124(mstrZqdm, 0, 0, mTdxMmbz, 1);
		  }


			// The close gives the limit prices that ClickEnter checks; the current price read
			// discards its result.
			String strClose = theJIXComm.GetItemValueFromID(946);
			// The last three arguments are 1 for the upper limit and 0 for the lower, with 3 in
			// both calls; ClickEnter later compares the entered price with both results.
			mszZtjg = mV2JyHongKongStocksSellViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 1, 3);
			mszDtjg = mV2JyHongKongStocksSellViewCtroller.GetTPPrice(mstrZqmc, mstrZqdm, mSetCode, strClose, 0, 3);
			theJIXComm.GetItemValueFromID(949);

			// Decimal count comes from the text after the dot: "0.010" gives index 1, tail "010",
			// so 3 decimals with step 0.01. With no dot, indexOf is -1 and the whole string
			// counts, so "1" gives 1.
			String bdjg = theJIXComm.GetItemValueFromID(227);
			mZxbdjg = Float.valueOf(bdjg);
			int index = bdjg.indexOf(".");
			String floatWs = bdjg.substring(index+1);
			int ws = 2;
			if( floatWs != null)
				ws = floatWs.length();
			mEditMrjg.SetFloatWs(ws);
			mEditMrjg.SetFloatStep(mZxbdjg);
			mEditMrjg.setAddText("最小变动\n价位"+bdjg);
			return 1;
           }


		else if(strType.equals("zqxx_1124"))
		{
			// Rows must be positioned on the first line before any field is read.
			theJIXComm.MoveToFirst();
				String strKyzj = theJIXComm.GetItemValueFromID(301);//可用金额
				String strWtjg = theJIXComm.GetItemValueFromID(145);
				strNowP = strWtjg.length() == 0 ? "0.000" : strWtjg;

				mEditMrjg.setText(strWtjg.length() == 0 ? "0.000" : strWtjg);
				String msgs = theJIXComm.GetItemValueFromID(187);
				mstrMsgs = msgs;

				// Codes of any length other than 5 or 6 update neither the unit label nor the
				// quantity step.
				if(mstrZqdm.length()==5){
            		if(msgs.length() != 0)
            		{
            			mMsgsTextView.setText(msgs+" 股");
            		}
            		else
            		{
            			mMsgsTextView.setText("0"+" 股");
            		}
        			// An empty lot size keeps the previous one, after "0 股" was shown.
        			if(msgs.length() != 0)
        				mMrsl = Integer.valueOf(msgs);
        			//委托数量的每次加_减变化量
        			mEditMrsl.SetIntStep(mMrsl);

				}else if(mstrZqdm.length()==6){


				   String szJsonParam = mV2JyHongKongStocksSellViewCtroller.GetScinfo2(mstrZqmc, mstrZqdm, mSetCode);
				   // 6-digit codes take their display unit and step from the market info. mMrsl
				   // still comes from the raw lot field (kept when it is empty), and the step is
				   // left unchanged if the info does not validate.
				   mScInfo2.LoadScInfo2(szJsonParam);
				   if(mScInfo2.isValidate()) {
					   mMsgsTextView.setText(mScInfo2.mXsdw + " " + mScInfo2.mstrJldw);
					   if(msgs.length() != 0)
						   mMrsl = Integer.valueOf(msgs);
					   mEditMrsl.SetIntStep(mScInfo2.mXsdw);
				   }

				}

			//显示可用资金
			if(mbIsBuy == 0){
				//可用资金
				if(strKyzj == null || strKyzj.length()==0){
					strKyzj = "0";
				}
				String nZgmlDw=" 元";
				if(mstrZqdm.length()==5){
					nZgmlDw=" 港元";//最高额度单位
				}
				mZgmlView.setText(strKyzj+nZgmlDw);
			}
			//计算最大可买	
			if(mbIsBuy == 0){
				try {
					double wtjg = Double.parseDouble(strWtjg);
					BigDecimal bigWtjg = new BigDecimal(wtjg);
					BigDecimal data = new BigDecimal(0);
					if(bigWtjg.compareTo(data)<0){
						mZdkmTextView.setText("0"+" 股");
						return 1;
					}
					Double nKmgs =  (Double.valueOf(strKyzj)/Double.valueOf(strWtjg));
					Double nZdkm = nKmgs/Double.valueOf(msgs);
					Double nZdkms = Math.floor(nZdkm)*Double.valueOf(msgs);
					mZdkmsl = nZdkms;

					mZdkmTextView.setText(String.valueOf(nZdkms.longValue())+" 股");
				}catch(Exception e){
					mZdkmTextView.setText("0"+" 股");
				}
			}
			//请求计算可买卖数量
			String szNow = mEditMrjg.getText().toString().trim();
			// Buying asks for a computed buyable amount; selling asks for holdings, handled in
			// gfcx_1114.
			if(mbIsBuy == 0)
			{
				mV2JyHongKongStocksSellViewCtroller.ReqJskms110(mstrZqdm, strKyzj , szNow, mTdxMmbz);
			}
			else{
				//股份查询
				mV2JyHongKongStocksSellViewCtroller.ReqJsCx(1114, "gfcx_1114",null);
			}
		}

		if(strType.equals("gfcx_1114"))
		{
			// Scans rows 1 to nNum and stops at the first row whose code matches; without a match
			// the label keeps its old value.
			int nNum = theJIXComm.GetTotalReturn();

			theJIXComm.MoveToFirst();
			for(int i = 1;i <= nNum;++i)
			{
				theJIXComm.MoveToLine(i);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szSl ;
				// When the current broker id is 65, the sellable amount is read from field 5540
				// instead of 201.
				if(tdxJyInfo.mTdxJyInfoMan.GetCurQsID() == 65)
				{
					szSl = theJIXComm.GetItemValueFromID(5540);
				}
				else
				{
					szSl = theJIXComm.GetItemValueFromID(201);//可卖数量
				}
				if(mstrZqdm.equals(szDm))
				{
					if(szSl.length() != 0)
					{
						mZdkmTextView.setText(szSl+" 股");
					}
					else
					{
						mZdkmTextView.setText("0"+" 股");
					}
					break;
				}
			}
		}

		if(strType.equals("jskms_110"))
		{
			theJIXComm.MoveToFirst();
			String strKmsl = theJIXComm.GetItemValueFromID(201);//可买数量
			if(strKmsl != null && strKmsl.length() != 0)
			{
				// Only a positive count replaces the local estimate shown by the zqxx_1124 reply;
				// zero or empty keeps that estimate.
				if(Integer.valueOf(strKmsl)>0){
					mZdkmTextView.setText(strKmsl+" 股");
				}
			}
		}

		if(strType.equals("gpwt_202"))
		{
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			// An empty message field means success, and the text is built from the contract number
			// in field 146.
			if(strRetInfo.length() == 0)
			{
				//可能是返回合同号等信息
				String strWtbh = theJIXComm.GetItemValueFromID(146);
				strRetInfo = "您的申请已提交，合同号是:"+strWtbh;
				tdxMessageBox(strRetInfo);
			}
			else
			{
				tdxMessageBox(strRetInfo);
			}
			// Clears the quantity and requests the quote again, keeping the price and code.
			AfterWtJy();//清除数据
		}

		if(strType.equals("FLAG_RECEWT"))
		{
			// Releases the submit lock set by OnWtjy.
			mbLockJy = false;
		}

		return super.SetViewInfo(strType, theJIXComm);
	}


	public void ResetJyData()
	{
		// Falls back to the default quote method only when none is set yet; SetTdxBjfs and
		// SetCodeInfo replace it otherwise.
		if(mWtTdxBjfs == null)
		{
			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		}

		//买入或者卖出
		if(mbIsBuy == 0)
		{
			mTdxMmbz = 0;
			if(mstrZqdm != null && (mstrZqdm.length()==5)){
				mTdxMmbz = 67;
			}
		}
		else
		{
			mTdxMmbz = 1;
			if(mstrZqdm != null && (mstrZqdm.length()==5)){
				mTdxMmbz = 68;
			}
		}



		// The label may not exist yet, since setBundleData can run before InitView.
		if (mBjfsTextView != null)
		{
			mBjfsTextView.setText(mWtTdxBjfs.mstrBjfsDes);
		}
	}

	//设置（外部修改）当前报价方式
	public void SetTdxBjfs( tdxBjfsMan.tdxBjfs getCurTdxBjfs)
	{
		// A null argument keeps the current method but still refreshes the order flag and label.
		if (getCurTdxBjfs != null)
		{
			mWtTdxBjfs = getCurTdxBjfs;
		}
		ResetJyData();

	}


	public void InitCtrlInfo()
	{
		if(mbIsBuy == 0)
		{
			mMrjgView.setText("买入价格");
			mMrslView.setText("买入数量");
			mSellButton.setText("下单");
			// Broker config QSID 119 colors the labels and button with the up color for buy and
			// the down color for sell.
			if (myApp.GetQsCfgIntFrame("QSID", 0) == 119){
				mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
				mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
				mSellButton.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
			}
			mZdkmView.setText("最大可买");
			mZgmlLayout.setVisibility(View.VISIBLE);//显示最高额度

		}
		else{
			mMrjgView.setText("卖出价格");
			mMrslView.setText("卖出数量");
			mSellButton.setText("下单");
			if (myApp.GetQsCfgIntFrame("QSID", 0) == 119){
				mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
				mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
				mSellButton.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
			}
			mZdkmView.setText("最大可卖");//显示股份数量
			// Available funds only matter for buying, so the row is hidden when selling.
			mZgmlLayout.setVisibility(View.GONE);//隐藏最高门限

		}
	}

	//设置股票代码
	public void SetCodeInfo(String szCode)
	{
		// A null code skips everything except resetting the quote method to the default.
		if (szCode != null)
		{
			// Old values are cleared before the new code is stored, so replies for the new code
			// fill an empty form.
			CleanCtrl();
			mstrZqdm = szCode;
			// The panel shows only with a real-time login; otherwise the notice shows. Any code
			// not 5 digits long then forces the panel on and turns off the editor's GG mode.
			if(myApp.IsSSGGLogin()){
				dd.getLayoutView().setVisibility(View.VISIBLE);
				txttoast.setVisibility(View.GONE);
			}else{
				dd.getLayoutView().setVisibility(View.GONE);
				txttoast.setVisibility(View.VISIBLE);
			}
			if(mstrZqdm != null && (mstrZqdm.length() !=5)){
				dd.getLayoutView().setVisibility(View.VISIBLE);
				txttoast.setVisibility(View.GONE);
				if(mEditMrjg != null){
					mEditMrjg.SetUseGgMode(false);
				}
			}
			if(mJyMainView != null)
			{

			}
			
			// Example: "600000" gives 1, "00700" gives 0, and "200002" gives 1 here, then IsGglx
			// changes it to 2.
			if(mstrZqdm != null && (mstrZqdm.length()==6)) 
			{
				mIsGgWt = 1;
			}
			else
			{
				if(mstrZqdm != null && (mstrZqdm.length()==5))
				{
					mIsGgWt = 0;
				}
			}

			mGpdmTextView.setText(szCode);
			
			IsGglx(mstrZqdm);

			if(mV2JyHongKongStocksSellViewCtroller != null)
			{
				// The quote request comes first, then the panel is given the same code.
				mV2JyHongKongStocksSellViewCtroller.ReqGghq102(mstrZqdm);//股票行情(实时行情)
				if(dd != null){
					dd.setStkInfo(mstrZqdm);
				}
			}
		}

		mWtTdxBjfs =  tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		ResetJyData();
	}

	private void ClickEnter()
	{
		// Both values are read as shown in the editors, trimmed; no numeric check happens before
		// the confirmation.
		String szWtjg = mEditMrjg.getText().toString().trim();
		String szWtsl = mEditMrsl.getText().toString().trim();
		
		if(szWtjg.length() == 0)
		{
			ToastTs("请输入委托价格");
		}
		else if(szWtsl.length() == 0)
		{
			ToastTs("请输入委托数量");
		}
		else
		{
			String szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";
			{
				// Limit-price checks run only for quote method 0. mszZtjg and mszDtjg come from the
				// quote reply (sccx_102); a value that does not parse skips the warning.
				if(mWtTdxBjfs.mBjfsNo == 0)
				{
					try
					{
						if(Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg))
						{
							szQrTs += "委托价格大于涨停价，交易可能不成功.";
						}

						if(Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg))
						{
							szQrTs += "委托价格小于跌停价，交易可能不成功.";
						}
					}
					catch(NumberFormatException ex)
					{
						ex.printStackTrace();
					}
				}
			}

			String  szMmfx;
			if(mbIsBuy == 0)
			{
				szMmfx = "买入";
			}
			else
			{
				szMmfx = "卖出";
			}

			String szGdxx = "";
			// Shareholder info stays empty when there is no current user.
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if(theV2JyUserInfo != null)
			{
				szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
			}

			// The confirmation always shows the quantity in 股, whatever unit label the form shows.
			String szJldw = "股";

			String szCont = "请确认以下信息:\r\n\r\n操作类别:"+szMmfx+
						"\r\n证券代码:"+mstrZqdm+
						"\r\n证券名称:"+mstrZqmc+
					    "\r\n委托价格:"+szWtjg+
						"\r\n委托数量:"+szWtsl+szJldw+
						"\r\n报价方式:"+mWtTdxBjfs.mstrBjfsDes+
						"\r\n股东代码:"+szGdxx+
						"\r\n\r\n"+szQrTs;
		    //确认委托
			tdxMessageBox(8194, "提示", szCont, "确定", "取消");
		}

	}

	@Override
	public int onNotify(int nMsgID,tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
			case 1342177283: //对话框按钮返回
				if(param != null)
				{
					// Parameter 0 is the dialog id and parameter 1 the chosen button; only button
					// flag 1 on dialog 8194 submits.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					if(DoFlag == 1)
					{
						switch(DialogId)
						{
							case 8194: //委托确认框
								OnWtjy();
								break;

							default:
								break;
						}
					}
				}
				break;


			case 1342177419:
               if(param != null && mV2JyHongKongStocksSellViewCtroller != null)
			   {
               }
				break;
			// Parameter 1 is shown as the price editor's step text.
			case 1342177425: //盘口价位变动
				if(param != null)
				{
					String DialogId = param.getParamByNo(1);
					if(mEditMrjg != null)
					{
						mEditMrjg.setAddText("最小变动\n价位"+DialogId);
					}
				}
				break;
			default:
				break;
		}
		// Every message, handled or not, is also passed to the base view.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	public void OnWtjy()
	{
		String szWtjg = mEditMrjg.getText().toString().trim();
		String szWtsl = mEditMrsl.getText().toString().trim();
		
		// Each branch sends one request; the lot and limit checks run only when QSID is 119.
		switch(mIsGgWt)
		{
		case 0:  //5位代码港股委托
			if(myApp.GetQsCfgIntFrame("QSID", 0) == 119){
				try {
					// Example: 1500 shares with a lot of 500 leaves 0 and passes, while 1200
					// leaves 200 and is rejected with the field cleared.
					if((Double.valueOf(szWtsl)%(Integer.valueOf(mstrMsgs))) != 0)
					{
						ToastTs(myApp.ConvertJT2FT("您输入的数量应该是每手股数的倍数!"));
						mEditMrsl.setText("");
						return;
					}
					//买入数量大于最大可买提示
					if(mbIsBuy == 0){
						if(Double.valueOf(szWtsl)>mZdkmsl){
							ToastTs(myApp.ConvertJT2FT("买入数量大于最大可买!"));
							mEditMrsl.setText("");
							return;
						}
					}
				} catch (Exception e) {

					mEditMrsl.setText("");
				}
			}
			mV2JyHongKongStocksSellViewCtroller.ReqGpwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);//发送委托到服务器
			break;

		case 1:  //6位代码委托(沪股通)
			int allowHgtJy = myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "HGTWT", 0);//是否允许沪股通交易
			// Only codes starting with "60" are blocked when HGTWT is 0, e.g. "600000"; other
			// 6-digit codes still go through.
			if(allowHgtJy == 0 && mstrZqdm.charAt(0) == '6' && mstrZqdm.charAt(1) == '0')//沪股通委托如果没开通就不让委托
			{
				ToastTs(myApp.ConvertJT2FT("沪股通业务尚未开通权限."));
				mEditMrsl.setText("");
			    return;
			}
			if(myApp.GetQsCfgIntFrame("QSID", 0) == 119){
				try {
					if((Double.valueOf(szWtsl)%(Integer.valueOf(mstrMsgs))) != 0)
					{
						ToastTs(myApp.ConvertJT2FT("您输入的数量应该是每手股数的倍数!"));
						mEditMrsl.setText("");
						return;
					}
					//买入数量大于最大可买提示
					if(mbIsBuy == 0){
						if(Double.valueOf(szWtsl)>mZdkmsl){
							ToastTs(myApp.ConvertJT2FT("买入数量大于最大可买!"));
							mEditMrsl.setText("");
							return;
						}
					}

				} catch (Exception e) {

					mEditMrsl.setText("");
				}
			}
			mV2JyHongKongStocksSellViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo,"HGT");
			break;

		case 2:  //B股委托
			// B-share orders are refused outright when BGWT is 0, and they send an empty market
			// tag instead of "HGT".
			int allowBJY = myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "BGWT", 0);//是否允许B股交易
			if(allowBJY == 0)//交易设置是否开通
			{
				ToastTs(myApp.ConvertJT2FT("B股业务尚未开通权限."));
				mEditMrsl.setText("");
				return;
			}
			mV2JyHongKongStocksSellViewCtroller.ReqHgTwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo, "");
			break;

		default:
			break;
		}
		// Returns above leave the lock unset, so a refused order can be retried at once.
		mbLockJy = true;
	}

	@Override
	public void ExitView() {

		// The panel is cleared before the base class exits.
		if(dd!=null){
			dd.removeCallBack();
			dd.cleanData();
		}

		super.ExitView();
	}

	@Override
	protected void CleanCtrl() {

		// Clears displayed values only; code, name, direction and lot fields keep their values.
		if(dd!=null){
			dd.removeCallBack();
			dd.cleanData();
		}

		if(mEditMrsl!=null){
			mEditMrsl.setText("");
		}

		if(mZdkmView != null){
			mZdkmTextView.setText("");
		}

		if(mEditMrjg!=null){
			mEditMrjg.setText("");
		}

		if(mZgmlView!=null){
			mZgmlView.setText("");
		}

		if(mMsgsTextView!=null){
			mMsgsTextView.setText("");
		}

		super.CleanCtrl();
	}


	public void AfterWtJy()
	{
		if(mEditMrsl!=null){
			mEditMrsl.setText("");
		}
		// The quote request for the same code refreshes the form after an order.
		if( mV2JyHongKongStocksSellViewCtroller != null)
		{
			//重新请求股票更新数据
			mV2JyHongKongStocksSellViewCtroller.ReqGghq102(mstrZqdm);//股票行情(实时行情)
		}
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String szRet = "";
		switch(nInfoType)
		{
		// Type 1 returns the current code; other types go to the base class.
		case 1: //证券代码
			szRet = mstrZqdm;
			break;
		default:
			szRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return szRet;
	}
	
	private void IsGglx(String zqdm)
	{
		// Only ever raises the type to 2: codes other than 5 digits that start with "200" or "90",
		// such as "900901"; it never sets it back.
		if(zqdm.length()!=5) {
			if(zqdm.charAt(0) == '2' && zqdm.charAt(1) == '0' && zqdm.charAt(2) == '0')
			{
				mIsGgWt = 2;
			}
			else if(zqdm.charAt(0) == '9' && zqdm.charAt(1) == '0')
			{
				mIsGgWt = 2;
			}
		}
	}
	
	@Override
	public void setWtjg(String nWtjg)
	{
		// A price pushed in from outside is written into the editor before the base class handles
		// it.
		if( mEditMrjg != null)
		{
			mEditMrjg.setText(nWtjg);
		}
		super.setWtjg(nWtjg);
	}
	
	private void CatchButton()
	{
		if (mSellButton != null)
		{
			if (mSellButton != null)
			{
				// Puts the plain "下单" text back on the button.
				mSellButton.setText("下单");
			}
		}
	}
	
	private void setButtonData(String nszYgje)
	{
		// Example: "1250.00" with a 5-digit code gives "总计1250.00港元", shown as "总计1250.00港元  下单"
		// unless QSID is 119, which leaves the button text unchanged.
		if(mstrZqdm.length()==5){
			mSzYgje = "总计"+nszYgje+"港元";
		}
		else {
			mSzYgje = "总计"+nszYgje+"元";
		}
		if (mSellButton != null) {
			if(myApp.GetQsCfgIntFrame("QSID", 0) == 119) {

			}else{
				mSellButton.setText(mSzYgje+"  下单");
			}
		}
	}
	
}

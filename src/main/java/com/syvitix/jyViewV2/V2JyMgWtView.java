package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import org.json.JSONObject;

/**
 * Order-entry screen for US-stock buy and sell orders. InitView builds the form. SetCodeInfo
 * stores a code and asks the controller for security info. SetViewInfo routes each reply by its
 * tag string. ClickEnter checks the input and opens confirmation dialog 8194. onNotify turns that
 * confirmation into OnWtjy, which sends the order and locks the button until a FLAG_RECEWT reply
 * arrives.
 */
public class V2JyMgWtView extends V2JyBaseView{
	private LinearLayout mLinearLayout;
	
	private LinearLayout mGpdmLayout;
	private RelativeLayout mBjfsLayout;//报价方式
	private TextView mGpdmTextView;
	private TextView mBjfsTextView;
	private TextView mGpdmmcTextView;
	private TextView mZdkmTextView;
	private TextView mMsgsTextView;
	
	private RelativeLayout mMcjgLayout;
	private TextView mMrjgView;
	private TextView mMrslView;
	private TextView mZdkmView;
	private tdxAdjustEditTwo mEditMrjg;
	private tdxAdjustEditTwo mEditMrsl;
	private ImageView mBjfsImageView;

	private RelativeLayout mMcslLayout;
	private RelativeLayout mZgmlLayout;
	private TextView mZgmlView;
	private double mZdkmsl;
	/**
	 * Only the value 0 means buy; every check below tests mbIsBuy == 0, so any other value takes
	 * the sell path.
	 */
	private int mbIsBuy=0;		//是否为买入 0 买入，1 卖出
	/**
	 * ResetJyData derives this from mbIsBuy and the code length, and OnWtjy passes it unchanged to
	 * ReqMgwt202.
	 */
	private int mTdxMmbz=0;     //买卖标志
	/**
	 * Stays null until ResetJyData or SetCodeInfo loads the default price type; ClickEnter and
	 * OnWtjy read its fields without a null check.
	 */
	private tdxBjfsMan.tdxBjfs mWtTdxBjfs=null;
	private String mstrZqdm="";
	private String mstrZqmc = "";
	private JSONObject mJsonJycxExtra;
	private Button mSellButton=null;
	/**
	 * OnWtjy sets this after sending, and only a FLAG_RECEWT reply clears it; while it is set, the
	 * order button shows an error toast instead of submitting again.
	 */
	private boolean mbLockJy=false;
	/**
	 * Assigned in InitView only when the base controller is of this type; otherwise it stays null.
	 */
	private V2JyMgWtViewCtroller mV2JyV2JyMgWtViewCtroller;
	/**
	 * Kept as strings and parsed in ClickEnter; while a limit stays at the default "0.0", no
	 * warning is given for it.
	 */
	private String  mszZtjg ="0.0";//涨停价
	private String  mszDtjg ="0.0";//跌停价
	/**
	 * Created in InitView only for a real-time login; otherwise it stays null, which ExitView and
	 * CleanCtrl check for.
	 */
	private tdxCTRLXxpkGG mPankouView=null;//报价显示
	/**
	 * Replaced by the price unit from each 1124 reply and used as the price editor's step.
	 */
	private Float mZxbdjg = 0.01f;  //最小变动价
	/**
	 * Quantity step for the quantity editor, taken from the 1124 reply; a reply value of "0" is
	 * stored as 1.
	 */
	private int  mMrsl = 1;  //默认数量
	private int mSetCode = 0;
	/**
	 * Font sizes on a 1080-based scale, converted by GetFontSize1080_JZ.
	 */
	protected int GGWT_F11 =48;
	protected int GGWT_F21 =48;
	protected int GGWT_F12 =37;

	protected int GGWT_F13 =35;
	protected int GGWT_F14 =55;
	
	/**
	 * Row heights are divided by 2.4 and then scaled by GetVRate; for example, 120 / 2.4 = 50,
	 * which becomes 75 px at a rate of 1.5.
	 */
	protected int GGWT_H =120;
	protected int GGWT_H1 =80;
	protected int GGWT_H12 =30;
	
	/**
	 * Height of the real-time quote panel: 300 × GetVRate, with no 2.4 divisor. The delayed-quote
	 * notice uses 300 / 2.4 = 125 × GetVRate instead.
	 */
	protected int GGWT_PK =300;
	private String mstrMsgs;
	/**
	 * Tag for the order-submission reply, matched in SetViewInfo.
	 */
	private static final String FLAG_MGWT ="mgwt_202";
	private static final int UIJYXYMQHQVIEW_EDITMRJG = 8;
	private static final int UIJYXYMQHQVIEW_EDITMRSL = 9;


	private String mSzYgje = "";
	
	/**
	 * Query sent through ReqJsCx for the maximum sellable amount; SetViewInfo handles the reply
	 * under the literal tag "gfcx_1114".
	 */
	private int mCxFuncId = 1114;
	private String  mstrSendMark = "gfcx_1114";//标记ID
	private tdxScinfo2 mScInfo2;
	
	/**
	 * Passes the controller class by name; InitView later casts the base controller to
	 * V2JyMgWtViewCtroller.
	 */
	public V2JyMgWtView(Context context) {
		super(context);
		mPhoneTobBarTxt = "美股交易";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyMgWtViewCtroller");
		mScInfo2 = new tdxScinfo2();
	}

	@Override
	public View InitView(Handler handler, Context context) {
		// The base class builds the outer layout and mJyMainView. The inflated form is added into
		// mJyMainView further down, and the base layout is what gets returned.
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		if(mV2JyViewCtroller instanceof V2JyMgWtViewCtroller){
			mV2JyV2JyMgWtViewCtroller = (V2JyMgWtViewCtroller) mV2JyViewCtroller;
		}
		
		int nCtrlColor = myApp.GetTdxColorSetV2().GetMiscColor("LabelColor");

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.hong_kong_stocks, null);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.hong_kong_stocks_sell_layout);
		// The cast requires the sell layout's parent in the XML to be a FrameLayout; any other
		// parent type throws ClassCastException here.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
		lp.setMargins(JD_MARGIN_L,JD_MARGIN_T,JD_MARGIN_R,JD_MARGIN_B);
		mLinearLayout.setLayoutParams(lp);

		//证券代码
		TextView gpdmView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_stockdm);
		gpdmView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		//报价方式
		TextView bjfsView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_quotation_way);
		bjfsView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		//最大可买
		TextView zgmlView = (TextView) view.findViewById(R.id.hong_kong_stocks_purchasing_power);
		zgmlView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));
		//提示信息
		TextView msgsView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_msgs);
		msgsView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));

		mGpdmLayout = (LinearLayout) mLinearLayout.findViewById(R.id.ggwt_gpdm_layout);
		mGpdmLayout.setBackgroundColor(nCtrlColor);
		mBjfsLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.ggwt_bjfs_layout);
		mBjfsLayout.setBackgroundColor(nCtrlColor);

		//证券代码
		mGpdmTextView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_gpdm);
		mGpdmTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mGpdmTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		//报价方式
		mBjfsTextView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_bjfs);
		mBjfsTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mBjfsTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		//证券名称
		mGpdmmcTextView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_gpdmmc);
		mGpdmmcTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mGpdmmcTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		//最大可买数量 + '股' 显示
		mZdkmTextView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_zdkm_number);
		mZdkmTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mZdkmTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));
		//提示信息数量+股显示
		mMsgsTextView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_msgs_number);
		mMsgsTextView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mMsgsTextView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));
		
		//买入价格
		mMcjgLayout = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_sell_price_layout);
		mMrjgView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_price);
		mMrjgView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		
		//买入数量
		mMrslView = (TextView) view.findViewById(R.id.hong_kong_stocks_sell_number);
		mMrslView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F21));
		mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		//最大可买
		mZdkmView = (TextView)view.findViewById(R.id.hong_kong_stocks_sell_zdkm);
		mZdkmView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F11));

		//购买实力
		mZgmlLayout = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_zgml_relativelayout);

		mZgmlView = (TextView) view.findViewById(R.id.hong_kong_stocks_purchasing_zgml);
		mZgmlView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("TxtColor"));
		mZgmlView.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F12));

		// The price editor is built in code and added into the price row; its step, decimal count
		// and step label are filled in later from the 1124 reply.
		mEditMrjg = new tdxAdjustEditTwo(context);
		mEditMrjg.createTdxAdjustEditTwo(context, this, mHandler, 5);
		mEditMrjg.setId(UIJYXYMQHQVIEW_EDITMRJG);
		mEditMrjg.setTextSize(myApp.GetNormalSize());
		mEditMrjg.SetAdjustType(2);
		mEditMrjg.SetTdxType(3);
		mEditMrjg.setGravity(Gravity.CENTER);
		mMcjgLayout.addView(mEditMrjg.GetLayoutView());

		mMcslLayout = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_sell_mcsl_layout);
		// The quantity editor's integer step is set from mMrsl whenever a 1124 reply arrives.
		mEditMrsl = new tdxAdjustEditTwo(context);
		mEditMrsl.createTdxAdjustEditTwo(context, this, mHandler, 4);
		mEditMrsl.setId(UIJYXYMQHQVIEW_EDITMRSL);
		mEditMrsl.setHint("请输入委托数量");
		mEditMrsl.setTextSize(myApp.GetFontSize1080(GGWT_F21));
		mEditMrsl.SetAdjustType(1);
		mEditMrsl.SetTdxType(1);
		mEditMrsl.setGravity(Gravity.CENTER);
		mMcslLayout.addView(mEditMrsl.GetLayoutView());

		mBjfsImageView = (ImageView) view.findViewById(R.id.hong_kong_stocks_sell_bjfs_imageview);
		// A tap on the price-type arrow is forwarded to the controller's onViewClick.
		mBjfsImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyV2JyMgWtViewCtroller.onViewClick(arg0);
			}
		});

		//根据是否为实时行情界面进行设置
		if(myApp.IsSSGGLogin())
		{
			// With a real-time login, the quote panel takes this slot; for example, a rate of 2
			// gives 600 px.
			int nXxpkHeight = (int) (GGWT_PK * myApp.GetVRate());
			LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					nXxpkHeight);
			LP_Xxpklayout.setMargins(0,
					(int) ((GGWT_H12/2.4) * myApp.GetVRate()), 0, (int) ((GGWT_H12/2.4) * myApp.GetVRate()));
			mPankouView = new tdxCTRLXxpkGG(mContext);
			// Panel orientation follows the current trading user's host type.
			mPankouView.setPkOrientation(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mHostType);
			mPankouView.setCTRLType(1);
			mPankouView.createTdxCTRLXxpkGG(mContext, this, handler,mV2JyV2JyMgWtViewCtroller);
			mPankouView.setBackgroundColor(context.getResources().getColor(R.drawable.pankou_background));
			mLinearLayout.addView(mPankouView.getLayoutView(),
					LP_Xxpklayout);
		}
		else
		{
			// 不出价格前端提示
			LinearLayout.LayoutParams LP_pkToast = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					(int) ((GGWT_PK / 2.4) * myApp.GetVRate()));
			LP_pkToast.setMargins(0,
					(int) ((GGWT_H12/2.4) * myApp.GetVRate()), 0, (int) ((GGWT_H12/2.4) * myApp.GetVRate()));
			tdxTextView txttoast = new tdxTextView(mContext, 1);
			txttoast.setText(myApp.ConvertJT2FT("独立交易与延时行情不提供报价,请开通或登录实时港股账号！"));
			txttoast.setTextColor(Color.RED);
			txttoast.setSingleLine(false);
			txttoast.setTextSize(myApp.GetNormalSize());
			mLinearLayout.addView(txttoast, LP_pkToast);
		}

		mSellButton = (Button) view.findViewById(R.id.hong_kong_stocks_sell_button);
		mSellButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The permission check runs before the lock check on every tap. A trade-config
				// value of 0 for "MGWT" ends the tap with a toast.
				if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "MGWT", 0) == 0 ) {
					ToastTs("尚未开通美股交易权限,请联系相关券商开通权限,再进行交易!");
					return;
				}

				if(mbLockJy==false){
					ClickEnter();
				}else{
					ToastTs("出现未知错误!");
				}
			}
		});

		mSellButton.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("BtnTxtColor"));
		mSellButton.setTextSize(myApp.GetFontSize1080_JZ(GGWT_F14));

		// The order button gets a 12.5 × rate top margin and a 50 × rate height; for example, 12
		// and 50 px at a rate of 1, after the int truncation.
		LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) mSellButton.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height =(int)((GGWT_H/2.4) * myApp.GetVRate());
		mSellButton.setLayoutParams(LP);

		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_gpdm_relativelayout);
		// The code, price-type, price and quantity rows all get the same 50 × rate height; the
		// last three also get the 12.5 × rate top gap.
		LP = (LinearLayout.LayoutParams) rl.getLayoutParams();
		LP.height = (int) ((GGWT_H/2.4) * myApp.GetVRate());

		rl = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_bjfs_relativelayout);
		LP = (LinearLayout.LayoutParams) rl.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height = (int) ((GGWT_H/2.4) * myApp.GetVRate());

		rl = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_mcjg_relativelayout);
		LP = (LinearLayout.LayoutParams) rl.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height = (int) ((GGWT_H/2.4) * myApp.GetVRate());

		rl = (RelativeLayout) view.findViewById(R.id.hong_kong_stocks_mcsl_relativelayout);
		LP = (LinearLayout.LayoutParams) rl.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height = (int) ((GGWT_H/2.4) * myApp.GetVRate());

		// The purchasing-power and max-amount rows use GGWT_H1: 80 / 2.4 ≈ 33.3, which becomes 33
		// px at a rate of 1.
		LP = (LinearLayout.LayoutParams) mZgmlLayout.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height = (int) ((GGWT_H1/2.4) * myApp.GetVRate());
		mZgmlLayout.setLayoutParams(LP);

		LinearLayout relativeLayout = (LinearLayout) view.findViewById(R.id.hong_kong_stocks_zdkm_lineralayout);
		LP = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
		LP.setMargins(0, (int)((GGWT_H12/2.4) * myApp.GetVRate()), 0, 0);
		LP.height = (int) ((GGWT_H1/2.4) * myApp.GetVRate());
		relativeLayout.setLayoutParams(LP);

		mJyMainView.addView(view);
		// Must run after the views above exist, because it sets their texts; it labels the form
		// for whatever mbIsBuy holds at this moment.
		InitCtrlInfo();
		
		return layout;
	}
	
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){
			// A missing "mmflag" key reads as 0, so the form defaults to buy; a missing "zqdm" key
			// leaves the code null.
			mbIsBuy = data.getInt("mmflag");
			mstrZqdm = data.getString("zqdm");
		}
		// Recomputes the buy/sell flag for the new direction and code.
		ResetJyData();
	}
	
	@Override
	public int SetViewInfo(String strType, final JIXCommon theJIXComm) {
		// The branches are separate ifs rather than else-ifs, and every tag, handled here or not,
		// is also passed to the base class at the end.
		if (strType.equals("FLAG_PKCX")){
			// 设置行情五档
			mPankouView.setData(theJIXComm);
		}
		// The security-info reply fills the price, name, quantity step, purchasing power and price
		// step. It then either computes the maximum buy amount or requests holdings to find the
		// maximum sell amount.
		if (strType.equals("zqxx_1124")) {
			
			theJIXComm.MoveToFirst();
			String strKyzj = theJIXComm.GetItemValueFromID(301);
			String strName = theJIXComm.GetItemValueFromID(141);
			String strWtjg = theJIXComm.GetItemValueFromID(145);// 委托价格
			mEditMrjg.setText(strWtjg.length() == 0 ? "" : strWtjg);
			mstrZqmc = strName;
			mGpdmmcTextView.setText(strName);

			String msgs = theJIXComm.GetItemValueFromID(187);// 数量
			// For example, "100" shows "100 股" and sets a step of 100, while "0" shows "0 股" and
			// sets a step of 1. An empty value shows "0 股" and keeps the previous step. Non-empty
			// values must be integer strings for Integer.valueOf.
			if (msgs.length() != 0) {
				mMsgsTextView.setText(msgs+" 股");
				if (msgs.equals("0")) {
					mMrsl = 1;
				}else {
					mMrsl = Integer.valueOf(msgs);
				}
			}else {
				mMsgsTextView.setText("0 股");
			}

			mEditMrsl.SetIntStep(mMrsl);
			
			// Only buy orders show purchasing power, in US dollars; an empty or null value is
			// shown as "0".
			if (mbIsBuy == 0) {
				if(strKyzj == null || strKyzj.length() == 0){
					strKyzj = "0";
				}
				String nZgmlDw = " 美元";
			
				mZgmlView.setText(strKyzj + nZgmlDw);
			}
			String buyBdjg = theJIXComm.GetItemValueFromID(226);//委托买入单位
			String sellBdjg = theJIXComm.GetItemValueFromID(227);//委托卖出单位
			String bdjg;

			// The price unit is taken from the buy or sell field, matching the order direction.
			if (mbIsBuy == 0) {
				bdjg = buyBdjg;
			} else {
				bdjg = sellBdjg;
			}

			mZxbdjg = Float.valueOf(bdjg);
			String floatWs;
			// The decimal count is the number of characters after the dot. For example, "0.01"
			// gives 2 and "0.005" gives 3. A unit without a dot, such as "1", has indexOf return
			// -1, so the whole string is counted and gives 1.
			int index = bdjg.indexOf(".");
			floatWs = bdjg.substring(index + 1);
			int ws = 2;
			if (floatWs != null) {
				ws = floatWs.length();
			}
			mEditMrjg.SetFloatWs(ws);
			mEditMrjg.SetFloatStep(mZxbdjg);
			mEditMrjg.setAddText("最小变动\n价位"+bdjg);
			
			String nowWtjg = mEditMrjg.getText().toString().trim();
			
			// Maximum buy is the purchasing power divided by the current price, truncated to an
			// int. For example, 1000 / 3.3 = 303.03, shown as "303 股". Any parse failure shows "0
			// 股", and an empty price leaves the text blank.
			if (mbIsBuy == 0) {
				String szNow = nowWtjg;
				if(szNow == null || szNow.length() <= 0){
					mZdkmTextView.setText("");
				}else{
					try {
						double sznow = Double.parseDouble(szNow);
						if ((int)sznow == 0) {
							mZdkmTextView.setText(0+" 股");
						}
						
						int strZdkm = (int) (Double.valueOf(strKyzj) / Double.valueOf(szNow));
						mZdkmTextView.setText(strZdkm+" 股");
					} catch (Exception e) {
						mZdkmTextView.setText(0+" 股");
					}
				}
			}else {
				//最大可卖
				mV2JyV2JyMgWtViewCtroller.ReqJsCx(mCxFuncId,mstrSendMark, mJsonJycxExtra);
			}
		}
		
		// Scans holdings rows 1 to nNum and shows the sellable amount of the first row whose code
		// equals mstrZqdm. If no row matches, the text is left as it was.
		if(strType.equals("gfcx_1114")) {
			//获取查证券持仓数量
			int nNum = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			for (int i = 1; i <= nNum; i++) {
				theJIXComm.MoveToLine(i);
				String szDm = theJIXComm.GetItemValueFromID(140);
				String szMcsl = theJIXComm.GetItemValueFromID(201);
				//更新当前证券的可卖数量
				if (mstrZqdm.equals(szDm)) {
					mZdkmTextView.setText(szMcsl+" 股");
					break;
				}
			}
		}
		
		// An empty return message means success, so the contract number is shown; otherwise the
		// returned message is shown as it is. Both paths then reset the quantity through
		// AfterWtJy.
		if(strType.equals(FLAG_MGWT)){
			theJIXComm.MoveToFirst();
			String strRetInfo = theJIXComm.GetItemValueFromID(149);
			if(strRetInfo.length() == 0){
				String strWtbh = theJIXComm.GetItemValueFromID(146);
				
				tdxMessageBox( "您的申请已提交，合同号是:" + strWtbh);
			}else{
				tdxMessageBox(strRetInfo);
			}
			AfterWtJy();
		}
		
		// The only place that releases the lock set by OnWtjy.
		if(strType.equals("FLAG_RECEWT")){
			mbLockJy=false;
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	/**
	 * Fills in the default price type only when none is set, so a choice made through SetTdxBjfs
	 * survives. For example, a 4-character code gives 0 for buy and 1 for sell, while a
	 * 5-character code gives 67 for buy and 68 for sell.
	 */
	public void ResetJyData(){
		if(mWtTdxBjfs == null)
			mWtTdxBjfs =  tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		// 委托买入，委托卖出
		if (mbIsBuy == 0) {
			mTdxMmbz = 0;
			if (mstrZqdm != null && mstrZqdm.length() == 5) {
				mTdxMmbz = 67;
			}
		} else {
			mTdxMmbz = 1;
			if (mstrZqdm != null && mstrZqdm.length() == 5) {
				mTdxMmbz = 68;
			}
		}
		if(mBjfsTextView != null){
			mBjfsTextView.setText(mWtTdxBjfs.mstrBjfsDes);
		}
	}
	
	/**
	 * A null argument keeps the current price type but still recomputes the flag and the label.
	 */
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs getCurTdxBjfs){
		if(getCurTdxBjfs != null){
			mWtTdxBjfs = getCurTdxBjfs;
		}
		ResetJyData();
	}
	
	
	/**
	 * Sets the labels for the current direction. Only when the QSID frame config equals 119 are
	 * the labels and the button also coloured with the "Up" colour for buy or the "Down" colour
	 * for sell; otherwise that colouring is skipped. Selling also hides the purchasing-power row.
	 */
	public void InitCtrlInfo() {
		
		if (mbIsBuy == 0) {
			mMrjgView.setText("买入价格");
			mMrslView.setText("买入数量");
			mSellButton.setText("下单");
			if (myApp.GetQsCfgIntFrame("QSID", 0) == 119) {
				mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
				mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
				mSellButton.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
			}
			
			mZdkmView.setText("最大可买");	
			mZgmlLayout.setVisibility(View.VISIBLE);
		} else {
			mMrjgView.setText("卖出价格");
			mMrslView.setText("卖出数量");			
			mSellButton.setText("下单");
			
			if (myApp.GetQsCfgIntFrame("QSID", 0) == 119) {
				mMrjgView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
				mMrslView.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
				mSellButton.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
			}
    			

			mZdkmView.setText("最大可卖");
			mZgmlLayout.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Clears the controls before storing the new code, so the 1124 reply fills an empty form. The
	 * price type is reset to the default even when szCode is null.
	 */
	public void SetCodeInfo(String szCode){
		if(szCode != null){
			CleanCtrl();
			mstrZqdm = szCode;
			mGpdmTextView.setText(szCode);
			if(mEditMrjg != null){
				mEditMrjg.SetUseGgMode(false);
			}
			if(mV2JyV2JyMgWtViewCtroller != null){
				mV2JyV2JyMgWtViewCtroller.ReqZqxx1124(mstrZqdm, 0,0,mbIsBuy, 2);
			}
		}
		mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		ResetJyData();
	}
	
	/**
	 * Checks that price and quantity are present, collects price-limit warnings, and opens
	 * confirmation dialog 8194; the order itself is sent only after onNotify sees that dialog
	 * confirmed.
	 */
	private void ClickEnter(){
		// 价格
		String szWtjg = mEditMrjg.getText().toString().trim();
		// 数量
		String szWtsl = mEditMrsl.getText().toString().trim();

		String szMmfx,szJldw;
		String szCont;
		String szQrTs;

		if(szWtjg.length()==0){
			ToastTs("请输入委托价格");
			return;
		}

		if(szWtsl.length()==0){
			ToastTs("请输入委托数量");
			return;
		}

		szQrTs = "如果股东代码有误,请选择正确的股东代码.\r\n";

		// Limit warnings apply only when the price type number is 0; a limit string that fails to
		// parse is logged and skipped, so no warning is added.
		if (mWtTdxBjfs.mBjfsNo == 0) {
			try {
				// The upper limit is checked only when it is above 0. For example, a limit of
				// "10.5" and a price of "11" appends the warning.
				if (Float.parseFloat(mszZtjg) > 0 && Float.parseFloat(mszZtjg) < Float.parseFloat(szWtjg)) {
					szQrTs += "委托价格大于涨停价，交易可能不成功.";
				}
				if (Float.parseFloat(szWtjg) < Float.parseFloat(mszDtjg)) {
					szQrTs += "委托价格小于跌停价，交易可能不成功.";
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// 设置委托买，卖
		if (mbIsBuy == 0) {
			szMmfx = "买入";
		} else {
			szMmfx = "卖出";
		}


		// 取股东信息
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null) {
			theV2JyUserInfo.mGdInfo.GetGdxx();
		}

		szJldw = "股";
		// The confirmation text lists direction, code, name, price, quantity in 股, price type and
		// any warnings, separated by CRLF line breaks.
		szCont = "请确认以下信息:\r\n\r\n"+ "操作类别:" + szMmfx + "\r\n" + "证券代码:" 
				+ mstrZqdm + "\r\n" + 
				"证券名称:" + mstrZqmc + "\r\n" + "委托价格:" + szWtjg
				+ "\r\n" + "委托数量:" + szWtsl + szJldw + "\r\n" + "报价方式:"
				+ mWtTdxBjfs.mstrBjfsDes + "\r\n\r\n"
				+ szQrTs;
			tdxMessageBox(8194, "提示", szCont, "确定", "取消");
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		// For the dialog-result message, parameter 0 is the dialog id and parameter 1 is the
		// action flag; only flag 1 on dialog 8194 sends the order.
		switch (nMsgID) 
		{
			case 1342177283:
				if(param!=null)
				{
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));
					
					if ( DoFlag == 1 ) {
						switch (DialogId) {
						case 8194://委托确认
							OnWtjy();
							break;
						}
					}
				}
				break;
			case 1342177419: 
				if(param!=null && mV2JyV2JyMgWtViewCtroller!=null)
				{
				}
				break;
		}
		
		// Every message, handled or not, is also passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Re-reads price and quantity from the editors at send time, then locks further submissions
	 * until FLAG_RECEWT arrives.
	 */
	public void OnWtjy()
	{
		String szWtjg = mEditMrjg.getText().toString().trim();
		String szWtsl = mEditMrsl.getText().toString().trim();
		mV2JyV2JyMgWtViewCtroller.ReqMgwt202(mstrZqdm, szWtjg, szWtsl, mTdxMmbz, mWtTdxBjfs.mBjfsNo);
		mbLockJy=true;
	}
	
	@Override
	public void ExitView() {
		// Stops the quote panel's callbacks and clears its data before the base class exits the
		// view.
		if(mPankouView != null)
		{
			mPankouView.removeCallBack();
			mPankouView.cleanData();
		}
		super.ExitView();
	}
	
	@Override
	protected void CleanCtrl() {
		if(mPankouView != null)
		{
			mPankouView.removeCallBack();
			mPankouView.cleanData();
		}
		if(mEditMrsl != null)
			mEditMrsl.setText("");
		if(mZdkmView != null)
			mZdkmTextView.setText("");
		if(mEditMrjg != null){
			mEditMrjg.setText("");
		}
		if(mZgmlView != null)
			mZgmlView.setText("");
		if(mMsgsTextView != null)
			mMsgsTextView.setText("");
		super.CleanCtrl();
	}
	
	/**
	 * After an order, the quantity is cleared but the price is kept, and a fresh quote for the
	 * same code is requested.
	 */
	public void AfterWtJy()
	{
		if(mEditMrsl != null)
			mEditMrsl.setText("");
		if(mV2JyV2JyMgWtViewCtroller != null)
			mV2JyV2JyMgWtViewCtroller.ReqGghq102(mstrZqdm);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType){
		String strRet = "";
		switch (nInfoType) {
		case 1:
			strRet = mstrZqdm;
			break;
		default:
			strRet = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return strRet;
	}

	@Override
	public void setWtjg(String nWtjg) {
		if(mEditMrjg != null){
			mEditMrjg.setText(nWtjg);
		}
		super.setWtjg(nWtjg);
	}
	
	private void CatchButton() {
		if (mSellButton != null) {
			mSellButton.setText("美股下单");
		}
	}

	/**
	 * For example, "500" gives "总计500元", and the button reads "总计500元  美股下单" unless the QSID frame
	 * config equals 119.
	 */
	private void setButtonData(final String nszYgje){
		mSzYgje = "总计" + nszYgje + "元";
		if(mSellButton != null && myApp.GetQsCfgIntFrame("QSID", 0) != 119)
		    mSellButton.setText(mSzYgje + "  美股下单");
	}
}

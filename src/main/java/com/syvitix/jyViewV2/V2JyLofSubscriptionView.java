/*
 * Builds the LOF subscription screen and shows the data its controller fetches. InitView inflates
 * the layout, adds a quote panel, and wires the subscribe button and the fund-code field to the
 * controller; GetJavaViewInfo hands the code (type 1) and amount (type 2) back to it. SetViewInfo
 * dispatches on the send mark: quote data fills the panel and change percent and stores items 946
 * and 100; fund data fills the name, item 301 and the two GetTPPrice prices; an order reply
 * confirms, clears the amount and reloads. The GetTPPrice calls read the stored items, so they get
 * "" and 0 if fund data arrives before any quote data.
 */
package com.syvitix.jyViewV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxCTRLXxpkGG;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

@SuppressLint("NewApi")
public class V2JyLofSubscriptionView extends V2JyBaseView{
	
	private static final String FLAG_LOFSUBTION = "lofsubtion";
	private static final String FLAG_LOFSUBTION202 = "lofsubtion_202";
	/**
	 * Set in InitView only when the base class created a controller of this type; the button and
	 * text listeners call it without a null check.
	 */
	private V2JyLofSubscriptionCtroller mV2JyLofSubscriptionCtroller;
	private LinearLayout mLinearLayout;
	private TextView jjdmmcView;
	private EditText jjdm;
	private Button rgButton;
	private EditText rgje;
	private TextView kerenView;
	private TextView mZxView;
	private TextView mZfView;
	private TextView mZtView;
	private TextView mDtView;
	private UIViewBase mShzqChView = null;
	/**
	 * Text of item 946 from the last quote reply; the reference for the change percent and an
	 * argument to GetTPPrice.
	 */
	private String strClose = "";
	/**
	 * Market flag from item 100 of the last quote reply, passed to GetTPPrice.
	 */
	private int mSetCode = 0;
	private tdxCTRLXxpkGG pankouCtrl;

	public V2JyLofSubscriptionView(Context context) {
		super(context);
		mPhoneTobBarTxt="LOF认购";
		mPhoneTopbarType = 9;
		SetJyViewCtroller("V2JyLofSubscriptionCtroller");
	}

	public void SetShzqChView(UIViewBase aViewBase) {
		mShzqChView = aViewBase;
	}

	@Override
	@SuppressLint("NewApi")
	public View InitView(Handler ahandler,Context context)
	{
		int nMarginH = (int)(myApp.GetHRate()*20);

		RelativeLayout thelayout = (RelativeLayout)super.InitView(ahandler, context);

		// The cast is guarded, so a different controller type leaves mV2JyLofSubscriptionCtroller
		// null.
		if(mV2JyViewCtroller instanceof V2JyLofSubscriptionCtroller){
			mV2JyLofSubscriptionCtroller = (V2JyLofSubscriptionCtroller) mV2JyViewCtroller;
		}
		
		LinearLayout tmpLayout= new LinearLayout(context);
		tmpLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.lof_subscription, null);
		mLinearLayout = (LinearLayout)view.findViewById(R.id.lof_subscription_linearlayout);
		View jianpankuangView = view.findViewById(R.id.lof_subscription_contents);
		TextView jiaoyiGddm = (TextView)jianpankuangView.findViewById(R.id.lof_subscription_gddm_editview);
		// The shareholder code is written only when non-empty; otherwise the layout's own text
		// stays.
		if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length()!=0)
			jiaoyiGddm.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		//认购按钮
		rgButton = (Button)jianpankuangView.findViewById(R.id.lof_sunscription_buuton);
		rgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mV2JyLofSubscriptionCtroller.onBtnOkClick();
				
			}
		});
		//代码
		jjdm = (EditText)jianpankuangView.findViewById(R.id.lof_subscription_jjdm_editview);
		jjdm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every edit but acts only at exactly six characters: typing the sixth
				// digit triggers a lookup, a seventh does not, and deleting back from seven to six
				// triggers again.
				if(jjdm.getText().length() == 6){
					// The panel gets the code before the fund request goes out, so both work on
					// the same code.
					pankouCtrl.setStkInfo(jjdm.getText().toString());
					mV2JyLofSubscriptionCtroller.ReqLofSubscription_1124();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mZxView = (TextView)view.findViewById(R.id.lof_subscription_pankou_zx);
		mZfView = (TextView)view.findViewById(R.id.lof_subscription_pankou_zf);
		mZtView = (TextView)view.findViewById(R.id.lof_subscription_pankou_zt);
		mDtView = (TextView)view.findViewById(R.id.lof_subscription_pankou_dt);
		//代码名称
		jjdmmcView = (TextView)jianpankuangView.findViewById(R.id.lof_subscription_jjdmmc_editview);
		kerenView = (TextView)jianpankuangView.findViewById(R.id.lof_subscription_keren_exitview);
		rgje = (EditText)jianpankuangView.findViewById(R.id.lof_subscription_rgje_editview);

		// Panel height scales with the vertical rate, e.g. a rate of 1.5 gives 450 pixels; the
		// margins scale the same way.
		int nXxpkHeight = (int)(300*myApp.GetVRate());
		LinearLayout.LayoutParams LP_Xxpklayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,nXxpkHeight);
		LP_Xxpklayout.setMargins(0, (int)(myApp.GetVRate()*15), 0, (int)(myApp.GetVRate()*20));
		pankouCtrl = new tdxCTRLXxpkGG(mContext);
		pankouCtrl.setCTRLType(1);
		pankouCtrl.createTdxCTRLXxpkGG(mContext,this, ahandler, mV2JyLofSubscriptionCtroller);
		pankouCtrl.setBackgroundColor(context.getResources().getColor(R.drawable.pankou_background));
		mLinearLayout.addView(pankouCtrl.getLayoutView(),LP_Xxpklayout);

		mJyMainView.addView(view);
		// The cast assumes the inflated layout places mLinearLayout in a FrameLayout; the null
		// check only covers absent params.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mLinearLayout.getLayoutParams();
		if(lp != null)
		{
			lp.setMargins(JD_MARGIN_L, JD_MARGIN_T,JD_MARGIN_R,JD_MARGIN_B);
			mLinearLayout.setLayoutParams(lp);
		}
		return  thelayout;

	}

	@Override
	public int SetViewInfo(String strType,JIXCommon theJIXComm)
	{
		// The checks are independent ifs, and the base SetViewInfo is always called afterwards
		// with the same arguments.
		if(strType.equals("FLAG_PKCX")){
			pankouCtrl.setData(theJIXComm);
			mZxView.setText(theJIXComm.GetItemValueFromID(949));
			strClose = theJIXComm.GetItemValueFromID(946);
			int nScflag = (int)theJIXComm.GetItemLongValueFromID(100);
			mSetCode = nScflag;
			// Change percent of item 949 against item 946, two decimals, coloured by direction.
			SetZf(theJIXComm.GetItemValueFromID(949),theJIXComm.GetItemValueFromID(946), 2,mZfView);
		}
		if(strType.equals(FLAG_LOFSUBTION)){
			int nXs = 2;
			kerenView.setText(theJIXComm.GetItemValueFromID(301));
			String mstrZqmc = theJIXComm.GetItemValueFromID(141);
			jjdmmcView.setText(mstrZqmc);
			// A fifth argument of 1 yields the text for mZtView and 0 the text for mDtView, both
			// with the two decimals in nXs.
			String mszZtjg = mV2JyLofSubscriptionCtroller.GetTPPrice(mstrZqmc,jjdm.getText().toString(),
					mSetCode,strClose,1,nXs);
			String mszDtjg = mV2JyLofSubscriptionCtroller.GetTPPrice(mstrZqmc,jjdm.getText().toString(),
					mSetCode,strClose,0,nXs);
			mZtView.setText(mszZtjg);
			mDtView.setText(mszDtjg);
		}
		if (strType.equals(FLAG_LOFSUBTION202)) {
			tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
			rgje.setText("");
			// Reloads fund data after an accepted order so the shown values refresh.
			mV2JyLofSubscriptionCtroller.ReqLofSubscription_1124();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}
	
	@Override
	public String GetJavaViewInfo(int nInfoType)
	{
		String nResult = "";
		// Types 1 and 2 are what the controller reads as code and amount; any other type goes to
		// the base view.
		switch (nInfoType) {
		case 1:
			nResult = jjdm.getText().toString();
			break;
		case 2:
			nResult = rgje.getText().toString();
			break;
		default:
			nResult = super.GetJavaViewInfo(nInfoType);
			break;
		}
		return nResult;
	}
	
	@Override
	public void ExitView() {
		// Leaving the screen removes the panel's callbacks before clearing its data; CleanCtrl
		// only clears.
		if(pankouCtrl!=null){
			pankouCtrl.removeCallBack();
			pankouCtrl.cleanData();
		}
		super.ExitView();
	}

	@Override
	protected void CleanCtrl() {
		if(pankouCtrl!=null){
			pankouCtrl.cleanData();
		}
		super.CleanCtrl();
	}

	/**
	 * Computes (value - ref) / ref * 100, e.g. 10.50 against 10.00 gives "5.00%" coloured Up. If
	 * either string fails to parse, both text and colour of the view stay unchanged.
	 */
	private void SetZf(String szValue,String szRef,int nXsws,TextView view)
	{
		int nColorRef = GetRefValue(szValue,szRef);
		
		try {
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			Double fResult = (fValue-fRef)/fRef*100.0;

			String szResult = GetFloatString(fResult,nXsws)+"%";
			
			SetZf(szResult,nColorRef,view);
		} catch (Exception e) {
			
		}
	}
	
	private void SetZf(String szZf,int nColorRef,TextView view)
	{
		if(nColorRef>0) view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Up"));
		else if(nColorRef<0) view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Down"));
		else view.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("Level"));
		
		view.setText(szZf);
	}
	
	/**
	 * Returns 1, -1 or 0 with a 0.0001 tolerance, so 10.00005 against 10.0 counts as level;
	 * unparsable input also gives 0.
	 */
	private int GetRefValue(String szValue,String szRef)
	{
		int nResult = 0;
		
		try {
			Double fValue = Double.parseDouble(szValue);
			Double fRef = Double.parseDouble(szRef);
			
			if(fValue-fRef>0.0001) nResult = 1;
			else if(fValue-fRef<-0.0001) nResult = -1;
			else nResult = 0;
			
		} catch (Exception e) {
			
		}
		
		return nResult;
	}
	
	/**
	 * Supports one to five decimals; any other count falls back to two.
	 */
	private String GetFloatString(Double dValue,int nXs){
		String sResult = "";
		switch(nXs)
		{
			case 1:
				sResult = String.format("%.1f",dValue);
				break;
			case 2:
				sResult = String.format("%.2f",dValue);
				break;
			case 3:
				sResult = String.format("%.3f",dValue);
				break;
			case 4:
				sResult = String.format("%.4f",dValue);
				break;
			case 5:
				sResult = String.format("%.5f",dValue);
				break;
			default:
				sResult = String.format("%.2f",dValue);
				break;
		}
		
		return sResult;
	}
}
